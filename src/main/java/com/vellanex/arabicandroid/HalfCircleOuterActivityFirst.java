/*
 * Shows the chapters of the selected module, the entry of Global.winobj.appobj at
 * gas.getTagIdModule(), as a grid, and can also lay them out as rows of circles that end in a
 * badge. The header shows the user's name, picture and a completion bar. onCreate picks a layout
 * for the device class, reads per-user progress from SecurePreferences, fills the grid and the
 * global search, then init() wires the right-hand drawer menu. Preference keys join a subject key
 * or Global.appid, a one-based module number, a chapter number and the stored user key. Handlers
 * such as home, tracking, settings and sign in/out set gas statemanage to 1 and finish; onPause
 * also finishes when it finds that flag at 1.
 */
package com.vellanex.arabicandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;
import com.vellanex.arabicandroid.language.MyGridBean;
import com.securepreferences.SecurePreferences;

import java.util.ArrayList;
import java.util.List;

public class HalfCircleOuterActivityFirst extends Activity implements AnimationListener {

	/* *************** Counting purpose ********************** */
	int percentage;
	/**
	 * Application object cast from getApplicationContext() in onCreate. It supplies the device
	 * class, screen inches, density, the selected module index and the statemanage flag that
	 * onPause checks.
	 */
	private GlobalApplicationClass gas;

	/** Declaration of simple side menu **/
	SimpleSideDrawer slide_me;
	/**
	 * Declaration of shared pref and editor
	 */
	private SharedPreferences sharedPreferences;

	/**
	 * Declaration of global variable
	 */
	private LinearLayout bigImageCirclell_module;

	/**
	 * Set to this in onCreate. The chapter, badge and back handlers finish the screen through it.
	 * Because it is static, it refers to the most recently created instance.
	 */
	static Activity activity;
	Context mContext;
	private ProgressDialog pdlg;

	/**
	 * Containers used by makeGridViewOuter. Circle rows go into module_grid_left_child; the right
	 * side, the optional label and the separator are hidden there.
	 */
	private LinearLayout mandatoryTextView_ll, optionalTextView_ll,
			module_grid_left, module_grid_right, module_grid_left_child,
			module_grid_right_child, module_grid_left_childforGone,
			module_grid_right_childforGone;

	/**
	 * Read once in onCreate from "user_key" and appended to the progress, picture and name keys,
	 * so each user's data is kept apart. The sign-in and sign-out handlers clear the stored value
	 * but not this field, and then leave the screen.
	 */
	private String userKey;

	public static final short TextSize = 350; // *** For set size of font ***

	/***
	 * Declaration of TextArrayforOuterHalfCircle ArrayList which is type of
	 * GridView
	 */

	private ArrayList<String> TextArrayforOuterHalfCircle = new ArrayList<String>();
	private ArrayList<String> TutorialQiuzVideoNameArraylist = new ArrayList<String>();

	private ArrayList<String> VideolinkArraylist = new ArrayList<String>();
	private ArrayList<String> Tutorial = new ArrayList<String>();
	private ArrayList<String> Quiz = new ArrayList<String>();
	private ArrayList<String> Video = new ArrayList<String>();

	private ArrayList<String> SDVideoArraylist = new ArrayList<String>();
	private ArrayList<String> HDVideoArraylist = new ArrayList<String>();
	private ArrayList<String> StreamingVideoArraylist = new ArrayList<String>();

	private ArrayList<String> RecapeHDVideoArraylist = new ArrayList<String>();
	private ArrayList<String> RecapeSDVideoArraylist = new ArrayList<String>();
	private ArrayList<String> RecapeStreamingVideoArraylist = new ArrayList<String>();

	private ArrayList<String> TutorialQiuzVideoContentTitleArraylist = new ArrayList<String>();

	private Activity mActivity;

	/**
	 * Declaration of TextView
	 */

	private TextView headerTextOuter, shareText,
			user_text, headerTextModulex;

	private TextView resetText, rateitText, emailtofriendText,
			aboutusText, disclaimerText, howtouseText, helpText, youtubeText,
			optionalTextView, mandatoryTextView, aboutText, relateappsText,
			facebookText, emailText, morefromwagmobText;

	/**
	 * Declaration of ImageButton
	 */

	ImageButton mayblater, star1, star2, star3, star4, star5;
	private ImageButton resetImage, rateitImage, aboutusImage,
			emailtofriendImage, facebookImage, disclaimerImage, helpImage,
			howtouseImage, emailImage, flashmain, sound;

	/**
	 * Declaration of RelativeLayout
	 */

	RelativeLayout reset;

	/**
	 * Declaration of LinearLayout
	 */

	private LinearLayout module_central_gridllxx, module_central_llxx,
			fb, youtube, email, rating, htuse, Emailtofri,
			aboutus, disclaimer, helpandsupport, trackImage, signinImage,
			signoutImage, relatedappsbtn, parent, parent_parent, mylay;

	/**
	 * Declaration of GridView
	 */

	GridView grid;
	private GridView module_central_grid_view;
	GridAdapter adapter;
	/**
	 * True while the circle layout is the visible one; GridViewListener flips it on each click.
	 */
	boolean layoutvisibility = true;

	/**
	 * One MyGridBean per chapter, in chapter order, so a grid position equals the zero-based
	 * chapter index.
	 */
	ArrayList<MyGridBean> gridArray = new ArrayList<MyGridBean>();

	/**
	 * dlg holds the most recent rating, about, disclaimer or help dialog, and maybelistener
	 * dismisses whatever dlg holds when it runs. dialog holds the user options popup.
	 */
	private Dialog dlg, dialog;
	/**
	 * One editor shared by every handler in this class; each writer calls commit() itself.
	 */
	SharedPreferences.Editor editor;
	public Handler layoutrefereshBtnHandle;
	private ImageView user_imageView;
	ImageView setting_imageView;
	ListView GlobalSearch_listView;
	EditText globalSearch;
	LinearLayout globalsearch_edittext_ll, globalsearch_listview_ll,
			globalsearch_listview_ll_parent, globalsearch_button_layout;
	Button globalsearch_button;

	private ImageView home;

	/**
	 * Reassigned to the tick view of each circle as that circle is built. setImageAndText shows
	 * the tick through this field, not through a parameter, so the field must point at the current
	 * child before that call.
	 */
	ImageView green_tick_image;

	/**
	 * Asset address of the page most recently loaded into an info dialog.
	 */
	String url = "";

	/**
	 * Content container of the most recently opened info dialog; the WebView is added into it.
	 */
	private LinearLayout ll1;

	HorizontalScrollView horizontalview;

	ImageView tracking_module, signout;

	ArrayList<String> textname = new ArrayList<String>();
	ArrayList<String> imagename = new ArrayList<String>();

	ImageView imageSeperator;

	Handler hand = new Handler();
	Runnable r;

	ImageView track;
	ImageView user_setting;

	private LinearLayout outerParent, outerParentsub;

	String input, output;

	TextView senddata1;

	/**
	 * Measured width of the parent bar container, taken in onWindowFocusChanged.
	 */
	int width;

	/**
	 * Output size chosen by getRoundedShape for the profile picture.
	 */
	int targetWidth, targetHeight;

	String progress1, progress2;

	private TextView mTxvSeekBarValue;

	/**
	 * On window focus change
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus gain and loss, after the views found in onCreate have been laid out,
		// so parent.getWidth() has a measured value here. Each call re-reads the stored percentage
		// and rebuilds the bar's layout params from scratch.
		super.onWindowFocusChanged(hasFocus);

		Log.e("", "in onWindowFocusChanged ");

		Log.i("Global.tab Height..: "
				+ sharedPreferences.getInt(
						"totalmodulepercentagewithalltask_" + Global.appid
								+ "_" + userKey, 0) + " "
				+ parent.getMeasuredHeight(), "Global.tab Width..: "
				+ parent.getMeasuredWidth() + " " + parent.getWidth());

		width = parent.getWidth();

		// Key is "totalmodulepercentagewithalltask_<subjectkey>_<userKey>". When it is missing, 0
		// is used: the label shows "0%" and the bar gets zero width.
		percentage = sharedPreferences.getInt("totalmodulepercentagewithalltask_"
				+ gas.getSubjectkey() + "_" + userKey, 0);

		mTxvSeekBarValue.setText("" + percentage + "%");

		// Bar width is a share of parent's width in whole pixels. A tablet with width 1000 at 37%
		// gets (1000 - 5) * 37 / 100 = 36815 / 100 = 368; a phone with the same width gets 1000 *
		// 37 / 100 = 370.
		if (gas.isTablet()) {
			mylay.setLayoutParams(new LinearLayout.LayoutParams((width - 5) * percentage / 100,
					LayoutParams.WRAP_CONTENT));
		} else {
			mylay.setLayoutParams(new LinearLayout.LayoutParams(width * percentage / 100,
					LayoutParams.WRAP_CONTENT));
		}
		mylay.invalidate();

		// On tablets parent_parent wraps its content at any percentage. On phones it wraps below
		// 15%, and from 15% up it gets the same width as mylay: 15% of 600 is 90 px.
		if (gas.isTablet()) {

			if (percentage < 4) {
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			} else {
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		} else {

			if (percentage < 15) {
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			} else {
				parent_parent
						.setLayoutParams(new LinearLayout.LayoutParams(
								width * percentage / 100,
								LayoutParams.WRAP_CONTENT));
			}
		}
		parent_parent.invalidate();

	}

	/**
	 * Shows the search box and hides the results panel. It inflates the box (tablet or slab
	 * layout) and the results list into their placeholders, loads the search data, then passes the
	 * box, the list and the results parent to GlobalSearchCode. Any exception is printed and the
	 * remaining steps are skipped.
	 */
	public void codeForGlobalSearch() {
		try {
			globalsearch_edittext_ll = (LinearLayout) findViewById(R.id.globalsearch_edittext_ll);
			globalsearch_listview_ll = (LinearLayout) findViewById(R.id.globalsearch_listview_ll);
			globalsearch_listview_ll_parent = (LinearLayout) findViewById(R.id.globalsearch_listview_ll_parent);

			globalsearch_edittext_ll.setVisibility(View.VISIBLE);
			globalsearch_listview_ll_parent.setVisibility(View.GONE);

			View globalsearch_edittext_ll_child;
			if (gas.isTablet()) {
				globalsearch_edittext_ll_child = getLayoutInflater().inflate(
						R.layout.global_search_edittext, null);
			} else {

				globalsearch_edittext_ll_child = getLayoutInflater().inflate(
						R.layout.global_search_edittext_for_slab, null);
			}
			View globalsearch_listview_ll_child = getLayoutInflater().inflate(
					R.layout.global_search_listview, null);

			globalsearch_edittext_ll.addView(globalsearch_edittext_ll_child);
			globalsearch_listview_ll.addView(globalsearch_listview_ll_child);

			// The search data is loaded before the views are looked up and handed to
			// GlobalSearchCode.
			searchList();

			globalSearch = (EditText) globalsearch_edittext_ll_child
					.findViewById(R.id.globalSearch);

			GlobalSearch_listView = (ListView) globalsearch_listview_ll_child
					.findViewById(R.id.globalsearch_listView);

			new GlobalSearchCode(mContext)
					.showGlobalSearchDialog(
							globalSearch,
							GlobalSearch_listView,
							globalsearch_listview_ll_parent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the screen once per creation, and the order of steps matters. The content view must
	 * be set before any findViewById. sharedPreferences and userKey must exist before the picture,
	 * name and progress lookups. parent, parent_parent, mylay and mTxvSeekBarValue must all be
	 * found here because onWindowFocusChanged uses them later.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The drawer is created before the content view. Its behind view is then set to left_menu
		// on tablets and left_menu_slab on phones, attached on the right side.
		slide_me = new SimpleSideDrawer(this);
		gas = (GlobalApplicationClass) getApplicationContext();
		// Write code according to device type.
		if (gas.isTablet()) {
			// Tablets under 8 inches use halfcircle_outer_first_small_tab_hd when density is below
			// 320 (for example 240) and halfcircle_outer_first_small_tab from 320 up. Tablets of 8
			// inches or more use halfcircle_outer_first, and phones use the slab layout.
			if (gas.getScreenInches() < 8.0) {
				if (gas.getDensity() < 320) {
					setContentView(R.layout.halfcircle_outer_first_small_tab_hd);
				} else {
					setContentView(R.layout.halfcircle_outer_first_small_tab);
				}
			} else {
				setContentView(R.layout.halfcircle_outer_first);
			}

			slide_me.setRightBehindContentView(R.layout.left_menu);
		} else {
			setContentView(R.layout.halfcircle_outer_first_slab);
			slide_me.setRightBehindContentView(R.layout.left_menu_slab);
		}

		System.gc();
		System.gc();
		System.gc();

		activity = this;
		mContext = this;
		mActivity = this;

		Log.e("", "HalfCircleOuterActivityFirst onCreate");

		outerParent = (LinearLayout) findViewById(R.id.modeluParent);
		// Returning true marks every touch delivered to this layout as consumed, so it is not
		// passed on to the layout's ancestors.
		outerParent.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Progress dialog prepared with a title. Touching outside it does not cancel it.
		pdlg = new ProgressDialog(this);
		pdlg.setTitle(getString(R.string.please_wait));
		pdlg.setCanceledOnTouchOutside(false);

		home = (ImageView) findViewById(R.id.home);

		// Sets statemanage to 1 so onPause finishes this screen, then opens the module list by its
		// action string (the slab action on phones) and finishes.
		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				gas.setStatemanage(1);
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

		bigImageCirclell_module = (LinearLayout) findViewById(R.id.bigImageCirclell_module);

		// Opens the SecurePreferences store named "sharedPreferences_" plus the package name. The
		// editor and userKey are taken from it once and used for the whole life of the activity.
		sharedPreferences = new SecurePreferences(this, "sharedPreferences_"
				+ getPackageName());
		editor = sharedPreferences.edit();
		userKey = sharedPreferences.getString("user_key", "");

		user_imageView = (ImageView) findViewById(R.id.user_imageView);

		setting_imageView = (ImageView) findViewById(R.id.setting_imageView);

		// The small user picture in the header toggles the right-hand drawer.
		user_imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				slide_me.toggleRightDrawer();
			}
		});

		tracking_module = (ImageView) findViewById(R.id.tracking_module);
		// Stores this class name as the origin on gas before starting the tracker screen
		// (moduletraker, or its slab action), then finishes.
		tracking_module.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				gas.setStatemanage(1);
				gas.setClassNameComeFrom("HalfCircleOuterActivityFirst");
				if (gas.isTablet()) {
					startActivity(new Intent(
							"com.vellanex.arabicandroid.moduletraker"));
				} else {
					startActivity(new Intent(
							"com.vellanex.arabicandroid.moduletraker_slab"));
				}
				// Transition
				finish();
			}
		});

		// The picture is kept as a Base64 string under "image_data_<userKey>". If it decodes to a
		// bitmap, it is cropped to a circle for user_imageView over the user_circle background. An
		// empty value, or bytes BitmapFactory cannot decode, fall back to the user_circlepic
		// background. In every case the big circle toggles the drawer.
		String previouslyEncodedImage = sharedPreferences.getString("image_data_" + userKey, "");
		if (!previouslyEncodedImage.equalsIgnoreCase("")) {
			byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			if (bitmap != null) {
				bigImageCirclell_module.setBackgroundResource(R.drawable.user_circle);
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

		headerTextOuter = (TextView) findViewById(R.id.headerTextOuter);

		// Each text view loads the same asset font with its own createFromAsset call.
		headerTextOuter.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		user_text = (TextView) findViewById(R.id.user_text);

		user_text.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		headerTextModulex = (TextView) findViewById(R.id.headerTextModulex);
		headerTextModulex.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		// When Global.senddata is 1, progress is marked as an update,
		// PercentageCalculation.createSynkXML runs, then UpdatedSynkStringCall. The flag is put
		// back to 0 so this runs once per time the flag is raised.
		if (Global.senddata == 1) 
		{
			gas.setUpdateOrReset("update");
			PercentageCalculation pc = new PercentageCalculation(mContext);
			pc.createSynkXML();

			UpdatedSynkString updatedSynkString = new UpdatedSynkString(mContext);
			updatedSynkString.UpdatedSynkStringCall(); 

			Global.senddata = 0;
		}

		// The stored name, or "User" when none is stored, is title-cased before it is shown.
		String name = TitleCase(sharedPreferences.getString("user_name_"	 + userKey, "User"));

		subheader(name);

		/* ******** Collect the chapter titles of the selected module ************* */
		for (int i = 0; i < Global.winobj.appobj.get(gas.getTagIdModule())
				.getChepterlist().size(); i++) {
			TextArrayforOuterHalfCircle.add(Global.winobj.appobj
					.get(gas.getTagIdModule()).getChepterlist().get(i)
					.getSubtitle());
		}
		// The chapter count and the title list are stored on gas. goToTaskLevel and the grid click
		// handler compare a clicked position with this count to detect the badge.
		gas.setLengthOfTextArrayforOuterHalfCircle(Global.winobj.appobj
				.get(gas.getTagIdModule()).getChepterlist().size());
		gas.setTextArrayforOuterHalfCircle(TextArrayforOuterHalfCircle);

		module_central_gridllxx = (LinearLayout) findViewById(R.id.module_central_gridllxx);
		// Looked up only on tablets; makeGridViewOuter touches them only under the same tablet
		// check.
		if (gas.isTablet()) {
			module_grid_left_childforGone = (LinearLayout) findViewById(R.id.module_grid_left_childforGone);
			module_grid_right_childforGone = (LinearLayout) findViewById(R.id.module_grid_right_childforGone);
		}
		mandatoryTextView_ll = (LinearLayout) findViewById(R.id.mandatoryTextView_ll);
		optionalTextView_ll = (LinearLayout) findViewById(R.id.optionalTextView_ll);
		module_central_llxx = (LinearLayout) findViewById(R.id.module_central_llxx);

		module_grid_left_child = (LinearLayout) findViewById(R.id.module_grid_left_child);
		module_grid_right_child = (LinearLayout) findViewById(R.id.module_grid_right_child);

		module_grid_left = (LinearLayout) findViewById(R.id.module_grid_left);
		module_grid_right = (LinearLayout) findViewById(R.id.module_grid_right);

		imageSeperator = (ImageView) findViewById(R.id.imageSeperator);

		mandatoryTextView = (TextView) findViewById(R.id.mandatoryTextView);
		mandatoryTextView.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		optionalTextView = (TextView) findViewById(R.id.optionalTextView);
		optionalTextView.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		// Any exception while building the list or adapter is discarded, and onCreate carries on
		// with the rest of the setup.
		try {
			grid = (GridView) findViewById(R.id.grid);

			gridArray.clear();
			for (int i = 0; i < Global.winobj.appobj.get(gas.getTagIdModule())
					.getChepterlist().size(); i++) {
				MyGridBean bean = new MyGridBean();

				String imagename;
				// ".png" is added unless the name already contains ".png" anywhere: "lesson3"
				// becomes "lesson3.png", while "lesson3.png" is kept unchanged.
				if (Global.winobj.appobj.get(gas.getTagIdModule())
						.getChepterlist().get(i).getSubimageview()
						.contains(".png"))
					imagename = Global.winobj.appobj.get(
							gas.getTagIdModule()).getChepterlist().get(i).getSubimageview();
				else
					imagename = (Global.winobj.appobj
							.get(gas.getTagIdModule()).getChepterlist().get(i)
							.getSubimageview() + ".png");

				bean.setImagename(imagename);
				bean.setTextname(Global.winobj.appobj
						.get(gas.getTagIdModule()).getChepterlist().get(i)
						.getSubtitle());
				gridArray.add(bean);
			}
			adapter = new GridAdapter(gridArray, mContext);
			grid.setAdapter(adapter);
			// Clicks go to listItemClickListener; the adapter's own onItemClick is not registered
			// here.
			grid.setOnItemClickListener(listItemClickListener);
		} catch (Exception e) {
		}

		if (gas.isTablet()) {
			codeForGlobalSearch();
		} else {

			codeForGlobalSearch();
		}

		String str = Global.winobj.appobj.get(gas.getTagIdModule())
				.getApptitle();
		// Only tablets under 9 inches shorten the title. A 20-character title becomes its first 15
		// characters plus "...", 18 in all. A title of 15 characters or fewer is shown whole, as
		// it is on larger tablets and on phones.
		if (gas.isTablet()) {
			if (gas.getScreenInches() < 9.0) {
				if (str.length() > 15) {
					str = str.substring(0, 15);
					str += "...";
					headerTextOuter.setText(str);
				} else {
					headerTextOuter
							.setText(Global.winobj.appobj.get(
									gas.getTagIdModule()).getApptitle());
				}
			} else {
				headerTextOuter.setText(Global.winobj.appobj.get(
						gas.getTagIdModule()).getApptitle());
			}
		} else {
			headerTextOuter.setText(Global.winobj.appobj.get(
					gas.getTagIdModule()).getApptitle());
		}

		Log.e("","HalfCircleOuterActivity TextArrayforOuterHalfCircleLength_ "+sharedPreferences.getInt("TextArrayforOuterHalfCircleLength_"
				+ (gas.getTagIdModule() + 1) , 0));
		// PercentageCalculation.calculation() runs before the progress views are looked up. The
		// bar is sized later, in onWindowFocusChanged, from the stored percentage.
		PercentageCalculation pc2 = new PercentageCalculation(mContext);
		pc2.calculation();

		mTxvSeekBarValue = (TextView) findViewById(R.id.txvSeekBarValue);

		parent = (LinearLayout) findViewById(R.id.parent);

		parent_parent = (LinearLayout) findViewById(R.id.parent_parent);

		mylay = (LinearLayout) findViewById(R.id.mylay);

		// The drawer menu is wired last, after sharedPreferences exists, because init() reads
		// GuestLogin from it.
		init();

	}

	/**
	 * Wires a search button that reloads the search data on every press and then opens
	 * GlobalSearchCode's dialog, the variant that takes no views.
	 */
	private void CodeforGlobalSerachInSlab() {
		globalsearch_button_layout = (LinearLayout) findViewById(R.id.globalsearch_button_layout);
		globalsearch_button = (Button) findViewById(R.id.globalsearch_button);

		globalsearch_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				searchList();
				new GlobalSearchCode(mContext).showGlobalSearchDialog();

			}
		});

	}

	/**
	 * Every finish() on this screen, including those from the handlers and onPause, plays the
	 * animation/animation2 transition on tablets; phones keep the default transition.
	 */
	@Override
	public void finish() {
		super.finish();
		if (gas.isTablet()) {
			overridePendingTransition(R.anim.animation, R.anim.animation2);
		}

	}

	/**
	 * Crops a bitmap to a circle with an outline and adds a 4-pixel margin on each side. A 100x80
	 * input gives a 108x88 output. The radius is min(40, 50) = 40, the circle is centred at (54,
	 * 44) and drawn with radius 38, and the bitmap is drawn at (4, 4) so its own centre also lands
	 * at (54, 44).
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int color) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int radius = Math.min(h / 2, w / 2);

		// Output image which includes outside transparent area
		Bitmap output = Bitmap.createBitmap(w + 8, h + 8, Config.ARGB_8888);

		Paint p = new Paint();
		p.setAntiAlias(true);

		Canvas c = new Canvas(output);

		c.drawARGB(0, 0, 0, 0);
		p.setStyle(Paint.Style.FILL);

		c.drawCircle(w / 2 + 4, h / 2 + 4, radius - 2, p);

		// SRC_IN keeps the bitmap only where the filled circle was painted, so everything outside
		// the circle stays transparent.
		p.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));

		c.drawBitmap(bitmap, 4, 4, p);
		p.setXfermode(null);
		// The same circle is then stroked 3 pixels wide in the given colour, with no transfer
		// mode, to draw the outline.
		p.setStyle(Paint.Style.STROKE);
		p.setColor(color);
		p.setStrokeWidth(3);
		c.drawCircle(w / 2 + 4, h / 2 + 4, radius - 2, p);

		return output;

	}

	/**
	 * It will contain all the initialization related to the side menu.
	 */
	void init() {

		// The rating row and its divider are hidden unless Global.market equals "google", ignoring
		// case.
		LinearLayout rate = (LinearLayout) findViewById(R.id.rate);
		LinearLayout rateingline = (LinearLayout) findViewById(R.id.ratingline);
		if (!Global.market.equalsIgnoreCase("google")) {
			rate.setVisibility(View.GONE);
			rateingline.setVisibility(View.GONE);
		}

		/** set Id of Image Button for Left Sliding menu */
		resetImage = (ImageButton) findViewById(R.id.resetImage);
		resetImage.setOnClickListener(resetlistener);

		emailImage = (ImageButton) findViewById(R.id.emailImage);
		emailImage.setOnClickListener(emaillistener);

		rateitImage = (ImageButton) findViewById(R.id.rateitImage);
		rateitImage.setOnClickListener(ratinglistener);
		facebookImage = (ImageButton) findViewById(R.id.facebookImage);
		facebookImage.setOnClickListener(fblistener);

		trackImage = (LinearLayout) findViewById(R.id.trackImage);
		trackImage.setOnClickListener(tracklistener);

		signinImage = (LinearLayout) findViewById(R.id.signinImage);
		signinImage.setOnClickListener(siginlistener);

		signoutImage = (LinearLayout) findViewById(R.id.signoutImage);
		signoutImage.setOnClickListener(signoutlistener);

		// GuestLogin decides which item is offered: guests see sign-in and everyone else sees
		// sign-out.
		if (sharedPreferences.getBoolean("GuestLogin", false)) {
			signinImage.setVisibility(View.VISIBLE);
			signoutImage.setVisibility(View.GONE);
		} else {
			signinImage.setVisibility(View.GONE);
			signoutImage.setVisibility(View.VISIBLE);
		}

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

		/** set Id of Text View for Left Sliding Menu */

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

		/*------------------ Right side table ------------------*/

		reset = (RelativeLayout) findViewById(R.id.reset);
		// Menu rows reuse the listeners already bound to the image buttons, so tapping the icon or
		// its row does the same thing.
		reset.setOnClickListener(resetlistener);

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
	 * Shows the user dialog with the tracking, setting and sign in/out options
	 */
	public void userimagelistenerCall() {

		// The popup uses sharediloag whenever buildName is "GLB", which is also the default when
		// nothing is stored. Other builds use it on tablets and sharediloag_slab on phones.
		try {
			dialog = new Dialog(mContext, R.style.CustomDialog);
			if (sharedPreferences.getString("buildName", "GLB")
					.equalsIgnoreCase("GLB")) {
				dialog.setContentView(R.layout.sharediloag);
			} else {
				if (gas.isTablet()) {
					dialog.setContentView(R.layout.sharediloag);
				} else {
					dialog.setContentView(R.layout.sharediloag_slab);
				}
			}

			track = (ImageView) dialog.findViewById(R.id.track);
			track.setOnClickListener(tracklistener);

			user_setting = (ImageView) dialog.findViewById(R.id.user_setting);

			// A zero-length animation from 0.3 to 0.3 with fill-after leaves a view at 30%
			// opacity. It dims user_setting for GooglePlusLogin users, whose button also gets no
			// click listener.
			AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
			alpha.setDuration(0); // Make animation instant
			alpha.setFillAfter(true); // Tell it to persist after the animation
										// ends

			signout = (ImageView) dialog.findViewById(R.id.signout);

			// Guests get a sign-in image that opens the login flow; signed-in users get sign-out.
			if (sharedPreferences.getBoolean("GuestLogin", false)) {
				signout.setBackgroundResource(R.drawable.shinin);
				signout.setOnClickListener(siginlistener);
			} else {
				signout.setBackgroundResource(R.drawable.signout);
				signout.setOnClickListener(signoutlistener);
			}

			dialog.setCanceledOnTouchOutside(true);

			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			// With gravity TOP|RIGHT, x and y are pixel offsets from the top-right corner. A GLB
			// build on a tablet, for example, places the popup 97 px from the right edge and 60 px
			// from the top.
			WindowManager.LayoutParams WMLP1 = dialog.getWindow()
					.getAttributes();
			if (sharedPreferences.getString("buildName", "GLB")
					.equalsIgnoreCase("GLB")) {
				if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {
					user_setting.setBackgroundResource(R.drawable.user_settings);
					user_setting.startAnimation(alpha);
				} else {
					user_setting.setBackgroundResource(R.drawable.user_settings);
					user_setting.setOnClickListener(usersettinglistener);
				}

				if (gas.isTablet()) {

					WMLP1.x = 97;
					WMLP1.y = 60;
				} else {
					if (gas.isSlabVaryWithHighResolution()) {

						WMLP1.x = 85; // x position
						WMLP1.y = 70; // y position
					} else {

						WMLP1.x = 68;
						WMLP1.y = 58;
					}
				}
			} else {
				// Builds other than GLB turn the settings slot into a how-to-use button.
				user_setting.setBackgroundResource(R.drawable.how_to_use_gst);
				user_setting.setOnClickListener(htuselistener);
				if (gas.isTablet()) {

					WMLP1.x = 15; // x position
					WMLP1.y = 80; // y position

				} else {
					if (gas.isSlabVaryWithHighResolution()) {

						WMLP1.x = 40; // x position
						WMLP1.y = 70; // y position
					} else {

						WMLP1.x = 25;
						WMLP1.y = 40;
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
	 * Scales the user picture and cuts it into a round shape
	 */
	public Bitmap getRoundedShape(Bitmap bitmap) {
		// Target size is 120x120 on tablets under 9 inches, 55x55 on larger tablets and 60x60 on
		// phones. These values are stored in targetWidth and targetHeight.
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
				Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, targetWidth, targetHeight);
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// A corner radius of 150 exceeds half of every target size used here, so the rounded
		// rectangle is drawn as a full circle.
		canvas.drawRoundRect(rectF, 150, 150, paint);

		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		Bitmap sourceBitmap = bitmap;
		// The whole source is stretched into the target square, so a 300x200 picture is scaled
		// unevenly to, for example, 60x60 before SRC_IN clips it to the circle.
		canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(),
				sourceBitmap.getHeight()), new Rect(0, 0, targetWidth,
				targetHeight), paint);

		return output;
	}

	/**
	 * Switches between the grid layout and the circle layout
	 */
	OnClickListener GridViewListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The first click shows the grid container and hides the circle view (horizontalview
			// on tablets, module_central_llxx on phones). The next click reverses this.
			if (layoutvisibility) {
				if (gas.isTablet()) {
					module_central_gridllxx.setVisibility(View.VISIBLE);
					horizontalview.setVisibility(View.GONE);
				} else {
					module_central_gridllxx.setVisibility(View.VISIBLE);
					module_central_llxx.setVisibility(View.GONE);
				}
				layoutvisibility = false;
			} else {
				if (gas.isTablet()) {
					module_central_gridllxx.setVisibility(View.GONE);
					horizontalview.setVisibility(View.VISIBLE);
				} else {
					module_central_gridllxx.setVisibility(View.GONE);
					module_central_llxx.setVisibility(View.VISIBLE);
				}
				layoutvisibility = true;
			}
		}
	};

	OnClickListener userimagelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Toggles the right-hand drawer; it is used for the big picture circle and the header
			// picture.
			slide_me.toggleRightDrawer();
		}
	};

	OnClickListener tracklistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// The origin name and statemanage are set on gas before the tracker screen starts, and
			// this screen then finishes.
			gas.setClassNameComeFrom("HalfCircleOuterActivityFirst");
			gas.setStatemanage(1);
			if (gas.isTablet()) {
				startActivity(new Intent(
						"com.vellanex.arabicandroid.moduletraker"));
			} else {
				startActivity(new Intent(
						"com.vellanex.arabicandroid.moduletraker_slab"));
			}
			finish();
		}
	};
	OnClickListener usersettinglistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Opens the settings screen, or its slab action on phones, with
			// "HalfCircleOuterActivity" recorded as the origin name.
			gas.setClassNameComeFrom("HalfCircleOuterActivity");
			gas.setStatemanage(1);
			if (gas.isTablet()) {
				startActivity(new Intent(
						"com.vellanex.arabicandroid.settingActivity"));
			} else {
				startActivity(new Intent(
						"com.vellanex.arabicandroid.settingActivity_slab"));
			}
			finish();
		}
	};

	OnClickListener siginlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Guest flag, user key and GooglePlusLogin flag are cleared and committed before
			// navigation, so the next screen starts with no stored user.
			gas.setClassNameComeFrom("Module");
			editor.putBoolean("GuestLogin", false);
			editor.putString("user_key", "");
			editor.putBoolean("GooglePlusLogin", false);
			editor.commit();

			gas.setStatemanage(1);
			// Tablets go to loginActivity when buildName is "GLB" and to
			// createAccountAndSignInActivity otherwise. Phones go to the slab sign-in screen
			// whatever the build.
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

	OnClickListener signoutlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only user_key is cleared here; GuestLogin is left as it is. The Google sign-out call
			// and the clearing of its flag run only when GooglePlusLogin is set.
			editor.putString("user_key", "");
			editor.commit();
			gas.setStatemanage(1);
			// Google Plus logout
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

	OnClickListener youtubelistner = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Opens R.string.YOUTUBE_LINK with ACTION_VIEW; this handler does no connectivity
			// check first. resolveActivity is checked so a toast is shown instead of startActivity
			// throwing when no app can open the link.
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

	/*
	 * ***************************************************************** It will
	 * reset all the functionality and user information
	 ********************************************************************
	 */

	OnClickListener resetlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ShowDialogForReset();
		}
	};

	OnClickListener fblistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();

			// to find the connectivity
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (gas.getNetworkStatus()
					.equalsIgnoreCase("Not connected to Internet") == false) {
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

	/*
	 * ***************************************************************** It will
	 * send a feedback mail with the device specification
	 ********************************************************************
	 */

	OnClickListener emaillistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (gas.getNetworkStatus()
					.equalsIgnoreCase("Not connected to Internet") == false) {
				// The body lists, one per line after "My Device Specification": the app name, the
				// version code and name from PackageInfo, the code_base_version string,
				// Build.MODEL, Build.MANUFACTURER in upper case and Build.VERSION.RELEASE.
				String appName = (String) getText(R.string.app_name);
				String subject = "Feedback for " + appName + " application";
				String emailAddress = (String) getText(R.string.emailaddress);

				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;

				String s = "Application Name: " + appName + "\n";
				String s1 = "Version Code: " + versionCode + "\n";
				String s2 = "Version Name: " + versionName + "\n";
				String s3 = "Code Base Version: "
						+ ((String) getText(R.string.code_base_version))
						+ "\n";

				String s4 = "Phone Model " + Build.MODEL + "\n";
				String s5 = "Phone Manufacturer: "
						+ Build.MANUFACTURER.toUpperCase() + "\n";
				String s6 = "Software Version: " + Build.VERSION.RELEASE + "\n";

				// A text/plain ACTION_SEND addressed to R.string.emailaddress, shown through a
				// chooser titled "FeedBack Us".
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { emailAddress });

				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi," + "\n" + "\n"
						+ "My Device Specification" + "\n" + s + s1 + s2
						+ s3 + s4 + s5 + s6);

				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent
							.createChooser(emailIntent, "FeedBack Us"));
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

	OnClickListener ratinglistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (gas.getNetworkStatus()
					.equalsIgnoreCase("Not connected to Internet") == false) {
				// Opens the star dialog and keeps it in dlg. Five, four and three stars open the
				// store page, two stars open ratingdialogtwolistener, one star opens
				// ratingdialogonelistener, and "maybe later" dismisses dlg.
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
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			}

		}
	};

	OnClickListener ratingdialogonelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// The one-star dialog offers Yes, which sends a feedback mail, and No, which opens the
			// store page anyway.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					mContext);

			// set dialog message
			alertDialogBuilder
					.setMessage("Sorry to disappoint you. \nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.");
			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							System.gc();
							String appName = (String) getText(R.string.app_name);
							String subject = "Feedback for " + appName
									+ " application";
							// The feedback recipient is the fixed address written here, not
							// R.string.emailaddress as in emaillistener. The body is the same
							// device listing.
							String emailAddress = "feedback@brightleaf.example";

							PackageInfo pinfo = null;
							try {
								pinfo = getPackageManager().getPackageInfo(
										getPackageName(), 0);
							} catch (NameNotFoundException e) {
								e.printStackTrace();
							}
							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;

							String s = "Application Name: " + appName + "\n";

							String s1 = "Version Code: " + versionCode + "\n";

							String s2 = "Version Name: " + versionName + "\n";

							String s3 = "Code Base Version: "
									+ ((String) getText(R.string.code_base_version))
									+ "\n";

							String s4 = "Phone Model " + Build.MODEL + "\n";

							String s5 = "Phone Manufacturer: "
									+ Build.MANUFACTURER.toUpperCase() + "\n";

							String s6 = "Software Version: "
									+ Build.VERSION.RELEASE + "\n";

							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL,
									new String[] { emailAddress });

							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
							emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi," + "\n"
									+ "\n" + "My Device Specification" + "\n"
									+ s + s1 + s2 + s3 + s4 + s5 + s6);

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

						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								System.gc();

								String packageName = mActivity.getPackageName();
								Log.i("rating", "res" + packageName);
								String url = "market://details?id=" + packageName;
								Intent i1 = new Intent(Intent.ACTION_VIEW);
								i1.setData(Uri.parse(url));

								if (i1.resolveActivity(getPackageManager()) != null) {
									startActivity(i1);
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

	OnClickListener ratingdialogtwolistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// The two-star dialog differs from the one-star dialog only in its message; its Yes
			// and No buttons act the same way.
			Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					mContext);

			// set dialog message
			alertDialogBuilder.setMessage("Is it Ok ? \nPlease send us feedback to make it \nbetter.");

			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							System.gc();
							String appName = (String) getText(R.string.app_name);
							String subject = "Feedback for " + appName
									+ " application";
							String emailAddress = "feedback@brightleaf.example";

							PackageInfo pinfo = null;
							try {
								pinfo = getPackageManager().getPackageInfo(
										getPackageName(), 0);
							} catch (NameNotFoundException e) {
								e.printStackTrace();
							}
							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;

							String s = "Application Name: " + appName + "\n";

							String s1 = "Version Code: " + versionCode + "\n";

							String s2 = "Version Name: " + versionName + "\n";

							String s3 = "Code Base Version: "
									+ ((String) getText(R.string.code_base_version))
									+ "\n";

							String s4 = "Phone Model " + Build.MODEL + "\n";

							String s5 = "Phone Manufacturer: "
									+ Build.MANUFACTURER.toUpperCase() + "\n";

							String s6 = "Software Version: "
									+ Build.VERSION.RELEASE + "\n";

							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL,
									new String[] { emailAddress });

							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
							emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi," + "\n"
									+ "\n" + "My Device Specification" + "\n"
									+ s + s1 + s2 + s3 + s4 + s5 + s6);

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

						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								System.gc();

								String packageName = mActivity.getPackageName();
								Log.i("rating", "res" + packageName);
								String url = "market://details?id=" + packageName;
								Intent i1 = new Intent(Intent.ACTION_VIEW);
								i1.setData(Uri.parse(url));

								if (i1.resolveActivity(getPackageManager()) != null) {
									startActivity(i1);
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

	OnClickListener maybelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dismisses whatever dialog dlg holds at that moment; an exception from that call is
			// printed and ignored.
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

				final String packageName = mActivity.getPackageName();
				Log.i("rating", "res" + packageName);

				String url = "market://details?id=" + packageName;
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
	/*
	 * ***************************************************************** It will
	 * show the user how to use this application
	 */

	OnClickListener htuselistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Opens the how-to-use screen (slab action on phones). It neither sets statemanage nor
			// calls finish(), so this screen stays below it and the user returns to it.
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

	OnClickListener emailtofriendlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// to find the connectivity
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (gas.getNetworkStatus()
					.equalsIgnoreCase("Not connected to Internet") == false) {

				// Builds a recommendation mail with an empty recipient, so the mail app lets the
				// user fill in the address. The subject names the app, and the chooser is titled
				// "Email to Friend".
				String appName = (String) getText(R.string.app_name);
				String subject = "Have a look at " + appName + " application.";
				String emailAddress = "";

				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;

				Bitmap icon = BitmapFactory.decodeResource(getResources(),
						R.drawable.bodylogo);

				String s = "I like " + appName + ", a Brightleaf application.\n\n";

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { emailAddress });
				emailIntent.setType("image/png");

				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello Friend ," + "\n"
						+ "\n" + s + "I think " + "you should " + "use this "
						+ "application." + "\n" + "\n" + "It will "
						+ "be helpful for you.\n\n");

				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent,
							"Email to Friend"));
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

	/*
	 * ***************************************************************** It will
	 * give company details
	 ********************************************************************
	 */

	OnClickListener aboutuslistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Each info item builds a new dialog with the aboutusanddisclaimer layout, adds a
			// fresh WebView to its mainlayoutsetting container and loads one page from the app's
			// assets. dlg, ll1 and url are overwritten every time.
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);

			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(mContext);

			TextView header = (TextView) dlg.findViewById(R.id.header);

			header.setText(getString(R.string.strAboutUs));

			aboutdisc.setWebViewClient(new MyWebViewClient());

			url = "file:///android_asset/vellanex00welcome_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();

		}
	};

	OnClickListener disclaimerlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Same dialog as About Us, with the disclaimer header and page.
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);

			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(mContext);

			TextView header = (TextView) dlg.findViewById(R.id.header);

			header.setText(getString(R.string.strDisclaimer));

			aboutdisc.setWebViewClient(new MyWebViewClient());

			url = "file:///android_asset/disclaimer_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();

		}
	};

	OnClickListener helpandsupportlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Same dialog as About Us, with the help-and-support header and page.
			System.gc();

			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);

			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(mContext);

			TextView header = (TextView) dlg.findViewById(R.id.header);

			header.setText(getString(R.string.strHelpandSupport));

			aboutdisc.setWebViewClient(new MyWebViewClient());

			url = "file:///android_asset/help00and00support_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();

		}
	};

	/*
	 * ***************************************************************** It will
	 * keep the loaded pages inside the web view
	 */

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Loading the new address into the same view and returning true keeps followed links
		 * inside the dialog instead of handing them to another app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	/*
	 * ***************************************************************** It will
	 * give back to main activity
	 ********************************************************************
	 */

	@Override
	public void onBackPressed() {

		// statemanage is set first so the onPause that follows the navigation finishes this
		// screen.
		gas.setStatemanage(1);
		if (gas.isTablet()) {
			// On tablets, a non-empty search box is cleared on the first back press; only a back
			// press with an empty box goes back to the module list.
			if (globalSearch.getText().toString() != null
					&& globalSearch.getText().toString().length() <= 0) {

				super.onBackPressed();
				startActivity(new Intent("com.vellanex.arabicandroid.module"));
				activity.finish();
			} else {
				globalSearch.setText("");
			}
		} else {

			// Phones always leave for the slab module list, whatever is in the search box.
			super.onBackPressed();
			startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
			activity.finish();
		}

	}

	@Override
	protected void onPause() {
		// A flag of 1 means a handler has started another screen, so this activity finishes and
		// the flag returns to 0. Leaving any other way keeps the activity.
		super.onPause();
		if (gas.getStatemanage() == 1) {
			gas.setStatemanage(0);
			Log.d("onpaush", "onpash halfcricle");
			finish();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		
	}

	
	/**
	 * Capitalises the first letter of each space-separated word and lower-cases the rest: "hello
	 * WORLD" becomes "Hello World". A space is appended after each word until the result is as
	 * long as the input, so "a  b" keeps its two spaces and becomes "A  B". An empty string gives
	 * an empty string.
	 */
	private String TitleCase(String s) {
		StringBuilder ret = new StringBuilder(s.length());

		for (String word : s.split(" ")) {
			if (!word.isEmpty()) {
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			// Comparing lengths stops a space being added after the last word. Trailing spaces are
			// dropped, because split removes trailing empty strings.
			if (!(ret.length() == s.length()))
				ret.append(" ");
		}

		return ret.toString();

	}

	/**
	 * Asks before clearing the current user's progress. On Yes, modules 1..getTotalModule() and,
	 * within each, chapters 1.."subchepterlength_<subjectkey>_<module>_<userKey>_" (0 when unset, so nothing
	 * cleared) have their flags, question counts, times and resume points cleared. The module
	 * percentage is set to 0.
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
						@Override
						public void onClick(DialogInterface dialog, int arg1) {

							// The flag is set before the writes so that the finish() at the end of
							// this handler is also honoured by onPause.
							gas.setStatemanage(1);
							for (int x = 1; x <= gas.getTotalModule(); x++) {

								// The chapter count of module x comes from the stored
								// subchepterlength key. An unset key gives 0, so that module's
								// chapter loop does not run, while its percentage below is still
								// zeroed.
								for (int y = 1; y <= sharedPreferences.getInt("subchepterlength_" + gas.getSubjectkey() + "_" + x + "_" + userKey + "_", 0); y++) {

									PercentageCalculation.resetDoneFlags(sharedPreferences, editor, gas.getSubjectkey(), x, y, userKey);

									// Counters, start and end times and the resume point of
									// chapter y in module x are keyed
									// "<name>_<appid>_<x>_<y>_<userKey>", for example
									// "totalquestioncount_<appid>_2_3_<userKey>". Times are reset
									// to "0000-00-00 00:00:00" and the resume point to an empty
									// string.
									editor.putInt(
											"totalquestioncount_"
													+ Global.appid + "_"
													+ x + "_" + y + "_"
													+ userKey, 0);

									editor.putInt(
											"correctquestioncount_"
													+ Global.appid + "_"
													+ x + "_" + y + "_"
													+ userKey, 0);

									editor.putString(
											"startTime_"
													+ Global.appid + "_"
													+ x + "_" + y + "_"
													+ userKey, "0000-00-00 00:00:00");
									editor.putString(
											"endTime_" + Global.appid
													+ "_" + x + "_" + y
													+ "_" + userKey,
													"0000-00-00 00:00:00");
									editor.putString(
											"CurrentResume_"
													+ Global.appid + "_"
													+ x + "_" + y + "_"
													+ userKey, "");
								}
								editor.putFloat(
										"modulePercentage_" + gas.getSubjectkey() + "_"
												+ x + "_" + userKey, 0);
								// The editor is committed once per module, after all its chapters,
								// so modules already handled stay saved even if a later step
								// throws.
								editor.commit();
							}

							// The sync call runs after every module is committed, marked as a
							// reset rather than an update.
							gas.setUpdateOrReset("reset");
							UpdatedSynkString updatedSynkString = new UpdatedSynkString(mContext);
							updatedSynkString.UpdatedSynkStringCall();

							// This screen finishes before the goSalesTrainActivity screen (slab
							// action on phones) starts.
							finish();
							if (gas.isTablet()) {
								startActivity(new Intent(
										"com.vellanex.arabicandroid.goSalesTrainActivity"));
							} else {
								startActivity(new Intent(
										"com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
							}

						}
					});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							dialog.dismiss();

						}
					});
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// subheader main
	public void subheader(String string) {
		// Both device types show the same text in user_text.
		if (gas.isTablet()) {
			user_text.setText(string);
		} else {
			user_text.setText(string);
		}
	}

	/**
	 * Empty bodies that satisfy the AnimationListener interface.
	 */
	@Override
	public void onAnimationEnd(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	/*
	 * GridView info
	 */
	class GridAdapter extends BaseAdapter implements OnItemSelectedListener,
			OnItemClickListener {

		/**
		 * The list handed in by onCreate, which is gridArray; positions index it directly.
		 */
		List<MyGridBean> listdata;
		Context context;

		/**
		 * Does nothing; clicks are handled by listItemClickListener, which onCreate registers on
		 * the grid.
		 */
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long arg3) {

		}

		public GridAdapter(List<MyGridBean> listdata, Context ctx) {
			this.context = ctx;
			this.listdata = listdata;

		}

		/*
		 * encapsulated view holder class
		 */
		class ViewHolder {
			/**
			 * Caches a row's views in the row's tag, so recycled rows skip the findViewById calls.
			 */
			TextView textview;
			ImageView sideimageview;
			ImageView lockimage;
			ImageView borderview;
			ProgressBar progressloader;
		}

		/* getView method */
		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {

			// Inflates a row only when no recycled view is passed in (tablet or slab layout);
			// otherwise it reuses the view and its ViewHolder. Every call then refills the text,
			// border and image, so nothing from the previous position is left on the row.
			View row = null;
			ViewHolder holder = null;

			// checking for convertView
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				if (gas.isTablet()) {
					row = inflater.inflate(R.layout.inflate_listview_submilston,
							viewGroup, false);
				} else {
					row = inflater.inflate(
							R.layout.inflate_listview_submilston_slab,
							viewGroup, false);
				}

				holder = new ViewHolder();
				holder.sideimageview = (ImageView) row.findViewById(R.id.im);

				holder.textview = (TextView) row.findViewById(R.id.sidetext);
				holder.lockimage = (ImageView) row.findViewById(R.id.imlock);
				holder.borderview = (ImageView) row.findViewById(R.id.imborder);
				holder.progressloader = (ProgressBar) row.findViewById(R.id.progressloader);
				row.setTag(holder);
				// The id is set only when a row is first inflated, so a recycled row keeps the
				// position it was created for.
				row.setId(position);

			} else {
				row = convertView;
				holder = (ViewHolder) row.getTag();

			}
			/*
			 * setting data and image to the gridview Using viewHolder
			 */
			MyGridBean gridData = listdata.get(position);

			holder.textview.setVisibility(View.VISIBLE);
			holder.textview.setText(gridData.getTextname());

			// A chapter counts as done when
			// "SubmoduleDoneOrNot_<subjectkey>_<module+1>_<position+1>_<userKey>" is true. Done
			// chapters show the border and pass "yes" to setImage; the others hide the border and
			// pass "no".
			if (sharedPreferences.getBoolean("SubmoduleDoneOrNot_"
					+ gas.getSubjectkey() + "_"
					+ (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_"
					+ userKey, false)){
				holder.borderview.setVisibility(View.VISIBLE);
				GlobalApplicationClass.getInstance().setImage("http://"
						+ Global.serverlink.get(0).getTilespath() + "/"
						+ gridData.getImagename(), holder.sideimageview, "grid",holder.progressloader,"yes",gridData.getImagename());
			} else {
				holder.borderview.setVisibility(View.INVISIBLE);
				GlobalApplicationClass.getInstance().setImage("http://"
						+ Global.serverlink.get(0).getTilespath() + "/"
						+ gridData.getImagename(), holder.sideimageview, "grid",holder.progressloader,"no",gridData.getImagename());
			}

			return row;
		}

		@Override
		public int getCount() {
			// One row per chapter bean; an empty list gives an empty grid.
			return listdata.size();
		}

		@Override
		public MyGridBean getItem(int position) {
			return listdata.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, which is also the zero-based chapter index.
			return position;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent,
				View view, int position, long id) {

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	/**
	 * Here we have determined the number of layout gir circles need to be in a
	 * single row, and accordingly added them on a separate liner layouts which
	 * goes into module_grid_left_child linear layout
	 */

	public void makeGridViewOuter() {

		// Circles per row: 3 on tablets under 8 inches, 4 on larger tablets and 2 on phones.
		int sizeOfArray;
		if (gas.isTablet()) {
			if (gas.getScreenInches() < 8.0) {
				sizeOfArray = 3;
			} else {
				sizeOfArray = 4;
			}

		} else {
			sizeOfArray = 2;
		}
		try {
			// Rows from an earlier call are removed so that calling this method again does not
			// duplicate the circles.
			module_grid_left_child.removeAllViews();
			module_grid_right_child.removeAllViews();
		} catch (Exception e) {
		}

		/*
		 * trueCount holds the number of chapters of the selected module and
		 * is used for the view ids on the grid
		 */
		int falseCount = 0, trueCount = Global.winobj.appobj
				.get(gas.getTagIdModule()).getChepterlist().size();

		// Only the left-hand column and the mandatory label are shown; the right column, the
		// optional label and the separator are hidden.
		if (gas.isTablet()) {
			module_grid_right_childforGone.setVisibility(View.GONE);
			module_grid_left_childforGone.setVisibility(View.VISIBLE);
		}
		mandatoryTextView_ll.setVisibility(View.VISIBLE);
		optionalTextView_ll.setVisibility(View.INVISIBLE);

		module_grid_left.setVisibility(View.VISIBLE);
		module_grid_right.setVisibility(View.GONE);
		imageSeperator.setVisibility(View.GONE);
		Log.e("", "makeGridViewOuter trueCount " + trueCount + " falseCount "
				+ falseCount + " " + sizeOfArray);
		// Three layouts are possible. Fewer chapters than a row's size puts all of them and the
		// badge in one row. An exact multiple gives full rows and then a row holding only the
		// badge. Any other count gives full rows, then a row with the remaining chapters and the
		// badge. With 0 chapters the single row holds only the badge.
		if (trueCount < sizeOfArray) {
			LinearLayout linearLayout = new LinearLayout(mContext);
			linearLayout.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setPadding(0, 20, 0, 0);

			// The loop runs one step past the last chapter; that extra step adds the badge. Three
			// chapters on a small tablet give circles 0, 1 and 2, then the badge.
			for (int j = 0; j <= trueCount; j++) {
				if (j < trueCount) {
					/* creating view for outer half circle */
					View child;
					if (gas.isTablet()) {
						child = getLayoutInflater().inflate(
								R.layout.outer_grid_inflate, null);
					} else {
						child = getLayoutInflater().inflate(
								R.layout.outer_grid_inflate_slab, null);
					}
					// The view id is the zero-based chapter index, and the click handler passes it
					// to goToTaskLevel.
					child.setId(j);
					child.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							goToTaskLevel(v.getId());
						}
					});
					// On phones each chapter circle gets 50 px of right padding and the badge 50
					// px of left padding, spacing the two items of a row apart.
					if (!(gas.isTablet())) {
						child.setPadding(0, 0, 50, 0);
					}

					ImageView outer_grid_inflater_imageView = (ImageView) child
							.findViewById(R.id.outer_grid_inflater_imageView);
					TextView outer_grid_inflater_textView = (TextView) child
							.findViewById(R.id.outer_grid_inflater_textView);
					outer_grid_inflater_textView.setTypeface(Typeface
							.createFromAsset(getAssets(),
									"fonts/forumregular.ttf"));
					green_tick_image = (ImageView) child
							.findViewById(R.id.green_tick_image);
					ProgressBar progress = (ProgressBar) child.findViewById(R.id.progress); // for loader
					

					setImageAndText(outer_grid_inflater_imageView,
							outer_grid_inflater_textView, linearLayout, child,
							j,progress);

				} else {

					// Badge circle
					View child_Badge;
					if (gas.isTablet()) {
						child_Badge = getLayoutInflater().inflate(
								R.layout.outer_grid_inflate, null);
					} else {
						child_Badge = getLayoutInflater().inflate(
								R.layout.outer_grid_inflate_slab, null);
					}
					child_Badge.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							Log.i("",
									"values "
											+ (gas.getTagIdModule() + 1)
											+ " "
											+ sharedPreferences.getBoolean(
													"AllHalfCircleDoneOrNot_"
															+ (gas.getTagIdModule() + 1)
															+ "_" + userKey,
													false));

							// The badge opens the congratulation screen only when the stored
							// module percentage rounds to at least 100: 99.5 rounds to 100 and
							// passes, while 99.4 rounds to 99 and shows the toast.
							if(Math.round(sharedPreferences.getFloat("modulePercentage_" + Global.appid
									+ "_" + (gas.getTagIdModule() + 1) + "_"
									+ userKey, 0)) >= 100)
							{
								if (gas.isTablet()) {
									startActivity(new Intent(
											"com.vellanex.arabicandroid.congratulation"));
								} else {
									startActivity(new Intent(
											"com.vellanex.arabicandroid.congratulation_slab"));
								}

								activity.finish();
							} else {
								Toast.makeText(mContext,
										"Please complete all the levels",
										Toast.LENGTH_LONG).show();
							}
						}
					});
					if (!(gas.isTablet())) {
						child_Badge.setPadding(50, 0, 0, 0);
					}

					ImageView outer_grid_inflater_imageView = (ImageView) child_Badge
							.findViewById(R.id.outer_grid_inflater_imageView);

					green_tick_image = (ImageView) child_Badge
							.findViewById(R.id.green_tick_image);

					int imageId_Badge;
					if (gas.isTablet()) {
						imageId_Badge = getResources().getIdentifier(
								"madle_big", "drawable", getPackageName());
					} else {
						imageId_Badge = getResources().getIdentifier(
								"madle_slab", "drawable", getPackageName());
					}
					Bitmap icon_Badge = BitmapFactory.decodeResource(
							getResources(), imageId_Badge);
					// The same rounded percentage picks the outline: #008000 with the tick shown
					// from 100 up, #656565 below it.
					if(Math.round(sharedPreferences.getFloat("modulePercentage_" + Global.appid
							+ "_" + (gas.getTagIdModule() + 1) + "_"
							+ userKey, 0)) >= 100){
						green_tick_image.setVisibility(View.VISIBLE);
						icon_Badge = getRoundedCornerBitmap(icon_Badge, Color.parseColor("#008000"));
					}else{
						icon_Badge = getRoundedCornerBitmap(icon_Badge, Color.parseColor("#656565"));
					}

					outer_grid_inflater_imageView.setImageBitmap(icon_Badge);

					TextView outer_grid_inflater_textView = (TextView) child_Badge
							.findViewById(R.id.outer_grid_inflater_textView);
					outer_grid_inflater_textView.setTypeface(Typeface
							.createFromAsset(getAssets(),
									"fonts/forumregular.ttf"));
					outer_grid_inflater_textView.setText("Badge");

					LinearLayout.LayoutParams params_Badge = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					linearLayout.addView(child_Badge, params_Badge);

					System.gc();

				}

			}
			module_grid_left_child.addView(linearLayout);
		} else {
			/* ((((((((((((((((((((( trueCount % sizeOfArray == 0 ))))))))))))))))))))))) */

			if (trueCount % sizeOfArray == 0) {
				// An exact multiple, for example 8 chapters at 4 per row, gives 2 full rows with
				// ids 0-3 and 4-7, then a separate row holding only the badge.
				short linearCountForTrue = (short) (trueCount / sizeOfArray);
				Log.e("", "makeGridViewOuter if for 4 : " + linearCountForTrue);

				// trueCount is reused from here on as the running chapter index, which becomes
				// each circle's id.
				trueCount = 0;

				for (int i = 0; i < linearCountForTrue; i++) {
					LinearLayout linearLayout = new LinearLayout(mContext);
					linearLayout.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout.setPadding(0, 20, 0, 0);
					for (int j = 0; j < sizeOfArray; j++) {

						View child;
						if (gas.isTablet()) {
							child = getLayoutInflater().inflate(
									R.layout.outer_grid_inflate, null);

						} else {
							child = getLayoutInflater().inflate(
									R.layout.outer_grid_inflate_slab, null);

						}
						child.setId(trueCount);
						child.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								goToTaskLevel(v.getId());
							}
						});

						if (!(gas.isTablet())) {
							// Phones have two circles per row, so j is only ever 0 or 1 here: the
							// left circle is padded on its right and the right circle on its left.
							if (j == 1) {
								child.setPadding(50, 0, 0, 0);
							} else if (j == 0) {
								child.setPadding(0, 0, 50, 0);
							}
						}

						ImageView outer_grid_inflater_imageView = (ImageView) child
								.findViewById(R.id.outer_grid_inflater_imageView);
						TextView outer_grid_inflater_textView = (TextView) child
								.findViewById(R.id.outer_grid_inflater_textView);
						outer_grid_inflater_textView.setTypeface(Typeface
								.createFromAsset(getAssets(),
										"fonts/forumregular.ttf"));
						green_tick_image = (ImageView) child
								.findViewById(R.id.green_tick_image);
						
						ProgressBar progress = (ProgressBar) child.findViewById(R.id.progress); // for loader
						 // In this branch the loader is made visible before the image is
						 // requested.
						 progress.setVisibility(View.VISIBLE);
						 
						setImageAndText(outer_grid_inflater_imageView,
								outer_grid_inflater_textView, linearLayout,
								child, trueCount,progress);

						trueCount++;
					}
					module_grid_left_child.addView(linearLayout);
					System.gc();
				}

				// In this branch the badge sits alone in its own row, after the full rows.
				LinearLayout linearLayout = new LinearLayout(mContext);
				linearLayout.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setPadding(0, 20, 0, 0);
				// Badge circle
				View child;
				if (gas.isTablet()) {

					child = getLayoutInflater().inflate(
							R.layout.outer_grid_inflate, null);
				} else {
					child = getLayoutInflater().inflate(
							R.layout.outer_grid_inflate_slab, null);
				}

				child.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
						if(Math.round(sharedPreferences.getFloat("modulePercentage_"
								+ gas.getSubjectkey() + "_"+ (gas.getTagIdModule() + 1) + "_"
								+ userKey, 0)) >= 100) {
							if (gas.isTablet()) {
								startActivity(new Intent(
										"com.vellanex.arabicandroid.congratulation"));
							} else {
								startActivity(new Intent(
										"com.vellanex.arabicandroid.congratulation_slab"));
							}

							activity.finish();
						} else {
							Toast.makeText(mContext,
									"Please complete all the levels",
									Toast.LENGTH_LONG).show();
						}
					}
				});

				ImageView outer_grid_inflater_imageView = (ImageView) child
						.findViewById(R.id.outer_grid_inflater_imageView);
				green_tick_image = (ImageView) child
						.findViewById(R.id.green_tick_image);
				int imageId;
				if (gas.isTablet()) {
					imageId = getResources().getIdentifier("madle_big",
							"drawable", getPackageName());
				} else {
					imageId = getResources().getIdentifier("madle_slab",
							"drawable", getPackageName());
				}

				Bitmap icon = BitmapFactory.decodeResource(getResources(),
						imageId);
				// Here the badge is cropped with the #008000 outline and the tick only when
				// complete; below 100 the drawable is shown as decoded, with no outline.
				if(Math.round(sharedPreferences.getFloat("modulePercentage_"
						+ Global.appid + "_"+ (gas.getTagIdModule() + 1) + "_"
						+ userKey, 0)) >= 100)
				{
					green_tick_image.setVisibility(View.VISIBLE);
					icon = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));
				}

				outer_grid_inflater_imageView.setImageBitmap(icon);

				TextView outer_grid_inflater_textView = (TextView) child
						.findViewById(R.id.outer_grid_inflater_textView);
				outer_grid_inflater_textView.setTypeface(Typeface
						.createFromAsset(getAssets(),
								"fonts/forumregular.ttf"));

				outer_grid_inflater_textView.setText("Badge");

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				linearLayout.addView(child, params);

				module_grid_left_child.addView(linearLayout);

				System.gc();

			} else {
				/*
				 * ((((((((((((((((((((( trueCount % sizeOfArray != 0 )))))))))))))))))))))
				 * full rows of sizeOfArray circles first, then one row with
				 * the remaining circles and the badge
				 */

				short remainingCircle = (short) (trueCount % sizeOfArray);
				// For example, 10 chapters at 4 per row give 2 full rows (ids 0-7) and a remainder
				// of 2; the last row then holds circles 8 and 9 and the badge.
				short linearCountForTrue = (short) (trueCount / sizeOfArray);
				Log.e("", "makeGridViewOuter if for 4 else: "
						+ linearCountForTrue);

				trueCount = 0;

				/*
				 * --- for rows with sizeOfArray circles
				 */

				for (int i = 0; i < linearCountForTrue; i++) {
					LinearLayout linearLayout = new LinearLayout(mContext);
					linearLayout.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout.setPadding(0, 20, 0, 0);

					for (int j = 0; j < sizeOfArray; j++) {
						View child;
						if (gas.isTablet()) {
							child = getLayoutInflater().inflate(
									R.layout.outer_grid_inflate, null);
						} else {
							child = getLayoutInflater().inflate(
									R.layout.outer_grid_inflate_slab, null);
						}
						child.setId(trueCount);
						child.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								goToTaskLevel(v.getId());
							}
						});
						if (!(gas.isTablet())) {
							if (j == 1) {
								child.setPadding(50, 0, 0, 0);
							} else if (j == 0) {
								child.setPadding(0, 0, 50, 0);
							}

						}

						ImageView outer_grid_inflater_imageView = (ImageView) child
								.findViewById(R.id.outer_grid_inflater_imageView);
						TextView outer_grid_inflater_textView = (TextView) child
								.findViewById(R.id.outer_grid_inflater_textView);
						outer_grid_inflater_textView.setTypeface(Typeface
								.createFromAsset(getAssets(),
										"fonts/forumregular.ttf"));
						green_tick_image = (ImageView) child
								.findViewById(R.id.green_tick_image);
						
						ProgressBar progress = (ProgressBar) child.findViewById(R.id.progress); // for loader
						setImageAndText(outer_grid_inflater_imageView,
								outer_grid_inflater_textView, linearLayout,
								child, trueCount,progress);
						trueCount++;
					}

					module_grid_left_child.addView(linearLayout);

					System.gc();
				}

				/*
				 * ------------ for the circles left over after the full rows
				 */

				LinearLayout linearLayout = new LinearLayout(mContext);

				linearLayout.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setPadding(0, 20, 0, 0);

				// The last row continues the chapter numbering from the full rows and ends with
				// the badge.
				for (int j = 0; j <= remainingCircle; j++) {

					if (j < remainingCircle) {
						View child;
						if (gas.isTablet()) {
							child = getLayoutInflater().inflate(
									R.layout.outer_grid_inflate, null);
						} else {
							child = getLayoutInflater().inflate(
									R.layout.outer_grid_inflate_slab, null);
						}
						child.setId(trueCount);
						child.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								goToTaskLevel(v.getId());
							}
						});
						if (!(gas.isTablet())) {
							child.setPadding(0, 0, 50, 0);
						}

						ImageView outer_grid_inflater_imageView = (ImageView) child
								.findViewById(R.id.outer_grid_inflater_imageView);
						TextView outer_grid_inflater_textView = (TextView) child
								.findViewById(R.id.outer_grid_inflater_textView);
						outer_grid_inflater_textView.setTypeface(Typeface
								.createFromAsset(getAssets(),
										"fonts/forumregular.ttf"));
						green_tick_image = (ImageView) child
								.findViewById(R.id.green_tick_image);
						
						ProgressBar progress = (ProgressBar) child.findViewById(R.id.progress); // for loader
						setImageAndText(outer_grid_inflater_imageView,
								outer_grid_inflater_textView, linearLayout,
								child, trueCount,progress);

						trueCount++;
					} else {

						// Badge circle
						View child_Badge;
						if (gas.isTablet()) {
							child_Badge = getLayoutInflater().inflate(
									R.layout.outer_grid_inflate, null);
						} else {
							child_Badge = getLayoutInflater().inflate(
									R.layout.outer_grid_inflate_slab, null);
						}
						child_Badge.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Same rule as the other badges: the congratulation screen opens
								// only when the rounded module percentage is at least 100,
								// otherwise a toast asks the user to finish all levels.
								if(Math.round(sharedPreferences.getFloat("modulePercentage_"
										+ gas.getSubjectkey() + "_"+ (gas.getTagIdModule() + 1) + "_"
										+ userKey, 0)) >= 100)
								{
									if (gas.isTablet()) {
										startActivity(new Intent(
												"com.vellanex.arabicandroid.congratulation"));
									} else {
										startActivity(new Intent(
												"com.vellanex.arabicandroid.congratulation_slab"));
									}

									activity.finish();
								} else {
									Toast.makeText(mContext,
											"Please complete all the levels",
											Toast.LENGTH_LONG).show();
								}
							}
						});
						if (!(gas.isTablet())) {
							child_Badge.setPadding(50, 0, 0, 0);
						}

						ImageView outer_grid_inflater_imageView = (ImageView) child_Badge
								.findViewById(R.id.outer_grid_inflater_imageView);
						green_tick_image = (ImageView) child_Badge
								.findViewById(R.id.green_tick_image);

						int imageId_Badge;
						if (gas.isTablet()) {
							imageId_Badge = getResources().getIdentifier(
									"madle_big", "drawable", getPackageName());
						} else {
							imageId_Badge = getResources().getIdentifier(
									"madle_slab", "drawable", getPackageName());
						}
						Bitmap icon_Badge = BitmapFactory.decodeResource(
								getResources(), imageId_Badge);
						if(Math.round(sharedPreferences.getFloat("modulePercentage_"
								+ Global.appid + "_"+ (gas.getTagIdModule() + 1) + "_"
								+ userKey, 0)) >= 100){
							green_tick_image.setVisibility(View.VISIBLE);
							icon_Badge = getRoundedCornerBitmap(icon_Badge, Color.parseColor("#008000"));
						}else{
							icon_Badge = getRoundedCornerBitmap(icon_Badge, Color.parseColor("#656565"));
						}
						
						outer_grid_inflater_imageView
								.setImageBitmap(icon_Badge);

						TextView outer_grid_inflater_textView = (TextView) child_Badge
								.findViewById(R.id.outer_grid_inflater_textView);
						outer_grid_inflater_textView.setTypeface(Typeface
								.createFromAsset(getAssets(),
										"fonts/forumregular.ttf"));

						outer_grid_inflater_textView.setText("Badge");

						LinearLayout.LayoutParams params_Badge = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						linearLayout.addView(child_Badge, params_Badge);

						System.gc();
					}
				}

				module_grid_left_child.addView(linearLayout);

				Log.i("", "eeee");
			}
		}
	}

	/*
	 * ***************************************************************** It will
	 * open the task level of the clicked circle
	 */

	public void goToTaskLevel(int position) {

		// to find the connectivity
		NetworkStatus ns = new NetworkStatus();
		// Nothing is opened while offline; a network error toast is shown instead.
		ns.getConnectivityStatusString(this);
		if (gas.getNetworkStatus()
				.equalsIgnoreCase("Not connected to Internet") == false) {

			/* ************* Set tag Id ************** */

			gas.setClickSubInnerCircleTagId(position + 1);
			// The clicked chapter is stored twice: one-based on gas, matching the chapter number
			// in the SubmoduleDoneOrNot key, and zero-based in Global.submilstoneid.
			Global.submilstoneid = position;
			// A position equal to the chapter count stored in onCreate is treated as the badge.
			// For 6 chapters, positions 0-5 open a chapter and position 6 is checked for
			// completion.
			if (position == gas.getLengthOfTextArrayforOuterHalfCircle()) {
				Log.e("", "if");

				if(Math.round(sharedPreferences.getFloat("modulePercentage_"
						+ gas.getSubjectkey() + "_"+ (gas.getTagIdModule() + 1) + "_"
						+ userKey, 0)) >= 100)
				{
					if (gas.isTablet()) {
						startActivity(new Intent(
								"com.vellanex.arabicandroid.congratulation"));
					} else {
						startActivity(new Intent(
								"com.vellanex.arabicandroid.congratulation_slab"));
					}

					activity.finish();
				} else {
					Toast.makeText(getBaseContext(),
							"Please complete all the levels", Toast.LENGTH_LONG)
							.show();
				}

			} else {
				// Any other position opens the chapter screen (halfCircleOuterActivity, or its
				// slab action) and this activity finishes.
				if (gas.isTablet()) {
					startActivity(new Intent(
							"com.vellanex.arabicandroid.halfCircleOuterActivity"));
				} else {
					startActivity(new Intent(
							"com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
				}
				activity.finish();
			}
		} else {
			Toast.makeText(getBaseContext(), getString(R.string.network_error),
					Toast.LENGTH_LONG).show();
		}

	}

	/*
	 * ***************************************************************** It will
	 * set the image and text on every task circle
	 * *****************************************************************
	 */

	public void setImageAndText(ImageView outer_grid_inflater_imageView,
			TextView outer_grid_inflater_textView, LinearLayout linearLayout,
			View child, int j,ProgressBar progress) {

		// If anything here throws, the exception is dropped and the child is never added to its
		// row, so that circle is missing from the layout.
		try {

			System.gc();
			System.gc();

			// ".png" is always appended here, so the stored name "lesson3" is requested as
			// "lesson3.png".
			String imageName = Global.winobj.appobj.get(gas.getTagIdModule())
					.getChepterlist().get(j).getSubimageview()
					+ ".png";

			System.gc();
			System.gc();

			Log.i("", "imageName " + imageName);

			// the grid images are loaded from the server
			if (sharedPreferences.getBoolean("SubmoduleDoneOrNot_"
					+ gas.getSubjectkey() + "_"
					+ (gas.getTagIdModule() + 1) + "_" + (j + 1) + "_"
					+ userKey, false)){
				// The tick is shown through the green_tick_image field, which the caller has just
				// pointed at this child's tick view.
				green_tick_image.setVisibility(View.VISIBLE);
				GlobalApplicationClass.getInstance().setImage("http://"
						+ Global.serverlink.get(0).getTilespath() + "/"
						+ imageName, outer_grid_inflater_imageView, "grid",progress,"yes",imageName);
			} else {
				GlobalApplicationClass.getInstance().setImage("http://"
						+ Global.serverlink.get(0).getTilespath() + "/"
						+ imageName, outer_grid_inflater_imageView, "grid",progress,"no",imageName);

			}

			System.gc();
			System.gc();

			outer_grid_inflater_textView.setTypeface(Typeface.createFromAsset(
					getAssets(), "fonts/forumregular.ttf"));
			outer_grid_inflater_textView.setText(Global.winobj.appobj
					.get(gas.getTagIdModule()).getChepterlist().get(j)
					.getSubtitle());

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The child is added to its row only after the image and text are set, so the row
			// receives complete circles in chapter order.
			linearLayout.addView(child, params);
		} catch (Exception e) {

			System.gc();
			System.gc();

		}

	}

	/**
	 * Handler for the grid items, opens the level of the clicked item
	 */
	OnItemClickListener listItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int position,
				long arg3) {

			// Mirrors goToTaskLevel but checks connectivity with mContext. Any exception in the
			// handler is discarded, so a failed click simply does nothing.
			try {
				/* ************ Check user network Connectivity ********* */

				NetworkStatus ns = new NetworkStatus();
				ns.getConnectivityStatusString(mContext);
				if (gas.getNetworkStatus().equalsIgnoreCase(
						"Not connected to Internet") == false) {
					/* ************* Set tag Id ************** */

					gas.setClickSubInnerCircleTagId(position + 1);
					Global.submilstoneid = position;

					// As in goToTaskLevel, a position equal to the stored chapter count is the
					// badge; any other position opens that chapter.
					if (position == gas.getLengthOfTextArrayforOuterHalfCircle()) {
						Log.e("", "if");
						if (Math
								.round(sharedPreferences.getFloat(
										"modulePercentage_"
												+ gas.getSubjectkey() + "_"
												+ (gas.getTagIdModule() + 1)
												+ "_" + userKey, 0)) >= 100) {
							if (gas.isTablet()) {
								startActivity(new Intent(
										"com.vellanex.arabicandroid.congratulation"));
							} else {
								startActivity(new Intent(
										"com.vellanex.arabicandroid.congratulation_slab"));
							}

							activity.finish();
						} else {
							Toast.makeText(getBaseContext(),
									"Please complete all the levels",
									Toast.LENGTH_LONG).show();
						}

					} else {
						if (gas.isTablet()) {
							startActivity(new Intent(
									"com.vellanex.arabicandroid.halfCircleOuterActivity"));
						} else {
							startActivity(new Intent(
									"com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
						}

						activity.finish();
					}
				} else {
					Toast.makeText(getBaseContext(),
							getString(R.string.network_error),
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {

			}
		}
	};

	/**
	 * Loads the data for the global search.
	 */
	public void searchList() {
		// Loads the global search data through GlobalSearchData, then logs the size of
		// Global.GlobalSearchList.
		GlobalSearchData globalSearchData = new GlobalSearchData(mContext);
		globalSearchData.getDataForGlobalSearch();
		Log.e("", "Global.GlobalSearchList.size()... "
				+ Global.GlobalSearchList.size());
	}

}
