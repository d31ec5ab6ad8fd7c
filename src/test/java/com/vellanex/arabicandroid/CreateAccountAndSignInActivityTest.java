/*
 * Robolectric tests of account creation, sign-in and sign-out through
 * CreateAccountAndSignInActivity, reached from the chapter screen's drawer or the tablet tracker.
 * fromDrawer walks the module and chapter screens to the drawer entry. submit fills fields by
 * position and waits until the screen finishes or a toast appears. The checks cover per-user
 * preference keys suffixed with the e-mail, the guest and Google flags, the next screen's action,
 * server refusals, and whether progress recorded under a new account shows on the chapter screen.
 */
package com.vellanex.arabicandroid;

import static com.vellanex.arabicandroid.AppTestSupport.openSubject;
import static com.vellanex.arabicandroid.AppTestSupport.prefs;
import static com.vellanex.arabicandroid.AppTestSupport.tap;
import static com.vellanex.arabicandroid.AppTestSupport.waitFor;
import static com.vellanex.arabicandroid.language.LanguageScreensTest.answer;
import static com.vellanex.arabicandroid.language.LanguageScreensTest.openTask;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.vellanex.arabicandroid.language.QuizLanguage;
import com.vellanex.arabicandroid.language.ReportcardLanguage;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountAndSignInActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.startServer();
	}

	/** Opens the Alphabets chapters, taps the drawer entry and returns the sign-in screen it starts. */
	private CreateAccountAndSignInActivity fromDrawer(int entry) {
		// Built with no intent, so the caller must have opened a course with openSubject first.
		Module module = Robolectric.buildActivity(Module.class).setup().get();
		tap((GridView) module.findViewById(R.id.tile_grid), 0);
		Activity chapters = Robolectric.buildActivity(HalfCircleOuterActivityFirst.class, shadowOf(module).getNextStartedActivity()).setup().get();
		chapters.findViewById(R.id.user_imageView).performClick();
		// Checking visibility first makes a hidden entry fail here instead of being clicked
		// without effect.
		assertEquals(View.VISIBLE, chapters.findViewById(entry).getVisibility());
		chapters.findViewById(entry).performClick();
		Intent intent = shadowOf(chapters).getNextStartedActivity();
		assertEquals("com.vellanex.arabicandroid.createAccountAndSignInActivity_slab", intent.getAction());
		return Robolectric.buildActivity(CreateAccountAndSignInActivity.class, intent).setup().get();
	}

	/** Types the texts into the fields in order, taps the button and waits for the answer. */
	private void submit(final Activity screen, int button, int[] fields, String... texts) throws InterruptedException {
		// Texts are matched to fields by index, so there must be at least as many texts as fields.
		for (int i = 0; i < fields.length; i++) {
			((EditText) screen.findViewById(fields[i])).setText(texts[i]);
		}
		// The reset keeps an earlier submit's toast from ending the wait at once or being read as
		// this answer.
		ShadowToast.reset();
		screen.findViewById(button).performClick();
		// If neither happens within waitFor's 400 polls, the test carries on and the assertions
		// after it report the outcome.
		waitFor(() -> screen.isFinishing() || ShadowToast.getLatestToast() != null);
	}

	/**
	 * The order here fixes the order of the texts passed to submit: first name, last name, e-mail,
	 * password.
	 */
	private static final int[] CREATE = {R.id.create_first_name, R.id.create_last_name, R.id.create_email, R.id.create_password};
	private static final int[] SIGN_IN = {R.id.signin_email, R.id.signin_password};

	@Test
	public void guestCreatesAnAccountFromTheDrawerAndGetsTheModuleScreen() throws Exception {
		openSubject("Learn Arabic");
		CreateAccountAndSignInActivity screen = fromDrawer(R.id.signinImage);
		submit(screen, R.id.create_button, CREATE, "Amira", "Haddad", "amira@mail.example", "sesame");

		SharedPreferences prefs = prefs(screen);
		// The new e-mail becomes user_key, and each profile value is stored under a key suffixed
		// with that e-mail.
		assertEquals("amira@mail.example", prefs.getString("user_key", ""));
		assertEquals("amira@mail.example", prefs.getString("user_email_amira@mail.example", ""));
		assertEquals("sesame", prefs.getString("user_password_amira@mail.example", ""));
		assertEquals("Amira", prefs.getString("user_name_amira@mail.example", ""));
		assertEquals("Haddad", prefs.getString("user_last_name_amira@mail.example", ""));
		// The id comes from the server's answer; the test checks only that it is above 100.
		assertTrue(prefs.getInt("userId_amira@mail.example", 0) > 100);
		assertFalse(prefs.getBoolean("GuestLogin", true));
		assertFalse(prefs.getBoolean("GooglePlusLogin", true));
		assertEquals("com.vellanex.arabicandroid.module_slab", shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void newAccountsPassedQuizCountsOnTheChapterScreen() throws Exception {
		openSubject("Learn Arabic");
		CreateAccountAndSignInActivity screen = fromDrawer(R.id.signinImage);
		submit(screen, R.id.create_button, CREATE, "Bo", "Ek", "bo@mail.example", "pw2");
		assertEquals("com.vellanex.arabicandroid.module_slab", shadowOf(screen).getNextStartedActivity().getAction());
		prefs(screen).edit().putBoolean("Inapparabic", true).commit();

		ActivityController<QuizLanguage> quiz = Robolectric.buildActivity(QuizLanguage.class, openTask(0, 1, 2)).setup();
		// The answers pick options 3, 1 and 0. The quiz then starts the report card, which is
		// built from that intent after the quiz pauses so the result is stored before the chapter
		// screen reads it.
		answer(quiz.get(), 3);
		answer(quiz.get(), 1);
		answer(quiz.get(), 0);
		Intent report = shadowOf(quiz.get()).getNextStartedActivity();
		quiz.pause();
		Robolectric.buildActivity(ReportcardLanguage.class, report).setup();
		Module module = Robolectric.buildActivity(Module.class).setup().get();
		tap((GridView) module.findViewById(R.id.tile_grid), 0);
		Activity chapters = Robolectric.buildActivity(HalfCircleOuterActivityFirst.class, shadowOf(module).getNextStartedActivity()).setup().get();
		chapters.onWindowFocusChanged(true);
		// A nonzero label after the quiz shows that the result was counted under the new account's
		// user key.
		assertEquals("4%", ((TextView) chapters.findViewById(R.id.txvSeekBarValue)).getText().toString());
	}

	@Test
	public void signOutFromTheDrawerClearsTheUserAndSignInRestoresIt() throws Exception {
		openSubject("Learn Arabic");
		submit(fromDrawer(R.id.signinImage), R.id.create_button, CREATE, "Omar", "Saleh", "omar@mail.example", "dates");
		// Opening the sign-out entry has already cleared user_key to "" by the time the screen is
		// set up.
		CreateAccountAndSignInActivity screen = fromDrawer(R.id.signoutImage);
		assertEquals("", prefs(screen).getString("user_key", "x"));

		// Signing in with the created credentials restores user_key and the profile stored when
		// the account was made.
		submit(screen, R.id.signin_button, SIGN_IN, "omar@mail.example", "dates");
		assertEquals("omar@mail.example", prefs(screen).getString("user_key", ""));
		assertEquals("Omar", prefs(screen).getString("user_name_omar@mail.example", ""));
		assertEquals("com.vellanex.arabicandroid.module_slab", shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void refusalsShowTheServiceMessageAndWriteNothing() throws Exception {
		openSubject("Learn Arabic");
		submit(fromDrawer(R.id.signinImage), R.id.create_button, CREATE, "Layla", "Nasser", "layla@mail.example", "olive");
		CreateAccountAndSignInActivity screen = fromDrawer(R.id.signoutImage);

		submit(screen, R.id.signin_button, SIGN_IN, "layla@mail.example", "wrong");
		assertEquals("Wrong e-mail or password.", ShadowToast.getTextOfLatestToast());
		// An empty last name is refused with its own message, and reusing an existing e-mail is
		// refused next.
		submit(screen, R.id.create_button, CREATE, "Layla", "", "layla2@mail.example", "olive");
		assertEquals("Please fill in every field.", ShadowToast.getTextOfLatestToast());
		submit(screen, R.id.create_button, CREATE, "Layla", "Nasser", "layla@mail.example", "olive");
		assertEquals("An account with this e-mail already exists.", ShadowToast.getTextOfLatestToast());
		// With the server stopped, sign-in shows the no-response message from the app's resources
		// instead of a server message.
		AppTestSupport.stopServer();
		submit(screen, R.id.signin_button, SIGN_IN, "layla@mail.example", "olive");
		assertEquals(screen.getString(R.string.error_msg_not_response_from_server), ShadowToast.getTextOfLatestToast());

		// After all four refusals the screen is still open, no user is signed in, and the refused
		// second e-mail left no profile behind.
		assertFalse(screen.isFinishing());
		assertEquals("", prefs(screen).getString("user_key", "x"));
		assertEquals("", prefs(screen).getString("user_name_layla2@mail.example", ""));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletTrackerSignInOpensLoginAndWithoutCourseGoesToLanding() throws Exception {
		openSubject("Learn Arabic");
		Activity tracker = Robolectric.buildActivity(ModuleTracker.class).setup().get();
		tracker.findViewById(R.id.signinImage).performClick();
		Intent intent = shadowOf(tracker).getNextStartedActivity();
		// From the tablet tracker, sign-in starts the loginActivity action rather than the
		// drawer's createAccountAndSignInActivity_slab.
		assertEquals("com.vellanex.arabicandroid.loginActivity", intent.getAction());
		CreateAccountAndSignInActivity screen = Robolectric.buildActivity(CreateAccountAndSignInActivity.class, intent).setup().get();
		// With the course cleared from Global, a successful creation goes to the landing screen
		// instead of the module screen.
		Global.winobj = null;
		submit(screen, R.id.create_button, CREATE, "Sami", "Aziz", "sami@mail.example", "mint");
		assertEquals("com.vellanex.arabicandroid.landingActivity", shadowOf(screen).getNextStartedActivity().getAction());
	}
}
