/*
 * Runs a timed multiple-choice quiz for one chapter and also hosts the right-side settings drawer.
 * onCreate loads the chapter's quiz XML from external storage, records a start time and fills the
 * user header. It then calls quizinflate, which renders the question at currentQuestion, wires a
 * touch listener on each option row and restarts a one-second countdown through callOnSixtysecond.
 * A question ends when an option is tapped (a result dialog, then the next question one second
 * later) or when the countdown reaches zero, and after the last question the report card activity
 * opens. The drawer listeners handle reset, sign-in and sign-out, feedback mail, rating, sharing
 * and asset help pages, all keyed in SecurePreferences by app id, module, chapter and user key.
 */
package com.vellanex.arabicandroid.language;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;
import com.vellanex.arabicandroid.Global;
import com.vellanex.arabicandroid.GlobalApplicationClass;
import com.vellanex.arabicandroid.NetworkStatus;
import com.vellanex.arabicandroid.PercentageCalculation;
import com.vellanex.arabicandroid.R;
import com.vellanex.arabicandroid.UpdatedSynkString;
import com.securepreferences.SecurePreferences;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class QuizLanguage extends Activity {
	TextView headerTextTutorial;
	Context mContext;
	ImageView home;
	public LinearLayout addlayouthere1, addlayouthere2,optionrel;
	public TextView textview, questiontext, pagecount, timeText,permanenttext;
	ScrollView msv;
	ProgressBar progressloader1;
	/**
	 * One slot per question, indexed like currentQuestion: 0 until an option is tapped, then 1, so
	 * each question accepts a single answer. Sized in onCreate from Global.listQuizObj.
	 */
	int[] quizPlayArray;
	/**
	 * currentQuestion is zero-based; when it is advanced to equal totalPagesinquiz the quiz is
	 * over and the report card opens instead of another question.
	 */
	int currentQuestion, totalPagesinquiz;
	public ImageView imgeview,vdimage;
	String correctAns;
	/**
	 * Maps an option row's tag (0 to 3) to the letter compared with the question's correct option,
	 * so the row tagged 2 stands for "c".
	 */
	String[] TotalOptionArray = { "a", "b", "c", "d" };
	public GlobalApplicationClass gas;
	/**
	 * Incremented once per correct tap and handed to the application object in onPause.
	 */
	int totalCurrectAns;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	TextView mTxvSeekBarValue;
	Timer timer;
	String StartDateTime, EndDateTime;
	SimpleSideDrawer slide_me;
	/**
	 * Suffix of nearly every per-user preference key; read from "user_key" in onCreate and empty
	 * when no user is stored.
	 */
	private String userKey;
	ImageView user_imageView, setting_imageView;
	private LinearLayout bigImageCirclell_module,parent,parent_parent,mylay;
	int width;
	TextView user_text;
	private LinearLayout fb, youtube, email, rating, htuse,Emailtofri,aboutus,disclaimer,helpandsupport,ll1;
    int percentage;
    private Activity mActivity;
    private String url;
    /**
     * Holds the Dialog most recently built by the rating, about, disclaimer or help listeners;
     * maybelistener dismisses whichever one it holds at that moment.
     */
    private Dialog dlg;
    private TextView resetText,shareText,emailText,rateitText,facebookText,youtubeText,emailtofriendText,aboutText,aboutusText,disclaimerText,howtouseText,helpText,morefromwagmobText,relateappsText;
    private ImageButton resetImage,emailImage,rateitImage,facebookImage,emailtofriendImage,aboutusImage,disclaimerImage,howtouseImage,helpImage;
    private LinearLayout signinImage,signoutImage,trackImage;
    public FrameLayout framlayout;
    LinearLayout rate,rateingline;
    ImageButton star5,star4,star3,star2,star1,mayblater;
    RelativeLayout reset;
    private String str;
    /**
     * Set by the answer dialogs; runnable1 is posted one second after an answer to dismiss the
     * dialog and move on.
     */
    Handler handler1;
    Runnable runnable1;
    /**
     * Seconds allowed per question; timeVartoShow is reset to this value.
     */
    private final int TIMEFORQUIZ=60;
    /**
     * True after a running countdown is cancelled by onPause or the home button, so onRestart or
     * the exit dialog's No button know to start a fresh Timer and then clear the flag.
     */
    boolean timerstart;
    /**
     * Seconds left on the current question. The main-thread handler shows it and decrements it on
     * each "No" tick; the timer thread resets it after sending "Yes", and quizOrOptionTouch resets
     * it for each new question.
     */
    int timeVartoShow;
    /**
     * Receives the timer thread's per-second messages on the main thread; created anew by each
     * callOnSixtysecond call.
     */
    Handler timeStopOnsettingBtnHandle1;
    String input;
    ImageView tracking_module,next_imageView_tutorial,home_imageView_tutorial,user_setting,signout,track,setting_imageView_tutorial;
    /**
     * Opens or closes the right drawer; attached to the avatar and its surrounding circle in
     * onCreate.
     */
    OnClickListener userimagelistener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			slide_me.toggleRightDrawer();	
			}
	    };
	/**
	 * Sizes the progress bar once the window has focus, when parent has been laid out and getWidth
	 * returns its real width.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		 Log.e("", "in onWindowFocusChanged ");	
			Log.i("Global.tab Height..: "+ sharedPreferences.getInt("totalmodulepercentagewithalltask_"+ userKey, 0) + " "+ parent.getMeasuredHeight(),"Global.tab Width..: "+ parent.getMeasuredWidth() + " "+ parent.getWidth());
			
				width = parent.getWidth();
				// The shown percentage comes from a key that includes the subject key, e.g.
				// "totalmodulepercentagewithalltask_<subject>_<user>", defaulting to 0.
				percentage = sharedPreferences.getInt("totalmodulepercentagewithalltask_"+ gas.getSubjectkey()+"_" + userKey, 0);
				
				mTxvSeekBarValue.setText(percentage + "%");
				
				// The filled bar width is an integer share of the parent width: with width 500 and
				// percentage 40, tablets get (495*40)/100 = 198 and phones (500*40)/100 = 200.
				if (gas.isTablet()) {
				
					mylay.setLayoutParams(new LinearLayout.LayoutParams((width-5)
						 * percentage / 100, LayoutParams.WRAP_CONTENT));
				} else {
					
					mylay.setLayoutParams(new LinearLayout.LayoutParams((width * percentage)
							/ 100, LayoutParams.WRAP_CONTENT));
				}
				mylay.invalidate();
				if (gas.isTablet()){
					if (percentage < 4) {		
						parent_parent
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT));
			
				 } else {
					
					 parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
							 LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));		

				 }			 
	
								
				} else {	
					// On phones the outer bar wraps its content below 15 percent and otherwise
					// takes the same share as the fill, e.g. width 400 and 50 percent gives 200.
					if (percentage < 15) {
						parent_parent
								.setLayoutParams(new LinearLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT));
					} else {
						parent_parent.setLayoutParams(new LinearLayout.LayoutParams((width * percentage)
								/ 100, LayoutParams.WRAP_CONTENT));
					}

				}
			parent_parent.invalidate();
				
		}

	    /**
	     * Opens the YOUTUBE_LINK string resource in any app that handles ACTION_VIEW; unlike the
	     * other link listeners it makes no network check first.
	     */
	    OnClickListener youtubelistner=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.gc();
				Log.i("call inside", "listnere");
				String youtubelink=(String) QuizLanguage.this.getText(R.string.YOUTUBE_LINK);
				 Intent i1 = new Intent(Intent.ACTION_VIEW);
					i1.setData(Uri.parse(youtubelink));
					// resolveActivity returns null when no installed app can handle the intent, so
					// the toast replaces a startActivity call that would otherwise throw.
					if (i1.resolveActivity(getPackageManager()) != null) {
					    startActivity(i1);
					} else {
						Toast.makeText(QuizLanguage.this.mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
					}	
			
			}
		};
    
		
		 /**
		  * Shared by resetImage and the reset row; init attaches it only for non-guest users.
		  */
		 OnClickListener resetlistener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					ShowDialogForReset();
					
				}
			};
			 /**
			  * Opens the FACEBOOK_LINK string resource when online, otherwise shows the network
			  * error toast.
			  */
			 OnClickListener fblistener=new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						System.gc();
						Log.i("------", ">brightleaf");
						NetworkStatus ns=new NetworkStatus();
						ns.getConnectivityStatusString(getBaseContext());
						// Each network check calls getConnectivityStatusString and then compares
						// gas.getNetworkStatus() with the exact text "Not connected to Internet";
						// any other status counts as online.
						if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))
						{ 
							String facebooklink=(String) QuizLanguage.this.getText(R.string.FACEBOOK_LINK);
							 Intent i1 = new Intent(Intent.ACTION_VIEW);
								i1.setData(Uri.parse(facebooklink));
								if (i1.resolveActivity(getPackageManager()) != null) {
								    startActivity(i1);
								} else {
									Toast.makeText(QuizLanguage.this.mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
								}	
						
						}
						else
						{
							Toast.makeText(getBaseContext(),getString(R.string.network_error), Toast.LENGTH_LONG).show();
						}
					
					}
				};
				 
				 /**
				  * Builds a feedback mail addressed to the emailaddress resource, with the app and
				  * device details in the body, and offers it through a chooser.
				  */
				 OnClickListener emaillistener=new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							System.gc();
							NetworkStatus ns=new NetworkStatus();
							ns.getConnectivityStatusString(getBaseContext());
							if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))
							{
								PackageInfo pinfo = null; 
								String appName = (String) QuizLanguage.this.getText(R.string.app_name);
								String subject = "Feedback for "+appName+" application";
								String emailAddress=(String) QuizLanguage.this.getText(R.string.emailaddress);
								// The version fields below are read from pinfo, which is filled
								// here from this app's own package.
								try {
									pinfo = getPackageManager().getPackageInfo(QuizLanguage.this.getPackageName(), 0);
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}
								int versionCode = pinfo.versionCode;
								String appversionname = pinfo.versionName;
								String applname = "Application Name: "+appName+"\n";
								String appversioncode = "Version Code: "+versionCode+"\n";
								String appversionname1 = "Version Name: "+appversionname+"\n";
								String codebaseversion = "Code Base Version: "+(String) getText(R.string.code_base_version)+"\n";
								String phonemodal = "Phone Model "+ android.os.Build.MODEL +"\n";
								String phonemanu = "Phone Manufacturer: "+ android.os.Build.MANUFACTURER.toUpperCase()+"\n";
								String softwareversion = "Software Version: "+ android.os.Build.VERSION.RELEASE +"\n";

								Intent emailIntent = new Intent(Intent.ACTION_SEND);
								emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
								emailIntent.setType("text/plain");
								emailIntent.putExtra(Intent.EXTRA_SUBJECT,  subject);
								
								// The body lists application name, version code and name, the
								// code_base_version resource, and the device model, manufacturer
								// (upper-cased) and OS release.
								emailIntent.putExtra(Intent.EXTRA_TEXT,"Hi,\n"+"\n"+"My Device Specification\n"+applname+appversioncode+appversionname1+codebaseversion+phonemodal+phonemanu+softwareversion);

								if (emailIntent.resolveActivity(getPackageManager()) != null) {
								    startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
								} else {
									Toast.makeText(QuizLanguage.this.mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
								}
							}
							else
							{
								Toast.makeText(getBaseContext(),getString(R.string.network_error), Toast.LENGTH_LONG).show();
							}
						}
					};
		/**
		 * Shows the star-rating dialog when online; the star buttons are looked up on dlg, not on
		 * the activity, because they live in the rating layout.
		 */
		OnClickListener ratinglistener=new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								System.gc();
								NetworkStatus ns=new NetworkStatus();
								ns.getConnectivityStatusString(getBaseContext());
								if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))
								{
									dlg=new Dialog(mContext);
									dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dlg.setContentView(R.layout.rating);
									star5=(ImageButton)dlg.findViewById(R.id.fivestar);
									star4=(ImageButton)dlg.findViewById(R.id.fourstar);
									star3=(ImageButton)dlg.findViewById(R.id.threestar);
									star2=(ImageButton)dlg.findViewById(R.id.twostar);
									star1=(ImageButton)dlg.findViewById(R.id.onestar);
									mayblater=(ImageButton)dlg.findViewById(R.id.maybelater);
									
									// Three to five stars go straight to the store page; one and
									// two stars first ask for feedback; "maybe later" only closes
									// the dialog.
									star5.setOnClickListener(ratingsitelistener);
									star4.setOnClickListener(ratingsitelistener);
									star3.setOnClickListener(ratingsitelistener);
									star2.setOnClickListener(ratingdialogtwolistener);
									star1.setOnClickListener(ratingdialogonelistener);
									mayblater.setOnClickListener(maybelistener);
									dlg.show();
								}
								else
								{
									Toast.makeText(getBaseContext(),getString(R.string.network_error), Toast.LENGTH_LONG).show();
								}
								
							}
						};
		/**
		 * One-star path: Yes composes the same device-details feedback mail as emaillistener, No
		 * opens the store page.
		 */
		OnClickListener ratingdialogonelistener=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

					// set dialog message
					alertDialogBuilder
						.setMessage("Sorry to disappoint you. \nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.")
						.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int id) {
								System.gc();
								PackageInfo pinfo = null; 
								String appName = (String) QuizLanguage.this.getText(R.string.app_name);
								String subject = "Feedback for "+appName+" application";
								// Recipient here is a fixed literal address rather than the
								// emailaddress resource used by emaillistener.
								String emailAddress="team@brightleaf.example";
								try {
									pinfo = getPackageManager().getPackageInfo(QuizLanguage.this.getPackageName(), 0);
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}
								int versionCode = pinfo.versionCode;
								String appversionname = pinfo.versionName;
								String applname = "Application Name: "+appName+"\n";
								String appversioncode = "Version Code: "+versionCode+"\n";
								String appversionname1 = "Version Name: "+appversionname+"\n";
								String codebaseversion = "Code Base Version: "+(String) getText(R.string.code_base_version)+"\n";
								String phonemodal = "Phone Model "+ android.os.Build.MODEL +"\n";
								String phonemanu = "Phone Manufacturer: "+ android.os.Build.MANUFACTURER.toUpperCase()+"\n";
								String softwareversion = "Software Version: "+ android.os.Build.VERSION.RELEASE +"\n";

								Intent emailIntent = new Intent(Intent.ACTION_SEND);
								emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
								emailIntent.setType("text/plain");
								emailIntent.putExtra(Intent.EXTRA_SUBJECT,  subject);
								emailIntent.putExtra(Intent.EXTRA_TEXT,"Hi,\n"+"\n"+"My Device Specification\n"+applname+appversioncode+appversionname1+codebaseversion+phonemodal+phonemanu+softwareversion);
								if (emailIntent.resolveActivity(getPackageManager()) != null) {
								    startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
								} else {
									Toast.makeText(QuizLanguage.this.mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
								}
							}
						  })
						.setNegativeButton("No",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int id) {
								try
								{
									System.gc();
									String packageName = mActivity.getPackageName();
									Log.i("rating","res"+packageName);
									String uri = "market://details?id=" + packageName;
									Intent i1 = new Intent(Intent.ACTION_VIEW);
									i1.setData(Uri.parse(uri));
									if (i1.resolveActivity(getPackageManager()) != null) {
									    startActivity(i1);
									} else {
										Toast.makeText(QuizLanguage.this.mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
									}	
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
								  }
						});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();
				
			}
		};
		 
		 /**
		  * Two-star path; same Yes/No behaviour as the one-star dialog with a different message.
		  */
		 OnClickListener ratingdialogtwolistener=new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.i("ratingdialogtwolistener","ratingdialogtwolistener");
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

					// set dialog message
					alertDialogBuilder
						.setMessage("Is it Ok ? \nPlease send us feedback to make it \nbetter.")
						.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int id) {
								System.gc();
								PackageInfo pinfo = null; 
								String appName = (String) QuizLanguage.this.getText(R.string.app_name);
								String subject = "Feedback for "+appName+" application";
								String emailAddress="team@brightleaf.example";
								try {
									pinfo = getPackageManager().getPackageInfo(QuizLanguage.this.getPackageName(), 0);
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}
								int versionCode = pinfo.versionCode;
								String appversionname = pinfo.versionName;
								String applname = "Application Name: "+appName+"\n";
								String appversioncode = "Version Code: "+versionCode+"\n";
								String appversionname1 = "Version Name: "+appversionname+"\n";
								String codebaseversion = "Code Base Version: "+(String) getText(R.string.code_base_version)+"\n";
								String phonemodal = "Phone Model "+ android.os.Build.MODEL +"\n";
								String phonemanu = "Phone Manufacturer: "+ android.os.Build.MANUFACTURER.toUpperCase()+"\n";
								String softwareversion = "Software Version: "+ android.os.Build.VERSION.RELEASE +"\n";

								Intent emailIntent = new Intent(Intent.ACTION_SEND);
								emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
								emailIntent.setType("text/plain");
								emailIntent.putExtra(Intent.EXTRA_SUBJECT,  subject);
								emailIntent.putExtra(Intent.EXTRA_TEXT,"Hi,\n"+"\n"+"My Device Specification\n"+applname+appversioncode+appversionname1+codebaseversion+phonemodal+phonemanu+softwareversion);
								if (emailIntent.resolveActivity(getPackageManager()) != null) {
								    startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
								} else {
									Toast.makeText(QuizLanguage.this.mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
								}
							}
						  })
						.setNegativeButton("No",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int id) {
								try
								{
									System.gc();
									String packageName = mActivity.getPackageName();
									Log.i("rating","res"+packageName);
									String uri = "market://details?id=" + packageName;
									Intent i1 = new Intent(Intent.ACTION_VIEW);
									i1.setData(Uri.parse(uri));
									if (i1.resolveActivity(getPackageManager()) != null) {
									    startActivity(i1);
									} else {
										Toast.makeText(QuizLanguage.this.mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
									}	
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
								  }
						});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();
				}
			};	 
			/**
			 * Closes the rating dialog; the catch keeps a failed dismiss from propagating.
			 */
			OnClickListener maybelistener=new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.gc();
					try
					{
						Log.i("maybelater", "maybelater");
						dlg.dismiss();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
				}
			};
			OnClickListener ratingsitelistener=new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					try
					{
						System.gc();
						String packageName = mActivity.getPackageName();
						Log.i("rating","res"+packageName);
						String uri = "market://details?id=" + packageName;
						Intent i1 = new Intent(Intent.ACTION_VIEW);
						i1.setData(Uri.parse(uri));
						if (i1.resolveActivity(getPackageManager()) != null) {
						    startActivity(i1);
						} else {
							Toast.makeText(QuizLanguage.this.mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
						}	
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			};	
			 
			 /**
			  * Starts the how-to-use screen by implicit action, the "_slab" action on phones and
			  * the plain one on tablets.
			  */
			 OnClickListener htuselistener=new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						System.gc();
						if (gas.isTablet()) {
							startActivity(new Intent(
									"com.vellanex.arabicandroid.howToUseActivityforSetting"));
						} else {
						startActivity(new Intent(
								"com.vellanex.arabicandroid.howToUseActivityforSetting_slab"));
					}
					}
				};	
				
				/**
				 * Shares a recommendation text through a chooser when online; the recipient array
				 * holds an empty string so the user enters the address.
				 */
				OnClickListener emailtofriendlistener=new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						NetworkStatus ns=new NetworkStatus();
						ns.getConnectivityStatusString(getBaseContext());
						if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))
						{
							PackageInfo pinfo = null; 
							Bitmap icon;
							String appName = (String) QuizLanguage.this.getText(R.string.app_name);
							String subject = "Have a look at "+appName+" application.";
							String emailAddress="";
							try {
								pinfo = getPackageManager().getPackageInfo(QuizLanguage.this.getPackageName(), 0);
							} catch (NameNotFoundException e) {
								e.printStackTrace();
							}
							int versionCode = pinfo.versionCode;
							String appversionname = pinfo.versionName;
							icon = BitmapFactory.decodeResource(getResources(), R.drawable.bodylogo);
							String applname = "I like "+appName+", a Brightleaf application.\n\n";

							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL,  new String[]{emailAddress});
							emailIntent.setType("image/png");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT,  subject);
							
						    emailIntent.putExtra(Intent.EXTRA_TEXT,"Hello Friend ,\n"+"\n"+applname+"I think you should use this application.\n"+"\n"+"It will be helpful for you.\n\n" );
						    if (emailIntent.resolveActivity(getPackageManager()) != null) {
						    startActivity(Intent.createChooser(emailIntent, "Email to Friend"));
							} else {
							Toast.makeText(QuizLanguage.this.mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
							}
						}
						else
						{
							Toast.makeText(getBaseContext(),getString(R.string.network_error), Toast.LENGTH_LONG).show();
						}
					}
				};
			 /**
			  * Builds a title-less dialog whose container receives a new WebView loading the
			  * bundled about page from the app's assets.
			  */
			 OnClickListener aboutuslistener=new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
							dlg=new Dialog(mContext);
							dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dlg.setContentView(R.layout.aboutusanddisclaimer);
							ll1=(LinearLayout)dlg.findViewById(R.id.mainlayoutsetting);
							// A new WebView is created and added on each click because each click
							// also builds a new dialog.
							WebView aboutdisc=new WebView(mContext);
							TextView header=(TextView)dlg.findViewById(R.id.header);
							header.setText(getString(R.string.strAboutUs));
							url="file:///android_asset/vellanex00welcome_1.html";
							aboutdisc.loadUrl(url);
							ll1.addView(aboutdisc);
							dlg.show();
					}
						
				};	
				
				
				
				
				
				/**
				 * Same dialog pattern as aboutuslistener, with the disclaimer header and asset
				 * page.
				 */
				OnClickListener disclaimerlistener=new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						System.gc();
							dlg=new Dialog(mContext);
							dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dlg.setContentView(R.layout.aboutusanddisclaimer);
							ll1=(LinearLayout)dlg.findViewById(R.id.mainlayoutsetting);
							WebView aboutdisc=new WebView(mContext);
							TextView header=(TextView)dlg.findViewById(R.id.header);
							header.setText(getString(R.string.strDisclaimer));
							url="file:///android_asset/disclaimer_1.html";
							aboutdisc.loadUrl(url);
							ll1.addView(aboutdisc);
							dlg.show();
					}
				};
		/**
		 * Same dialog pattern again, for the help and support header and asset page.
		 */
		OnClickListener helpandsupportlistener=new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								System.gc();
									dlg=new Dialog(mContext);
									dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dlg.setContentView(R.layout.aboutusanddisclaimer);
									ll1=(LinearLayout)dlg.findViewById(R.id.mainlayoutsetting);
									WebView aboutdisc=new WebView(mContext);
									TextView header=(TextView)dlg.findViewById(R.id.header);
									header.setText(getString(R.string.strHelpandSupport));
									url="file:///android_asset/help00and00support_1.html";
									aboutdisc.loadUrl(url);
									ll1.addView(aboutdisc);
									dlg.show();
									
									
							}
				};		
				
		/**
		 * Records the end time for this chapter, then opens the tracker screen and closes the
		 * quiz.
		 */
		OnClickListener tracklistener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				gas.setClassNameComeFrom("QuizLanguage");
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date today = Calendar.getInstance().getTime();
				EndDateTime = df.format(today);
				// The key mirrors the start key written in onCreate: module tag 0, inner circle 3
				// and user "u1" give "endTime_<appid>_1_3_u1".
				editor.putString(
						"endTime_" + Global.appid + "_"
								+ (gas.getTagIdModule() + 1) + "_"
								+ gas.getClickInnerCircleTagId() + "_"
								+ userKey, EndDateTime);
				// Committed before startActivity and finish so the end time is stored before the
				// screen leaves.
				editor.commit();
				
				gas.setStatemanage(1);
				if (gas.isTablet()) {

					startActivity(new Intent("com.vellanex.arabicandroid.moduletraker"));
				} else {
					startActivity(new Intent("com.vellanex.arabicandroid.moduletraker_slab"));
				}
				
				finish();
			}
		};
		/**
		 * Clears the guest flag, the stored user key and the Google+ flag, then opens a sign-in
		 * screen and finishes.
		 */
		OnClickListener siginlistener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				gas.setClassNameComeFrom("QuizLanguage");
				editor.putBoolean("GuestLogin", false);
				editor.putString("user_key", "");
				editor.putBoolean("GooglePlusLogin", false);
				editor.commit();
				gas.setStatemanage(1);
				if (gas.isTablet()) {
					// buildName defaults to "GLB"; on tablets that value selects the login screen
					// and anything else the create-account screen, while phones always get the
					// "_slab" create-account screen.
					if (sharedPreferences.getString("buildName", "GLB")
							.equalsIgnoreCase("GLB")) {
						startActivity(new Intent(
								"com.vellanex.arabicandroid.loginActivity"));
					} else {

						startActivity(new Intent(
								"com.vellanex.arabicandroid.createAccountAndSignInActivity"));
					}

				} else {
					startActivity(new Intent(
							"com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
				}
				
				finish();
			}
		};
		/**
		 * Signs the user out after recording this chapter's end time, then opens a sign-in screen
		 * chosen as in siginlistener.
		 */
		OnClickListener signoutlistener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				gas.setStatemanage(1);
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date today = Calendar.getInstance().getTime();
				// The end time is written before user_key is cleared, and the userKey field itself
				// is never cleared, so the key still carries the signed-in user.
				EndDateTime = df.format(today);
				editor.putString(
						"endTime_" + Global.appid + "_"
								+ (gas.getTagIdModule() + 1) + "_"
								+ gas.getClickInnerCircleTagId() + "_"
								+ userKey, EndDateTime);
				editor.commit();
				editor.putString("user_key", "");
				editor.commit();
				// Only a Google+ login also calls NetworkStatus.signout and clears that flag.
				if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {
					NetworkStatus ns = new NetworkStatus();
					ns.signout(getBaseContext());
					editor.putBoolean("GooglePlusLogin", false);
					editor.commit();
				}
				if (gas.isTablet()) {
					if (sharedPreferences.getString("buildName", "GLB")
							.equalsIgnoreCase("GLB")) {
						startActivity(new Intent(
								"com.vellanex.arabicandroid.loginActivity"));
					} else {

						startActivity(new Intent(
								"com.vellanex.arabicandroid.createAccountAndSignInActivity"));
					}

				} else {
					startActivity(new Intent(
							"com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
				}
				
				finish();
			}
		};
	    
	/**
	 * Builds the quiz screen: chooses a layout, loads the questions, records the start time, fills
	 * the user header and shows the first question.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext and gas are assigned first because parseXml, called a few lines later, reads
		// both.
		mContext = this;
		mActivity=this;
		gas = (GlobalApplicationClass) getApplicationContext();
		slide_me = new SimpleSideDrawer(this);
		 // Tablets under 8 inches get the small-tablet layout, larger tablets the standard one,
		 // and phones the "_slab" layout; the drawer menu layout follows the same tablet/phone
		 // split.
		 if (gas.isTablet()) {
		 if (gas.getScreenInches() < 8.0) {

			 setContentView(R.layout.quizlanguage_layout_small_tab);
			 } else {
				 setContentView(R.layout.quizlanguage_layout);
			 }

		 slide_me.setRightBehindContentView(R.layout.left_menu);
		 } else {
		 setContentView(R.layout.quizlanguage_layout_slab);

		 slide_me.setRightBehindContentView(R.layout.left_menu_slab);
		 }

		
		// Runs before Global.listQuizObj is read for the question count below.
		parseXml();
		currentQuestion = 0;

		// Preferences
		sharedPreferences = new SecurePreferences(this,
				"sharedPreferences_"
						+ getPackageName());
		editor = sharedPreferences.edit();
		headerTextTutorial = (TextView) findViewById(R.id.headerTextInner);
		headerTextTutorial.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		// Chapter subtitle for the header; getClickSubInnerCircleTagId is 1-based, hence the -1
		// when indexing the chapter list.
		str = Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist()
				.get(gas.getClickSubInnerCircleTagId() - 1).getSubtitle();
		
		if (gas.isTablet()) {
			// Tablets under 9 inches cut subtitles longer than 20 characters, so a 25-character
			// subtitle becomes its first 20 characters plus "...".
			if (gas.getScreenInches() < 9.0) {
				if (str.length() > 20) {
					str = str.substring(0, 20);
					str = str + "...";
				}

				headerTextTutorial.setText(str);
			} else {
				headerTextTutorial.setText(str);
			}
		} else {
			 // Phones keep only the first word, e.g. "Common Phrases" shows as "Common".
			 if(str.contains(" "))
			 {
				 str = str.substring(0,str.indexOf(" "));
			 }
	        headerTextTutorial.setText(str);
		}
		
		user_text = (TextView) findViewById(R.id.user_text);
		user_text.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		home = (ImageView) findViewById(R.id.home_imageView);
		// Home button: records the end time, pauses the countdown and asks whether to leave for
		// the module screen.
		home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Global.searchclick = false;
				gas.setStatemanage(1);
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date today = Calendar.getInstance().getTime();
				EndDateTime = df.format(today);
				// The end time is stored as soon as the button is tapped, before the user answers
				// the dialog.
				editor.putString(
						"endTime_" + Global.appid + "_"
								+ (gas.getTagIdModule() + 1) + "_"
								+ gas.getClickInnerCircleTagId() + "_"
								+ userKey, EndDateTime);
				editor.commit();
				
				// timerstart is set only when a Timer exists, and No restarts the countdown only
				// in that case, resuming from the seconds left.
				if (timer != null) {
					timer.cancel();
					timerstart = true;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(
						mActivity);
				builder.setMessage("Do you want to exit?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									
									public void onClick(DialogInterface dialog, int id) {
										Global.searchclick = false;
										if (gas.isTablet()) {
											startActivity(new Intent(
													"com.vellanex.arabicandroid.module"));
										} else {
											startActivity(new Intent(
													"com.vellanex.arabicandroid.module_slab"));
										}
										finish();
									}
								});

				builder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								if (timerstart) {
									callOnSixtysecond();
									timerstart = false;
								}
							}
						});
				builder.show();

			}
		});
		bigImageCirclell_module=(LinearLayout)findViewById(R.id.bigImageCirclell_module);
		// userKey must be read before the start-time key below, which ends with it.
		userKey=sharedPreferences.getString("user_key","");
		user_imageView=(ImageView)findViewById(R.id.user_imageView);
		 DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        Date today = Calendar.getInstance().getTime(); 
	        StartDateTime = df.format(today);          
	        // Start time for this module and chapter, formatted "yyyy-MM-dd HH:mm:ss", under the
	        // same key pattern the end time uses.
	        editor.putString("startTime_"+Global.appid+"_"+(gas.getTagIdModule() + 1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey,StartDateTime);            
			editor.commit(); 
		setting_imageView =(ImageView)findViewById(R.id.setting_imageView);
		user_imageView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						slide_me.toggleRightDrawer();
								
						}
				});
		
		// The avatar is stored per user as a Base64 string; when it is empty or does not decode to
		// a bitmap, the placeholder circle is shown instead and only the circle gets the drawer
		// listener.
		String previouslyEncodedImage = sharedPreferences.getString("image_data_"+userKey, "");		
		String name=TitleCase(sharedPreferences.getString("user_name_"+userKey, "User"));
		user_text.setText(name);
		if( !previouslyEncodedImage.equalsIgnoreCase("") ){
			 byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
			      Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			      if(bitmap !=null){
			    bigImageCirclell_module.setBackgroundResource(R.drawable.user_circle);
			    bigImageCirclell_module.setOnClickListener(userimagelistener);
			    user_imageView.setImageBitmap(getRoundedShape(bitmap));
			    user_imageView.setOnClickListener(userimagelistener);
			      }
			      else
			      {
			    	bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);  
			    	bigImageCirclell_module.setOnClickListener(userimagelistener);
			      }
			     }
			    else
			    {
			    	bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic); 
			    	bigImageCirclell_module.setOnClickListener(userimagelistener);
			    	}
		PercentageCalculation pc=new PercentageCalculation(mContext);
		pc.calculation();
		mTxvSeekBarValue=(TextView)findViewById(R.id.txvSeekBarValue);
		parent=(LinearLayout)findViewById(R.id.parent);
		parent_parent=(LinearLayout)findViewById(R.id.parent_parent);
		mylay=(LinearLayout)findViewById(R.id.mylay);
		 timeVartoShow=TIMEFORQUIZ;
		// The question count is taken after parseXml and also stored on the application object.
		totalPagesinquiz = Global.listQuizObj.size();
		gas.setTotalNumberOfQuiz(totalPagesinquiz);
		quizPlayArray = new int[totalPagesinquiz];
		timeText = (TextView) findViewById(R.id.timeText);
		msv = (ScrollView) findViewById(R.id.quizscroll);
		// quizinflate shows question 0 and starts its countdown; init then wires the drawer.
		quizinflate();
		init();
	}
	
	/**
	 * Every finish, including those from listeners and timer handlers, plays the same exit
	 * transition.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.animation, R.anim.animation2);
	}

	/**
	 * Loads the quiz XML named after the first quiz entry's html view, with ".xml" appended.
	 */
	void parseXml() {
		String xmlname = Global.winobj.appobj.get(gas.getTagIdModule())
				.getChepterlist().get(gas.getClickSubInnerCircleTagId() - 1)
				.getQuizlist().get(0).getQuizhtmlview() + ".xml";

		Log.d("xmlname", "xmlname" + xmlname);

		// The folder name is the package name with every "." and "@" removed by the regex, e.g.
		// "a.b.c" becomes "abc", followed by the subject key folder.
		String filename = Environment.getExternalStorageDirectory()
				+ File.separator
				+ mContext.getPackageName().replaceAll("[@.]*", "") + "/"
				+ gas.getSubjectkey() + "/" + xmlname;
		ParseLangauageXml parseobj = new ParseLangauageXml(mContext);
		
		parseobj.parseVocabPharseQuizXml(filename);
		
	}
	
	
	/**
	 * Uses a font file downloaded into the subject folder when it exists and the bundled asset
	 * font otherwise; called once per option row.
	 */
	Typeface ttffilename() {

		String filename = Environment.getExternalStorageDirectory()
				+ File.separator
				+ mContext.getPackageName().replaceAll("[@.]*", "") + "/"
				+ gas.getSubjectkey() + "/destfontsupport.ttf";

		Typeface t;
		if (new File(filename).exists()) {
			t = Typeface.createFromFile(filename);
			return t;
		} else {
			t = Typeface.createFromAsset(getAssets(),
					"fonts/forumregular.ttf");
			return t;

		}

	}
	/**
	 * Wires the settings drawer; it builds its own preferences and editor again over the same
	 * store name used in onCreate.
	 */
	void init() {
		sharedPreferences = new SecurePreferences(this,
				"sharedPreferences_"
						+ getPackageName());
		editor = sharedPreferences.edit();	
    	rate = (LinearLayout) findViewById(R.id.rate);
		rateingline = (LinearLayout) findViewById(R.id.ratingline);
		// The rating row and its divider are shown only when Global.market equals "google",
		// ignoring case.
		if(!Global.market.equalsIgnoreCase("google"))
		{
			rate.setVisibility(View.GONE);
			rateingline.setVisibility(View.GONE);
		}
		
		resetImage=(ImageButton)findViewById(R.id.resetImage);
		
		// Guests get no reset listener on the image, matching the dimmed reset row below.
		if(!sharedPreferences.getBoolean("GuestLogin", false))
		{
			resetImage.setOnClickListener(resetlistener);
		}
		
		trackImage=(LinearLayout)findViewById(R.id.trackImage);
		trackImage.setOnClickListener(tracklistener);	
		signinImage = (LinearLayout) findViewById(R.id.signinImage);
		signinImage.setOnClickListener(siginlistener);
		signoutImage = (LinearLayout) findViewById(R.id.signoutImage);
		signoutImage.setOnClickListener(signoutlistener);
		// Guests see sign-in only, signed-in users see sign-out only.
		if (sharedPreferences.getBoolean("GuestLogin", false)) {
			signinImage.setVisibility(View.VISIBLE);
			signoutImage.setVisibility(View.GONE);
		} else {
			signinImage.setVisibility(View.GONE);
			signoutImage.setVisibility(View.VISIBLE);

		}
		emailImage=(ImageButton)findViewById(R.id.emailImage);
		emailImage.setOnClickListener(emaillistener);
		
		rateitImage=(ImageButton)findViewById(R.id.rateitImage);
		rateitImage.setOnClickListener(ratinglistener);
		
		facebookImage=(ImageButton)findViewById(R.id.facebookImage);
		facebookImage.setOnClickListener(fblistener);
		
		emailtofriendImage=(ImageButton)findViewById(R.id.emailtofriendImage);
		emailtofriendImage.setOnClickListener(emailtofriendlistener);
		
		aboutusImage=(ImageButton)findViewById(R.id.aboutusImage);
		aboutusImage.setOnClickListener(aboutuslistener);
		
		disclaimerImage=(ImageButton)findViewById(R.id.disclaimerImage);
		disclaimerImage.setOnClickListener(disclaimerlistener);
		
		howtouseImage=(ImageButton)findViewById(R.id.howtouseImage);
		howtouseImage.setOnClickListener(htuselistener);
		
		helpImage=(ImageButton)findViewById(R.id.helpImage);
		helpImage.setOnClickListener(helpandsupportlistener);
		
		resetText=(TextView) findViewById(R.id.resetText);
		resetText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		shareText=(TextView) findViewById(R.id.shareText);
		shareText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		emailText=(TextView)findViewById(R.id.emailText);
		emailText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		rateitText=(TextView)findViewById(R.id.rateitText);
		rateitText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		facebookText=(TextView)findViewById(R.id.facebookText);
		facebookText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		youtubeText=(TextView)findViewById(R.id.youtubeText);
		youtubeText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		emailtofriendText=(TextView)findViewById(R.id.emailtofriendText);
		emailtofriendText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		aboutText=(TextView)findViewById(R.id.aboutText);
		aboutText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
	    aboutusText=(TextView)findViewById(R.id.aboutusText);
		aboutusText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		disclaimerText=(TextView)findViewById(R.id.disclaimerText);
		disclaimerText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		howtouseText=(TextView)findViewById(R.id.howtouseText);
		howtouseText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		helpText=(TextView)findViewById(R.id.helpText);
		helpText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		morefromwagmobText=(TextView)findViewById(R.id.morefromwagmobText);
		morefromwagmobText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		relateappsText=(TextView)findViewById(R.id.relateappsText);
		relateappsText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		reset=(RelativeLayout)findViewById(R.id.reset);
		if (sharedPreferences.getBoolean("GuestLogin", false)) {
			// Guests cannot reset: show the entry dimmed
			AlphaAnimation an = new AlphaAnimation(0.3f, 0.3f);
			an.setDuration(0);
			an.setFillAfter(true);
			reset.startAnimation(an);
		} else {
			reset.setOnClickListener(resetlistener);
		}
		
		fb = (LinearLayout) findViewById(R.id.likeit);
		fb.setOnClickListener(fblistener);
		youtube = (LinearLayout) findViewById(R.id.youtube);
		youtube.setOnClickListener(youtubelistner);
		email = (LinearLayout) findViewById(R.id.email);
		email.setOnClickListener(emaillistener);
		rating = (LinearLayout) findViewById(R.id.rate);
		rating.setOnClickListener(ratinglistener);
		htuse = (LinearLayout) findViewById(R.id.howtousesetting);
		htuse.setOnClickListener(htuselistener);
		Emailtofri=(LinearLayout)findViewById(R.id.emailtofriend);
		Emailtofri.setOnClickListener(emailtofriendlistener);
		aboutus=(LinearLayout)findViewById(R.id.aboutus);
		aboutus.setOnClickListener(aboutuslistener);
		disclaimer=(LinearLayout)findViewById(R.id.disclaimer);
		disclaimer.setOnClickListener(disclaimerlistener);
		helpandsupport=(LinearLayout)findViewById(R.id.helpandsupport);
		helpandsupport.setOnClickListener(helpandsupportlistener);
	}
	
	/**
	 * Capitalises the first letter of each space-separated word and lower-cases the rest, e.g.
	 * "jOHN smith" becomes "John Smith"; an empty string returns empty.
	 */
	private String TitleCase(String s) {
	    StringBuilder ret = new StringBuilder(s.length());
	    for (String word : s.split(" ")) {
	        if (!word.isEmpty()) {
	            ret.append(word.substring(0, 1).toUpperCase());
	            ret.append(word.substring(1).toLowerCase());
	        }
	        // A space is added after each word until the result is as long as the input, so "john
	        // smith" gets one space after "John" and none after "Smith", and a trailing space in
	        // the input is kept.
	        if (!(ret.length() == s.length()))
	            ret.append(" ");
	    }
	    return ret.toString();
	}

	/**
	 * Renders the question at currentQuestion: clears previous option rows, shows its text or
	 * image, adds one row per option and restarts the countdown.
	 */
	void quizinflate() {
		
		addlayouthere1 = (LinearLayout) findViewById(R.id.addlayouthere1);
		addlayouthere2 = (LinearLayout) findViewById(R.id.addlayouthere2);
		// Without this, rows from the previous question would stay above the new ones.
		addlayouthere2.removeAllViews();
		pagecount = (TextView) findViewById(R.id.pagecount);
		
		pagecount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		// Sets the counter as "1/5"; the callers that move to a later question overwrite it
		// afterwards as "Question 2 of 5".
		pagecount.setText((currentQuestion + 1) + "/" + totalPagesinquiz);
		permanenttext=(TextView)findViewById(R.id.permanenttext);
		
		permanenttext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		
		questiontext = (TextView) findViewById(R.id.questiontext);
		questiontext.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		
		framlayout=(FrameLayout)findViewById(R.id.framlayout);
		vdimage=(ImageView)findViewById(R.id.vdimage);
		progressloader1=(ProgressBar)findViewById(R.id.progressloader1);
		// In the visual dictionary category the question is an image loaded from the first server
		// link, and the text view is hidden.
		if(Global.categoryname.equalsIgnoreCase("visualdictionary"))
		{		
			
			framlayout.setVisibility(View.VISIBLE);
			questiontext.setVisibility(View.GONE);
			String imagename =  Global.listQuizObj.get(currentQuestion).getQuestionImage()+".png";
			GlobalApplicationClass.getInstance().setimagelanguage("http://"+ Global.serverlink.get(0).getImage()+"/"+imagename, vdimage, "grid", progressloader1, "no", imagename);
		}
		else
		{
			framlayout.setVisibility(View.GONE);
			questiontext.setVisibility(View.VISIBLE);
			questiontext.setText(Global.listQuizObj.get(currentQuestion)
					.getQuestionText2());
		}
				
		correctAns = Global.listQuizObj.get(currentQuestion).getCorrectoption();
		// One inflated row per option in the list, in order, so row i shows option i.
		for (int i = 0; i < Global.listQuizObj.get(currentQuestion).getOption().size(); i++) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view;

			if (gas.isTablet()) {

				view = inflater.inflate(R.layout.quizoption1,
						null);
			} else {
				view = inflater.inflate(R.layout.quizoption1_slab,
						null);
			}
		
			optionrel=(LinearLayout) view.findViewById(R.id.optionrel);
			// The tag is the option index read back by the touch listener in quizOrOptionTouch.
			optionrel.setTag(i);
		
			imgeview = (ImageView) view.findViewById(R.id.opimg);
			textview = (TextView) view.findViewById(R.id.option);
			textview.setTypeface(ttffilename());
			// Icons are looked up by name, so the row at index 2 shows drawable "a_3".
			int imageid = getResources().getIdentifier("a_" + (i + 1),
					"drawable", getPackageName());
			
			imgeview.setImageResource(imageid);
	
			textview.setText(Global.listQuizObj.get(currentQuestion).getOption()
					.get(i));

			addlayouthere2.addView(view);
		
			// The touch listener is attached only when online at this moment; offline, the row
			// stays inert and a toast is shown for that row.
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(mContext);
			if (!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) {
				quizOrOptionTouch();
				}else {
					Toast.makeText(mContext,getString(R.string.network_error), Toast.LENGTH_LONG).show();
				}
				
			
		}
		
		// Any running countdown is stopped before a new one starts for this question.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		callOnSixtysecond();

	}

	/**
	 * Restarts a countdown that onPause or the home button stopped; a new Timer is needed because
	 * a cancelled Timer cannot be scheduled again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("on restart", "restart");
		if (timerstart) {
			callOnSixtysecond();
			timerstart = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("on resume", "on resume");
	}

	/**
	 * Stops the countdown while the screen is hidden and marks it for onRestart, then publishes
	 * the correct-answer count.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null) {
			timer.cancel();
			timerstart = true;
		}
		gas.setTotalCurrectQuiz(totalCurrectAns);

		Log.d("on paush", "on paush");
	}


	/**
	 * Stops the countdown and asks whether to leave; Yes records the end time and returns to the
	 * outer circle screen.
	 */
	@Override
	public void onBackPressed() {
		if (timer != null) {
			timer.cancel();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(
				QuizLanguage.this);
		builder.setMessage("Do you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								DateFormat df = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss");
								Date today = Calendar.getInstance()
										.getTime();
								EndDateTime = df.format(today);
								editor.putString(
										"endTime_" + Global.appid
												+ "_"
												+ (gas.getTagIdModule() + 1)
												+ "_"
												+ gas.getClickInnerCircleTagId()
												+ "_" + userKey,
												EndDateTime);
								editor.commit();
								Global.searchclick = false;

								if (gas.isTablet()) {

									startActivity(new Intent(
											"com.vellanex.arabicandroid.halfCircleOuterActivity"));
								} else {
									startActivity(new Intent(
											"com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
								}

								finish();

							}
						});

		// No resumes the countdown from the seconds left, since timeVartoShow is not reset here.
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						callOnSixtysecond();
					}
				});
		builder.show();

	}

	/**
	 * Attaches the answer listener to optionrel, which quizinflate points at the row just
	 * inflated, so it must be called right after that row is set up; it also resets the
	 * per-question seconds.
	 */
	public void quizOrOptionTouch() {
		timeVartoShow=TIMEFORQUIZ;
		 optionrel.setOnTouchListener(new OnTouchListener() {
			 
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {

	            	// the tag holds the option index, matched against "a".."d"
	            	int id=(Integer) v.getTag();
	            	 // Only ACTION_UP acts; returning true consumes every event, ACTION_DOWN
	            	 // included, so the row receives the rest of the gesture.
	            	 int action = event.getAction();
	                 switch (action) {
	                 case MotionEvent.ACTION_DOWN:	                 
	                         break;
	                 case MotionEvent.ACTION_UP:
	             		
	                	 if (quizPlayArray[currentQuestion] == 0) {
	                		 // The answer stops the countdown, so a time-out can't also move on
	                		 // during the feedback. The next question starts a new one.
	                		 if (timer != null) {
	                			 timer.cancel();
	                			 timer = null;
	                			 timeStopOnsettingBtnHandle1.removeCallbacksAndMessages(null);
	                		 }
	                 		 Log.d("quizPlayArray[currentQuestion]", "true--------"+v.getTag()+"correctAns--"+correctAns+"---TotalOptionArray[id]---"+TotalOptionArray[id] );
	                            // Case-insensitive letter match: correct option "C" and a tap on
	                            // the row tagged 2 gives "c", a correct answer.
	                            if(correctAns.equalsIgnoreCase(TotalOptionArray[id]))
	                       {
								Log.d(" 11111111 quizPlayArray[currentQuestion]", "true");

								 totalCurrectAns++;
								Log.d("", "");
								
								 callAlertforCurrect();
							}

	                            
		                    else
		                    {
		                        callAlertForWrong();
						
		                    }

						// Marks the question as answered so further taps before the next question
						// are ignored.
						quizPlayArray[currentQuestion] = 1;
					}

	                         
	                         break;
	                 }

					return true;
	            }
	        });
	}

	/**
	 * Shows the correct-answer dialog and one second later advances to the next question or, after
	 * the last one, to the report card.
	 */
	public void callAlertforCurrect() {
		try{
			final Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			if (gas.isTablet()) {

				dialog.setContentView(R.layout.quiz_currect_without_description_dialog);
			} else {
				dialog.setContentView(R.layout.quiz_currect_without_description_dialog_slab);
			}
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			// Stored in fields and posted on a Handler made on the main thread, so run executes
			// there.
			handler1 = new Handler();
			runnable1=new Runnable() {
				
				
				@Override
				public void run() {
					dialog.dismiss();
					msv.fullScroll(ScrollView.FOCUS_UP);
					currentQuestion++;
					
					// With 5 questions, answering the fifth moves currentQuestion to 5, which
					// equals totalPagesinquiz and ends the quiz.
					if (totalPagesinquiz == currentQuestion) {
						gas.setStatemanage(1);
						if (gas.isTablet()) {
							mContext.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.reportcardlanguage"));
						} else {
							mContext.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.reportcardlanguage_slab"));
						}
						finish();
					} else {
					
						quizinflate();
						pagecount.setText("Question " + (currentQuestion+1) + " of "+ totalPagesinquiz);
						

					}
				}
			};
		    handler1.postDelayed(runnable1, 1000);
		    dialog.show();
		}
		 catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Same flow as callAlertforCurrect with the wrong-answer dialog and no exception handling.
	 */
	public void callAlertForWrong() {

		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (gas.isTablet()) {

			dialog.setContentView(R.layout.quiz_wrong_dialog_witout_discription);
		} else {
			dialog.setContentView(R.layout.quiz_wrong_dialog_witout_discription_slab);
		}
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		handler1 = new Handler();
		runnable1=new Runnable() {
			
			
			@Override
			public void run() {
				dialog.dismiss();
				msv.fullScroll(ScrollView.FOCUS_UP);
			currentQuestion++;
			if (totalPagesinquiz == currentQuestion) {

				gas.setStatemanage(1);
				if (gas.isTablet()) {
					mContext.startActivity(new Intent(
							"com.vellanex.arabicandroid.language.reportcardlanguage"));
				} else {
					mContext.startActivity(new Intent(
							"com.vellanex.arabicandroid.language.reportcardlanguage_slab"));
				}
				finish();
			} else {
				
				quizinflate();
				pagecount.setText("Question " + (currentQuestion+1) + " of "+ totalPagesinquiz);
				

			}
		}
	};
    handler1.postDelayed(runnable1, 1000);
	
		
	}
	/**
	 * Starts the per-question countdown when online; offline it returns to the outer circle screen
	 * instead.
	 */
	private void callOnSixtysecond() {
		try{
		NetworkStatus ns = new NetworkStatus();
		ns.getConnectivityStatusString(mContext);
		if (!gas.getNetworkStatus().equalsIgnoreCase(
				"Not connected to Internet")) {
			
		
		// A Handler made here is tied to the main thread's looper, so the timer thread's messages
		// update views and question state on the main thread.
		timeStopOnsettingBtnHandle1 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String aResponse = msg.getData().getString("isTimer");

				// "Yes" means the time for the current question has run out
				if (aResponse.equalsIgnoreCase("Yes")) {

					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					
					// A time-out leaves quizPlayArray at 0 for the skipped question and adds
					// nothing to the correct count.
					currentQuestion++;
					if (totalPagesinquiz == currentQuestion) {
						
						gas.setTotalNumberOfQuiz(totalPagesinquiz);
						gas.setStatemanage(1);
						
						if (gas.isTablet()) {
							mContext.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.reportcardlanguage"));
						} else {
							mContext.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.reportcardlanguage_slab"));
						}
						finish();
					} else {
						Log.e("currentQuestion", "currentQuestion call else "+currentQuestion);
						
						
						// Moving to the next question needs the network again; offline the quiz
						// ends at the outer circle screen.
						NetworkStatus ns = new NetworkStatus();
						ns.getConnectivityStatusString(mContext);
						if (!gas.getNetworkStatus().equalsIgnoreCase(
								"Not connected to Internet")) {
							quizinflate();
							pagecount.setText("Question " + (currentQuestion+1) + " of "+ totalPagesinquiz);
						} else {
							gas.setStatemanage(1);
							
							if (gas.isTablet()) {
								mContext.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivity"));
							} else {
								mContext.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
							}
							finish();

						}
					}

				} else {
					// Shows the seconds left, then counts down by one.
					timeText.setText(String.valueOf(timeVartoShow));
				timeVartoShow--;
				}
			}
		};

		// First tick at once, then every 1000 ms at a fixed rate.
		int delay = 0; 
		int period = 1000; 
		// A countdown still running (restarted by onRestart behind the exit dialog) is replaced.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {

			public void run() {
				// Starting from 60, ticks at 0 s to 59 s show 60 down to 1 and the handler drops
				// the value to 0, so the tick at about 60 s sends "Yes".
				if (timeVartoShow < 1) {
					Log.e("Robin", "In timer1 if ");
					Message m1 = new Message();
					Bundle bundle1 = new Bundle();
					bundle1.putString("isTimer", "Yes");
					m1.setData(bundle1);
					timeStopOnsettingBtnHandle1.sendMessage(m1);

					// Reset on the timer thread right after sending "Yes", so the next question
					// starts from the full time.
					timeVartoShow = TIMEFORQUIZ;
				} else {
					Log.e("Robin", "In timer1 else");
					Message m1 = new Message();
					Bundle bundle1 = new Bundle();
					bundle1.putString("isTimer", "No");
					m1.setData(bundle1);
					timeStopOnsettingBtnHandle1.sendMessage(m1);
			
				}

			}

		}, delay, period);
	
		
		} else {
			// Offline when the countdown should start: the quiz closes and the network error toast
			// is shown.
			gas.setStatemanage(1);
			
			if (gas.isTablet()) {
				mContext.startActivity(new Intent(
						"com.vellanex.arabicandroid.halfCircleOuterActivity"));
			} else {
				mContext.startActivity(new Intent(
						"com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
			}
			finish();
			Toast.makeText(mContext,
					getString(R.string.network_error),
					Toast.LENGTH_LONG).show();
			

		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Avatar size in pixels: tablets under 9 inches get 120, larger tablets 55, phones 60.
	 */
	int targetWidth, targetHeight;
	/**
	 * Draws the given bitmap scaled into a square of the target size and clipped to a rounded
	 * mask.
	 */
	public Bitmap getRoundedShape(Bitmap bitmap) {
		if (gas.isTablet()) {
			if (gas.getScreenInches() < 9.0) {
				targetWidth = 120;
				targetHeight = 120;
			} else {
				targetWidth = 55;
				targetHeight = 55;
			}

		} else {
			targetWidth = 60;
			targetHeight = 60;

		}
		android.graphics.Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
				conf);
		Canvas canvas = new Canvas(targetBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, targetWidth, targetHeight);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// The corner radii of 150 are larger than any of the target sides, so the mask is fully
		// rounded.
		canvas.drawRoundRect(rectF, 150, 150, paint);
		// SRC_IN keeps the source bitmap's pixels only where the opaque mask was drawn and leaves
		// the rest transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Bitmap sourceBitmap = bitmap;
		// The whole source rectangle is scaled into the target rect, so any source size fits.
		canvas.drawBitmap(
				sourceBitmap,
				new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap
						.getHeight()), rect, paint);

		return targetBitmap;
	}
	/**
	 * Asks for confirmation before wiping the user's progress; No only dismisses the dialog.
	 */
	public void ShowDialogForReset()
	{
		try{
		AlertDialog.Builder BuilderObj = new AlertDialog.Builder(mContext);

		BuilderObj.setCancelable(true);
		BuilderObj.setTitle(getString(R.string.resetDialogTitle));
		BuilderObj.setMessage(getString(R.string.resetDialogMessage));
		BuilderObj.setInverseBackgroundForced(true);
		
		BuilderObj.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					
						// Yes clears the progress, flags the change as "reset" for
						// UpdatedSynkString, finishes, and opens either the combo screen or the
						// module screen depending on Global.comboornot.
						gas.setStatemanage(1);
						reset();
						gas.setUpdateOrReset("reset");
						UpdatedSynkString updatedSynkString=new UpdatedSynkString(mContext);
						updatedSynkString.UpdatedSynkStringCall();
						finish();
						if(Global.comboornot)
						{
							if(gas.isTablet()) {
								startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity"));
							}
							else
							{
								startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
							}
						}
						else
						{
							
							if (gas.isTablet()) {
								
								startActivity(new Intent("com.vellanex.arabicandroid.module"));
							}
							else
							{
								startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
							}	
						}

						
					}
				});

		BuilderObj.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				});

		BuilderObj.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Clears every chapter's completion flags, counts, times and resume point for this user, then
	 * each module's percentage, then the progress string.
	 */
	void reset() {

		for (int x = 1; x <= gas.getTotalModule(); x++) {

			// The chapter count per module comes from "subchepterlength_..." and defaults to 0, so
			// a module with no stored length resets no chapters; modules with lengths 3 and 0 give
			// three chapter resets and two module writes.
			for (int y = 1; y <= sharedPreferences.getInt("subchepterlength_" + gas.getSubjectkey() + "_" + x + "_" + userKey + "_", 0); y++) {

				PercentageCalculation.resetDoneFlags(sharedPreferences, editor, gas.getSubjectkey(), x, y, userKey);


				
				
				
				
			
				
				editor.putInt(
						"totalquestioncount_" + Global.appid + "_" + x
								+ "_" + y + "_" + userKey, 0);
				editor.putInt(
						"correctquestioncount_" + Global.appid + "_" + x
						+ "_" + y + "_" + userKey, 0);
				// Times are reset to the fixed text "0000-00-00 00:00:00", which keeps the stored
				// "yyyy-MM-dd HH:mm:ss" shape.
				editor.putString("startTime_"+ Global.appid + "_" + x+ "_" + y + "_"+ userKey, "0000-00-00 00:00:00");
				editor.putString("endTime_"+ Global.appid + "_" + x+ "_" + y + "_"+ userKey, "0000-00-00 00:00:00");
				editor.putString("CurrentResume_"+ Global.appid + "_" + x+ "_" + y + "_"+ userKey, "");
				
			}

			// Committed once per module after its chapter loop, and once more after the progress
			// string.
			editor.putFloat("modulePercentage_" + gas.getSubjectkey() + "_" + x
					+ "_" + userKey, 0);
			editor.commit();
		}

		editor.putString(
				"ResultProgressString_" + userKey,
				"");
		editor.commit();
	
	}
	/**
	 * Keeps link navigation inside the same WebView by loading the URL there and returning true.
	 */
	private class MyWebViewClient extends WebViewClient
	{
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) 
	    {
	        view.loadUrl(url);
	        return true;
	    }
	}

}
