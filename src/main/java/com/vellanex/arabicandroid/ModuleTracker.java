/*
 * Shows the signed-in user's learning progress as a grid of module or chapter tiles, with an
 * overall progress bar and a right-side drawer menu. onCreate picks a layout by device class,
 * reads the user key and profile picture from SecurePreferences, runs PercentageCalculation, then
 * builds the grid through makeGridViewOuter, which calls setImageAndText once per tile.
 * onWindowFocusChanged sizes the overall bar after layout, and init wires the drawer entries
 * (reset, sign in or out, share, rate, about, disclaimer, help). Progress is read from and written
 * to preference keys built from subject key, module index and user key. Navigation bookkeeping
 * held in the application object (classNameComeFrom, statemanage) links the sign-in and sign-out
 * listeners, onBackPressed and onPause.
 */
package com.vellanex.arabicandroid;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;
import com.securepreferences.SecurePreferences;

import java.io.InputStream;
import java.text.DecimalFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModuleTracker extends Activity {
	/**
	 * Application object cast from getApplicationContext in onCreate. It supplies device class,
	 * screen size, subject key, network status and the navigation state shared with other screens.
	 */
	private GlobalApplicationClass gas;
	Context mContext;
	private Activity mActivity;
	/**
	 * Suffix of nearly every progress key. It is read once in onCreate, and is the empty string
	 * when no "user_key" is stored, so keys then end in "_".
	 */
	private String userKey;
	/**
	 * SecurePreferences instance created in onCreate. Every progress key in this class is read
	 * through it and written through editor, and init relies on it existing.
	 */
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	private LinearLayout module_inflater_bottomtext_imageView_ll;
	private LinearLayout module_inflater_bottomtext_layout;
	private ImageView module_inflater_bottomtext_imageView;
	private TextView module_inflater_bottomtext_textView;

	private LinearLayout bottomtextlayout;
	private LinearLayout ll1;
	private TextView percentage_bottomText;
	private TextView percentage_upperText;

	private LinearLayout toptextlayout;
	private TextView user_text;
	private ImageView user_imageView;
	ImageView setting_imageView;
	private ImageView user_setting;
	/**
	 * Output size of the circular avatar. getRoundedShape overwrites both values on every call
	 * according to the device class.
	 */
	int targetWidth;
	int targetHeight;

	private TextView headerTextModule;
	private TextView headerTextModulex;

	private LinearLayout moduleTrackerParent;
	private LinearLayout moduleTrackerParentsub;

	private LinearLayout bigImageCirclell_module;

	private float displaymetricsheight, displaymetricswidth;
	private boolean isLinear;
	private float centerPointSlab, middleForDots;
	private Dialog dialog;

	private int count;
	private float imageHeight, imageWidth;
	private float bottomLayoutPoint, upperLayoutPoint;

	private LinearLayout module_central_ll;

	private FrameLayout framlayout;

	private int totalItems;
	int[] totalIdArray;
	String[] totalTitleArray;

	private LinearLayout disclaimer;
	private LinearLayout Emailtofri, email, rating, htuse, parent, parent_parent;
	private LinearLayout fb;
	private LinearLayout youtube;
	private LinearLayout aboutus;
	private LinearLayout helpandsupport;

	private ImageView track;
	private ImageView signout;

	private ImageButton emailtofriendImage;
	private ImageButton rateitImage;
	private ImageButton resetImage;
	private ImageButton emailImage;
	private ImageButton howtouseImage;

	private ImageButton facebookImage;
	private ImageButton disclaimerImage;
	private ImageButton aboutusImage;
	private ImageButton helpImage;
	private ImageButton sound;
	private ImageButton flashmain;
	private TextView emailtofriendText;
	private TextView emailText;
	ImageButton star5;
	ImageButton star4;
	ImageButton star3;
	ImageButton star2;
	ImageButton star1;
	ImageButton mayblater;
	private TextView resetText;
	private TextView rateitText;
	private TextView facebookText;
	private TextView youtubeText;
	private TextView disclaimerText;
	private TextView aboutText;
	private TextView aboutusText;
	private TextView shareText;
	private TextView howtouseText;
	private TextView helpText;
	private TextView morefromwagmobText;
	private TextView relateappsText;
	private LinearLayout relatedappsbtn;
	/**
	 * Holds whichever drawer dialog was opened last (rating, about, disclaimer or help).
	 * maybelistener dismisses the one it holds at that moment.
	 */
	private Dialog dlg;
	/**
	 * Drawer whose behind view is set in onCreate to the tablet or phone menu layout. The settings
	 * icon and the avatar both toggle it.
	 */
	SimpleSideDrawer slide_me;
	/**
	 * Filled part of the overall progress bar. onWindowFocusChanged sets its width to the
	 * completed share of parent's width.
	 */
	private LinearLayout mylay;
	/**
	 * Text label that shows the overall completion percentage, for example "45%".
	 */
	private TextView mTxvSeekBarValue;
	private SeekBar mSkbSample;
	ScrollView scrollView;

	private LinearLayout signinImage;
	private LinearLayout signoutImage;
	private LinearLayout trackImage;
	Runnable r;
	ProgressBar progress;
	/**
	 * Image file name of the tile currently being built. setImageAndText overwrites it on each
	 * call before passing it to setImage.
	 */
	String input;
	/**
	 * Tile count for the grid. It is the number of app objects when there are several, and
	 * otherwise the number of chapters in the single app object.
	 */
	int modulesize;
	String output;
	RelativeLayout reset;
	/**
	 * Overall completion in whole percent, read in onWindowFocusChanged. A missing key gives 0.
	 */
	int percentage;
	private int x;
	Handler hand = new Handler();
	/**
	 * Asset URL most recently loaded by the about, disclaimer or help dialog.
	 */
	String url = "";
	int grayCirclePlace = 0;
	ImageView home;

	int width;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.e("", "in onWindowFocusChanged ");
		Log.i("Global.tab Height..: " + sharedPreferences.getInt("totalmodulepercentagewithalltask_" + userKey, 0) + " " + parent.getMeasuredHeight(), "Global.tab Width..: " + parent.getMeasuredWidth() + " " + parent.getWidth());

		// Width is read again on each focus change, so a relayout (for example after rotation)
		// resizes the bar on the next focus event.
		width = parent.getWidth();

		// Key combines subject key and user key, for example
		// "totalmodulepercentagewithalltask_<subject>_<user>". A missing value yields 0 and a
		// zero-width bar.
		percentage = sharedPreferences.getInt("totalmodulepercentagewithalltask_" + gas.getSubjectkey() + "_" + userKey, 0);

		mTxvSeekBarValue.setText("" + percentage + "%");

		// Progress bar width follows the overall completion percentage
		if (gas.isTablet()){
			// The width is multiplied before dividing so integer math keeps small percentages. For
			// example, width 600 and percentage = 45 give 595 * 45 / 100 = 267 on tablets and 600 * 45 /
			// 100 = 270 on phones.
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((width - 5) * percentage / 100, LayoutParams.WRAP_CONTENT);
			mylay.setLayoutParams(p);
		}
		else {
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(width * percentage / 100, LayoutParams.WRAP_CONTENT);
			mylay.setLayoutParams(p);
		}

		// invalidate asks for a redraw with the new layout params.
		mylay.invalidate();

		// Sizes the container around the bar and its label. On tablets both branches use
		// wrap_content. On phones, below 15% it wraps its content; at 15% or more it gets the same
		// width as the bar, for example 600 * 20 / 100 = 120.
		if (gas.isTablet()) {

			if (percentage < 4) {
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				parent_parent.setLayoutParams(p);
			}
			else {				
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				parent_parent.setLayoutParams(p);
			}
		}
		else{
			if (percentage < 15) {
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				parent_parent.setLayoutParams(p);
			}
			else{
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(width * percentage / 100, LayoutParams.WRAP_CONTENT);
				parent_parent.setLayoutParams(p);
			}
		}

		parent_parent.invalidate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		try {
			super.onCreate(savedInstanceState);
			// The drawer is created first; its behind view is attached below, once the device
			// class is known.
			slide_me = new SimpleSideDrawer(this);

			gas = (GlobalApplicationClass) getApplicationContext();
			// Layout choice: tablets under 9 inches get the small-tablet layout and larger tablets
			// the default one. Phones get the slab layout when isSlabWithHighResolution is true
			// and the low-density one otherwise. The drawer menu layout likewise differs between
			// tablet and phone.
			if (gas.isTablet()){
				if (gas.getScreenInches() < 9) {
					setContentView(R.layout.moduletracker_small_tab);
				}
				else{
					setContentView(R.layout.moduletracker);
				}
				slide_me.setRightBehindContentView(R.layout.left_menu);
			}
			else {
				if (gas.isSlabWithHighResolution()) {
					setContentView(R.layout.moduletracker_slab);
				}
				else{
					setContentView(R.layout.moduletracker_slab_lowdensity);
				}
				slide_me.setRightBehindContentView(R.layout.left_menu_slab);
			}

			mContext = this;
			mActivity = this;
			isLinear = true;

			// Consume touches so they do not reach the views underneath
			moduleTrackerParent = (LinearLayout)findViewById(R.id.moduleTrackerParent);
			moduleTrackerParent.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

			moduleTrackerParentsub = (LinearLayout)findViewById(R.id.moduleTrackerParentsub);
			moduleTrackerParentsub.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});


			headerTextModule = (TextView) findViewById(R.id.headerTextModule);
			headerTextModule.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

			// Header title source. With submodules it is the subject name from the "my university"
			// list, else from the root/channel/subject tree, else the app name. Without submodules
			// it is the first app object's title.
			String str;
			if(gas.isSubmoduleyesornot()){
				if(Global.myuniversity){
					str=Global.myuniversitylist.get(Global.appid).getSubjectname();
				}
				else if(Global.university){
					str=Global.rootarray.get(Global.rootid).getRootchannelBeans().get(Global.channelid).getSubjectlist().get(Global.appid).getSubjectname();
				}
				else{
					str=getString(R.string.app_name);
				}
			}
			else{
				str=Global.winobj.appobj.get(0).getApptitle();
			}

			// Only tablets under 9 inches shorten long titles: over 20 characters they keep 20 and
			// add "...". For example, a 25-character title becomes 23 characters.
			if (gas.isTablet()) {
				if (gas.getScreenInches() < 9) {
					if (str.length() > 20) {
						str = str.substring(0, 20);
						str = str+"...";
					}
					headerTextModule.setText(str);
				}
				else{
					headerTextModule.setText(str);
				}
			}
			else{
				headerTextModule.setText(str);
			}

			user_text = (TextView) findViewById(R.id.user_text);
			user_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

			headerTextModulex = (TextView) findViewById(R.id.headerTextModulex);
			headerTextModulex.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

			bigImageCirclell_module = (LinearLayout) findViewById(R.id.bigImageCirclell_module);

			// Preferences file name includes the package name. Every progress key below is read
			// and written through this instance and its editor.
			sharedPreferences = new SecurePreferences (ModuleTracker.this, "sharedPreferences_"+getPackageName());
			editor = sharedPreferences.edit();

			userKey = sharedPreferences.getString("user_key", "");
			Log.e("userKey", "Module userKey " + userKey);

			// Stored display name, defaulting to "User", is title-cased by TitleCase before it is
			// shown. For example, "first LAST" becomes "First Last".
			String name = TitleCase(sharedPreferences.getString("user_name_"+userKey, "User"));

			// subheader writes to user_text, so this call must stay after user_text is looked up.
			subheader(name);


			user_imageView = (ImageView)findViewById (R.id.user_imageView);

			setting_imageView = (ImageView)findViewById (R.id.setting_imageView);

			setting_imageView.setOnClickListener (new OnClickListener() {
				public void onClick (View v){
					slide_me.toggleRightDrawer();
				}
			}) ;

			// Profile picture is stored as a Base64 string. An empty string skips decoding and
			// shows the placeholder circle.
			String previouslyEncodedImage = sharedPreferences.getString("image_data_"+userKey,"");

			// When the bytes decode to a bitmap, the avatar is drawn rounded and the image itself
			// opens the drawer on tap. When decoding yields null, the placeholder background is
			// used and its container takes the tap instead.
			if (!previouslyEncodedImage.equalsIgnoreCase("") ) {
				byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

				if(bitmap!=null){
					bigImageCirclell_module.setBackgroundResource(R.drawable.user_circle);
					user_imageView.setImageBitmap(getRoundedShape(bitmap));
					user_imageView.setOnClickListener(userimagelistener);
				}
				else{
					bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
					bigImageCirclell_module.setOnClickListener(userimagelistener);
				}
			}
			else{
				bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
				bigImageCirclell_module.setOnClickListener(userimagelistener);
			}

			// Runs before any tile or the progress bar reads the percentage keys, so those reads
			// see what this call leaves in preferences.
			PercentageCalculation pc = new PercentageCalculation(mContext); 
			pc.calculation();

			mTxvSeekBarValue = (TextView) this.findViewById(R.id.txvSeekBarValue);

			// These three views are kept in fields because onWindowFocusChanged resizes them
			// later.
			parent = (LinearLayout) this.findViewById(R.id.parent);
			parent_parent = (LinearLayout) this.findViewById(R.id.parent_parent);
			mylay = (LinearLayout) this.findViewById(R.id.mylay);

			// When isSlabWithHighResolution is false, the header and user name get fixed point
			// sizes instead of the layout's sizes.
			if (!gas.isSlabWithHighResolution()) {
				headerTextModule.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
				user_text.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
			}

			home = (ImageView) findViewById(R.id.home_imageView_tutorial);
			// Opens the module screen for the device class and finishes this one, so back does not
			// return here.
			home.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(Global.comboornot){
						if(gas.isTablet()) {
							startActivity(new Intent("com.vellanex.arabicandroid.module"));
						}
						else{
							startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
						}
					}
					else{
						if(gas.isTablet()) {
							startActivity(new Intent("com.vellanex.arabicandroid.module"));
						}
						else{
							startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
						}
					}
					finish();
				}});

			if (!isLinear) {
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

				displaymetricsheight = displaymetrics.heightPixels;
				displaymetricswidth = displaymetrics.widthPixels;

				Drawable d = getResources().getDrawable(R.drawable.first);

				imageHeight = d.getIntrinsicHeight();
				imageWidth = d.getIntrinsicWidth();

				if (gas.isTablet()){
					module_central_ll = (LinearLayout) this.findViewById(R.id.module_central_ll);

					framlayout = (FrameLayout) findViewById(R.id.framlayout);

					toptextlayout = (LinearLayout) findViewById(R.id.toptextlayout);
					bottomtextlayout = (LinearLayout) findViewById(R.id.bottomtextlayout);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					bottomLayoutPoint = (displaymetricsheight / 2) - (imageHeight / 3) - 20;
					upperLayoutPoint = bottomLayoutPoint - (1.5f*imageHeight) - 20;

					params.leftMargin = (int) (imageWidth / 4);
					if (gas.getScreenInches() < 9) {
						params.topMargin = (int) (bottomLayoutPoint + (imageWidth / 3)  + 25);
					}
					else{
						params.topMargin = (int) (bottomLayoutPoint + (imageWidth / 3)  - 80);
					}

					count = 1;

					// Odd chapters go below the line, even chapters above it
					while (count <= Global.winobj.appobj.get(0).getChepterlist().size()) {
						if (count % 2 == 1) {
							View child ; 
							if (gas.getScreenInches() < 9) {
								child = getLayoutInflater().inflate( R.layout.moduletrackerinflate_bottomtext_smalltab, null);
							}
							else{
								child = getLayoutInflater().inflate( R.layout.moduletrackerinflate_bottomtext, null);
							}

							module_inflater_bottomtext_layout = (LinearLayout) child.findViewById(R.id.module_inflater_bottomtext_layout);

							percentage_bottomText = (TextView) child.findViewById(R.id.percentage_bottomText);

							percentage_bottomText.setText("" + Math.round(Float.valueOf(new DecimalFormat("#.##").format(sharedPreferences.getFloat("modulePercentage_" + Global.appid + "_" + count + "_" + userKey, 0)))) + "%");

							module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
							module_inflater_bottomtext_imageView.setId(count);

							input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();
							output = input.substring(0, input.indexOf('.'));

							progress = (ProgressBar) child.findViewById(R.id.progress);

							GlobalApplicationClass.getInstance().setImage(sharedPreferences.getString(input+Global.appid, ""), module_inflater_bottomtext_imageView, "module", progress, "no",input);

							Log.e("module ", "module if " + userKey + " " + sharedPreferences.getBoolean("moduleDoneOrNot_" + (count - 1) + "_" + userKey, false));

							LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(300, LayoutParams.WRAP_CONTENT);

							TextView tview = new TextView(this);
							tview.setGravity(Gravity.CENTER_HORIZONTAL);
							tview.setText(Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubtitle());
							tview.setTextColor(Color.parseColor("#787374"));
							tview.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
							tview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

							params11.topMargin = (int) (bottomLayoutPoint + (imageHeight) - 10);
							if (count == 1) {
								params11.leftMargin = 0;
							}
							else if (count<8) {
								params11.leftMargin = 265;
							}
							else {
								params11.leftMargin = 257;
							}

							bottomtextlayout.addView(tview, params11);

							if(count!= 1) {
								Log.e("module ", "if done " + count);
								AlphaAnimation alpha = new AlphaAnimation(1.0F, 1.0F);
								alpha.setDuration(0); 
								alpha.setFillAfter(true);
								module_inflater_bottomtext_imageView.startAnimation(alpha);
								module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {

									}
								});
							}
							else{
								AlphaAnimation alpha = new AlphaAnimation(1.0F, 1.0F);
								alpha.setDuration(0); 
								alpha.setFillAfter(true);
								module_inflater_bottomtext_imageView.startAnimation(alpha);
								module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {

									}
								});
							}
							module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
							module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
							module_inflater_bottomtext_textView.setId(count + (totalItems + 1));
							module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubtitle());


							module_central_ll.addView(child, params);
							if (count != totalItems) {
								ImageView child1 = new ImageView(this);
								child1.setTag(count);
								child1.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {

									}
								});

								params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
								if (gas.getScreenInches() < 9) {
									params.topMargin = (int) ((displaymetricsheight / 2) - (imageHeight / 3) - 25);
								}
								else{
									params.topMargin = (int)((displaymetricsheight / 2) - (imageHeight / 2) - 80);
								}
								module_central_ll.addView(child1, params);

							}
							else{

								ImageView child1 = new ImageView(this);
								child1.setTag(count);
								child1.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {

									}
								});

								params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
								if (gas.getScreenInches() < 9) {
									params.topMargin = (int) ((displaymetricsheight / 2) - (imageHeight / 3) - 20);
								}
								else{
									params.topMargin = (int) ((displaymetricsheight / 2) - (imageHeight / 2) - 100);
								}

								module_central_ll.addView(child1, params);
							}

							params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							params.leftMargin = params.leftMargin;
							if (gas.getScreenInches() < 9) {
								params.topMargin = (int) (upperLayoutPoint) + 135;
							}
							else{
								params.topMargin = (int) (upperLayoutPoint) + 50;
							}
						}
						else {

							View child ; 

							if (gas.getScreenInches() < 9) {
								child = getLayoutInflater().inflate( R.layout.moduletrackerinflate_uppertext_smalltab, null);
							}
							else{
								child = getLayoutInflater().inflate( R.layout.moduletrackerinflate_uppertext, null);
							}

							module_inflater_bottomtext_layout = (LinearLayout) child.findViewById(R.id.module_inflater_uppertext_layout);

							percentage_upperText = (TextView) child.findViewById(R.id.percentage_upperText);

							percentage_upperText.setText("" + Math.round(Float.valueOf(new DecimalFormat("#.##").format(sharedPreferences.getFloat("modulePercentage_" + Global.appid + "_" + count + "_" + userKey, 0)))) + "%");

							module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_uppertext_imageView);
							module_inflater_bottomtext_imageView.setId(count);

							input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();
							output = input.substring(0, input.indexOf('.'));

							progress = (ProgressBar) child.findViewById(R.id.progress);

							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(Global.appid-1).getTilespath() + input, module_inflater_bottomtext_imageView, "module", progress, "no", input);

							Log.e("module ", "module else " + userKey + " " + sharedPreferences.getBoolean("moduleDoneOrNot_" + (count - 1) + "_" + userKey, false));

							LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(300, LayoutParams.WRAP_CONTENT);

							TextView tview = new TextView(this);

							tview.setGravity(Gravity.CENTER_HORIZONTAL);

							tview.setText(Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubtitle());

							tview.setTextColor(Color.parseColor("#787374"));
							tview.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
							tview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

							params11.topMargin = (int) upperLayoutPoint;
							if (count<7) {
								params11.leftMargin = 275;
							}
							else if (count<15) {
								params11.leftMargin = 255;
							}
							else{
								params11.leftMargin = 258;
							}

							toptextlayout.addView(tview, params11);

							if(count != 1) {
								Log.e("module ", "else done " + count);
								AlphaAnimation alpha = new AlphaAnimation(1.0F, 1.0F);
								alpha.setDuration(0); 
								alpha.setFillAfter(true);
								module_inflater_bottomtext_imageView.startAnimation(alpha);
								module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {

									}
								});
							}
							else{
								AlphaAnimation alpha = new AlphaAnimation(1.0F, 1.0F);
								alpha.setDuration(0); 
								alpha.setFillAfter(true);
								module_inflater_bottomtext_imageView.startAnimation(alpha);

								module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {

									}
								});
							}

							module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_uppertext_textView);
							module_inflater_bottomtext_textView.setId(count + (totalItems + 1));
							module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
							module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubtitle());

							module_central_ll.addView(child, params);

							ImageView child1 = new ImageView(this);
							child1.setTag(count);
							child1.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
				

								}
							});

							params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							if (gas.getScreenInches() < 9) {
								params.topMargin = (int) ((displaymetricsheight / 2) - (imageHeight / 3) - 25);
							}
							else{
								params.topMargin = (int) ((displaymetricsheight / 2) - (imageHeight / 2) - 80);
							}
							module_central_ll.addView(child1, params);


							params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							params.leftMargin = params.leftMargin;
							if (gas.getScreenInches() < 9) {
								params.topMargin = (int) (bottomLayoutPoint + (imageWidth / 3) + 25);
							}
							else{
								params.topMargin = (int) ((displaymetricsheight / 2)) - 100;
							}
						}
						count++;
					}

					ImageView child1 = new ImageView(this);
					child1.setTag(count);
					child1.setBackgroundResource(R.drawable.gold_trophy);

					params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					if (count % 2 ==0) {
						if (gas.getScreenInches() < 9) {
							params.topMargin = (int) (upperLayoutPoint) + 160;
						}
						else{
							params.topMargin = (int) (upperLayoutPoint) + 30;
						}
					}
					else{
						params.leftMargin = params.leftMargin - 60;
						if (gas.getScreenInches() < 9) {
							params.topMargin = (int) ((displaymetricsheight / 2) - (imageHeight / 3) - 25);
						}
						else{
							params.topMargin = (int) ((displaymetricsheight / 2) - (imageHeight / 2) + 25);
						}
					}
					module_central_ll.addView(child1, params);
				}

				else {
					module_central_ll = (LinearLayout) this.findViewById(R.id.module_central_ll);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					centerPointSlab = displaymetricswidth / 2;
					middleForDots = displaymetricswidth / 7;


					params.leftMargin = 0;
					params.topMargin = 0;


					count = 1;

					while (count <= Global.winobj.appobj.get(0).getChepterlist().size()) {
						if (count % 2 == 1) {
							View child = getLayoutInflater().inflate(R.layout.moduletrackerinflate_righttext, null);

							module_inflater_bottomtext_layout = (LinearLayout) child.findViewById(R.id.module_inflater_bottomtext_layout);
							percentage_bottomText = (TextView) child.findViewById(R.id.percentage_bottomText);
							percentage_bottomText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

							percentage_bottomText.setText("" + Math.round(Float.valueOf(new DecimalFormat("#.##").format(sharedPreferences.getFloat("modulePercentage_" + Global.appid + "_" + count + "_" + userKey, 0)))) + "%");

							module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
							module_inflater_bottomtext_imageView.setId(count);

							input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();
							output = input.substring(0, input.indexOf('.'));

							progress = (ProgressBar) child.findViewById(R.id.progress);

							GlobalApplicationClass.getInstance().setImage( Global.serverlink.get(Global.appid-1).getTilespath()+input, module_inflater_bottomtext_imageView, "module", progress, "no", input);

							Log.e("module ", "module if " + userKey + " " + sharedPreferences.getBoolean("moduleDoneOrNot_" + (count - 1) + "_" + userKey, false));

							module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
							module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
							if (!gas.isSlabWithHighResolution()) {
								module_inflater_bottomtext_textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
							}
							module_inflater_bottomtext_textView.setId(count + (totalItems + 1));
							module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubtitle());

							module_central_ll.addView(child, params);
							if (count != totalItems) {
								ImageView child1 = new ImageView(this);
								child1.setTag(count);
								child1.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {

									}
								});

								params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
								params.leftMargin = (int) (centerPointSlab - middleForDots );
								module_central_ll.addView(child1, params);
							}
							else{
								ImageView child1 = new ImageView(this);
								child1.setTag(count);
								child1.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {

									}
								});


								params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
								params.leftMargin = (int) (centerPointSlab - middleForDots );								
								module_central_ll.addView(child1, params);
							}

							params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						}
						else {
							View child = getLayoutInflater().inflate(R.layout.moduletrackerinflate_lefttext, null);

							module_inflater_bottomtext_layout = (LinearLayout) child.findViewById(R.id.module_inflater_uppertext_layout);

							percentage_upperText = (TextView) child.findViewById(R.id.percentage_upperText);
							percentage_upperText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
							percentage_upperText.setText("" + Math.round(Float.valueOf(new DecimalFormat("#.##").format(sharedPreferences.getFloat("modulePercentage_" + Global.appid + "_" + count + "_" + userKey, 0)))) + "%");

							module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_uppertext_imageView);
							module_inflater_bottomtext_imageView.setId(count);

							input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();
							output = input.substring(0, input.indexOf('.'));

							progress = (ProgressBar) child.findViewById(R.id.progress);

							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(Global.appid-1).getTilespath() + input, module_inflater_bottomtext_imageView, "module", progress, "no", input);

							module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_uppertext_textView);
							module_inflater_bottomtext_textView.setId(count + (totalItems + 1));
							if (!gas.isSlabWithHighResolution()) {
								module_inflater_bottomtext_textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
							}
							module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
							module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubtitle());

							module_central_ll.addView(child, params);

							ImageView child1 = new ImageView(this);
							child1.setTag(count);
							child1.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {

								}
							});

							params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							params.leftMargin = (int) (centerPointSlab - middleForDots );
							module_central_ll.addView(child1, params);


							params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						}
						count++;
					}

					ImageView child1 = new ImageView(this);
					child1.setTag(count);
					child1.setBackgroundResource(R.drawable.gold_trophy);

					params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					if (count % 2 == 1) {
						params.leftMargin = (int) (centerPointSlab - middleForDots * 3 - 50);
					}
					else{
						params.leftMargin = (int) centerPointSlab;
					}

					module_central_ll.addView(child1, params);
				}
			}

			else{
				// Builds the module tile grid into module_central_ll.
				makeGridViewOuter();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Called outside the try, so the drawer listeners are wired even when building the layout
		// fails part way.
		init();
	}

	@Override
	public void finish(){
		super.finish();

		if(gas.isTablet()){
			overridePendingTransition(R.anim.animation, R.anim.animation2);
		}
	}

	/**
	 * Lays the tiles out in horizontal rows inside module_central_ll, followed by one trophy
	 * badge. Row width is 3 tiles on tablets under 8 inches, 4 on larger tablets and 2 on phones.
	 * Tile ids and the index passed to setImageAndText run from 1 to the tile count. For example,
	 * with 10 tiles and 4 per row there are rows 1-4 and 5-8, then a last row with 9, 10 and the
	 * trophy.
	 */
	public void makeGridViewOuter(){		
		int Count=0;
		int OuterCount=0;
		short j=0;

		// Number of tiles per row
		if (gas.isTablet()) {
			if (gas.getScreenInches() < 8) {
				Count = 3;
			}
			else{
				Count = 4;
			}
		}
		else{
			Count = 2;
		}

		// With several app objects each app becomes a tile; otherwise each chapter of the single
		// app does. The submodule flag stored in gas is read elsewhere; onCreate's header reads it
		// before this method runs.
		if(Global.winobj.appobj.size()>1){
			modulesize=Global.winobj.appobj.size();
			gas.setSubmoduleyesornot(true);
		}
		else{
			modulesize=Global.winobj.appobj.get(0).getChepterlist().size();
			gas.setSubmoduleyesornot(false);
		}

		OuterCount=modulesize;
		LinearLayout module_central_ll = (LinearLayout) findViewById(R.id.module_central_ll);

		// remove all view before filling the data
		try {
			// Clears earlier rows so a repeated build does not append a second copy of the grid.
			module_central_ll.removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.e("", "makeGridViewOuter trueCount " + OuterCount +" falseCount "+j+" " +Count);

		// Fewer tiles than one row: a single row holds all tiles and then the trophy.
		if (OuterCount < Count) {
			LinearLayout linearLayout= new LinearLayout(mContext);
			linearLayout.setLayoutParams(new ActionBar.LayoutParams(
					LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setPadding(0, 20, 0, 0);
			// Loop runs OuterCount + 1 times, and the extra last pass adds the trophy. For
			// example, 2 tiles on a 4-wide tablet give passes 0 and 1 as tiles with ids 1 and 2,
			// then pass 2 as the trophy.
			for(j=0;j<=OuterCount;j++){
				if (j < OuterCount) {
					View child ; 

					if (gas.isTablet()) {
						child = getLayoutInflater().inflate( R.layout.child, null);
					}
					else{
						child = getLayoutInflater().inflate( R.layout.child_slab, null);
					}

					// On phones the tile gets right padding and the trophy left padding, spacing
					// the two phone columns apart.
					if (!gas.isTablet()) {
						child.setPadding(0, 0, 50, 0);
					}
					// Id is j + 1 so it matches the 1-based index passed to setImageAndText.
					child.setId(j+1);

					ImageView imageview=(ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);

					final TextView textView=(TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
					textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
					final TextView percentage_bottomText=(TextView) child.findViewById(R.id.percentage_bottomText);
					ProgressBar progress = (ProgressBar) child.findViewById(R.id.progress);
					setImageAndText(imageview, percentage_bottomText, textView, linearLayout, child, j + 1, progress);						
				}
				else {	
					View child_Badge;
					if (gas.isTablet()) {
						child_Badge = getLayoutInflater().inflate( R.layout.child, null);
					}
					else{
						child_Badge = getLayoutInflater().inflate( R.layout.child_slab, null);
					}
					if (!gas.isTablet()) {
						child_Badge.setPadding(50, 0, 0, 0);
					}
					ImageView imageviewaa=(ImageView) child_Badge.findViewById(R.id.module_inflater_bottomtext_imageView);
					TextView final_textView=(TextView) child_Badge.findViewById(R.id.module_inflater_bottomtext_textView);
					// Trophy reuses the tile layout with its title and progress view hidden and
					// the trophy drawable as background.
					final_textView.setVisibility(View.GONE);
					ProgressBar progress = (ProgressBar) child_Badge.findViewById(R.id.progress);
					progress.setVisibility(View.GONE);
					if (gas.isTablet()) {
						imageviewaa.setBackgroundResource(R.drawable.trophy);
					}
					else{
						imageviewaa.setBackgroundResource(R.drawable.trophy);
					}
					LinearLayout.LayoutParams params_Badge = new LinearLayout.LayoutParams(
							android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
							android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
					linearLayout.addView(child_Badge, params_Badge);
					System.gc();
				}
			}
				module_central_ll.addView(linearLayout);
		}
		else{
			// Exact multiple: full rows only, then the trophy on a row by itself. For example, 8
			// tiles at 4 per row give two full rows and a third row holding only the trophy.
			if (OuterCount % Count == 0) {
				// Number of full rows, for example 8 / 4 = 2.
				short TOTALLQUEST =(short) (OuterCount/Count);
				Log.e( "", ""+"makeGridViewOuter if for 4 : " + TOTALLQUEST);
				// j carries the running 1-based tile index across rows, so ids continue from one
				// row to the next.
				j=1;
				for (int i = 0; i < TOTALLQUEST; i++) {
					LinearLayout linearLayout= new LinearLayout(mContext);
					linearLayout.setLayoutParams(new ActionBar.LayoutParams(
							LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout.setPadding(0, 20, 0, 0);
					for (int ii = 0; ii < Count; ii++) {

						View child ; 
						if (gas.isTablet()) {
							child = getLayoutInflater().inflate( R.layout.child, null);
						}
						else{
							child = getLayoutInflater().inflate( R.layout.child_slab, null);
						}
						child.setId(j);
						child.setOnClickListener(new OnClickListener() {
							public void onClick(View vv) {

							}
						});

						// Phones have 2 per row: the left tile (ii == 0) is padded on the right
						// and the right tile (ii == 1) on the left.
						if (!gas.isTablet()) {
							if (ii == 1) {
								child.setPadding(50, 0, 0, 0);
							} else if (ii == 0) {
								child.setPadding(0, 0, 50, 0);
							}
						}
						ImageView imageview=(ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
						final TextView textView=(TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
						textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
						final TextView percentage_bottomText=(TextView) child.findViewById(R.id.percentage_bottomText);
						ProgressBar progress = (ProgressBar) child.findViewById(R.id.progress);
						progress.setVisibility(View.VISIBLE);
						setImageAndText(imageview, percentage_bottomText, textView, linearLayout, child, j, progress);
						j++;
					}
					module_central_ll.addView(linearLayout);
					System.gc();
				}
				// Separate row for the trophy, since every tile row is already full.
				LinearLayout linearLayout= new LinearLayout(mContext);
				linearLayout.setLayoutParams(new ActionBar.LayoutParams(
						LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setPadding(0, 20, 0, 0);
				View child_Badge;

				if (gas.isTablet()) {
					child_Badge = getLayoutInflater().inflate( R.layout.child, null);
				}
				else{
					child_Badge = getLayoutInflater().inflate( R.layout.child_slab, null);
				}
				final ImageView imageviewaa=(ImageView) child_Badge.findViewById(R.id.module_inflater_bottomtext_imageView);
				TextView final_textView1=(TextView) child_Badge.findViewById(R.id.module_inflater_bottomtext_textView);
				final_textView1.setVisibility(View.GONE);
				ProgressBar progress = (ProgressBar) child_Badge.findViewById(R.id.progress);
				progress.setVisibility(View.GONE);
				if (gas.isTablet()) {
					imageviewaa.setBackgroundResource(R.drawable.trophy);
				}
				else{
					imageviewaa.setBackgroundResource(R.drawable.trophy);
				}

				LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);	
				linearLayout.addView(child_Badge, params);
				module_central_ll.addView(linearLayout);
				System.gc();
			}

			else{
				// Otherwise full rows are followed by one partial row holding the remaining tiles
				// and then the trophy. For example, 7 tiles at 3 per row give 2 full rows, then
				// tile 7 and the trophy.
				short remaining_Circle =(short) (OuterCount % Count);
				short TOTALLQUEST =(short) (OuterCount/Count);
				Log.e( "", ""+"makeGridViewOuter if for 4 else: " + TOTALLQUEST);
				j=1;
				for (short i = 0; i < TOTALLQUEST; i++) {
					LinearLayout linearLayout= new LinearLayout(mContext);
					linearLayout.setLayoutParams(new ActionBar.LayoutParams(
							LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout.setPadding(0, 20, 0, 0);
					for (int ii = 0; ii < Count; ii++) {			
						View child ; 

						if (gas.isTablet()) {
							child = getLayoutInflater().inflate( R.layout.child, null);
						}
						else{
							child = getLayoutInflater().inflate( R.layout.child_slab, null);
						}						
						child.setId(j);

						if (gas.isTablet()) {

						}
						else{
							if (ii == 1) {
								child.setPadding(50, 0, 0, 0);
							} else if (ii == 0) {
								child.setPadding(0, 0, 50, 0);
							}
						}
						
						ImageView image=(ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
						final TextView textView=(TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
						textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
						final TextView percentage_bottomText=(TextView) child.findViewById(R.id.percentage_bottomText);
						ProgressBar progress = (ProgressBar) child.findViewById(R.id.progress);
						setImageAndText(image, percentage_bottomText, textView, linearLayout, child, j, progress);
						j++;
					}
					module_central_ll.addView(linearLayout);
					System.gc();
				}

				LinearLayout linearLayout= new LinearLayout(mContext);
				linearLayout.setLayoutParams(new ActionBar.LayoutParams(
						LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setPadding(0, 20, 0, 0);
				// As in the single-row case, the extra last pass (i == remaining_Circle) adds the
				// trophy.
				for (int i = 0; i <= remaining_Circle; i++) {
					if (i < remaining_Circle) {
						View child ; 

						if (gas.isTablet()) {
							child = getLayoutInflater().inflate( R.layout.child, null);
						}
						else{
							child = getLayoutInflater().inflate( R.layout.child_slab, null);
						}

						child.setId(j);

						if (gas.isTablet()) {

						}
						else{
							// On phones the remainder can only be 1, so only its first tile is
							// padded, and the trophy below gets left padding.
							if (i == 1) {
								child.setPadding(0, 0, 50, 0);
							} else if (i == 0) {
								child.setPadding(0, 0, 50, 0);
							}
						}

						ImageView imageview=(ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
						final TextView textView=(TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
						textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
						final TextView percentage_bottomText=(TextView) child.findViewById(R.id.percentage_bottomText);	
						ProgressBar progress = (ProgressBar) child.findViewById(R.id.progress);
						setImageAndText(imageview, percentage_bottomText, textView, linearLayout, child, j, progress);
						j++;
					}
					else {						
						View child_Badge;
						if (gas.isTablet()) {
							child_Badge = getLayoutInflater().inflate( R.layout.child, null);
						}
						else{
							child_Badge = getLayoutInflater().inflate( R.layout.child_slab, null);
						}
						
						ImageView imageviewaa=(ImageView) child_Badge.findViewById(R.id.module_inflater_bottomtext_imageView);
						TextView final_textView1=(TextView) child_Badge.findViewById(R.id.module_inflater_bottomtext_textView);
						final_textView1.setVisibility(View.GONE);
						ProgressBar progress = (ProgressBar) child_Badge.findViewById(R.id.progress);
						progress.setVisibility(View.GONE);

						if (!gas.isTablet()) {
							child_Badge.setPadding(50, 0, 0, 0);
						}

						if (gas.isTablet()) {
							imageviewaa.setBackgroundResource(R.drawable.trophy);
						}
						else{
							imageviewaa.setBackgroundResource(R.drawable.trophy);
						}

						LinearLayout.LayoutParams params_Badge = new LinearLayout.LayoutParams(
								android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
								android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
						linearLayout.addView(child_Badge, params_Badge);
						System.gc();
					}
				}
				module_central_ll.addView(linearLayout);
				Log.i("","eeee");
			}
		}
	}

	// j is the 1-based index of the module or chapter shown in the tile
	public void setImageAndText(final ImageView imageview, final TextView percentage_bottomText, final TextView textView, LinearLayout lineral, View child, int j, final ProgressBar progress){
		final String name, percent;

		if(Global.winobj.appobj.size()>1){
			// A ".png" suffix is added when the name lacks it. For example, "unit3" becomes
			// "unit3.png", while "unit3.png" stays as is.
			if(Global.winobj.appobj.get(j - 1).getAppimagename().contains(".png")){
				input = Global.winobj.appobj.get(j-1).getAppimagename();
			}
			else{
				input = Global.winobj.appobj.get(j-1).getAppimagename()+".png";
			}
			name=Global.winobj.appobj.get(j-1).getApptitle();
		}
		else{

			if(Global.winobj.appobj.get(0).getChepterlist().get(j-1).getSubimageview().contains(".png")){
				input = Global.winobj.appobj.get(0).getChepterlist().get(j-1).getSubimageview();
			}
			else{
				input = Global.winobj.appobj.get(0).getChepterlist().get(j-1).getSubimageview()+".png";
			}
			name=Global.winobj.appobj.get(0).getChepterlist().get(j-1).getSubtitle();
		}

		GlobalApplicationClass.getInstance().setImage("http://" +Global.serverlink.get(0).getTilespath() + "/" + input, imageview, "module", progress, "no", input);

		percentage_bottomText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		percentage_bottomText.setVisibility(View.VISIBLE);

		// Stored float is formatted to at most two decimals, parsed back and rounded. For example,
		// 45.678 gives "45.68", which rounds to 46 and shows "46%"; a missing key shows "0%". The
		// key uses the subject key and the tile index j.
		percent= "" + Math.round(Float.valueOf(new DecimalFormat("#.##").format(sharedPreferences.getFloat("modulePercentage_" + gas.getSubjectkey() + "_" + j + "_" + userKey, 0)))) + "%";
		percentage_bottomText.setText(percent);

		textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
		textView.setText(name);

		LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);	
		lineral.addView(child, params);
	}


	/**
	 * Wires the drawer menu after onCreate has set the layout and the preferences. Several entries
	 * have both an image button and a row container bound to the same listener, so tapping either
	 * one acts the same.
	 */
	void init() {
		resetImage = (ImageButton) findViewById(R.id.resetImage);
		// Guests get no reset listener on the button; see also the dimmed reset row below.
		if (!sharedPreferences.getBoolean("GuestLogin", false)) {
			resetImage.setOnClickListener(resetlistener);
		}

		LinearLayout rate = (LinearLayout) findViewById(R.id.rate);
		LinearLayout rateingline = (LinearLayout) findViewById(R.id.ratingline);
		// Rating rows stay visible only when the market string equals "google", ignoring case.
		if (!Global.market.equalsIgnoreCase("google")) {
			rate.setVisibility(View.GONE);
			rateingline.setVisibility(View.GONE);
		}

		trackImage = (LinearLayout) findViewById(R.id.trackImage);
		trackImage.setOnClickListener(tracklistener);

		signinImage = (LinearLayout) findViewById(R.id.signinImage);
		signinImage.setOnClickListener(siginlistener);

		signoutImage = (LinearLayout) findViewById(R.id.signoutImage);
		signoutImage.setOnClickListener(signoutlistener);

		// Guests see only the sign-in entry; signed-in users see only the sign-out entry.
		if (sharedPreferences.getBoolean("GuestLogin", false)) {
			signinImage.setVisibility(View.VISIBLE);
			signoutImage.setVisibility(View.GONE);
		}
		else{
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
		resetText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

		shareText = (TextView) findViewById(R.id.shareText);
		shareText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

		emailText = (TextView) findViewById(R.id.emailText);
		emailText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		rateitText = (TextView) findViewById(R.id.rateitText);
		rateitText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		facebookText = (TextView) findViewById(R.id.facebookText);
		facebookText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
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


		// Reset row is dimmed to 30% opacity with a zero-length AlphaAnimation that keeps its end
		// state, and guests get no listener on it.
		reset=(RelativeLayout)findViewById(R.id.reset);

		// Guests cannot reset progress, so the option is dimmed
		if (sharedPreferences.getBoolean("GuestLogin", false)) {
			AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
			alpha.setDuration(0); 
			alpha.setFillAfter(true);
			reset.startAnimation(alpha);

		}
		else{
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
	 * Avatar tap opens or closes the right drawer.
	 */
	OnClickListener userimagelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			slide_me.toggleRightDrawer();
		}
	};

	OnClickListener tracklistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Shows a small popup anchored to the top-right corner with track, user-settings and sign-in
	 * or sign-out icons. The layout and icon actions depend on the stored build name, which
	 * defaults to "GLB", and on the login type. Any exception is printed and no popup is shown.
	 */
	public void userimagelistenerCall() {
		try {
			dialog = new Dialog(mContext, R.style.CustomDialog);
			if (sharedPreferences.getString("buildName", "GLB").equalsIgnoreCase("GLB")) {
				dialog.setContentView(R.layout.sharediloag);
			}
			else{
				if (gas.isTablet()) {
					dialog.setContentView(R.layout.sharediloag);
				}
				else{
					dialog.setContentView(R.layout.sharediloag_slab);
				}
			}

			track=(ImageView)dialog.findViewById(R.id.track);
			user_setting=(ImageView)dialog.findViewById(R.id.user_setting);

			// Same 30% alpha animation also dims the settings icon below for Google Plus logins.
			AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
			alpha.setDuration(0); 
			alpha.setFillAfter(true);
			track.startAnimation(alpha);

			signout=(ImageView)dialog.findViewById(R.id.signout);

			// Guests get a sign-in icon and listener; others get sign-out.
			if (sharedPreferences.getBoolean("GuestLogin", false)) {
				signout.setBackgroundResource(R.drawable.shinin);
				signout.setOnClickListener(siginlistener);
			}
			else{
				signout.setBackgroundResource(R.drawable.signout);
				signout.setOnClickListener(signoutlistener);
			}

			dialog.setCanceledOnTouchOutside(true);

			// Transparent window background, so only the layout's own drawing is visible.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams WMLP1 = dialog.getWindow().getAttributes();

			// For "GLB" builds the second icon opens settings, but for Google Plus logins it is
			// only dimmed and gets no listener. For other builds it opens how-to-use instead.
			if (sharedPreferences.getString("buildName", "GLB").equalsIgnoreCase("GLB")) {
				if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {
					user_setting.setBackgroundResource(R.drawable.user_settings);
					user_setting.startAnimation(alpha);
				}
				else
				{
					user_setting.setBackgroundResource(R.drawable.user_settings);
					user_setting.setOnClickListener(usersettinglistener);
				}

				if (gas.isTablet()) {
					// Offsets are measured from the top-right corner because gravity is set to TOP
					// | RIGHT below.
					WMLP1.x = 97;
					WMLP1.y = 60;
				}
				else{
					if (gas.isSlabVaryWithHighResolution()) {
						WMLP1.x = 85;
						WMLP1.y = 70;
					}
					else{
						WMLP1.x = 68;
						WMLP1.y = 58;
					}
				}
			}
			else{
				user_setting.setBackgroundResource(R.drawable.how_to_use_gst);
				user_setting.setOnClickListener(htuselistener);
				if (gas.isTablet()) {
					WMLP1.x = 15;
					WMLP1.y = 50;
				}
				else{
					if (gas.isSlabVaryWithHighResolution()) {
						WMLP1.x = 85;
						WMLP1.y = 70;
					}
					else{
						WMLP1.x = 68;
						WMLP1.y = 58;
					}
				}
			}
			WMLP1.gravity = Gravity.TOP | Gravity.RIGHT;
			dialog.getWindow().setAttributes(WMLP1);						
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the current origin into ClassNameComeToSetting and marks "ModuleTracker" as the new
	 * origin before opening settings. onBackPressed here restores the saved origin when it finds
	 * "ModuleTracker".
	 */
	OnClickListener usersettinglistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			gas.setClassNameComeToSetting(gas.getClassNameComeFrom());
			gas.setClassNameComeFrom("ModuleTracker");
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.settingActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.settingActivity_slab"));
			}
			finish();
		}
	};

	/**
	 * Leaves guest mode: clears the guest flag, user key and Google Plus flag, and commits before
	 * the login screen starts so that screen reads the cleared values. Setting statemanage to 1
	 * makes the following onPause reset it to 0.
	 */
	OnClickListener siginlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			gas.setClassNameComeFrom("Module");

			editor.putBoolean("GuestLogin", false);
			editor.putString("user_key","");
			editor.putBoolean("GooglePlusLogin", false);
			editor.commit();


			gas.setStatemanage(1);
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.loginActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
			}
			finish();
		}
	};


	/**
	 * Clears the user key first. For Google Plus logins it then signs out through NetworkStatus
	 * and clears that flag. It then opens the login screen for the device class and finishes.
	 */
	OnClickListener signoutlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			editor.putString("user_key", "");
			editor.commit();
			if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {
				NetworkStatus ns = new NetworkStatus();
				ns.signout(getBaseContext());

				editor.putBoolean("GooglePlusLogin", false);
				editor.commit();
			}

			gas.setStatemanage(1);

			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.loginActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
			}
			finish();
		}
	};

	/**
	 * Opens the link from the string resource when some installed app can handle it. The
	 * resolveActivity check avoids starting an intent with no handler; otherwise a toast is shown.
	 */
	OnClickListener youtubelistner = new OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();
			Log.i("call inside", "listnere");
			String url = (String) getText(R.string.YOUTUBE_LINK);

			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			if (i1.resolveActivity(getPackageManager()) != null) {
				startActivity(i1);
			} else {
				Toast.makeText(mContext, R.string.app_not_available,
						Toast.LENGTH_LONG).show();

			}
		}
	};

	OnClickListener resetlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ShowDialogForReset();
		}
	};

	/**
	 * gas.getNetworkStatus() is read right after getConnectivityStatusString, so the check relies
	 * on that call refreshing the stored status. Any value other than "Not connected to Internet"
	 * counts as online.
	 */
	OnClickListener fblistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {
				Log.i("------", ">brightleaf");
				String url = (String) getText(R.string.FACEBOOK_LINK);
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url));
				if (i1.resolveActivity(getPackageManager()) != null) {
					startActivity(i1);
				} else {
					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();

				}
			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
				.show();
			}
		}
	};

	/**
	 * Composes a feedback email through a chooser. The body lists app name, version code and name
	 * from PackageManager, the code base version resource, device model, upper-cased manufacturer
	 * and OS release.
	 */
	OnClickListener emaillistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc(); 
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {
				final String appName = (String) getText(R.string.app_name);
				final String subject = "Feedback for " + appName + " application";
				final String emailAddress = (String) getText(R.string.emailaddress);
				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				} catch (NameNotFoundException e1) {
					e1.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;
				String deviceSP = "Application Name: " + appName + "\n";
				String device = "Version Code: " + versionCode + "\n";
				String device1 = "Version Name: " + versionName + "\n";
				String device2 = "Code Base Version: "
						+ getText(R.string.code_base_version) + "\n";
				String device3 = "Phone Model " + android.os.Build.MODEL + "\n";
				String device4 = "Phone Manufacturer: "
						+ android.os.Build.MANUFACTURER.toUpperCase() + "\n";
				String device5 = "Software Version: "
						+ android.os.Build.VERSION.RELEASE + "\n";
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { emailAddress });
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n\n"
						+ "My Device Specification\n" + deviceSP + device + device1
						+ device2 + device3 + device4 + device5);
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
				} else {
					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
				.show();
			}
		}
	};

	/**
	 * Needs the network check to pass. It then shows the star dialog, stored in dlg so "maybe
	 * later" can dismiss it.
	 */
	OnClickListener ratinglistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {
				dlg = new Dialog(mContext);

				dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlg.setContentView(R.layout.rating);
				star5 = (ImageButton) dlg.findViewById(R.id.fivestar);
				star4 = (ImageButton) dlg.findViewById(R.id.fourstar);
				star3 = (ImageButton) dlg.findViewById(R.id.threestar);
				star2 = (ImageButton) dlg.findViewById(R.id.twostar);
				star1 = (ImageButton) dlg.findViewById(R.id.onestar);
				mayblater = (ImageButton) dlg.findViewById(R.id.maybelater);

				// Three or more stars go to the store, fewer ask for feedback
				star5.setOnClickListener(ratingsitelistener);
				star4.setOnClickListener(ratingsitelistener);
				star3.setOnClickListener(ratingsitelistener);

				star2.setOnClickListener(ratingdialogtwolistener);
				star1.setOnClickListener(ratingdialogonelistener);
				mayblater.setOnClickListener(maybelistener);

				dlg.show();

			}else {
				Toast.makeText(getBaseContext(),getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * One-star choice. "Yes" composes the same device-spec feedback email to a fixed address, and
	 * "No" opens the store page.
	 */
	OnClickListener ratingdialogonelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					mContext);

			alertDialogBuilder
			.setMessage("Sorry to disappoint you." +
					" \nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.");

			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
						int id) {
					System.gc();
					final String appName = (String) getText(R.string.app_name);
					final String subject = "Feedback for " + appName + " application";
					final String emailAddress = "team@brightleaf.example";

					PackageInfo pinfo = null;
					try {
						pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					} catch (NameNotFoundException e1) {
						e1.printStackTrace();
					}
					int versionCode = pinfo.versionCode;
					String versionName = pinfo.versionName;
					String deviceSP = "Application Name: " + appName + "\n";
					String device = "Version Code: " + versionCode + "\n";
					String device1 = "Version Name: " + versionName + "\n";
					String device2 = "Code Base Version: "
							+ getText(R.string.code_base_version) + "\n";
					String device3 = "Phone Model " + android.os.Build.MODEL + "\n";
					String device4 = "Phone Manufacturer: "
							+ android.os.Build.MANUFACTURER.toUpperCase() + "\n";
					String device5 = "Software Version: "
							+ android.os.Build.VERSION.RELEASE + "\n";
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL,
							new String[] { emailAddress });
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n\n"
							+ "My Device Specification\n" + deviceSP + device + device1
							+ device2 + device3 + device4 + device5);
					if (emailIntent.resolveActivity(getPackageManager()) != null) {
						startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
					} else {
						Toast.makeText(mContext,
								R.string.app_not_available,
								Toast.LENGTH_LONG).show();
					}				    }
			});
			alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {

					try {
						System.gc();
						String packageName=mActivity.getPackageName();
						Log.i("rating", "res"+packageName);

						String url = "market://details?id="+packageName;
						Intent i1 = new Intent(Intent.ACTION_VIEW);
						i1.setData(Uri.parse(url));
						if (i1.resolveActivity(getPackageManager()) != null) {
							startActivity(i1);
						} else {
							Toast.makeText(mContext, R.string.app_not_available,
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
	 * Two-star choice: same actions as the one-star listener, with a different message.
	 */
	OnClickListener ratingdialogtwolistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					mContext);

			alertDialogBuilder
			.setMessage("Is it Ok " +
					"? \nPlease send us feedback to make it \nbetter.");

			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
						int id) {
					System.gc();
					final String appName = (String) getText(R.string.app_name);
					final String subject = "Feedback for " + appName + " application";
					final String emailAddress = "team@brightleaf.example";

					PackageInfo pinfo = null;
					try {
						pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					} catch (NameNotFoundException e1) {
						e1.printStackTrace();
					}
					int versionCode = pinfo.versionCode;
					String versionName = pinfo.versionName;
					String deviceSP = "Application Name: " + appName + "\n";
					String device = "Version Code: " + versionCode + "\n";
					String device1 = "Version Name: " + versionName + "\n";
					String device2 = "Code Base Version: "
							+ getText(R.string.code_base_version) + "\n";
					String device3 = "Phone Model " + android.os.Build.MODEL + "\n";
					String device4 = "Phone Manufacturer: "
							+ android.os.Build.MANUFACTURER.toUpperCase() + "\n";
					String device5 = "Software Version: "
							+ android.os.Build.VERSION.RELEASE + "\n";
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL,
							new String[] { emailAddress });
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n\n"
							+ "My Device Specification\n" + deviceSP + device + device1
							+ device2 + device3 + device4 + device5);
					if (emailIntent.resolveActivity(getPackageManager()) != null) {
						startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
					} else {
						Toast.makeText(mContext,
								R.string.app_not_available,
								Toast.LENGTH_LONG).show();
					}
				}
			});
			alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {

					try {
						System.gc();
						String packageName=mActivity.getPackageName();
						Log.i("rating", "res"+packageName);

						String url = "market://details?id="+packageName;
						Intent i1 = new Intent(Intent.ACTION_VIEW);
						i1.setData(Uri.parse(url));
						if (i1.resolveActivity(getPackageManager()) != null) {
							startActivity(i1);
						} else {
							Toast.makeText(mContext, R.string.app_not_available,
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
	 * Dismisses the dialog held in dlg; an exception there is printed and ignored.
	 */
	OnClickListener maybelistener = new OnClickListener() {

		@Override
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

	OnClickListener ratingsitelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				System.gc();
				String packageName=mActivity.getPackageName();
				Log.i("rating", "res"+packageName);

				String url = "market://details?id="+packageName;
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url));
				if (i1.resolveActivity(getPackageManager()) != null) {
					startActivity(i1);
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
	 * Opens the how-to-use screen for the device class without finishing, so back returns here.
	 */
	OnClickListener htuselistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			if (gas.isTablet()) {
				startActivity(new Intent("com.vellanex.arabicandroid.howToUseActivityforSetting"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.howToUseActivityforSetting_slab"));
			}
		}
	};

	/**
	 * Shares an invitation via a chooser with an empty recipient list and type "image/png"; the
	 * body text names the app.
	 */
	OnClickListener emailtofriendlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {
				final String appName = (String) getText(R.string.app_name);
				final String subject = "Have a look at " + appName
						+ " application.";
				final String emailAddress = "";
				
				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				} catch (NameNotFoundException e1) {
					e1.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;
				
				String deviceSP = "I like " + appName
						+ ", a Brightleaf application.\n\n";
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { emailAddress });
				emailIntent.setType("image/png");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello Friend "
						+ ",\n\n" + deviceSP
						+ "I think you should use this application.\n\n"
						+ "It will be helpful for you.\n\n");
				
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent, "Email to Friend"));
				} else {
					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();
				}						
					

			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
				.show();
			}
		}
	};

	/**
	 * Shows the about page from assets in a WebView added to the dialog's container.
	 */
	OnClickListener aboutuslistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dlg.setContentView(R.layout.aboutusanddisclaimer);

			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(mContext);
			aboutdisc.setWebViewClient(new WebViewClient()
			{

				// Links in the page open a mail composer or the dialer instead of loading
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Log.i("REdirect Url", "" + url);
					String newurl = null;
					String s = url.toLowerCase();
					newurl = s.substring(7);
					Log.i("REdirect Url", "" + newurl);

					if(s.contains("mailto:"))
					{
						try{

							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{newurl});
							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
							emailIntent.putExtra(Intent.EXTRA_TEXT, "");
							startActivity(Intent.createChooser(emailIntent, "Send Email"));
						}
						catch(Exception e)
						{
							Toast.makeText(mContext, "Email Not Configured", 2).show();
						}

					}

					else if(s.contains("tel"))
					{
						try
						{
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(s));
							startActivity(callIntent);
						}
						catch(Exception e)
						{
							Toast.makeText(mContext, "Sorry to make a Call", 2).show();
						}

					}
					return true;
				}

			});

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strAboutUs));

			url = "file:///android_asset/" + "vellanex00welcome_1.html";

			aboutdisc.loadUrl(url);

			ll1.addView(aboutdisc);
			dlg.show();

		}
	};

	/**
	 * Same dialog and link handling as about, loading the disclaimer asset instead.
	 */
	OnClickListener disclaimerlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();

			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);

			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(mContext);
			aboutdisc.setWebViewClient(new WebViewClient()
			{

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Log.i("REdirect Url", "" + url);
					String newurl = null;
					String s = url.toLowerCase();
					newurl = s.substring(7);
					Log.i("REdirect Url", "" + newurl);

					if(s.contains("mailto:"))
					{
						try{

							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{newurl});
							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
							emailIntent.putExtra(Intent.EXTRA_TEXT, "");
							startActivity(Intent.createChooser(emailIntent, "Send Email"));
						}
						catch(Exception e)
						{
							Toast.makeText(mContext, "Email Not Configured", 2).show();
						}

					}

					else if(s.contains("tel"))
					{
						try
						{
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(s));
							startActivity(callIntent);
						}
						catch(Exception e)
						{
							Toast.makeText(mContext, "Sorry to make a Call", 2).show();
						}

					}
					return true;
				}

			});

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strDisclaimer));

			url = "file:///android_asset/" + "disclaimer_1.html";

			aboutdisc.loadUrl(url);

			ll1.addView(aboutdisc);

			dlg.show();
		}
	};

	/**
	 * Same dialog and link handling as about, loading the help-and-support asset instead.
	 */
	OnClickListener helpandsupportlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();

			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);

			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(mContext);
			aboutdisc.setWebViewClient(new WebViewClient()
			{

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Log.i("REdirect Url", "" + url);
					String newurl = null;
					String s = url.toLowerCase();
					newurl = s.substring(7);
					Log.i("REdirect Url", "" + newurl);

					if(s.contains("mailto:"))
					{
						try{

							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{newurl});
							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
							emailIntent.putExtra(Intent.EXTRA_TEXT, "");
							startActivity(Intent.createChooser(emailIntent, "Send Email"));
						}
						catch(Exception e)
						{
							Toast.makeText(mContext, "Email Not Configured", 2).show();
						}

					}

					else if(s.contains("tel"))
					{
						try
						{
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(s));
							startActivity(callIntent);
						}
						catch(Exception e)
						{
							Toast.makeText(mContext, "Sorry to make a Call", 2).show();
						}

					}
					return true;
				}

			});

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strHelpandSupport));

			url = "file:///android_asset/" + "help00and00support_1.html";

			aboutdisc.loadUrl(url);

			ll1.addView(aboutdisc);
			dlg.show();
		}
	};

	// Scales the bitmap into a circle sized for the current screen class
	public Bitmap getRoundedShape(Bitmap bitmap) { 
		// Target sizes are 120 px on tablets under 9 inches, 55 px on larger tablets and 60 px on
		// phones.
		if (gas.isTablet()) {
			if (gas.getScreenInches() < 9) {
				targetWidth = 120;
				targetHeight = 120;
			}
			else{
				targetWidth = 55;
				targetHeight = 55;
			}
		}
		else{
			targetWidth = 60;
			targetHeight = 60;
		}

		// ARGB_8888 keeps an alpha channel, so the corners outside the circle stay transparent.
		Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// Under SRC_IN only this paint's alpha matters, so the grey value does not show in the
		// result.
		final int color = 0xff424242;
		final Paint paint = new Paint(); 
		final Rect rect = new Rect (0, 0, targetWidth, targetHeight);
		final RectF rectF = new RectF(rect);
		// Radius 150 exceeds half of every target size (at most 120 / 2 = 60), so the rounded
		// rectangle is drawn as a full circle.
		final float roundPx = 150;

		paint.setAntiAlias(true); 
		canvas.drawARGB(0, 0, 0, 0); 
		paint.setColor(color); 
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint); 

		// SRC_IN keeps bitmap pixels only where the circle was painted.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 

		Bitmap _bmp = bitmap;

		// The whole source is scaled into the square target without keeping its aspect ratio. For
		// example, a 200x100 picture is squeezed to 60x60 on phones.
		canvas.drawBitmap(_bmp, new Rect(0, 0, _bmp.getWidth(), _bmp.getHeight()),
				new Rect(0, 0, targetWidth, targetHeight), paint);

		return output; 
	}

	private void ParseXML(String nameofxml) {

		AssetManager assetManager = getAssets();
		try {
			InputStream stream = assetManager.open(nameofxml+".xml");
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document dom = builder.parse(stream);

			Element root = dom.getDocumentElement();
			NodeList items = root.getElementsByTagName("item");
			totalItems = items.getLength();
			totalIdArray = new int[totalItems];
			totalTitleArray = new String[totalItems];
			Log.e("", "+properties.getLength() " + items.getLength());
			for (int i = 0; i < totalItems; i++) {
				int idOfImages = 0;
				String title = null;
				Node item = items.item(i);
				NodeList properties = item.getChildNodes();
				for (int j = 0; j < properties.getLength(); j++) {
					Node property = properties.item(j);
					String name = property.getNodeName();
					if (name.equalsIgnoreCase("id")) {
						idOfImages = Integer.parseInt(property.getFirstChild().getNodeValue());
						Log.e("", "+idOfImages " + idOfImages);
					}
					if (name.equalsIgnoreCase("title")) {
						title = property.getFirstChild().getNodeValue();
						Log.e("", "+idOfImages " + title);
					}
				}

				totalIdArray[i] = idOfImages;
				totalTitleArray[i] = title;
				Log.e("", "+idOfImages " + totalIdArray[i] + " " + totalTitleArray[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.e("ClassNameComeFrom", "ClassNameComeFrom" + gas.getClassNameComeFrom());

		// Coming back through settings leaves "ModuleTracker" as the origin, so the origin saved
		// by usersettinglistener is restored before matching.
		if(gas.getClassNameComeFrom().equalsIgnoreCase("ModuleTracker")) {
			gas.setClassNameComeFrom(gas.getClassNameComeToSetting());
		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("GoSalesTrainActivity")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
			}
		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("Module")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.module"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
			}
		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("HalfCircleOuterActivity")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
			}
		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("HalfCircleOuterActivityFirst")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivityfirst"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivityfirst_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("HalfCircleInnerActivity")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.halfCircleInnerActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.halfCircleInnerActivity_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("TutorialActivity")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("WorkbookActivity")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.workbookActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.workbookActivity_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("VideoViewActivity")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.videoViewActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.videoViewActivity_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("NewQuiz")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.newQuiz"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.newQuiz_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("Certificate")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.certificate"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.certificate_slab"));
			}

		}
		if(gas.getClassNameComeFrom().equalsIgnoreCase("Congratulation")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.congratulation"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.congratulation_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("SettingActivity")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.settingActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.settingActivity_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("RepordCardActivity")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.repordCardActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.repordCardActivity_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("SalesVocabularyModule")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.salesVocabularyModule"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.salesVocabularyModule_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("CompanyProductActivity")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.companyProductActivity"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.companyProductActivity_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("Flashcard")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.flashcard"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.flashcard_slab"));
			}

		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("Writing")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.language.writing"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.language.writing_slab"));
			}
		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("VisualDictionary")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.language.visualdictionary"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.language.visualdictionary_slab"));
			}
		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("PharseVocab")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.language.pharsevocab"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.language.pharsevocab_slab"));
			}
		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("QuizLanguage")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.language.quizlanguage"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.language.quizlanguage_slab"));
			}
		}

		if(gas.getClassNameComeFrom().equalsIgnoreCase("ReportcardLanguage")) {
			if (gas.isTablet()){
				startActivity(new Intent("com.vellanex.arabicandroid.language.reportcardlanguage"));
			}
			else{
				startActivity(new Intent("com.vellanex.arabicandroid.language.reportcardlanguage_slab"));
			}
		}

		// put finish() only at last
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (gas.getStatemanage() == 1) {
			gas.setStatemanage(0);
			finish();
		}
	}

	/**
	 * On "Yes", the flag for onPause is set, stored progress is cleared, the "reset" mode is
	 * stored before the sync call so that call sees it, and then the screen finishes and the
	 * training screen opens. "No" only dismisses the dialog, and cancelling by back is allowed.
	 */
	public void ShowDialogForReset() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setCancelable(true);
			builder.setTitle(getString(R.string.resetDialogTitle));

			builder.setMessage(getString(R.string.resetDialogMessage));

			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					gas.setStatemanage(1);
					reset();
					gas.setUpdateOrReset("reset");
					UpdatedSynkString updatedSynkString = new UpdatedSynkString(
							mContext);
					updatedSynkString.UpdatedSynkStringCall();
					finish();
					if (gas.isTablet()) {
						startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity"));

					}
					else{
						startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
					}
				}
			});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Clears all stored progress of the current user for every module and sub-chapter
	void reset() {
		int x, y;
		// Modules run from 1 to getTotalModule(). Sub-chapters run from 1 to the stored
		// "subchepterlength" count, where a missing count means 0 and skips the inner loop. For
		// example, modules with 4, 2 and 0 sub-chapters give 6 inner passes and 3 module
		// percentage writes.
		for (x = 1; x <= gas.getTotalModule(); x++) {
			for (y = 1; y <= sharedPreferences.getInt("subchepterlength_" + gas.getSubjectkey() + "_" + x + "_" + userKey + "_", 0); y++) {
				PercentageCalculation.resetDoneFlags(sharedPreferences, editor, gas.getSubjectkey(), x, y, userKey);

				// Per sub-chapter, question counters go to 0, start and end time strings to their
				// zero value, and the resume string to empty.
				editor.putInt("totalquestioncount_" + Global.appid + "_" + x + "_" + y + "_" + userKey, 0);
				editor.putInt("correctquestioncount_" + Global.appid + "_" + x + "_" + y + "_" + userKey, 0);
				editor.putString("startTime_" + Global.appid + "_" + x + "_" + y + "_" + userKey,"0000-00-00 00:00:00");
				editor.putString("endTime_" + Global.appid + "_" + x + "_" + y + "_" + userKey,"0000-00-00 00:00:00");
				editor.putString("CurrentResume_" + Global.appid + "_" + x + "_" + y + "_" + userKey, "");
			}
			// Zeroes the same "modulePercentage" key that setImageAndText reads, so tiles show 0%
			// afterwards. Changes are committed once per module.
			editor.putFloat("modulePercentage_" + gas.getSubjectkey() + "_" + x + "_" + userKey, 0);
			editor.commit();
		}
		// Progress summary string is cleared once, after all modules are done.
		editor.putString("ResultProgressString_" + userKey, "");
		editor.commit();
	}

	/**
	 * Capitalizes each space-separated word and lowercases the rest. A space is appended after
	 * each part until the builder reaches the input length, so repeated and trailing spaces
	 * survive. For example, "hello  WORLD" (12 chars) gives "Hello  World", and "" gives "".
	 */
	private String TitleCase(String s) {
		final StringBuilder ret = new StringBuilder(s.length());

		for (final String word : s.split(" ")) {
			if (!word.isEmpty()) {
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			if (!(ret.length() == s.length()))
				ret.append(" ");
		}
		return ret.toString();
	}

	/**
	 * Writes the display name into user_text, which must already be looked up.
	 */
	public void subheader(String heading) {
		user_text.setText(heading);
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
