/*
 * Shows one chapter of a picture vocabulary as a sequence of cards: each card has an image, a
 * phrase, a translation, an optional pronunciation and a sound streamed from a server, all read
 * from Global.topiclist.get(0).getOb(). onCreate chooses the layout, records a start time and a
 * done flag in the encrypted preferences, may parse the chapter XML, and then shows the card at
 * index count. The previous and next buttons, and on tablets a side list and a chapter picker,
 * move count and call setImageView, which redraws the card and plays its sound. Leaving the screen
 * through home, back, the tracker or sign-in writes an end time under the same key pattern as the
 * start time. A right-hand drawer holds settings links for feedback, rating, sharing, info pages,
 * sign-out and a full progress reset.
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
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flash-card screen; most of its state lives in the fields below plus the shared Global statics
 * and the GlobalApplicationClass instance held in gas.
 */
public class VisualDictionary extends Activity{
	Context mContext;
	String mSound;
	private Activity mActivity;
	/**
	 * count is the index of the shown card in Global.topiclist.get(0).getOb(); width and
	 * percentage feed the progress bar, and targetWidth and targetHeight are set by
	 * getRoundedShape.
	 */
	int count,width,targetHeight,targetWidth,percentage;
	public LinearLayout mainLinearLayout;
	/**
	 * Both times use the pattern yyyy-MM-dd HH:mm:ss and are stored under the startTime_ and
	 * endTime_ keys for the current module, item and user.
	 */
	String StartDateTime, EndDateTime;
	TextView totalcountinfo, text1, text2, text3, mTxvSeekBarValue,drop_downtext;
	private ImageButton aboutusImage,helpImage, resetImage, disclaimerImage,
			facebookImage, emailImage;
	RelativeLayout reset;
	LinearLayout rate, ratingline;
	ListView list;
	/**
	 * Row maps for a list; nothing in this class reads or fills it.
	 */
	List<HashMap<String, String>> mListData = new ArrayList<HashMap<String, String>>();
	
	/**
	 * Rebuilt each time the chapter picker opens: one map per chapter, holding the subtitle under
	 * the key "text".
	 */
	private List<Map<String, Object>> mListData1;
	private Map<String, Object> listMap;
	/**
	 * Streams the current card's sound; soundAsy replaces it for every play and onDestroy releases
	 * it.
	 */
	MediaPlayer player;
	/**
	 * One bean per card, with image name and phrase, backing the tablet side list.
	 */
	public ArrayList<MyBeanLanguage> listviewobject;
	public SideListAdapterVisual listadapter;
	ImageView previous, next, track, home,signout, sound, setting_imageView,drop_downImage;
	ImageView next_imageView_tutorial,user_imageView,home_imageView_tutorial,setting_imageView_tutorial,flashimage;
	ProgressBar progressloader1;
	public GlobalApplicationClass gas;
	SimpleSideDrawer slide_me;
	/**
	 * Opened through SecurePreferences with a file name built from the package name; every
	 * progress, time and login key in this class goes through it and its editor.
	 */
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	/**
	 * userKey is the signed-in user's key, appended to nearly every preference key; str holds the
	 * chapter subtitle shown in the header.
	 */
	private String userKey,str;
	/**
	 * dlg is reused by the rating dialog and the about, disclaimer and help dialogs, so it always
	 * refers to the dialog created most recently.
	 */
	private Dialog dlg;
	int global_Iamge_Id;
	private LinearLayout fb, youtube, email, rating, htuse, Emailtofri, 
	aboutus, disclaimer,helpandsupport,bigImageCirclell_module,
	ll1,parent_parent,parent,mylay,signinImage,signoutImage,trackImage;
	private TextView shareText, emailText,emailtofriendText, facebookText,
			howtouseText,helpText, youtubeText,aboutusText, disclaimerText, rateitText,
			resetText, aboutText,morefromwagmobText,relateappsText;
	private ImageButton emailtofriendImage,howtouseImage,rateitImage;
	ImageButton star5, star4, star3, star2, star1, mayblater;
	private String url;
	TextView headerTextTutorial,user_text;
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs after onCreate has looked up parent, mylay, parent_parent and mTxvSeekBarValue, and
		// after layout, so parent.getWidth() is measured rather than zero.
		super.onWindowFocusChanged(hasFocus);
		
		Log.e("", "in onWindowFocusChanged ");
		
		Log.i("Global.tab Height..: "+sharedPreferences.getInt("totalmodulepercentagewithalltask_"+userKey, 0)+" "+parent.getMeasuredHeight(),
				"Global.tab Width..: "+parent.getMeasuredWidth()+" "+parent.getWidth());
		
		width=parent.getWidth();
		
		 // Progress is stored per subject and user; a missing key reads as 0, which gives a
		 // zero-width bar and a "0%" label.
		 percentage= sharedPreferences.getInt("totalmodulepercentagewithalltask_"+gas.getSubjectkey()+"_"+userKey, 0);
		mTxvSeekBarValue.setText(percentage + "%");
		
		// Bar width is a share of the parent width in integer maths, multiplying before dividing
		// so small percentages are not truncated to zero. Example: width 1000 at 40% gives
		// 995*40/100 = 398 on a tablet and 1000*40/100 = 400 on a phone.
		if(gas.isTablet())
		{	
			mylay.setLayoutParams(new LinearLayout.LayoutParams((width-5)*percentage/100, LinearLayout.LayoutParams.WRAP_CONTENT));	
		}
		else
			mylay.setLayoutParams(new LinearLayout.LayoutParams(width*percentage/100, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		mylay.invalidate();
		
		// On tablets both branches set wrap-content width. On phones, below 15% the container
		// keeps its content width; from 15% up it takes the same share of the parent as the bar,
		// e.g. 1000*20/100 = 200.
		if(gas.isTablet())
		{
			if(percentage<4)
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			else
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		else
		{
			if(percentage<15)
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			else
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams((width)*percentage/100, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		parent_parent.invalidate();
	}
	
	/**
	 * Shared by the avatar image and its circular frame so that a tap on either opens or closes
	 * the right-hand settings drawer.
	 */
	OnClickListener userimagelistener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			slide_me.toggleRightDrawer();
			}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The application object carries navigation state such as the module, chapter and item tag
		// ids, device type and subject key, which the rest of onCreate reads.
		gas=(GlobalApplicationClass)getApplicationContext();
		slide_me = new SimpleSideDrawer(this);
		// Tablets under 8 inches get the small tablet layout, larger tablets the standard one, and
		// phones the slab layout with a matching drawer menu; later findViewById calls expect ids
		// present in whichever layout was chosen.
		if(gas.isTablet())
		{
			double size=gas.getScreenInches();
			
			if(size<8)
				setContentView(R.layout.activity_writing_flash_small_tab);
			else
				setContentView(R.layout.activity_writing_flash);
			
			slide_me.setRightBehindContentView(R.layout.left_menu);
		}
		else
		{
			setContentView(R.layout.activity_writing_flash_slab);
			slide_me.setRightBehindContentView(R.layout.left_menu_slab);
		}

		this.mContext = this;
		mActivity = this;
		count = 0;
		// The same file name is used again in init, so both editors write to the same store.
		sharedPreferences = new SecurePreferences(this, "sharedPreferences_"+this.getPackageName());
		editor = sharedPreferences.edit();
		
		headerTextTutorial = (TextView) findViewById(R.id.headerTextTutorial);
		headerTextTutorial.setTypeface(Typeface.createFromAsset(this.getAssets(),"fonts/forumregular.ttf"));

		// Chapter tag ids are 1-based, so one is subtracted to index the module's chapter list.
		str=Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().get(gas.getClickSubInnerCircleTagId()-1).getSubtitle();
		
		// Subtitles longer than 20 characters are cut to their first 20 and given "..." on phones
		// and on tablets under 9 inches; a 25-character subtitle becomes 23 characters. Larger
		// tablets show the full text.
		if(gas.isTablet())
		{
			if(gas.getScreenInches()<9)
			{
				if(str.length()>20)
				{
					str=str.substring(0,20);
					str=str+"...";
				}
				headerTextTutorial.setText(str);
			}
			else
				headerTextTutorial.setText(str);
		}
		else
		{
			if(str.length()>20)
			{
				str=str.substring(0,20);
				str=str+"...";
			}
			headerTextTutorial.setText(str);
		}
		
		user_text = (TextView) findViewById(R.id.user_text);
		user_text.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		
		home=(ImageView)findViewById(R.id.home_imageView_tutorial);
		home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 
				Global.searchclick=false;
				gas.setStatemanage(1);
				
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		   		Date today = Calendar.getInstance().getTime();   
		   		EndDateTime = df.format(today);
		   		editor.putString("endTime_"+Global.appid+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
		   		editor.commit();
				
		   	if(Global.comboornot)
			   	{  
		   		if(gas.isTablet())
			   		startActivity(new Intent("com.vellanex.arabicandroid.module"));
			   	else
				   	startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
			   	}
		   	else
			   	{
			   	if(gas.isTablet())
				   	startActivity(new Intent("com.vellanex.arabicandroid.module"));
			   	else
				   	startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));	   	
			   	}
		   	finish();
			}
		});		
		
		bigImageCirclell_module = (LinearLayout) findViewById(R.id.bigImageCirclell_module);
		
		// Read before any key that ends in the user key is built below; with no stored user the
		// key suffix is empty.
		userKey=sharedPreferences.getString("user_key", "");
		
		user_imageView = (ImageView) findViewById(R.id.user_imageView);
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date today = Calendar.getInstance().getTime();   
		StartDateTime = df.format(today);
		// The start time key combines the app id, the 1-based module number (tag id + 1), the item
		// tag id and the user; endTime_ writes use the identical pattern so the two can be paired.
		editor.putString("startTime_"+Global.appid+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey,StartDateTime);
		editor.commit();
		
		setting_imageView = (ImageView) findViewById(R.id.setting_imageView);
		
		
		user_imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				slide_me.toggleRightDrawer();
				}
		});
			// The profile picture is kept as a Base64 string. If it is empty or does not decode to
			// a bitmap, only the empty-circle frame is shown; otherwise the frame changes and the
			// avatar is cropped to a circle by getRoundedShape.
			String previouslyEncodedImage = sharedPreferences.getString("image_data_"+userKey, "");
			
			String name=TitleCase(sharedPreferences.getString("user_name_"+userKey, "User"));
			user_text.setText(name);
			if( !previouslyEncodedImage.equalsIgnoreCase("") )
			 {
			     byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
			     Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			     
					if (bitmap!=null)
					{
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
		
		// Marks this flash-card item done. With submodules the key includes the 1-based module
		// number, otherwise it does not. Example: subject S, module index 0, chapter 2, item 3,
		// user U gives InnerCircleFlashcardDoneOrNot_S_1_2_3_U versus
		// InnerCircleFlashcardDoneOrNot_S_2_3_U.
		if(gas.isSubmoduleyesornot())
		{
			editor.putBoolean("InnerCircleFlashcardDoneOrNot_"+gas.getSubjectkey()+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickSubInnerCircleTagId()+"_"+gas.getClickInnerCircleTagId()+"_"+ userKey, true);
			editor.commit();
		}
		else
		{
			editor.putBoolean("InnerCircleFlashcardDoneOrNot_"+gas.getSubjectkey()+"_"+ gas.getClickSubInnerCircleTagId()+"_"+gas.getClickInnerCircleTagId()+"_"+ userKey, true);
			editor.commit();
		}
		
		gas.setSubtitle("VisualDictionary");
		Global.senddata = 1;
		// When the screen was reached from search, the task id stays as it was; otherwise it is
		// taken from the task list at the 1-based item id.
		if(!Global.searchclick)
			gas.setTaskid(gas.getTaskidlist().get(gas.getClickInnerCircleTagId()-1));
		
	   	// Tablets always reparse the chapter XML; phones do so only after a search and otherwise
	   	// use whatever Global.topiclist already holds. The path is external storage, then the
	   	// package name with dots and at-signs removed (a.b.c becomes abc), then the subject key.
	   	if(gas.isTablet())
	   	{
	   		String filename=Environment.getExternalStorageDirectory()+File.separator+mContext.getPackageName().replaceAll("[@.]*", "")+"/"+gas.getSubjectkey()+"/visualdictionary.xml";
	       	ParseLangauageXml parseobj = new ParseLangauageXml(mContext);
	       	// The list is cleared before parsing so the chapter's entries are not appended after
	       	// earlier ones; index 0 is read as the current topic throughout.
	       	Global.topiclist.clear();
	        parseobj.parseVisual_vocab_PhraseXml(filename);
	   	}
	   	else
	   	{
	   		if(Global.searchclick)
		   	{
		   		String filename=Environment.getExternalStorageDirectory()+File.separator+mContext.getPackageName().replaceAll("[@.]*", "")+"/"+gas.getSubjectkey()+"/visualdictionary.xml";
		       	ParseLangauageXml parseobj = new ParseLangauageXml(mContext);
		       	Global.topiclist.clear();
		        parseobj.parseVisual_vocab_PhraseXml(filename);
		   	}
	   	}
	   	
		// Runs after the done flag above has been committed.
		PercentageCalculation pc=new PercentageCalculation(mContext);
		pc.calculation();
		
		mTxvSeekBarValue = (TextView) findViewById(R.id.txvSeekBarValue);
		
		parent=(LinearLayout) findViewById(R.id.parent);
		parent_parent=(LinearLayout) findViewById(R.id.parent_parent);
		mylay=(LinearLayout) findViewById(R.id.mylay);
		mainLinearLayout = (LinearLayout) findViewById(R.id.mainLayouttowork);
		flashimage = (ImageView) findViewById(R.id.flashImage1);
		progressloader1 = (ProgressBar) findViewById(R.id.progressloader1);
		text1 = (TextView) findViewById(R.id.text1);
		text1.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		text2 = (TextView) findViewById(R.id.text2);
		// Translation and pronunciation use the subject's downloaded font when it exists; the
		// phrase uses the bundled font.
		text2.setTypeface(ttffilename());
		text3 = (TextView) findViewById(R.id.text3);
		text3.setTypeface(ttffilename());
		sound = (ImageView) findViewById(R.id.speaker);
		sound.setOnTouchListener(soundlistener);
		totalcountinfo = (TextView) findViewById(R.id.totalcountinfo);
		next = (ImageView) findViewById(R.id.next);
		previous = (ImageView) findViewById(R.id.previous);
		next.setOnClickListener(NextClickListener);
		previous.setOnClickListener(PreviousClickListener);
		
		
		// Only tablets have the chapter picker and the side list of cards; they start at card 0.
		// Phones start at the card picked on the previous screen (Global.clickid), or at 0 after a
		// search.
		if(gas.isTablet())
		{
			drop_downImage= (ImageView) findViewById(R.id.drop_downImage);
			drop_downImage.setVisibility(View.VISIBLE);
			drop_downImage.setOnClickListener(SubListClickListener);
			
			drop_downtext= (TextView) findViewById(R.id.drop_downtext);
			drop_downtext.setText(Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().get(gas.getClickSubInnerCircleTagId()-1).getSubtitle());
			
			filllistview();
		}
	   	else
	   	{
	   		count = Global.searchclick ? 0 : Global.clickid;
	   	}
		
		// The card must be set before the arrows are adjusted. next is hidden when count is the
		// last index; previous is made visible only when count is above 0 and otherwise keeps its
		// layout visibility.
		setImageView(count);
		if (count == Global.topiclist.get(0).getOb().size() - 1) {
			next.setVisibility(View.INVISIBLE);
		}
		
		if(count>0)
		{
			previous.setVisibility(View.VISIBLE);
		}
		// init wires the drawer menu; it runs last because it relies on the preferences and the
		// inflated drawer content.
		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Resets a shared navigation flag whenever this screen leaves the foreground.
		Global.stackflag=0;
		overridePendingTransition(R.anim.animation,R.anim.animation2);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the stream player if any card has played; the player may be null when nothing was
		// ever played.
		if (player != null) {
			player.release();
		}
		overridePendingTransition(R.anim.animation,R.anim.animation2);
	}
	
	Typeface ttffilename()
	{
		// Looks for destfontsupport.ttf in the subject's folder on external storage and falls back
		// to the bundled asset font when the file is absent.
		Typeface tp = null;
		String filename=Environment.getExternalStorageDirectory()+File.separator+mContext.getPackageName().replaceAll("[@.]*", "")+"/"+gas.getSubjectkey()+"/"+"destfontsupport.ttf";
		File file=new File(filename);
        if(file.exists())
        {
        	tp = Typeface.createFromFile(filename);
        }
        else
        	tp = Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf");
        return tp;
	}
	
	void init() 
	{
		// Reopens the same preference file as onCreate and replaces editor; later listeners use
		// this instance.
		sharedPreferences = new SecurePreferences(this,"sharedPreferences_"+this.getPackageName());
		editor = sharedPreferences.edit();
		
		rate = (LinearLayout) findViewById(R.id.rate);
		ratingline = (LinearLayout) findViewById(R.id.ratingline);
			// Rating rows are removed from the drawer unless Global.market is "google", ignoring
			// case.
			if(!Global.market.equalsIgnoreCase("google"))
			{
				rate.setVisibility(View.GONE);
				ratingline.setVisibility(View.GONE);
			}
		
		resetImage = (ImageButton) findViewById(R.id.resetImage);
		
		// Guests get no reset handler on the reset icon; the same rule applies to the reset row
		// further down.
		if(!sharedPreferences.getBoolean("GuestLogin", false))
		{
			resetImage.setOnClickListener(resetlistener);
		}
		
		trackImage = (LinearLayout) findViewById(R.id.trackImage);
		trackImage.setOnClickListener(tracklistener);
		signinImage=(LinearLayout) findViewById(R.id.signinImage);
		signinImage.setOnClickListener(siginlistener);
		signoutImage=(LinearLayout) findViewById(R.id.signoutImage);
		signoutImage.setOnClickListener(signoutlistener);
		
		// Guests see sign-in and registered users see sign-out; only one of the two rows is
		// visible at a time.
		if(sharedPreferences.getBoolean("GuestLogin", false))
		{
			signinImage.setVisibility(View.VISIBLE);
			signoutImage.setVisibility(View.GONE);
		}
		else
		{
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
		resetText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		shareText = (TextView) findViewById(R.id.shareText);
		shareText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		emailText = (TextView) findViewById(R.id.emailText);
		emailText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		rateitText = (TextView) findViewById(R.id.rateitText);
		rateitText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		facebookText = (TextView) findViewById(R.id.facebookText);
		facebookText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		youtubeText = (TextView) findViewById(R.id.youtubeText);
		youtubeText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		emailtofriendText = (TextView) findViewById(R.id.emailtofriendText);
		emailtofriendText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		aboutText = (TextView) findViewById(R.id.aboutText);
		aboutText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		aboutusText = (TextView) findViewById(R.id.aboutusText);
		aboutusText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		disclaimerText = (TextView) findViewById(R.id.disclaimerText);
		disclaimerText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		howtouseText = (TextView) findViewById(R.id.howtouseText);
		howtouseText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		helpText = (TextView) findViewById(R.id.helpText);
		helpText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		morefromwagmobText = (TextView) findViewById(R.id.morefromwagmobText);
		morefromwagmobText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		relateappsText = (TextView) findViewById(R.id.relateappsText);
		relateappsText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/forumregular.ttf"));
		reset = (RelativeLayout) findViewById(R.id.reset);
		// For guests the reset row is dimmed with a zero-length alpha animation held at 0.3 by
		// setFillAfter, and it gets no click handler. Other users get the reset handler.
		if(sharedPreferences.getBoolean("GuestLogin", false))
		{
			AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
			alpha.setDuration(0);
			alpha.setFillAfter(true);
			reset.startAnimation(alpha);
		}
		else
		{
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
	 * Capitalises the first letter of each space-separated word and lowercases the rest, e.g.
	 * "hELLO wORLD" becomes "Hello World". A space is added after each piece until the output is
	 * as long as the input, which keeps repeated spaces: "a  b" becomes "A  B".
	 */
	private String TitleCase(String s) {
	    StringBuilder ret = new StringBuilder(s.length());
	    // split drops trailing empty strings, but the length check still pads, so "ab " becomes
	    // "Ab ".
	    for (String word : s.split(" ")) {
	        if (!word.isEmpty())
	        {
	            ret.append(word.substring(0, 1).toUpperCase());
	            ret.append(word.substring(1).toLowerCase());
	        }
	        if (!(ret.length() == s.length()))
	        	ret.append(" ");
	    }
	    return ret.toString();
	}
	
	@Override
	public void onBackPressed() {
		// After the default back handling, writes the end time under the same key pattern as the
		// start time, then opens the outer circle screen on tablets or the list screen on phones
		// and finishes.
		super.onBackPressed();
		Global.searchclick=false;
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   		Date today = Calendar.getInstance().getTime();   
   		EndDateTime = df.format(today);
   		editor.putString("endTime_"+Global.appid+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
   		editor.commit();
   		
   		if(gas.isTablet())
   			startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivity"));
   		else
   			startActivity(new Intent("com.vellanex.arabicandroid.language.listforslab"));
   		finish();	
	}
	
	void filllistview() 
	{
	// Builds one bean per card, with image name and phrase, from the current topic, so row
	// positions match card indexes; clicks on a row go to listItemClickListener.
	list = (ListView)findViewById(R.id.list2);
	listviewobject = new ArrayList<MyBeanLanguage>();
	int i = 0;
	for (i = 0; i < Global.topiclist.get(0).getOb().size(); i++) 
	{
	MyBeanLanguage bean = new MyBeanLanguage();
	bean.setImagename(Global.topiclist.get(0).getOb().get(i).getImage());
	bean.setTextname(Global.topiclist.get(0).getOb().get(i).getPhrase());
	listviewobject.add(bean);
	}
	Log.d("titles1 size is ", " " + listviewobject.size());
	// Old row views are cleared before the new adapter is set, since this also runs when the
	// chapter picker changes the chapter.
	list.removeAllViewsInLayout();
	listadapter = new SideListAdapterVisual(listviewobject, mContext); 
	list.setAdapter(listadapter);
	Log.i("111111111111111111", "after list adapter ");
	list.setTextFilterEnabled(false);
	list.setOnItemClickListener(listItemClickListener); 
	}
	 
	/**
	 * Each call starts a new background task; any exception from starting it is ignored.
	 */
	public void playmediaactual() {
			 
		try {
			new soundAsy().execute();

		} catch (Exception e) {
		}

	}
	/**
	 * Plays mSound off the main thread, because prepare() on a network stream blocks until the
	 * data source is ready.
	 */
	public class soundAsy extends AsyncTask<Void, Void, String> {
	
	@Override
	protected String doInBackground(Void... params) 
	{
		try 
		{
			// The old player is released whether it is playing or not. If player is still null on
			// the first play, the exception lands in the empty catch and a new player is built
			// anyway.
			if (player.isPlaying()) 
			{
			Log.e("", "try if ");
			player.release();
		
			} 
			else 
			{
			Log.e("", "try else ");
			player.release();
			}

			} catch (Exception e) {
			}
			try {
			
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource("http://"+Global.serverlink.get(0).getSound() +"/"+ mSound);
			player.prepare();
			player.start();
			
			} catch (Exception e) 
			{
			
			}
				return "";
			}

	@Override
	protected void onPostExecute(String result) { 
	}
	
	}
	
	/**
	 * Shows card i: the image loads from the server's image host as the card's image name plus
	 * ".png", text1 holds the phrase and text2 the translation. Every call also plays the card's
	 * sound. An index outside the list throws and is only printed.
	 */
	private void setImageView(int i)
	{
		 
		try
		{
		
			String imagename = Global.topiclist.get(0).getOb().get(i).getImage()+".png";
	        GlobalApplicationClass.getInstance().setimagelanguage("http://"+Global.serverlink.get(0).getImage()+"/"
	         +imagename, flashimage,"module",progressloader1,"no",imagename);
			text1.setText(Global.topiclist.get(0).getOb().get(i).getPhrase());
			text2.setText(Global.topiclist.get(0).getOb().get(i).getTranslate());
			// Pronunciation is hidden when it is "NA" (any case) or a single space.
			if((!Global.topiclist.get(0).getOb().get(i).getPronucation().equalsIgnoreCase("NA"))
					&& (!Global.topiclist.get(0).getOb().get(i).getPronucation().equalsIgnoreCase(" ")))
			{
				text3.setVisibility(View.VISIBLE);
				text3.setText(Global.topiclist.get(0).getOb().get(i).getPronucation());
			}
			else
			{
				text3.setVisibility(View.GONE);
			}
			// The counter is 1-based: index 2 of 10 cards shows "3/10".
			totalcountinfo.setText((i + 1) + "/"
			+ Global.topiclist.get(0).getOb().size());
			mSound = Global.topiclist.get(0).getOb().get(i).getSound1();
			playmediaactual();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public Bitmap getRoundedShape(Bitmap bitmap) 
	{
		// Output size depends on the device: 120 px for tablets under 9 inches, 55 px for larger
		// tablets and 60 px for phones.
		if(gas.isTablet())
		{
			if(gas.getScreenInches()<9)
			{
				targetWidth = 120;
				targetHeight = 120;
			}
			else
			{
				targetWidth = 55;
				targetHeight = 55;
			}				
		}			
		else
		{
			targetWidth = 60;
			targetHeight = 60;
		}			
		
	Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(output);
	Paint paint = new Paint();
	Rect rect = new Rect(0, 0, targetWidth, targetHeight);
	RectF rectF = new RectF(rect);
	paint.setAntiAlias(true);
	// The canvas is cleared to transparent, then an opaque round rectangle is drawn as a mask. Its
	// radius of 150 is larger than half of any size above, which yields a circle.
	canvas.drawARGB(0, 0, 0, 0);
	paint.setColor(0xff424242);
	canvas.drawRoundRect(rectF, 150, 150, paint);
	// With SRC_IN, bitmap pixels are kept only where the mask is opaque. The whole source is
	// scaled into the square without keeping its aspect ratio, so a 300x200 picture is squeezed to
	// 60x60 on a phone.
	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	Bitmap sourceBitmap = bitmap;
	canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(),sourceBitmap.getHeight()), new Rect(0, 0, targetWidth,targetHeight), paint);
	return output;
	}

	OnTouchListener soundlistener = new OnTouchListener() {
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Every touch event stops the current sound; IllegalStateException from a player in the
		// wrong state is ignored.
		if (player != null) { try { player.stop(); } catch (IllegalStateException e) { } }
		mSound = Global.topiclist.get(0).getOb().get(count).getSound1();
		// Only the finger lift replays the card. Returning true consumes the gesture so the move
		// and up events reach this listener.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			playmediaactual();
		}
		return true;
		}
	};
	
	AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long rowId) {
			try {

				// The result of the status call is not used; the check reads
				// gas.getNetworkStatus() after it. Cards change only when that value is not the
				// exact "not connected" text, ignoring case.
				NetworkStatus ns = new NetworkStatus();
				ns.getConnectivityStatusString(mContext);

				if (!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) 
				{ 
					// The row position is the card index because filllistview builds rows in card
					// order; the arrows are then set for the first and last positions.
					count = position;
					setImageView(count);
					if (count == 0) 
					{
						previous.setVisibility(View.INVISIBLE);
					}

					else {
						previous.setVisibility(View.VISIBLE);
					}

					if (count == Global.topiclist.get(0).getOb().size() - 1) 
					{
						next.setVisibility(View.INVISIBLE);

					}

					else {
						next.setVisibility(View.VISIBLE);
					}

				}

				else {

					Toast.makeText(mContext, getString(R.string.network_error), Toast.LENGTH_LONG).show();
				}
				
			} catch (Exception e) {
			}
		}

	};
	OnClickListener NextClickListener=new OnClickListener() {
		@Override
		public void onClick(View v) {
	try
	{
		NetworkStatus ns = new NetworkStatus();
		ns.getConnectivityStatusString(mContext);
		
		
		if (!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) 
		{
			// Moves one card forward and shows previous. next hides on reaching the last index, so
			// count never passes it.
			count++;
	   		setImageView(count);
	   		previous.setVisibility(View.VISIBLE);
	   		if (count == Global.topiclist.get(0).getOb().size() - 1)
	   		{
	   			next.setVisibility(View.INVISIBLE);
	   		}
	   		// Scrolls the side list to the new card, with 1 px from the top, over 500 ms.
	   		list.smoothScrollToPositionFromTop(count, 1,500);
		}
		
	else
		{
		
			Toast.makeText(mContext, getString(R.string.network_error), Toast.LENGTH_LONG).show();
		}
		
	}
	catch(Exception e)
	{
		
	}
		}
	};
	
	OnClickListener PreviousClickListener=new OnClickListener() {
	@Override
	public void onClick(View v) {
		try
		{
		   		NetworkStatus ns = new NetworkStatus();
				ns.getConnectivityStatusString(mContext);
				if (!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) 
				{
					// Moves one card back; previous hides at index 0, so count does not go
					// negative from the buttons.
					count--;
			   		setImageView(count);
			   		next.setVisibility(View.VISIBLE);
			   		if (count == 0) {
			   			previous.setVisibility(View.INVISIBLE);
			   		}
			   		list.smoothScrollToPositionFromTop(count, 1,500);
			      }
				else
				{
					
					Toast.makeText(mContext, getString(R.string.network_error), Toast.LENGTH_LONG).show();
				}
		}
		catch(Exception e)
		{
			
		}
	 }
	};
	
	OnClickListener SubListClickListener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Builds a borderless dialog listing every chapter subtitle of the current module,
			// placed 200 px right and 120 px down from the top-left corner.
			LayoutInflater li = (LayoutInflater)VisualDictionary.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View customList = li.inflate(R.layout.customlist, null);
			final Dialog dialog = new Dialog(mContext);
			// Window features must be requested before setContentView, or the dialog throws.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
			dialog.setContentView(customList);
			dialog.setCanceledOnTouchOutside(true);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			WindowManager.LayoutParams WMLP1 =  dialog.getWindow().getAttributes();
			WMLP1.x = 200;   //x position
			WMLP1.y = 120;   //y position
			WMLP1.gravity = Gravity.TOP | Gravity.LEFT;
			dialog.getWindow().setAttributes(WMLP1);
			
			dialog.show();
			
			ListView listsubcategory = (ListView)customList.findViewById(R.id.listsubcategory);
			mListData1=new ArrayList<Map<String, Object>>();
			
			for(int j=0;j<Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().size();j++)
			{   
				listMap=new HashMap<String, Object>();
				listMap.put("text", Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().get(j).getSubtitle());
				mListData1.add(listMap);
			}

			SimpleAdapter adapter=new SimpleAdapter(mContext, mListData1,
				R.layout.sublistrow, new String[] {"text"  }, new int[] {R.id.text1 })
			{
					@Override
				public void setViewText(TextView v, String text) {
				super.setViewText(v, text);
				}
			};
			listsubcategory.setAdapter(adapter);
			listsubcategory.setClickable(true);
			listsubcategory.setTextFilterEnabled(true);
			listsubcategory.setOnItemClickListener(new OnItemClickListener(){
				
					@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position,
						long rowId) {
					
					NetworkStatus ns = new NetworkStatus();
					ns.getConnectivityStatusString(mContext);
					
					if (!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) 
					{
					// Positions are 0-based and chapter tag ids 1-based, so 1 is added. The new id
					// must be set before the reparse and before the header is read.
					gas.setClickSubInnerCircleTagId(position+1);
					
					if(gas.isTablet())
					   	{
					   		// Only tablets reparse. The file path is the same for every chapter;
					   		// only the chapter id in gas changed before the parse.
					   		String filename=Environment.getExternalStorageDirectory()+File.separator+mContext.getPackageName().replaceAll("[@.]*", "")+"/"+gas.getSubjectkey()+"/visualdictionary.xml";
					       	ParseLangauageXml parseobj = new ParseLangauageXml(mContext);
					       	Global.topiclist.clear();
					        parseobj.parseVisual_vocab_PhraseXml(filename);
					   	}

					// The header gets the full subtitle here, without the 20-character cut used in
					// onCreate.
					str=Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().get(gas.getClickSubInnerCircleTagId()-1).getSubtitle();
					headerTextTutorial.setText(str);
					
					// The new chapter opens at card 0, so the list is rebuilt before setImageView
					// reads it.
					count=0;
					previous.setVisibility(View.INVISIBLE);
					drop_downtext.setText(Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().get(gas.getClickSubInnerCircleTagId()-1).getSubtitle());

					filllistview();
					setImageView(count);
					dialog.dismiss();
					
					// Writes the done flag for the newly chosen chapter with the same two key
					// shapes as onCreate.
					if(gas.isSubmoduleyesornot())
					{
				    editor.putBoolean("InnerCircleFlashcardDoneOrNot_"+gas.getSubjectkey()+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickSubInnerCircleTagId()+"_"+gas.getClickInnerCircleTagId()+"_"+ userKey, true);				
				    editor.commit();
					}
					else
					{
						 editor.putBoolean("InnerCircleFlashcardDoneOrNot_"+gas.getSubjectkey()+"_"+ gas.getClickSubInnerCircleTagId()+"_"+gas.getClickInnerCircleTagId()+"_"+ userKey, true);
						 editor.commit();
					}
					}
					else
					{
						dialog.dismiss();
						Toast.makeText(mContext, getString(R.string.network_error), Toast.LENGTH_LONG).show();
					}
				}
	    	});
		 dialog.show();
		}
	};
	
	OnClickListener youtubelistner = new OnClickListener() {
		@Override
		public void onClick(View v) {

		// Opens the video link from resources in any app that resolves the view intent; unlike
		// most other links there is no network check here.
		System.gc();
		Log.i("call inside", "listnere");
		String url = (String) getText(R.string.YOUTUBE_LINK); 
		
		Intent i1=new Intent(Intent.ACTION_VIEW);
       	i1.setData(Uri.parse(url));
       	if (i1.resolveActivity(getPackageManager()) != null) 
       		startActivity(i1);
       	else
    		Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
       }
	};
	
OnClickListener resetlistener = new OnClickListener() {

@Override
public void onClick(View v) {
ShowDialogForReset(); 

}
};


/**
 * Opens the social page link only when the network status check passes and some app can handle the
 * view intent; otherwise a toast is shown.
 */
OnClickListener fblistener = new OnClickListener() {

	@Override
	public void onClick(View v) {
		
		System.gc();
       Log.i("------", ">brightleaf");
       
       NetworkStatus ns = new NetworkStatus();
		ns.getConnectivityStatusString(getBaseContext());
		if (!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) 
		{
       
       String url = (String) getText(R.string.FACEBOOK_LINK);
       
       Intent i1=new Intent(Intent.ACTION_VIEW);
       i1.setData(Uri.parse(url));
       if (i1.resolveActivity(getPackageManager()) != null) 
      		startActivity(i1);
    		else
    			Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
		}
		else
		{
			Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
		}
	}

};
	
	
	OnClickListener emaillistener = new OnClickListener() {
	@Override
	public void onClick(View v) {

	System.gc();
	NetworkStatus ns = new NetworkStatus();
	ns.getConnectivityStatusString(getBaseContext());

	if (!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) 
	{

	// The feedback mail goes to the address in resources and its body lists app name, version code
	// and name, code base version, phone model, manufacturer and OS release.
	String appName = (String) getText(R.string.app_name);
	String subject = "Feedback for " + appName + " application";	
	String emailAddress = (String) getText(R.string.emailaddress);
	PackageInfo pinfo = null;
	try {
	pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	} catch (PackageManager.NameNotFoundException e) 
	{
	
	e.printStackTrace();
	}
	int versionCode = pinfo.versionCode;
	String versionName = pinfo.versionName;
	String s1 = "Application Name: " + appName + "\n";
	String s2 = "Version Code: " + versionCode + "\n";
	String s3 = "Version Name: " + versionName + "\n";
	String s8 = "Code Base Version: " + (String) getText(R.string.code_base_version) + "\n";
	String s4 = "Phone Model " + android.os.Build.MODEL + "\n";
	String s5 = "Phone Manufacturer: " + android.os.Build.MANUFACTURER.toUpperCase() + "\n";
	String s6 = "Software Version: " + android.os.Build.VERSION.RELEASE + "\n";
	
	

	String s = "Hi,\n\n" + "My Device Specification\n" + s1 + s2 + s3 + s8+ s4 + s5 + s6;
	 
	 Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, s);
	 
		// resolveActivity returning null means no app can send the mail, so a toast is shown
		// instead of starting the chooser.
		if (emailIntent.resolveActivity(getPackageManager()) != null)
		{
		startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
		}
		else
		Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
	}
	else
	{
		Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
	}
	}
	};

	OnClickListener ratinglistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			System.gc();
			
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) 
			{
			
			// A new rating dialog is made on each tap and stored in dlg. Three to five stars open
			// the store page, two and one stars open a follow-up question, and "maybe later"
			// dismisses dlg.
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
			}
			else
			{
				Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
		}

	};

	OnClickListener ratingdialogonelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// A one-star rating asks whether to send feedback: Yes builds the same device report
			// mail as emaillistener with a fixed recipient, and No opens the store page.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

			// add message
			alertDialogBuilder.setMessage("Sorry to disappoint you. \nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.");
			alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
				
				System.gc();
				String appName = (String) getText(R.string.app_name);
				
				String subject = "Feedback for " + appName + " application";	
				String emailAddress = "feedback@brightleaf.example";
				PackageInfo pinfo = null;
				try {		
				
				pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				
				} catch (PackageManager.NameNotFoundException e) 
				{
				
				e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;
				String s1 = "Application Name: " + appName + "\n";
				String s2 = "Version Code: " + versionCode + "\n";
				String s3 = "Version Name: " + versionName + "\n";
				String s8 = "Code Base Version: " + (String) getText(R.string.code_base_version) + "\n";
				String s4 = "Phone Model " + android.os.Build.MODEL + "\n";
				String s5 = "Phone Manufacturer: " + android.os.Build.MANUFACTURER.toUpperCase() + "\n";
				String s6 = "Software Version: " + android.os.Build.VERSION.RELEASE + "\n";
				

				String s = "Hi,\n\n" + "My Device Specification\n" + s1 + s2 + s3 + s8+ s4 + s5 + s6;
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, s);
				
				if (emailIntent.resolveActivity(getPackageManager()) != null)
				{
				startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
				}
				else
				Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
				}
			});

			alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				
					try 
					{
					
					System.gc();
					String name=mActivity.getPackageName();
					Log.i("rating", "res"+name);
					// The market scheme opens this package's store page; if no store app resolves
					// it, a toast is shown.
					String url = "market://details?id=" +name;
					
					Intent i1=new Intent(Intent.ACTION_VIEW);
					i1.setData(Uri.parse(url));
					if (i1.resolveActivity(getPackageManager()) != null) 
						startActivity(i1);
					else
						Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
					} catch (Exception e) {
					e.printStackTrace();
					}

				}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();			
		}

	};

	OnClickListener ratingdialogtwolistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");

			// Same flow as the one-star handler with a different message: Yes mails the device
			// report and No opens the store page.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

			// add message
			alertDialogBuilder.setMessage("Is it Ok ? \nPlease send us feedback to make it \nbetter.");
			alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
				
				System.gc();
				String appName = (String) getText(R.string.app_name);
				
				String subject = "Feedback for " + appName + " application";	
				String emailAddress = "feedback@brightleaf.example";
				PackageInfo pinfo = null;
				try {		
				
				pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				
				} catch (PackageManager.NameNotFoundException e) 
				{
				
				e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;
				String s1 = "Application Name: " + appName + "\n";
				String s2 = "Version Code: " + versionCode + "\n";
				String s3 = "Version Name: " + versionName + "\n";
				String s8 = "Code Base Version: " + (String) getText(R.string.code_base_version) + "\n";
				String s4 = "Phone Model " + android.os.Build.MODEL + "\n";
				String s5 = "Phone Manufacturer: " + android.os.Build.MANUFACTURER.toUpperCase() + "\n";
				String s6 = "Software Version: " + android.os.Build.VERSION.RELEASE + "\n";
				

				String s = "Hi,\n\n" + "My Device Specification\n" + s1 + s2 + s3 + s8+ s4 + s5 + s6;
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, s);
				if (emailIntent.resolveActivity(getPackageManager()) != null)
				{
				startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
				}
				else
				Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
				}
			});

			alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				
					try 
					{
						System.gc();
						String name=mActivity.getPackageName();
						Log.i("rating", "res"+name);
						String url = "market://details?id=" +name;
					
					Intent i1=new Intent(Intent.ACTION_VIEW);
					i1.setData(Uri.parse(url));
					if (i1.resolveActivity(getPackageManager()) != null) 
						startActivity(i1);
					else
						Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
					} catch (Exception e) {
					e.printStackTrace();
					}

				}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}

	};

	OnClickListener maybelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			System.gc();
			try {
				
				Log.i("maybelater", "maybelater");
				// dlg is shared with the info dialogs, so this dismisses whichever of them was
				// created last; errors are printed.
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

			// Sends three-, four- and five-star ratings straight to the store page for this
			// package.
			String name=mActivity.getPackageName();
			Log.i("rating", "res"+name);
			String url = "market://details?id=" +name;
			
			Intent i1=new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			if (i1.resolveActivity(getPackageManager()) != null) 
				startActivity(i1);
			else
				Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
			
			} catch (Exception e) {
			e.printStackTrace();
			} 

		}

	};
	
	 OnClickListener htuselistener = new OnClickListener() {

			@Override
			public void onClick(View v) {

			System.gc();
			// Opens the settings version of the how-to-use screen for the device type; this screen
			// is not finished.
			if(gas.isTablet())
				startActivity(new Intent("com.vellanex.arabicandroid.howToUseActivityforSetting"));
			else
				startActivity(new Intent("com.vellanex.arabicandroid.howToUseActivityforSetting_slab"));
			}

			};
			
			OnClickListener emailtofriendlistener=new OnClickListener() {
			@Override
			public void onClick(View v) {
			
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			// Shares the app by mail with an empty recipient, so the user types the address. The
			// subject and body are built from the app name.
			if (!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) 
			{
			
			String appName = (String) getText(R.string.app_name);
			String subject="Have a look at "+appName +" application.";
			String emailAddress="";
			PackageInfo pinfo = null;
			try {
			pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) 
			{
			e.printStackTrace();
			}
			int versionCode = pinfo.versionCode;
			String versionName = pinfo.versionName;
			
			String s = "I like "+appName +", a Brightleaf application.\n\n";
			
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			 emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
			 // The image/png type decides which chooser targets accept the intent; no attachment
			 // is added.
			 emailIntent.setType("image/png");
			 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			 emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Hello Friend ,\n\n" + s +"I think you should use this application.\n\nIt will be helpful for you.\n\n");
			
			if (emailIntent.resolveActivity(getPackageManager()) != null)
			{
			startActivity(Intent.createChooser(emailIntent, "Email to Friend"));
			}
			else
			Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
			
			}
			};

	OnClickListener aboutuslistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
		
		// Each tap builds a new dialog with a new WebView added to its main layout; the page is a
		// bundled HTML asset. The disclaimer and help handlers below differ only in header text
		// and asset.
		dlg = new Dialog(mContext);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.aboutusanddisclaimer);
		ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
		WebView aboutdisc;
		aboutdisc = new WebView(mContext);
		TextView header = (TextView) dlg.findViewById(R.id.header);
		 header.setText(getString(R.string.strAboutUs));
		 url="file:///android_asset/vellanex00welcome_1.html";
		
		 aboutdisc.loadUrl(url);
		 ll1.addView(aboutdisc);
		 dlg.show();
		}
	};

	OnClickListener disclaimerlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

		System.gc();
		dlg = new Dialog(mContext);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.aboutusanddisclaimer);
		ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
		 WebView aboutdisc;
		aboutdisc = new WebView(mContext);
		TextView header = (TextView) dlg.findViewById(R.id.header);
		 header.setText(getString(R.string.strDisclaimer));
		 url="file:///android_asset/disclaimer_1.html";
		 aboutdisc.loadUrl(url);
		 ll1.addView(aboutdisc);
		 dlg.show();
		}
	};

	OnClickListener helpandsupportlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

		System.gc();		
		dlg = new Dialog(mContext);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.aboutusanddisclaimer);
		ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
		WebView aboutdisc;
		aboutdisc = new WebView(mContext);
		TextView header = (TextView) dlg.findViewById(R.id.header);
		 header.setText(getString(R.string.strHelpandSupport));
		 url="file:///android_asset/help00and00support_1.html";
		 aboutdisc.loadUrl(url);
		 ll1.addView(aboutdisc);
		dlg.show();
		}
	};

	/**
	 * Loads every requested link in the same view and returns true, so no other app is asked to
	 * handle it.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
		}
		} 

	
	OnClickListener tracklistener = new OnClickListener() {
	@Override
	public void onClick(View v) {
	// Records this screen's name in gas, writes the end time, sets state 1 and opens the tracker
	// for the device type, finishing this screen.
	gas.setClassNameComeFrom("VisualDictionary");
	
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   		Date today = Calendar.getInstance().getTime();   
   		EndDateTime = df.format(today);
   		editor.putString("endTime_"+Global.appid+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
   		editor.commit();
   		
   		gas.setStatemanage(1);
   		
   		if(gas.isTablet())
   			startActivity(new Intent("com.vellanex.arabicandroid.moduletraker"));
   		else
   			startActivity(new Intent("com.vellanex.arabicandroid.moduletraker_slab"));
   		
		finish();

		}

		};
			
		OnClickListener siginlistener = new OnClickListener() {


		@Override
		public void onClick(View v) {
		// Writes the end time while the old user key is still in force, then clears the guest
		// flag, user key and Google sign-in flag before opening the login flow.
		gas.setClassNameComeFrom("VisualDictionary");
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   		Date today = Calendar.getInstance().getTime();   
   		EndDateTime = df.format(today);
   		editor.putString("endTime_"+Global.appid+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
   		editor.commit();
   		
   		editor.putBoolean("GuestLogin", false);
		editor.putString("user_key", "");
		editor.putBoolean("GooglePlusLogin", false);
		editor.commit();
		
		gas.setStatemanage(1);
		
		if(gas.isTablet())
		{
			// On tablets a buildName of "GLB", which is also the default when unset, opens the
			// login screen and any other value opens account creation; phones always open the slab
			// account screen.
			if(sharedPreferences.getString("buildName", "GLB").equalsIgnoreCase("GLB"))
				startActivity(new Intent("com.vellanex.arabicandroid.loginActivity"));
			else
	   			startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity"));
		}
   		else
   			startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
   			
		
			finish();

		}

		};
		
		OnClickListener signoutlistener = new OnClickListener() {


		@Override
		public void onClick(View v) {
		// Unlike sign-in, no end time is written. The user key is cleared first, and a Google
		// sign-in is also ended through NetworkStatus with its flag cleared.
		gas.setStatemanage(1);
	    editor.putString("user_key", "");
	    editor.commit();
		if(sharedPreferences.getBoolean("GooglePlusLogin", false))
		{
			NetworkStatus ns = new NetworkStatus();
			ns.signout(getBaseContext());
			editor.putBoolean("GooglePlusLogin", false);
			editor.commit();
		}
		
		if(gas.isTablet())
		{
			if(sharedPreferences.getString("buildName", "GLB").equalsIgnoreCase("GLB"))
				startActivity(new Intent("com.vellanex.arabicandroid.loginActivity"));
			else
	   			startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity"));
		}
   		else
   			startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
		finish();

		}

		};
		
	
	// Reset Dialog 
	public void ShowDialogForReset() 
	{

	// A reset runs only after the user confirms. Yes wipes progress through reset, marks the state
	// as "reset" in gas, runs the sync call and then leaves. No only dismisses.
	try {
	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	builder.setCancelable(true);
	builder.setTitle(getString(R.string.resetDialogTitle));
	builder.setMessage(getString(R.string.resetDialogMessage));
	builder.setInverseBackgroundForced(true);
	builder.setPositiveButton("Yes",
	new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int which) 
	{
	gas.setStatemanage(1);
	reset();
	gas.setUpdateOrReset("reset");
	  
	UpdatedSynkString updatedSynkString = new UpdatedSynkString(mContext);
	updatedSynkString.UpdatedSynkStringCall();
	// finish only schedules the close, so startActivity on the next lines still runs. Both
	// branches of the comboornot test choose the screen by device type.
	finish();
	if(Global.comboornot)
	{  
	   	if(gas.isTablet())
	   		startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity"));
	   	else
		   	startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
	}
	else
	{
	   	if(gas.isTablet())
	   		startActivity(new Intent("com.vellanex.arabicandroid.module"));
	   	else
		   	startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));	   	
	}
	}
	});
	builder.setNegativeButton("No", 
	new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int which) 
	{
	dialog.dismiss();
	}
	});
	builder.show();
	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	
	
	// Clears all stored progress of the current user for every module and chapter
	 void reset()
	 {
			// Modules are numbered 1 to getTotalModule and chapters 1 to the stored
			// subchepterlength for that module and user. A missing length reads 0, so that module
			// clears no chapters but still has its percentage zeroed.
			for(int x=1;x<=gas.getTotalModule();x++)
			{
				for(int y=1;y<=sharedPreferences.getInt("subchepterlength_" + gas.getSubjectkey() + "_" + x + "_" + userKey + "_", 0);y++)
				{
				   // Per chapter, done flags are cleared through PercentageCalculation. Question
				   // counts are set to 0, both times to the all-zero date string, and the resume
				   // point to empty, all keyed by app id, module, chapter and user.
				   PercentageCalculation.resetDoneFlags(sharedPreferences, editor, gas.getSubjectkey(), x, y, userKey);
				   
				   editor.putInt("totalquestioncount_"+Global.appid+"_"+x+"_"+y+"_"+userKey, 0);
				   editor.putInt("correctquestioncount_"+Global.appid+"_"+x+"_"+y+"_"+userKey, 0);
				   
				   editor.putString("startTime_"+Global.appid+"_"+x+"_"+y+"_"+userKey,"0000-00-00 00:00:00");
				   editor.putString("endTime_"+Global.appid+"_"+x+"_"+y+"_"+userKey,"0000-00-00 00:00:00");
				   
				   editor.putString("CurrentResume_"+Global.appid+"_"+x+"_"+y+"_"+userKey,"");
				}
				// Module percentage is keyed by subject rather than app id; the commit per module
				// saves each module's changes as the loop goes.
				editor.putFloat("modulePercentage_" + gas.getSubjectkey()+"_"+x+"_"+userKey, 0.0f);
			    editor.commit();
			     
			}
			// The progress result string is cleared last, and the final commit saves it.
			editor.putString("ResultProgressString_"+userKey, "");
			editor.commit();
	 }
	
}
