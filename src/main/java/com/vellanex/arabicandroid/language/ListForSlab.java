/*
 * Shows the entries of the selected learning category and opens the matching detail screen when
 * one is tapped. Alphabets, numbers and the visual dictionary appear as image tiles; every other
 * category appears as a phrase list. All entries come from static data in Global. A right-side
 * drawer holds the account, sharing, feedback, rating, help and progress-reset actions, and init
 * wires each of them to one of the listener fields. The top bar shows the stored user picture and
 * name, plus a progress bar that is sized once the window has focus. Listeners set the
 * application's state-manage value to 1 so that onPause closes the screen and clears the value,
 * and on phones Global.stackflag set to 1 makes onResume close it.
 */
package com.vellanex.arabicandroid.language;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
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
import com.vellanex.arabicandroid.Global;
import com.vellanex.arabicandroid.GlobalApplicationClass;
import com.vellanex.arabicandroid.GlobalSearchCode;
import com.vellanex.arabicandroid.GlobalSearchData;
import com.vellanex.arabicandroid.NetworkStatus;
import com.vellanex.arabicandroid.PercentageCalculation;
import com.vellanex.arabicandroid.R;
import com.vellanex.arabicandroid.UpdatedSynkString;
import com.securepreferences.SecurePreferences;

import java.util.ArrayList;

public class ListForSlab extends Activity implements Animation.AnimationListener {
 public static final short TextSize = 350;

 /**
  * SecurePreferences store opened in onCreate under "sharedPreferences_" plus the package name.
  * Progress, profile and login values are read from it, and the editor field below writes them
  * back.
  */
 private SharedPreferences sharedPreferences;
 SharedPreferences.Editor editor;

 Handler hand = new Handler();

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


 public SideListAdapterPhraseVocabForSlab listadapter;
 /**
  * Rebuilt by filllistview on each call, one bean per phrase of the first topic, and handed to
  * listadapter.
  */
 public ArrayList<MyBeanLanguage> listviewobject;

 /**
  * Drawer whose right-hand side holds the settings menu layout; tapping the user picture or its
  * circle toggles it open or closed.
  */
 SimpleSideDrawer slide_me;

 private GlobalApplicationClass gas;
 private LinearLayout outerParent;
 private LinearLayout outerParentsub;
 private LinearLayout ll1;
 private Dialog dlg;
 private Dialog dialog;
 /**
  * Set to this in onCreate. onBackPressed and goToTaskLevel use it to close the screen right after
  * starting the next one.
  */
 static Activity activity;
 Context mContext;
 private LinearLayout fb;
 private LinearLayout youtube;
 private LinearLayout email;
 private LinearLayout rating;
 private LinearLayout Emailtofri;
 private LinearLayout aboutus;
 private LinearLayout disclaimer;
 private LinearLayout helpandsupport;
 private LinearLayout htuse;
 RelativeLayout reset;

 private LinearLayout parent;
 private LinearLayout parent_parent;
 private LinearLayout mandatoryTextView_ll;
 private LinearLayout optionalTextView_ll;
 private Activity mActivity;
 private ImageButton emailImage;
 private ImageButton rateitImage;
 private ImageButton facebookImage;
 private ImageButton resetImage;
 private ImageButton emailtofriendImage;
 private ImageButton aboutusImage;
 private ImageButton disclaimerImage;
 private ImageButton howtouseImage;
 private ImageButton helpImage;
 private TextView emailText;
 private TextView rateitText;
 private TextView facebookText;
 private TextView youtubeText;
 private TextView resetText;
 private TextView shareText;
 private TextView emailtofriendText;
 private TextView aboutText;
 private TextView aboutusText;
 private TextView disclaimerText;
 private TextView mandatoryTextView;
 private TextView optionalTextView;
 private TextView howtouseText;
 private TextView helpText;
 private TextView relateappsText;
 private TextView morefromwagmobText;
 private LinearLayout signinImage;
 private LinearLayout signoutImage;

 /**
  * Read once in onCreate, defaulting to an empty string. It is appended to the profile and
  * progress keys, so each user's data is kept apart in the same store.
  */
 private String userKey;

 private LinearLayout relatedappsbtn;
 private ImageButton sound;
 private ImageButton flashmain;
 LinearLayout globalsearch_button_layout;
 LinearLayout globalsearch_edittext_ll;
 LinearLayout globalsearch_listview_ll;
 LinearLayout globalsearch_listview_ll_parent;

 private LinearLayout module_grid_left_child;
 private LinearLayout module_grid_left_childforGone;
 private LinearLayout module_grid_right_childforGone;

 private LinearLayout module_grid_left;

 private LinearLayout module_central_llxx;
 private LinearLayout module_central_gridllxx;
 private GridView module_central_grid_view;

 private ImageView home;

 private LinearLayout mylay;
 HorizontalScrollView horizontalview;
 GridAdapter adapter;
 private TextView mTxvSeekBarValue;

 private LinearLayout bigImageCirclell_module;

 private ImageView user_imageView;
 ImageView setting_imageView;
 private TextView user_text;
 private TextView headerTextOuter;
 private TextView headerTextModulex;
 String sideimagename;
 ImageView tracking_module;
 private LinearLayout trackImage;
 private ProgressDialog pdlg;

 ImageButton mayblater;
 ImageButton star1;
 ImageButton star2;
 ImageButton star3;
 ImageButton star4;
 ImageButton star5;

 ImageView track;
 ImageView user_setting;
 ImageView signout;
 String progress1, progress2;
 TextView senddata1;
 GridView grid;
 ListView list,GlobalSearch_listView;
 LinearLayout cantainer;
 ImageView imageSeperator,green_tick_image;
 /**
  * True while the central layout is showing and the grid is hidden; GridViewListener flips it on
  * each click.
  */
 boolean layoutvisibility = true;
 /**
  * Cleared and refilled in onCreate only for the tile categories, then wrapped by the GridAdapter.
  */
 ArrayList<MyGridBean> gridArray = new ArrayList<MyGridBean>();
 String url = "";
 ArrayList<String> textname = new ArrayList<String>();
 ArrayList<String> imagename = new ArrayList<String>();
 Runnable r;

 EditText globalSearch;
 Button globalsearch_button;
 int width;
 int percentage;

 String input;
 String output;
 public Handler layoutrefereshBtnHandle;


 @Override
 protected void onCreate(Bundle arg0) {
  super.onCreate(arg0);

  // The drawer is created from this activity first, the screen layout is set, and then the
  // drawer's right-hand menu layout is attached. init later finds those menu views by id through
  // this activity, so they must be attached before init runs.
  slide_me = new SimpleSideDrawer(
    ListForSlab.this);
  // The application object is a GlobalApplicationClass. It carries the shared navigation state,
  // device-type checks and network status used throughout this screen.
  gas = (GlobalApplicationClass) getApplicationContext();
  setContentView(R.layout.listforslab);
  slide_me.setRightBehindContentView(R.layout.left_menu_slab);
  System.gc();
  System.gc();
  System.gc();

  activity = this;
  mContext = this;
  this.mActivity = this;

  Log.e("", "HalfCircleOuterActivityFirst onCreate");

  // swallow all touches on the outer parent
  outerParent = (LinearLayout) findViewById(R.id.modeluParent);
  outerParent.setOnTouchListener(new View.OnTouchListener()
  {
   @Override
   public boolean onTouch(View v, MotionEvent event) {
    // Returning true consumes every touch that reaches the outer parent itself, so such touches
    // are not passed any further.
    return true;
   }

  });

  pdlg = new ProgressDialog(this);
  pdlg.setTitle(getString(R.string.please_wait));
  pdlg.setCanceledOnTouchOutside(false);

  home = (ImageView) findViewById(R.id.home);
  home.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // Marks this as a deliberate move away: the onPause that follows sees the value 1, resets it
    // to 0 and finishes. The same pattern repeats in the other navigation listeners.
    gas.setStatemanage(1);

    // Screens are opened through implicit action strings; the variant with the "_slab" suffix is
    // the phone layout and the plain one is the tablet layout.
    if (gas.isTablet()) {
     startActivity(new Intent("com.vellanex.arabicandroid.module"));
    } else {
     startActivity(new Intent("com.vellanex.arabicandroid.module_slab"));
    }
    finish();
   }
  });

  bigImageCirclell_module = (LinearLayout) findViewById(R.id.bigImageCirclell_module);
  sharedPreferences = new SecurePreferences(
    ListForSlab.this, "sharedPreferences_" + getPackageName());
  editor = sharedPreferences.edit();
  // An empty result here makes every per-user key end with "_" plus nothing, so data saved without
  // a user is still found under a stable name.
  userKey=sharedPreferences.getString("user_key","");


  user_imageView = (ImageView) findViewById(R.id.user_imageView);
  setting_imageView = (ImageView) findViewById(R.id.setting_imageView);
  user_imageView.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    slide_me.toggleRightDrawer();
   }

  });

  tracking_module = (ImageView) findViewById(R.id.tracking_module);
  tracking_module.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    gas.setStatemanage(1);
    gas.setClassNameComeFrom("HalfCircleOuterActivityFirst");
    if (gas.isTablet()) {
     startActivity(new Intent("com.vellanex.arabicandroid.moduletraker"));
    } else {
     startActivity(new Intent("com.vellanex.arabicandroid.moduletraker_slab"));
    }

    finish();
   }
  });

  // The profile picture is stored as a Base64 string under "image_data_" plus the user key, with
  // an empty string meaning no picture.
  String previouslyEncodedImage = sharedPreferences.getString("image_data" + "_" + userKey, "");

  if (!previouslyEncodedImage.equalsIgnoreCase("")) {
   byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);

   // decodeByteArray returns null when the decoded bytes are not a readable image, which falls
   // through to the same placeholder circle as having no stored picture.
   Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
   if (bitmap != null) {
    bigImageCirclell_module.setBackgroundResource(R.drawable.user_circle);
    bigImageCirclell_module.setOnClickListener(userimagelistener);
    // A valid picture is cut into a circle by getRoundedShape and shown on the small avatar, and
    // both views open the drawer on click.
    user_imageView.setImageBitmap(getRoundedShape(bitmap));
    user_imageView.setOnClickListener(userimagelistener);
   } else {
    bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
    bigImageCirclell_module.setOnClickListener(userimagelistener);
   }
  } else {
   bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
   bigImageCirclell_module.setOnClickListener(userimagelistener);
  }

  headerTextOuter = (TextView) findViewById(R.id.headerTextOuter);
  headerTextOuter.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  user_text = (TextView) findViewById(R.id.user_text);
  user_text.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

  headerTextModulex = (TextView) findViewById(R.id.headerTextModulex);
  headerTextModulex.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

  // Runs only when another screen has raised Global.senddata. It builds the sync XML, sends it as
  // an "update", and lowers the flag to 0 so the next creation does not send again.
  if (Global.senddata == 1){

   gas.setUpdateOrReset("update");

   PercentageCalculation pp = new PercentageCalculation(mContext);
   pp.createSynkXML();

   UpdatedSynkString updatedSynkString = new UpdatedSynkString(mContext);
   updatedSynkString.UpdatedSynkStringCall();

   Global.senddata = 0;

  }
  // The stored name defaults to "User" and is title-cased before display, so "guest user" is shown
  // as "Guest User".
  String name = TitleCase(sharedPreferences.getString("user_name" + "_" + userKey, "User"));
  subheader(name);

  cantainer = (LinearLayout) findViewById(R.id.cantainer);
  list = (ListView) findViewById(R.id.list2);
  grid = (GridView) findViewById(R.id.grid);
  // Tile categories show the grid and hide the list. Any other category name, such as vocabulary
  // or phrasebook, takes the list branch.
  if (Global.categoryname.equalsIgnoreCase("alphabets") || Global.categoryname.equalsIgnoreCase("numbers") || Global.categoryname.equalsIgnoreCase("visualdictionary") ) {
   grid.setVisibility(View.VISIBLE);
   list.setVisibility(View.GONE);
   gridArray.clear();

   Log.d("visual id","visual id"+Global.submilstoneid);

   if (Global.categoryname.equalsIgnoreCase("alphabets") || Global.categoryname.equalsIgnoreCase("numbers")) {

    for (int i = 0; i < Global.listparseobj.size(); i++) {
     MyGridBean be = new MyGridBean();
     // Items with more than one variant use the first variant's image, so a side image "x" with
     // variant 3 becomes "x_1", while variant 1 keeps "x".
     if ( Global.listparseobj.get(i).getVarient() > 1){
      sideimagename = Global.listparseobj.get(i).getSideimage() + "_1";
     }else{
      sideimagename = Global.listparseobj.get(i).getSideimage();
     }

     be.setImagename(sideimagename);
     gridArray.add(be);
    }

   } else {
    // The visual dictionary takes image and phrase from the items of the first topic.
    for (int i = 0; i < Global.topiclist.get(0).getOb().size(); i++) {
     MyGridBean be = new MyGridBean();
     be.setImagename(Global.topiclist.get(0).getOb().get(i).getImage());
     be.setTextname(Global.topiclist.get(0).getOb().get(i).getPhrase());
     gridArray.add(be);
    }
   }

   // Grid and list share listItemClickListener, so a tap on either view routes by category in the
   // same way.
   adapter = new GridAdapter(gridArray, mContext);
   grid.setAdapter(adapter);
   grid.setOnItemClickListener(listItemClickListener);
  } else {
   grid.setVisibility(View.GONE);
   list.setVisibility(View.VISIBLE);
   filllistview();
  }

  // Both device types run the same search setup.
  if (gas.isTablet()) {
   codeForGlobalSearch();
  } else {
   codeForGlobalSearch();
  }

  String str1;

  // For alphabets and numbers the header shows the module title. Otherwise it shows the subtitle
  // of the chapter picked on the previous screen, taken from the module at the stored module tag
  // index.
  if (Global.categoryname.equalsIgnoreCase("alphabets") || Global.categoryname.equalsIgnoreCase("numbers")) {
   str1 = Global.winobj.appobj.get(gas.getTagIdModule()).getApptitle();
  }
  else {
   // The stored chapter id is 1-based, so 1 is subtracted to index the 0-based chapter list; a
   // stored 0 would give index -1 and make get throw.
   int val1=gas.getClickSubInnerCircleTagId()-1;
   str1 = Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().get(val1).getSubtitle();
  }

  if(gas.isTablet()){
   if(gas.getScreenInches()<9){

    // Only tablets under 9 inches are shortened, to 15 characters plus "...". "Everyday Greetings
    // Basics" (25 characters) becomes "Everyday Greeti...".
    if(str1.length()>15){
     str1 = str1.substring(0, 15);
     str1 = str1+"...";
    }
    headerTextOuter.setText(str1);
   }else{
    headerTextOuter.setText(str1);
   }
  }else{
   headerTextOuter.setText(str1);
  }

  Log.e("" ,"HalfCircleOuterActivity TextArrayforOuterHalfCircleLength_ " + sharedPreferences.getInt("TextArrayforOuterHalfCircleLength_"
    +(gas.getTagIdModule()+1),0));

  {
   PercentageCalculation pc = new PercentageCalculation(mContext);
   // Runs here, ahead of onWindowFocusChanged, which reads the stored module percentage to size
   // the progress bar.
   pc.calculation();
   mTxvSeekBarValue = (TextView) findViewById(R.id.txvSeekBarValue);
   parent = (LinearLayout) findViewById(R.id.parent); // actual
   parent_parent = (LinearLayout) findViewById(R.id.parent_parent); //mainParent
   mylay = (LinearLayout) findViewById(R.id.mylay);  //inner danamic
  }
  // init needs both the screen layout and the drawer menu in place, so it runs last.
  init();

 }

 /**
  * Builds one list bean per phrase of the first topic and attaches a fresh adapter. It expects
  * Global.topiclist to hold at least one topic, otherwise get(0) throws.
  */
 void filllistview() {
  listviewobject = new ArrayList<MyBeanLanguage>();
  for (int i = 0; i < Global.topiclist.get(0).getOb().size(); i++) {
   MyBeanLanguage be = new MyBeanLanguage();
   be.setTextname(Global.topiclist.get(0).getOb().get(i).getPhrase());
   listviewobject.add(be);
  }

  Log.d("titles1 size is ", " " + listviewobject.size());
  // Clears any row views left in the list before the new adapter is set.
  list.removeAllViewsInLayout();

  listadapter = new SideListAdapterPhraseVocabForSlab(listviewobject, mContext);
  list.setAdapter(listadapter);
  Log.i("111111111111111111", "after list adapter ");
  list.setTextFilterEnabled(false);
  list.setOnItemClickListener(listItemClickListener);

 }

 @Override
 public void onWindowFocusChanged(boolean hasFocus) {

  super.onWindowFocusChanged(hasFocus);

  // code for seek bar
  Log.e("", "in onWindowFocusChanged ");

  Log.i("Global.tab Height..: "+sharedPreferences.getInt("totalmodulepercentagewithalltask_" + Global.appid + "_" + userKey, 0)+" "+parent.getMeasuredHeight(),
    "Global.tab Width..: " + parent.getMeasuredWidth() + " " + parent.getWidth());
  width = parent.getWidth();
  // The percentage is stored as a whole number from 0 to 100 under the subject key and the user
  // key, and defaults to 0 when missing.
  percentage = sharedPreferences.getInt("totalmodulepercentagewithalltask_" + gas.getSubjectkey() + "_" + userKey, 0);
  mTxvSeekBarValue.setText(percentage + "%");

  // progress bar width
  if (gas.isTablet()) {
   // Tablets leave a 5-pixel margin before scaling. A width of 600 at 35% gives (600-5)*35/100 =
   // 208 pixels after integer division.
   LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams((width-5)*percentage/100, LinearLayout.LayoutParams.WRAP_CONTENT);
   mylay.setLayoutParams(rlp);
   mylay.invalidate();
  } else {
   // Phones scale the full width, so a width of 600 at 35% gives 210 pixels, and 0% collapses the
   // fill to zero width.
   LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(width*percentage/100, LinearLayout.LayoutParams.WRAP_CONTENT);
   mylay.setLayoutParams(rlp);
   mylay.invalidate();
  }
  // percentage label container
  if (gas.isTablet()) {
   // On tablets both branches give wrap-content, so the label container always keeps its natural
   // width.
   if (percentage < 4) // for tablet modification
   {
    LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    parent_parent.setLayoutParams(rlp);
    parent_parent.invalidate();
   } else {
    LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    parent_parent.setLayoutParams(rlp);
    parent_parent.invalidate();
   }
  } else {
   // Below 15% the label keeps its natural width so it still fits. From 15% up it matches the bar
   // fill, for example 240 pixels at 40% of 600.
   if (percentage < 15) { // for mobile modification
    LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    parent_parent.setLayoutParams(rlp);
    parent_parent.invalidate();
   } else {
    LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(width*percentage/100, LinearLayout.LayoutParams.WRAP_CONTENT);
    parent_parent.setLayoutParams(rlp);
    parent_parent.invalidate();
   }
  }

 }

 // Opens the detail screen for the clicked item
 AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
  @Override
  public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
   try {

    Global.clickid = position;
    if (Global.categoryname.equalsIgnoreCase("alphabets") || Global.categoryname
      .equalsIgnoreCase("numbers")) {
     startActivity(new Intent("com.vellanex.arabicandroid.language.writing_slab"));
    } else {
     if (Global.categoryname.equalsIgnoreCase("vocabulary") || Global.categoryname.equalsIgnoreCase("phrasebook")) {
      startActivity(new Intent("com.vellanex.arabicandroid.language.pharsevocab_slab"));
     } else {
      startActivity(new Intent("com.vellanex.arabicandroid.language.visualdictionary_slab"));
     }
    }
    // Raised only after a successful start; on phones onResume then closes this screen when the
    // user returns to it.
    Global.stackflag = 1;

   } catch (Exception e) {
   }
  }
 };

 /**
  * Loads every link inside the same WebView instead of handing it to another app, so the about,
  * disclaimer and help pages stay inside the dialog.
  */
 private class MyWebViewClient extends WebViewClient {
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
   view.loadUrl(url);
   return true;
  }
 }

 /**
  * Inflates the search box (tablet or phone layout) and the result list into their containers. It
  * loads the search data, then passes both views and the hidden result panel to GlobalSearchCode.
  * Any failure is printed and leaves the screen without search.
  */
 public void codeForGlobalSearch() {
  try {
   globalsearch_edittext_ll = (LinearLayout) findViewById(R.id.globalsearch_edittext_ll);
   globalsearch_listview_ll = (LinearLayout) findViewById(R.id.globalsearch_listview_ll);
   globalsearch_listview_ll_parent = (LinearLayout) findViewById(R.id.globalsearch_listview_ll_parent);
   globalsearch_edittext_ll.setVisibility(View.VISIBLE);
   // The result panel starts hidden; GlobalSearchCode receives its parent so it can show results.
   globalsearch_listview_ll_parent.setVisibility(View.GONE);


   View child1;
   if (gas.isTablet()) {
    child1 = getLayoutInflater().inflate(R.layout.global_search_edittext, null);
   } else {
    child1 = getLayoutInflater().inflate(R.layout.global_search_edittext_for_slab, null);
   }
   View child2 = getLayoutInflater().inflate(R.layout.global_search_listview, null);

   globalsearch_edittext_ll.addView(child1);
   globalsearch_listview_ll.addView(child2);

   // Global.GlobalSearchList is filled before the views are wired, so the first search already has
   // data.
   searchList();

   globalSearch = (EditText) child1.findViewById(R.id.globalSearch);
   GlobalSearch_listView = (ListView) child2.findViewById(R.id.globalsearch_listView);

   new GlobalSearchCode(mContext).showGlobalSearchDialog(globalSearch, GlobalSearch_listView, globalsearch_listview_ll_parent);

  } catch (Exception e) {
   e.printStackTrace();
  }


 }



 /**
  * Button-based search: each click reloads the search data, then opens the search dialog without
  * any views passed in.
  */
 private void CodeforGlobalSerachInSlab() {
  globalsearch_button_layout = (LinearLayout) findViewById(R.id.globalsearch_button_layout);

  globalsearch_button = (Button) findViewById(R.id.globalsearch_button);
  globalsearch_button.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {

    searchList();

    new GlobalSearchCode(mContext).showGlobalSearchDialog();
   }
  });

 }




 @Override
 public void finish() {
  super.finish();
  overridePendingTransition(R.anim.animation, R.anim.animation2);
 }

 /**
  * Returns a new bitmap 8 pixels wider and taller than the input, with the picture clipped to a
  * circle and ringed by a 3-pixel stroke in the given color. The input itself is not modified.
  */
 public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int color) {
  int w = bitmap.getWidth();
  int h = bitmap.getHeight();

  // The radius comes from the shorter side. For 100x80 it is 40, drawn as 38, centered at (54, 44)
  // because of the 4-pixel margin.
  int radius = Math.min(h / 2, w / 2);
  Bitmap output = Bitmap.createBitmap(w + 8, h + 8, Bitmap.Config.ARGB_8888);

  Paint p = new Paint();
  p.setAntiAlias(true);

  Canvas c = new Canvas(output);
  c.drawARGB(0, 0, 0, 0);
  p.setStyle(Paint.Style.FILL);

  c.drawCircle((w / 2) + 4, (h / 2) + 4, radius-2, p);

  // SRC_IN keeps the picture only where the filled circle was drawn, and the rest stays
  // transparent.
  p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
  c.drawBitmap(bitmap, 4, 4, p);
  p.setXfermode(null);
  // The xfermode is cleared first so the ring is drawn normally over the clipped picture.
  p.setStyle(Paint.Style.STROKE);
  p.setColor(color);
  p.setStrokeWidth(3);
  c.drawCircle((w / 2) + 4, (h / 2) + 4, radius-2, p);

  return output;
 }

 /**
  * Wires the drawer's icons and rows to the shared listener fields and applies the font to the
  * drawer labels. It must run after the drawer menu layout is attached.
  */
 void init() {
  LinearLayout rate = (LinearLayout) findViewById(R.id.rate);
  LinearLayout rateingline = (LinearLayout) findViewById(R.id.ratingline);


  // The rating row and its divider show only when Global.market equals "google" in any letter
  // case.
  if (!Global.market.equalsIgnoreCase("google")) {
   rate.setVisibility(View.GONE);
   rateingline.setVisibility(View.GONE);
  }

  resetImage = (ImageButton) findViewById(R.id.resetImage);
  resetImage.setOnClickListener(resetlistener);
  emailImage = (ImageButton) findViewById(R.id.emailImage);
  emailImage.setOnClickListener(emaillistener);
  rateitImage = (ImageButton) findViewById(R.id.rateitImage);
  rateitImage.setOnClickListener(ratinglistener);
  facebookImage = (ImageButton) findViewById(R.id.facebookImage);
  facebookImage.setOnClickListener(fblistener);

//  user button in right menu    trackImage  signinImage signoutImage

  trackImage=(LinearLayout)findViewById(R.id.trackImage);
  trackImage.setOnClickListener(tracklistener);

  signinImage = (LinearLayout) findViewById(R.id.signinImage);
  signinImage.setOnClickListener(siginlistener);

  signoutImage = (LinearLayout) findViewById(R.id.signoutImage);
  signoutImage.setOnClickListener(signoutlistener);

  // Guests see only sign-in and signed-in users see only sign-out, so exactly one of the two is
  // visible.
  if ( sharedPreferences.getBoolean("GuestLogin",false) == true) {
   signinImage.setVisibility(View.VISIBLE);
   signoutImage.setVisibility(View.GONE);
  }
  else {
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


  resetText = (TextView) findViewById(R.id.resetText);
  // Each label builds its own Typeface from the bundled font asset.
  resetText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  shareText = (TextView) findViewById(R.id.shareText);
  shareText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  emailText = (TextView) findViewById(R.id.emailText);
  emailText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  rateitText = (TextView) findViewById(R.id.rateitText);
  rateitText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  facebookText = (TextView) findViewById(R.id.facebookText);
  facebookText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  youtubeText = (TextView) findViewById(R.id.youtubeText);
  youtubeText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  emailtofriendText = (TextView) findViewById(R.id.emailtofriendText);
  emailtofriendText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  aboutText = (TextView) findViewById(R.id.aboutText);
  aboutText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  aboutusText = (TextView) findViewById(R.id.aboutusText);
  aboutusText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  disclaimerText = (TextView) findViewById(R.id.disclaimerText);
  disclaimerText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  howtouseText = (TextView) findViewById(R.id.howtouseText);
  howtouseText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  helpText = (TextView) findViewById(R.id.helpText);
  helpText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  morefromwagmobText = (TextView) findViewById(R.id.morefromwagmobText);
  morefromwagmobText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
  relateappsText = (TextView) findViewById(R.id.relateappsText);
  relateappsText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));


  reset = (RelativeLayout) findViewById(R.id.reset);
  // Each drawer row and its icon share one listener, so tapping either gives the same action.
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
  * Toggles between the module grid and the central view, using horizontalview on tablets and
  * module_central_llxx on phones. The first click shows the grid because layoutvisibility starts
  * true.
  */
 View.OnClickListener GridViewListener = new View.OnClickListener() {
  @Override
  public void onClick(View v) {
   if (layoutvisibility == true) {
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

 /**
  * Same toggle as the user picture click in onCreate, shared by the avatar and its circle
  * background.
  */
 View.OnClickListener userimagelistener = new View.OnClickListener() {

  @Override
  public void onClick(View v) {
   slide_me.toggleRightDrawer();

  }
 };



 /**
  * Builds a small popup anchored top-right, with a track button, a user-settings button and a
  * sign-in or sign-out button. Its layout and position depend on build name and device type. Any
  * failure is printed and no popup is shown.
  */
 public void userimagelistenerCall() {


  try {
   dialog = new Dialog(mContext, R.style.CustomDialog);

   // A missing build name counts as "GLB", which always uses the tablet-style popup layout.
   if (sharedPreferences.getString("buildName", "GLB").equalsIgnoreCase("GLB"))
   {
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

   // A zero-length animation with fillAfter leaves the view fixed at 30% opacity.
   AlphaAnimation alpha=new AlphaAnimation(0.3F,0.3F);
   alpha.setDuration(0);
   alpha.setFillAfter(true);


   signout = (ImageView) dialog.findViewById(R.id.signout);

   // Guests get the sign-in image and listener in the same slot that signed-in users see as
   // sign-out.
   if (sharedPreferences.getBoolean("GuestLogin", false) == true) {
    signout.setBackgroundResource(R.drawable.shinin);
    signout.setOnClickListener(siginlistener);

   } else {
    signout.setBackgroundResource(R.drawable.signout);
    signout.setOnClickListener(signoutlistener);

   }

   dialog.setCanceledOnTouchOutside(true);
   dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

   WindowManager.LayoutParams WMLP1 = dialog.getWindow().getAttributes();

   if (sharedPreferences.getString("buildName", "GLB").equalsIgnoreCase("GLB")) {
    // With GooglePlusLogin set, the settings button is dimmed and gets no click listener, so
    // tapping it does nothing.
    if (sharedPreferences.getBoolean("GooglePlusLogin", false) == true ) {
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
      WMLP1.x = 85;
      WMLP1.y = 70;
     } else {
      WMLP1.x = 68;
      WMLP1.y = 58;
     }
    }
   } else {
    user_setting.setBackgroundResource(R.drawable.how_to_use_gst);
    user_setting.setOnClickListener(htuselistener);
    if (gas.isTablet()) {
     WMLP1.x = 15;
     WMLP1.y = 80;
    } else {
     if (gas.isSlabVaryWithHighResolution()) {
      WMLP1.x = 40;
      WMLP1.y = 70;
     } else {
      WMLP1.x = 25;
      WMLP1.y = 40;
     }
    }
   }
   // With TOP and RIGHT gravity, x and y are offsets from the right and top edges of the screen.
   WMLP1.gravity = Gravity.TOP | Gravity.RIGHT;
   dialog.getWindow().setAttributes(WMLP1);
   dialog.show();
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 /**
  * Records "HalfCircleOuterActivityFirst" as the origin for the tracker screen, opens it and
  * closes this screen.
  */
 View.OnClickListener tracklistener = new View.OnClickListener() {

  @Override
  public void onClick(View v) {

   gas.setClassNameComeFrom("HalfCircleOuterActivityFirst");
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
  * Records "HalfCircleOuterActivity" as the origin, then opens the settings screen for the device
  * type.
  */
 View.OnClickListener usersettinglistener = new View.OnClickListener() {

  @Override
  public void onClick(View v) {
   gas.setClassNameComeFrom("HalfCircleOuterActivity");
   gas.setStatemanage(1);
   if (gas.isTablet()) {
    startActivity(new Intent("com.vellanex.arabicandroid.settingActivity"));
   } else {
    startActivity(new Intent("com.vellanex.arabicandroid.settingActivity_slab"));
   }
   finish();

  }
 };

 /**
  * Clears the guest flag, user key and GooglePlusLogin flag and commits them before starting the
  * sign-in screen, so that screen starts with no user set. Tablets choose the login screen by
  * build name; phones always use the create-account screen.
  */
 View.OnClickListener siginlistener = new View.OnClickListener() {

  @Override
  public void onClick(View v) {
   gas.setClassNameComeFrom("Module");
   Global.stackflag = 1;
   editor.putBoolean("GuestLogin",false);
   editor.putString("user_key","");
   editor.putBoolean("GooglePlusLogin",false);
   editor.commit();
   gas.setStatemanage(1);
   if (gas.isTablet()) {

    if (sharedPreferences.getString("buildName", "GLB").equalsIgnoreCase("GLB")) {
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
  * Clears the stored user key first. GooglePlusLogin users are also signed out through
  * NetworkStatus and have that flag cleared, and a second commit saves it.
  */
 View.OnClickListener signoutlistener = new View.OnClickListener() {

  @Override
  public void onClick(View v) {
   editor.putString("user_key","");
   editor.commit();

   gas.setStatemanage(1);
   Global.stackflag = 1;
   if (sharedPreferences.getBoolean("GooglePlusLogin", false) == true) {

    NetworkStatus ccs=new NetworkStatus();
    ccs.signout(getBaseContext());
    editor.putBoolean("GooglePlusLogin",false);
    editor.commit();
   }

   if (gas.isTablet()) {
    if (sharedPreferences.getString("buildName", "GLB").equalsIgnoreCase("GLB")) {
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
  * Opens the link from the YOUTUBE_LINK string resource in any app that handles it, showing a
  * toast when none does. Unlike the other sharing actions it runs no network check first.
  */
 View.OnClickListener youtubelistner = new View.OnClickListener() {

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
    Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
   }

  }
 };

 View.OnClickListener resetlistener = new View.OnClickListener() {

  @Override
  public void onClick(View v) {
   ShowDialogForReset();
  }
 };



 /**
  * Shows the given text in the user name label under the header.
  */
 public void subheader(String heading) {

  user_text.setText(heading);

 }

 /**
  * Opens the configured social page link, but only after the network check passes.
  */
 View.OnClickListener fblistener = new View.OnClickListener() {

  @Override
  public void onClick(View v) {
   System.gc();


   NetworkStatus ns = new NetworkStatus();
   // This call refreshes the application's network status string, which must happen before
   // gas.getNetworkStatus is compared below.
   ns.getConnectivityStatusString(getBaseContext());

   if ((gas.getNetworkStatus()).equalsIgnoreCase("Not connected to Internet")) {
    Toast toast = Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG);
    toast.show();
   } else {
    Log.i("------", ">examplesoft");
    String url = (String) getText(R.string.FACEBOOK_LINK);
    Intent i1 = new Intent(Intent.ACTION_VIEW);
    i1.setData(Uri.parse(url));
    if (i1.resolveActivity(getPackageManager()) != null) {
     startActivity(i1);
    } else {
     Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
    }

   }

  }
 };

 /**
  * Composes a feedback email to the address in the emailaddress resource, with a body listing app
  * and device details, and offers it through a chooser.
  */
 View.OnClickListener emaillistener = new View.OnClickListener() {
  @Override
  public void onClick(View v) {
   System.gc();
   NetworkStatus ns = new NetworkStatus();
   ns.getConnectivityStatusString(getBaseContext());

   if ((gas.getNetworkStatus()).equalsIgnoreCase("Not connected to Internet")) {
    Toast toast = Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG);
    toast.show();
   } else {
    String appName = (String) getText(R.string.app_name);
    String subject = "Feedback for " + appName + " application";
    String emailAddress = (String) getText(R.string.emailaddress);

    PackageInfo pinfo = null;
    try {
     pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
     e.printStackTrace();
    }
    int versionCode = pinfo.versionCode;
    String versionName = pinfo.versionName;

    // The body lists the app name, version code and name, code base version, phone model,
    // upper-cased manufacturer and OS release, each on its own line after a greeting.
    String tempinput = "Application Name: " + appName + "\n";
    tempinput += "Version Code: " + versionCode + "\n";
    tempinput += "Version Name: " + versionName + "\n";
    tempinput += "Code Base Version: " + (String) getText(R.string.code_base_version) + "\n";
    tempinput += "Phone Model " + Build.MODEL + "\n";
    tempinput += "Phone Manufacturer: " + Build.MANUFACTURER.toUpperCase() + "\n";
    tempinput += "Software Version: " + Build.VERSION.RELEASE + "\n";
    String tempoutput = "Hi,\n\nMy Device Specification\n" + tempinput;

    Intent emailIntent = new Intent(Intent.ACTION_SEND);
    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});

    emailIntent.setType("text/plain");
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    emailIntent.putExtra(Intent.EXTRA_TEXT, tempoutput);
    // resolveActivity returns null when no installed app handles the intent; a toast is shown in
    // that case instead of starting it.
    if (emailIntent.resolveActivity(getPackageManager()) != null) {
     startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
    } else {
     Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
    }

   }
  }
 };

 // when user click on rating icon
 View.OnClickListener ratinglistener = new View.OnClickListener() {
  @Override
  public void onClick(View v) {
   System.gc();
   NetworkStatus ns = new NetworkStatus();
   ns.getConnectivityStatusString(getBaseContext());
   if ((gas.getNetworkStatus()).equalsIgnoreCase("Not connected to Internet")) {
    Toast toast = Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG);
    toast.show();
   } else {
    dlg = new Dialog(mContext);
    dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dlg.setContentView(R.layout.rating);
    star5 = (ImageButton) dlg.findViewById(R.id.fivestar);
    star4 = (ImageButton) dlg.findViewById(R.id.fourstar);
    star3 = (ImageButton) dlg.findViewById(R.id.threestar);
    star2 = (ImageButton) dlg.findViewById(R.id.twostar);
    star1 = (ImageButton) dlg.findViewById(R.id.onestar);
    mayblater = (ImageButton) dlg.findViewById(R.id.maybelater);
    // Three to five stars go straight to the store page; two stars and one star each open their
    // own follow-up question.
    star5.setOnClickListener(ratingsitelistener);
    star4.setOnClickListener(ratingsitelistener);
    star3.setOnClickListener(ratingsitelistener);
    star2.setOnClickListener(ratingdialogtwolistener);
    star1.setOnClickListener(ratingdialogonelistener);
    mayblater.setOnClickListener(maybelistener);
    dlg.show();
   }

  }
 };

 /**
  * One-star follow-up: Yes composes a feedback email with the same device details as
  * emaillistener, and No opens the store page.
  */
 View.OnClickListener ratingdialogonelistener = new View.OnClickListener() {

  @Override
  public void onClick(View v) {
   AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
   alertDialogBuilder.setMessage("Sorry to disappoint you. \nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.");
   alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {

     System.gc();
     //----------------------email us------------------------------

     String appName = (String) getText(R.string.app_name);
     String subject = "Feedback for " + appName + " application";
     String emailAddress = "team@support.example";

     PackageInfo pinfo = null;
     try {
      pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
     } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
     }
     int versionCode = pinfo.versionCode;
     String versionName = pinfo.versionName;

     String tempinput = "Application Name: " + appName + "\n";
     tempinput += "Version Code: " + versionCode + "\n";
     tempinput += "Version Name: " + versionName + "\n";
     tempinput += "Code Base Version: " + (String) getText(R.string.code_base_version) + "\n";
     tempinput += "Phone Model " + Build.MODEL + "\n";
     tempinput += "Phone Manufacturer: " + Build.MANUFACTURER.toUpperCase() + "\n";
     tempinput += "Software Version: " + Build.VERSION.RELEASE + "\n";
     String tempoutput = "Hi,\n\nMy Device Specification\n" + tempinput;
     Intent emailIntent = new Intent(Intent.ACTION_SEND);
     emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});

     emailIntent.setType("text/plain");
     emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
     emailIntent.putExtra(Intent.EXTRA_TEXT, tempoutput);
     if (emailIntent.resolveActivity(getPackageManager()) != null) {
      startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
     } else {
      Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
     }
    }


   });
   alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {
     try
     {
      System.gc();
      String Packagename = mActivity.getPackageName();
      Log.i("rating", "res" + Packagename);
      // The market: scheme with the app's own package name opens this app's store details page,
      // when an app on the device handles that scheme.
      String url = "market://details?id=" + Packagename;
      Intent i1 = new Intent(Intent.ACTION_VIEW);
      i1.setData(Uri.parse(url));
      if (i1.resolveActivity(getPackageManager()) != null) {
       startActivity(i1);
      } else {
       Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
      }


     } catch (Exception e) {
      e.printStackTrace();
     }

    }
   });

   alertDialogBuilder.show();
  }
 };

 //----------------- rating two star ---------

 View.OnClickListener ratingdialogtwolistener = new View.OnClickListener() {

  // Two-star follow-up with the same Yes (feedback email) and No (store page) actions as the
  // one-star dialog, behind a different message.
  @Override
  public void onClick(View v) {

   Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");

   AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
   alertDialogBuilder.setMessage("Is it Ok ? \nPlease send us feedback to make it \nbetter.");
   alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {

     System.gc();
     //----------------------email us------------------------------

     String appName = (String) getText(R.string.app_name);
     String subject = "Feedback for " + appName + " application";
     String emailAddress = "team@support.example";

     PackageInfo pinfo = null;
     try {
      pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
     } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
     }
     int versionCode = pinfo.versionCode;
     String versionName = pinfo.versionName;

     String tempinput = "Application Name: " + appName + "\n";
     tempinput += "Version Code: " + versionCode + "\n";
     tempinput += "Version Name: " + versionName + "\n";
     tempinput += "Code Base Version: " + (String) getText(R.string.code_base_version) + "\n";
     tempinput += "Phone Model " + Build.MODEL + "\n";
     tempinput += "Phone Manufacturer: " + Build.MANUFACTURER.toUpperCase() + "\n";
     tempinput += "Software Version: " + Build.VERSION.RELEASE + "\n";
     String tempoutput = "Hi,\n\nMy Device Specification\n" + tempinput;

     Intent emailIntent = new Intent(Intent.ACTION_SEND);
     emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
     emailIntent.setType("text/plain");
     emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
     emailIntent.putExtra(Intent.EXTRA_TEXT, tempoutput);
     if (emailIntent.resolveActivity(getPackageManager()) != null) {
      startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
     } else {
      Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
     }
    }


   });
   alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {
     try
     {
      System.gc();
      String Packagename = mActivity.getPackageName();
      Log.i("rating", "res" + Packagename);
      String url = "market://details?id=" + Packagename;
      Intent i1 = new Intent(Intent.ACTION_VIEW);
      i1.setData(Uri.parse(url));
      if (i1.resolveActivity(getPackageManager()) != null) {
       startActivity(i1);
      } else {
       Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
      }

     } catch (Exception e) {
      e.printStackTrace();
     }

    }

   });

   alertDialogBuilder.show();
  }
 };

 //----------------- rating maybelater----------

 View.OnClickListener maybelistener = new View.OnClickListener() {

  // Closes whichever dialog was last stored in dlg, which is the star dialog unless an about,
  // disclaimer or help dialog was opened after it. Errors during dismissal are printed and
  // ignored.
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

 // when user click on rating popup
 View.OnClickListener ratingsitelistener = new View.OnClickListener() {

  // Opens this app's store page directly; any exception is printed instead of rethrown.
  @Override
  public void onClick(View v) {

   try {
    System.gc();

    // start google market page with respective id
    String Packagename = mActivity.getPackageName();
    Log.i("rating", "res" + Packagename);
    String url = "market://details?id=" + Packagename;
    Intent i1 = new Intent(Intent.ACTION_VIEW);
    i1.setData(Uri.parse(url));
    if (i1.resolveActivity(getPackageManager()) != null) {
     startActivity(i1);
    } else {
     Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
    }
   }
   catch (Exception e) {
    e.printStackTrace();
   }

  }
 };

 // when user click on how to use text
 View.OnClickListener htuselistener = new View.OnClickListener() {
  // Opens the how-to-use screen without finishing this one and without setting the state-manage
  // value, so this screen stays underneath.
  @Override
  public void onClick(View v) {
   System.gc();
   if (gas.isTablet()) {
    startActivity(new Intent("com.vellanex.arabicandroid.howToUseActivityforSetting"));

   } else {
    startActivity(new Intent("com.vellanex.arabicandroid.howToUseActivityforSetting_slab"));

   }

  }
 };

 // when user click on email to friend icon
 View.OnClickListener emailtofriendlistener = new View.OnClickListener() {
  // Composes a recommendation email with an empty recipient, so the user fills in the address in
  // the mail app. It is offered through a chooser after a network check.
  @Override
  public void onClick(View v) {
   NetworkStatus ns = new NetworkStatus();
   ns.getConnectivityStatusString(getBaseContext());

   if ((gas.getNetworkStatus()).equalsIgnoreCase("Not connected to Internet")) {
    Toast toast = Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG);
    toast.show();
   } else {
    String TO = "";
    String appName = (String) getText(R.string.app_name);

    PackageInfo pinfo = null;
    try {
     pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
     e.printStackTrace();
    }
    int versionCode = pinfo.versionCode;
    String versionName = pinfo.versionName;
    String subject = "Have a look at " + appName + " application.";
    String text =
      "I like " + appName + ", an Examplesoft application.\n\n";

    Intent emailIntent = new Intent(Intent.ACTION_SEND);
    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{TO});
    emailIntent.setType("image/png");
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello Friend ,\n\n" + text + "I think you should use this application.\n\nIt will be helpful for you.\n\n");
    if (emailIntent.resolveActivity(getPackageManager()) != null) {
     startActivity(Intent.createChooser(emailIntent, "Email to Friend"));
    } else {
     Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
    }

   }
  }
 };

 // when uesr click on aboutus icon
 View.OnClickListener aboutuslistener = new View.OnClickListener() {
  // About, disclaimer and help share one dialog layout. Each click builds a new WebView, points it
  // at a bundled asset page through the url field, and adds it to the dialog's container.
  @Override
  public void onClick(View v) {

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

 // when user click on disclaimer icon
 View.OnClickListener disclaimerlistener = new View.OnClickListener() {
  @Override
  public void onClick(View v) {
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

 // when user click on help and support icon
 View.OnClickListener helpandsupportlistener = new View.OnClickListener() {
  @Override
  public void onClick(View v) {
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

 @Override
 protected void onResume() {
  // On phones, returning to this screen after Global.stackflag was raised closes it at once;
  // tablets ignore the flag here.
  super.onResume();


  if (!gas.isTablet()) {
   if (Global.stackflag == 1) {
    finish();

   }
  }

 }

 @Override
 public void onAnimationEnd(Animation arg0) {
 }

 @Override
 public void onAnimationRepeat(Animation arg0) {
 }

 @Override
 public void onAnimationStart(Animation arg0) {

 }

 @Override
 public void onBackPressed() {
  gas.setStatemanage(1);
  if (gas.isTablet()) {
   if (globalSearch.getText().toString() != null && globalSearch.getText().toString().length() <= 0) {
    super.onBackPressed();
    startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivity"));
    activity.finish();
   } else {
    globalSearch.setText("");
   }


  } else {
   super.onBackPressed();
   Global.stackflag = 1;
   startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
   activity.finish();
  }
 }


 @Override
 protected void onPause() {
  super.onPause();
  if (gas.getStatemanage() == 1) {
   gas.setStatemanage(0);
   Log.d("onpaush", "onpash halfcricle");
   finish();
  }
 }

 /**
  * Capitalizes the first letter of each space-separated word and lower-cases the rest. A space is
  * added after each word until the result reaches the input's length, so "guest user" becomes
  * "Guest User" and "" stays "".
  */
 private String TitleCase(String s) {
  final StringBuilder result = new StringBuilder(s.length());
  String[] words = s.split(" ");
  for (String word : words) {
   if (!word.isEmpty()) {
    result.append(word.substring(0, 1).toUpperCase());
    result.append(word.substring(1).toLowerCase());
   }
   // Once the output reaches the input's length no further space is added, which stops a trailing
   // space after the last word.
   if (!(result.length() == s.length()))
    result.append(" ");
  }
  return result.toString();
 }

 /**
  * Asks for confirmation, then wipes stored progress for every module and chapter of the current
  * user. It sends a "reset" sync, closes this screen and opens the start screen for the device
  * type.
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
      public void onClick(DialogInterface dialog, int which) {
       gas.setStatemanage(1);
       // Modules are numbered from 1 to the total, and chapters from 1 to the count stored for
       // each module. A module with no stored count skips the inner loop, so only its percentage
       // is zeroed.
       for(int x=1;x<=gas.getTotalModule();x++){
        // The chapter-count key ends with a trailing "_" after the user key, so it must match that
        // exact form to be found.
        for(int y=1; y<=sharedPreferences.getInt("subchepterlength_" + gas.getSubjectkey() + "_" + x + "_" + userKey + "_",0); y++){
         PercentageCalculation.resetDoneFlags(sharedPreferences, editor, gas.getSubjectkey(), x, y, userKey);
         editor.putInt("totalquestioncount_" + Global.appid+"_"+x+"_"+y+"_"  + userKey, 0);
         editor.putInt("correctquestioncount_" + Global.appid + "_"+x+"_"+y+"_" + userKey, 0);
         // Times are reset to an all-zero timestamp string and the resume point to an empty
         // string.
         editor.putString("startTime_" + Global.appid + "_"+x+"_"+y +"_"+ userKey, "0000-00-00 00:00:00");
         editor.putString("endTime_" + Global.appid +"_"+ x+"_"+y +"_" + userKey, "0000-00-00 00:00:00");
         editor.putString("CurrentResume_" + Global.appid +"_"+ x+"_"+y +"_" + userKey, "");
        }
        editor.putFloat("modulePercentage_" + gas.getSubjectkey() + "_"+x+"_" + userKey, 0);
        // Changes are committed once per module, after its chapters and module percentage are
        // reset.
        editor.commit();
       }

       // The mode is set to "reset" before the sync call, so the sync reports a reset rather than
       // an update.
       gas.setUpdateOrReset("reset");
       UpdatedSynkString updatedSynkString_ob = new UpdatedSynkString(mContext);
       updatedSynkString_ob.UpdatedSynkStringCall();

       finish();
       if (gas.isTablet()) {
        startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity"));

       } else {
        startActivity(new Intent("com.vellanex.arabicandroid.goSalesTrainActivity_slab"));

       }

      }
     });
   builder.setNegativeButton("No",
     new DialogInterface.OnClickListener() {
      @Override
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
  * Scales the picture into a square target sized by device (120 pixels for tablets under 9 inches,
  * 55 for larger tablets, 60 for phones) and clips it to a circle. The size is kept in targetWidth
  * and targetHeight.
  */
 public Bitmap getRoundedShape(Bitmap bitmap) {

  Bitmap output = null;

  if (gas.isTablet()) {
   if (gas.getScreenInches() < 9) {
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

  output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

  Canvas canvas = new Canvas(output);

  Paint paint = new Paint();
  Rect rect = new Rect(0, 0, targetWidth, targetHeight);
  RectF rectF = new RectF(rect);

  paint.setAntiAlias(true);
  canvas.drawARGB(0, 0, 0, 0);
  paint.setColor(0xff424242);
  // A corner radius of 150 is larger than half of any target size here, so the rounded square
  // drawn is a full circle that serves as the mask.
  canvas.drawRoundRect(rectF, 150f, 150f, paint);

  // SRC_IN keeps the scaled picture only inside that circle; the 0xff424242 color affects only the
  // mask's coverage, not the final colors.
  paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
  final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
  final Rect dst = new Rect(0, 0, targetWidth, targetHeight);
  canvas.drawBitmap(bitmap, src, dst, paint);

  return output;
 }

 /**
  * Overwritten by each getRoundedShape call before use.
  */
 int targetWidth;
 int targetHeight;


 /**
  * Lays out one tile per entry of Global.listparseobj in horizontal rows inside
  * module_grid_left_child. There are 3 columns on tablets under 8 inches, 4 on larger tablets and
  * 2 on phones. Each tile's view id is its 0-based index, which goToTaskLevel receives on click.
  */
 public void makeGridViewOuter() {

  int noOfGridColoum = 0;
  int noOfLinearLayout = 0;

  if (gas.isTablet()) {
   if (gas.getScreenInches() < 8) {
    noOfGridColoum = 3;
   } else {
    noOfGridColoum = 4;
   }

  } else {
   noOfGridColoum = 2;
  }

  try {
   // Old rows are cleared first, and an exception while clearing is ignored so the rows are still
   // built.
   module_grid_left_child.removeAllViews();
  } catch (Exception e) {

  }

  int trueCount=Global.listparseobj.size();

  int falseCount = 0;

  Log.e("", "makeGridViewOuter trueCount " + trueCount + " falseCount " + falseCount+" "+noOfGridColoum);

  // Fewer entries than columns go into one row; with zero entries an empty row is still added.
  if (trueCount < noOfGridColoum) {

   // fewer items than one row
   LinearLayout linearLayout = new LinearLayout(mContext);
   linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   linearLayout.setOrientation(LinearLayout.HORIZONTAL);
   linearLayout.setPadding(0, 20, 0, 0);
   for (int j = 0; j < trueCount; j++) {

    View child;

    if (gas.isTablet()) {
     child = getLayoutInflater().inflate(R.layout.outer_grid_inflate, null);
    } else {
     child = getLayoutInflater().inflate(R.layout.outer_grid_inflate_slab, null);
    }

    // The id is the entry index, and the click handler reads it back from the view to know which
    // level was tapped.
    child.setId(j);
    child.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
      goToTaskLevel(v.getId());
     }
    });
    if (!gas.isTablet()) {
     child.setPadding(0, 0, 50, 0);
    }
    ImageView outer_grid_inflater_imageView = (ImageView) child
      .findViewById(R.id.outer_grid_inflater_imageView);

    TextView outer_grid_inflater_textView = (TextView) child
      .findViewById(R.id.outer_grid_inflater_textView);
    outer_grid_inflater_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

    // green tick shown when the level is done
    green_tick_image = (ImageView) child.findViewById(R.id.green_tick_image);
    ProgressBar progress = (ProgressBar) child.findViewById(R.id.progress);
    setImageAndText(outer_grid_inflater_imageView,
      outer_grid_inflater_textView, linearLayout, child, j,
      progress);

   }


   module_grid_left_child.addView(linearLayout);

  }
  else if (trueCount % noOfGridColoum == 0) {

   // Here the entries fill whole rows: 8 entries in 4 columns make 8/4 = 2 rows.
   noOfLinearLayout = trueCount;

   noOfLinearLayout = noOfLinearLayout / noOfGridColoum;
   Log.e("", "makeGridViewOuter if for 4 : " + noOfLinearLayout);

   int t = 0;

   for (int i = 0; i < noOfLinearLayout; i++) { //create the linear layout
    final LinearLayout linearLayout = new LinearLayout(mContext);
    linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.setPadding(0, 20, 0, 0);

    // t counts across rows, so ids run 0..7 in the 8-entry example rather than restarting in each
    // row.
    for (int j = 0; j < noOfGridColoum; j++, t++) {

     View child;
     if (gas.isTablet()) {
      child = getLayoutInflater().inflate(R.layout.outer_grid_inflate, null);
     } else {
      child = getLayoutInflater().inflate(R.layout.outer_grid_inflate_slab, null);
     }

     child.setId(t);
     child.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v
      ) {
       goToTaskLevel(v.getId());
      }
     });

     if (!gas.isTablet()) {
      // On phones the left tile gets right padding and the right tile left padding, which pushes
      // the two columns apart.
      if (j == 1) {
       child.setPadding(50, 0, 0, 0);
      } else if (j == 0) {
       child.setPadding(0, 0, 50, 0);
      }
     }

     ImageView outer_grid_inflater_imageView = (ImageView) child.findViewById(R.id.outer_grid_inflater_imageView);
     TextView outer_grid_inflater_textView = (TextView) child.findViewById(R.id.outer_grid_inflater_textView);
     outer_grid_inflater_textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
     green_tick_image = (ImageView) child.findViewById(R.id.green_tick_image);

     ProgressBar progress;

      progress = (ProgressBar) child.findViewById(R.id.progress);
      progress.setVisibility(View.VISIBLE);



     setImageAndText(
       outer_grid_inflater_imageView,
       outer_grid_inflater_textView,
       linearLayout,
       child,t,progress
     );

    }

    module_grid_left_child.addView(linearLayout);
    System.gc();
   }

   System.gc();
  } else {

   // full rows first, then one row with the remaining items
   short mod = (short) (trueCount % noOfGridColoum);
   short div = (short) (trueCount / noOfGridColoum);
   int t = 0;
   Log.e("", "makeGridViewOuter if for 4 else: " + div);

   // Full rows come first. For 7 entries in 3 columns, div is 2 and mod is 1, giving rows with ids
   // 0-2 and 3-5, then one last row with id 6.
   for (int i = 0; i < div; i++) {

    LinearLayout linearLayout = new LinearLayout(mContext);
    linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.setPadding(0, 20, 0, 0);

    for (int j = 0; j < noOfGridColoum; j++, t++) {

     View child;
     if (gas.isTablet()) {
      child = getLayoutInflater().inflate(R.layout.outer_grid_inflate, null);
     } else {
      child = getLayoutInflater().inflate(R.layout.outer_grid_inflate_slab, null);
     }

     child.setId(t);
     child.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       goToTaskLevel(v.getId());
      }
     });

     if (!gas.isTablet()) {
      if (j == 1) {
       child.setPadding(50, 0, 0, 0);
      } else if (j == 0) {
       child.setPadding(0, 0, 50, 0);
      }
     }

     ImageView outer_grid_inflater_imageView = (ImageView) child.findViewById(R.id.outer_grid_inflater_imageView);
     TextView outer_grid_inflater_textView = (TextView) child.findViewById(R.id.outer_grid_inflater_textView);
     outer_grid_inflater_textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
     green_tick_image = (ImageView) child.findViewById(R.id.green_tick_image);

     ProgressBar progress;

      progress = (ProgressBar) child.findViewById(R.id.progress);


     setImageAndText(
       outer_grid_inflater_imageView,
       outer_grid_inflater_textView,
       linearLayout,
       child,t,progress
     );

    }

    module_grid_left_child.addView(linearLayout);
    System.gc();

   }


   LinearLayout linearLayout = new LinearLayout(mContext);
   linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   linearLayout.setOrientation(LinearLayout.HORIZONTAL);
   linearLayout.setPadding(0, 20, 0, 0);


   // t carries on from the full rows, so the remaining tiles get the next ids.
   for (int j = 0; j < mod; j++, t++) {


    View child;
    if (gas.isTablet()) {
     child = getLayoutInflater().inflate(R.layout.outer_grid_inflate, null);
    } else {
     child = getLayoutInflater().inflate(R.layout.outer_grid_inflate_slab, null);
    }

    child.setId(t);
    child.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
      goToTaskLevel(v.getId());
     }
    });

    if (!gas.isTablet()) {
     child.setPadding(0, 0, 50, 0);
    }
    ImageView outer_grid_inflater_imageView = (ImageView) child.findViewById(R.id.outer_grid_inflater_imageView);
    TextView outer_grid_inflater_textView = (TextView) child.findViewById(R.id.outer_grid_inflater_textView);
    outer_grid_inflater_textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

    // green tick shown when the level is done
    green_tick_image = (ImageView) child.findViewById(R.id.green_tick_image);
    ProgressBar progress;

      progress = (ProgressBar) child.findViewById(R.id.progress);



    setImageAndText(
      outer_grid_inflater_imageView,
      outer_grid_inflater_textView,
      linearLayout,
      child,
      t,
      progress);

   }

   module_grid_left_child.addView(linearLayout);
  }
 }


 /**
  * Requires network. Saves the tapped level for the next screen, then either opens the
  * congratulation screen for the final entry or the level screen for any other.
  */
 public void goToTaskLevel(int position
 ) {

  NetworkStatus ns = new NetworkStatus();
  ns.getConnectivityStatusString(this);

  // When offline, only a toast is shown and no navigation or stored id changes.
  if ((gas.getNetworkStatus()).equalsIgnoreCase("Not connected to Internet")) {
   Toast toast = Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG);
   toast.show();
  } else {
   // The id is stored as position + 1, making it 1-based for the screens that read it. onCreate
   // subtracts 1 again to index the chapter list.
   gas.setClickSubInnerCircleTagId(position + 1);

   // the last entry leads to the congratulation screen once the module is complete
   if (position == gas.getLengthOfTextArrayforOuterHalfCircle()) {
    Log.e("", "if");
    // The module percentage is rounded before the check, so 99.5 rounds to 100 and passes while
    // 99.4 rounds to 99 and shows the toast.
    if (Math.round(sharedPreferences.getFloat("modulePercentage_" + gas.getSubjectkey() + "_" + (gas.getTagIdModule() + 1) + "_" + userKey, 0)) >= 100) {

     if (gas.isTablet()) {
      startActivity(new Intent("com.vellanex.arabicandroid.congratulation"));
     } else {
      startActivity(new Intent("com.vellanex.arabicandroid.congratulation_slab"));
     }
     activity.finish();
    } else {
     Toast.makeText(getBaseContext(), "Please complete all the levels", Toast.LENGTH_LONG).show();
    }

   } else {

    // Any position other than the final entry opens the outer level screen for the device type and
    // closes this one.
    if (gas.isTablet()) {
     startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivity"));
    } else {
     startActivity(new Intent("com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
    }

    activity.finish();
   }

  }
 }



 /**
  * Fills one tile: it loads the entry's image from the server into the icon, marks done levels,
  * hides the label, and appends the tile to its row. It uses the green_tick_image field, which the
  * caller must set from this same tile just before calling.
  */
 public void setImageAndText(ImageView cloicon,
         TextView cloname,
         LinearLayout toppart,View clone,
         final int j,ProgressBar progress) {

  try {

   System.gc();
   System.gc();

   // The image file name is the entry's side image plus ".png".
   String image_name = Global.listparseobj.get(j).getSideimage()+".png";

   System.gc();
   System.gc();

   Log.i("", "imageName " + image_name);

   // Done flags are keyed by subject, 1-based module and 1-based level (j + 1) and user key, and
   // default to not done.
   if ( sharedPreferences.getBoolean("SubmoduleDoneOrNot_" + gas.getSubjectkey() + "_" + (gas.getTagIdModule() + 1) + "_" + (j + 1) + "_" + userKey, false)) {
    green_tick_image.setVisibility(View.VISIBLE);
    GlobalApplicationClass ga = GlobalApplicationClass.getInstance();
    // The URL is built from the first server link's image host, and "yes" or "no" tells setImage
    // whether the level is done.
    ga.setImage("http://" + Global.serverlink.get(0).getImage() + "/" + image_name, cloicon , "grid",progress,"yes",image_name);
   } else {
    GlobalApplicationClass ga = GlobalApplicationClass.getInstance();
    ga.setImage("http://" + Global.serverlink.get(0).getImage() + "/" + image_name, cloicon , "grid",progress,"no",image_name);
   }


   System.gc();
   System.gc();

   cloname.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
   // The label is given the font but then hidden, so tiles show only their image.
   cloname.setVisibility(View.GONE);

   LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
   // Adding the tile last means an exception anywhere earlier leaves the tile out of its row.
   toppart.addView(clone, params);


  } catch (Exception e) {
   // Any failure is ignored and the grid build carries on with the next tile.
   System.gc();
   System.gc();
  }
 }

 /**
  * Loads the search data into Global.GlobalSearchList through GlobalSearchData; the search views
  * read from that list.
  */
 public void searchList() {
  GlobalSearchData globalSearchData = new GlobalSearchData(mContext);
  globalSearchData.getDataForGlobalSearch();
  Log.e("" ,"Global.GlobalSearchList.size()... " + Global.GlobalSearchList.size());

 }


}
