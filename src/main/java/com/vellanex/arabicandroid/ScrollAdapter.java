/*
 * Builds the rows of a list of round task icons for one chapter and routes taps on them to the
 * matching task screen. Each row is a freshly inflated layout chosen by device type, screen size
 * and the item count held by the application object. Its text and icon come from the application's
 * text and image-name lists, and its ring is green or grey from done flags in encrypted
 * preferences, keyed by place() and the user key. A tap checks connectivity, then a subscription
 * flag in a second preferences file, before it starts a task, congratulation or purchase screen
 * and finishes the outer activity. getRoundedCornerBitmap draws the rings and reads the static
 * tablet flag that the constructor sets.
 */
package com.vellanex.arabicandroid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.securepreferences.SecurePreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The three AdapterView listener methods are empty; taps are handled by a click listener that
 * getView attaches to each row's view.
 */
public class ScrollAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
	private static final String TAG = ScrollAdapter.class.getSimpleName();
	int s=1001;
	/**
	 * Only its size is read, through getCount and getItem. Row content comes from the
	 * application's lists, so rows at or beyond the application's item count get no text, id or
	 * icon.
	 */
	private List<MyBean> scrollViews;
	Context cont;
	/**
	 * Static, and written by every constructor. It is read by the static getRoundedCornerBitmap,
	 * so until an adapter is built it stays false and rings get the phone stroke width.
	 */
	private static boolean istablet=false;
	private GlobalApplicationClass globalApplication;
	/**
	 * Both lists are read from the application once, in the constructor. getView indexes both by
	 * position. Click routing compares text from the cached list but fetches image names from the
	 * application again on each tap.
	 */
	private ArrayList<String> TextArrayforOuterHalfCircleLocal, imagenamelocal;
	/**
	 * Encrypted store that holds the done flags, module percentages and per-module lengths. Apart
	 * from the lengths, every key read here ends with the user key.
	 */
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	/**
	 * Read once in the constructor. If "user_key" is absent it stays empty, so every user-scoped
	 * key then ends in a bare underscore.
	 */
	private String userKey="";

	/**
	 * Plain private preferences named "subscription". Its boolean "goslaes_subcription" decides
	 * whether paid items open.
	 */
	private SharedPreferences subscriptionPreferences;
	SharedPreferences.Editor subscriptionEditor;

	/**
	 * The context's application context must be a GlobalApplicationClass, or the cast below throws
	 * ClassCastException.
	 */
	public ScrollAdapter(List<MyBean> mylist, Context mContext) {
		this.scrollViews = mylist;
		cont = mContext;

		globalApplication = (GlobalApplicationClass) cont.getApplicationContext();
		istablet=globalApplication.isTablet();
		Log.e("Tag..","gas.getInnerlengthOfTextArrayforOuterHalfCircle() scrollViews "+globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle()+" "+scrollViews.size());
		TextArrayforOuterHalfCircleLocal = globalApplication.getInnerTextArrayforOuterHalfCircle();
		imagenamelocal = globalApplication.getImagename();

		// The file name is built from the package name, so any code that opens the same name reads
		// the same flags.
		sharedPreferences = new SecurePreferences(cont,"sharedPreferences_"+cont.getPackageName());
		editor = sharedPreferences.edit();

		userKey = sharedPreferences.getString("user_key","");

		subscriptionPreferences =  cont.getSharedPreferences("subscription",cont.MODE_PRIVATE);
		subscriptionEditor = subscriptionPreferences.edit();

	}

	@Override
	public int getCount() {
		return scrollViews.size();
	}

	@Override
	public MyBean getItem(int i) {
		return scrollViews.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id, so ids run from 0 to getCount()-1.
		return i;
	}

	/**
	 * Written only by the tablet branch for several items. The other three branches declare a
	 * local imageId that shadows this field.
	 */
	int imageId;

	@Override
	public View getView(final int i, View arg1, ViewGroup arg2) {

		LayoutInflater inflater = (LayoutInflater) cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		MyView currentView;

		// Tablets under 9 inches use the _smalltab layouts, larger tablets the plain ones, and
		// phones the _slab ones. A count above 3 uses custom with myv, 3 uses myv3 and 2 uses
		// myv2. Only phones have a one-item layout; a tablet with one item, or any count of 0 or
		// less, falls back to custom. For example, a phone with count 1 inflates customforone_slab
		// and looks up myv2.
		if(globalApplication.isTablet()){

			if(globalApplication.getScreenInches() < 9){
				if(globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() > 3){
					View rowView = inflater.inflate(R.layout.custom_smalltab, arg2, false);
					currentView = (MyView) rowView.findViewById(R.id.myv);
				}else if(globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() == 3){
					View rowView = inflater.inflate(R.layout.customforthree_smalltab, arg2, false);
					currentView = (MyView) rowView.findViewById(R.id.myv3);
				}else if(globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() == 2){
					View rowView = inflater.inflate(R.layout.customfortwo_smalltab, arg2, false);
					currentView = (MyView) rowView.findViewById(R.id.myv2);
				}else {
					View rowView = inflater.inflate(R.layout.custom_smalltab, arg2, false);
					currentView = (MyView) rowView.findViewById(R.id.myv);
				}
			}else{

				if(globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() > 3){
					View rowView = inflater.inflate(R.layout.custom, arg2, false);
					currentView = (MyView) rowView.findViewById(R.id.myv);
				}else if(globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() == 3){
					View rowView = inflater.inflate(R.layout.customforthree, arg2, false);
					currentView = (MyView) rowView.findViewById(R.id.myv3);
				}else if(globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() == 2){
					View rowView = inflater.inflate(R.layout.customfortwo, arg2, false);
					currentView = (MyView) rowView.findViewById(R.id.myv2);
				}else {
					View rowView = inflater.inflate(R.layout.custom, arg2, false);
					currentView = (MyView) rowView.findViewById(R.id.myv);
				}

			}
		}else{
			if(globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() > 3){
				View rowView = inflater.inflate(R.layout.custom_slab, arg2, false);
				currentView = (MyView) rowView.findViewById(R.id.myv);
			}else if(globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() == 3){
				View rowView = inflater.inflate(R.layout.customforthree_slab, arg2, false);
				currentView = (MyView) rowView.findViewById(R.id.myv3);
			}else if(globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() == 2){
				View rowView = inflater.inflate(R.layout.customfortwo_slab, arg2, false);
				currentView = (MyView) rowView.findViewById(R.id.myv2);
			}else if(globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() == 1){
				View rowView = inflater.inflate(R.layout.customforone_slab, arg2, false);
				currentView = (MyView) rowView.findViewById(R.id.myv2);
			}else {
				View rowView = inflater.inflate(R.layout.custom_slab, arg2, false);
				currentView = (MyView) rowView.findViewById(R.id.myv);
			}
		}
		Log.e("jordan","userKey "+userKey);
		// v is the row's MyView. Rows within the count have their id set to their position further
		// down; any other row keeps the id from its layout.
		currentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Refreshes the status stored in the application object before it is read. The
				// test matches that one message exactly, ignoring case.
				NetworkStatus ns = new NetworkStatus();
				ns.getConnectivityStatusString(cont);
				if(!globalApplication.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) {

					// Stores the tapped position as a 1-based value. This is skipped entirely when
					// the device is offline.
					globalApplication.setClickInnerCircleTagId(v.getId()+1);
					Log.e("gas.getTagIdModule() ","currentView "+globalApplication.getTagIdModule()+" "+v.getId()+" "+globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle()+" "+
							sharedPreferences.getBoolean("ModuleDone_"+(globalApplication.getTagIdModule()+1)+"_"+v.getId()+"_"+userKey,false)+"Per "+ sharedPreferences.getFloat("modulePercentage_"+(globalApplication.getTagIdModule()+1)+"_"+userKey,0));

					int currentTagId=0;
					if(globalApplication.getTagIdModule()!=0){
						for(int x=0;x<=globalApplication.getTagIdModule();x++){
							Log.e("","Each module has : "+sharedPreferences.getInt("TextArrayforOuterHalfCircleLength_"+x,0));
							currentTagId = currentTagId + sharedPreferences.getInt("TextArrayforOuterHalfCircleLength_"+x,0);
						}
						currentTagId = currentTagId + v.getId();
						Log.e("","currentTagId has : "+currentTagId);
					}else{
						Log.e("","v.getId() : "+v.getId());
					}

					// Only the first item of the first module is free; everything else needs a subscription
					if(v.getId()!=0||globalApplication.getTagIdModule()!=0){

						subscriptionPreferences.getString("status","");

						// The flag defaults to false when absent, so a missing entry sends the
						// user to the purchase screen.
						if(subscriptionPreferences.getBoolean("goslaes_subcription",false)){

							if(v.getId()!=0){

								// Example: with count 3, a view whose id is 4 opens the
								// congratulation screen only if
								// "modulePercentage_<module+1>_<userKey>" is at least 99.
								// Otherwise a toast is shown and the outer activity stays open.
								if(v.getId()==(globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle()+1)){
									Log.e("","if");
									if(sharedPreferences.getFloat("modulePercentage_"+(globalApplication.getTagIdModule()+1)+"_"+userKey,0)>=99){
										if (globalApplication.isTablet())
											cont.startActivity(new Intent("com.vellanex.arabicandroid.congratulation"));
										else
											cont.startActivity(new Intent("com.vellanex.arabicandroid.congratulation_slab"));

										// Expects HalfCircleOuterActivity.activity to hold the
										// running outer activity, which is finished after the next
										// screen starts.
										HalfCircleOuterActivity.activity.finish();
									}else{
										Toast.makeText(cont,"Please complete all the levels",Toast.LENGTH_LONG).show();
									}
								}else{
									Log.e("","else ");
									// With one item, count+1 is 2, so an id of 1 would miss the
									// check above. This branch gives id 1 the same 99 percent
									// test.
									if(v.getId()==1&&globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle()==1){
										if(sharedPreferences.getFloat("modulePercentage_"+(globalApplication.getTagIdModule()+1)+"_"+userKey,0)>=99){
											Log.e("","else 99");
											if (globalApplication.isTablet())
												cont.startActivity(new Intent("com.vellanex.arabicandroid.congratulation"));
											else
												cont.startActivity(new Intent("com.vellanex.arabicandroid.congratulation_slab"));
											HalfCircleOuterActivity.activity.finish();
										}else{
											Log.e("","else else");
											Toast.makeText(cont,"Please complete all the levels",Toast.LENGTH_LONG).show();

										}
									}else if(v.getId()<globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle()){
										// Routing keys off two lists: Video and knowstatnder are
										// matched in the image-name list, and Quiz, Tutorial and
										// FlashCard in the text list. Tablets use the plain
										// actions and phones the _slab ones. If nothing matches,
										// no activity starts, but the outer activity is still
										// finished. A row past the item count keeps its layout's
										// id, which indexes no list, and is not routed.
										Log.e("","else else else");
										if (globalApplication.isTablet()) {

											if(globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("Video"))){
												cont.startActivity(new Intent("com.vellanex.arabicandroid.videoViewActivity"));
											}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Quiz"))){
												cont.startActivity(new Intent("com.vellanex.arabicandroid.newQuiz"));
											}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Tutorial"))){
												// The tutorial screen is shared with the
												// knowstatnder case; Global.type is set before the
												// start so that screen can tell the two apart.
												Global.type = "tutorial";
												cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity"));
											}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("FlashCard"))){
												cont.startActivity(new Intent("com.vellanex.arabicandroid.flashcard"));
											}else if (globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("knowstatnder"))) {
												Global.type = "knowstanderd";
												cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity"));
											}

										}else {
											if(globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("Video"))){
												cont.startActivity(new Intent("com.vellanex.arabicandroid.videoViewActivity_slab"));
											}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Quiz"))){
												cont.startActivity(new Intent("com.vellanex.arabicandroid.newQuiz_slab"));
											}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Tutorial"))){
												Global.type = "tutorial";
												cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity_slab"));
											}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("FlashCard"))){
												cont.startActivity(new Intent("com.vellanex.arabicandroid.flashcard_slab"));
											}else if (globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("knowstatnder"))) {
												Global.type = "knowstanderd";
												cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity_slab"));
											}
										}
										HalfCircleOuterActivity.activity.finish();
									}
								}
							}else{
								// Reached only by a subscriber tapping id 0 outside the first
								// module. It routes on index 0 with no count check.
								if (globalApplication.isTablet()) {

									if(globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("Video"))){
										cont.startActivity(new Intent("com.vellanex.arabicandroid.videoViewActivity"));
									}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Quiz"))){
										cont.startActivity(new Intent("com.vellanex.arabicandroid.newQuiz"));
									}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Tutorial"))){
										Global.type = "tutorial";
										cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity"));
									}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("FlashCard"))){
										cont.startActivity(new Intent("com.vellanex.arabicandroid.flashcard"));
									}else if (globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("knowstatnder"))) {
										Global.type = "knowstanderd";
										cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity"));
									}

								}else {
									if(globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("Video"))){
										cont.startActivity(new Intent("com.vellanex.arabicandroid.videoViewActivity_slab"));
									}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Quiz"))){
										cont.startActivity(new Intent("com.vellanex.arabicandroid.newQuiz_slab"));
									}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Tutorial"))){
										Global.type = "tutorial";
										cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity_slab"));
									}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("FlashCard"))){
										cont.startActivity(new Intent("com.vellanex.arabicandroid.flashcard_slab"));
									}else if (globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("knowstatnder"))) {
										Global.type = "knowstanderd";
										cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity_slab"));
									}
								}
								HalfCircleOuterActivity.activity.finish();
							}
						}else{
							// Records "HalfCircleOuterActivity" as the caller in the application
							// object before the purchase screen starts, then closes the outer
							// screen.
							globalApplication.setFromWhereSubscriptionCall("HalfCircleOuterActivity");
							cont.startActivity(new Intent(cont,MasterInAppClass.class));
							HalfCircleOuterActivity.activity.finish();
						}
					}else{

						// The free entry routes straight away; the subscription file is never read
						// on this path.
						if (globalApplication.isTablet()) {

							if(globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("Video"))){
								cont.startActivity(new Intent("com.vellanex.arabicandroid.videoViewActivity"));
							}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Quiz"))){
								cont.startActivity(new Intent("com.vellanex.arabicandroid.newQuiz"));
							}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Tutorial"))){
								Global.type = "tutorial";
								cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity"));
							}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("FlashCard"))){
								cont.startActivity(new Intent("com.vellanex.arabicandroid.flashcard"));
							}else if (globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("knowstatnder"))) {
								Global.type = "knowstanderd";
								cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity"));
							}

						}else {
							if(globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("Video"))){
								cont.startActivity(new Intent("com.vellanex.arabicandroid.videoViewActivity_slab"));
							}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Quiz"))){
								cont.startActivity(new Intent("com.vellanex.arabicandroid.newQuiz_slab"));
							}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("Tutorial"))){
								Global.type = "tutorial";
								cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity_slab"));
							}else if(TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase(("FlashCard"))){
								cont.startActivity(new Intent("com.vellanex.arabicandroid.flashcard_slab"));
							}else if (globalApplication.getImagename().get(v.getId()).equalsIgnoreCase(("knowstatnder"))) {
								Global.type = "knowstanderd";
								cont.startActivity(new Intent("com.vellanex.arabicandroid.tutorialActivity_slab"));
							}
						}

						HalfCircleOuterActivity.activity.finish();
					}

				}
				else{
					// Offline: only a toast appears. No tag id is stored and the outer activity
					// stays open.
					Toast.makeText(cont,cont.getString(R.string.network_error),Toast.LENGTH_LONG).show();
				}
			}
		});

		Log.e("Tag",i+" "+globalApplication.getTagIdModule()+"  "+TextArrayforOuterHalfCircleLocal+" "+sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_"+(globalApplication.getTagIdModule()+1)+"_"+userKey,false));


		// Every branch below fills a row only when i is below the item count. Every branch rings
		// the icon green (#008000) or grey (#787374).
		if(globalApplication.isTablet()) {
			// Tablet with one item: the text is always the strVideo string, and the icon comes
			// from "sub_task_<i+1>_<module+1>", for example sub_task_1_1 for i=0 in the first
			// module. This branch alone needs both the video and the quiz flag for a green ring.
			if (globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {


				if (i < globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle()) {
					currentView.setText(cont.getResources().getString(R.string.strVideo));
					currentView.setId(i);

					// getIdentifier returns 0 when no drawable has that name, so the named
					// drawable must exist.
					int imageId = cont.getResources().getIdentifier("sub_task_" + (i + 1)+"_"+(globalApplication.getTagIdModule()+1), "drawable", cont.getPackageName());
					final Bitmap icon = BitmapFactory.decodeResource(cont.getResources(), imageId);
					Bitmap mBitmap = icon;

					if(sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						if(sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_"+place()+(i+1)+"_"+userKey,false))
							mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

						else
							mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#787374"));

					}else 	mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#787374"));

					currentView.setBt(mBitmap);
				}

			} else {
				if (i < globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle()) {
					currentView.setText(TextArrayforOuterHalfCircleLocal.get(i));
					currentView.setId(i);

					imageId = cont.getResources().getIdentifier(imagenamelocal.get(i), "drawable", cont.getPackageName());
				final Bitmap icon = BitmapFactory.decodeResource(cont.getResources(), imageId);
					Bitmap mBitmap = icon;

					// The ring turns green if any of the five done flags is set, and is grey
					// otherwise. Keys follow the task screens' kind_place_position_user (see
					// place()) with 1-based position.
					if(sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleTutorialDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleKnowtoStandardsDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleFlashcardDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else 	mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#787374"));

					currentView.setBt(mBitmap);
				}
			}
		}else{
			// Phone with one item: the text is still strVideo, but unlike on tablets the icon
			// comes from the image-name list and any one of the five flags turns the ring green.
			if (globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {


				if (i < globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle()) {
					currentView.setText(cont.getResources().getString(R.string.strVideo));
					currentView.setId(i);

					int imageId = cont.getResources().getIdentifier(imagenamelocal.get(i), "drawable", cont.getPackageName());
					final Bitmap icon = BitmapFactory.decodeResource(cont.getResources(), imageId);
					Bitmap mBitmap = icon;

					if(sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleTutorialDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleKnowtoStandardsDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleFlashcardDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else 	mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#787374"));

					currentView.setBt(mBitmap);
				}

			} else {
				// Same content and colour rules as the tablet branch for several items, but
				// written to a local imageId.
				if (i < globalApplication.getInnerlengthOfTextArrayforOuterHalfCircle()) {
					currentView.setText(TextArrayforOuterHalfCircleLocal.get(i));
					currentView.setId(i);

					int imageId = cont.getResources().getIdentifier(imagenamelocal.get(i), "drawable", cont.getPackageName());
					final Bitmap icon = BitmapFactory.decodeResource(cont.getResources(), imageId);
					Bitmap mBitmap = icon;

					if(sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleTutorialDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleKnowtoStandardsDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else if(sharedPreferences.getBoolean("InnerCircleFlashcardDoneOrNot_"+place()+(i+1)+"_"+userKey,false)){
						mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#008000"));

					}else 	mBitmap = getRoundedCornerBitmap(icon, Color.parseColor("#787374"));

					currentView.setBt(mBitmap);
				}
			}

		}

		// The returned view is the one that carries the click listener and the id set above.
		return currentView;
	}



	/**
	 * Left empty; selection events have no effect.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Left empty; row taps are handled by the listener set in getView.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
							   long arg3) {

	}

	/**
	 * Key part of the done flags that the task screens write, up to the task position: subject key,
	 * module (when the subject has several) and chapter, all 1-based.
	 */
	private String place() {
		// Example: subject key "ar", three entries in Global.winobj.appobj, module tag 1 and
		// sub-circle tag 2 give "ar_2_2_". Row i=0 then reads "InnerCircleQuizDoneOrNot_ar_2_2_1_"
		// plus the user key. With a single entry the module part is dropped, giving "ar_2_".
		return globalApplication.getSubjectkey() + "_" + (Global.winobj.appobj.size() > 1 ? (globalApplication.getTagIdModule() + 1) + "_" : "")
				+ globalApplication.getClickSubInnerCircleTagId() + "_";
	}

	/**
	 * Crops the bitmap to a circle and draws a ring of the given colour around it.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int color) {
		// Example: a 100x80 icon gives a 108x88 output with its centre at (54,44) and a radius of
		// 40. The 4-pixel margin on each side leaves room for the ring.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int radius = Math.min(height / 2, width / 2);
		Bitmap output = Bitmap.createBitmap(width + 8, height + 8, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Canvas canvas = new Canvas(output);
		// Clears the canvas to transparent, so everything outside the circle stays see-through.
		canvas.drawARGB(0, 0, 0, 0);


		paint.setStyle(Paint.Style.FILL);

		canvas.drawCircle(width/2 + 4, height/2 + 4, radius, paint);

		// SRC_IN keeps the icon's pixels only where the circle was just filled. The icon is drawn
		// at offset 4, so its centre lines up with the circle's.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 4, 4, paint);

		// Clears the transfer mode so the ring draws over the cropped icon and is not clipped like
		// it.
		paint.setXfermode(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		// A stroke is centred on the radius, so half of it lies outside the circle: 1.5 pixels on
		// tablets, 3 on phones. Both fit within the 4-pixel margin.
		if(istablet)
		paint.setStrokeWidth(3);
		else
			paint.setStrokeWidth(6);
		canvas.drawCircle(width/2 + 4, height/2 + 4, radius, paint);

		return output;
	}

	/**
	 * Left empty; taps reach the per-row listener set in getView instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
