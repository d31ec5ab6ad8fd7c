package com.vellanex.arabicandroid.language;

import static com.vellanex.arabicandroid.AppTestSupport.openSubject;
import static com.vellanex.arabicandroid.AppTestSupport.prefs;
import static com.vellanex.arabicandroid.AppTestSupport.tap;
import static com.vellanex.arabicandroid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellanex.arabicandroid.AppTestSupport;
import com.vellanex.arabicandroid.Global;
import com.vellanex.arabicandroid.GlobalApplicationClass;
import com.vellanex.arabicandroid.HalfCircleOuterActivity;
import com.vellanex.arabicandroid.HalfCircleOuterActivityFirst;
import com.vellanex.arabicandroid.Module;
import com.vellanex.arabicandroid.R;

@RunWith(RobolectricTestRunner.class)
public class LanguageScreensTest {

	private SharedPreferences prefs;
	private String userKey;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		openSubject("Learn Arabic");
		prefs = prefs(GlobalApplicationClass.getInstance());
		userKey = prefs.getString("user_key", "");
	}

	/** Module tile, chapter tile and task tile, tapped as the user does; returns what the task tile starts. */
	private static Intent openTask(int module, int chapter, int task) {
		Module modules = Robolectric.buildActivity(Module.class).setup().get();
		tap((GridView) modules.findViewById(R.id.tile_grid), module);
		Activity chapters = Robolectric.buildActivity(HalfCircleOuterActivityFirst.class, shadowOf(modules).getNextStartedActivity()).setup().get();
		tap((GridView) chapters.findViewById(R.id.grid), chapter);
		Activity tasks = Robolectric.buildActivity(HalfCircleOuterActivity.class, shadowOf(chapters).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) tasks.findViewById(R.id.halfcircle_grid);
		grid.getAdapter().getView(task, null, grid).performClick();
		return shadowOf(tasks).getNextStartedActivity();
	}

	/** The sound the screen would stream from the stub server, known to the player. */
	private static void serveSound(String file) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + Global.serverlink.get(0).getSound() + "/" + file),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Whether the screen's player (read each time: every sound makes a new one) comes to play. */
	private static boolean plays(Supplier<MediaPlayer> player) throws InterruptedException {
		return waitFor(() -> player.get() != null && shadowOf(player.get()).getState() == ShadowMediaPlayer.State.STARTED);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 20, 20, 0));
	}

	@Test
	public void phoneWriterTileListsTheLettersAndOpensThePickedOneToTrace() throws Exception {
		Intent list = openTask(0, 0, 1);
		assertEquals("com.vellanex.arabicandroid.language.listforslab", list.getAction());
		ListForSlab letters = Robolectric.buildActivity(ListForSlab.class, list).setup().get();
		GridView grid = (GridView) letters.findViewById(R.id.grid);
		assertEquals(4, grid.getCount());
		serveSound("ba_w.wav");
		tap(grid, 1);
		Intent open = shadowOf(letters).getNextStartedActivity();
		assertEquals("com.vellanex.arabicandroid.language.writing_slab", open.getAction());
		final Writing writing = Robolectric.buildActivity(Writing.class, open).setup().get();
		assertEquals("2/4", text(writing, R.id.totalcountinfo));
		assertTrue(plays(() -> writing.player));
		assertTrue(prefs.getBoolean("InnerCircleWriterDoneOrNot_arabic_1_1_2_" + userKey, false));

		ViewGroup canvas = (ViewGroup) writing.findViewById(R.id.canvasview);
		View drawn = canvas.getChildAt(0);
		writing.findViewById(R.id.delete).performClick();
		assertNotSame(drawn, canvas.getChildAt(0));

		writing.findViewById(R.id.next).performClick();
		assertEquals("3/4", text(writing, R.id.totalcountinfo));
		writing.findViewById(R.id.previous).performClick();
		writing.findViewById(R.id.previous).performClick();
		assertEquals("1/4", text(writing, R.id.totalcountinfo));
		assertEquals(View.INVISIBLE, writing.findViewById(R.id.previous).getVisibility());
	}
}
