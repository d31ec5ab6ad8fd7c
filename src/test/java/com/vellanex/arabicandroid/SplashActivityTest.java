/*
 * Runs the splash screen against the stub server and checks where it leads and what it stores: the
 * guest profile in preferences, the subject link list in Global and the profile info on the
 * application object. Variants cover a tablet configuration, a stopped server, a server whose
 * answer is not JSON, and no network at all.
 */
package com.vellanex.arabicandroid;

import static com.vellanex.arabicandroid.AppTestSupport.prefs;
import static com.vellanex.arabicandroid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.content.SharedPreferences;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		// Cleared so that get(0) below sees only links installed by this run.
		Global.serverlinkfirstsubject.clear();
	}

	@After
	public void tearDown() throws Exception {
		// Restarted after each test because some tests stop it.
		AppTestSupport.startServer();
	}

	private Intent runSplash() throws InterruptedException {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash finishes once its network work is done; waitFor's result is not checked, so a
		// timeout shows up as a null intent.
		waitFor(() -> splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void onlineGuestGetsProfileLinksAndPhoneLanding() throws Exception {
		Intent next = runSplash();
		assertEquals("com.vellanex.arabicandroid.landingActivity_slab", next.getAction());

		SharedPreferences prefs = prefs(GlobalApplicationClass.getInstance());
		// An online first run signs in as guest: the key, the guest flag and a name stored under
		// that key.
		assertEquals("guest@mail.example", prefs.getString("user_key", ""));
		assertTrue(prefs.getBoolean("GuestLogin", false));
		assertEquals("Guest", prefs.getString("user_name_guest@mail.example", ""));
		assertEquals("localhost:18080/library/xml", Global.serverlinkfirstsubject.get(0).getChannelxml());
		GlobalApplicationClass gas = GlobalApplicationClass.getInstance();
		assertEquals("false", gas.responsiveUrlInfo.get("error_status"));
		assertEquals("Web Apps", gas.responsiveUrlInfo.get("circle_name"));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletStartsTabletLanding() throws Exception {
		assertEquals("com.vellanex.arabicandroid.landingActivity", runSplash().getAction());
	}

	@Test
	public void serviceDownInstallsFallbackLinks() throws Exception {
		// With the server stopped the splash still reaches the phone landing, using built-in
		// fallback links and profile name.
		AppTestSupport.stopServer();
		Intent next = runSplash();
		assertEquals("com.vellanex.arabicandroid.landingActivity_slab", next.getAction());
		assertEquals("cdn.vendor.example/library/xml", Global.serverlinkfirstsubject.get(0).getChannelxml());
		assertEquals("VENDOR WEB APPS", GlobalApplicationClass.getInstance().responsiveUrlInfo.get("circle_name"));
	}

	@Test
	public void answerThatIsNotJsonStillOpensTheLanding() throws Exception {
		AppTestSupport.stopServer();
		// Builds a private server directory from the stub files but replaces glb_url.json with
		// plain text, so the answer cannot be parsed.
		File data = new File(Files.createTempDirectory("stub").toFile(), "data");
		data.mkdirs();
		Files.copy(new File("stubs/server/localhost.p12").toPath(), new File(data.getParentFile(), "localhost.p12").toPath());
		Files.copy(new File("stubs/server/data/links.properties").toPath(), new File(data, "links.properties").toPath());
		Files.write(new File(data, "glb_url.json").toPath(), "Service Unavailable".getBytes());
		StubServer server = new StubServer(data);
		server.start();
		try {
			assertEquals("com.vellanex.arabicandroid.landingActivity_slab", runSplash().getAction());
		} finally {
			server.stop();
		}
	}

	@Test
	public void offlineShowsToastAndStartsNothing() throws Exception {
		// With no network a toast is shown, the splash stays open, nothing starts and no user key
		// is written.
		AppTestSupport.offline(GlobalApplicationClass.getInstance());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(splash.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals("", prefs(splash).getString("user_key", ""));
	}
}
