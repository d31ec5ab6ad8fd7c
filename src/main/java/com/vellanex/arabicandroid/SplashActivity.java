/*
 * Shows the splash screen and picks a tablet or phone layout and orientation from the screen size
 * class. It records the screen diagonal, pixel sizes and density on the application object and in
 * secure preferences. When online, it fetches server paths before opening the landing screen.
 * Control runs onCreate, then guestlogin when no user_key is saved, then AWSAsstesPath, then on
 * success ResponiveUrl, whose result leads to the landing activity. The shared state is gas, the
 * SecurePreferences store and Global.serverlinkfirstsubject, and each later step reads what an
 * earlier one wrote.
 */
package com.vellanex.arabicandroid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.securepreferences.SecurePreferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

	ImageView splash;
	
	/**
	 * Both calendars hold the moment this activity object was created; getDiffrenceOfDate
	 * subtracts previousSavedDate from currentDate.
	 */
	Calendar previousSavedDate = Calendar.getInstance();
	Calendar currentDate = Calendar.getInstance();

	/**
	 * Created and shown in onCreate; every ending branch of the two network tasks dismisses it
	 * before moving on.
	 */
	TransparentProgressDialog pdlg;
	

	/**
	 * Pixel height and width of the default display, also written to preferences; the width alone
	 * sets the resolution flags on gas.
	 */
	private float displaymetricsheight;
	private float displaymetricswidth;
	private GlobalApplicationClass gas;
	SharedPreferences.Editor e;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor	editor;
	Context mContext;

	/**
	 * Deletes every entry in the app's data directory, which is the parent of the cache directory,
	 * except shared_prefs, so saved preferences survive. Each entry goes through deleteDir, and
	 * the loop moves on whatever that returns.
	 */
	public void clearApplicationData() {
		File cache = getCacheDir();
		File appDir = new File(cache.getParent());
		if (appDir.exists()) {
			String[] children = appDir.list();
			for (String s : children) {
				Log.i("", "s is "+s);
				if (!s.equals("shared_prefs") ) {
					deleteDir(new File(appDir, s));
					Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + s + " DELETED *******************");
				}
			}
		}
	}

	/**
	 * Works depth-first: children are removed before their directory, because File.delete fails on
	 * a non-empty directory. It returns false at the first child that cannot be deleted and leaves
	 * the remaining siblings in place; a plain file goes straight to delete.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				Log.i("success ", "success "+success);
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		
		// The theme must be set before super.onCreate and setContentView so the fullscreen,
		// title-less style applies to the window.
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
	
		
		// The cast needs GlobalApplicationClass to be the application class; otherwise it throws
		// ClassCastException.
		gas = (GlobalApplicationClass) getApplicationContext();
		gas.setTablet(isTablet1(getApplicationContext()));
		
		
		
		// Tablets get landscape and activity_splash, everything else portrait and
		// activity_splash_slab; the same test later picks the splash image and the landing intent.
		if(gas.isTablet())
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setContentView(R.layout.activity_splash);
			
		}
		else
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.activity_splash_slab);
			
		}
		
		mContext = this;
	
		splash = (ImageView) findViewById(R.id.splash);	
	
		
		sharedPreferences = new SecurePreferences(this,"sharedPreferences_" + getPackageName());

		editor = sharedPreferences.edit();
		
		if(gas.isTablet())
		{
			splash.setImageResource(R.drawable.splash_landscape_goslaestrain);
		}
		else
		{
			splash.setImageResource(R.drawable.splash_slab_goslaestrain);
		}
		
		gas.setCountryName(getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry());
		
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Diagonal in inches: pixels divided by dots per inch on each axis give inches, then
		// Pythagoras. For example 1080 px at 480 xdpi is 2.25 in and 1920 px at 480 ydpi is 4.0
		// in, so sqrt(5.0625 + 16) is about 4.59 in.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);

		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);

		double screenInches = Math.sqrt(x + y);

		gas.setScreenInches(screenInches);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		displaymetricsheight = displaymetrics.heightPixels;
		displaymetricswidth = displaymetrics.widthPixels;
		
		Log.e("", "Values of device : " + displaymetricsheight + " " + displaymetricswidth);

		sharedPreferences = new SecurePreferences(this,
				"sharedPreferences_" + getPackageName());

		e = sharedPreferences.edit();
		// The build name and both pixel sizes are staged on e and written together by the single
		// commit below.
		e.putString("buildName", "GST");

		
		Log.e("wweight", "weight" + displaymetricswidth
				+" height "+displaymetricsheight);
		e.putFloat("displaymetricsheight",displaymetricsheight);
		e.putFloat("displaymetricswidth",
				displaymetricswidth);
		e.commit();
		
		// Reads the committed values back only for logging; the int cast drops any fraction, and 0
		// is returned if a key is missing.
		float ll_height = (int) sharedPreferences.getFloat("displaymetricsheight", 0);
		float ll_width = (int) sharedPreferences.getFloat("displaymetricswidth", 0);
		
		Log.e("ll_width",ll_width+"");
		Log.e("ll_height",ll_height+"");
		Log.e("", "Values of device : " + displaymetricsheight + " " + displaymetricswidth);
		
		
		
		// Width thresholds in pixels: 580 or less clears SlabWithHighResolution and leaves
		// SlabVaryWithHighResolution untouched. Above 580 and below 980 sets only the first flag,
		// and 980 or more sets both. For example, a width of 720 gives true and false, and 1080
		// gives true and true.
		if ((displaymetricswidth <= 580)) 
		{
			gas.setSlabWithHighResolution(false);
		} 
		else 
		{
			if((displaymetricswidth >= 980))
			{
				gas.setSlabVaryWithHighResolution(true);
			}
			else
			{
				gas.setSlabVaryWithHighResolution(false);
			}
			gas.setSlabWithHighResolution(true);

		}
		
		
		DisplayMetrics metrics = getResources ().getDisplayMetrics ();
		// DENSITY_DEFAULT (160) times the scale factor, truncated: a density of 2.0 gives 320 and
		// 1.5 gives 240.
		int dpi = (int) (DisplayMetrics.DENSITY_DEFAULT * metrics.density);
		gas.setDensity(dpi);
		
				
		pdlg = new TransparentProgressDialog(this, R.drawable.enviant);
		pdlg.setCanceledOnTouchOutside(false);
        pdlg.show();

        NetworkStatus ns = new NetworkStatus();
		ns.getConnectivityStatusString(getBaseContext());
              
        // The status text on gas is compared case-insensitively with this exact offline message;
        // any other text counts as online.
        if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet") )
        {
        	// An empty or missing user_key means no one has signed in, so a guest profile is
        	// written first; otherwise the fetch starts directly.
        	if(sharedPreferences.getString("user_key", "").equalsIgnoreCase(""))
			{
        		editor.putBoolean("GuestLogin", true);
        		editor.commit();
        		guestlogin();
				
			}
        	else
        	{
        		new AWSAsstesPath().execute();
        	}
            	
        }
        else
        {
        	// Offline, only a message is shown and no task starts, so the flow does not move past
        	// the splash screen.
        	Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
        }

	}
	@Override
	public void finish() {
		// overridePendingTransition comes right after super.finish so this pair of animations
		// replaces the default exit transition on every finish.
		super.finish();
		 overridePendingTransition(R.anim.animation, R.anim.animation2);
		
	}
	
	/**
	 * Splits the gap between the two calendars by integer division and prints it. For example,
	 * 90,000,000 ms gives 90,000 s, 1,500 min, 25 h and 1 day. The value returned is remainingDate
	 * as initialised.
	 */
	private int getDiffrenceOfDate()
	{
		int remainingDate=0;
		long milis1 = previousSavedDate.getTimeInMillis();
	    long milis2 = currentDate.getTimeInMillis();

	    long diff = milis2 - milis1;
	    long diffSeconds = diff / 1000;
	    long diffMinutes = diff / (60 * 1000);
	    long diffHours = diff / (60 * 60 * 1000);
	    long diffDays = diff / (24 * 60 * 60 * 1000);
	 
	    System.out.println("In milliseconds: " + diff + " milliseconds.");
	    System.out.println("In seconds: " + diffSeconds + " seconds.");
	    System.out.println("In minutes: " + diffMinutes + " minutes.");
	    System.out.println("In hours: " + diffHours + " hours.");
	    System.out.println("In days: " + diffDays + " days.");
		return remainingDate;
	}

	public boolean isTablet1(Context context) {
		// A device counts as a tablet for the large or xlarge size class.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		// The mask keeps only the size bits of screenLayout, so other layout flags do not affect
		// either comparison.
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
		return true;
	}

	/**
	 * A dialog that shows one image centred horizontally and spins it while shown.
	 */
	private class TransparentProgressDialog extends Dialog {

		private ImageView iv;

		public TransparentProgressDialog(Context context,int resourceIdOfImage) {

			super(context, R.style.TransparentProgressDialog);

			WindowManager.LayoutParams wlmp = getWindow().getAttributes();
			wlmp.gravity = Gravity.CENTER_HORIZONTAL;
			getWindow().setAttributes(wlmp);

			setTitle("Loading");
			// Together with setCanceledOnTouchOutside(false) in onCreate, this means neither the
			// back key nor an outside tap closes the dialog; only code does.
			setCancelable(false);
			setOnCancelListener(null);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);

			iv = new ImageView(context);
			iv.setImageResource(resourceIdOfImage);

			layout.addView(iv, params);

			addContentView(layout, params);

		}

		/**
		 * Each show starts a new rotation: one full turn every 3000 ms at constant speed,
		 * repeating without end, pivoting on the image centre at 0.5 of its own width and height.
		 */
		@Override
		public void show() {
			super.show();

			RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
					Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
					.5f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatCount(Animation.INFINITE);
			anim.setDuration(3000);

			iv.setAnimation(anim);
			iv.startAnimation(anim);

		}
	}

	

	/**
	 * Writes a fixed guest profile and makes the guest email the user_key, so later launches skip
	 * this step. It then sets the one-time guest flag and starts AWSAsstesPath.
	 */
	void guestlogin()
	{
		 try
	        {
			 String image_data="";
			 
				String email="guest@mail.example";
				
				// Each key is the field name plus the email, so profiles for different accounts
				// sit side by side in one store.
				editor.putInt("userId_" + email, 100);
				editor.putString("user_email_" + email, email);
				editor.putString("user_password_" + email, "12345");
				editor.putString("user_key", email);
				editor.putString("image_data_"+email,image_data);
				editor.putString("user_name_" + email, "Guest");
				editor.putString("user_last_name_" + email, "Guest");
				editor.putBoolean("GooglePlusLogin", true);
				editor.commit();
				editor.commit();
	        }
			 catch(Exception e)
		        {
				 e.printStackTrace();
		        }
		 
		 
		 System.gc();
		  // This flag, its commit and the fetch still run if the profile writes above threw.
		  editor.putBoolean("GuestLoginonetime",true);
      	editor.commit();
				new AWSAsstesPath().execute();
	}
	 /**
	  * Posts platform and source in the background and turns the reply into a status string. The
	  * result is null for an exception or unusable reply, the server's message when error is true,
	  * or success once Global.serverlinkfirstsubject has a first entry.
	  */
	 public class AWSAsstesPath extends AsyncTask<Void,Void, String> 
		{
		String resultStr = "";
		String result="";
		private String URL="";
			
			
			@Override
			protected String doInBackground(Void... params) {
				
				try
		    	{
					Global.howtousevideo = 1;
					WebServiceHelperMethod webServiceHelper = new WebServiceHelperMethod(mContext);
			        HashMap<String, String> paramsName = new HashMap<String, String>();
			    	//Passing value to the server using hash String
			        paramsName.put("platform", "Android");//Platform
			        paramsName.put("source", "autogce");
			        
			        gas.setSubjectkey("YOUR_SUBJECT_KEY");
			        gas.setMethorednameforwebservice("/aws/path");
					resultStr = webServiceHelper.getWebServiceResponseWithTimeout("post", webServiceHelper.getPostDataString(paramsName));
					
					// The helper signals failure with the literal text exception, which is checked
					// before any JSON parsing.
					if (resultStr.equalsIgnoreCase("exception")) 
					{
						result = null;
					} 
					else 
					{
						JSONObject jsonobj = new JSONObject(resultStr);
						
			            // getBoolean throws if error is missing or not a boolean; the outer catch
			            // turns that into a null result, the same as a network failure.
			            boolean value1 = jsonobj.getBoolean("error");
			       	
			            if (value1 == true) 
			            {
			            	String msg = jsonobj.getString("message");
			            	result = msg;
			            }
		            else 
		            {
		            	// a failed parse ends the task without a result and without logging
		            	try
		            	{
		            		XmlParserNew xmlParser = new XmlParserNew(mContext);
	 
		            		xmlParser.getServerLinkjson(resultStr.toString());
		            	} catch (Exception e1) {
		            		return null;
		            	}
						
						
						try 
						{
							// This log line is also the check: if parsing left the list empty,
							// get(0) throws and the result becomes null instead of success.
							Log.i("serverlink done"+Global.serverlinkfirstsubject.get(0).getChannelxml(),"serverlink done.............."+Global.serverlinkfirstsubject.get(0).getChannelxml());
		          				
							result = "success";
						} catch (Exception e2) {
							result = null;
							Log.i("Getting from server", "Exception in regAsynk3");
						}
										
		            }
				
					}
				} catch (Exception e) {
					result = null;
					Log.i("Getting from server", "Exception in regAsynk3");
				}
		    	return result;

		    }
			@Override
			protected void onPreExecute() 
			{

					super.onPreExecute();
			}
			/**
			 * On success, it chains to ResponiveUrl with the dialog still up. On a server message,
			 * it shows a toast and closes the splash; the session-expired text instead shows its
			 * own message and keeps the activity open. On null, it installs built-in paths and
			 * opens the landing screen.
			 */
			@Override
			protected void onPostExecute(String result) 
			{
			try	{
				
				if (result != null) {
						
					if (result.equalsIgnoreCase ("success")) {
						
						new ResponiveUrl().execute("/get/glb/url");
						
						
						} else {
						pdlg.dismiss();
						if (getString(R.string.session_expire).equalsIgnoreCase(result)) {
							Toast.makeText(getBaseContext(), getString(R.string.session_expire_message), Toast.LENGTH_LONG).show();
							} else {
							Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG).show();
		
							finish();
							}
					}
		
					} else {
		
					// With no usable reply, a default ServerLink and default responsive-URL
					// entries are installed, giving the landing screen the same data shape as
					// after a successful fetch.
					XmlParserNew obj = new XmlParserNew();
					XmlParserNew.ServerLink serverlinkobj = obj.new ServerLink();
		
					Log.d("Alex Time out:::::", "It's connection TimeOut");
		
					serverlinkobj.setChannelimage("cdn.vendor.example/library/images");
					serverlinkobj.setChannelxml("cdn.vendor.example/library/xml");
		
					// Clearing first leaves exactly one entry, so readers of get(0) see this
					// default.
					Global.serverlinkfirstsubject.clear();
					Global.serverlinkfirstsubject.add(serverlinkobj);
					
					gas.responsiveUrlInfo = new HashMap<String, String>();
					gas.responsiveUrlInfo.put("error_status","false");
					gas.responsiveUrlInfo.put("responsive_url", "https://responsive.vendor.example");
					gas.responsiveUrlInfo.put("circle_name", "VENDOR WEB APPS");
					gas.responsiveUrlInfo.put("circle_image_url", "https://storage.googleapis.com/devcdn.vendor.example/library/images/glb_main.png");
					
					pdlg.dismiss();
					// Tablets open the landingActivity action and other devices
					// landingActivity_slab, matching the layout choice in onCreate.
					if(gas.isTablet())
		    		 {
		    			 startActivityForResult(new Intent(
		 						"com.vellanex.arabicandroid.landingActivity"), 1);
		    		 }
		    		 else
		    		 {
		    			 startActivityForResult(new Intent(
		  						"com.vellanex.arabicandroid.landingActivity_slab"), 1);
		    		 }
					finish();
				}
				} catch (Exception e) {
				}
			}

		}
	/**
	 * Posts a fixed key to the production base link plus the path given to execute, and returns
	 * the whole reply body, or null on any exception. onPostExecute rebuilds gas.responsiveUrlInfo
	 * from it.
	 */
	public class ResponiveUrl extends AsyncTask<String, Void, String> {
		String resultStr = "";
		String responseFromWebService;

		@Override
		protected String doInBackground(String... params) {
			String result = "";


			String webServiceUrl = mContext.getString(R.string.web_service_link_restfullwebserviceprod);
			try {

				URL url = new URL(webServiceUrl + params[0]);
				HttpsURLConnection conn = (HttpsURLConnection) url
						.openConnection();
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json");

				// The body must be written before getInputStream, which sends the request and
				// waits for the reply.
				OutputStream os = conn.getOutputStream();
				String formParam = "key=YOUR_API_KEY";
				BufferedWriter bw = new BufferedWriter(
						new OutputStreamWriter(os));
				bw.write(formParam);
				bw.flush();
				bw.close();
				os.close();

				conn.connect();

				BufferedReader br = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				// Lines are joined without their line breaks, so a multi-line JSON reply still
				// parses as one string.
				while ((resultStr = br.readLine()) != null) {
					result = result + resultStr;
				}

				return result;
				
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// A new map replaces any earlier one, including defaults AWSAsstesPath may have set.
			gas.responsiveUrlInfo = new HashMap<String, String>();
			if (result != null) {
				try {

					JSONObject jobj = new JSONObject(result);

					String errorStatus = jobj.getString("error");
					gas.responsiveUrlInfo.put("error_status",errorStatus);
					// Only the text false, in any case, counts as no error. Then url, logo_name
					// and logo_url are all required, and a missing one throws into the
					// JSONException catch.
					if (errorStatus.equalsIgnoreCase("false")) {

						String url = jobj.getString("url");
						String circleName = jobj.getString("logo_name");
						String circleImageUrl = jobj.getString("logo_url");
						gas.responsiveUrlInfo.put("responsive_url", url);
						gas.responsiveUrlInfo.put("circle_name", circleName);
						gas.responsiveUrlInfo.put("circle_image_url", circleImageUrl);
						

						pdlg.dismiss();
							 if(gas.isTablet())
				    		 {
				    			 startActivityForResult(new Intent(
				 						"com.vellanex.arabicandroid.landingActivity"), 1);
				    		 }
				    		 else
				    		 {
				    			 startActivityForResult(new Intent(
				  						"com.vellanex.arabicandroid.landingActivity_slab"), 1);
				    		 }
							finish();
					
							
					} else {

						// On a reported error, only error_status is stored, and the landing screen
						// still opens.
						pdlg.dismiss();
						
						 if(gas.isTablet())
			    		 {
			    			 startActivityForResult(new Intent(
			 						"com.vellanex.arabicandroid.landingActivity"), 1);
			    		 }
			    		 else
			    		 {
			    			 startActivityForResult(new Intent(
			  						"com.vellanex.arabicandroid.landingActivity_slab"), 1);
			    		 }
						finish();
						
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// An answer that is not the expected JSON opens the landing screen without the
					// responsive-URL entries.
					gas.responsiveUrlInfo.clear();
					pdlg.dismiss();
					startActivityForResult(new Intent(gas.isTablet() ? "com.vellanex.arabicandroid.landingActivity"
							: "com.vellanex.arabicandroid.landingActivity_slab"), 1);
					finish();
				}
			}
			else
			{
				// A null result means the request threw; a no-response message is shown and the
				// splash closes without opening the landing screen.
				pdlg.dismiss();
				Toast.makeText(getBaseContext(), getString(R.string.error_msg_not_response_from_server),
						Toast.LENGTH_LONG).show();
				finish();
				
			}

		}

	}
	/**
	 * Schedules a timer task to run one second later; that task, on the timer's own thread, starts
	 * HowToUseVideoActivity and finishes this activity.
	 */
	private class SplashAsynk extends AsyncTask<Void, String, String>
	{

		@Override
		protected String doInBackground(Void... params) {
			
			Timer t1= new Timer();
			t1.schedule(new TimerTask() {
			 @Override
			 public void run() {
				 
		    		startActivity(new Intent(getBaseContext(),HowToUseVideoActivity.class));
					finish();
		    		
				 
			 }
			}, 1000);
			
			return null;
		}
		  
	}
}
