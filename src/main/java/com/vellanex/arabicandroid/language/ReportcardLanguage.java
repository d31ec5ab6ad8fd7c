/*
 * Shows the report card at the end of a language quiz. It scores the quiz held in the application
 * object, marks the quiz passed or failed, and offers a retake, navigation and a right-side
 * settings drawer. onCreate picks a layout by device size, fills the header and the user badge,
 * and writes a start time. It then scores the quiz; on a pass it commits a done flag and runs the
 * progress calculation, and finally it calls init to wire the drawer. onWindowFocusChanged later
 * sizes the progress bar from a stored percentage once the layout has a width. Preferences go
 * through one SecurePreferences store, most keys end in the user key read in onCreate, and leaving
 * through home, tracking, sign-out or back first stamps a matching end time.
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
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReportcardLanguage extends Activity {
	private Activity mActivity;
	private SharedPreferences sharedPreferences;
	String EndDateTime, StartDateTime, input;
	SharedPreferences.Editor editor;
	public TextView textviewdescription, textView_pass_fail, textView_answer_currect,
			textView_per_currect;
	public ImageView btnContinue;
	public ImageView btnShareFail;
	public ImageView btnSharePass;
	public LinearLayout currect_ans_ll, currect_per_ll, failpass_ll;
	ImageButton star5, star4, star3, star2, star1, mayblater;
	int percentage;
	Context mContext;
	LinearLayout parent;
	TextView mTxvSeekBarValue;
	private TextView aboutText;
	private LinearLayout helpandsupport;
	private TextView disclaimerText;
	private LinearLayout disclaimer;
	private LinearLayout aboutus;
	private TextView youtubeText;
	private LinearLayout youtube;
	private LinearLayout rating;
	private TextView rateitText;
	private TextView shareText;
	private LinearLayout email;
	private ImageButton emailImage;
	private TextView emailText;
	private TextView emailtofriendText;
	private ImageButton emailtofriendImage;
	private LinearLayout Emailtofri;
	private LinearLayout htuse;
	private ImageButton aboutusImage;
	private ImageButton disclaimerImage;
	private ImageButton resetImage;
	private ImageButton rateitImage;
	private ImageButton facebookImage;
	private ImageButton helpImage;
	private ImageButton howtouseImage;
	private TextView morefromwagmobText;
	private Dialog dlg;
	private LinearLayout fb;
	private GlobalApplicationClass gas;
	private String str;
	int width;
	LinearLayout parent_parent;
	LinearLayout mylay;
	LinearLayout rateingline;
	private TextView relateappsText;
	LinearLayout rate;
	RelativeLayout reset;
	LinearLayout trackImage;
	int targetWidth, targetHeight;
	LinearLayout signinImage, signoutImage;
	String userKey;
	ImageView user_imageView;
	TextView user_text;
	private TextView resetText;
	private TextView howtouseText;
	SimpleSideDrawer slide_me;
	ImageView setting_imageView, next_imageView_tutorial,
			setting_imageView_tutorial, home_imageView_tutorial, signout,
			tracking_module, track, user_setting, home;
	TextView headerTextTutorial;
	private LinearLayout bigImageCirclell_module;

	/**
	 * Shared by the avatar circle and the avatar image, so tapping either one opens or closes the
	 * right-hand settings drawer that onCreate attaches.
	 */
	OnClickListener userimagelistener = new OnClickListener() {
		public void onClick(View v) {
			slide_me.toggleRightDrawer();
		}
	};
	/**
	 * Depends on onCreate having already assigned gas, sharedPreferences, parent, mylay,
	 * parent_parent and mTxvSeekBarValue; it is called only after the window is shown, so those
	 * fields are set by then.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.e("", "in onWindowFocusChanged ");
		Log.i("Global.tab Height..: "
				+ sharedPreferences.getInt(
						"totalmodulepercentagewithalltask_" + userKey, 0) + " "
				+ parent.getMeasuredHeight(),
				"Global.tab Width..: " + parent.getMeasuredWidth() + " "
						+ parent.getWidth());
		
		width = parent.getWidth();
		// The bar width is read here and not in onCreate because parent has no measured width
		// until layout has run. This can fire on every focus change, so the sizing below must give
		// the same result each time. Bar width is the stored percentage share of parent. Example:
		// width 600 and percentage = 45 give 270 px on a phone, and (595 * 45) / 100 = 267 px on a tablet,
		// where integer division drops the fraction.
		percentage = sharedPreferences.getInt("totalmodulepercentagewithalltask_"+gas.getSubjectkey()+"_" + userKey, 0);
		// The label shows the raw stored value, such as "45%". With no stored value the default 0
		// gives "0%" and a bar width of (600 * 0) / 100 = 0.
		mTxvSeekBarValue.setText(percentage + "%");
		if(gas.isTablet()){
			mylay.setLayoutParams(new LinearLayout.LayoutParams(((width-5) * percentage) / 100,
					LayoutParams.WRAP_CONTENT));
		}else{
		mylay.setLayoutParams(new LinearLayout.LayoutParams((width * percentage) / 100,
				LayoutParams.WRAP_CONTENT));
		}
		mylay.invalidate();
		// The outer container decides how much room the percentage label gets. On tablets it wraps
		// its content at any percentage. On phones below 15 it also wraps its content, so a tiny
		// bar does not squeeze the label; from 15 up it matches the bar. Example: width 600 gives
		// wrap-content at 10, and 600 * 40 / 100 = 240 px at 40.
		if(gas.isTablet()){
		if(percentage<4){
			parent_parent
					.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		else{
			parent_parent
			.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		}else{
			if(percentage<15){
				parent_parent
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			else{
				parent_parent
				.setLayoutParams(new LinearLayout.LayoutParams((width * percentage) / 100,
						LayoutParams.WRAP_CONTENT));
			}
		}
		parent_parent.invalidate();

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle icicle) {
		// The order matters: the layout must be set before any findViewById, the preference store
		// must exist before userKey is read, and userKey must be read before the start time key is
		// built.
		super.onCreate(icicle);
		// The cast succeeds only when the manifest names GlobalApplicationClass as the application
		// class; otherwise it throws ClassCastException.
		gas = (GlobalApplicationClass) getApplicationContext();

		slide_me = new SimpleSideDrawer(this);
		// Tablets under 8 inches get the small-tablet layout, larger tablets get the default one,
		// and phones get the slab layout. Every branch uses the same drawer layout, so the drawer
		// ids looked up in init exist in each case.
		if (gas.isTablet()) {
			if (gas.getScreenInches() < 8.0) {
				setContentView(R.layout.quiz_reportcard_layout_small_tab);
			}else{
				setContentView(R.layout.quiz_reportcard_layout);
			}
			slide_me.setRightBehindContentView(R.layout.left_menu_slab);
		}else{
			setContentView(R.layout.quiz_reportcard_layout_slab);
			slide_me.setRightBehindContentView(R.layout.left_menu_slab);
		}

		mContext = this;
		mActivity = this;
		// The preferences file is named after the package. init opens the same file again, so
		// reads and writes from both places land in one store.
		sharedPreferences = new SecurePreferences(this,
				"sharedPreferences_" + getPackageName());
		editor = sharedPreferences.edit();

		headerTextTutorial = (TextView) findViewById(R.id.headerTextTutorial);
		headerTextTutorial.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		// Chapter tag IDs count from 1, hence the minus one. Both positions must exist in
		// Global.winobj, or the get calls throw IndexOutOfBoundsException.
		str = Global.winobj.appobj.get(gas.getTagIdModule())
				.getChepterlist()
				.get(gas.getClickSubInnerCircleTagId() - 1)
				.getSubtitle();
		// On tablets under 9 inches, subtitles longer than 20 characters are cut to their first 20
		// and "..." is added, so a 25-character title shows as 23 characters. Larger tablets show
		// the full text.
		if(gas.isTablet()){
		if(gas.getScreenInches()<9.0){
			if (str.length() > 20) {
				str = str.substring(0, 20);
				str += "...";
			}
			headerTextTutorial.setText(str);
		}else{
			headerTextTutorial.setText(str);
		}
			
		}else{
			// Phones keep only the text before the first space, so "Basic Greetings Part 1" shows
			// as "Basic". A subtitle with no space is shown whole.
			if (str.contains(" ")) {
				str = str.substring(0, str.indexOf(" "));
			}
			headerTextTutorial.setText(str);
		}
		user_text = (TextView) findViewById(R.id.user_text);
		user_text.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		home = (ImageView) findViewById(R.id.home_imageView);
		// Stamps the end time under the same key that onCreate used for the start time, clears the
		// search flag and opens the module screen. The target screen depends only on the device
		// type. The activity finishes after that.
		home.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				Global.searchclick = false;
				gas.setStatemanage(1);
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date today = Calendar.getInstance().getTime();
				EndDateTime = df.format(today);
				editor.putString("endTime_" + Global.appid + "_"
						+ (gas.getTagIdModule() + 1) + "_"
						+ gas.getClickInnerCircleTagId() + "_" + userKey,
						EndDateTime);
				editor.commit();
				if (Global.comboornot) {
					if (gas.isTablet()) {
						startActivity(new Intent("com.vellanex.arabicandroid.module"));
					}else{
						startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
					}
				} else {
					if (gas.isTablet()) {
						startActivity(new Intent("com.vellanex.arabicandroid.module"));
					}else{
						startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
					}
				}
				finish();
			}
		});

		bigImageCirclell_module = (LinearLayout) findViewById(R.id.bigImageCirclell_module);

		// Read here, before the start time below, because that key and most later keys end with
		// it. The field keeps this value for the life of the activity, even after sign-out clears
		// the stored copy.
		userKey = sharedPreferences.getString("user_key", "");

		user_imageView = (ImageView) findViewById(R.id.user_imageView);
		
		// The time uses the pattern year-month-day then 24-hour time. The key joins the app id,
		// the module tag plus one and the inner circle id: module tag 2 and inner circle 4 give
		// "startTime_<appid>_3_4_<user key>".
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date today = Calendar.getInstance().getTime();
		StartDateTime = df.format(today);
		editor.putString("startTime_" + Global.appid + "_"
				+ (gas.getTagIdModule() + 1) + "_"
				+ gas.getClickInnerCircleTagId() + "_" + userKey, StartDateTime);
		editor.commit();

		setting_imageView = (ImageView) findViewById(R.id.setting_imageView);

		user_imageView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				slide_me.toggleRightDrawer();
			}
		});

		// The avatar is stored as Base64 text, and an empty string means no photo. The name
		// defaults to "User" and is title-cased before display.
		String previouslyEncodedImage = sharedPreferences.getString(
				"image_data_" + userKey, "");
		String name = TitleCase(sharedPreferences.getString("user_name_"
				+ userKey, "User"));
		user_text.setText(name);

		// BitmapFactory.decodeByteArray returns null for bytes that are not an image. That case
		// falls back to the placeholder circle, the same as a missing photo.
		if (!previouslyEncodedImage.equalsIgnoreCase("")) {

			byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

			if (bitmap != null) {
				bigImageCirclell_module
						.setBackgroundResource(R.drawable.user_circle);
				bigImageCirclell_module.setOnClickListener(userimagelistener);
				user_imageView.setImageBitmap(getRoundedShape(bitmap));
				user_imageView.setOnClickListener(userimagelistener);
			} else {
				bigImageCirclell_module
						.setBackgroundResource(R.drawable.user_circlepic);
				bigImageCirclell_module.setOnClickListener(userimagelistener);
			}
		} else {
			bigImageCirclell_module
					.setBackgroundResource(R.drawable.user_circlepic);
			bigImageCirclell_module.setOnClickListener(userimagelistener);
		}

		// The bar views are only looked up here; they get their sizes in onWindowFocusChanged,
		// once parent has been measured.
		mTxvSeekBarValue = (TextView) findViewById(R.id.txvSeekBarValue);
		parent = (LinearLayout) findViewById(R.id.parent);
		parent_parent = (LinearLayout) findViewById(R.id.parent_parent);
		mylay = (LinearLayout) findViewById(R.id.mylay);

		textviewdescription = (TextView) findViewById(R.id.textView_per_currect1);
		textView_pass_fail = (TextView) findViewById(R.id.textView_pass_fail);
		textView_answer_currect = (TextView) findViewById(R.id.textView_answer_currect);
		textView_per_currect = (TextView) findViewById(R.id.textView_per_currect);

		btnContinue = (ImageView) findViewById(R.id.btnContinue);
		failpass_ll = (LinearLayout) findViewById(R.id.failpass_ll);
		currect_ans_ll = (LinearLayout) findViewById(R.id.currect_ans_ll);
		currect_per_ll = (LinearLayout) findViewById(R.id.currect_per_ll);

		// 80% of the questions must be answered correctly to pass
		float forPass = gas.getTotalNumberOfQuiz()
				* 80 / (float) 100;

		textView_answer_currect.setText(getString(R.string.strScoreCorrectTotal)+"       "
				+ gas.getTotalCurrectQuiz()
				+ "/"
				+ gas.getTotalNumberOfQuiz());

		// The cast to float avoids integer division, and the result is rounded only for display.
		// Example: 7 correct of 9 gives 77.78, shown as 78%.
		float percent = (gas.getTotalCurrectQuiz()
				* (float) 100 / (float) gas.getTotalNumberOfQuiz());
		textView_per_currect.setText(getString(R.string.strPercentageCorrect)+"       " + Math.round(percent) + "%");

		// The count is compared with the float threshold, so a fractional threshold means the next
		// whole number is needed. With 9 questions forPass is 7.2 and 8 correct are needed; with
		// 10 it is exactly 8.0, and 8 correct pass.
		if (gas.getTotalCurrectQuiz() >= forPass) {
			/* pass */
			textView_pass_fail.setText(getString(R.string.strPass));
			// A pass paints all three result rows with the pass style and shows the pass
			// description.
			failpass_ll.setBackgroundResource(R.drawable.style_reportcard_failpass);
			currect_ans_ll.setBackgroundResource(R.drawable.style_reportcard_failpass);
			currect_per_ll.setBackgroundResource(R.drawable.style_reportcard_failpass);
			textviewdescription.setText(getString(R.string.pass_report_text));
			btnContinue.setVisibility(View.INVISIBLE);
			btnContinue.setOnClickListener(retakelistiner);

			// The share buttons are looked up only in the pass branch, so both fields stay null
			// after a fail.
			btnShareFail = (ImageView) findViewById(R.id.btnShareFail);
			btnSharePass = (ImageView) findViewById(R.id.btnSharePass);

			btnShareFail.setVisibility(View.GONE);
			btnSharePass.setVisibility(View.VISIBLE);

			// With submodules, the done flag key also holds the module tag plus one. Example:
			// subject S, module tag 0, sub circle 2, inner circle 3 gives
			// "InnerCircleQuizDoneOrNot_S_1_2_3_<user key>". Without submodules the same values
			// give "InnerCircleQuizDoneOrNot_S_2_3_<user key>".
			if (gas.isSubmoduleyesornot()) {
				editor.putBoolean(
						"InnerCircleQuizDoneOrNot_" + gas.getSubjectkey() +"_" + (gas.getTagIdModule() + 1)
								+ "_" + gas.getClickSubInnerCircleTagId()
								+ "_" + gas.getClickInnerCircleTagId() + "_"
								+ userKey, true);
				editor.commit();
			} else {
				editor.putBoolean(
						"InnerCircleQuizDoneOrNot_" + gas.getSubjectkey() +"_"
								+ gas.getClickSubInnerCircleTagId() + "_"
								+ gas.getClickInnerCircleTagId() + "_"
								+ userKey, true);
				editor.commit();
			}
			// Leaves the result type name and a send flag in shared state for code elsewhere to
			// read.
			gas.setSubtitle("QuizLanguage");
			Global.senddata = 1;
			// After a search the current task id is kept. Otherwise it is taken from the task list
			// at the inner circle position, which again counts from 1.
			if (!Global.searchclick) {
				gas.setTaskid(gas.getTaskidlist().get(
						gas.getClickInnerCircleTagId() - 1));
			}
			// The progress calculation runs only after the done flag has been committed above.
			PercentageCalculation pc = new PercentageCalculation(mContext);
			pc.calculation();

		} else {
			/* fail */
			textView_pass_fail.setText(getString(R.string.strFail));
			// A fail paints the rows with the red style and shows the retake button. No done flag
			// is written and no progress is recalculated.
			failpass_ll.setBackgroundResource(R.drawable.style_reportcard_failpass_red);
			currect_ans_ll.setBackgroundResource(R.drawable.style_reportcard_failpass_red);
			currect_per_ll.setBackgroundResource(R.drawable.style_reportcard_failpass_red);
			textviewdescription.setText(getString(R.string.fail_report_text));
			btnContinue.setVisibility(View.VISIBLE);
			btnContinue.setOnClickListener(retakelistiner);
		}

		// Drawer wiring runs last, after the result is known. It does not depend on pass or fail.
		init();
	}

	/**
	 * Checks the network before a retake. The status text held by the application object is
	 * compared, ignoring case, with "Not connected to Internet"; any other text counts as
	 * connected. On success the quiz screen for this device type opens and this screen closes;
	 * otherwise a toast appears and the user stays here.
	 */
	OnClickListener retakelistiner = new OnClickListener() {
		public void onClick(View v) {
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(mContext);
			if (!(gas.getNetworkStatus())
					.equalsIgnoreCase("Not connected to Internet")) {
				gas.setStatemanage(1);
				
				if (gas.isTablet()) {
					startActivity(new Intent("com.vellanex.arabicandroid.language.quizlanguage"));
				}else{
					startActivity(new Intent("com.vellanex.arabicandroid.language.quizlanguage_slab"));
				}
				finish();
			} else {
				Toast.makeText(mContext,
						getString(R.string.network_error),
						Toast.LENGTH_LONG).show();
			}

		}
	};

	/**
	 * Every exit that calls finish, including the listeners and onBackPressed, plays this
	 * animation pair instead of the default transition.
	 */
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.animation, R.anim.animation2);
	}

	/**
	 * Wires every button and row in the settings drawer and sets its fonts. It runs once, at the
	 * end of onCreate.
	 */
	void init() {
		// Opens the same named store as onCreate, so the editor used by later listeners writes to
		// the same file.
		sharedPreferences = new SecurePreferences(this,
				"sharedPreferences_" + getPackageName());
		editor = sharedPreferences.edit();

		rate = (LinearLayout) findViewById(R.id.rate);
		rateingline = (LinearLayout) findViewById(R.id.ratingline);
		// The rate row and its divider are hidden whenever Global.market holds any value other
		// than the one checked here, compared ignoring case.
		if (!Global.market.equalsIgnoreCase("google")) {
			rate.setVisibility(View.GONE);
			rateingline.setVisibility(View.GONE);
		}

		resetImage = (ImageButton) findViewById(R.id.resetImage);
		// Guests get no reset action on the icon. The row is dimmed further down.
		if (!sharedPreferences.getBoolean("GuestLogin", false)) {
			resetImage.setOnClickListener(resetlistener);
		}
		trackImage = (LinearLayout) findViewById(R.id.trackImage);
		
		trackImage.setOnClickListener(tracklistener);

		signinImage = (LinearLayout) findViewById(R.id.signinImage);
		signinImage.setOnClickListener(siginlistener);
		signoutImage = (LinearLayout) findViewById(R.id.signoutImage);
		signoutImage.setOnClickListener(signoutlistener);

		// Exactly one of sign-in and sign-out is visible: sign-in for a guest, sign-out for a
		// signed-in user.
		if (sharedPreferences.getBoolean("GuestLogin", false)) {
			signinImage.setVisibility(View.VISIBLE);
			signoutImage.setVisibility(View.GONE);
		} else {
			signinImage.setVisibility(View.GONE);
			signoutImage.setVisibility(View.VISIBLE);
		}
		emailImage = (ImageButton) findViewById(R.id.emailImage);
		emailImage.setOnClickListener(emaillistener);
		rateitImage = (ImageButton) findViewById(R.id.rateitImage);
		rateitImage.setOnClickListener(ratinglistener);
		facebookImage = (ImageButton) findViewById(R.id.facebookImage);
		facebookImage.setOnClickListener(fblistener);
		emailtofriendImage = (ImageButton) findViewById(R.id.emailtofriendImage);
		emailtofriendImage.setOnClickListener(emailtofriendlistener);
		aboutusImage = (ImageButton) findViewById(R.id.aboutusImage);
		aboutusImage.setOnClickListener(aboutuslistener);
		disclaimerImage = (ImageButton) findViewById(R.id.disclaimerImage);
		disclaimerImage.setOnClickListener(disclaimerlistener);
		howtouseImage = (ImageButton) findViewById(R.id.howtouseImage);
		howtouseImage.setOnClickListener(htuselistener);
		helpImage = (ImageButton) findViewById(R.id.helpImage);
		helpImage.setOnClickListener(helpandsupportlistener);

		resetText = (TextView) findViewById(R.id.resetText);
		resetText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		shareText = (TextView) findViewById(R.id.shareText);
		shareText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		emailText = (TextView) findViewById(R.id.emailText);
		emailText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		rateitText = (TextView) findViewById(R.id.rateitText);
		rateitText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		facebookText = (TextView) findViewById(R.id.facebookText);
		facebookText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		youtubeText = (TextView) findViewById(R.id.youtubeText);
		youtubeText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		emailtofriendText = (TextView) findViewById(R.id.emailtofriendText);
		emailtofriendText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		aboutText = (TextView) findViewById(R.id.aboutText);
		aboutText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		aboutusText = (TextView) findViewById(R.id.aboutusText);
		aboutusText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		disclaimerText = (TextView) findViewById(R.id.disclaimerText);
		disclaimerText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		howtouseText = (TextView) findViewById(R.id.howtouseText);
		howtouseText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		helpText = (TextView) findViewById(R.id.helpText);
		helpText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		morefromwagmobText = (TextView) findViewById(R.id.morefromwagmobText);
		morefromwagmobText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		relateappsText = (TextView) findViewById(R.id.relateappsText);
		relateappsText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		reset = (RelativeLayout) findViewById(R.id.reset);
		if (sharedPreferences.getBoolean("GuestLogin", false)) {
			// A zero-length animation with fill-after keeps the row at 30 percent opacity. Only
			// the non-guest branch adds a click listener, so for guests the row is dimmed and also
			// does nothing.
			AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
			alpha.setDuration(0); // Make animation instant
			alpha.setFillAfter(true); // Tell it to persist after the animation
										// ends
			reset.startAnimation(alpha);
		} else {
			reset.setOnClickListener(resetlistener);
		}

		// Each drawer row and its icon share one listener, so tapping either one does the same
		// thing.
		fb = (LinearLayout) findViewById(R.id.likeit);
		fb.setOnClickListener(fblistener);
		youtube = (LinearLayout) findViewById(R.id.youtube);
		youtube.setOnClickListener(youtubelistner);
		email = (LinearLayout) findViewById(R.id.email);
		email.setOnClickListener(emaillistener);
		// This is the same view as the rate field above, looked up again under a second name.
		rating = (LinearLayout) findViewById(R.id.rate);
		rating.setOnClickListener(ratinglistener);

		htuse = (LinearLayout) findViewById(R.id.howtousesetting);
		htuse.setOnClickListener(htuselistener);
		Emailtofri = (LinearLayout) findViewById(R.id.emailtofriend);
		Emailtofri.setOnClickListener(emailtofriendlistener);
		aboutus = (LinearLayout) findViewById(R.id.aboutus);
		aboutus.setOnClickListener(aboutuslistener);
		disclaimer = (LinearLayout) findViewById(R.id.disclaimer);
		disclaimer.setOnClickListener(disclaimerlistener);
		helpandsupport = (LinearLayout) findViewById(R.id.helpandsupport);
		helpandsupport.setOnClickListener(helpandsupportlistener);

	}

	/**
	 * Only opens the confirm dialog; nothing is cleared until the user picks Yes there.
	 */
	OnClickListener resetlistener = new OnClickListener() {

		public void onClick(View v) {

			ShowDialogForReset();

		}

	};

	/**
	 * Opens the link from the string resource. resolveActivity is checked first, so a device with
	 * no handler shows a toast instead of throwing ActivityNotFoundException.
	 */
	OnClickListener youtubelistner = new OnClickListener() {

		public void onClick(View v) {

			System.gc();
			Log.i("call inside", "listnere");
			String url = (String) getText(R.string.YOUTUBE_LINK);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			if (i.resolveActivity(getPackageManager()) != null) {
				startActivity(i);
			} else {
				Toast.makeText(mContext, R.string.app_not_available,
						Toast.LENGTH_LONG).show();
			}

		}

	};
	/**
	 * Stores this screen's name in the application object and stamps the end time, then opens the
	 * tracker for this device type and finishes.
	 */
	OnClickListener tracklistener = new OnClickListener() {

		public void onClick(View v) {
			gas.setClassNameComeFrom("ReportcardLanguage");
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date today = Calendar.getInstance().getTime();
			EndDateTime = df.format(today);
			editor.putString("endTime_" + Global.appid + "_"
					+ (gas.getTagIdModule() + 1) + "_"
					+ gas.getClickInnerCircleTagId() + "_" + userKey,
					EndDateTime);
			editor.commit();
			gas.setStatemanage(1);
			if (gas.isTablet()) {
				startActivity(new Intent("com.vellanex.arabicandroid.moduletraker"));
			}else{
				startActivity(new Intent("com.vellanex.arabicandroid.moduletraker_slab"));
			}
			finish();
		}

	};

	/**
	 * Clears the guest flag, the stored user key and the login-type flag before opening a sign-in
	 * screen. On tablets the screen depends on buildName, whose default equals the compared value,
	 * so a missing entry opens the login screen. Phones always open the combined create-account
	 * screen.
	 */
	OnClickListener siginlistener = new OnClickListener() {

		public void onClick(View v) {

			gas.setClassNameComeFrom("ReportcardLanguage");
			editor.putBoolean("GuestLogin", false);
			editor.putString("user_key", "");
			editor.putBoolean("GooglePlusLogin", false);
			editor.commit();

			gas.setStatemanage(1);
			if (gas.isTablet()) {
				if (sharedPreferences.getString("buildName", "GLB")
						.equalsIgnoreCase("GLB")) {
					startActivity(new Intent("com.vellanex.arabicandroid.loginActivity"));
				} else {
					startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity"));
				}
			} else {

				startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
			}
			finish();
		}

	};

	/**
	 * Stamps the end time using the userKey field, then clears the stored user key. The field
	 * itself is not changed, so any later key built in this instance still uses the old user.
	 */
	OnClickListener signoutlistener = new OnClickListener() {
		public void onClick(View v) {
			gas.setStatemanage(1);

			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date today = Calendar.getInstance().getTime();
			EndDateTime = df.format(today);
			editor.putString("endTime_" + Global.appid + "_"
					+ (gas.getTagIdModule() + 1) + "_"
					+ gas.getClickInnerCircleTagId() + "_" + userKey,
					EndDateTime);
			editor.commit();

			editor.putString("user_key", "");
			editor.commit();
			// Extra sign-out work runs only when the login-type flag is set, and the flag is
			// cleared afterwards, so a second sign-out skips this step.
			if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {
				NetworkStatus ns = new NetworkStatus();
				ns.signout(getBaseContext());
				editor.putBoolean("GooglePlusLogin", false);
				editor.commit();
			}

			if (gas.isTablet()) {
				if (sharedPreferences.getString("buildName", "GLB")
						.equalsIgnoreCase("GLB")) {
					startActivity(new Intent("com.vellanex.arabicandroid.loginActivity"));
				} else {

					startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity"));
				}
			} else {
				startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
			}
			finish();
		}
	};
	/**
	 * Needs a network status other than the offline text, then opens the link from the string
	 * resource in any app that can view it.
	 */
	OnClickListener fblistener = new OnClickListener() {

		public void onClick(View v) {

			System.gc();
			Log.i("------", ">brightleaf");
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus())
					.equalsIgnoreCase("Not connected to Internet")) {

				String url = (String) getText(R.string.FACEBOOK_LINK);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				if (i.resolveActivity(getPackageManager()) != null) {
					startActivity(i);
				} else {
					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error),
						Toast.LENGTH_LONG).show();
			}

		}

	};
	/**
	 * Builds a feedback mail whose body lists the app name, version code and name, code base
	 * version, device model, manufacturer in upper case, and OS release. The chooser opens only if
	 * some app can send it.
	 */
	OnClickListener emaillistener = new OnClickListener() {

		public void onClick(View v) {

			System.gc();

			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus())
					.equalsIgnoreCase("Not connected to Internet")) {

				String appName = (String) getText(R.string.app_name);
				String subject = "Feedback for " + appName + " application";
				String emailAddress = (String) getText(R.string.emailaddress);

				// Looks up this app's own package to read its version fields.
				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getPackageName(),
							0);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;
				String appNameLine = "Application Name: " + appName + "\n";
				String appVersionCode = "Version Code: " + versionCode + "\n";
				String appVersionName = "Version Name: " + versionName + "\n";
				String appBaseCdeVersion = "Code Base Version: "
						+ (String) getText(R.string.code_base_version) + "\n";
				String appDeviceModel = "Phone Model " + Build.MODEL + "\n";
				String appManufacturer = "Phone Manufacturer: "
						+ Build.MANUFACTURER.toUpperCase() + "\n";
				String appSoftwareVersion = "Software Version: "
						+ Build.VERSION.RELEASE + "\n";

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				// Put Contents in emailIntent
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { emailAddress });
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi," + "\n\n"
						+ "My Device Specification" + "\n" + appNameLine
						+ appVersionCode + appVersionName + appBaseCdeVersion
						+ appDeviceModel + appManufacturer + appSoftwareVersion);

				/* Send it off to the Activity-Chooser */
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent,
							"FeedBack Us"));
				} else {
					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error),
						Toast.LENGTH_LONG).show();
			}

		}

	};

	/**
	 * Shows the star dialog only when online. Three to five stars go straight to the store page;
	 * one or two stars first ask the user in a follow-up dialog.
	 */
	OnClickListener ratinglistener = new OnClickListener() {

		public void onClick(View v) {

			System.gc();

			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus())
					.equalsIgnoreCase("Not connected to Internet")) {
				// The dialog is kept in the shared dlg field, so the maybe-later button dismisses
				// this dialog as long as no other dialog has replaced it.
				dlg = new Dialog(mContext);

				dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlg.setContentView(R.layout.rating);
				star5 = (ImageButton) dlg.findViewById(R.id.fivestar);
				star4 = (ImageButton) dlg.findViewById(R.id.fourstar);
				star3 = (ImageButton) dlg.findViewById(R.id.threestar);
				star2 = (ImageButton) dlg.findViewById(R.id.twostar);
				star1 = (ImageButton) dlg.findViewById(R.id.onestar);
				mayblater = (ImageButton) dlg.findViewById(R.id.maybelater);

				star5.setOnClickListener(ratingsitelistener);
				star4.setOnClickListener(ratingsitelistener);
				star3.setOnClickListener(ratingsitelistener);
				star2.setOnClickListener(ratingdialogtwolistener);
				star1.setOnClickListener(ratingdialogonelistener);
				mayblater.setOnClickListener(maybelistener);

				dlg.show();
			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error),
						Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * One-star follow-up: Yes sends a feedback mail with the same device details as the email row,
	 * to a fixed recipient; No opens the store page. The star dialog stays open underneath.
	 */
	OnClickListener ratingdialogonelistener = new OnClickListener() {

		public void onClick(View v) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					mContext);
			alertDialogBuilder
					.setMessage("Sorry to disappoint you. "
							+ "\nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.");
			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							System.gc();

							String appName = (String) getText(R.string.app_name);
							String subject = "Feedback for " + appName
									+ " application";
							String emailAddress = "team@feedback.example";

							PackageInfo pinfo = null;
							try {
								pinfo = getPackageManager().getPackageInfo(
										getPackageName(), 0);
							} catch (NameNotFoundException e) {
								e.printStackTrace();
							}
							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;
							String appNameLine = "Application Name: " + appName
									+ "\n";
							String appVersionCode = "Version Code: "
									+ versionCode + "\n";
							String appVersionName = "Version Name: "
									+ versionName + "\n";
							String appBaseCdeVersion = "Code Base Version: "
									+ (String) getText(R.string.code_base_version)
									+ "\n";
							String appDeviceModel = "Phone Model "
									+ Build.MODEL + "\n";
							String appManufacturer = "Phone Manufacturer: "
									+ Build.MANUFACTURER.toUpperCase() + "\n";
							String appSoftwareVersion = "Software Version: "
									+ Build.VERSION.RELEASE + "\n";

							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							// Put Contents in emailIntent
							emailIntent.putExtra(Intent.EXTRA_EMAIL,
									new String[] { emailAddress });
							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
							emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,"
									+ "\n\n" + "My Device Specification" + "\n"
									+ appNameLine + appVersionCode + appVersionName
									+ appBaseCdeVersion + appDeviceModel
									+ appManufacturer + appSoftwareVersion);

							/* Send it off to the Activity-Chooser */
							if (emailIntent.resolveActivity(getPackageManager()) != null) {
								startActivity(Intent.createChooser(emailIntent,
										"FeedBack Us"));
							} else {
								Toast.makeText(mContext,
										R.string.app_not_available,
										Toast.LENGTH_LONG).show();
							}
						}
					});
			alertDialogBuilder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {

							try {
								System.gc();
								String pkn = mActivity.getPackageName();

								Log.i("rating", "res" + pkn);
								String url = "market://details?id=" + pkn;
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));

								if (i.resolveActivity(getPackageManager()) != null) {
									startActivity(i);
								} else {
									Toast.makeText(mContext,
											R.string.app_not_available,
											Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					});
			alertDialogBuilder.show();

		}
	};

	/**
	 * Two-star follow-up. It works the same as the one-star path, with a milder message.
	 */
	OnClickListener ratingdialogtwolistener = new OnClickListener() {

		public void onClick(View v) {
			Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					mContext);
			alertDialogBuilder
					.setMessage("Is it Ok ? "
							+ "\nPlease send us feedback to make it \nbetter.");
			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							System.gc();

							String appName = (String) getText(R.string.app_name);
							String subject = "Feedback for " + appName
									+ " application";
							String emailAddress = "team@feedback.example";

							PackageInfo pinfo = null;
							try {
								pinfo = getPackageManager().getPackageInfo(
										getPackageName(), 0);
							} catch (NameNotFoundException e) {
								e.printStackTrace();
							}
							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;
							String appNameLine = "Application Name: " + appName
									+ "\n";
							String appVersionCode = "Version Code: "
									+ versionCode + "\n";
							String appVersionName = "Version Name: "
									+ versionName + "\n";
							String appBaseCdeVersion = "Code Base Version: "
									+ (String) getText(R.string.code_base_version)
									+ "\n";
							String appDeviceModel = "Phone Model "
									+ Build.MODEL + "\n";
							String appManufacturer = "Phone Manufacturer: "
									+ Build.MANUFACTURER.toUpperCase() + "\n";
							String appSoftwareVersion = "Software Version: "
									+ Build.VERSION.RELEASE + "\n";

							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							// Put Contents in emailIntent
							emailIntent.putExtra(Intent.EXTRA_EMAIL,
									new String[] { emailAddress });
							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
							emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,"
									+ "\n\n" + "My Device Specification" + "\n"
									+ appNameLine + appVersionCode + appVersionName
									+ appBaseCdeVersion + appDeviceModel
									+ appManufacturer + appSoftwareVersion);

							/* Send it off to the Activity-Chooser */
							if (emailIntent.resolveActivity(getPackageManager()) != null) {
								startActivity(Intent.createChooser(emailIntent,
										"FeedBack Us"));
							} else {
								Toast.makeText(mContext,
										R.string.app_not_available,
										Toast.LENGTH_LONG).show();
							}
						}
					});
			alertDialogBuilder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {

							try {
								System.gc();
								String pkn = mActivity.getPackageName();

								Log.i("rating", "res" + pkn);
								String url = "market://details?id=" + pkn;
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));

								if (i.resolveActivity(getPackageManager()) != null) {
									startActivity(i);
								} else {
									Toast.makeText(mContext,
											R.string.app_not_available,
											Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					});
			alertDialogBuilder.show();
		}
	};

	/**
	 * Dismisses whatever dialog dlg holds. That field is also written by the about, disclaimer and
	 * help listeners, so it holds the most recently built one.
	 */
	OnClickListener maybelistener = new OnClickListener() {

		public void onClick(View v) {
			System.gc();
			try {
				Log.i("maybelater", "maybelater");
				dlg.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * The market URI is built from this app's package name. If no app handles it a toast is shown,
	 * and any exception is only printed.
	 */
	OnClickListener ratingsitelistener = new OnClickListener() {

		public void onClick(View v) {

			try {
				System.gc();
				String pkn = mActivity.getPackageName();

				Log.i("rating", "res" + pkn);
				String url = "market://details?id=" + pkn;
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));

				if (i.resolveActivity(getPackageManager()) != null) {
					startActivity(i);
				} else {
					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Opens the how-to-use screen without finishing, so pressing back returns to this report card.
	 */
	OnClickListener htuselistener = new OnClickListener() {

		public void onClick(View v) {
			System.gc();
			if (gas.isTablet()) {
				startActivity(new Intent("com.vellanex.arabicandroid.howToUseActivityforSetting"));
			}else{
				startActivity(new Intent("com.vellanex.arabicandroid.howToUseActivityforSetting_slab"));
			}
		}

	};

	/**
	 * Prepares a share mail with a subject and body but no filled-in recipient, and opens a
	 * chooser titled for friends. Like the other mail actions, it needs a network status other
	 * than the offline text.
	 */
	OnClickListener emailtofriendlistener = new OnClickListener() {

		public void onClick(View v) {

			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus())
					.equalsIgnoreCase("Not connected to Internet")) {

				String appName = (String) getText(R.string.app_name);
				String subject = "Have a look at " + appName + " application.";
				String emailAddress = "";

				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getPackageName(),
							0);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;

				String text = "I like " + appName + ", a Brightleaf application."
						+ "\n\n";

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				// Put Contents in emailIntent
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { emailAddress });
				emailIntent.setType("image/png");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello Friend ," + "\n\n"
						+ text
						+ "I think you should use this application." + "\n\n"
						+ "It will be helpful for you." + "\n\n");

				/* Send it off to the Activity-Chooser */
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent,
							"Email to Friend"));
				} else {
					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error),
						Toast.LENGTH_LONG).show();
			}

		}

	};
	/**
	 * Each tap builds a new dialog and a new WebView loaded from a bundled asset, then adds the
	 * WebView to the dialog's container. The shared url, ll1 and dlg fields are overwritten each
	 * time.
	 */
	OnClickListener aboutuslistener = new OnClickListener() {

		public void onClick(View v) {

			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strAboutUs));

			url = "file:///android_asset/vellanex00welcome_1.html";

			aboutdisc.loadUrl(url);

			ll1.addView(aboutdisc);

			dlg.show();

		}

	};
	/**
	 * Same as the about-us dialog, with a different header and asset page.
	 */
	OnClickListener disclaimerlistener = new OnClickListener() {

		public void onClick(View v) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strDisclaimer));

			url = "file:///android_asset/disclaimer_1.html";
			aboutdisc.loadUrl(url);

			ll1.addView(aboutdisc);

			dlg.show();
		}

	};

	/**
	 * Same as the about-us dialog, with a different header and asset page.
	 */
	OnClickListener helpandsupportlistener = new OnClickListener() {

		public void onClick(View v) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strHelpandSupport));

			url = "file:///android_asset/help00and00support_1.html";
			aboutdisc.loadUrl(url);

			ll1.addView(aboutdisc);

			dlg.show();

		}

	};

	/**
	 * These fields are used by the dialog listeners above. Java allows fields to be declared after
	 * the code that uses them.
	 */
	private TextView aboutusText;
	private TextView helpText;
	private String url;
	private TextView facebookText;
	private LinearLayout ll1;

	/**
	 * Loads every requested link in the same view and returns true, so navigation stays inside the
	 * WebView instead of opening another app.
	 */
	private class MyWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * Capitalises the first letter of each space-separated word and lower-cases the rest. A space
	 * is added after a word unless the built text has reached the input's length. Example: "john
	 * SMITH" gives "John" plus a space, then "Smith" at length 10, so no space is added. An empty
	 * input returns an empty string.
	 */
	private String TitleCase(String str) {

		StringBuilder ret = new StringBuilder(str.length());
		for (String word : str.split(" ")) {
			if (!word.isEmpty()) {
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			if (!(ret.length() == str.length()))
				ret.append(" ");
		}
		return ret.toString();
	}

	@Override
	public void onBackPressed() {
		// The superclass call already finishes the activity. The end time and the next screen are
		// still handled here.
		super.onBackPressed();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date today = Calendar.getInstance().getTime();
		EndDateTime = df.format(today);
		editor.putString("endTime_" + Global.appid + "_"
				+ (gas.getTagIdModule() + 1) + "_"
				+ gas.getClickInnerCircleTagId() + "_" + userKey,
				EndDateTime);
		editor.commit();
		Global.searchclick = false;
		// Tablets always go back to the outer circle screen. On phones Global.Language chooses
		// between the language list and the phone outer circle screen.
		if (gas.isTablet()) {
			startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivity"));
		}else if (Global.Language) {
			startActivity(new Intent("com.vellanex.arabicandroid.language.listforslab"));
		}else{
			startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
		}
		finish();
	}

	/**
	 * Makes a round avatar at a fixed size: 120 px on tablets under 9 inches, 55 px on larger
	 * tablets and 60 px on phones. The sizes are kept in the targetWidth and targetHeight fields.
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
		Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, targetWidth, targetHeight);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Starts fully transparent, so the pixels outside the mask stay clear in the result.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		// The corner radii of 150 are larger than half of any target size here, so the opaque mask
		// is fully rounded.
		canvas.drawRoundRect(rectF, 150, 150, paint);

		// SRC_IN keeps source pixels only where the mask is already opaque, so the photo takes the
		// mask's shape.
		paint.setXfermode(new PorterDuffXfermode(
				android.graphics.PorterDuff.Mode.SRC_IN));
		Bitmap sourceBitmap = bitmap;
		// The whole source is scaled into the target square without keeping its aspect ratio, so a
		// 200x100 photo is squeezed into 60x60 on a phone.
		canvas.drawBitmap(
				sourceBitmap,
				new Rect(0, 0, sourceBitmap.getWidth(),
						sourceBitmap.getHeight()), new Rect(0, 0, targetWidth,
						targetHeight), paint);
		return output;

	}

	/**
	 * Asks for confirmation before clearing progress. Yes clears the stored progress, marks the
	 * action as a reset, runs the sync string step and leaves for a start screen; No only closes
	 * the dialog. Any exception while building the dialog is printed and ignored.
	 */
	public void ShowDialogForReset() {

		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

			builder.setCancelable(true);
			builder.setTitle(getString(R.string.resetDialogTitle));
			builder.setMessage(getString(R.string.resetDialogMessage));
			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

					gas.setStatemanage(1);
					// Local progress is cleared before the reset mode is set and the sync step
					// runs, so that step runs with progress already cleared.
					reset();
					gas.setUpdateOrReset("reset");
					UpdatedSynkString uss = new UpdatedSynkString(mContext);
					uss.UpdatedSynkStringCall();
					// finish only schedules the close, so the startActivity calls below still open
					// the next screen.
					finish();
					// Combo builds go to the training start screen; other builds go to the module
					// screen. Both choices depend on the device type.
					if (Global.comboornot) {
						if (gas.isTablet()) {
							startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity"));
						}else{
							startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
						}
					} else {
						if (gas.isTablet()) {
							startActivity(new Intent("com.vellanex.arabicandroid.module"));
						}else{
							startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
						}
					}

				}
			});

			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();

				}
			});

			builder.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Clears progress for every module from 1 to getTotalModule and, within each module, for every
	 * sub-chapter up to that module's stored count. A module with no stored count skips the inner
	 * loop but still has its percentage zeroed.
	 */
	void reset() {

		for (int x = 1; x <= gas.getTotalModule(); x++) {
			// The sub-chapter count is read again on each pass of the loop test, from a key with a
			// trailing underscore. Example: module 2 with a stored count of 3 resets sub-chapters
			// 1, 2 and 3.
			for (int y = 1; y <= sharedPreferences.getInt("subchepterlength_" + gas.getSubjectkey() + "_" + x + "_" + userKey + "_", 0); y++) {
				PercentageCalculation.resetDoneFlags(sharedPreferences, editor, gas.getSubjectkey(), x, y, userKey);

				editor.putInt("totalquestioncount_" + Global.appid + "_" + x
						+ "_" + y + "_" + userKey, 0);
				editor.putInt("correctquestioncount_" + Global.appid + "_" + x
						+ "_" + y + "_" + userKey, 0);

				// The start and end times are set to a placeholder string in the same shape as the
				// real timestamps, rather than being removed.
				editor.putString("startTime_" + Global.appid + "_" + x + "_" + y
						+ "_" + userKey, "0000-00-00 00:00:00");
				editor.putString("endTime_" + Global.appid + "_" + x + "_" + y
						+ "_" + userKey, "0000-00-00 00:00:00");
				editor.putString("CurrentResume_" + Global.appid + "_" + x + "_"
						+ y + "_" + userKey, "");
			}

			editor.putFloat("modulePercentage_" + gas.getSubjectkey() + "_" + x + "_"
					+ userKey, 0);
			// Committing once per module writes each module's changes before the next module
			// starts.
			editor.commit();
		}
		// The result progress string is cleared once, after all modules, with a final commit.
		editor.putString("ResultProgressString_" + userKey, "");
		editor.commit();
	}
}
