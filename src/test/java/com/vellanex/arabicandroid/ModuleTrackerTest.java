/*
 * Drives the module tracker through the real screen flow. Each test opens a subject against the
 * stub server, puts done-task flags and profile data into shared preferences, walks from the
 * module grid to the chapter screen and taps its tracker icon. The tracker is then read back
 * through its view tree: the header, the user block, the overall percentage and the module tiles,
 * which tiles flattens to strings. Other tests cover back navigation, guest limits, drawer entries
 * and reset, which must also remove the progress copy the server holds.
 */
package com.vellanex.arabicandroid;

import static com.vellanex.arabicandroid.AppTestSupport.openSubject;
import static com.vellanex.arabicandroid.AppTestSupport.prefs;
import static com.vellanex.arabicandroid.AppTestSupport.tap;
import static com.vellanex.arabicandroid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class ModuleTrackerTest {

	/**
	 * Shared preferences and the current user's key, both set by chapterScreen and read again by
	 * tests that check what the tracker wrote.
	 */
	private SharedPreferences prefs;
	private String userKey;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	/**
	 * Runs the app to the chapter screen of the first module; a signed-in user (else the guest)
	 * has done the tasks whose flag keys (without the user key) are given, as the task screens
	 * mark them.
	 */
	private HalfCircleOuterActivityFirst chapterScreen(String subject, boolean signedIn, String... done) throws Exception {
		// userKey is read only after openSubject, and every flag and profile key written below
		// ends with it.
		openSubject(subject);
		prefs = prefs(GlobalApplicationClass.getInstance());
		userKey = prefs.getString("user_key", "");
		if (signedIn) {
			ByteArrayOutputStream photo = new ByteArrayOutputStream();
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
			// Marks the user as signed in and stores a name and an 8 by 8 PNG, as Base64, under
			// that user's keys; the tracker shows both.
			prefs.edit().putBoolean("GuestLogin", false).putString("user_name_" + userKey, "sara ALI")
					.putString("image_data_" + userKey, Base64.encodeToString(photo.toByteArray(), Base64.DEFAULT)).commit();
		}
		// Each flag is stored as the given name plus the user key, set to true, e.g.
		// InnerCircleQuizDoneOrNot_arabic_2_2_3_ followed by the key.
		for (String flag : done) {
			prefs.edit().putBoolean(flag + userKey, true).commit();
			// Set once per flag written; with no flags the field keeps whatever value it had
			// before.
			Global.senddata = 1;
		}
		Module module = Robolectric.buildActivity(Module.class).setup().get();
		// Tapping tile 0 starts the first module's chapter screen; Robolectric only records that
		// intent, so it is replayed into a fresh activity.
		tap((GridView) module.findViewById(R.id.tile_grid), 0);
		return Robolectric.buildActivity(HalfCircleOuterActivityFirst.class, shadowOf(module).getNextStartedActivity()).setup().get();
	}

	/** Taps the chapter screen's tracker icon and opens the tracker it starts. */
	private ModuleTracker openTracker(HalfCircleOuterActivityFirst chapters) {
		chapters.findViewById(R.id.tracking_module).performClick();
		Intent intent = shadowOf(chapters).getNextStartedActivity();
		// The icon must both start the tracker and finish the chapter screen.
		assertTrue(chapters.isFinishing());
		// The tracker gets a window-focus change after setup, as the tile-reading tests here also
		// do when they rebuild it.
		return Robolectric.buildActivity(ModuleTracker.class, intent).setup().windowFocusChanged(true).get();
	}

	/** "title percent" of each tile in order; the trophy tile, which has neither, as "trophy". */
	private static List<String> tiles(ModuleTracker tracker) {
		// Walks module_central_ll row by row and tile by tile, so the list follows screen order.
		List<String> tiles = new ArrayList<String>();
		ViewGroup rows = (ViewGroup) tracker.findViewById(R.id.module_central_ll);
		for (int r = 0; r < rows.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(r);
			for (int t = 0; t < row.getChildCount(); t++) {
				TextView title = (TextView) row.getChildAt(t).findViewById(R.id.module_inflater_bottomtext_textView);
				TextView percent = (TextView) row.getChildAt(t).findViewById(R.id.percentage_bottomText);
				// A visible title gives "title percent"; a hidden title with a GONE percentage is
				// the trophy; any other mix yields "?" so that a half-drawn tile fails the list
				// comparison.
				tiles.add(title.getVisibility() == View.VISIBLE ? title.getText() + " " + percent.getText()
						: percent.getVisibility() == View.GONE ? "trophy" : "?");
			}
		}
		return tiles;
	}

	@Test
	public void chapterScreenIconShowsHeaderAndModulePercentages() throws Exception {
		ModuleTracker tracker = openTracker(chapterScreen("Learn Arabic", true, "InnerCircleFlashcardDoneOrNot_arabic_1_1_1_",
				"InnerCircleWriterDoneOrNot_arabic_1_1_2_", "InnerCircleQuizDoneOrNot_arabic_2_2_3_"));

		assertEquals("Learn Arabic", ((TextView) tracker.findViewById(R.id.headerTextModule)).getText().toString());
		// The stored name comes back with each word capitalised.
		assertEquals("Sara Ali", ((TextView) tracker.findViewById(R.id.user_text)).getText().toString());
		ImageView picture = (ImageView) tracker.findViewById(R.id.user_imageView);
		// The 8 pixel stored picture is shown 60 pixels wide, so the tracker rescales it, and it
		// is clickable.
		assertEquals(60, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		assertTrue(picture.hasOnClickListeners());
		// 3 of the subject's 24 tasks
		assertEquals("13%", ((TextView) tracker.findViewById(R.id.txvSeekBarValue)).getText().toString());
		// Each tile counts its own module's tasks: two flags in module 1 give 33%, 2 of 6, and one
		// in module 2 gives 17%, 1 of 6. The first number after the subject picks the module, and
		// the trophy tile closes the row.
		assertEquals("[Alphabets 33%, Numbers 17%, Vocabulary 0%, Phrasebook 0%, VisualDictionary 0%, trophy]", tiles(tracker).toString());
		// The image inside the view with id 1 loads in the background, so the test polls for a
		// bitmap and then checks that the image was also saved under external storage.
		ImageView alphabets = (ImageView) tracker.findViewById(1).findViewById(R.id.module_inflater_bottomtext_imageView);
		assertTrue(waitFor(() -> alphabets.getDrawable() instanceof BitmapDrawable));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "comvellanexarabicandroid/arabic/alphabets.png").isFile());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void oneModuleSubjectShowsATilePerChapterOnTablets() throws Exception {
		// On an xlarge landscape configuration a one-module subject shows its chapters as tiles:
		// two chapter tiles, then the trophy at index 2.
		ModuleTracker tracker = openTracker(chapterScreen("Travel Basics", false));
		assertEquals("Travel Basics", ((TextView) tracker.findViewById(R.id.headerTextModule)).getText().toString());
		assertEquals(2, tiles(tracker).size() - 1);
		assertEquals("trophy", tiles(tracker).get(2));
	}

	@Test
	public void backReturnsToTheChapterScreen() throws Exception {
		ModuleTracker tracker = openTracker(chapterScreen("Learn Arabic", false));
		tracker.onBackPressed();
		// With the chapter screen as caller, back starts the chapter screen's phone action and
		// finishes the tracker.
		assertEquals("com.vellanex.arabicandroid.halfCircleOuterActivityfirst_slab", shadowOf(tracker).getNextStartedActivity().getAction());
		assertTrue(tracker.isFinishing());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void backOpensTheScreenEachCallerNames() throws Exception {
		// Run only to set up subject data; each tracker below is built with no intent and its
		// caller set directly.
		chapterScreen("Learn Arabic", false);
		String[][] names = { { "HalfCircleOuterActivityFirst", "halfCircleOuterActivityfirst" }, { "Module", "module" },
				{ "Writing", "language.writing" }, { "VisualDictionary", "language.visualdictionary" }, { "PharseVocab", "language.pharsevocab" },
				{ "QuizLanguage", "language.quizlanguage" }, { "ReportcardLanguage", "language.reportcardlanguage" } };
		for (String[] name : names) {
			// The caller's class name, stored on the application object, decides where back leads;
			// under the tablet qualifier the actions carry no _slab suffix.
			GlobalApplicationClass.getInstance().setClassNameComeFrom(name[0]);
			ModuleTracker tracker = Robolectric.buildActivity(ModuleTracker.class).setup().get();
			tracker.onBackPressed();
			Intent next = shadowOf(tracker).getNextStartedActivity();
			assertEquals("com.vellanex.arabicandroid." + name[1], next.getAction());
			// Every target action must also resolve to a declared activity, not just match the
			// expected string.
			assertNotNull(tracker.getPackageManager().resolveActivity(next, 0));
		}
	}

	@Test
	public void guestSeesSignInAndCannotReset() throws Exception {
		ModuleTracker tracker = openTracker(chapterScreen("Learn Arabic", false));
		assertEquals(View.VISIBLE, tracker.findViewById(R.id.signinImage).getVisibility());
		assertEquals(View.GONE, tracker.findViewById(R.id.signoutImage).getVisibility());
		// A guest gets no reset handler on either the text or the icon, though the reset view
		// still carries an animation.
		assertFalse(tracker.findViewById(R.id.reset).hasOnClickListeners());
		assertFalse(tracker.findViewById(R.id.resetImage).hasOnClickListeners());
		assertNotNull(tracker.findViewById(R.id.reset).getAnimation());

		// Signing in from the tracker records Module as the caller and clears GuestLogin before
		// the account screen starts.
		tracker.findViewById(R.id.signinImage).performClick();
		assertEquals("com.vellanex.arabicandroid.createAccountAndSignInActivity_slab", shadowOf(tracker).getNextStartedActivity().getAction());
		assertEquals("Module", GlobalApplicationClass.getInstance().getClassNameComeFrom());
		assertFalse(prefs.getBoolean("GuestLogin", true));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void drawerEntriesOpenTheirTargets() throws Exception {
		HalfCircleOuterActivityFirst chapters = chapterScreen("Learn Arabic", true);
		// Registers an outside activity for SEND of any type and for VIEW of http and market
		// links, so those intents resolve in the shadow package manager.
		ComponentName other = new ComponentName("other.app", "other.app.Handler");
		shadowOf(chapters.getPackageManager()).addActivityIfNotPresent(other);
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
		send.addCategory(Intent.CATEGORY_DEFAULT);
		send.addDataType("*/*");
		shadowOf(chapters.getPackageManager()).addIntentFilterForActivity(other, send);
		IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
		view.addCategory(Intent.CATEGORY_DEFAULT);
		view.addDataScheme("http");
		view.addDataScheme("market");
		shadowOf(chapters.getPackageManager()).addIntentFilterForActivity(other, view);
		ModuleTracker tracker = openTracker(chapters);

		// The email entries start a chooser; the wrapped intent in EXTRA_INTENT is a SEND, and for
		// the friend entry one of type image/png.
		assertEquals(Intent.ACTION_SEND, started(tracker, R.id.email).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
		assertEquals("image/png", started(tracker, R.id.emailtofriend).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
		assertEquals(tracker.getString(R.string.FACEBOOK_LINK), started(tracker, R.id.likeit).getDataString());
		assertEquals(tracker.getString(R.string.YOUTUBE_LINK), started(tracker, R.id.youtube).getDataString());
		assertEquals("com.vellanex.arabicandroid.howToUseActivityforSetting", started(tracker, R.id.howtousesetting).getAction());
		tracker.findViewById(R.id.rate).performClick();
		// Rate opens a dialog whose five-star button opens the store page for this package.
		ShadowDialog.getLatestDialog().findViewById(R.id.fivestar).performClick();
		assertEquals("market://details?id=" + tracker.getPackageName(), shadowOf(tracker).getNextStartedActivity().getDataString());
		// About, disclaimer and help each only show a dialog, dismissed before the next one.
		for (int entry : new int[] { R.id.aboutus, R.id.disclaimer, R.id.helpandsupport }) {
			tracker.findViewById(entry).performClick();
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			ShadowDialog.getLatestDialog().dismiss();
		}
		assertEquals(View.GONE, tracker.findViewById(R.id.signinImage).getVisibility());
		// When signed in, the sign-in icon is hidden; signing out starts the login screen and
		// resets user_key to empty.
		assertEquals("com.vellanex.arabicandroid.loginActivity", started(tracker, R.id.signoutImage).getAction());
		assertEquals("", prefs.getString("user_key", null));
	}

	/**
	 * Clicks the entry and pops the intent it started; each call consumes one recorded start, so
	 * calls must follow clicks one for one.
	 */
	private static Intent started(ModuleTracker tracker, int entry) {
		tracker.findViewById(entry).performClick();
		return shadowOf(tracker).getNextStartedActivity();
	}

	@Test
	public void resetBringsTheTilesToZeroAndDropsTheServerCopy() throws Exception {
		ModuleTracker tracker = openTracker(chapterScreen("Learn Arabic", true, "InnerCircleFlashcardDoneOrNot_arabic_1_2_1_",
				"InnerCircleQuizDoneOrNot_arabic_5_1_2_"));
		// One flashcard in module 1 gives 1 of 6, 17%; one quiz in module 5 gives 25%, so that
		// module counts 4 tasks.
		assertEquals("[Alphabets 17%, Numbers 0%, Vocabulary 0%, Phrasebook 0%, VisualDictionary 25%, trophy]", tiles(tracker).toString());
		// Waits until this user's progress for the subject reaches the stub server, so that reset
		// has a server copy to remove.
		assertTrue(waitFor(() -> AppTestSupport.server().progressOf(userKey, "arabic") != null));

		tracker.findViewById(R.id.reset).performClick();
		// Confirms the reset dialog; idling the main looper then runs the posted work that starts
		// the next screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("com.vellanex.arabicandroid.goSalesTrainActivity_slab", shadowOf(tracker).getNextStartedActivity().getAction());
		// The server copy goes away in the background, hence the poll.
		assertTrue(waitFor(() -> AppTestSupport.server().progressOf(userKey, "arabic") == null));

		// A fresh tracker reads the flags again: every tile and the overall value are back at 0%,
		// so the local flags were cleared too.
		tracker = Robolectric.buildActivity(ModuleTracker.class).setup().windowFocusChanged(true).get();
		assertEquals("[Alphabets 0%, Numbers 0%, Vocabulary 0%, Phrasebook 0%, VisualDictionary 0%, trophy]", tiles(tracker).toString());
		assertEquals("0%", ((TextView) tracker.findViewById(R.id.txvSeekBarValue)).getText().toString());
	}
}
