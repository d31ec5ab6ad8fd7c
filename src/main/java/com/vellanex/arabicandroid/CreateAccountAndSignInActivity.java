package com.vellanex.arabicandroid;

import java.util.HashMap;

import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.securepreferences.SecurePreferences;

/**
 * The sign-in screen the drawers open after sign-in or sign-out (also as loginActivity): signs in
 * with e-mail and password, or creates an account, through the web service. The answered profile
 * replaces the guest's under the keys SplashActivity.guestlogin() writes; then a loaded course opens
 * again through MakeApp, or the landing screen when none is loaded.
 */
public class CreateAccountAndSignInActivity extends Activity {

	private GlobalApplicationClass gas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gas = (GlobalApplicationClass) getApplicationContext();
		setContentView(gas.isTablet() ? R.layout.createaccount_signin : R.layout.createaccount_signin_slab);

		findViewById(R.id.signin_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("email", text(R.id.signin_email));
				params.put("password", text(R.id.signin_password));
				new AccountTask("/user/signin", params).execute();
			}
		});
		findViewById(R.id.create_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("first_name", text(R.id.create_first_name));
				params.put("last_name", text(R.id.create_last_name));
				params.put("email", text(R.id.create_email));
				params.put("password", text(R.id.create_password));
				new AccountTask("/user/create", params).execute();
			}
		});
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	/** Writes the profile as the signed-in user, then opens the course through MakeApp or the landing screen. */
	private void signedIn(JSONObject profile, String password) throws Exception {
		String email = profile.getString("email");
		SharedPreferences.Editor editor = new SecurePreferences(this, "sharedPreferences_" + getPackageName()).edit();
		editor.putInt("userId_" + email, profile.getInt("user_id"));
		editor.putString("user_email_" + email, email);
		editor.putString("user_password_" + email, password);
		editor.putString("user_key", email);
		editor.putString("image_data_" + email, profile.getString("image_data"));
		editor.putString("user_name_" + email, profile.getString("first_name"));
		editor.putString("user_last_name_" + email, profile.getString("last_name"));
		editor.putBoolean("GuestLogin", false);
		editor.putBoolean("GooglePlusLogin", false);
		editor.commit();

		if (Global.winobj != null) {
			// MakeApp writes the course's counts under the new user key, then opens the module screen.
			new MakeApp(this);
		} else {
			startActivity(new Intent(gas.isTablet() ? "com.vellanex.arabicandroid.landingActivity" : "com.vellanex.arabicandroid.landingActivity_slab"));
			finish();
		}
	}

	/** Posts the fields to the path; the answer is the profile, or the service's message on a refusal. */
	private class AccountTask extends AsyncTask<Void, Void, String> {

		private final String path;
		private final HashMap<String, String> params;

		AccountTask(String path, HashMap<String, String> params) {
			this.path = path;
			this.params = params;
		}

		@Override
		protected String doInBackground(Void... none) {
			try {
				WebServiceHelperMethod webServiceHelper = new WebServiceHelperMethod(CreateAccountAndSignInActivity.this);
				gas.setMethorednameforwebservice(path);
				return webServiceHelper.getWebServiceResponseWithTimeout("post", webServiceHelper.getPostDataString(params));
			} catch (Exception e) {
				e.printStackTrace();
				return "exception";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject json = new JSONObject(result);
				if (json.getBoolean("error")) {
					Toast.makeText(CreateAccountAndSignInActivity.this, json.getString("message"), Toast.LENGTH_LONG).show();
				} else {
					signedIn(json, params.get("password"));
				}
			} catch (Exception e) {
				Toast.makeText(CreateAccountAndSignInActivity.this, getString(R.string.error_msg_not_response_from_server), Toast.LENGTH_LONG).show();
			}
		}
	}
}
