/*
 * Robolectric tests of the task-tile screen (HalfCircleOuterActivity): each test reaches it
 * through openTasks, which taps through the module or chapter screen and builds the task screen
 * from the intent that tap started. The tests then click a tile's row view and check what follows:
 * the started intent, the static Global and GlobalApplicationClass values, a dialog or a toast.
 * Whether a tile opens its task, asks for sign-in or sends the user to the store depends on the
 * "GuestLogin" and "Inapparabic" preferences. Tests that need those preferences set them after the
 * screen opens and before the tap.
 */
package com.vellanex.arabicandroid;

import static com.vellanex.arabicandroid.AppTestSupport.prefs;
import static com.vellanex.arabicandroid.AppTestSupport.tap;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

@RunWith(RobolectricTestRunner.class)
public class TaskTilesTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each activity built below finds the stub server already
		// running.
		AppTestSupport.startServer();
	}

	/** Opens the course, taps the module and then the chapter, as the app does; returns the task tiles. */
	static HalfCircleOuterActivity openTasks(String subject, int module, int chapter) throws Exception {
		Intent intent;
		// For "Travel Basics" the module screen's tile leads straight to the tasks, so the module
		// argument is not used and chapter is the module-grid position.
		if (subject.equals("Travel Basics")) {
			AppTestSupport.openSubject(subject);
			Module modules = Robolectric.buildActivity(Module.class).setup().get();
			tap((GridView) modules.findViewById(R.id.tile_grid), chapter);
			// getNextStartedActivity hands over the intent the tap started, and with it the extras
			// the task screen reads.
			intent = shadowOf(modules).getNextStartedActivity();
		} else {
			HalfCircleOuterActivityFirst chapters = ChapterScreenTest.openChapters(subject, module);
			tap((GridView) chapters.findViewById(R.id.grid), chapter);
			intent = shadowOf(chapters).getNextStartedActivity();
		}
		// Building the task screen from that intent, rather than a bare one, gives it the same
		// input the app would.
		return Robolectric.buildActivity(HalfCircleOuterActivity.class, intent).setup().get();
	}

	private static GridView tiles(Activity tasks) {
		return (GridView) tasks.findViewById(R.id.halfcircle_grid);
	}

	/** CustomGridAdapter's tiles take their clicks on the row itself. */
	private static void tapTile(Activity tasks, int position) {
		GridView grid = tiles(tasks);
		// Passing null as the convert view makes the adapter inflate a new row, so each call
		// clicks a fresh view.
		grid.getAdapter().getView(position, null, grid).performClick();
	}

	@Test
	public void guestOpensAnAlphabetsTileOnTheListWithItsLetters() throws Exception {
		HalfCircleOuterActivity tasks = openTasks("Learn Arabic", 0, 0);
		// Module 0, chapter 0 of "Learn Arabic" has three task tiles.
		assertEquals(3, tiles(tasks).getCount());
		tapTile(tasks, 0);
		assertEquals("com.vellanex.arabicandroid.language.listforslab", shadowOf(tasks).getNextStartedActivity().getAction());
		assertEquals("flashcard", Global.type);
		assertEquals(4, Global.listparseobj.size());
		// The tag id is the tile position plus one: tile 0 gives 1 here, and tile 2 gives 3 in the
		// quiz and course tests.
		assertEquals(1, GlobalApplicationClass.getInstance().getClickInnerCircleTagId());
		// Opening a task also finishes the tile screen.
		assertTrue(tasks.isFinishing());
	}

	@Test
	public void guestIsAskedToSignInForAnotherModule() throws Exception {
		// Module 2 is gated for a guest, while module 0 above opens for one.
		HalfCircleOuterActivity tasks = openTasks("Learn Arabic", 2, 0);
		assertEquals("vocabulary", Global.categoryname);
		assertEquals("Family", Global.topiclist.get(0).getTitle());
		tapTile(tasks, 0);
		assertEquals("You need to login for further access!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The dialog replaces the navigation: no activity is started.
		assertNull(shadowOf(tasks).getNextStartedActivity());
	}

	@Test
	public void unpaidUserGetsTheStoreWhichAnswersUnpaid() throws Exception {
		HalfCircleOuterActivity tasks = openTasks("Learn Arabic", 3, 0);
		// Signed in but without the "Inapparabic" purchase flag, so the tile sends the user to the
		// store.
		prefs(tasks).edit().putBoolean("GuestLogin", false).commit();
		tapTile(tasks, 1);
		Intent store = shadowOf(tasks).getNextStartedActivity();
		assertEquals("com.vellanex.arabicandroid.MasterInAppClass", store.getAction());

		// The store is built from a copy of the started intent.
		MasterInAppClass billing = Robolectric.buildActivity(MasterInAppClass.class, new Intent(store)).setup().get();
		billing.findViewById(R.id.store_close).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(billing).getResultCode());
		// Delivers the store's cancel result back to the tile screen, as Android would on return.
		shadowOf(tasks).receiveResult(store, Activity.RESULT_CANCELED, null);
		// A cancelled purchase leaves both purchase flags unset, so the next tap below opens the
		// store again.
		assertFalse(prefs(tasks).getBoolean("Inapparabic", false));
		assertFalse(prefs(tasks).getBoolean("InappDoneornot", false));
		tapTile(tasks, 1);
		assertEquals("com.vellanex.arabicandroid.MasterInAppClass", shadowOf(tasks).getNextStartedActivity().getAction());
	}

	@Test
	public void paidUserOpensTheQuiz() throws Exception {
		HalfCircleOuterActivity tasks = openTasks("Learn Arabic", 1, 1);
		prefs(tasks).edit().putBoolean("GuestLogin", false).putBoolean("Inapparabic", true).commit();
		tapTile(tasks, 2);
		assertEquals("com.vellanex.arabicandroid.language.quizlanguage_slab", shadowOf(tasks).getNextStartedActivity().getAction());
		assertEquals(3, GlobalApplicationClass.getInstance().getClickInnerCircleTagId());
		// The task id list is indexed by tile position, so entry 2 belongs to the tapped tile.
		assertEquals(223, (int) GlobalApplicationClass.getInstance().getTaskidlist().get(2));
	}

	@Test
	public void recycledTileOpensItsOwnTask() throws Exception {
		HalfCircleOuterActivity tasks = openTasks("Learn Arabic", 1, 1);
		prefs(tasks).edit().putBoolean("GuestLogin", false).putBoolean("Inapparabic", true).commit();
		GridView grid = tiles(tasks);
		// The row view built for position 0 is passed in as the recycled view for position 2. The
		// click must still open task 2 (tag id 3), not task 0.
		grid.getAdapter().getView(2, grid.getAdapter().getView(0, null, grid), grid).performClick();
		assertEquals("com.vellanex.arabicandroid.language.quizlanguage_slab", shadowOf(tasks).getNextStartedActivity().getAction());
		assertEquals(3, GlobalApplicationClass.getInstance().getClickInnerCircleTagId());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void offlineTapShowsTheToast() throws Exception {
		HalfCircleOuterActivity tasks = openTasks("Learn Arabic", 0, 1);
		// Taken offline after the screen has loaded, so only the tap meets the missing network.
		AppTestSupport.offline(tasks);
		tapTile(tasks, 1);
		assertEquals(tasks.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		// The toast stands in for navigation: nothing is started.
		assertNull(shadowOf(tasks).getNextStartedActivity());
	}

	@Test
	public void courseTasksRouteTheFreeItemByNameAndTheOthersToTheStore() throws Exception {
		HalfCircleOuterActivity tasks = openTasks("Travel Basics", 0, 0);
		// Course tasks show as a list in halfcircle_list instead of the grid.
		ListView row = (ListView) tasks.findViewById(R.id.halfcircle_list);
		assertEquals(4, row.getCount());
		row.getAdapter().getView(0, null, row).performClick();
		assertEquals("com.vellanex.arabicandroid.videoViewActivity_slab", shadowOf(tasks).getNextStartedActivity().getAction());
		row.getAdapter().getView(2, null, row).performClick();
		// This store intent names MasterInAppClass as its component, while the "Learn Arabic"
		// store intent is matched by action.
		assertEquals(MasterInAppClass.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, GlobalApplicationClass.getInstance().getClickInnerCircleTagId());
	}
}
