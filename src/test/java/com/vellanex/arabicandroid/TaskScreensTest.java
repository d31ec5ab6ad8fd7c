/*
 * Opens each kind of task screen from the travel subject's first chapter and checks what it loads
 * from the stub server and when it marks the task done. openTask goes from module grid to task
 * list, taps a slot and builds whatever activity the resulting intent resolves to. So the same
 * slot can yield the store or the task, depending on the flag that subscribe writes. Completion is
 * read back through PercentageCalculation, and back navigation through the action each screen
 * starts.
 */
package com.vellanex.arabicandroid;

import static com.vellanex.arabicandroid.AppTestSupport.openSubject;
import static com.vellanex.arabicandroid.AppTestSupport.prefs;
import static com.vellanex.arabicandroid.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.vellanex.arabicandroid.language.QuizLanguage;
import com.vellanex.arabicandroid.language.ReportcardLanguage;

@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {

	/**
	 * Base URL of the travel subject's content on the stub server; loaded URLs are checked against
	 * it.
	 */
	private static final String CONTENT = "http://localhost:18080/subjects/travel/";

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	/** Opens the first chapter's task tiles of the travel subject. */
	private HalfCircleOuterActivity tiles() throws Exception {
		openSubject("Travel Basics");
		Module module = Robolectric.buildActivity(Module.class).setup().get();
		tap((GridView) module.findViewById(R.id.tile_grid), 0);
		return Robolectric.buildActivity(HalfCircleOuterActivity.class, shadowOf(module).getNextStartedActivity()).setup().get();
	}

	/** Taps the task in slot on the first chapter's tiles; returns its screen. */
	private ActivityController<? extends Activity> openTask(int slot) throws Exception {
		HalfCircleOuterActivity tiles = tiles();
		ListView list = (ListView) tiles.findViewById(R.id.halfcircle_list);
		// Slots are 1-based and the adapter is 0-based; clicking the row the adapter builds starts
		// the task and finishes the tile list.
		list.getAdapter().getView(slot - 1, null, list).performClick();
		assertTrue(tiles.isFinishing());
		Intent task = shadowOf(tiles).getNextStartedActivity();
		// The class comes from resolving the intent against the manifest, not from the test, so
		// slot 2 gives the store when unsubscribed and the tutorial when subscribed.
		Class<? extends Activity> type = Class.forName(tiles.getPackageManager().resolveActivity(task, 0).activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, task).setup();
	}

	private static void subscribe() {
		// Writes the subscription flag under the key name as the app spells it.
		GlobalApplicationClass.getInstance().getSharedPreferences("subscription", Context.MODE_PRIVATE).edit().putBoolean("goslaes_subcription", true).commit();
	}

	private static boolean done(String kind, int slot) {
		// Always checks module 1, chapter 1 at the given slot.
		return new PercentageCalculation(GlobalApplicationClass.getInstance()).isDone(kind, 1, 1, slot);
	}

	private static String back(Activity screen) {
		// Back must finish the screen and start another one, whose action is returned.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		return shadowOf(screen).getNextStartedActivity().getAction();
	}

	@Test
	public void videoTilePlaysTheHdVideoAndMarksItDoneAtTheEnd() throws Exception {
		VideoViewActivity screen = (VideoViewActivity) openTask(1).get();
		VideoView video = (VideoView) screen.findViewById(R.id.task_video);
		assertEquals(CONTENT + "video/airport_hd.mp4", shadowOf(video).getVideoURIString());
		assertEquals("At the Airport", ((TextView) screen.findViewById(R.id.task_header)).getText().toString());

		// Calls the completion listener directly, as if playback ended; only then are the done
		// flag and module percentage expected.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(done("InnerCircleVideoDoneOrNot_", 1));
		String userKey = prefs(screen).getString("user_key", "");
		// The percentage is stored as a float per subject, module and user; any value above 0
		// passes.
		assertTrue(prefs(screen).getFloat("modulePercentage_travel_1_" + userKey, 0) > 0);
		assertEquals("com.vellanex.arabicandroid.halfCircleOuterActivity_slab", back(screen));
	}

	@Test
	public void searchHitPlaysTheVideoItHolds() throws Exception {
		Activity tiles = tiles();
		// Loads the search data and shows the search dialog wired to fresh views, then taps the
		// first result whose image is video; with no such result nothing is tapped and the
		// searchclick check fails.
		new GlobalSearchData(tiles).getDataForGlobalSearch();
		ListView results = new ListView(tiles);
		new GlobalSearchCode(tiles).showGlobalSearchDialog(new EditText(tiles), results, new LinearLayout(tiles));
		for (int i = 0; i < results.getCount(); i++) {
			if (GlobalSearchCode.searchList.get(i).getImage().equals("video")) {
				tap(results, i);
				break;
			}
		}
		// A search hit sets searchclick, and leaving the video screen clears it again.
		assertTrue(Global.searchclick);
		Intent hit = shadowOf(tiles).getNextStartedActivity();
		VideoViewActivity screen = Robolectric.buildActivity(VideoViewActivity.class, hit).setup().get();
		assertEquals(CONTENT + "video/airport_hd.mp4", shadowOf((VideoView) screen.findViewById(R.id.task_video)).getVideoURIString());
		back(screen);
		assertFalse(Global.searchclick);
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tutorialTileShowsItsPageAndMarksItDone() throws Exception {
		subscribe();
		TutorialActivity screen = (TutorialActivity) openTask(2).get();
		assertEquals(CONTENT + "html/tutorial1.html", shadowOf((WebView) screen.findViewById(R.id.task_web)).getLastLoadedUrl());
		// Unlike the video, the tutorial is marked done as soon as it opens.
		assertTrue(done("InnerCircleTutorialDoneOrNot_", 2));
		// Under the tablet qualifier the back action has no _slab suffix.
		assertEquals("com.vellanex.arabicandroid.halfCircleOuterActivity", back(screen));
	}

	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point form a tap; idling the looper for two seconds lets
		// delayed work, such as the flip, run before views are checked.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	@Test
	public void flashcardTileShowsTheFrontAndATapTurnsTheCard() throws Exception {
		subscribe();
		Flashcard screen = (Flashcard) openTask(3).get();
		WebView front = (WebView) screen.findViewById(R.id.task_front);
		WebView back = (WebView) screen.findViewById(R.id.task_back);
		assertEquals(CONTENT + "flashcard/card1_front.html", shadowOf(front).getLastLoadedUrl());
		assertEquals(CONTENT + "flashcard/card1_back.html", shadowOf(back).getLastLoadedUrl());
		// Both faces are loaded up front, and the back starts hidden.
		assertEquals(View.GONE, back.getVisibility());

		touch(front);
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals(View.GONE, front.getVisibility());
		// The first flip already marks the flashcard done; flipping back swaps visibility again.
		assertTrue(done("InnerCircleFlashcardDoneOrNot_", 3));
		touch(back);
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.GONE, back.getVisibility());
	}

	@Test
	public void quizTileOpensTheChapterQuizAndAPassMarksItDone() throws Exception {
		subscribe();
		ActivityController<? extends Activity> quiz = openTask(4);
		QuizLanguage screen = (QuizLanguage) quiz.get();
		TextView question = (TextView) screen.findViewById(R.id.questiontext);
		assertEquals("Where do you show your passport?", question.getText().toString());
		// Touches the first three option rows in turn, with a looper idle after each.
		for (int answer : new int[] { 0, 1, 2 }) {
			touch(((ViewGroup) screen.findViewById(R.id.addlayouthere2)).getChildAt(answer).findViewById(R.id.optionrel));
		}
		// The quiz is paused before its started intent is read; the report card then opens on that
		// intent.
		quiz.pause();
		Intent report = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.vellanex.arabicandroid.language.reportcardlanguage_slab", report.getAction());
		ReportcardLanguage card = Robolectric.buildActivity(ReportcardLanguage.class, report).setup().get();
		// The done flag is checked only after the report card is built.
		assertTrue(done("InnerCircleQuizDoneOrNot_", 4));
		assertEquals("com.vellanex.arabicandroid.halfCircleOuterActivity_slab", back(card));
	}

	@Test
	public void closingTheStoreFromATutorialOpensTheTilesAgainUnpaid() throws Exception {
		// Without subscribe, slot 2 resolves to the store instead of the tutorial.
		MasterInAppClass store = (MasterInAppClass) openTask(2).get();
		store.findViewById(R.id.store_close).performClick();
		// Closing the store cancels, returns to the tile list and leaves neither a subscription
		// origin nor the flag set.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(store).getResultCode());
		assertEquals("com.vellanex.arabicandroid.halfCircleOuterActivity_slab", shadowOf(store).getNextStartedActivity().getAction());
		assertNull(GlobalApplicationClass.getInstance().getFromWhereSubscriptionCall());
		assertFalse(GlobalApplicationClass.getInstance().getSharedPreferences("subscription", Context.MODE_PRIVATE).getBoolean("goslaes_subcription", false));
	}
}
