/*
 * Runs one screen of phrase flashcards: each card shows a phrase, its translation and an optional
 * pronunciation, and plays its audio fetched from a server. Cards come from the shared list
 * Global.topiclist, entry 0, which is refilled by parsing a per-subject XML file on external
 * storage; tablets always reparse, phones only after a search. The index field count selects the
 * card; setImageView renders it and starts playback through soundAsy, while next, previous, the
 * tablet list and the tablet sub-chapter dropdown move count and hide the buttons at either end.
 * Start and end times, done flags and progress live in SecurePreferences under keys ending in the
 * user key, so onCreate must read the user key before writing any of them. init binds the side
 * drawer menu (reset, sign in or out, tracking, feedback, rating and info dialogs) after the
 * layouts are set.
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
import android.graphics.Color;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * Most of the state this screen reads lives outside it: the card list and module tree are static
 * fields of Global, and the current module, sub-chapter and inner-circle ids come from the
 * application object held in gas.
 */
public class PharseVocab extends Activity {
    /**
     * Encrypted preference store named "sharedPreferences_" plus the package name; init opens it
     * again under the same name and takes a new editor, so later writes go through that second
     * instance.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Every put in this class is followed by commit, so each write is flushed before the code
     * moves on, for example before finish or before another activity starts.
     */
    SharedPreferences.Editor editor;
    /**
     * Both time strings use the pattern "yyyy-MM-dd HH:mm:ss"; the start time is stored once in
     * onCreate and the end time each time the user leaves through home, tracking, sign out or
     * back.
     */
    String EndDateTime;
    String StartDateTime;
    /**
     * Holds whichever dialog the drawer opened last (rating, about, disclaimer or help);
     * maybelistener dismisses the dialog this field points to.
     */
    private Dialog dlg;
    private TextView aboutText;
    private LinearLayout aboutus;
    private TextView aboutusText;
    private TextView disclaimerText;
    private ImageButton aboutusImage;
    private ImageButton disclaimerImage;
    private LinearLayout disclaimer;
    ImageView track;

    private TextView youtubeText;
    private TextView resetText;
    private TextView shareText;
    private TextView emailText;
    private TextView rateitText;
    private TextView facebookText;
    private TextView emailtofriendText;
    ImageButton star1;
    ImageButton star2;
    ImageButton star3;
    ImageButton star4;
    ImageButton star5;
    ImageButton mayblater;
    private TextView howtouseText;
    private TextView helpText;
    RelativeLayout reset;
    private LinearLayout fb;
    private LinearLayout youtube;
    private LinearLayout email;
    private LinearLayout rating;
    private LinearLayout htuse;
    private LinearLayout Emailtofri;

    private LinearLayout ll1;
    private TextView morefromwagmobText;

    /**
     * Rebuilt by filllistview every time the card list changes, so it never outlives the cards it
     * was made from.
     */
    public SideListAdapterPhraseVocab listadapter;

    TextView mTxvSeekBarValue;
    TextView text1, text2, text3, totalcountinfo;
    ImageView sound, drop_downImage;
    ImageView flashimage;
    LinearLayout rate;
    LinearLayout rateingline;
    /**
     * count is the zero-based index of the shown card in Global.topiclist.get(0).getOb();
     * percentage and width feed the progress bar drawn in onWindowFocusChanged; targetWidth and
     * targetHeight are the avatar size picked in getRoundedShape.
     */
    int percentage, count, targetWidth, targetHeight, width;

    ImageView home;

    private ImageButton resetImage;
    private ImageButton emailtofriendImage;
    private ImageButton rateitImage;
    private ImageButton facebookImage;
    private ImageButton helpImage;
    private ImageButton howtouseImage;
    private LinearLayout trackImage;
    private LinearLayout signinImage;
    private LinearLayout signoutImage;

    ImageView next, signout;
    ImageView previous;
    ImageView tracking_module, setting_imageView, user_setting, user_imageView,
            setting_imageView_tutorial, next_imageView_tutorial,
            home_imageView_tutorial;
    TextView user_text, headerTextTutorial, drop_downtext;

    private LinearLayout bigImageCirclell_module;
    // web view url
    private String url;
    /**
     * One bean per card, holding only the phrase text, built in the same order as the card list so
     * a row position equals a card index.
     */
    public ArrayList<MyBeanLanguage> listviewobject;

    ListView list;
    public GlobalApplicationClass gas;
    /**
     * The one player for this screen; soundAsy releases the old one and creates a new one for each
     * play, the touch listener stops it, and onDestroy releases it.
     */
    MediaPlayer player;

    private Activity mActivity;
    Context mContext;
    /**
     * File name of the current card's audio, set before each play and appended to the sound server
     * host inside soundAsy.
     */
    String mSound;

    /**
     * Rows of the sub-chapter dropdown, each map holding a subtitle under the key "text"; rebuilt
     * on every opening of the dropdown.
     */
    private List<Map<String, Object>> mListData1;
    String input;

    /**
     * Side drawer whose right-hand content is the menu layout set in onCreate; init attaches
     * listeners to the views inside that menu.
     */
    SimpleSideDrawer slide_me;

    private ImageButton emailImage;
    private LinearLayout parent;
    private LinearLayout parent_parent;
    private LinearLayout mylay;

    private Map<String, Object> listMap;
    /**
     * Value of "user_key" read in onCreate, defaulting to an empty string; it is the last part of
     * almost every preference key this screen writes.
     */
    private String userKey;
    /**
     * Scratch holder for the current sub-chapter subtitle before it is shortened and shown in the
     * header.
     */
    private String str;
    private LinearLayout helpandsupport;
    private TextView relateappsText;


    List<HashMap<String, String>> mListData = new ArrayList<HashMap<String, String>>();

    /**
     * Shared by the avatar image and its circle background so either one opens or closes the right
     * drawer.
     */
    View.OnClickListener userimagelistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            slide_me.toggleRightDrawer();
        }
    };

    // item on click listener
    AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                long arg3) {

            // TODO check the Internet conection
            NetworkStatus ns = new NetworkStatus();
            // The connectivity check runs first and its result is then read back as a string from
            // the application object; any status other than "Not connected to Internet" (compared
            // ignoring case) lets the card change, since card audio is streamed.
            ns.getConnectivityStatusString(PharseVocab.this.mContext);
            if (!gas.getNetworkStatus().equalsIgnoreCase(
                    "Not connected to Internet")) {
                try {
                    // Rows were built one per card in card order, so the tapped position is used
                    // directly as the new card index.
                    count = position;

                    setImageView(count);
                    // Unlike next and previous, a tap can jump anywhere, so both buttons are
                    // recomputed: previous hidden on the first card, next hidden on the last.
                    if (count == 0) {
                        previous.setVisibility(View.INVISIBLE);
                    } else {
                        previous.setVisibility(View.VISIBLE);
                    }
                    if (count == Global.topiclist.get(0).getOb().size() - 1) {
                        next.setVisibility(View.INVISIBLE);
                    } else {
                        next.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {

                }
            } else {
                // TODO if there is no Internet connection
                Toast.makeText(PharseVocab.this.mContext,
                        getString(R.string.network_error), Toast.LENGTH_LONG)
                        .show();
            }
        }
    };

    // sound on touch listener
    View.OnTouchListener soundlistener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Playback is stopped on every touch event, press and move included; an
            // IllegalStateException from a player that was released or never prepared is ignored.
            if (player != null) { try { player.stop(); } catch (IllegalStateException e) { } }
            // The sound is taken again from the current card so a tap replays whatever card is on
            // screen now.
            mSound = Global.topiclist.get(0).getOb().get(count).getSound1();
            // Only the release starts playback, so one tap gives one play even though DOWN and UP
            // both arrive here.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                playmediaactual();
            }

            // Returning true consumes the whole gesture, so the view gets no click events of its
            // own.
            return true;
        }
    };

    // next button on click listener
    View.OnClickListener NextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {

                // TODO check the Internet conection
                NetworkStatus ns = new NetworkStatus();
                ns.getConnectivityStatusString(mContext);
                if (!gas.getNetworkStatus().equalsIgnoreCase(
                        "Not connected to Internet")) {
                    // No upper bound is checked here; next is hidden while the last card is shown,
                    // which keeps count inside the list.
                    count++;

                    setImageView(count);
                    // Having moved forward, there is now at least one card behind, so previous is
                    // shown at once.
                    previous.setVisibility(View.VISIBLE);
                    if (count == Global.topiclist.get(0).getOb().size() - 1) {
                        next.setVisibility(View.INVISIBLE);
                    }
                    // Scrolls the card list so the new card's row sits 1 pixel below the top,
                    // animated over 500 ms; the list field is bound only by filllistview, which
                    // runs on tablets.
                    list.smoothScrollToPositionFromTop(count, 1, 500);
                } else {
                    // TODO if there is no internet connection
                    Toast.makeText(mContext,
                            getString(R.string.network_error),
                            Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {

            }

        }
    };

    // previous button on click listener
    View.OnClickListener PreviousClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {

                // TODO check the Internet conection
                NetworkStatus ns = new NetworkStatus();
                ns.getConnectivityStatusString(mContext);
                if (!gas.getNetworkStatus().equalsIgnoreCase(
                        "Not connected to Internet")) {
                    // Mirror of the next button: previous is hidden on the first card, so count
                    // does not go below zero.
                    count--;

                    setImageView(count);
                    next.setVisibility(View.VISIBLE);
                    if (count == 0) {
                        previous.setVisibility(View.INVISIBLE);
                    }
                    list.smoothScrollToPositionFromTop(count, 1, 500);
                } else {
                    // TODO if there is no internet connection
                    Toast.makeText(mContext,
                            getString(R.string.network_error),
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }

        }
    };

    // sub list showing dialog on click listener
    View.OnClickListener SubListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds a fresh dropdown each time: a borderless dialog with a transparent
            // background, closed by a tap outside it.
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View customList = layoutInflater.inflate(R.layout.customlist, null);
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
            dialog.setContentView(customList);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams WMLP1 = dialog.getWindow().getAttributes();
            WMLP1.x = 200; // x position
            WMLP1.y = 120; // y position
            // With TOP and LEFT gravity the x and y values above are offsets from the top-left
            // corner of the screen, which pins the dropdown near the header.
            WMLP1.gravity = Gravity.TOP | Gravity.LEFT;
            dialog.getWindow().setAttributes(WMLP1);
            dialog.show();
            ListView listsubcategory = (ListView) customList
                    .findViewById(R.id.listsubcategory);

            // One row per chapter of the current module, taken in order, so row position p matches
            // chapter index p.
            mListData1 = new ArrayList<Map<String, Object>>();
            for (int j = 0; j < Global.winobj.appobj.get(gas.getTagIdModule())
                    .getChepterlist().size(); j++) {
                listMap = new HashMap<String, Object>();
                listMap.put(
                        "text",
                        Global.winobj.appobj.get(gas.getTagIdModule())
                                .getChepterlist().get(j).getSubtitle());
                mListData1.add(listMap);
            }
            // Maps each row's "text" value into the view with id text1 in the row layout.
            String[] from1 = {"text",};
            int[] to1 = {R.id.text1,};
            final SimpleAdapter adapter = new SimpleAdapter(mContext, mListData1, R.layout.sublistrow,
                    from1, to1) {
                public void setViewText(TextView v, String text) {
                    super.setViewText(v, text);
                }
            };
            listsubcategory.setAdapter(adapter);
            listsubcategory.setClickable(true);
            listsubcategory.setTextFilterEnabled(true);
            listsubcategory
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // TODO check the Internet conection
                            NetworkStatus ns = new NetworkStatus();
                            ns.getConnectivityStatusString(mContext);
                            if (!gas.getNetworkStatus().equalsIgnoreCase(
                                    "Not connected to Internet")) {
                                // Sub-chapter ids are stored one-based while the chapter list is
                                // zero-based: tapping the third row gives position 2, stores 3,
                                // and every lookup below reads chapter 3 - 1 = 2.
                                gas.setClickSubInnerCircleTagId(position + 1);// set
                                // value
                                // in
                                // global
                                // page
                                // on
                                // click
                                // of
                                // sub
                                // menu
                                // list
                                if (gas.isTablet()) {
                                    // Same path as onCreate: external storage, then the package
                                    // name with every '@' and '.' removed (a package "a.b.c"
                                    // becomes "abc"), then the subject key, then the category name
                                    // plus ".xml".
                                    String filename = Environment
                                            .getExternalStorageDirectory()
                                            + File.separator
                                            + mContext.getPackageName()
                                            .replaceAll("[@.]*", "")
                                            + "/"
                                            + gas.getSubjectkey()
                                            + "/"
                                            + Global.categoryname + ".xml";

                                    ParseLangauageXml parseobj = new ParseLangauageXml(mContext);
                                    // The shared list is emptied before the parse, and the rest of
                                    // the screen reads entry 0 of it as the current set of cards.
                                    Global.topiclist.clear();
                                    parseobj.parseVisual_vocab_PhraseXml(filename);
                                }
                                // The header shows the full new subtitle here; the 20-character
                                // cut applied in onCreate is not repeated.
                                str = Global.winobj.appobj
                                        .get(gas.getTagIdModule())
                                        .getChepterlist()
                                        .get(gas.getClickSubInnerCircleTagId() - 1)
                                        .getSubtitle();
                                headerTextTutorial.setText(str);
                                // A new sub-chapter starts at its first card, so previous is
                                // hidden and next is decided below from the new card count.
                                count = 0;
                                previous.setVisibility(View.INVISIBLE);

                                drop_downtext
                                        .setText(Global.winobj.appobj
                                                .get(gas.getTagIdModule())
                                                .getChepterlist()
                                                .get(gas.getClickSubInnerCircleTagId() - 1)
                                                .getSubtitle());
                                // The list is refilled from the newly parsed cards before the
                                // first card is shown, so rows and the card index line up again.
                                filllistview();
                                setImageView(count);
                                if (count == Global.topiclist.get(0).getOb().size() - 1) {
                                    next.setVisibility(View.INVISIBLE);
                                } else {
                                    next.setVisibility(View.VISIBLE);
                                }
                                dialog.dismiss();

                                // Opening a sub-chapter marks it done. With subject "S", module
                                // tag 0, sub id 3, inner-circle id 2 and user "u", the submodule
                                // key is InnerCircleFlashcardDoneOrNot_S_1_3_2_u and the other key
                                // is InnerCircleFlashcardDoneOrNot_S_3_2_u; onCreate writes the
                                // same key for the sub-chapter first opened.
                                if (gas.isSubmoduleyesornot()) {
                                    editor.putBoolean(
                                            "InnerCircleFlashcardDoneOrNot_"
                                                    + gas.getSubjectkey() + "_"
                                                    + (gas.getTagIdModule() + 1)
                                                    + "_"
                                                    + gas.getClickSubInnerCircleTagId()
                                                    + "_"
                                                    + gas.getClickInnerCircleTagId() + "_"
                                                    + userKey, true);
                                    editor.commit();
                                } else {
                                    editor.putBoolean(
                                            "InnerCircleFlashcardDoneOrNot_"
                                                    + gas.getSubjectkey()
                                                    + "_"
                                                    + gas.getClickSubInnerCircleTagId()
                                                    + "_"
                                                    + gas.getClickInnerCircleTagId() + "_"
                                                    + userKey, true);
                                    editor.commit();
                                }
                            } else {
                                // Without a connection the dropdown closes and the current
                                // sub-chapter stays as it was.
                                dialog.dismiss();
                                // TODO if there is no internet connection
                                Toast.makeText(mContext,
                                        getString(R.string.network_error),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    });
            dialog.show();
        }
    };

    /**
     * Called when the window gains or loses focus, after layout, so parent has a measured width;
     * the progress bar is recomputed each time from the stored percentage.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        Log.e("", "in onWindowFocusChanged ");
        Log.i("Global.tab Height..: "
                + sharedPreferences.getInt(
                "totalmodulepercentagewithalltask_" + userKey, 0)
                + " " + parent.getMeasuredHeight(), "Global.tab Width..: "
                + parent.getMeasuredWidth() + " " + parent.getWidth());

        // Width of the bar's container, used as 100 percent of the bar.
        width = parent.getWidth();
        // Read under the key with subject and user, defaulting to 0, so a user with no stored
        // progress sees 0% and a zero-width bar.
        percentage = sharedPreferences.getInt("totalmodulepercentagewithalltask_"
                + gas.getSubjectkey() + "_" + userKey, 0);

        mTxvSeekBarValue.setText(percentage + "%");

        if (gas.isTablet()) {

            // Tablets use the width less 5 pixels, with integer maths: width 600 at 25% gives (595
            // * 25) / 100 = 148 pixels.
            mylay.setLayoutParams(new LinearLayout.LayoutParams(
                    ((width - 5) * percentage / 100),
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {

            // Phones use the whole width: 600 pixels at 25% gives 150 pixels.
            mylay.setLayoutParams(new LinearLayout.LayoutParams((width * percentage)
                    / 100, LinearLayout.LayoutParams.WRAP_CONTENT));

        }
        mylay.invalidate();

        if (gas.isTablet()) {
            if (percentage < 4) {
                parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // On phones a value under 15% lets the outer layout wrap its content so the percent
            // label still fits; at 15% or more it is as wide as the bar, for example 300 pixels
            // for 50% of 600.
            if (percentage < 15) {
                parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
                        (width * percentage) / 100,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        parent_parent.invalidate();
    }

    /**
     * Order matters here: the layout and drawer content are set before any view lookup, the
     * preference store and user key before any key is built, the card list filled before the first
     * setImageView, and init runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gas = (GlobalApplicationClass) getApplicationContext();

        slide_me = new SimpleSideDrawer(this);
        // Tablets under 8 inches get the small-tablet layout and larger ones the regular layout,
        // both with the tablet menu; phones get the slab layout and slab menu.
        if (gas.isTablet()) {

            if (gas.getScreenInches() < 8) {
                setContentView(R.layout.activity_pharsevocab_flash_small_tab);
            } else {
                setContentView(R.layout.activity_pharsevocab_flash);
            }


            slide_me.setRightBehindContentView(R.layout.left_menu);

        } else {
            setContentView(R.layout.activity_pharsevocab_flash_slab);

            slide_me.setRightBehindContentView(R.layout.left_menu_slab);
        }

        mContext = this;
        mActivity = this;

        // TODO for get flash info
        count = 0;

        // Must exist before the user key is read and before the start time and done flag are
        // written below.
        sharedPreferences = new SecurePreferences(this, "sharedPreferences_"
                + getPackageName());
        editor = sharedPreferences.edit();

        // TODO below code is for assign the header name
        headerTextTutorial = (TextView) findViewById(R.id.headerTextTutorial);
        headerTextTutorial.setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/forumregular.ttf"));

        // The header names the current sub-chapter; its id is one-based, hence the minus one.
        str = Global.winobj.appobj.get(gas.getTagIdModule())
                .getChepterlist().get(gas.getClickSubInnerCircleTagId() - 1)
                .getSubtitle();
        if (gas.isTablet()) {
            // On tablets under 9 inches a long subtitle is cut: 25 characters become the first 20
            // plus "...", 23 in all; 20 characters or fewer are shown as is.
            if (gas.getScreenInches() < 9) { // for 7 inch
                if (str.length() > 20) {
                    str = str.substring(0, 20);
                    str = str + "...";
                }
                headerTextTutorial.setText(str);
            } else {
                // for 9,10 inch display tab
                headerTextTutorial.setText(str);
            }

        } else {
            // for slab size
            if (str.contains(" ")) {
                // Phones keep only the first word, so "Greetings and Farewells" becomes
                // "Greetings"; a subtitle with no space is kept whole.
                str = str.substring(0, str.indexOf(" "));
            }
            headerTextTutorial.setText(str);
        }

        // TODO below code is fro assign the username.
        user_text = (TextView) findViewById(R.id.user_text);
        user_text.setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/forumregular.ttf"));

        home = (ImageView) findViewById(R.id.home_imageView_tutorial);
        // TODO on click listener of home button
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving through home clears the search flag, so the next opening takes the
                // normal, non-search path.
                Global.searchclick = false;
                gas.setStatemanage(1);
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date today = Calendar.getInstance().getTime();
                EndDateTime = df.format(today);
                // The end time goes under the same key the start time used in onCreate (app id,
                // module tag plus one, inner-circle id, user), so the pair describes one visit.
                editor.putString(
                        "endTime_" + Global.appid + "_"
                                + (gas.getTagIdModule() + 1) + "_"
                                + gas.getClickInnerCircleTagId() + "_"
                                + userKey, EndDateTime);
                editor.commit();
                if (Global.comboornot) {
                    if (gas.isTablet()) {
                        startActivity(new Intent(
                                "com.vellanex.arabicandroid.module"));
                    } else {
                        startActivity(new Intent(
                                "com.vellanex.arabicandroid.module_slab"));
                    }
                } else {
                    if (gas.isTablet()) {
                        startActivity(new Intent(
                                "com.vellanex.arabicandroid.module"));
                    } else {
                        startActivity(new Intent(
                                "com.vellanex.arabicandroid.module_slab"));
                    }
                }

                // finish runs after the next activity is started, so this screen leaves the back
                // stack; the overridden finish also applies the exit animation.
                finish();
            }
        });

        bigImageCirclell_module = (LinearLayout) findViewById(R.id.bigImageCirclell_module);

        // Read here, before the start time below and the done flag further down, because both keys
        // end with it.
        userKey = sharedPreferences.getString("user_key", "");
        user_imageView = (ImageView) findViewById(R.id.user_imageView);

        // Marks the start of this visit; a later exit writes the matching end time.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date today = Calendar.getInstance().getTime();
        StartDateTime = df.format(today);
        editor.putString(
                "startTime_" + Global.appid + "_" + (gas.getTagIdModule() + 1)
                        + "_" + gas.getClickInnerCircleTagId() + "_" + userKey,
                StartDateTime);
        editor.commit();
        setting_imageView = (ImageView) findViewById(R.id.setting_imageView);

        user_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_me.toggleRightDrawer();
            }
        });
        // TODO below code is for assign the image for corresponding
        // username.
        String previouslyEncodedImage = sharedPreferences.getString(
                "image_data_" + userKey, "");
        // The stored name, or "User" when none is stored, is shown title-cased.
        String t = sharedPreferences.getString("user_name_" + userKey, "User");

        t = TitleCase(t);
        user_text.setText(t);

        // A stored avatar is Base64 text; if it decodes to no bitmap the plain circle picture is
        // used, just as when nothing is stored, and in every branch the circle still opens the
        // drawer.
        if (!previouslyEncodedImage.equalsIgnoreCase("")) {
            byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            if (bitmap != null) {
                bigImageCirclell_module
                        .setBackgroundResource(R.drawable.user_circle);
                bigImageCirclell_module.setOnClickListener(userimagelistener);
                // The avatar is drawn through getRoundedShape, which scales it to the size chosen
                // for this device.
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

        // Entering the screen marks the current sub-chapter done with the same key layout as the
        // dropdown uses.
        if (gas.isSubmoduleyesornot()) {
            editor.putBoolean("InnerCircleFlashcardDoneOrNot_"
                            + gas.getSubjectkey() + "_"
                            + (gas.getTagIdModule() + 1) + "_"
                            + gas.getClickSubInnerCircleTagId() + "_"
                            + gas.getClickInnerCircleTagId() + "_" + userKey, true);
            editor.commit();
        } else {
            editor.putBoolean("InnerCircleFlashcardDoneOrNot_"
                            + gas.getSubjectkey() + "_"
                            + gas.getClickSubInnerCircleTagId() + "_"
                            + gas.getClickInnerCircleTagId() + "_" + userKey,
                    true);
            editor.commit();
        }
        gas.setSubtitle("Pharshbook");
        Global.senddata = 1;

        // Outside search, the task id is taken from the task id list at the one-based inner-circle
        // id minus one.
        if (!Global.searchclick) {
            // set value in global flash id.
            gas.setTaskid(gas.getTaskidlist().get(
                    gas.getClickInnerCircleTagId() - 1));
        }
        // Tablets reparse the category file on every entry; phones reparse only after a search and
        // otherwise use the cards already in Global.topiclist.
        if (gas.isTablet()) {
            String filename = Environment.getExternalStorageDirectory()
                    + File.separator
                    + mContext.getPackageName().replaceAll("[@.]*", "") + "/"
                    + gas.getSubjectkey() + "/" + Global.categoryname + ".xml";

            ParseLangauageXml parseobj = new ParseLangauageXml(mContext);
            Global.topiclist.clear();
            parseobj.parseVisual_vocab_PhraseXml(filename);

        } else {
            if (Global.searchclick) {

                String filename = Environment.getExternalStorageDirectory()
                        + File.separator
                        + mContext.getPackageName().replaceAll("[@.]*", "")
                        + "/" + gas.getSubjectkey() + "/" + Global.categoryname
                        + ".xml";
                ParseLangauageXml parseobj = new ParseLangauageXml(mContext);
                Global.topiclist.clear();
                parseobj.parseVisual_vocab_PhraseXml(filename);
            }
        }
        // Progress is recalculated here, before onWindowFocusChanged reads the stored percentage
        // to draw the bar.
        PercentageCalculation pc = new PercentageCalculation(mContext);
        pc.calculation();

        mTxvSeekBarValue = (TextView) findViewById(R.id.txvSeekBarValue);
        parent = (LinearLayout) findViewById(R.id.parent);
        parent_parent = (LinearLayout) findViewById(R.id.parent_parent);
        mylay = (LinearLayout) findViewById(R.id.mylay);
        flashimage = (ImageView) findViewById(R.id.flashImage1);

        text1 = (TextView) findViewById(R.id.text1);
        text1.setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/forumregular.ttf"));

        // Translation and pronunciation use the subject's own font when it has been downloaded;
        // see ttffilename.
        text2 = (TextView) findViewById(R.id.text2);
        text2.setTypeface(ttffilename());

        text3 = (TextView) findViewById(R.id.text3);
        text3.setTypeface(ttffilename());

        sound = (ImageView) findViewById(R.id.speaker);
        // TODO for on touch listener of play button
        sound.setOnTouchListener(soundlistener);

        totalcountinfo = (TextView) findViewById(R.id.totalcountinfo);
        next = (ImageView) findViewById(R.id.next);
        previous = (ImageView) findViewById(R.id.previous);
        // TODO for on click listener on previous and next button
        next.setOnClickListener(NextClickListener);
        previous.setOnClickListener(PreviousClickListener);

        // The sub-chapter dropdown and the card list exist only on tablets; phones move only with
        // next and previous.
        if (gas.isTablet()) {
            drop_downImage = (ImageView) findViewById(R.id.drop_downImage);
            // TODO it is a only for tab and it is for sub list
            drop_downImage.setVisibility(View.VISIBLE);
            drop_downImage.setOnClickListener(SubListClickListener);

            drop_downtext = (TextView) findViewById(R.id.drop_downtext);

            drop_downtext.setText(Global.winobj.appobj
                    .get(gas.getTagIdModule()).getChepterlist()
                    .get(gas.getClickSubInnerCircleTagId() - 1).getSubtitle());
            // TODO its fro the print the master list
            filllistview();
        } else {

            // A phone opened from search starts at the first card; otherwise it starts at the card
            // index stored in Global.clickid.
            count = Global.searchclick ? 0 : Global.clickid;
        }

        // Shows the first card and starts its audio, then sets the buttons: next hidden when this
        // is the last card, and previous shown only when the start index is past zero.
        setImageView(count);
        if (count == (Global.topiclist.get(0).getOb().size() - 1)) {
            next.setVisibility(View.INVISIBLE);
        }
        if (count > 0) {
            previous.setVisibility(View.VISIBLE);
        }

        // Binds the drawer menu last, after both layouts are in place and the preference store is
        // open.
        init();
    }

    @Override
    public void finish() {
        // Every finish in this class goes through here, so each exit uses the same pair of
        // transition animations.
        super.finish();
        // custom animation for finish activity
        overridePendingTransition(R.anim.animation, R.anim.animation2);
    }

    // TODO its fro select the font from assets folder or sd card
    Typeface ttffilename() {
        // Looks for destfontsupport.ttf in the subject folder, built the same way as the XML path;
        // if that file does not exist the bundled font is used.
        String filename = Environment.getExternalStorageDirectory()
                + File.separator
                + mContext.getPackageName().replaceAll("[@.]*", "") + "/"
                + gas.getSubjectkey() + "/destfontsupport.ttf";
        Typeface tf;
        if (new File(filename).exists()) {
            tf = Typeface.createFromFile(filename);
        } else {
            tf = Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf");

        }

        return tf;
    }

    // TODO all sliding menu list item of binding listener and their visibility
    void init() {
        // Re-opens the same preference store and takes a new editor; every listener bound below
        // writes through these.
        sharedPreferences = new SecurePreferences(this, "sharedPreferences_"
                + getPackageName());
        editor = sharedPreferences.edit();

        rate = (LinearLayout) findViewById(R.id.rate);
        rateingline = (LinearLayout) findViewById(R.id.ratingline);
        // The rating row and its divider are removed unless the market setting is "google",
        // compared ignoring case.
        if (!Global.market.equalsIgnoreCase("google")) {
            rate.setVisibility(View.GONE);
            rateingline.setVisibility(View.GONE);
        }

        resetImage = (ImageButton) findViewById(R.id.resetImage);
        // Guests get no reset listener on the icon; the whole reset row is dimmed below for them.
        if (!sharedPreferences.getBoolean("GuestLogin", false)) {
            resetImage.setOnClickListener(resetlistener);
        }

        trackImage = (LinearLayout) findViewById(R.id.trackImage);
        trackImage.setOnClickListener(tracklistener);

        signinImage = (LinearLayout) findViewById(R.id.signinImage);
        signinImage.setOnClickListener(siginlistener);

        signoutImage = (LinearLayout) findViewById(R.id.signoutImage);
        signoutImage.setOnClickListener(signoutlistener);

        // Guests see sign in and non-guests see sign out, never both.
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
            // A zero-length animation from 0.3 to 0.3 alpha, kept after it ends, leaves the reset
            // row dimmed; with no listener attached, tapping it does nothing.
            AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true); // Tell it to persist after the animation
            // ends
            // And then on your layout
            reset.startAnimation(alpha);
        } else {
            reset.setOnClickListener(resetlistener);
        }
        // Each whole menu row shares the listener of its icon, so a tap on either does the same
        // thing.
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

    // YOU TUBE LINK
    View.OnClickListener youtubelistner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Asks the VM to collect garbage before another app is opened; like every System.gc
            // call here, it is only a hint.
            System.gc();
            Log.i("call inside", "listnere");
            // Opens a link string resource in any app that can view it; resolveActivity returning
            // null means no app can, and a toast is shown instead of starting anything.
            String url = (String) getText(R.string.YOUTUBE_LINK);
            Intent i1 = new Intent(android.content.Intent.ACTION_VIEW);
            i1.setData(Uri.parse(url));
            if (i1.resolveActivity(getPackageManager()) != null) {
                startActivity(i1);
            } else {
                Toast.makeText(mContext, R.string.app_not_available,
                        Toast.LENGTH_LONG).show();
            }
        }

    };

    // TODO reset button dialog
    View.OnClickListener resetlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShowDialogForReset();
        }
    };

    // TODO fb like button listener
    View.OnClickListener fblistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            System.gc();
            Log.i("------", ">brightway");
            NetworkStatus ns = new NetworkStatus();
            // Unlike the card listeners, the drawer listeners check connectivity with the base
            // context.
            ns.getConnectivityStatusString(getBaseContext());
            if (!gas.getNetworkStatus().equalsIgnoreCase(
                    "Not connected to Internet")) {
                String url = (String) getText(R.string.FACEBOOK_LINK);
                Intent i1 = new Intent(android.content.Intent.ACTION_VIEW);
                i1.setData(Uri.parse(url));
                if (i1.resolveActivity(getPackageManager()) != null) {
                    startActivity(i1);
                } else {
                    Toast.makeText(mContext, R.string.app_not_available,
                            Toast.LENGTH_LONG).show();
                }
            } else {
                // TODO if there is no internet connection
                Toast.makeText(getBaseContext(),
                        getString(R.string.network_error), Toast.LENGTH_LONG)
                        .show();
            }
        }
    };

    // TODO email button listener

    View.OnClickListener emaillistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            System.gc();
            NetworkStatus ns = new NetworkStatus();
            ns.getConnectivityStatusString(getBaseContext());
            if (!gas.getNetworkStatus().equalsIgnoreCase(
                    "Not connected to Internet")) {
                String appName = (String) getText(R.string.app_name);
                String subject = "Feedback for " + appName + " application";
                String emailAddress = (String) getText(R.string.emailaddress);
                // Version code and name come from this app's own package info, read with no extra
                // flags.
                PackageInfo pinfo = null;
                try {
                    pinfo = getPackageManager().getPackageInfo(getPackageName(),
                            0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                int versionCode = pinfo.versionCode;
                String versionName = pinfo.versionName;
                // The body lists app name, version code, version name, code base version, phone
                // model, manufacturer in capitals and the OS release, one per line.
                String appName1 = "Application Name: " + appName + "\n";
                String versionCode1 = "Version Code: " + versionCode + "\n";
                String versionName1 = "Version Name: " + versionName + "\n";
                String codeBaseVersion = "Code Base Version: "
                        + (String) getText(R.string.code_base_version) + "\n";
                String phoneModel = "Phone Model " + android.os.Build.MODEL
                        + "\n";
                String phoneManufacture = "Phone Manufacturer: "
                        + android.os.Build.MANUFACTURER.toUpperCase() + "\n";
                String softwareVersion = "Software Version: "
                        + android.os.Build.VERSION.RELEASE + "\n";

                // ACTION_SEND with type "text/plain" and the recipient as a one-element array in
                // EXTRA_EMAIL, as the send contract expects.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[]{emailAddress});
                emailIntent.setType("text/plain");

                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        subject);
                emailIntent
                        .putExtra(
                                android.content.Intent.EXTRA_TEXT,
                                "Hi,"
                                        + "\n\n"
                                        + "My Device Specification"
                                        + "\n"
                                        + appName1
                                        + versionCode1
                                        + versionName1
                                        + codeBaseVersion
                                        + phoneModel
                                        + phoneManufacture
                                        + softwareVersion
                        );
                // Wrapped in a chooser titled "FeedBack Us" so the user picks the mail app; with
                // no app able to take it, a toast is shown.
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(emailIntent,
                            "FeedBack Us"));
                } else {
                    Toast.makeText(mContext, R.string.app_not_available,
                            Toast.LENGTH_LONG).show();
                }

            } else {
                // TODO if there is no internet connection
                Toast.makeText(getBaseContext(),
                        getString(R.string.network_error), Toast.LENGTH_LONG)
                        .show();
            }
        }
    };

    // TODO rating button dialog

    View.OnClickListener ratinglistener = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            System.gc();
            NetworkStatus ns = new NetworkStatus();
            ns.getConnectivityStatusString(getBaseContext());
            if (!gas.getNetworkStatus().equalsIgnoreCase(
                    "Not connected to Internet")) {
                // The rating dialog is kept in dlg so the "maybe later" button can close it.
                dlg = new Dialog(mContext);
                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dlg.setContentView(R.layout.rating);
                star5 = (ImageButton) dlg.findViewById(R.id.fivestar);
                star4 = (ImageButton) dlg.findViewById(R.id.fourstar);
                star3 = (ImageButton) dlg.findViewById(R.id.threestar);
                star2 = (ImageButton) dlg.findViewById(R.id.twostar);
                star1 = (ImageButton) dlg.findViewById(R.id.onestar);
                mayblater = (ImageButton) dlg.findViewById(R.id.maybelater);

                // Five, four and three stars go straight to the store page; two and one stars open
                // a dialog offering feedback by email first.
                star5.setOnClickListener(ratingsitelistener);
                star4.setOnClickListener(ratingsitelistener);
                star3.setOnClickListener(ratingsitelistener);
                star2.setOnClickListener(ratingdialogtwolistener);
                star1.setOnClickListener(ratingdialogonelistener);
                mayblater.setOnClickListener(maybelistener);

                dlg.show();
            } else {
                // TODO if there is no internet connection
                Toast.makeText(getBaseContext(),
                        getString(R.string.network_error), Toast.LENGTH_LONG)
                        .show();
            }
        }
    };

    // TODO rating dialog box star1 button listener calling
    View.OnClickListener ratingdialogonelistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    mContext);
            // set dialog message
            alertDialogBuilder
                    .setMessage("Sorry to disappoint you. \nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.");
            // "Yes" sends the same device details as the drawer's email row, but to a fixed
            // feedback address.
            alertDialogBuilder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            System.gc();

                            String appName = (String) getText(R.string.app_name);
                            String subject = "Feedback for " + appName
                                    + " application";
                            String emailAddress = "feedback@mail.example";
                            PackageInfo pinfo = null;
                            try {
                                pinfo = getPackageManager().getPackageInfo(
                                        getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            int versionCode = pinfo.versionCode;
                            String versionName = pinfo.versionName;
                            String appName1 = "Application Name: " + appName
                                    + "\n";
                            String versionCode1 = "Version Code: "
                                    + versionCode + "\n";
                            String versionName1 = "Version Name: "
                                    + versionName + "\n";
                            String codeBaseVersion = "Code Base Version: "
                                    + (String) getText(R.string.code_base_version)
                                    + "\n";
                            String phoneModel = "Phone Model "
                                    + android.os.Build.MODEL + "\n";
                            String phoneManufacture = "Phone Manufacturer: "
                                    + android.os.Build.MANUFACTURER
                                    .toUpperCase() + "\n";
                            String softwareVersion = "Software Version: "
                                    + android.os.Build.VERSION.RELEASE + "\n";

                            Intent emailIntent = new Intent(
                                    android.content.Intent.ACTION_SEND);

                            emailIntent
                                    .putExtra(
                                            android.content.Intent.EXTRA_EMAIL,
                                            new String[]{emailAddress});
                            emailIntent.setType("text/plain");

                            emailIntent.putExtra(
                                    android.content.Intent.EXTRA_SUBJECT,
                                    subject);

                            emailIntent
                                    .putExtra(
                                            android.content.Intent.EXTRA_TEXT,
                                            "Hi,"
                                                    + "\n\n"
                                                    + "My Device Specification"
                                                    + "\n"
                                                    + appName1
                                                    + versionCode1
                                                    + versionName1
                                                    + codeBaseVersion
                                                    + phoneModel
                                                    + phoneManufacture
                                                    + softwareVersion
                                    );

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

            // "No" opens the store page instead, as the higher ratings do.
            alertDialogBuilder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            try {
                                System.gc();
                                String packageName = mActivity.getPackageName();
                                Log.i("rating", "res" + packageName);
                                // The store details URI is built from this app's package name, so
                                // it always points at the running app.
                                String url = "market://details?id=" + packageName;
                                Intent i1 = new Intent(
                                        android.content.Intent.ACTION_VIEW);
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

            // create alert dialog
            alertDialogBuilder.show();
        }

    };

    // TODO rating dialog box star2 button listener calling
    View.OnClickListener ratingdialogtwolistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same choice as the one-star dialog, Yes for feedback email and No for the store
            // page, with a milder message.
            Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    mContext);

            // set dialog message
            alertDialogBuilder
                    .setMessage("Is it Ok ? \nPlease send us feedback to make it \nbetter.");
            alertDialogBuilder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            System.gc();

                            String appName = (String) getText(R.string.app_name);
                            String subject = "Feedback for " + appName
                                    + " application";
                            String emailAddress = "feedback@mail.example";
                            PackageInfo pinfo = null;
                            try {
                                pinfo = getPackageManager().getPackageInfo(
                                        getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            int versionCode = pinfo.versionCode;
                            String versionName = pinfo.versionName;
                            String appName1 = "Application Name: " + appName
                                    + "\n";
                            String versionCode1 = "Version Code: "
                                    + versionCode + "\n";
                            String versionName1 = "Version Name: "
                                    + versionName + "\n";
                            String codeBaseVersion = "Code Base Version: "
                                    + (String) getText(R.string.code_base_version)
                                    + "\n";
                            String phoneModel = "Phone Model "
                                    + android.os.Build.MODEL + "\n";
                            String phoneManufacture = "Phone Manufacturer: "
                                    + android.os.Build.MANUFACTURER
                                    .toUpperCase() + "\n";
                            String softwareVersion = "Software Version: "
                                    + android.os.Build.VERSION.RELEASE + "\n";

                            Intent emailIntent = new Intent(
                                    android.content.Intent.ACTION_SEND);
                            emailIntent.putExtra(
                                    android.content.Intent.EXTRA_EMAIL,
                                    new String[]{emailAddress});
                            emailIntent.setType("text/plain");

                            emailIntent.putExtra(
                                    android.content.Intent.EXTRA_SUBJECT,
                                    subject);

                            emailIntent
                                    .putExtra(
                                            android.content.Intent.EXTRA_TEXT,
                                            "Hi,"
                                                    + "\n\n"
                                                    + "My Device Specification"
                                                    + "\n"
                                                    + appName1
                                                    + versionCode1
                                                    + versionName1
                                                    + codeBaseVersion
                                                    + phoneModel
                                                    + phoneManufacture
                                                    + softwareVersion
                                    );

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
                        public void onClick(DialogInterface arg0, int arg1) {
                            try {
                                System.gc();
                                String packageName = mActivity.getPackageName();
                                Log.i("rating", "res" + packageName);
                                String url = "market://details?id=" + packageName;
                                Intent i1 = new Intent(
                                        android.content.Intent.ACTION_VIEW);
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

            // create alert dialog
            alertDialogBuilder.show();
        }

    };

    // maybelator button on click listener

    View.OnClickListener maybelistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            System.gc();
            try {
                Log.i("maybelater", "maybelater");
                // Closes whatever dialog dlg points to; the rating dialog is the one open when
                // this button can be pressed.
                dlg.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    // ratingsitelistener calling
    View.OnClickListener ratingsitelistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                System.gc();
                String packageName = mActivity.getPackageName();
                Log.i("rating", "res" + packageName);
                // Any failure while opening the store page is printed and the rating dialog stays
                // open.
                String url = "market://details?id=" + packageName;
                Intent i1 = new Intent(android.content.Intent.ACTION_VIEW);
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

    // how to use button listener
    View.OnClickListener htuselistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            System.gc();
            // Opens the tablet or slab version of the how-to-use screen; this screen is not
            // finished, so back returns here.
            if (gas.isTablet()) {

                startActivity(new Intent(
                        "com.vellanex.arabicandroid.howToUseActivityforSetting"));
            } else {

                startActivity(new Intent(
                        "com.vellanex.arabicandroid.howToUseActivityforSetting_slab"));
            }
        }
    };

    // email to friend button listener
    View.OnClickListener emailtofriendlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NetworkStatus ns = new NetworkStatus();
            ns.getConnectivityStatusString(getBaseContext());
            if (!gas.getNetworkStatus().equalsIgnoreCase(
                    "Not connected to Internet")) {
                String appName = (String) getText(R.string.app_name);
                String subject = "Have a look at " + appName + " application.";
                // The recipient is left empty so the user enters the friend's address in the mail
                // app.
                String emailAddress = "";
                PackageInfo pinfo = null;
                try {
                    pinfo = getPackageManager().getPackageInfo(getPackageName(),
                            0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Version details are read here as in the feedback mail, but the body built below
                // uses only the app name.
                int versionCode = pinfo.versionCode;
                String versionName = pinfo.versionName;

                String likeText = "I like " + appName + ", a Brightway application.\n\n";

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);


                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[]{emailAddress});
                // The send type is "image/png" though only subject and text are added, which
                // changes which apps the chooser lists.
                emailIntent.setType("image/png");

                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        subject);
                emailIntent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        "Hello Friend ,\n\n"
                                + likeText
                                + "I think you should use this application.\n\n" +
                                "It will be helpful for you.\n\n");


                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(emailIntent,
                            "Email to Friend"));
                } else {
                    Toast.makeText(mContext, R.string.app_not_available,
                            Toast.LENGTH_LONG).show();
                }

            } else {
                // TODO if there is no internet connection
                Toast.makeText(getBaseContext(),
                        getString(R.string.network_error), Toast.LENGTH_LONG)
                        .show();
            }
        }
    };

    // TODO About us dialog
    View.OnClickListener aboutuslistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap builds a new dialog and a new WebView created in code, which is added to
            // the dialog's main layout.
            dlg = new Dialog(mContext);

            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dlg.setContentView(R.layout.aboutusanddisclaimer);
            ll1 = (LinearLayout) dlg
                    .findViewById(R.id.mainlayoutsetting);
            WebView aboutdisc = new WebView(mContext);
            TextView header = (TextView) dlg.findViewById(R.id.header);
            header.setText(getString(R.string.strAboutUs));
            // Loads a page bundled in the app's assets, so no network is needed.
            url = "file:///android_asset/vellanex00welcome_1.html";
            aboutdisc.loadUrl(url);
            ll1.addView(aboutdisc);
            dlg.show();
        }
    };

    // TODO disclaimer dialog
    View.OnClickListener disclaimerlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            System.gc();
            // Same dialog as About us but with the disclaimer title and a different bundled page.
            dlg = new Dialog(mContext);
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dlg.setContentView(R.layout.aboutusanddisclaimer);

            ll1 = (LinearLayout) dlg
                    .findViewById(R.id.mainlayoutsetting);
            WebView aboutdisc = new WebView(mContext);
            TextView header = (TextView) dlg.findViewById(R.id.header);
            header.setText(getString(R.string.strDisclaimer));
            url = "file:///android_asset/disclaimer_1.html";
            aboutdisc.loadUrl(url);
            ll1.addView(aboutdisc);
            dlg.show();
        }
    };

    // TODO help anF support dialog
    View.OnClickListener helpandsupportlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            System.gc();
            // Same dialog again, for the help and support page.
            dlg = new Dialog(mContext);
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dlg.setContentView(R.layout.aboutusanddisclaimer);

            ll1 = (LinearLayout) dlg
                    .findViewById(R.id.mainlayoutsetting);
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
     * Records this screen as the one the tracker was opened from, writes the visit's end time
     * under the same key as the start time, then replaces this screen with the tracker.
     */
    View.OnClickListener tracklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            gas.setClassNameComeFrom("PharseVocab");
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date today = Calendar.getInstance().getTime();
            EndDateTime = df.format(today);
            editor.putString(
                    "endTime_" + Global.appid + "_"
                            + (gas.getTagIdModule() + 1) + "_"
                            + gas.getClickInnerCircleTagId() + "_"
                            + userKey, EndDateTime);
            editor.commit();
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
    // TODO for sign in button listener
    View.OnClickListener siginlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Signing in from here clears the guest flag, the stored user key and the Google+ flag
            // before the login screen opens.
            gas.setClassNameComeFrom("PharseVocab");
            editor.putBoolean("GuestLogin", false);
            editor.putString("user_key", "");
            editor.putBoolean("GooglePlusLogin", false);
            editor.commit();
            gas.setStatemanage(1);
            if (gas.isTablet()) {
                // On tablets the build name picks the screen: "GLB", the default when unset, opens
                // the login activity, any other value opens the create-account screen; phones
                // always open the slab create-account screen.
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

    // TODO for sign out button listener
    View.OnClickListener signoutlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The visit's end time is written under the current user's key before "user_key" is
            // cleared in the store.
            gas.setStatemanage(1);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date today = Calendar.getInstance().getTime();
            EndDateTime = df.format(today);
            editor.putString(
                    "endTime_" + Global.appid + "_"
                            + (gas.getTagIdModule() + 1) + "_"
                            + gas.getClickInnerCircleTagId() + "_"
                            + userKey, EndDateTime);
            editor.commit();

            editor.putString("user_key", "");
            editor.commit();
            // Only a Google+ login is signed out through the network helper, after which its flag
            // is cleared.
            if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {
                NetworkStatus ns = new NetworkStatus();
                ns.signout(getBaseContext());
                editor.putBoolean("GooglePlusLogin", false);
                editor.commit();
            }
            if (gas.isTablet()) {
                // 1-- general build

                if (sharedPreferences.getString("buildName", "GLB")
                        .equalsIgnoreCase("GLB")) {
                    startActivity(new Intent(
                            "com.vellanex.arabicandroid.loginActivity"));
                } else {
                    // 2--special build........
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

    @Override
    protected void onPause() {
        super.onPause();
        // Reset each time the screen leaves the foreground.
        Global.stackflag = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player left by the last play; player is null when nothing was played.
        if (player != null) {
            player.release();
        }
    }

    // this method converts every word of a title to title case
    private String TitleCase(String string) {

        // Capitalises the first letter of each space-separated word and lowercases the rest; a
        // space is added after a word unless the result is already as long as the input. "hello
        // WORLD" becomes "Hello World": after "Hello" the length 5 is not 11, so a space goes in;
        // after "World" the length is 11 and nothing is added. In "a  b" the empty middle word
        // still adds its space, giving "A  B", and an empty input gives an empty result.
        StringBuilder ret = new StringBuilder(string.length());
        for (String word : string.split(" ")) {
            if (!word.isEmpty()) {
                ret.append(word.substring(0, 1).toUpperCase());
                ret.append(word.substring(1).toLowerCase());
            }
            if (!(ret.length() == string.length()))
                ret.append(" ");
        }
        return ret.toString();

    }

    @Override
    public void onBackPressed() {

        // The system back action runs first; the end time is then written and the chapter screen
        // for this device is opened.
        super.onBackPressed();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date today = Calendar.getInstance().getTime();
        EndDateTime = df.format(today);
        editor.putString(
                "endTime_" + Global.appid + "_" + (gas.getTagIdModule() + 1)
                        + "_" + gas.getClickInnerCircleTagId() + "_"
                        + userKey, EndDateTime);
        editor.commit();

        Global.searchclick = false;
        // Tablets go back to the half-circle module screen, phones to the slab list.
        if (gas.isTablet()) {
            startActivity(new Intent(
                    "com.vellanex.arabicandroid.halfCircleOuterActivity"));
        } else {
            startActivity(new Intent(
                    "com.vellanex.arabicandroid.language.listforslab"));

        }
        finish();
    }

    void filllistview() {
        // Makes one row per card holding only its phrase; listItemClickListener relies on this
        // one-to-one order.
        list = (ListView) findViewById(R.id.list2);
        listviewobject = new ArrayList<MyBeanLanguage>();
        for (int i = 0; i < Global.topiclist.get(0).getOb().size(); i++) {
            MyBeanLanguage bean = new MyBeanLanguage();
            bean.setTextname(Global.topiclist.get(0).getOb().get(i).getPhrase());
            listviewobject.add(bean);
        }
        Log.d("titles1 size is ", " " + listviewobject.size());

        // Old row views are cleared before the new adapter is set.
        list.removeAllViewsInLayout();
        listadapter = new SideListAdapterPhraseVocab(listviewobject, mContext);
        list.setAdapter(listadapter);

        Log.i("111111111111111111", "after list adapter ");

        list.setTextFilterEnabled(false);
        list.setOnItemClickListener(listItemClickListener);
    }

    // TODO when media player play..
    public void playmediaactual() {
        try {

            // Each call starts a new background task; any error starting it is ignored, so the
            // card still shows without sound.
            new soundAsy().execute();
        } catch (Exception e) {

        }
    }

    // TODO view for flash card
    private void setImageView(int i) {

        try {
            // Phrase and translation always show; the pronunciation line is removed when its value
            // is "NA" or a single space, both compared ignoring case.
            text1.setText(Global.topiclist.get(0).getOb().get(i).getPhrase());
            text2.setText(Global.topiclist.get(0).getOb().get(i).getTranslate());
            if (!Global.topiclist.get(0).getOb().get(i).getPronucation()
                    .equalsIgnoreCase("NA")
                    && !Global.topiclist.get(0).getOb().get(i).getPronucation()
                    .equalsIgnoreCase(" ")) {
                text3.setVisibility(TextView.VISIBLE);
                text3.setText(Global.topiclist.get(0).getOb().get(i)
                        .getPronucation());
            } else {
                text3.setVisibility(TextView.GONE);
            }

            // The counter is one-based: index 0 of 12 cards shows "1/12".
            totalcountinfo.setText((i + 1) + "/"
                    + Global.topiclist.get(0).getOb().size());

            // Each card shown starts its own audio, so moving by any control plays the new card's
            // sound.
            mSound = Global.topiclist.get(0).getOb().get(i).getSound1();
            playmediaactual();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // TODO for round image

    public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
        // The avatar size depends on the device: 120 pixels square on tablets under 9 inches, 55
        // on larger tablets, 60 on phones.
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
        // An ARGB_8888 bitmap keeps an alpha channel, which the mask below needs.
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, targetWidth, targetHeight);
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the bitmap to fully transparent, so everything outside the shape stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Line Color
        canvas.drawRoundRect(rectF, 150, 150, paint);
        // With SRC_IN the photo is kept only where the mask was drawn, so its corners are cut
        // away.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The whole source photo is scaled into the target square, so a non-square photo is
        // stretched rather than cropped.
        canvas.drawBitmap(scaleBitmapImage, new Rect(0, 0,
                scaleBitmapImage.getWidth(), scaleBitmapImage.getHeight()),
                new Rect(0, 0, targetWidth, targetHeight), paint);

        return targetBitmap;
    }

    // TODO when clicking on reset button dialog
    public void ShowDialogForReset() {
        try {
            // "Yes" wipes progress, flags a reset for syncing and leaves this screen; "No" just
            // closes the dialog.
            AlertDialog.Builder ReuDialog = new AlertDialog.Builder(mContext);
            ReuDialog.setCancelable(true);
            ReuDialog.setTitle(getString(R.string.resetDialogTitle));
            ReuDialog.setMessage(getString(R.string.resetDialogMessage));
            ReuDialog.setInverseBackgroundForced(true);
            ReuDialog.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gas.setStatemanage(1);
                            // Local progress is wiped first, then the reset is marked and the sync
                            // runs, so the sync works on the cleared values.
                            reset();
                            gas.setUpdateOrReset("reset");
                            UpdatedSynkString update = new UpdatedSynkString(
                                    mContext);
                            update.UpdatedSynkStringCall();

                            // This screen is finished before the next one starts, so it does not
                            // stay on the back stack.
                            finish();
                            if (Global.comboornot) {
                                if (gas.isTablet()) {
                                    startActivity(new Intent(
                                            "com.vellanex.arabicandroid.goSalesTrainActivity"));
                                } else {
                                    startActivity(new Intent(
                                            "com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
                                }
                            } else {
                                if (gas.isTablet()) {
                                    startActivity(new Intent(
                                            "com.vellanex.arabicandroid.module"));
                                } else {
                                    startActivity(new Intent(
                                            "com.vellanex.arabicandroid.module_slab"));
                                }

                            }
                        }
                    });
            ReuDialog.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            ReuDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads any link the page opens in the same view and returns true, so no outside
            // browser takes over.
            view.loadUrl(url);
            return true;
        }
    }

    // COMPLETE RESET
    void reset() {
        // Loops over modules 1 to the module count, and inside each over sub-chapters 1 to the
        // count stored for that module and user; with two modules storing 3 and 0, module 1 resets
        // three sub-chapters, module 2 none, and both still get percentage 0 below.
        for (int x = 1; x <= gas.getTotalModule(); x++) {
            for (int y = 1; y <= sharedPreferences.getInt("subchepterlength_" + gas.getSubjectkey() + "_" + x + "_" + userKey + "_", 0); y++) {
                // Done flags are cleared by the shared helper before the per-sub-chapter counters
                // and times.
                PercentageCalculation.resetDoneFlags(sharedPreferences, editor, gas.getSubjectkey(), x, y, userKey);

                editor.putInt("totalquestioncount_" + Global.appid + "_" + x
                        + "_" + y + "_" + userKey, 0);
                editor.putInt("correctquestioncount_" + Global.appid + "_" + x
                        + "_" + y + "_" + userKey, 0);
                // Start and end times are set to an all-zero timestamp in the same pattern as real
                // ones, not removed.
                editor.putString(
                        "startTime_" + Global.appid + "_" + x + "_" + y + "_"
                                + userKey, "0000-00-00 00:00:00");
                editor.putString("endTime_" + Global.appid + "_" + x + "_" + y
                                + "_" + userKey, "0000-00-00 00:00:00"
                );
                editor.putString(
                        "CurrentResume_" + Global.appid + "_" + x + "_" + y + "_"
                                + userKey, "");
            }
            // Committed once per module after all its sub-chapters are written.
            editor.putFloat("modulePercentage_" + gas.getSubjectkey() + "_" + x + "_"
                    + userKey, 0);
            editor.commit();

        }
        // The overall progress string is cleared last, once for the user, not per module.
        editor.putString("ResultProgressString_" + userKey, "");
        editor.commit();
    }

    // TODO music class..
    public class soundAsy extends AsyncTask<Void, Void, String> {
        /**
         * Runs off the main thread because preparing a network source blocks until enough audio
         * has arrived.
         */
        @Override
        protected String doInBackground(Void... urls) {

            try {
                // Whatever player the previous card left behind is released, playing or not. Any
                // failure here is swallowed so that a fresh player is still created below.
                if (player.isPlaying()) {
                    Log.e("", "try if ");
                    player.release();

                } else {
                    Log.e("", "try else ");
                    player.release();

                }
            } catch (Exception e) {
            }
            try {

                // A new player is created for each play; its stream type is set before the data
                // source, as the player requires.
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The source is built from the scheme, the sound host in entry 0 of
                // Global.serverlink, a slash and the current card's file name in mSound.
                player.setDataSource("http://" + Global.serverlink.get(0).getSound() + "/" + mSound);
                // prepare blocks until the stream is ready, then start plays it; any failure, such
                // as an unreachable host or a missing file, is swallowed and the card stays
                // silent.
                player.prepare();
                player.start();

            } catch (Exception e1) {
            }

            // The empty string result goes to onPostExecute, which does nothing with it.
            return "";
        }

        @Override
        protected void onPostExecute(String feed) {

        }
    }

}
