/*
 * Renders each GridBean as a grid cell (a bitmap, a title in an asset font and an optional tick)
 * and turns a tap on a cell into navigation. getView inflates a row once, caches its child views
 * in a GridData holder, attaches one click listener, and on every bind sets the row id to the item
 * position. The listener uses that id to look up the cell's name in gas.getImagename(), then walks
 * nested checks on static Global flags, device form factor, guest state and a per-subject purchase
 * flag in SecurePreferences. Depending on these, it starts a content screen and finishes
 * HalfCircleOuterActivity.activity, shows a sign-in dialog, starts a purchase screen for a result,
 * or shows a network-error toast.
 */
package com.vellanex.arabicandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.securepreferences.SecurePreferences;

import java.util.ArrayList;

/**
 * The context passed in must be an Activity, because getView casts it to inflate rows and the
 * purchase paths cast it to call startActivityForResult.
 */
public class CustomGridAdapter extends ArrayAdapter<GridBean> {
	/**
	 * Kept for the whole adapter life and used by the click listeners, long after getView returns,
	 * to start screens, build dialogs and load the font.
	 */
	private Context context;
	/**
	 * Layout inflated for every new row; it must contain views with ids grid_imageId, grid_textId
	 * and green_tick_image or the holder setup fails.
	 */
	int layoutResourceId;
	/**
	 * The initial empty list is replaced in the constructor by the caller's list, so getView reads
	 * exactly the items handed to the ArrayAdapter super constructor.
	 */
	ArrayList<GridBean> data = new ArrayList<GridBean>();
	/**
	 * Shared application object cast from the application context; it supplies the image-name
	 * list, the tablet check, tag ids, the subject key and the network status text.
	 */
	private GlobalApplicationClass gas;
	/**
	 * Encrypted preference store holding the guest flag, the per-subject purchase flags and the
	 * login keys read and written by the click handling.
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * One editor is created in the constructor and reused by every click and dialog button; each
	 * group of puts ends with commit so changes are written at once.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Holds the most recently shown sign-in dialog so its Cancel button can close it; each new
	 * dialog overwrites the reference.
	 */
	AlertDialog alertDialog;

	/**
	 * Builds the adapter and opens the preference store once, so all rows and clicks share the
	 * same store and editor.
	 */
	public CustomGridAdapter(Context context, int layoutResourceId,
			ArrayList<GridBean> data) {
		// The same list is given to ArrayAdapter, so the item count the grid sees matches the list
		// that getView indexes below.
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		// Throws ClassCastException if the application class is not GlobalApplicationClass; every
		// click path depends on this object.
		gas = (GlobalApplicationClass) context.getApplicationContext();
// The store name is the fixed prefix plus the package name, so every screen opening
// SecurePreferences with the same name sees the same flags.
sharedPreferences = new SecurePreferences(context,"sharedPreferences_"+context.getPackageName());
		// The editor is taken once here; later puts from different clicks go through this same
		// editor before each commit.
		editor = sharedPreferences.edit();
	}

	/**
	 * Returns a row for the given position, creating it on first use and reusing convertView
	 * otherwise; the click listener is only attached when a row is created.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Stays null until set from a fresh inflation or from the reused row's tag; both branches
		// below assign it before it is read.
		GridData holder = null;

		// A null convertView means no recycled row is available, so a new row, holder and listener
		// are created; otherwise the cached holder is reused.
		if (row == null) {
			// The cast requires the adapter's context to be an Activity; inflating with the parent
			// and false applies the parent's layout params without attaching the row.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			// The holder caches the three child views so later binds avoid findViewById on every
			// scroll.
			holder = new GridData();
			holder.imageItem = (ImageView) row
					.findViewById(R.id.grid_imageId);
			holder.txtTitle = (TextView) row.findViewById(R.id.grid_textId);
			holder.green_tick_image = (ImageView) row
					.findViewById(R.id.green_tick_image);
			// Loads the font asset for each newly inflated row only; recycled rows keep the
			// typeface already set on their title.
			holder.txtTitle.setTypeface(Typeface.createFromAsset(context
					.getAssets(), "fonts/forumregular.ttf"));
			// The holder is stored as the row tag so the reuse branch can read it back.
			row.setTag(holder);
			// The listener is created once per inflated row and captures no position; it works out
			// which cell was tapped from the view id set on each bind.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When the global purchase flag is set, the current subject's flag is marked
					// bought before any checks, so the reads of the same key further down see
					// true.
					if(sharedPreferences.getBoolean("InappDoneornot", false)){
						// The key is the literal prefix plus the subject key; for a subject key of
						// 7 it becomes Inapp7, the same key checked in the purchase branches.
						editor.putBoolean("Inapp" + gas.getSubjectkey(), true);
						editor.commit();
					}
					// When Global.serversideornot is false the whole gated path is skipped and the
					// tapped content opens with no network, login or purchase checks.
					if(Global.serversideornot){
						// A new NetworkStatus is built on every tap; the branch below decides on
						// the status text from gas.getNetworkStatus().
						NetworkStatus ns = new NetworkStatus();
						ns.getConnectivityStatusString(context);
						// Only the exact text compared here, ignoring case, blocks the tap with a
						// toast; any other status text counts as connected.
						if (!gas.getNetworkStatus().equalsIgnoreCase(
								"Not connected to Internet")) {
							
							// The tag id stored is one more than the view id, so the first cell
							// (id 0) stores 1 and the third cell (id 2) stores 3.
							gas
							.setClickInnerCircleTagId(v.getId()
									+ 1);
							
							Log.d("id","id"+v.getId());
					
							// Global.Language picks between two rule sets: the one below gates by
							// category name, the other by module and sub-circle tag ids.
							if (Global.Language ) {
								// Reset before any launch in this rule set, whatever the outcome
								// of the checks below.
								Global.stackflag = 0;
								// Guest state is read from the encrypted store and defaults to
								// false, so a missing key is treated as a signed-in user.
								if (sharedPreferences.getBoolean("GuestLogin",
										false)) {
									// Tablet devices use the plain action names; other devices use
									// the action names ending in _slab.
									if (gas.isTablet()) {
										// Guests on a tablet may open content only in the
										// alphabets category; any other category shows the sign-in
										// dialog.
										if (Global.categoryname
												.equalsIgnoreCase("alphabets")) {
			
											// The name is looked up by view id, which equals the
											// item position, so the image-name list must line up
											// with the adapter's items.
											if (gas.getImagename()
													.get(v.getId())
													.equalsIgnoreCase("FlashCard")) {
												// Global.type is a static field set before the
												// launch, and both the flash card and writer cases
												// start the same writing action with different
												// values here.
												Global.type = "flashCard";
												// Started by action string, so the screen that opens
												// is whichever activity declares this action.
												context
														.startActivity(new Intent(
																"com.vellanex.arabicandroid.language.writing"));
											} else if (gas.getImagename().get(
													v.getId()).equalsIgnoreCase(
														"writer")) {
												Global.type = "writer";
												context
														.startActivity(new Intent(
																"com.vellanex.arabicandroid.language.writing"));
											} else if (gas.getImagename().get(
													v.getId()).equalsIgnoreCase(
														"Video")) {
												context
														.startActivity(new Intent(
																"com.vellanex.arabicandroid.videoViewActivity"));
											}
											// Runs after the start call even when the name matched
											// none of the cases above, so the outer activity
											// closes whether or not a screen was started.
											HalfCircleOuterActivity.activity.finish();
										} else {
										
											// setCancelable(false) means back or an outside touch
											// cannot dismiss it; only Sign In or Cancel closes it.
											alertDialog = new AlertDialog.Builder(
													context)
													.setMessage(
															"You need to login for further access!")
													.setCancelable(false)
													.setPositiveButton(
															"Sign In",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																	// Sign In clears the guest flag, empties the stored
																	// user key and clears the other login flag, then
																	// commits so the sign-in screen starts from a
																	// signed-out state.
																	editor.putBoolean(
																			"GuestLogin",
																			false);
																	editor.putString(
																			"user_key",
																			"");
																	editor
																			.putBoolean(
																					"GooglePlusLogin",
																					false);
																	editor
																			.commit();
																	// Sets state 1 on the application object and
																	// Global.flag to 1 before the sign-in screen starts,
																	// so both are in place when it opens.
																	gas
																			.setStatemanage(1);
																	Global.flag = 1;
																	
																	// The sign-in screen follows the same form-factor
																	// rule as content: plain action on tablets, the
																	// _slab action otherwise.
																	if (gas
																			.isTablet()) {
																		context
																				.startActivity(new Intent(
																						"com.vellanex.arabicandroid.createAccountAndSignInActivity"));
																	} else {
																		context
																				.startActivity(new Intent(
																						"com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
																	}
	
																	// Closes the outer activity after the sign-in screen
																	// is started, so the user does not come back to it
																	// from sign-in.
																	HalfCircleOuterActivity.activity.finish();
																}
															})
													.setNegativeButton(
															"Cancel",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	// The callback reads the field assigned from show()
																	// in the same statement; it can only run after
																	// show() returned, so the field holds this dialog by
																	// then.
																	alertDialog
																			.cancel();
																}
															}).show();
	
										}
									} else {
										// On non-tablet devices guests get the same alphabets-only
										// rule, but they reach a list screen instead of the
										// writing screen.
										if (Global.categoryname
												.equalsIgnoreCase("alphabets")) {
											if (gas.getImagename()
													.get(v.getId())
													.equalsIgnoreCase("Video")) {
												context
														.startActivity(new Intent(
																"com.vellanex.arabicandroid.videoViewActivity_slab"));
											} else {
												// The non-tablet list screen receives the raw image
												// name in Global.type rather than a fixed value, so
												// any name other than Video lands here.
												Global.type = gas
														.getImagename().get(
																v.getId());
												context
														.startActivity(new Intent(
																"com.vellanex.arabicandroid.language.listforslab"));
											}
											HalfCircleOuterActivity.activity.finish();
										} else {
											// Same sign-in dialog as the tablet case, including
											// the same preference clearing and the finish of the
											// outer activity on Sign In.
											alertDialog = new AlertDialog.Builder(
													context)
													.setMessage(
															"You need to login for further access!")
													.setCancelable(false)
													.setPositiveButton(
															"Sign In",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																	editor.putBoolean(
																			"GuestLogin",
																			false);
																	editor.putString(
																			"user_key",
																			"");
																	editor
																			.putBoolean(
																					"GooglePlusLogin",
																					false);
																	editor
																			.commit();
																	gas
																			.setStatemanage(1);
																	Global.flag = 1;
																	
																	if (gas
																			.isTablet()) {
																		context
																				.startActivity(new Intent(
																						"com.vellanex.arabicandroid.createAccountAndSignInActivity"));
																	} else {
																		context
																				.startActivity(new Intent(
																						"com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
																	}
	
																	HalfCircleOuterActivity.activity.finish();
																}
															})
													.setNegativeButton(
															"Cancel",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	alertDialog
																			.cancel();
																}
															}).show();
										}
									}
								} else {
									// Signed-in users: a true purchase flag for the current
									// subject opens any content without a category check.
									if (sharedPreferences.getBoolean(
											"Inapp" + gas.getSubjectkey(),
											false)) {
										if (gas.isTablet()) {
											// On tablets the flash card case picks its screen by
											// category: alphabets and numbers share the writing
											// screen, visualdictionary has its own, and any other
											// category goes to the phrase screen.
											if (gas.getImagename()
													.get(v.getId())
													.equalsIgnoreCase("FlashCard")) {
												Global.type = "flashCard";
												if (Global.categoryname
														.equalsIgnoreCase("alphabets")
														|| Global.categoryname
																.equalsIgnoreCase("numbers")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.language.writing"));
												} else if (Global.categoryname
														.equalsIgnoreCase("visualdictionary")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.language.visualdictionary"));
												} else {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.language.pharsevocab"));
												}
											} else if (gas.getImagename().get(
													v.getId()).equalsIgnoreCase(
														"writer")) {
												Global.type = "writer";
												context
														.startActivity(new Intent(
																"com.vellanex.arabicandroid.language.writing"));
											} else if (gas.getImagename().get(
													v.getId()).equalsIgnoreCase(
														"Quiz")) {
												// Quiz, writer and Video launch without a category
												// check; a name matching none of the four cases
												// starts nothing.
												context
														.startActivity(new Intent(
																"com.vellanex.arabicandroid.language.quizlanguage"));
											} else if (gas.getImagename().get(
													v.getId()).equalsIgnoreCase(
														"Video")) {
												context
														.startActivity(new Intent(
																"com.vellanex.arabicandroid.videoViewActivity"));
											}
										} else {
											// Non-tablet purchased path: Quiz and Video have their
											// own _slab screens, and every other name goes to the
											// list screen with that name in Global.type.
											if (gas.getImagename().get(v.getId())
													.equalsIgnoreCase("Quiz")) {
												context
														.startActivity(new Intent(
																"com.vellanex.arabicandroid.language.quizlanguage_slab"));
											} else if (gas.getImagename()
													.get(v.getId())
													.equalsIgnoreCase("Video")) {
												context
														.startActivity(new Intent(
																"com.vellanex.arabicandroid.videoViewActivity_slab"));
											} else {
												Global.type = gas
														.getImagename().get(
																v.getId());
												context
														.startActivity(new Intent(
																"com.vellanex.arabicandroid.language.listforslab"));
											}
										}
										// Shared by both form factors of the purchased path, so
										// the outer activity is finished once after whichever
										// launch happened.
										HalfCircleOuterActivity.activity.finish();
									} else {
										// Not purchased: alphabets and numbers stay free; any
										// other category leads to the purchase screen.
										if (gas.isTablet()) {
											if (Global.categoryname
													.equalsIgnoreCase("alphabets")
													|| Global.categoryname
															.equalsIgnoreCase("numbers")) {
												// Quiz is not among the free tablet cases here, so
												// tapping a Quiz cell in a free category starts
												// nothing but still finishes the outer activity.
												if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"FlashCard")) {
													Global.type = "flashCard";
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.language.writing"));
												} else if (gas
														.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"writer")) {
													Global.type = "writer";
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.language.writing"));
												} else if (gas
														.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"Video")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.videoViewActivity"));
												}
											
												HalfCircleOuterActivity.activity.finish();
											} else {
												// The purchase screen depends on Global.market: any
												// value other than the one compared, ignoring case,
												// uses InAppActivity by class; that value uses the
												// action-string screen.
												if (!Global.market.equalsIgnoreCase("google")) {
													((Activity) context)
													.startActivityForResult(
															new Intent(
																	context,
																	InAppActivity.class),
															1);
												} else {
													((Activity) context)
															.startActivityForResult(
																	new Intent(
																			"com.vellanex.arabicandroid.MasterInAppClass"),
																	1); 
												}
											}
										} else {
											// The non-tablet free rule mirrors the tablet one:
											// alphabets and numbers open content, other categories
											// go to purchase.
											if (Global.categoryname
													.equalsIgnoreCase("alphabets")
													|| Global.categoryname
															.equalsIgnoreCase("numbers")) {
												if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"Video")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.videoViewActivity_slab"));
												} else {
													Global.type = gas
															.getImagename()
															.get(v.getId());
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.language.listforslab"));
												}
												HalfCircleOuterActivity.activity.finish();
											} else {
												// No finish here, so the current activity stays open
												// to receive the request-code 1 result from the
												// purchase screen.
												if (!Global.market.equalsIgnoreCase("google")) {
													((Activity) context)
													.startActivityForResult(
															new Intent(
																	context,
																	InAppActivity.class),
															1);
												} else {
													((Activity) context)
															.startActivityForResult(
																	new Intent(
																			"com.vellanex.arabicandroid.MasterInAppClass"),
																	1); 
												}
											}
										}
									}
								}
	
							} else {
								// With more than one entry in Global.winobj.appobj, access depends
								// on both the module tag id and the sub-circle tag id; with one
								// entry only the sub-circle tag id counts.
								if (Global.winobj.appobj.size() > 1) {
									if (sharedPreferences.getBoolean("GuestLogin",
											false)) {
										// Guests may open content only in module 0 and only for
										// sub-circle tag ids below 3; module 1 with id 2, for
										// example, shows the sign-in dialog.
										if (gas.getTagIdModule() == 0) {
											if (gas.getClickSubInnerCircleTagId() < 3) {
												// Four names are recognised: Video, Quiz, Tutorial
												// and FlashCard; only Tutorial sets Global.type
												// before its launch.
												if (gas.isTablet()) {
													if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Video")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.videoViewActivity"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Quiz")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.newQuiz"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Tutorial")) {
														Global.type = "tutorial";
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.tutorialActivity"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"FlashCard")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.flashcard"));
													}
												} else {
													if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Video")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.videoViewActivity_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Quiz")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.newQuiz_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Tutorial")) {
														Global.type = "tutorial";
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.tutorialActivity_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"FlashCard")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.flashcard_slab"));
													}
												}
												
												// Reached for every guest tap that passed both
												// checks, after the matching screen, if any, was
												// started.
												HalfCircleOuterActivity.activity.finish();
											} else {
												
												// Shown when a guest taps a sub-circle tag id of 3
												// or more in module 0.
												alertDialog = new AlertDialog.Builder(
														context)
														.setMessage(
																"You need to login for further access!")
														.setCancelable(false)
														.setPositiveButton(
																"Sign In",
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int id) {
																		editor
																				.putBoolean(
																						"GuestLogin",
																						false);
																		editor
																				.putString(
																						"user_key",
																						"");
																		editor
																				.putBoolean(
																						"GooglePlusLogin",
																						false);
																		editor
																				.commit();
																		gas
																				.setStatemanage(1);
																		Global.flag = 1;
																	
																		if (gas
																				.isTablet()) {
																			context
																					.startActivity(new Intent(
																							"com.vellanex.arabicandroid.createAccountAndSignInActivity"));
																		} else {
																			context
																					.startActivity(new Intent(
																							"com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
																		}
		
																		HalfCircleOuterActivity.activity.finish();
																	}
																})
														.setNegativeButton(
																"Cancel",
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		alertDialog
																				.cancel();
																	}
																}).show();
											}
										} else {
											
											// Shown when a guest taps in any module other than 0,
											// whatever the sub-circle tag id.
											alertDialog = new AlertDialog.Builder(
													context)
													.setMessage(
															"You need to login for further access!")
													.setCancelable(false)
													.setPositiveButton(
															"Sign In",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																	editor.putBoolean(
																			"GuestLogin",
																			false);
																	editor.putString(
																			"user_key",
																			"");
																	editor
																			.putBoolean(
																					"GooglePlusLogin",
																					false);
																	editor
																			.commit();
																	gas
																			.setStatemanage(1);
																	Global.flag = 1;
																	
																	if (gas
																			.isTablet()) {
																		context
																				.startActivity(new Intent(
																						"com.vellanex.arabicandroid.createAccountAndSignInActivity"));
																	} else {
																		context
																				.startActivity(new Intent(
																						"com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
																	}
	
																	HalfCircleOuterActivity.activity.finish();
																}
															})
													.setNegativeButton(
															"Cancel",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	alertDialog
																			.cancel();
																}
															}).show();
										}
									} else {
										// Signed-in users in modules 0 and 1 get sub-circle tag
										// ids 1 and 2 free; from module 2 on every item needs the
										// purchase or the main-subject flag.
										if (gas.getTagIdModule() < 2) {
											// With tag ids 1-based, values 1 and 2 pass; for
											// example a user in module 1 tapping sub-circle 2
											// opens content, while sub-circle 3 moves on to the
											// purchase check.
											if (gas
													.getClickSubInnerCircleTagId() < 3) {
												if (gas.isTablet()) {
													if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Video")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.videoViewActivity"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Quiz")) {

														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.newQuiz"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Tutorial")) {
														Global.type = "tutorial";
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.tutorialActivity"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"FlashCard")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.flashcard"));
													}
												} else {
													if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Video")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.videoViewActivity_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Quiz")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.newQuiz_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Tutorial")) {
														Global.type = "tutorial";
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.tutorialActivity_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"FlashCard")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.flashcard_slab"));
													}
												}
											

												// Finishes the outer activity only for the free-item
												// path; the purchase path below keeps it open for
												// the result.
												HalfCircleOuterActivity.activity.finish();
											} else {
												// Same per-subject key built from the subject key,
												// so a subject bought earlier, or marked at the
												// start of the tap, opens here.
												if (sharedPreferences.getBoolean(
														"Inapp"
																+ gas
																		.getSubjectkey(),
														false)) {
													// Purchased items use the same four-way launch table
													// as the free ones.
													if (gas.isTablet()) {
														if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Video")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.videoViewActivity"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Quiz")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.newQuiz"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Tutorial")) {
															Global.type = "tutorial";
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.tutorialActivity"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"FlashCard")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.flashcard"));
														}
													} else {
														if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Video")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.videoViewActivity_slab"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Quiz")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.newQuiz_slab"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Tutorial")) {
															Global.type = "tutorial";
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.tutorialActivity_slab"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"FlashCard")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.flashcard_slab"));
														}
													}
													// The outer activity closes after a purchased item
													// opens, as on the free path.
													HalfCircleOuterActivity.activity.finish();
												} else {
													// Global.mainsubject opens the item without a
													// purchase, using the same launch table as purchased
													// items.
													if (Global.mainsubject) {
														if (gas.isTablet()) {
															if (gas
																	.getImagename()
																	.get(
																			v
																					.getId())
																	.equalsIgnoreCase(
																			"Video")) {
																context
																		.startActivity(new Intent(
																				"com.vellanex.arabicandroid.videoViewActivity"));
															} else if (gas
																	.getImagename()
																	.get(
																			v
																					.getId())
																	.equalsIgnoreCase(
																			"Quiz")) {
																context
																		.startActivity(new Intent(
																				"com.vellanex.arabicandroid.newQuiz"));
															} else if (gas
																	.getImagename()
																	.get(
																			v
																					.getId())
																	.equalsIgnoreCase(
																			"Tutorial")) {
																Global.type = "tutorial";
																context
																		.startActivity(new Intent(
																				"com.vellanex.arabicandroid.tutorialActivity"));
															} else if (gas
																	.getImagename()
																	.get(
																			v
																					.getId())
																	.equalsIgnoreCase(
																			"FlashCard")) {
																context
																		.startActivity(new Intent(
																				"com.vellanex.arabicandroid.flashcard"));
															}
														} else {
															if (gas
																	.getImagename()
																	.get(
																			v
																					.getId())
																	.equalsIgnoreCase(
																			"Video")) {
																context
																		.startActivity(new Intent(
																				"com.vellanex.arabicandroid.videoViewActivity_slab"));
															} else if (gas
																	.getImagename()
																	.get(
																			v
																					.getId())
																	.equalsIgnoreCase(
																			"Quiz")) {
																context
																		.startActivity(new Intent(
																				"com.vellanex.arabicandroid.newQuiz_slab"));
															} else if (gas
																	.getImagename()
																	.get(
																			v
																					.getId())
																	.equalsIgnoreCase(
																			"Tutorial")) {
																Global.type = "tutorial";
																context
																		.startActivity(new Intent(
																				"com.vellanex.arabicandroid.tutorialActivity_slab"));
															} else if (gas
																	.getImagename()
																	.get(
																			v
																					.getId())
																	.equalsIgnoreCase(
																			"FlashCard")) {
																context
																		.startActivity(new Intent(
																				"com.vellanex.arabicandroid.flashcard_slab"));
															}
														}
														HalfCircleOuterActivity.activity.finish();
													} else {
														// Neither purchased nor main subject: the purchase
														// screen starts for result with request code 1, and
														// the outer activity is left open.
														if (!Global.market.equalsIgnoreCase("google")) {
															((Activity) context)
															.startActivityForResult(
																	new Intent(
																			context,
																			InAppActivity.class),
																	1);
														} else {
															((Activity) context)
																	.startActivityForResult(
																			new Intent(
																					"com.vellanex.arabicandroid.MasterInAppClass"),
																			1);
														}
													}
												}
											}
										} else {
											// Modules 2 and above skip the free-item check, so
											// even sub-circle tag id 1 needs a purchase or the
											// main-subject flag.
											if (sharedPreferences.getBoolean(
													"Inapp" + gas.getSubjectkey(),
													false)) {
												if (gas.isTablet()) {
													if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Video")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.videoViewActivity"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Quiz")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.newQuiz"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Tutorial")) {
														Global.type = "tutorial";
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.tutorialActivity"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"FlashCard")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.flashcard"));
													}
												} else {
													if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Video")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.videoViewActivity_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Quiz")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.newQuiz_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Tutorial")) {
														Global.type = "tutorial";
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.tutorialActivity_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"FlashCard")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.flashcard_slab"));
													}
												}
												// Closes the outer activity after the purchased item
												// launch in the later modules.
												HalfCircleOuterActivity.activity.finish();

											} else {
												// The main-subject flag again opens content without
												// payment, now for modules 2 and above.
												if (Global.mainsubject) {
													if (gas.isTablet()) {
														if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Video")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.videoViewActivity"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Quiz")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.newQuiz"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Tutorial")) {
															Global.type = "tutorial";
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.tutorialActivity"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"FlashCard")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.flashcard"));
														}
													} else {
														if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Video")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.videoViewActivity_slab"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Quiz")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.newQuiz_slab"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Tutorial")) {
															Global.type = "tutorial";
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.tutorialActivity_slab"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"FlashCard")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.flashcard_slab"));
														}
													}
													// Finishing happens only on the launch branches; the
													// purchase branch next to it does not finish.
													HalfCircleOuterActivity.activity.finish();
												} else {
													// Both purchase screens use request code 1, so the
													// activity's result handling does not need to tell
													// them apart by code.
													if (!Global.market.equalsIgnoreCase("google")) {
														((Activity) context)
														.startActivityForResult(
																new Intent(
																		context,
																		InAppActivity.class),
																1);
													} else {
														((Activity) context)
																.startActivityForResult(
																		new Intent(
																				"com.vellanex.arabicandroid.MasterInAppClass"),
																		1);
													}
												}
											}
										}
									}
								} else {
									// With a single entry in Global.winobj.appobj the module tag
									// id is not checked at all.
									if (sharedPreferences.getBoolean("GuestLogin",
											false)) {
										// Guests get only sub-circle tag id 1 here, a tighter
										// limit than the below-3 rule for signed-in users; id 2
										// shows the sign-in dialog.
										if (gas.getClickSubInnerCircleTagId() == 1) {
											if (gas.isTablet()) {
												if (gas
														.getImagename()
														.get(v.getId())
														.equalsIgnoreCase("Video")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.videoViewActivity"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase("Quiz")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.newQuiz"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"Tutorial")) {
													Global.type = "tutorial";
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.tutorialActivity"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"FlashCard")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.flashcard"));
												}
											} else {
												if (gas
														.getImagename()
														.get(v.getId())
														.equalsIgnoreCase("Video")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.videoViewActivity_slab"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase("Quiz")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.newQuiz_slab"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"Tutorial")) {
													Global.type = "tutorial";
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.tutorialActivity_slab"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"FlashCard")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.flashcard_slab"));
												}
											}
											// Finishes the outer activity after a guest's allowed
											// launch, matched or not.
											HalfCircleOuterActivity.activity.finish();
										} else {
											

											// Shown for guests on any sub-circle tag id other than
											// 1.
											alertDialog = new AlertDialog.Builder(
													context)
													.setMessage(
															"You need to login for further access!")
													.setCancelable(false)
													.setPositiveButton(
															"Sign In",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																	editor.putBoolean(
																			"GuestLogin",
																			false);
																	editor.putString(
																			"user_key",
																			"");
																	editor
																			.putBoolean(
																					"GooglePlusLogin",
																					false);
																	editor
																			.commit();
																	gas
																			.setStatemanage(1);
																	Global.flag = 1;
																	
																	if (gas
																			.isTablet()) {
																		context
																				.startActivity(new Intent(
																						"com.vellanex.arabicandroid.createAccountAndSignInActivity"));
																	} else {
																		context
																				.startActivity(new Intent(
																						"com.vellanex.arabicandroid.createAccountAndSignInActivity_slab"));
																	}
	
																	HalfCircleOuterActivity.activity.finish();
																}
															})
													.setNegativeButton(
															"Cancel",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	alertDialog
																			.cancel();
																}
															}).show();
										}
									} else {
										// Signed-in users in the single-entry case get sub-circle
										// tag ids 1 and 2 free, the same limit as modules 0 and 1
										// above.
										if (gas.getClickSubInnerCircleTagId() < 3) {
											if (gas.isTablet()) {
												if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase("Video")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.videoViewActivity"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase("Quiz")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.newQuiz"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"Tutorial")) {
													Global.type = "tutorial";
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.tutorialActivity"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"FlashCard")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.flashcard"));
												}
											} else {
												if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase("Video")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.videoViewActivity_slab"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase("Quiz")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.newQuiz_slab"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"Tutorial")) {
													Global.type = "tutorial";
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.tutorialActivity_slab"));
												} else if (gas.getImagename()
														.get(v.getId())
														.equalsIgnoreCase(
																"FlashCard")) {
													context
															.startActivity(new Intent(
																	"com.vellanex.arabicandroid.flashcard_slab"));
												}
											}
										

											// The free path closes the outer activity after the
											// launch.
											HalfCircleOuterActivity.activity.finish();
										} else {
											// Above the free range, the per-subject purchase flag
											// decides first, then the main-subject flag, then the
											// purchase screen.
											if (sharedPreferences.getBoolean(
													"Inapp" + gas.getSubjectkey(),
													false)) {
												if (gas.isTablet()) {
													if (gas.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Video")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.videoViewActivity"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Quiz")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.newQuiz"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Tutorial")) {
														Global.type = "tutorial";
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.tutorialActivity"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"FlashCard")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.flashcard"));
													}
												} else {
													if (gas.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Video")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.videoViewActivity_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Quiz")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.newQuiz_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"Tutorial")) {
														Global.type = "tutorial";
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.tutorialActivity_slab"));
													} else if (gas
															.getImagename()
															.get(v.getId())
															.equalsIgnoreCase(
																	"FlashCard")) {
														context
																.startActivity(new Intent(
																		"com.vellanex.arabicandroid.flashcard_slab"));
													}
												}
												// Finish follows the purchased launch, regardless of
												// form factor.
												HalfCircleOuterActivity.activity.finish();
											} else {
												// Main subject opens the item without payment;
												// otherwise the purchase screen starts.
												if (Global.mainsubject) {
													if (gas.isTablet()) {
														if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Video")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.videoViewActivity"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Quiz")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.newQuiz"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Tutorial")) {
															Global.type = "tutorial";
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.tutorialActivity"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"FlashCard")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.flashcard"));
														}
													} else {
														if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Video")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.videoViewActivity_slab"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Quiz")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.newQuiz_slab"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"Tutorial")) {
															Global.type = "tutorial";
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.tutorialActivity_slab"));
														} else if (gas
																.getImagename()
																.get(v.getId())
																.equalsIgnoreCase(
																		"FlashCard")) {
															context
																	.startActivity(new Intent(
																			"com.vellanex.arabicandroid.flashcard_slab"));
														}
													}
													// Closes the outer activity after the main-subject
													// launch.
													HalfCircleOuterActivity.activity.finish();
												} else {
													// Same market check and request code 1 as the other
													// purchase paths.
													if (!Global.market.equalsIgnoreCase("google")) {
														((Activity) context)
														.startActivityForResult(
																new Intent(
																		context,
																		InAppActivity.class),
																1);
													} else {
														((Activity) context)
																.startActivityForResult(
																		new Intent(
																				"com.vellanex.arabicandroid.MasterInAppClass"),
																		1);
													}
												}
											}
										}
									}
								}
	
							}
	
						} else {
							// Shown when the status text reports no connection; nothing else
							// happens, and the tag id set above is skipped on this path.
							Toast
							.makeText(
									context,
									context
									.getString(R.string.network_error),
									Toast.LENGTH_LONG).show();
						}
					}
					else{
						
						// Without the gated flow the tag id is still stored as id plus one, so
						// screens reading it see the same 1-based value as on the gated path.
						gas
						.setClickInnerCircleTagId(v.getId()
								+ 1);
						
						Log.d("id","id"+v.getId());
						
						// The same four-way launch table, applied with no guest, module or
						// purchase checks.
						if (gas.isTablet()) {
							if (gas.getImagename()
									.get(v.getId())
									.equalsIgnoreCase("Video")) {
								context
								.startActivity(new Intent(
										"com.vellanex.arabicandroid.videoViewActivity"));
							} else if (gas.getImagename()
									.get(v.getId())
									.equalsIgnoreCase("Quiz")) {
								context
								.startActivity(new Intent(
										"com.vellanex.arabicandroid.newQuiz"));
							} else if (gas.getImagename()
									.get(v.getId())
									.equalsIgnoreCase(
											"Tutorial")) {
								Global.type = "tutorial";
								context
								.startActivity(new Intent(
										"com.vellanex.arabicandroid.tutorialActivity"));
							} else if (gas.getImagename()
									.get(v.getId())
									.equalsIgnoreCase(
											"FlashCard")) {
								context
								.startActivity(new Intent(
										"com.vellanex.arabicandroid.flashcard"));
							}
						} else {
							if (gas
									.getImagename()
									.get(v.getId())
									.equalsIgnoreCase("Video")) {
								context
								.startActivity(new Intent(
										"com.vellanex.arabicandroid.videoViewActivity_slab"));
							} else if (gas.getImagename()
									.get(v.getId())
									.equalsIgnoreCase("Quiz")) {
								context
								.startActivity(new Intent(
										"com.vellanex.arabicandroid.newQuiz_slab"));
							} else if (gas.getImagename()
									.get(v.getId())
									.equalsIgnoreCase(
											"Tutorial")) {
								Global.type = "tutorial";
								context
								.startActivity(new Intent(
										"com.vellanex.arabicandroid.tutorialActivity_slab"));
							} else if (gas.getImagename()
									.get(v.getId())
									.equalsIgnoreCase(
											"FlashCard")) {
								context
								.startActivity(new Intent(
										"com.vellanex.arabicandroid.flashcard_slab"));
							}
						}
						// Runs after every launch on this path, including when the name matched
						// none of the four cases.
						HalfCircleOuterActivity.activity.finish();
					}

				}
			});
		} else {
			// Reused rows already carry their holder and listener from their first inflation, so
			// only the tag is read.
			holder = (GridData) row.getTag();
		}
		// The click handler reads v.getId() as the index into gas.getImagename() and as the base of
		// the inner-circle tag, so the view id must equal the item position, on reused rows too.
		row.setId(position);

		// Binding reads the item by position from the caller's list; a position beyond its size
		// throws IndexOutOfBoundsException.
		GridBean item = data.get(position);
		// Only a flag of exactly 1 shows the tick; any other value hides it.
		if (item.getGreenflag() == 1) {
			holder.green_tick_image.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the tick's space in the layout, so cells with and
			// without it keep the same size.
			holder.green_tick_image.setVisibility(View.INVISIBLE);
		}
		// The GridBean supplies a bitmap here; it is set directly, with no scaling or loading done
		// by the adapter.
		holder.imageItem.setImageBitmap(item.getImageId());
		holder.txtTitle.setText(item.getImageText());
		Log.d("111111111", "" + item.getImageText());

		// The same row object may come back later as convertView for a different position, which
		// is why id, tick, image and text are all reset above.
		return row;

	}

	/**
	 * Caches a row's three child views; it is created once per inflated row and stored as the row
	 * tag.
	 */
	static class GridData {
		ImageView imageItem;
		ImageView green_tick_image;
		TextView txtTitle;
	}
}
