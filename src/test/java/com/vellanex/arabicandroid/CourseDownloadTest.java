/*
 * Robolectric tests of picking a subject: the catalog download, the course download and parse into
 * Global.winobj, reuse of already extracted files, the server-down path, and where module tiles
 * lead. All run against the StubServer data. They assert on Global state, on counters in the
 * SecurePreferences store, and on the actions of started intents.
 */
package com.vellanex.arabicandroid;

import static com.vellanex.arabicandroid.AppTestSupport.openSubject;
import static com.vellanex.arabicandroid.AppTestSupport.prefs;
import static com.vellanex.arabicandroid.AppTestSupport.tap;
import static com.vellanex.arabicandroid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.GridView;

@RunWith(RobolectricTestRunner.class)
public class CourseDownloadTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.startServer();
	}

	@Test
	public void catalogAndSubjectPickDownloadTheCourse() throws Exception {
		Intent module = openSubject("Learn Arabic");

		// The catalog keeps XML order: the first channel is Languages, and its subjects are
		// arabic, then travel.
		ChannelBean channel = Global.rootarray.get(0).getRootchannelBeans().get(0);
		assertEquals("Languages", channel.getChannelTitle());
		assertEquals("arabic", channel.getSubjectlist().get(0).getSubjectkey());
		assertEquals("travel", channel.getSubjectlist().get(1).getSubjectkey());

		assertEquals("com.vellanex.arabicandroid.module_slab", module.getAction());
		// Global.Language is true for "Learn Arabic" and false for "Travel Basics", as the last
		// test checks.
		assertTrue(Global.Language);
		assertEquals(5, Global.winobj.appobj.size());
		assertEquals("Alphabets", Global.winobj.appobj.get(0).getApptitle());
		SharedPreferences prefs = prefs(GlobalApplicationClass.getInstance());
		String userKey = prefs.getString("user_key", "");
		// These counters are keyed by subject, one-based module and chapter numbers, and the user
		// key, with a trailing underscore. Module 1 has 2 chapters, chapter 1 of module 1 has 3
		// tasks, and the course has 10 quizzes.
		assertEquals(2, prefs.getInt("totalsubmodule_arabic_1_" + userKey + "_", 0));
		assertEquals(3, prefs.getInt("tasklength_arabic_1_1_" + userKey + "_", 0));
		assertEquals(10, prefs.getInt("totalquiz_arabic_" + userKey + "_", 0));
	}

	@Test
	public void secondPickWithTheSameVersionOpensFromTheFiles() throws Exception {
		openSubject("Learn Arabic");
		// The archive is deleted and Global.winobj cleared, so the second pick can only succeed by
		// parsing the extracted files. The zip still being absent afterwards shows nothing was
		// downloaded again.
		File zip = new File(Environment.getExternalStorageDirectory(), "comvellanexarabicandroid/arabic/android.zip");
		assertTrue(zip.delete());
		Global.winobj = null;
		final GoSalesTrainActivity subjects = Robolectric.buildActivity(GoSalesTrainActivity.class).setup().get();
		tap((GridView) subjects.findViewById(R.id.tile_grid), 0);
		waitFor(() -> subjects.isFinishing());
		assertEquals("com.vellanex.arabicandroid.module_slab", shadowOf(subjects).getNextStartedActivity().getAction());
		assertEquals(5, Global.winobj.appobj.size());
		assertFalse(zip.exists());
	}

	@Test
	public void serverDownDuringPickShowsToastAndStays() throws Exception {
		GoSalesTrainActivity subjects = AppTestSupport.showSubjects();
		// The server stops after the subject screen has its catalog, so only the course download
		// for the tapped subject fails.
		AppTestSupport.stopServer();
		AppTestSupport.tapTile((GridView) subjects.findViewById(R.id.tile_grid), "Travel Basics");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Please check you internet connection", ShadowToast.getTextOfLatestToast());
		assertFalse(subjects.isFinishing());
	}

	@Test
	public void moduleTapOpensTheChapterScreenWithTheState() throws Exception {
		openSubject("Learn Arabic");
		Module module = Robolectric.buildActivity(Module.class).setup().get();
		GridView grid = (GridView) module.findViewById(R.id.tile_grid);
		assertEquals(5, grid.getCount());
		tap(grid, 1);
		// Module tag ids count from zero: tapping position 1, Numbers, stores 1 together with the
		// category "numbers".
		assertEquals("com.vellanex.arabicandroid.halfCircleOuterActivityfirst_slab", shadowOf(module).getNextStartedActivity().getAction());
		assertEquals(1, GlobalApplicationClass.getInstance().getTagIdModule());
		assertEquals("numbers", Global.categoryname);
	}

	@Test
	public void oneModuleSubjectTapOpensTheChapterTasks() throws Exception {
		openSubject("Travel Basics");
		assertFalse(Global.Language);
		Module module = Robolectric.buildActivity(Module.class).setup().get();
		tap((GridView) module.findViewById(R.id.tile_grid), 1);
		// In this one-module subject, the tiles are that module's chapters. A tap therefore goes
		// straight to the task screen, with chapter tag 2 and module tag 0.
		assertEquals("com.vellanex.arabicandroid.halfCircleOuterActivity_slab", shadowOf(module).getNextStartedActivity().getAction());
		assertEquals(2, GlobalApplicationClass.getInstance().getClickSubInnerCircleTagId());
		assertEquals(0, GlobalApplicationClass.getInstance().getTagIdModule());
	}
}
