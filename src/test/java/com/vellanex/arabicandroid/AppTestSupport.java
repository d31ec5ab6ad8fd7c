package com.vellanex.arabicandroid;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.robolectric.shadows.ShadowLooper;

import org.robolectric.Robolectric;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.securepreferences.SecurePreferences;

import stubserver.StubServer;

/** Shared by the tests: the stub server, the app's preference store and waiting for async work. */
public class AppTestSupport {

	private static StubServer server;

	public static synchronized void startServer() throws Exception {
		if (server == null) {
			server = new StubServer(new File("stubs/server/data"));
			server.start();
		}
	}

	public static synchronized void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** The running stub server, for what it keeps (StubServer.progressOf). */
	public static StubServer server() {
		return server;
	}

	public static SharedPreferences prefs(Context context) {
		return new SecurePreferences(context, "sharedPreferences_" + context.getPackageName());
	}

	public static void offline(Context context) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Clicks the item at position of an AdapterView, as a tap would. */
	public static void tap(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Runs the app from the splash through the landing screen to the subject screen. */
	public static GoSalesTrainActivity showSubjects() throws InterruptedException {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> splash.isFinishing());
		Intent landingIntent = shadowOf(splash).getNextStartedActivity();
		final LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, landingIntent).setup().get();
		final GridView channels = (GridView) landing.findViewById(R.id.tile_grid);
		waitFor(() -> channels.getAdapter() != null);
		tap(channels, 0);
		return Robolectric.buildActivity(GoSalesTrainActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
	}

	/** Taps the tile with this title. */
	public static void tapTile(GridView grid, String title) {
		for (int i = 0; i < grid.getCount(); i++) {
			if (grid.getAdapter().getItem(i).equals(title)) {
				tap(grid, i);
			}
		}
	}

	/** Picks the subject and waits for MakeApp to start the module screen; returns its intent. */
	public static Intent openSubject(String subjectName) throws InterruptedException {
		final GoSalesTrainActivity subjects = showSubjects();
		tapTile((GridView) subjects.findViewById(R.id.tile_grid), subjectName);
		waitFor(() -> subjects.isFinishing());
		return shadowOf(subjects).getNextStartedActivity();
	}

	public interface Condition {
		boolean holds();
	}

	/** Runs the main looper until the condition holds; background tasks run meanwhile. */
	public static boolean waitFor(Condition condition) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.holds()) {
				return true;
			}
			Thread.sleep(25);
		}
		return false;
	}
}
