/*
 * Robolectric tests of the chapter screen, HalfCircleOuterActivityFirst, run against the
 * StubServer data. Each test opens a course with openSubject. Then either openChapters taps a
 * module tile and builds the chapter activity from the intent it started, or the test drives that
 * path by hand. The assertions check what the screen leaves behind: started intents' actions, tag
 * ids on GlobalApplicationClass, Global.categoryname, preferences keyed by subject, module,
 * chapter, task and user key, and the progress the server keeps.
 */
package com.vellanex.arabicandroid;

import static com.vellanex.arabicandroid.AppTestSupport.openSubject;
import static com.vellanex.arabicandroid.AppTestSupport.prefs;
import static com.vellanex.arabicandroid.AppTestSupport.tap;
import static com.vellanex.arabicandroid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class ChapterScreenTest {

	@Before
	public void setUp() throws Exception {
		// startServer does nothing when a server is already running, so one server instance serves
		// every test in the run.
		AppTestSupport.startServer();
	}

	/** The course is opened and a module tapped, as the app does; returns the chapter screen. */
	static HalfCircleOuterActivityFirst openChapters(String subject, int module) throws Exception {
		openSubject(subject);
		// Built with no intent, so the module screen works from whatever openSubject left in the
		// app's shared state.
		Module modules = Robolectric.buildActivity(Module.class).setup().get();
		tap((GridView) modules.findViewById(R.id.tile_grid), module);
		Intent intent = shadowOf(modules).getNextStartedActivity();
		HalfCircleOuterActivityFirst chapters = Robolectric.buildActivity(HalfCircleOuterActivityFirst.class, intent).setup().get();
		// Focus is delivered by hand, so whatever the screen does on gaining window focus has run
		// before the tests read its views.
		chapters.onWindowFocusChanged(true);
		return chapters;
	}

	@Test
	public void chapterTapNeedsTheNetworkThenOpensTheChaptersTasks() throws Exception {
		HalfCircleOuterActivityFirst chapters = openChapters("Learn Arabic", 0);
		GridView grid = (GridView) chapters.findViewById(R.id.grid);
		// The Alphabets module, index 0 in "Learn Arabic", has two chapters in the server data.
		assertEquals(2, grid.getCount());

		ConnectivityManager cm = (ConnectivityManager) chapters.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// The current network info is saved so it can be restored once the offline tap has been
		// checked.
		NetworkInfo online = cm.getActiveNetworkInfo();
		AppTestSupport.offline(chapters);
		tap(grid, 1);
		assertEquals(chapters.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(chapters).getNextStartedActivity());

		shadowOf(cm).setActiveNetworkInfo(online);
		tap(grid, 1);
		// Tapping position 1, the second chapter, records a chapter tag id of 2, so chapter tag
		// ids count from one.
		assertEquals("com.vellanex.arabicandroid.halfCircleOuterActivity_slab", shadowOf(chapters).getNextStartedActivity().getAction());
		assertEquals(2, GlobalApplicationClass.getInstance().getClickSubInnerCircleTagId());
	}

	@Test
	public void chapterScreenOutlivesAPauseAfterTheCourseOpens() throws Exception {
		openSubject("Learn Arabic");
		ActivityController<Module> modules = Robolectric.buildActivity(Module.class).setup();
		tap((GridView) modules.get().findViewById(R.id.tile_grid), 0);
		// The module screen is paused after its tap and before the chapter screen is built, as
		// happens when one screen replaces another.
		modules.pause();
		ActivityController<HalfCircleOuterActivityFirst> chapters = Robolectric.buildActivity(HalfCircleOuterActivityFirst.class,
				shadowOf(modules.get()).getNextStartedActivity()).setup();
		chapters.get().findViewById(R.id.howtouseImage).performClick();
		assertEquals("com.vellanex.arabicandroid.howToUseActivityforSetting_slab", shadowOf(chapters.get()).getNextStartedActivity().getAction());
		chapters.pause();
		assertFalse(chapters.get().isFinishing());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void searchListsAChapterAndRoutesToIt() throws Exception {
		HalfCircleOuterActivityFirst chapters = openChapters("Learn Arabic", 0);
		((EditText) chapters.findViewById(R.id.globalSearch)).setText("Numbers 2");
		ListView results = (ListView) chapters.findViewById(R.id.globalsearch_listView);
		// The first row titled "Numbers 2" is taken; the hit < 0 test skips any later rows with
		// the same title.
		int hit = -1;
		for (int i = 0; i < results.getCount(); i++) {
			if (hit < 0 && ((SearchBean) results.getItemAtPosition(i)).getTitle().equals("Numbers 2")) {
				hit = i;
			}
		}
		tap(results, hit);
		// Under the xlarge-land qualifier the action has no _slab suffix, unlike the phone run of
		// a chapter tap above.
		assertEquals("com.vellanex.arabicandroid.halfCircleOuterActivity", shadowOf(chapters).getNextStartedActivity().getAction());
		// "Numbers 2" is chapter 2 of module index 1, "numbers". A search started in Alphabets
		// therefore sets the module, chapter and category of a different module.
		assertEquals(1, GlobalApplicationClass.getInstance().getTagIdModule());
		assertEquals(2, GlobalApplicationClass.getInstance().getClickSubInnerCircleTagId());
		assertEquals("numbers", Global.categoryname);
	}

	@Test
	public void searchRowsShowTheChaptersTileAndItsTasksKinds() throws Exception {
		HalfCircleOuterActivityFirst chapters = openChapters("Learn Arabic", 0);
		((EditText) chapters.findViewById(R.id.globalSearch)).setText("Fam");
		ListView results = (ListView) chapters.findViewById(R.id.globalsearch_listView);
		// "Fam" matches three rows: the chapter row first, then a quiz row and a flashcard row.
		assertEquals(3, results.getCount());
		ImageView[] images = new ImageView[3];
		for (int i = 0; i < 3; i++) {
			images[i] = (ImageView) results.getAdapter().getView(i, null, results).findViewById(R.id.globalsearch_image);
		}
		// Only the chapter row loads its tile from the image link in the background, so only it
		// needs a wait. The task rows show bundled drawables at once.
		assertTrue(waitFor(() -> images[0].getDrawable() != null));
		assertTrue(shadowOf(((BitmapDrawable) images[0].getDrawable()).getBitmap()).getCreatedFromPath().endsWith("/vocab_family.png"));
		assertEquals(R.drawable.quiz, shadowOf(images[1].getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.flashcard, shadowOf(images[2].getDrawable()).getCreatedFromResId());
	}

	@Test
	public void progressFollowsTheDoneFlagsAndResetClearsItEverywhere() throws Exception {
		openSubject("Learn Arabic");
		SharedPreferences prefs = prefs(GlobalApplicationClass.getInstance());
		String userKey = prefs.getString("user_key", "");
		// Marks the flashcard (task 1), writer (task 2) and quiz (task 3) of arabic module 1,
		// chapter 1 as done for this user. The keys follow Kind +
		// DoneOrNot_subject_module_chapter_task_userKey.
		prefs.edit().putBoolean("InnerCircleFlashcardDoneOrNot_arabic_1_1_1_" + userKey, true)
				.putBoolean("InnerCircleWriterDoneOrNot_arabic_1_1_2_" + userKey, true)
				.putBoolean("InnerCircleQuizDoneOrNot_arabic_1_1_3_" + userKey, true).commit();
		Global.senddata = 1;
		HalfCircleOuterActivityFirst chapters = openChapters("Learn Arabic", 0);

		// The module stores 50 when chapter 1's three tasks are done and chapter 2 has none done.
		// The course-wide label is lower because the other modules count too.
		assertEquals("13%", ((TextView) chapters.findViewById(R.id.txvSeekBarValue)).getText().toString());
		assertEquals(50f, prefs.getFloat("modulePercentage_arabic_1_" + userKey, 0), 0.01);
		GridView grid = (GridView) chapters.findViewById(R.id.grid);
		// The border shows on the completed first chapter and stays hidden on the second.
		assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.imborder).getVisibility());
		assertEquals(View.INVISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.imborder).getVisibility());
		// The screen sends progress to the server in the background, so the test waits until the
		// server holds it before checking that its total matches the 13% label.
		assertTrue(waitFor(() -> AppTestSupport.server().progressOf(userKey, "arabic") != null));
		assertTrue(AppTestSupport.server().progressOf(userKey, "arabic").contains("total=\"13\""));

		chapters.findViewById(R.id.reset).performClick();
		// Confirming the reset dialog returns to the subject screen and clears the done flags, the
		// module percentage and the server's copy.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("com.vellanex.arabicandroid.goSalesTrainActivity_slab", shadowOf(chapters).getNextStartedActivity().getAction());
		assertFalse(prefs.getBoolean("InnerCircleWriterDoneOrNot_arabic_1_1_2_" + userKey, false));
		assertEquals(0f, prefs.getFloat("modulePercentage_arabic_1_" + userKey, 1), 0.01);
		assertTrue(waitFor(() -> AppTestSupport.server().progressOf(userKey, "arabic") == null));
		// Recomputing after the reset gives a total of 0, which shows that no done flag survived
		// to feed it.
		new PercentageCalculation(chapters).calculation();
		assertEquals(0, prefs.getInt("totalmodulepercentagewithalltask_arabic_" + userKey, 1));
	}
}
