/*
 * Runs one lesson screen that is either a letter-tracing exercise or a flashcard viewer, chosen by
 * Global.type. onCreate picks a layout for the device, records a start time and a done flag in
 * SecurePreferences, and shows the item at index count of Global.listparseobj. Next, Previous and
 * the tablet side list all change count and call addCanvasView, which redraws the item and queues
 * its audio through soundAsy. The side drawer holds sharing, rating, info, tracking, sign-in/out
 * and reset actions, and each exit records an end time before starting the next screen.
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
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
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

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Writing extends Activity{
	public Context mContext;
	private Activity mActivity;
	private CanvasView mCanvasView;
	private Paint mPaint;
	private String centerimage1,soundImage1,viewimage1,soundbyte1,soundbyte2,url,textfield1,textfield2,textfield3,
	subviews1,viewImage1,soundName,mSound,firsttextfield1,secondtextfield1,thirdtextfield1,subviewNum1,centerImageName,viewimagename,soundlocal;
	private LinearLayout aboutus,disclaimer,helpandsupport,ll1,youtube,email,rating,htuse,Emailtofri,parent,parent_parent,
	mylay,colortray,anotherl,linearLayout11,mainLinearLayout;
	RelativeLayout mlr;
	RelativeLayout reset;
	ImageButton delete,view1,color,eye,sound1;
	/**
	 * Each toolbar button has a pair of flags: the ...Sel flag records whether it shows its
	 * selected icon, and the matching ...flag tells setBackoundColor which way to toggle. onClick
	 * sets the flag to the opposite of Sel just before calling setBackoundColor, so a tap on an
	 * unselected button selects it and a tap on a selected one clears it. writer_touch becomes
	 * true on any canvas touch and false after a delete or eye tap.
	 */
	Boolean deletSel=false,picSel=false,colorSel=false,eyeSel=false,soundSel=false,writer_touch=false,deletedflag=true,viewflag=true,colorflag=true,selectbuttonflag=true,soundflag=true;
	/**
	 * flashdoneornot is true when Global.type is flashCard and chooses the flashcard layouts and
	 * branches everywhere; iscolorclick mirrors whether the colour tray is shown, isviewclick
	 * whether the picture card is inflated into anotherl, and iseyeviewclick whether the guide
	 * image is hidden.
	 */
	boolean flashdoneornot,iscolorclick=false,isviewclick=false,iseyeviewclick=false;
	/**
	 * count is the index into Global.listparseobj of the item on screen; getColorset keeps the
	 * last chosen ink colour so it can be put back after mPaint is made transparent; visibletyflag
	 * is 1 while callEyeView hides the guide and 0 otherwise.
	 */
	int getColorset,global_Iamge_Id,count,currentpage=0,visibletyflag=0,viewImageID;
	Boolean soundselect=false;
	private ImageButton rateitImage, emailImage,facebookImage,emailtofriendImage,helpImage,aboutusImage,disclaimerImage,howtouseImage,resetImage;
	private LinearLayout trackImage,signinImage,signoutImage;
	private TextView resetText,emailtofriendText,emailText,rateitText,facebookText,youtubeText,relateappsText,aboutText,
	shareText,aboutusText,disclaimerText,helpText,morefromwagmobText,howtouseText;
	public LinearLayout contanier;
	private TextView mTxvSeekBarValue;
	private ProgressBar progressloader1,loader2,progress1,progress2;
	TextView text1,text2,text3,totalcountinfo,user_text;
	ImageView flashimage,next,previous,sound,small_img,capital_img,track;
	private LinearLayout bigImageCirclell_module,fb;
	/**
	 * Stroke width in pixels given to mPaint in onCreate, used with round joins and caps for every
	 * traced line.
	 */
	private static final int DEFAULT_STROKE = 20;
	public GlobalApplicationClass gas;
	public SimpleSideDrawer slide_me;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	LinearLayout rate,rateingline;
	ImageButton star1,star2,star3,star4,star5,mayblater;
	private Dialog dlg;
	/**
	 * True selects the "_1" variant images of an item with variants and false the "_2" ones; it is
	 * kept across Next and Previous, so the chosen variant carries over to the following item.
	 */
	boolean iscapital=true;
	ImageView setting_imageView_tutorial,home_imageView_tutorial,next_imageView_tutorial,user_imageView,setting_imageView,home;
	int percentage,width;
	private String userKey,subtitle,input;
	String StartDateTime,EndDateTime;
	/**
	 * View_width and View_height are written by CanvasView.onMeasure; targetWidth and targetHeight
	 * are set by getRoundedShape before it builds its bitmap.
	 */
	int View_width,View_height,targetWidth,targetHeight;
	TextView headerTextTutorial;
	LinearLayout varientlay;
	GradientDrawable cap,sml;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.e("", "in onWindowFocusChanged ");
		Log.i("Global.tab Height..: "+sharedPreferences.getInt("totalmodulepercentagewithalltask_"+userKey, 0)+" "+parent.getMeasuredHeight(), "Global.tab Width..: "+parent.getMeasuredWidth()+" "+parent.getWidth());
		width=parent.getWidth();
		// The key combines subject key and user key; a missing value gives 0, so the bar gets zero
		// width and the label shows 0%.
		percentage=sharedPreferences.getInt("totalmodulepercentagewithalltask_"+gas.getSubjectkey()+"_"+userKey, 0);
		mTxvSeekBarValue.setText(percentage+"%");
		// Tablets take 5 pixels off before scaling. With a parent width of 1000 and 40%, a tablet
		// gets 995*40/100 = 398 (integer division) and a phone gets 400.
		if (gas.isTablet()==true) {
			mylay.setLayoutParams(new LayoutParams((width-5)*percentage/100, LayoutParams.WRAP_CONTENT));
		}else{
			mylay.setLayoutParams(new LayoutParams(width*percentage/100, LayoutParams.WRAP_CONTENT));
		}
		mylay.invalidate();
		// On tablets both branches give the outer layout wrap-content width. On phones it wraps
		// its content below 15% and takes the same width as the bar from 15% up, so 10% wraps and
		// 40% of 1000 gives 400.
		if (gas.isTablet()==true) {
			if (percentage<4) {

				parent_parent.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}else{
				parent_parent.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			}
		}else{
			if (percentage<15) {
				parent_parent.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}else{
				parent_parent.setLayoutParams(new LayoutParams(width*percentage/100, LayoutParams.WRAP_CONTENT));
			}
		}
		parent_parent.invalidate();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gas=(GlobalApplicationClass) getApplicationContext();
		// The match ignores case, so "flashcard" also selects flashcard mode; Global.type must be
		// non-null here.
		if(Global.type.equalsIgnoreCase("flashCard")){
			flashdoneornot=true;
		}else{
			flashdoneornot=false;
		}
		slide_me = new SimpleSideDrawer(this);
		// Tablets under 8 inches get the small-tab layouts and larger tablets the standard ones;
		// phones get the slab layouts and a slab drawer menu. Every variant must define the ids
		// looked up below.
		if(gas.isTablet()){
			if(gas.getScreenInches()<8.0){
				if(flashdoneornot){
					setContentView(R.layout.activity_writing_flash_small_tab);
				}else{
					setContentView(R.layout.activity_writing_small_tab);
				}
			}else{
				if(flashdoneornot){
					setContentView(R.layout.activity_writing_flash);
				}else{
					setContentView(R.layout.activity_writing);
				}
			}
			slide_me.setRightBehindContentView(R.layout.left_menu);
		}else{
			if(flashdoneornot){
				setContentView(R.layout.activity_writing_flash_slab);
			}else{
				setContentView(R.layout.activity_writing_slab);
			}
			slide_me.setRightBehindContentView(R.layout.left_menu_slab);
		}
		mContext=this;
		mActivity=this;
		count=0;
		// All reads and writes in this class go through this one SecurePreferences file, named
		// after the package, and the editor created here; init reopens the same file.
		sharedPreferences = new SecurePreferences(this, "sharedPreferences_"+this.getPackageName());
		editor = sharedPreferences.edit();
		headerTextTutorial=(TextView) findViewById(R.id.headerTextTutorial);
		headerTextTutorial.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		// The chapter tag id is 1-based, so tag 1 reads index 0 of the module's chapter list.
		subtitle=Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().get(gas.getClickSubInnerCircleTagId()-1).getSubtitle();
		if(gas.isTablet()){
			// On tablets under 9 inches a subtitle longer than 20 characters is cut to its first
			// 20 plus "...", so a 25-character title becomes 23 characters.
			if(gas.getScreenInches()<9.0){
				if(subtitle.length()>20){
					subtitle=subtitle.substring(0,20);
					subtitle=subtitle+"...";
				}

				headerTextTutorial.setText(subtitle);
			}else{
				headerTextTutorial.setText(subtitle);
			}
		}else{
			// Phones show only the first word, e.g. "Basic Letters" becomes "Basic"; a one-word
			// subtitle is kept whole.
			if(subtitle.contains(" ")){
				subtitle=subtitle.substring(0,subtitle.indexOf(" "));
			}	
			headerTextTutorial.setText(subtitle);
		}
		user_text=(TextView) findViewById(R.id.user_text);
		user_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		home=(ImageView) findViewById(R.id.home_imageView_tutorial);
		// Home records the end time under the same key shape as the start time and then opens the
		// module screen. Whatever Global.comboornot holds, tablets get the module action and
		// phones the module_slab action.
		home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Global.searchclick=false;
				gas.setStatemanage(1);
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date today = Calendar.getInstance().getTime();        
				EndDateTime = df.format(today);
				// The module number in the key is tagIdModule + 1, so module tag 0 is stored as
				// "_1_"; reset() writes the same key shape with 1-based loop counters.
				editor.putString("endTime_"+Global.appid+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey, EndDateTime);
				editor.commit();
				if(Global.comboornot){
					if(gas.isTablet()){
						Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.module"));
					}else{
						Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
					}
				}else{
					if(gas.isTablet()){
						Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.module"));
					}else{
						Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
					}
				}
				finish();	
			}
		});
		bigImageCirclell_module=(LinearLayout) findViewById(R.id.bigImageCirclell_module);
		// With no signed-in user this is the empty string, so every per-user key ends in "_" with
		// nothing after it.
		userKey=sharedPreferences.getString("user_key", "");
		user_imageView=(ImageView) findViewById(R.id.user_imageView);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date today = Calendar.getInstance().getTime();        
		// The start time is overwritten each time the screen is created, so only the latest
		// visit's start is kept.
		StartDateTime = df.format(today);
		editor.putString("startTime_"+Global.appid+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey, StartDateTime);
		editor.commit();
		setting_imageView=(ImageView) findViewById(R.id.setting_imageView);
		user_imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				slide_me.toggleRightDrawer();	
			}
		});
		// The profile picture is stored as Base64 text. When it is empty or BitmapFactory cannot
		// decode it, the placeholder circle is shown instead; the drawer toggle is attached in
		// every case.
		String previouslyEncodedImage = sharedPreferences.getString("image_data_"+userKey, "");
		String name=TitleCase(sharedPreferences.getString("user_name_"+userKey, "User"));
		user_text.setText(name);
		if( !previouslyEncodedImage.equalsIgnoreCase("") ){
			byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			if(bitmap!=null){
				bigImageCirclell_module.setBackgroundResource(R.drawable.user_circle);
				bigImageCirclell_module.setOnClickListener(userimagelistener);
				user_imageView.setImageBitmap(getRoundedShape(bitmap));
				user_imageView.setOnClickListener(userimagelistener);
			}else{
				bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
				bigImageCirclell_module.setOnClickListener(userimagelistener);
			}
		}else{
			bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
			bigImageCirclell_module.setOnClickListener(userimagelistener);
		}
		// The done flag is keyed by mode (flashcard or writer), subject, chapter, item and user,
		// and includes the 1-based module number only when the subject has submodules.
		if(flashdoneornot){
			if(gas.isSubmoduleyesornot()){
				editor.putBoolean("InnerCircleFlashcardDoneOrNot_"+gas.getSubjectkey()+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickSubInnerCircleTagId()+"_"+gas.getClickInnerCircleTagId()+"_"+userKey, true);
				editor.commit();
			}else{
				editor.putBoolean("InnerCircleFlashcardDoneOrNot_"+gas.getSubjectkey()+"_"+gas.getClickSubInnerCircleTagId()+"_"+gas.getClickInnerCircleTagId()+"_"+userKey, true);
				editor.commit();
			}
		}else{
			if(gas.isSubmoduleyesornot()){
				editor.putBoolean("InnerCircleWriterDoneOrNot_"+gas.getSubjectkey()+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickSubInnerCircleTagId()+"_"+gas.getClickInnerCircleTagId()+"_"+userKey, true);
				editor.commit();
			}else{
				editor.putBoolean("InnerCircleWriterDoneOrNot_"+gas.getSubjectkey()+"_"+gas.getClickSubInnerCircleTagId()+"_"+gas.getClickInnerCircleTagId()+"_"+userKey, true);
				editor.commit();
			}
		}
		gas.setSubtitle("Writer");
		Global.senddata = 1;
		if(!Global.searchclick){
			// The item tag is 1-based, so tag 3 takes index 2 of the task id list; after a search
			// the task id is left as it was.
			gas.setTaskid(gas.getTaskidlist().get(gas.getClickInnerCircleTagId()-1));
		}
		// Tablets always reparse the category XML from external storage into the shared lists;
		// phones reparse only when they arrive from a search and otherwise use the list already
		// loaded by the previous screen.
		if(gas.isTablet()){
			// The storage folder is the package name with dots and '@' removed, so
			// com.vellanex.arabicandroid becomes comquizminearabicandroid. The file is
			// <folder>/<subject key>/<category>.xml.
			String filename=Environment.getExternalStorageDirectory()+File.separator+mContext.getPackageName().replaceAll("[@.]*", "")+"/"+gas.getSubjectkey()+"/"+Global.categoryname+".xml";
			ParseLangauageXml parseobj= new ParseLangauageXml(mContext);
			parseobj.parseWriting_vocab_PhraseXml(filename);
		}else{
			if(Global.searchclick){
				String filename=Environment.getExternalStorageDirectory()+File.separator+mContext.getPackageName().replaceAll("[@.]*", "")+"/"+gas.getSubjectkey()+"/"+Global.categoryname+".xml";
				ParseLangauageXml parseobj= new ParseLangauageXml(mContext);
				parseobj.parseWriting_vocab_PhraseXml(filename);
			}
		}
		// Runs before the progress views are bound; onWindowFocusChanged later reads the stored
		// percentage key.
		PercentageCalculation pc=new PercentageCalculation(mContext);
		pc.calculation();
		mTxvSeekBarValue = (TextView) findViewById(R.id.txvSeekBarValue);
		parent=(LinearLayout) findViewById(R.id.parent);
		parent_parent=(LinearLayout) findViewById(R.id.parent_parent);
		mylay=(LinearLayout) findViewById(R.id.mylay);
		// One Paint is shared by every CanvasView this screen creates, so colour changes apply to
		// whichever canvas is current. Black is the starting colour and is saved as the colour to
		// restore.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.BLACK);
		getColorset=mPaint.getColor();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(DEFAULT_STROKE);
		// An initial player gives onDestroy and the stop() calls an object to act on before any
		// sound has played; soundAsy replaces it on each play.
		player = new MediaPlayer();
		contanier=(LinearLayout) findViewById(R.id.contanier);
		// The two modes bind different view sets. Writing mode also binds the variant picker,
		// hidden until an item with variants is shown. The casts require both picker ImageViews to
		// carry GradientDrawable shapes, because their strokes are recoloured later.
		if(flashdoneornot){
			fillflshcardview();	
		}else{
			fillview();
			progressloader1=(ProgressBar) findViewById(R.id.progressloader);
			varientlay=(LinearLayout) findViewById(R.id.varientlay);
			varientlay.setVisibility(View.GONE);
			capital_img=(ImageView) findViewById(R.id.capital_img);
			small_img=(ImageView) findViewById(R.id.small_img);
			progress1=(ProgressBar) findViewById(R.id.progress1);
			progress2=(ProgressBar) findViewById(R.id.progress2);
			cap=(GradientDrawable) capital_img.getDrawable();
			sml=(GradientDrawable) small_img.getDrawable();
			capital_img.setOnClickListener(smallcapitallistener);
			small_img.setOnClickListener(smallcapitallistener);
		}
		// Tablets build the side list and start at item 0. Phones start at Global.clickid, or at 0
		// after a search.
		if(gas.isTablet()){
			filllistview();
			if(flashdoneornot){
				((LinearLayout) findViewById(R.id.child1_first)).setVisibility(View.GONE);
			}
		}else{
			count=Global.searchclick ? 0 : Global.clickid;
		}
		// With a one-item list, count 0 equals size - 1, so Next is hidden straight away. Previous
		// is only made visible here when starting past the first item.
		addCanvasView(count);
		if(count==Global.listparseobj.size()-1){
			next.setVisibility(View.INVISIBLE);
		}
		if(count>0){
			previous.setVisibility(View.VISIBLE);
		}
		// init runs last because it binds the drawer menu views, which only exist once the
		// behind-content view has been set.
		init();
	}
	@Override
	public void finish() {

		super.finish();
		overridePendingTransition(R.anim.animation, R.anim.animation2);
	}
	@Override
	protected void onPause() {
		super.onPause();
		Global.stackflag = 0;
		overridePendingTransition(R.anim.animation, R.anim.animation2); 

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
	}

	void init()
	{
		sharedPreferences = new SecurePreferences(this, "sharedPreferences_"+this.getPackageName());
		editor = sharedPreferences.edit();
		rate=(LinearLayout) findViewById(R.id.rate);
		rateingline=(LinearLayout) findViewById(R.id.ratingline);
		if(!Global.market.equalsIgnoreCase("google")){
			rate.setVisibility(View.GONE);
			rateingline.setVisibility(View.GONE);
		}
		resetImage=(ImageButton) findViewById(R.id.resetImage);	
		if(! sharedPreferences.getBoolean("GuestLogin", false)){
			resetImage.setOnClickListener(resetlistener);
		}
		trackImage=(LinearLayout) findViewById(R.id.trackImage);
		trackImage.setOnClickListener(tracklistener);
		signinImage=(LinearLayout) findViewById(R.id.signinImage);
		signinImage.setOnClickListener(siginlistener);
		signoutImage=(LinearLayout) findViewById(R.id.signoutImage);
		signoutImage.setOnClickListener(signoutlistener);
		if(sharedPreferences.getBoolean("GuestLogin", false)){
			signinImage.setVisibility(View.VISIBLE);
			signoutImage.setVisibility(View.GONE);
		}else{
			signinImage.setVisibility(View.GONE);
			signoutImage.setVisibility(View.VISIBLE);
		}
		emailImage=(ImageButton) findViewById(R.id.emailImage);
		emailImage.setOnClickListener(emaillistener);
		rateitImage=(ImageButton) findViewById(R.id.rateitImage);
		rateitImage.setOnClickListener(ratinglistener);
		facebookImage=(ImageButton) findViewById(R.id.facebookImage);
		facebookImage.setOnClickListener(fblistener);
		emailtofriendImage=(ImageButton) findViewById(R.id.emailtofriendImage);
		emailtofriendImage.setOnClickListener(emailtofriendlistener);
		aboutusImage=(ImageButton) findViewById(R.id.aboutusImage);
		aboutusImage.setOnClickListener(aboutuslistener);
		disclaimerImage=(ImageButton) findViewById(R.id.disclaimerImage);
		disclaimerImage.setOnClickListener(disclaimerlistener);
		howtouseImage=(ImageButton) findViewById(R.id.howtouseImage);
		howtouseImage.setOnClickListener(htuselistener);
		helpImage=(ImageButton) findViewById(R.id.helpImage);
		helpImage.setOnClickListener(helpandsupportlistener);
		resetText=(TextView) findViewById(R.id.resetText);
		resetText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		shareText=(TextView) findViewById(R.id.shareText);
		shareText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		emailText=(TextView) findViewById(R.id.emailText);
		emailText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		rateitText=(TextView) findViewById(R.id.rateitText);
		rateitText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		facebookText=(TextView) findViewById(R.id.facebookText);
		facebookText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		youtubeText=(TextView) findViewById(R.id.youtubeText);
		youtubeText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		emailtofriendText=(TextView) findViewById(R.id.emailtofriendText);
		emailtofriendText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		aboutText=(TextView) findViewById(R.id.aboutText);
		aboutText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		aboutusText=(TextView) findViewById(R.id.aboutusText);
		aboutusText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		disclaimerText=(TextView) findViewById(R.id.disclaimerText);
		disclaimerText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		howtouseText=(TextView) findViewById(R.id.howtouseText);
		howtouseText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		helpText=(TextView) findViewById(R.id.helpText);
		helpText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		morefromwagmobText=(TextView) findViewById(R.id.morefromwagmobText);
		morefromwagmobText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		relateappsText=(TextView) findViewById(R.id.relateappsText);
		relateappsText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		reset=(RelativeLayout) findViewById(R.id.reset);
		// Guests see the reset row dimmed to 30% opacity with no click listener, so the row does
		// nothing for them.
		if(sharedPreferences.getBoolean("GuestLogin", false)){
			AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
			alpha.setDuration(0); // Make animation instant
			alpha.setFillAfter(true); // Tell it to persist after the animation ends
			reset.startAnimation(alpha);
		}else{
			reset.setOnClickListener(resetlistener);
		}
		fb=(LinearLayout) findViewById(R.id.likeit);
		fb.setOnClickListener(fblistener);
		youtube=(LinearLayout) findViewById(R.id.youtube);
		youtube.setOnClickListener(youtubelistner);
		email=(LinearLayout) findViewById(R.id.email);
		email.setOnClickListener(emaillistener);
		rating=(LinearLayout) findViewById(R.id.rate);
		rating.setOnClickListener(ratinglistener);
		htuse=(LinearLayout) findViewById(R.id.howtousesetting);
		htuse.setOnClickListener(htuselistener);
		Emailtofri=(LinearLayout) findViewById(R.id.emailtofriend);
		Emailtofri.setOnClickListener(emailtofriendlistener);
		aboutus=(LinearLayout) findViewById(R.id.aboutus);
		aboutus.setOnClickListener(aboutuslistener);
		disclaimer=(LinearLayout) findViewById(R.id.disclaimer);
		disclaimer.setOnClickListener(disclaimerlistener);
		helpandsupport=(LinearLayout) findViewById(R.id.helpandsupport);
		helpandsupport.setOnClickListener(helpandsupportlistener);
	}
	/**
	 * Opens or closes the right-hand drawer; it is attached to both the user picture and its
	 * surrounding circle.
	 */
	View.OnClickListener userimagelistener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			slide_me.toggleRightDrawer();
		}
	};
	/**
	 * Dispatcher for the delete, picture, colour and eye toolbar buttons; the sound button takes
	 * touches through soundlistener instead.
	 */
	OnClickListener writer_controll=new OnClickListener() {
		OnClickListener listenervisiblity=new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.gc();
				anotherl.removeAllViews();
				isviewclick=false;
			}
		};
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Delete toggles its icon and then swaps in a fresh CanvasView for the same item,
			// which clears all strokes. Setting delflag to 1 makes addCanvasView skip replaying
			// the item's sound and reset delflag to 0. An OutOfMemoryError only schedules garbage
			// collection and leaves the old canvas in place.
			case R.id.delete:
				try {
					Timer t=new Timer();
					t.schedule(new TimerTask() {
						@Override
						public void run() {
							System.gc();
							System.gc();
						}
					}, 2000);
					if(deletSel){
						deletedflag=false;
					}else{
						deletedflag=true;
					}
					setBackoundColor(v);
					delflag=1;
					mainLinearLayout.removeAllViews();
					addCanvasView(count);
					writer_touch=false;
				} catch (OutOfMemoryError e) {
					Timer t=new Timer();
					t.schedule(new TimerTask() {

						@Override
						public void run() {
							System.gc();
							System.gc();
						}
					}, 2000);
				}
				break;
			// Picture toggles its icon, and with it the transparent ink, then shows or removes the
			// card holding the item's phrase, image and sound.
			case R.id.view:
				if(picSel){
					viewflag=false;
				}else{
					viewflag=true;
				}
				setBackoundColor(v);
				addView();
				break;
			case R.id.color:		
				soundName=soundlocal;
				if(colorSel){
					colorflag=false;
				}else{
					colorflag=true;
				}
				setBackoundColor(v);	
				openColorTray();
				break;
			// Eye toggles its icon and the guide image; setBackoundColor also restores the ink
			// colour and closes the tray and picture card.
			case R.id.eye:
				if(eyeSel){
					selectbuttonflag=false;
				}else{
					selectbuttonflag=true;
				}
				setBackoundColor(v);
				soundName=soundbyte1;
				callEyeView();
				writer_touch=false;
				break;
			default:
				break;
			}
		}
		// Works in two stages. First it gives the delete button its normal icon if it was
		// selected, then does the same for only the first of picture, colour, eye and sound that
		// is selected, in that order; the Sel flags themselves are not cleared there. Then, for
		// the tapped button, it toggles that button's own Sel flag and icon. It also resets the
		// other buttons' toggle flags to true and hides the colour tray or picture card as each
		// branch requires.
		void setBackoundColor(View v) {
			if(deletSel){
				Log.d("deletSel "," true");
				delete.setBackgroundResource(R.drawable.delete);
			}
			if(picSel){
				Log.d("picSel "," true");
				view1.setBackgroundResource(R.drawable.picturebutton);
			}
			else if(colorSel){
				Log.d("colorSel  "," true");
				color.setBackgroundResource(R.drawable.color);

			}
			else if(eyeSel){
				Log.d("eyeSel  "," true");
				eye.setBackgroundResource(R.drawable.selectbutton);
			}
			else if(soundselect){
				Log.d("soundselect "," true");
				sound1.setBackgroundResource(R.drawable.sound);
			}
			if (v.getId()== R.id.delete) {
				colorflag=true;
				soundflag=true;
				iscolorclick=false;
				colortray.setVisibility(View.INVISIBLE);
				if(deletedflag){
					deletSel=true;
					v.setBackgroundResource(R.drawable.delete_select);
					deletedflag=false;
				}else{
					deletSel=false;
					v.setBackgroundResource(R.drawable.delete);
					deletedflag=true;
				}	
			}else if (v.getId()==R.id.view) {
				deletedflag=true;
				colorflag=true;
				selectbuttonflag=true;
				soundflag=true;
				iscolorclick=false;
				colortray.setVisibility(View.INVISIBLE);
				// While the picture card is selected the ink is fully transparent, so strokes
				// still commit to the bitmap but show nothing. The colour is saved first so that
				// deselecting restores the exact ink.
				if(viewflag){
					getColorset=mPaint.getColor();
					mPaint.setColor(Color.TRANSPARENT);
					picSel=true;
					v.setBackgroundResource(R.drawable.picturebutton_select);	
					viewflag=false;
				}else{
					mPaint.setColor(getColorset);
					picSel=false;
					v.setBackgroundResource(R.drawable.picturebutton);
					viewflag=true;
				}
			}else if (v.getId()== R.id.color) {
				deletedflag=true;
				selectbuttonflag=true;
				soundflag=true;
				viewflag=true;
				anotherl.removeAllViews();
				isviewclick = false;
				if(colorflag){
					colorSel=true;
					v.setBackgroundResource(R.drawable.color_select);
					colorflag=false;
				}else {
					colorSel=false;
					v.setBackgroundResource(R.drawable.color);
					colorflag=true;
				}	
			}else if(v.getId()== R.id.eye){
				deletedflag=true;
				colorflag=true;
				soundflag=true;
				viewflag=true;
				// Choosing the eye always restores the saved ink, ending the transparent ink that
				// picture mode sets.
				mPaint.setColor(getColorset);
				iscolorclick=false;
				colortray.setVisibility(View.INVISIBLE);
				anotherl.removeAllViews();
				isviewclick = false;
				if(selectbuttonflag){
					eyeSel=true;
					v.setBackgroundResource(R.drawable.selectbutton_select);
					selectbuttonflag=false;
				}else {
					eyeSel=false;
					v.setBackgroundResource(R.drawable.selectbutton);
					selectbuttonflag=true;
				}
			}else if(v.getId()== R.id.sound){
				viewflag=true;
				anotherl.removeAllViews();
				colortray.setVisibility(View.INVISIBLE);
				if(soundflag){
					soundselect=true;
					v.setBackgroundResource(R.drawable.sound_select);
					soundflag=false;
				}else{
					soundselect=false;
					v.setBackgroundResource(R.drawable.sound);
					soundflag=true;
				}
			}
		}

		private void addView() {
			anotherl.removeAllViews();	
			if (isviewclick)
			{
				isviewclick = false;
				soundName=soundlocal;
				mPaint.setColor(getColorset);
			}else{
				isviewclick = true;
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View inflated;
				if(gas.isTablet()){
					inflated = inflater.inflate(R.layout.writingimageshow, null);
				}else{
					inflated = inflater.inflate(R.layout.writingimageshow_slab, null);
				}
				loader2 = (ProgressBar) inflated.findViewById(R.id.progressloader1);
				ImageView img=(ImageView) inflated.findViewById(R.id.firstViewImg);
				TextView phraseView = (TextView) inflated.findViewById(R.id.textview1);
				phraseView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
				TextView translationView = (TextView) inflated.findViewById(R.id.textview2);
				translationView.setTypeface(ttffilename());
				TextView pronunciationView = (TextView) inflated.findViewById(R.id.textview3);
				pronunciationView.setTypeface(ttffilename());
				
				TextView phraseLabel = (TextView) inflated.findViewById(R.id.textview1);
				TextView translationLabel = (TextView) inflated.findViewById(R.id.textview2);
				TextView pronunciationLabel = (TextView) inflated.findViewById(R.id.textview3);
				phraseLabel.setText(Global.listparseobj.get(count).getPhrase());
				translationLabel.setText(Global.listparseobj.get(count).getTranslate());
				pronunciationLabel.setText(Global.listparseobj.get(count).getPronucation());
				GlobalApplicationClass.getInstance().setimagelanguage("http://"+Global.serverlink.get(0).getImage()+"/"+Global.listparseobj.get(count).getImage()+".png",img,"grid",loader2,"no",Global.listparseobj.get(count).getImage()+".png");
				// stop() throws IllegalStateException when the player is idle or already released;
				// that case is ignored so the new sound still plays.
				try { player.stop(); } catch (IllegalStateException e) { }
				mSound=Global.listparseobj.get(count).getSound1();
				playmediaactual();
				anotherl.addView(inflated);
			}
		}
		// Flips the tray's visibility on each call and reattaches choosecolor to all eight
		// swatches. A missing swatch makes findViewById return null, and the resulting exception
		// is swallowed.
		private void openColorTray() {
			if(iscolorclick)
			{  iscolorclick=false;	
			colortray.setVisibility(View.INVISIBLE);}
			else{
				iscolorclick=true;
				colortray.setVisibility(View.VISIBLE);
			}
			try {

				ImageButton red = (ImageButton) findViewById(R.id.red);
				ImageButton pink = (ImageButton) findViewById(R.id.pink);
				ImageButton blue = (ImageButton) findViewById(R.id.blue);
				ImageButton yellow = (ImageButton) findViewById(R.id.yellow);
				ImageButton orange = (ImageButton) findViewById(R.id.orange);
				ImageButton darkblue = (ImageButton) findViewById(R.id.darkblue);
				ImageButton black = (ImageButton) findViewById(R.id.black);
				ImageButton green = (ImageButton) findViewById(R.id.green);
				red.setOnClickListener(choosecolor);
				yellow.setOnClickListener(choosecolor);
				blue.setOnClickListener(choosecolor);
				orange.setOnClickListener(choosecolor);
				darkblue.setOnClickListener(choosecolor);
				black.setOnClickListener(choosecolor);
				green.setOnClickListener(choosecolor);
				pink.setOnClickListener(choosecolor);
			} catch (NullPointerException e) {
			}catch (Exception e) {
			}		
		}	
	};
	/**
	 * A swatch tap closes the tray if it is open, sets the ink, and saves it as getColorset, so
	 * later restores by Next, Previous, eye or closing the picture card bring back this colour.
	 */
	OnClickListener choosecolor=new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(iscolorclick)
			{   iscolorclick=false;
				colortray.setVisibility(View.INVISIBLE);}
			switch (v.getId()) {
			case R.id.red:
				mPaint.setColor(Color.RED);
				break;
			case R.id.blue:
				mPaint.setColor(Color.rgb(1, 174, 240));
				break;
			case R.id.yellow:
				mPaint.setColor(Color.YELLOW);
				break;
			case R.id.orange:
				mPaint.setColor(Color.rgb(214, 101, 35));
				break;
			case R.id.black:
				mPaint.setColor(Color.BLACK);
				break;
			case R.id.green:
				mPaint.setColor(Color.GREEN);
				break;
			case R.id.pink:
				mPaint.setColor(Color.rgb(237, 0, 140));
				break;
			case R.id.darkblue:
				mPaint.setColor(Color.rgb(0, 84, 165));
				break;
			default:
				break;
			}
			getColorset = mPaint.getColor();
		}
	};
	/**
	 * privious and current are the border images of the highlighted side-list rows. The list
	 * click, Next and Previous all update them, so one row at a time carries the black border.
	 */
	ImageView privious=null;
	ImageView current=null;
	OnItemClickListener listItemClickListener=new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int position, long rowId) {
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(mContext);
			if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
				current=(ImageView) v.findViewById(R.id.imborder);
				if(privious!=null)
				{
					if(privious!=current)
					{			
						GradientDrawable sd=(GradientDrawable)privious.getDrawable();
						sd.setStroke(2, Color.parseColor("#656565"));
					}
				}
				privious = current;
				GradientDrawable sd1=(GradientDrawable)current.getDrawable();
				sd1.setStroke(2, Color.BLACK);
				// Writing mode closes the colour tray and picture card and restores the ink before
				// changing item, so the new canvas starts with the chosen colour.
				if(!flashdoneornot){
					visibletyflag=0;
					iscolorclick=false;
					colortray.setVisibility(View.INVISIBLE);
					mPaint.setColor(getColorset);
					anotherl.removeAllViews();
					isviewclick = false;	
				}
				try {
					count = position;
					addCanvasView(count);
					// Position 0 hides Previous and the last index hides Next, e.g. position 4 of
					// a 5-item list hides Next.
					if(count==0){
						previous.setVisibility(View.INVISIBLE);
					}else{
						previous.setVisibility(View.VISIBLE);
					}
					if(count==Global.listparseobj.size()-1){
						next.setVisibility(View.INVISIBLE);
					}else{
						next.setVisibility(View.VISIBLE);
					}	

				} catch (Exception e) {
				}	
			}else{
				Toast.makeText(mContext, getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}
		}
	};
	/**
	 * Chooses the capital ("_1") or small ("_2") variant; the chosen picker gets a 2-pixel black
	 * border and the other 1 pixel. The same item is then redrawn with a fresh canvas, which
	 * clears strokes and replays its sound.
	 */
	OnClickListener smallcapitallistener =new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.capital_img:
				cap.setStroke(2, Color.BLACK);
				sml.setStroke(1, Color.BLACK);
				iscapital=true;
				addCanvasView(count);	
				break;
			case R.id.small_img:
				sml.setStroke(2, Color.BLACK);
				cap.setStroke(1, Color.BLACK);
				iscapital=false;
				addCanvasView(count);
				break;
			default:
				break;
			}

		}
	};
	/**
	 * Stops the current sound on every touch event but starts the new one only on ACTION_UP, so
	 * one tap gives one play. Flashcards and an open picture card use sound1; the bare writing
	 * canvas uses sound2. Returning true consumes the touch, so no click listener on the button
	 * fires.
	 */
	View.OnTouchListener soundlistener = new View.OnTouchListener() {@Override
	public boolean onTouch(View view, MotionEvent event) {
		try { player.stop(); } catch (IllegalStateException e) { }
		if (flashdoneornot)
			mSound=Global.listparseobj.get(count).getSound1();
		else if (isviewclick) {
			mSound=Global.listparseobj.get(count).getSound1();	
		}else
			mSound=Global.listparseobj.get(count).getSound2();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			playmediaactual();
		}
		return true;

	}

	};
	/**
	 * Shows the following item after the same network check as the list. Writing mode closes the
	 * picture card and tray first, count is incremented, and the side list scrolls to the new row
	 * over 500 ms; on tablets the border highlight moves too. Any exception ends the block early,
	 * but the ink colour is restored either way.
	 */
	OnClickListener NextClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(mContext);
			if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
				try {
					if(!flashdoneornot){
						anotherl.removeAllViews();
						isviewclick = false;	
						colortray.setVisibility(View.INVISIBLE);
					}
					// count only grows while Next is visible, and Next is hidden when count
					// reaches size - 1, e.g. at 4 in a 5-item list.
					count++;
					addCanvasView(count);
					previous.setVisibility(View.VISIBLE);
					if(count==Global.listparseobj.size()-1){
						next.setVisibility(View.INVISIBLE);
					}
					list.smoothScrollToPositionFromTop(count, 1, 500);
					if (gas.isTablet()) {
						// The target row may be off screen during the scroll; getViewByPosition
						// then returns a row built by the adapter rather than the one on screen.
						View lview=getViewByPosition(count, list);
						Log.d("current111  count",lview.getId()+"    "+count);
						current=(ImageView) lview.findViewById(R.id.imborder);
						if(privious!=null)
						{
							if(privious!=current)
							{												  		 
								Log.d("privioust","privious");
								GradientDrawable sd=(GradientDrawable)privious.getDrawable();
								sd.setStroke(2, Color.parseColor("#656565"));
							}
						}
						privious = current;
						GradientDrawable sd1=(GradientDrawable)current.getDrawable();
						sd1.setStroke(2, Color.BLACK);
					}
				} catch (Exception e) {
				}
				mPaint.setColor(getColorset);
			}
			else{
				Toast.makeText(mContext, getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}


		}
	};
	/**
	 * Mirror of NextClickListener: count is decremented, Next is shown, and Previous is hidden
	 * when count reaches 0.
	 */
	OnClickListener PreviousClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(mContext);
			if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
				try {
					if(!flashdoneornot){
						anotherl.removeAllViews();
						isviewclick = false;	
						colortray.setVisibility(View.INVISIBLE);
					}
					count--;
					addCanvasView(count);
					next.setVisibility(View.VISIBLE);
					if(count==0){
						previous.setVisibility(View.INVISIBLE);
					}

					list.smoothScrollToPositionFromTop(count, 1, 500);
					if (gas.isTablet()) {
						View lview=getViewByPosition(count, list);
						Log.d("current111  count",lview.getId()+"    "+count);
						current=(ImageView) lview.findViewById(R.id.imborder);
						if(privious!=null)
						{
							if(privious!=current)
							{												  		 
								Log.d("privioust","privious");
								GradientDrawable sd=(GradientDrawable)privious.getDrawable();
								sd.setStroke(2, Color.parseColor("#656565"));
							}
						}
						privious = current;
						GradientDrawable sd1=(GradientDrawable)current.getDrawable();
						sd1.setStroke(2, Color.BLACK);
					}
				} catch (Exception e) {
				}
				mPaint.setColor(getColorset);
			}
			else{
				Toast.makeText(mContext, getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Opens the link text from resources with ACTION_VIEW; resolveActivity returns null when no
	 * app can handle it, which shows a toast instead of throwing.
	 */
	View.OnClickListener youtubelistner=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			System.gc();
			Log.i("call inside", "listnere");
			String url = (String) getText(R.string.YOUTUBE_LINK);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}else{
				Toast.makeText(mContext, R.string.app_not_available,Toast.LENGTH_LONG).show();
			}
		}
	};
	View.OnClickListener resetlistener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ShowDialogForReset();
		}
	};
	/**
	 * Same as the YouTube action but only after the network check, and it uses the base context
	 * for the check and its toast.
	 */
	View.OnClickListener fblistener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			System.gc();
			Log.i("------", ">samplesoft");
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
				String url = (String) getText(R.string.FACEBOOK_LINK);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				}else{
					Toast.makeText(mContext, R.string.app_not_available,Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Builds a plain-text feedback email to the address in resources. The body lists app name,
	 * version code and name, code base version, and the device model, manufacturer and Android
	 * release, one per line after "Hi," and a heading. The chooser lets the user pick the mail
	 * app.
	 */
	View.OnClickListener emaillistener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) {
				String appName=(String) getText(R.string.app_name); 
				String subject = "Feedback for "+appName+" application";
				String emailAddress=(String) getText(R.string.emailaddress);
				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;
				String appName_StringToEmail="Application Name: "+appName+"\n";
				String versionCode_StringToEmail= "Version Code: "+versionCode+"\n";
				String versionName_StringToEmail="Version Name: "+versionName+"\n";
				String codeBase_String=(String) getText(R.string.code_base_version);
				String codeBaseVersion="Code Base Version: "+codeBase_String+"\n";
				String phone_model_StringToEmail="Phone Model "+Build.MODEL+"\n";
				String phone_manufacture_StringToEmail="Phone Manufacturer: "+Build.MANUFACTURER.toUpperCase()+"\n";
				String phone_software_version_StringToEmail="Software Version: "+Build.VERSION.RELEASE+"\n";

				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n"+"\n"+"My Device Specification\n"+appName_StringToEmail+versionCode_StringToEmail+versionName_StringToEmail+codeBaseVersion+phone_model_StringToEmail+phone_manufacture_StringToEmail+phone_software_version_StringToEmail);

				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
				}else{
					Toast.makeText(mContext, R.string.app_not_available,Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Shows the star dialog. Three to five stars open the store page, two and one stars open a
	 * follow-up alert, and "maybe later" dismisses the dialog. dlg is shared with the info
	 * dialogs, so it holds whichever dialog was opened last.
	 */
	View.OnClickListener ratinglistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
				dlg = new Dialog(mContext);
				// A window feature must be requested before setContentView, so this order is
				// required.
				dlg.requestWindowFeature(dlg.getWindow().FEATURE_NO_TITLE);
				dlg.setContentView(R.layout.rating);	
				star5=(ImageButton) dlg.findViewById(R.id.fivestar);
				star4=(ImageButton) dlg.findViewById(R.id.fourstar);
				star3=(ImageButton) dlg.findViewById(R.id.threestar);
				star2=(ImageButton) dlg.findViewById(R.id.twostar);
				star1=(ImageButton) dlg.findViewById(R.id.onestar);
				mayblater=(ImageButton) dlg.findViewById(R.id.maybelater);
				star5.setOnClickListener(ratingsitelistener);
				star4.setOnClickListener(ratingsitelistener);
				star3.setOnClickListener(ratingsitelistener);
				star2.setOnClickListener(ratingdialogtwolistener);
				star1.setOnClickListener(ratingdialogonelistener);
				mayblater.setOnClickListener(maybelistener);
				dlg.show();	
			}else{
				Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * After a one-star rating, Yes builds the same device-details feedback email as emaillistener,
	 * sent to a fixed address, and No opens the store page.
	 */
	View.OnClickListener ratingdialogonelistener =new OnClickListener() {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			alertDialogBuilder.setMessage("Sorry to disappoint you. " +
					"\nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.");
			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.gc();
							String appName=(String) getText(R.string.app_name); 
							String subject = "Feedback for "+appName+" application";
							String emailAddress="support@mail.example";
							PackageInfo pinfo = null;
							try {
								pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
							} catch (NameNotFoundException e) {
								e.printStackTrace();
							}
							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;
							String appName_StringToEmail="Application Name: "+appName+"\n";
							String versionCode_StringToEmail= "Version Code: "+versionCode+"\n";
							String versionName_StringToEmail="Version Name: "+versionName+"\n";
							String codeBase_String=(String) getText(R.string.code_base_version);
							String codeBaseVersion="Code Base Version: "+codeBase_String+"\n";
							String phone_model_StringToEmail="Phone Model "+Build.MODEL+"\n";
							String phone_manufacture_StringToEmail="Phone Manufacturer: "+Build.MANUFACTURER.toUpperCase()+"\n";
							String phone_software_version_StringToEmail="Software Version: "+Build.VERSION.RELEASE+"\n";
							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
							emailIntent.setType("text/plain");
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
							emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n"+"\n"+"My Device Specification\n"+appName_StringToEmail+versionCode_StringToEmail+versionName_StringToEmail+codeBaseVersion+phone_model_StringToEmail+phone_manufacture_StringToEmail+phone_software_version_StringToEmail);
							if (emailIntent.resolveActivity(getPackageManager()) != null) {
								startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
							}else{
								Toast.makeText(mContext, R.string.app_not_available,Toast.LENGTH_LONG).show();
							}
						}
					});
			alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						System.gc();
						String packageName =mActivity.getPackageName();
						Log.i("rating", "res"+packageName);
						// The market: scheme needs an installed store app; without one
						// resolveActivity is null and a toast is shown.
						String url = "market://details?id="+packageName;
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						if (intent.resolveActivity(getPackageManager()) != null) {
							startActivity(intent);
						}else{
							Toast.makeText(mContext, R.string.app_not_available,Toast.LENGTH_LONG).show();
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
	 * Two-star follow-up: the same Yes-email and No-store choices as the one-star alert, with a
	 * different message.
	 */
	View.OnClickListener ratingdialogtwolistener =new OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			alertDialogBuilder.setMessage("Is it Ok ? " +
					"\nPlease send us feedback to make it " +
					"\nbetter.");

			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.gc();
							String appName=(String) getText(R.string.app_name); 
							String subject = "Feedback for "+appName+" application";
							String emailAddress="support@mail.example";
							PackageInfo pinfo = null;
							try {
								pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
							} catch (NameNotFoundException e) {
								e.printStackTrace();
							}
							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;
							String appName_StringToEmail="Application Name: "+appName+"\n";
							String versionCode_StringToEmail= "Version Code: "+versionCode+"\n";
							String versionName_StringToEmail="Version Name: "+versionName+"\n";
							String codeBase_String=(String) getText(R.string.code_base_version);
							String codeBaseVersion="Code Base Version: "+codeBase_String+"\n";
							String phone_model_StringToEmail="Phone Model "+Build.MODEL+"\n";
							String phone_manufacture_StringToEmail="Phone Manufacturer: "+Build.MANUFACTURER.toUpperCase()+"\n";
							String phone_software_version_StringToEmail="Software Version: "+Build.VERSION.RELEASE+"\n";

							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
							emailIntent.setType("text/plain");
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
							emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n"+"\n"+"My Device Specification\n"+appName_StringToEmail+versionCode_StringToEmail+versionName_StringToEmail+codeBaseVersion+phone_model_StringToEmail+phone_manufacture_StringToEmail+phone_software_version_StringToEmail);

							if (emailIntent.resolveActivity(getPackageManager()) != null) {
								startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
							}else{
								Toast.makeText(mContext, R.string.app_not_available,Toast.LENGTH_LONG).show();
							}
						}
					});
			alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						System.gc();
						String packageName =mActivity.getPackageName();
						Log.i("rating", "res"+packageName);
						String url = "market://details?id="+packageName;
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						if (intent.resolveActivity(getPackageManager()) != null) {
							startActivity(intent);
						}else{
							Toast.makeText(mContext, R.string.app_not_available,Toast.LENGTH_LONG).show();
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
	 * Closes the dialog currently in dlg; any exception from dismiss is printed and ignored.
	 */
	View.OnClickListener maybelistener =new OnClickListener() {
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


	/**
	 * Three to five stars send the user straight to this package's store page.
	 */
	View.OnClickListener ratingsitelistener =new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				System.gc();
				String packageName =mActivity.getPackageName();
				Log.i("rating", "res"+packageName);
				String url = "market://details?id="+packageName;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				}else{
					Toast.makeText(mContext, R.string.app_not_available,Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Opens the how-to-use screen for the device type; this screen is not finished, so it remains
	 * underneath.
	 */
	View.OnClickListener htuselistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			System.gc();
			if(gas.isTablet()){
				Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.howToUseActivityforSetting"));
			}else{
				Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.howToUseActivityforSetting_slab"));
			}
		}
	};

	/**
	 * Opens a share email with an empty recipient for the user to fill in. The image/png type only
	 * affects which apps the chooser offers.
	 */
	View.OnClickListener emailtofriendlistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
				String appName=(String) getText(R.string.app_name);
				String subject = "Have a look at "+appName+" application.";
				String emailAddress="";
				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;
				String msg="I like "+appName+", a Samplesoft application.\n\n";
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
				emailIntent.setType("image/png");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello Friend ,\n\n"+msg+"I think you should use this application.\n\nIt will be helpful for you.\n\n");

				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent, "Email to Friend"));
				}else{
					Toast.makeText(mContext, R.string.app_not_available,Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Shows an untitled dialog whose layout gets a WebView built in code, loading a bundled HTML
	 * asset under the About Us header; disclaimer and help work the same way with other assets and
	 * headers.
	 */
	View.OnClickListener aboutuslistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(dlg.getWindow().FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1=(LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc=new WebView(mContext);	
			TextView header=(TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strAboutUs));
			url="file:///android_asset/vellanex00welcome_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();
		}
	};


	View.OnClickListener disclaimerlistener =new OnClickListener() {
		@Override
		public void onClick(View v) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(dlg.getWindow().FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1=(LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc=new WebView(mContext);	
			TextView header=(TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strDisclaimer));
			url="file:///android_asset/disclaimer_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();

		}
	};
	View.OnClickListener helpandsupportlistener =new OnClickListener() {
		@Override
		public void onClick(View v) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(dlg.getWindow().FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1=(LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc=new WebView(mContext);	
			TextView header=(TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strHelpandSupport));
			url="file:///android_asset/help00and00support_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();
		}
	};


	/**
	 * Records the end time, marks where tracking was opened from, opens the module tracker for the
	 * device type, and finishes this screen.
	 */
	View.OnClickListener tracklistener =new OnClickListener() {
		@Override
		public void onClick(View v) {
			gas.setClassNameComeFrom("Writing");
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date today = Calendar.getInstance().getTime();        
			EndDateTime = df.format(today);
			editor.putString("endTime_"+Global.appid+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey, EndDateTime);
			editor.commit();
			gas.setStatemanage(1);
			if(gas.isTablet()){
				Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.moduletraker"));
			}else{
				Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.moduletraker_slab"));
			}
			finish();
		}
	};


	/**
	 * Leaves guest mode: clears the guest flag, stored user key and Google+ flag, then opens the
	 * login flow.
	 */
	View.OnClickListener siginlistener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			gas.setClassNameComeFrom("Writing");
			editor.putBoolean("GuestLogin", false);
			editor.putString("user_key", "");
			editor.putBoolean("GooglePlusLogin", false);
			editor.commit();
			gas.setStatemanage(1);
			if(gas.isTablet()){
				// A missing buildName counts as "GLB", which sends tablets to the login screen;
				// any other value, and every phone, goes to the create-account screen.
				if(sharedPreferences.getString("buildName", "GLB").equalsIgnoreCase("GLB")){
					Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.loginActivity"));
				}else{
					Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity"));
				}
			}else{
				Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
			}
			finish();
		}
	};
	/**
	 * The end time is written before the user key is cleared, so it lands under the departing
	 * user's key. For a Google+ login, NetworkStatus.signout runs and the flag is cleared before
	 * the login screen opens.
	 */
	View.OnClickListener signoutlistener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			gas.setStatemanage(1);
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date today = Calendar.getInstance().getTime();        
			EndDateTime = df.format(today);
			editor.putString("endTime_"+Global.appid+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey, EndDateTime);
			editor.commit();
			editor.putString("user_key", "");
			editor.commit();
			if(sharedPreferences.getBoolean("GooglePlusLogin", false)){
				NetworkStatus ns = new NetworkStatus();
				ns.signout(getBaseContext());
				editor.putBoolean("GooglePlusLogin", false);
				editor.commit();
			}
			if(gas.isTablet()){
				if(sharedPreferences.getString("buildName", "GLB").equalsIgnoreCase("GLB")){
					Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.loginActivity"));
				}else{
					Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity"));
				}
			}else{
				Writing.this.startActivity(new Intent("com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
			}
			finish();
		}
	};
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Global.searchclick=false;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date today = Calendar.getInstance().getTime();        
		EndDateTime = df.format(today);
		editor.putString("endTime_"+Global.appid+"_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey, EndDateTime);
		editor.commit();
		if(gas.isTablet()){
			startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivity"));
		}else{
			startActivity(new Intent("com.vellanex.arabicandroid.language.listforslab"));
		}
		finish();
	}
	/**
	 * Capitalises the first letter of each space-separated word and lowercases the rest. A space
	 * is appended after each word until the result is as long as the input, so "jOHN smith"
	 * becomes "John Smith". Doubled spaces survive because empty words still add a space, a
	 * trailing space survives too, and "" returns "".
	 */
	private String TitleCase(String s)
	{
		StringBuilder ret = new StringBuilder(s.length());
		for(String word : s.split(" ")){
			if(!word.isEmpty()){
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			if(!(ret.length()==s.length()))
				ret.append(" ");
		}
		return ret.toString();
	}
	/**
	 * Binds the flashcard views, sets fonts, and wires Next, Previous and the speaker; the speaker
	 * uses soundlistener as a touch listener.
	 */
	void fillflshcardview() {
		mainLinearLayout=(LinearLayout) findViewById(R.id.mainLayouttowork);
		flashimage=(ImageView)findViewById(R.id.flashImage1);
		text1=(TextView)findViewById(R.id.text1);
		text1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		text2=(TextView)findViewById(R.id.text2);
		text2.setTypeface(ttffilename());
		text3=(TextView)findViewById(R.id.text3);
		text3.setTypeface(ttffilename());
		sound=(ImageView)findViewById(R.id.speaker);
		totalcountinfo =  (TextView) findViewById(R.id.totalcountinfo) ;
		next = (ImageView) findViewById(R.id.next);
		previous = (ImageView) findViewById(R.id.previous);
		next.setOnClickListener(NextClickListener);
		previous.setOnClickListener(PreviousClickListener);
		sound.setOnTouchListener(soundlistener);
		progressloader1=(ProgressBar) findViewById(R.id.progressloader1);
	}
	/**
	 * Uses the subject's downloaded destfontsupport.ttf when that file exists on external storage,
	 * otherwise the bundled forum font; a new Typeface is created on each call.
	 */
	Typeface ttffilename() {
		String filename=Environment.getExternalStorageDirectory()+File.separator+mContext.getPackageName().replaceAll("[@.]*", "")+"/"+gas.getSubjectkey()+"/destfontsupport.ttf";
		Typeface typeface;
		if(new File(filename).exists()){
			typeface=Typeface.createFromFile(filename);
		}else{
			typeface=Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf");
		}
		return typeface;
	}
	/**
	 * Binds the writing-mode canvas host, guide background, picture-card host, colour tray,
	 * toolbar and navigation. The counter shows count + 1 over the list size until addCanvasView
	 * rewrites it.
	 */
	void fillview() {
		mainLinearLayout = (LinearLayout) findViewById(R.id.canvasview);
		mlr=(RelativeLayout)findViewById(R.id.imageback);
		anotherl=(LinearLayout)findViewById(R.id.imageback1);
		colortray=(LinearLayout)findViewById(R.id.colortray);
		totalcountinfo =  (TextView) findViewById(R.id.totalcountinfo) ;
		delete=(ImageButton)findViewById(R.id.delete);
		view1=(ImageButton)findViewById(R.id.view);
		color=(ImageButton)findViewById(R.id.color);
		eye=(ImageButton)findViewById(R.id.eye);
		sound1=(ImageButton) findViewById(R.id.sound);
		sound1.setOnTouchListener(soundlistener);
		delete.setOnClickListener(writer_controll);
		view1.setOnClickListener(writer_controll);
		color.setOnClickListener(writer_controll);
		eye.setOnClickListener(writer_controll);
		totalcountinfo.setText(count+1+"/"+Global.listparseobj.size());
		next = (ImageView) findViewById(R.id.next);
		previous = (ImageView) findViewById(R.id.previous);
		next.setOnClickListener(NextClickListener);
		previous.setOnClickListener(PreviousClickListener);	
	}
	String imagename;
	/**
	 * Builds one side-list entry per item, in list order, so a row position equals an item index.
	 * An item with more than one variant uses its first variant's side image, e.g. side image "x"
	 * becomes "x_1".
	 */
	void filllistview() {
		list=(ListView)findViewById(R.id.list2);
		listviewobject = new ArrayList<MyBeanLanguage>();
		for (int i = 0; i < Global.listparseobj.size(); i++) {
			MyBeanLanguage bean = new MyBeanLanguage();
			if (Global.listparseobj.get(i).getVarient()>1) {
				imagename=Global.listparseobj.get(i).getSideimage()+"_1";
			}else{
				imagename=Global.listparseobj.get(i).getSideimage();
			}
			bean.setImagename(imagename);
			listviewobject.add(bean);
		}
		Log.d("titles1 size is ", " "+listviewobject.size());
		list.removeAllViewsInLayout();
		listadapter = new SideListAdapter(listviewobject, mContext);
		list.setAdapter(listadapter);
		Log.i("111111111111111111", "after list adapter ");

		list.setTextFilterEnabled(false);
		list.setOnItemClickListener(listItemClickListener);
	}

	/**
	 * Shows item i. Writing mode swaps in a blank canvas and loads the guide image as the
	 * background of mlr; flashcard mode loads the image and texts. Both modes update the counter
	 * and queue sound2 unless a delete just set delflag. Any exception, such as an index out of
	 * range, is printed and the screen keeps what it had.
	 */
	private void addCanvasView(int i) {
		try {
			if (!flashdoneornot) {
				mainLinearLayout.removeAllViews();
				mainLinearLayout.addView(getCanvasView());
				// Items with variants show both thumbnails and take the centre image "_1" or "_2"
				// from iscapital, e.g. main image "x" gives "x_1.png" for capital. Other items use
				// "x.png" and hide the picker.
				if (Global.listparseobj.get(i).getVarient()>1) {
					varientlay.setVisibility(View.VISIBLE);
					final String capitalview=Global.listparseobj.get(i).getMainimage()+"_1"+".png";
					final String smallview=Global.listparseobj.get(i).getMainimage()+"_2"+".png";
					if (iscapital) {
						centerimage1=capitalview;
					}else{
						centerimage1=smallview;
					}
					final String capitalVariant=Global.listparseobj.get(i).getSideimage()+"_1"+".png";
					final String smallVariant=Global.listparseobj.get(i).getSideimage()+"_2"+".png";
					GlobalApplicationClass.getInstance().setimagelanguage("http://"+Global.serverlink.get(0).getImage()+"/"+capitalVariant,capital_img,"grid",progress1,"no",capitalVariant);
					GlobalApplicationClass.getInstance().setimagelanguage("http://"+Global.serverlink.get(0).getImage()+"/"+smallVariant,small_img,"grid",progress2,"no",smallVariant);
				}else{
					varientlay.setVisibility(View.GONE);
					centerimage1=Global.listparseobj.get(i).getMainimage()+".png";
				}
				GlobalApplicationClass.getInstance().setimagebackground("http://"+Global.serverlink.get(0).getImage()+"/"+centerimage1, mlr,progressloader1);
			}else{
				GlobalApplicationClass.getInstance().setimagelanguage("http://"+Global.serverlink.get(0).getImage()+"/"+Global.listparseobj.get(i).getImage()+".png",flashimage,"grid",progressloader1,"no",Global.listparseobj.get(i).getImage()+".png");
				text1.setText(Global.listparseobj.get(i).getPhrase());
				text2.setText(Global.listparseobj.get(i).getTranslate());
				// Pronunciation is hidden when it is "NA" (any case) or a single space, but its
				// text is still set.
				if (!Global.listparseobj.get(i).getPronucation().equalsIgnoreCase("NA") && !Global.listparseobj.get(i).getPronucation().equalsIgnoreCase(" ")) {
					text3.setVisibility(View.VISIBLE);
				}else{
					text3.setVisibility(View.GONE);
				}
				text3.setText(Global.listparseobj.get(i).getPronucation());
			}
			// Numeric addition happens before the string join, so i = 2 in a 10-item list shows
			// "3/10".
			totalcountinfo.setText(i+1+"/"+Global.listparseobj.size());
			if(delflag==0)
			{
				mSound=Global.listparseobj.get(i).getSound2();
				playmediaactual();
			}
			else{
				delflag=0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new canvas for each item. If the constructor throws, mCanvasView keeps its earlier
	 * view and that one is returned.
	 */
	private View getCanvasView() {
		try {
			mCanvasView = new CanvasView(mContext);
		} catch (Exception e) {
			Timer t=new Timer();
			t.schedule(new TimerTask() {
				@Override
				public void run() {
					System.gc();
					System.gc();
				}
			}, 1000);	
		}
		return mCanvasView;
	}
	/**
	 * Alternates between hiding the guide image, which sets a transparent background on mlr, and
	 * reloading centerimage1 as the background. Strokes on the canvas are kept either way.
	 */
	protected void callEyeView() {
		if (iseyeviewclick) {
			iseyeviewclick = false;
			visibletyflag = 0;
			Log.d("tag call eye view", "centerImageName---"+centerimage1);
			GlobalApplicationClass.getInstance().setimagebackground("http://"+Global.serverlink.get(0).getImage()+"/"+centerimage1, mlr,progressloader1);
		}else
		{
			iseyeviewclick=true;
			visibletyflag = 1;
			mlr.setBackgroundResource(R.drawable.transparent_background);		

		}

	}
	/**
	 * Minimum movement in pixels, on either axis, before a move adds a curve segment.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	/**
	 * Drawing surface for one item: finished strokes are committed to an offscreen bitmap, and the
	 * stroke in progress is kept in mPath and painted over that bitmap on each draw.
	 */
	public class CanvasView extends View {
		private Bitmap mBitmap;
		private Canvas mCanvas;
		private Path mPath;
		private Paint mBitmapPaint;
		private float mX, mY;
		private int mWidth, mHeight;



		public CanvasView(Context c) {
			super(c);
			Log.i("*********", "***********");
			int transparentImageid = R.drawable.canvacbackground;
			try {
				Log.i("*********", "***********");
				// Decoded resource bitmaps are immutable, and a Canvas needs a mutable bitmap, so
				// a mutable ARGB_8888 copy is made to draw strokes into.
				mBitmap = BitmapFactory.decodeResource(c.getResources(), transparentImageid).copy(Bitmap.Config.ARGB_8888, true);
				mCanvas = new Canvas(mBitmap);
			} catch (OutOfMemoryError e) {
				Timer t=new Timer();
				t.schedule(new TimerTask() {
					@Override
					public void run() {
						System.gc();
						System.gc();
						System.gc();
						System.gc();
						System.gc();
						System.gc();
					}
				}, 1000);
			}

			mPath = new Path();
			mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
		}

		/**
		 * Takes the spec sizes as they are, whatever the measure mode, so the view fills what its
		 * parent offers; the sizes are also stored in the activity fields.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			mWidth = MeasureSpec.getSize(widthMeasureSpec);
			mHeight = MeasureSpec.getSize(heightMeasureSpec);
			View_height = mHeight;
			View_width = mWidth;
			setMeasuredDimension(mWidth, mHeight);
		}

		/**
		 * The bitmap holds committed strokes; the live path is drawn on top with the shared
		 * mPaint, so its colour follows the current ink.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			Log.i("*********", "***********mPath----"+mPath+"mPaint----"+mPaint);
			try {
				canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
				canvas.drawPath(mPath, mPaint);	
			} catch (OutOfMemoryError e) {
				Timer t=new Timer();
				t.schedule(new TimerTask() {
					@Override
					public void run() {
						System.gc();
						System.gc();
					}
				}, 1000);
			}

		}

		// when ACTION_DOWN start touch according to the x,y values
		private void touch_start(float x, float y) {
			writer_touch=true;
			Log.i("on touch start", "called");
			Log.e("", "touch start x="+x+" y="+y);
			mPath.reset();
			mPath.moveTo(x, y);
			mX = x;
			mY = y;
		}

		// when ACTION_MOVE move touch according to the x,y values
		private void touch_move(float x, float y) {
			writer_touch=true;
			Log.i("on touch move", "called");
			Log.e("", "touch_move x="+x+" y="+y);
			Log.e("", "touch_move mX="+mX+" mY="+mY);

			float dx = Math.abs(x - mX);
			float dy = Math.abs(y - mY);
			// From (10,10), a move to (12,13) is ignored because dx 2 and dy 3 are both under 4,
			// while a move to (15,10) adds a segment.
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
				// The last point becomes the control point and the midpoint the end point, so from
				// (10,10) to (15,10) the curve ends at (12.5,10), which smooths the line.
				mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
				mX = x;
				mY = y;
			}
		}

		private void touch_up() {
			writer_touch=true;
			Log.i("on touch up", "called");
			Log.e("", "touch_up x="+mX+" y="+mY);
			mPath.lineTo(mX, mY);
			// commit the path to our offscreen
			mCanvas.drawPath(mPath, mPaint);
			// kill this so we don't double draw
			mPath.reset();
		}

		/**
		 * Only the plain down, move and up actions are handled; any other action value, such as a
		 * second finger's pointer events, changes nothing. Every event is consumed, so the parent
		 * never receives the touch.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			writer_touch=true;
			Log.i("on on Touch Event", "called");
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touch_start(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				touch_move(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				touch_up();
				invalidate();
				break;
			}
			return true;
		}
	}

	/**
	 * Loads each clicked link in the same WebView and returns true, so navigation stays inside
	 * that view instead of opening another app.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * Plays mSound off the main thread, because prepare() blocks while the stream is fetched. Any
	 * failure in setup or playback is ignored, which leaves silence.
	 */
	public class soundAsy extends AsyncTask<Void, Void, String>
	{

		@Override
		protected String doInBackground(Void... params) {
			try {

				// Both branches release the player, playing or not.
				if(player.isPlaying())
				{	Log.e("", "try if ");

				player.release();
				}
				else
				{	Log.e("", "try else ");
				player.release();
				}
			} catch (Exception e2) {
			}
			try {
				// A new MediaPlayer replaces the field on each play. The block above releases the
				// old one, and its exceptions are ignored.
				player = new MediaPlayer();
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				player.setDataSource("http://"+Global.serverlink.get(0).getSound()+"/"+mSound);
				player.prepare();
				player.start();
			} catch (Exception e1) {
			}
			return "";
		}
		@Override
		protected void onPostExecute(String result) {

		}
	}

	/**
	 * Set to 1 by delete so the following addCanvasView skips the sound once; addCanvasView sets
	 * it back to 0.
	 */
	int delflag=0;
	MediaPlayer player;
	/**
	 * Each call queues a new soundAsy. mSound is read when the task runs, not when it is queued,
	 * so a later assignment can change which file plays. On API 11 and later execute() runs tasks
	 * one at a time.
	 */
	public void playmediaactual()
	{
		try {
			Log.i("mSound", ""+mSound);
			new soundAsy().execute();
		} catch (Exception e) {
		}
	}
	/*****************list view setup ********************************************/
	public SideListAdapter listadapter;
	public ArrayList<MyBeanLanguage> listviewobject;

	public ListView list;
	/**
	 * Returns the on-screen row when pos is visible, otherwise a detached row built by the
	 * adapter. With the first visible position 3 and five children, visible positions are 3 to 7,
	 * and pos 5 maps to child 2.
	 */
	public View getViewByPosition(int pos, ListView listView) {
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
		if (pos < firstListItemPosition || pos > lastListItemPosition ) {
			return listView.getAdapter().getView(pos, null, listView);
		} else {
			final int childIndex = pos - firstListItemPosition;
			return listView.getChildAt(childIndex);
		}
	}
	/**
	 * Scales each axis on its own; the height comes first in the parameters. A 200x100 bitmap
	 * asked for height 50 and width 100 gets scale 0.5 on both axes.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);
		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}
	/**
	 * Crops the picture into a circle sized for the device: 120 pixels on tablets under 9 inches,
	 * 55 on larger tablets, 60 on phones. A corner radius of 150 is more than half of each size,
	 * so the rounded rectangle drawn is a full circle. SRC_IN then keeps the scaled picture only
	 * where that opaque circle was drawn.
	 */
	public Bitmap getRoundedShape(Bitmap bitmap) {
		if(gas.isTablet()){
			if(gas.getScreenInches()<9.0){
				targetWidth = 120;
				targetHeight = 120;
			}else{
				targetWidth =55;
				targetHeight = 55;
			}
		}else{
			targetWidth = 60;
			targetHeight = 60;
		}
		Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, targetWidth, targetHeight);
		final RectF rectF = new RectF(rect);
		final float roundPx = 150;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Bitmap _bmp = bitmap;
		final Rect rect2 = new Rect(0, 0, _bmp.getWidth(), _bmp.getHeight());
		canvas.drawBitmap(_bmp, rect2, rect, paint);
		return output;
	}
	/**
	 * Asks before resetting. Yes clears all progress through reset(), marks the sync mode as
	 * "reset", runs UpdatedSynkString, finishes, and opens the combo or module screen for the
	 * device; No only closes the dialog.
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
						public void onClick(DialogInterface dialog,
								int which) {
							gas.setStatemanage(1);
							reset();
							gas.setUpdateOrReset("reset");
							UpdatedSynkString	updatedSynkString=new UpdatedSynkString(mContext);
							updatedSynkString.UpdatedSynkStringCall();
							finish();
							if(Global.comboornot){
								if(gas.isTablet()){
									startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity"));
								}else{
									startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
								}
							}else{
								if(gas.isTablet()){
									startActivity(new Intent("com.vellanex.arabicandroid.module"));
								}else{
									startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
								}
							}
						}
					});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears progress for every module of the subject for the current user: done flags, question
	 * counts, start and end times, resume points and module percentages, and finally the result
	 * progress string.
	 */
	void reset() {
		for(int x=1;x<=gas.getTotalModule();x++){
			// The chapter count per module comes from a stored length, e.g. 3 gives chapters 1 to
			// 3. A missing length gives 0, so no chapters are touched, but the module percentage
			// below is still zeroed.
			for (int y = 1; y <= (sharedPreferences.getInt("subchepterlength_" + gas.getSubjectkey() + "_" + x + "_" + userKey + "_", 0)); y++) {
				PercentageCalculation.resetDoneFlags(sharedPreferences, editor, gas.getSubjectkey(), x, y, userKey);

				editor.putInt("totalquestioncount_"+Global.appid+"_"+x+"_"+y+"_"+userKey, 0);
				editor.putInt("correctquestioncount_"+Global.appid+"_"+x+"_"+y+"_"+userKey, 0);

				// Times are reset to an all-zero timestamp string in the same key shape that
				// onCreate and the exit paths use.
				editor.putString("startTime_"+Global.appid+"_"+x+"_"+y+"_"+userKey, "0000-00-00 00:00:00");
				editor.putString("endTime_"+Global.appid+"_"+x+"_"+y+"_"+userKey, "0000-00-00 00:00:00");
				editor.putString("CurrentResume_"+Global.appid+"_"+x+"_"+y+"_"+userKey, "");
			}
			// The percentage is written and committed once per module, after its chapters.
			editor.putFloat("modulePercentage_" + gas.getSubjectkey()+"_"+x+"_"+userKey, 0);
			editor.commit();
		}
		editor.putString("ResultProgressString_"+userKey, "");
		editor.commit();
	}
	
}
