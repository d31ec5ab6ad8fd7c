package com.vellanex.arabicandroid;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.robolectric.shadows.ShadowLooper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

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

	public static SharedPreferences prefs(Context context) {
		return new SecurePreferences(context, "sharedPreferences_" + context.getPackageName());
	}

	public static void offline(Context context) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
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
