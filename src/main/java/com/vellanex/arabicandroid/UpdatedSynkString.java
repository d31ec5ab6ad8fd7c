/*
 * Reads the user key and the saved progress document from secure preferences, packs them with the
 * mode into form parameters, and posts them to the /user/progress path on the thread pool
 * executor; the answer is only logged.
 */
package com.vellanex.arabicandroid;

import java.util.HashMap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.securepreferences.SecurePreferences;

/**
 * Sends the user's progress to the web service off the main thread: in "update" mode the
 * document that PercentageCalculation.createSynkXML() kept, in "reset" mode a reset request
 * (gas.getUpdateOrReset()).
 */
public class UpdatedSynkString {

	private Context context;
	private GlobalApplicationClass gas;
	private SharedPreferences sharedPreferences;

	public UpdatedSynkString(Context context) {
		this.context = context;
		gas = (GlobalApplicationClass) context.getApplicationContext();
		sharedPreferences = new SecurePreferences(context, "sharedPreferences_" + context.getPackageName());
	}

	public void UpdatedSynkStringCall() {
		final String userKey = sharedPreferences.getString("user_key", "");
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("mode", gas.getUpdateOrReset());
		params.put("user_key", userKey);
		// Without an earlier createSynkXML the progress value is empty and is sent as such.
		params.put("progress", sharedPreferences.getString("ResultProgressString_" + userKey, ""));
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... unused) {
				try {
					WebServiceHelperMethod webServiceHelper = new WebServiceHelperMethod(context);
					// The path must be set on the application object before the call, because
					// getWebServiceResponseWithTimeout builds the URL from it.
					gas.setMethorednameforwebservice("/user/progress");
					return webServiceHelper.getWebServiceResponseWithTimeout("post", webServiceHelper.getPostDataString(params));
				} catch (Exception e) {
					// Failures become "exception", the same value the helper returns on a failed
					// call, so onPostExecute only logs it.
					return "exception";
				}
			}

			@Override
			protected void onPostExecute(String result) {
				Log.i("UpdatedSynkString", params.get("mode") + ": " + result);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
