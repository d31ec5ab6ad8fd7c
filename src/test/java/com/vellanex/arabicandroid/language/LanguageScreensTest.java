/*
 * Robolectric tests of the language screens (letter list, writing, flash cards, phrases, visual
 * dictionary, quiz and report card) for the "Learn Arabic" subject. setUp opens that subject and
 * reads the user key, and openTask then taps the module, chapter and task tiles to get the intent
 * each screen is built from. Sounds are made known to ShadowMediaPlayer through serveSound before
 * the screen plays them. Tests wait on the players, the sound AsyncTasks and the main looper's
 * clock. The "done" preference keys are checked with the one-based module, chapter and task
 * numbers, followed by the user key. Tests carrying the xlarge-land qualifier run the tablet
 * layouts.
 */
package com.vellanex.arabicandroid.language;

import static com.vellanex.arabicandroid.AppTestSupport.openSubject;
import static com.vellanex.arabicandroid.AppTestSupport.prefs;
import static com.vellanex.arabicandroid.AppTestSupport.tap;
import static com.vellanex.arabicandroid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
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

	/**
	 * The application's preferences, where the purchase flags and the per-task done flags live.
	 */
	private SharedPreferences prefs;
	/**
	 * Read once in setUp; each done-flag key checked below ends with it.
	 */
	private String userKey;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		// Every test starts with the subject already opened, which openTask relies on, since it
		// begins at the module screen.
		openSubject("Learn Arabic");
		prefs = prefs(GlobalApplicationClass.getInstance());
		userKey = prefs.getString("user_key", "");
	}

	/** A search hit's flag outlives the test otherwise. */
	@After
	public void tearDown() {
		// Global.searchclick is static, so a value left at true would carry into the tests that
		// follow.
		Global.searchclick = false;
	}

	/** Module tile, chapter tile and task tile, tapped as the user does; returns what the task tile starts. */
	public static Intent openTask(int module, int chapter, int task) {
		// Each getNextStartedActivity call takes the intent the preceding tap started, so the
		// three screens are chained in the app's own order.
		Module modules = Robolectric.buildActivity(Module.class).setup().get();
		tap((GridView) modules.findViewById(R.id.tile_grid), module);
		Activity chapters = Robolectric.buildActivity(HalfCircleOuterActivityFirst.class, shadowOf(modules).getNextStartedActivity()).setup().get();
		tap((GridView) chapters.findViewById(R.id.grid), chapter);
		Activity tasks = Robolectric.buildActivity(HalfCircleOuterActivity.class, shadowOf(chapters).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) tasks.findViewById(R.id.halfcircle_grid);
		// Task tiles are clicked through a freshly inflated row, because the row itself takes the
		// click.
		grid.getAdapter().getView(task, null, grid).performClick();
		return shadowOf(tasks).getNextStartedActivity();
	}

	/** The sound the screen would stream from the stub server, known to the player. */
	private static void serveSound(String file) {
		// The key matches the URL a screen builds: the first server link's sound host, a slash,
		// then the file. MediaInfo(1000, 0) gives a one-second sound that is ready with no
		// preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + Global.serverlink.get(0).getSound() + "/" + file),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Whether the screen's player (read each time: every sound makes a new one) comes to play. */
	private static boolean plays(Supplier<MediaPlayer> player) throws InterruptedException {
		// waitFor polls the condition. The supplier is called on each poll, so a player replaced
		// by a new sound is still seen.
		return waitFor(() -> player.get() != null && shadowOf(player.get()).getState() == ShadowMediaPlayer.State.STARTED);
	}

	/** Lets the screen's sound play to its end; returns its player. */
	private static MediaPlayer playedToTheEnd(MediaPlayer player) {
		// Two seconds on the main looper covers the one-second duration set in serveSound, so
		// playback must have completed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(player).getState());
		return player;
	}

	/** Waits for the sound tasks started so far, which run one after another. */
	private static void soundTasksDone() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// This runnable is queued behind every task already on the serial executor, so the latch
		// opens only after those tasks have run.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// Ten seconds is the limit before the test fails.
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A finger put down and lifted on the view. */
	private static void press(View view) {
		// Down and up land at (20, 20) inside the view with the same timestamp, which reaches
		// touch listeners that performClick would miss.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 20, 20, 0));
		}
	}

	/** A signed-in user who bought the subject, as the other categories need. */
	private void signedInBuyer() {
		// Module 0 tiles open for a guest, but the modules and tasks used with this need a
		// signed-in user who has bought the subject.
		prefs.edit().putBoolean("GuestLogin", false).putBoolean("Inapparabic", true).commit();
	}

	/** Taps option row i of the current question, then lets the one-second feedback pass. */
	public static void answer(QuizLanguage quiz, int i) {
		// Each child of addlayouthere2 is one option row, and its optionrel view takes the touch.
		press(((ViewGroup) quiz.findViewById(R.id.addlayouthere2)).getChildAt(i).findViewById(R.id.optionrel));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void phoneWriterTileListsTheLettersAndOpensThePickedOneToTrace() throws Exception {
		// Module 0, chapter 0, task 1 is the writer tile, which lists the letters first.
		Intent list = openTask(0, 0, 1);
		assertEquals("com.vellanex.arabicandroid.language.listforslab", list.getAction());
		ListForSlab letters = Robolectric.buildActivity(ListForSlab.class, list).setup().get();
		GridView grid = (GridView) letters.findViewById(R.id.grid);
		assertEquals(4, grid.getCount());
		// Served before the tap because the writing screen plays the letter's sound as soon as it
		// opens.
		serveSound("ba_w.wav");
		tap(grid, 1);
		Intent open = shadowOf(letters).getNextStartedActivity();
		assertEquals("com.vellanex.arabicandroid.language.writing_slab", open.getAction());
		final Writing writing = Robolectric.buildActivity(Writing.class, open).setup().get();
		assertEquals("Letters", text(writing, R.id.headerTextTutorial));
		// Letter position 1 of four shows as "2/4".
		assertEquals("2/4", text(writing, R.id.totalcountinfo));
		assertTrue(plays(() -> writing.player));
		// The key is built from module 0, chapter 0 and task 1, giving the one-based numbers
		// 1_1_2.
		assertTrue(prefs.getBoolean("InnerCircleWriterDoneOrNot_arabic_1_1_2_" + userKey, false));

		ViewGroup canvas = (ViewGroup) writing.findViewById(R.id.canvasview);
		View drawn = canvas.getChildAt(0);
		writing.findViewById(R.id.delete).performClick();
		// Delete replaces the drawing view with a new one instead of clearing the old one.
		assertNotSame(drawn, canvas.getChildAt(0));

		writing.findViewById(R.id.next).performClick();
		assertEquals("3/4", text(writing, R.id.totalcountinfo));
		writing.findViewById(R.id.previous).performClick();
		writing.findViewById(R.id.previous).performClick();
		// Next moves to 3/4, and two steps back reach 1/4.
		assertEquals("1/4", text(writing, R.id.totalcountinfo));
		// On the first letter the previous button is hidden but keeps its space (INVISIBLE, not
		// GONE).
		assertEquals(View.INVISIBLE, writing.findViewById(R.id.previous).getVisibility());
		writing.onBackPressed();
		assertEquals("com.vellanex.arabicandroid.language.listforslab", shadowOf(writing).getNextStartedActivity().getAction());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletFlashCardTileShowsTheLettersWithTheSideList() throws Exception {
		Intent open = openTask(0, 0, 0);
		// On a tablet the flash-card tile opens the writing screen directly (an action without the
		// _slab suffix) instead of the list.
		assertEquals("com.vellanex.arabicandroid.language.writing", open.getAction());
		final Writing writing = Robolectric.buildActivity(Writing.class, open).setup().get();
		assertEquals("ا", text(writing, R.id.text1));
		assertEquals(4, writing.list.getCount());
		serveSound("ta.wav");
		// Row 2 of the side list shows the third letter, so the counter reads 3/4.
		tap(writing.list, 2);
		assertEquals("ت", text(writing, R.id.text1));
		assertEquals("Ta", text(writing, R.id.text2));
		assertEquals("3/4", text(writing, R.id.totalcountinfo));
		// The speaker is pressed by touch rather than clicked.
		press(writing.findViewById(R.id.speaker));
		assertTrue(plays(() -> writing.player));
		// Task 0 of module 0, chapter 0 gives 1_1_1.
		assertTrue(prefs.getBoolean("InnerCircleFlashcardDoneOrNot_arabic_1_1_1_" + userKey, false));
		writing.findViewById(R.id.trackImage).performClick();
		assertEquals("com.vellanex.arabicandroid.moduletraker", shadowOf(writing).getNextStartedActivity().getAction());
	}

	@Test
	public void phonePhrasebookListOpensThePickedPhrase() throws Exception {
		// Module 3 needs the purchase, so the flags are set before openTask.
		signedInBuyer();
		Intent list = openTask(3, 0, 0);
		ListForSlab phrases = Robolectric.buildActivity(ListForSlab.class, list).setup().get();
		ListView rows = (ListView) phrases.findViewById(R.id.list2);
		assertEquals(3, rows.getCount());
		tap(rows, 1);
		Intent open = shadowOf(phrases).getNextStartedActivity();
		assertEquals("com.vellanex.arabicandroid.language.pharsevocab_slab", open.getAction());
		ActivityController<PharseVocab> controller = Robolectric.buildActivity(PharseVocab.class, open).setup();
		final PharseVocab phrase = controller.get();
		assertEquals("شكرا", text(phrase, R.id.text1));
		assertEquals("Thank you", text(phrase, R.id.text2));
		assertEquals("shukran", text(phrase, R.id.text3));
		// Row 1 of three shows as "2/3"; the key below comes from openTask(3, 0, 0), giving 4_1_1.
		assertEquals("2/3", text(phrase, R.id.totalcountinfo));
		assertTrue(prefs.getBoolean("InnerCircleFlashcardDoneOrNot_arabic_4_1_1_" + userKey, false));

		serveSound("thankyou.wav");
		press(phrase.findViewById(R.id.speaker));
		assertTrue(plays(() -> phrase.player));
		// The sound finishes before Next, so the check below concerns a completed player being let
		// go.
		MediaPlayer played = playedToTheEnd(phrase.player);
		phrase.findViewById(R.id.next).performClick();
		assertEquals("Goodbye", text(phrase, R.id.text2));
		// Moving on ends the old player: each sound gets its own MediaPlayer.
		assertTrue(waitFor(() -> shadowOf(played).getState() == ShadowMediaPlayer.State.END));
		// On the last phrase (3/3) the next button is hidden.
		assertEquals(View.INVISIBLE, phrase.findViewById(R.id.next).getVisibility());
		phrase.findViewById(R.id.previous).performClick();
		phrase.findViewById(R.id.previous).performClick();
		assertEquals("1/3", text(phrase, R.id.totalcountinfo));
		phrase.findViewById(R.id.home_imageView_tutorial).performClick();
		assertEquals("com.vellanex.arabicandroid.module_slab", shadowOf(phrase).getNextStartedActivity().getAction());
		// Sound tasks still queued would otherwise run after destroy and leave the checked player
		// in another state.
		soundTasksDone();
		controller.destroy();
		// Destroying the screen ends its current player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(phrase.player).getState());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletVisualDictionaryShowsThePictureCardsWithTheSideList() throws Exception {
		signedInBuyer();
		// Served before opening because this card plays its sound as the screen comes up.
		serveSound("cat.wav");
		Intent open = openTask(4, 0, 0);
		assertEquals("com.vellanex.arabicandroid.language.visualdictionary", open.getAction());
		ActivityController<VisualDictionary> controller = Robolectric.buildActivity(VisualDictionary.class, open).setup();
		final VisualDictionary cards = controller.get();
		assertEquals("Cat", text(cards, R.id.text2));
		assertTrue(plays(() -> cards.player));
		MediaPlayer played = playedToTheEnd(cards.player);
		assertEquals(3, cards.list.getCount());
		tap(cards.list, 2);
		assertEquals("حصان", text(cards, R.id.text1));
		// Picking row 2 in the side list ends the player of the first card.
		assertTrue(waitFor(() -> shadowOf(played).getState() == ShadowMediaPlayer.State.END));
		cards.findViewById(R.id.previous).performClick();
		// One step back from the third card gives the second, "Dog", at 2/3.
		assertEquals("Dog", text(cards, R.id.text2));
		assertEquals("2/3", text(cards, R.id.totalcountinfo));
		// openTask(4, 0, 0) gives the key 5_1_1.
		assertTrue(prefs.getBoolean("InnerCircleFlashcardDoneOrNot_arabic_5_1_1_" + userKey, false));
		cards.onBackPressed();
		assertEquals("com.vellanex.arabicandroid.halfCircleOuterActivity", shadowOf(cards).getNextStartedActivity().getAction());
		soundTasksDone();
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(cards.player).getState());
	}

	@Test
	public void phoneVisualDictionaryGridOpensThePickedCard() throws Exception {
		signedInBuyer();
		ListForSlab pictures = Robolectric.buildActivity(ListForSlab.class, openTask(4, 1, 0)).setup().get();
		GridView grid = (GridView) pictures.findViewById(R.id.grid);
		assertEquals("Colours", text(pictures, R.id.headerTextOuter));
		tap(grid, 2);
		Intent open = shadowOf(pictures).getNextStartedActivity();
		assertEquals("com.vellanex.arabicandroid.language.visualdictionary_slab", open.getAction());
		VisualDictionary card = Robolectric.buildActivity(VisualDictionary.class, open).setup().get();
		// Grid position 2 opens the third of three cards.
		assertEquals("3/3", text(card, R.id.totalcountinfo));
		assertEquals("Green", text(card, R.id.text2));
		// The tracking button is on the grid screen, which stays usable after starting the card.
		pictures.findViewById(R.id.tracking_module).performClick();
		assertEquals("com.vellanex.arabicandroid.moduletraker_slab", shadowOf(pictures).getNextStartedActivity().getAction());
	}

	@Test
	public void phoneSearchHitOpensTheChapterAtItsFirstCard() throws Exception {
		// These statics, not intent extras, tell the screen which module, chapter and task to
		// show. The intent below carries only an action.
		Global.clickid = 2;
		GlobalApplicationClass gas = GlobalApplicationClass.getInstance();
		gas.setTagIdModule(4);
		gas.setClickSubInnerCircleTagId(2);
		gas.setClickInnerCircleTagId(1);
		Global.categoryname = "visualdictionary";
		Global.searchclick = true;
		VisualDictionary card = Robolectric.buildActivity(VisualDictionary.class, new Intent("com.vellanex.arabicandroid.language.visualdictionary_slab")).setup().get();
		// Even with clickid set to 2, a search hit opens the chapter at its first card.
		assertEquals("1/3", text(card, R.id.totalcountinfo));
		assertEquals("Red", text(card, R.id.text2));
	}

	@Test
	public void phoneQuizScoresTheAnswersAndEndsOnTheReportCard() throws Exception {
		signedInBuyer();
		Intent open = openTask(0, 0, 2);
		assertEquals("com.vellanex.arabicandroid.language.quizlanguage_slab", open.getAction());
		ActivityController<QuizLanguage> controller = Robolectric.buildActivity(QuizLanguage.class, open).setup();
		final QuizLanguage quiz = controller.get();
		assertEquals("Which letter is ا?", text(quiz, R.id.questiontext));
		assertEquals(4, ((ViewGroup) quiz.findViewById(R.id.addlayouthere2)).getChildCount());
		// The countdown starts at 60 for each question.
		assertTrue(waitFor(() -> text(quiz, R.id.timeText).equals("60")));
		// Option 0 is taken here and in the next step; answering moves to the next of the three
		// questions.
		answer(quiz, 0);
		assertEquals("Question 2 of 3", text(quiz, R.id.pagecount));
		answer(quiz, 0);
		// The last answer comes in the question's last second: the countdown runs out during the feedback.
		quiz.timeVartoShow = 1;
		assertTrue(waitFor(() -> text(quiz, R.id.timeText).equals("1")));
		// Option 2 of the third question is pressed with one second left on the countdown.
		press(((ViewGroup) quiz.findViewById(R.id.addlayouthere2)).getChildAt(2).findViewById(R.id.optionrel));
		// Real time is given to the background work as well as looper time, so the countdown can
		// reach zero during the one-second feedback.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent report = shadowOf(quiz).getNextStartedActivity();
		assertEquals("com.vellanex.arabicandroid.language.reportcardlanguage_slab", report.getAction());
		// Pausing the quiz before the report card opens, as Android would when the card covers it.
		controller.pause();

		ReportcardLanguage card = Robolectric.buildActivity(ReportcardLanguage.class, report).setup().get();
		assertTrue(text(card, R.id.textView_answer_currect).endsWith("2/3"));
		assertEquals("Fail", text(card, R.id.textView_pass_fail));
		// A failed quiz (2 of 3 correct) leaves the 1_1_3 done flag, from openTask(0, 0, 2),
		// unset.
		assertFalse(prefs.getBoolean("InnerCircleQuizDoneOrNot_arabic_1_1_3_" + userKey, false));
		card.findViewById(R.id.btnContinue).performClick();
		// Continue from the report card starts the quiz again.
		assertEquals("com.vellanex.arabicandroid.language.quizlanguage_slab", shadowOf(card).getNextStartedActivity().getAction());
	}

	@Test
	public void quizExitDialogLeftOpenAcrossAPauseKeepsOneCountdown() throws Exception {
		signedInBuyer();
		ActivityController<QuizLanguage> controller = Robolectric.buildActivity(QuizLanguage.class, openTask(0, 0, 2)).setup();
		QuizLanguage quiz = controller.get();
		// Back opens the exit dialog, which is left open through a full pause, stop, restart and
		// resume.
		quiz.onBackPressed();
		controller.pause().stop().restart().resume();
		// The negative button closes the dialog and goes on with the quiz.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
		// After the pause, the countdown text must not move, even after 2.5 seconds of real time.
		// The test fails if the resume left a second countdown running.
		String left = text(quiz, R.id.timeText);
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(left, text(quiz, R.id.timeText));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletPictureQuizPassedMarksTheQuizDone() throws Exception {
		signedInBuyer();
		ActivityController<QuizLanguage> controller = Robolectric.buildActivity(QuizLanguage.class, openTask(4, 0, 1)).setup();
		QuizLanguage quiz = controller.get();
		// The picture quiz shows the question image.
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.vdimage).getVisibility());
		answer(quiz, 1);
		answer(quiz, 3);
		// Options 1, 3 and 2 are the right answers to the three questions, giving a score of 100%.
		answer(quiz, 2);
		Intent report = shadowOf(quiz).getNextStartedActivity();
		controller.pause();

		ReportcardLanguage card = Robolectric.buildActivity(ReportcardLanguage.class, report).setup().get();
		assertEquals("Pass", text(card, R.id.textView_pass_fail));
		assertTrue(text(card, R.id.textView_per_currect).endsWith("100%"));
		// openTask(4, 0, 1) gives the key 5_1_2, set only because the quiz was passed.
		assertTrue(prefs.getBoolean("InnerCircleQuizDoneOrNot_arabic_5_1_2_" + userKey, false));
		assertEquals(1, Global.senddata);
		card.onBackPressed();
		// Back from the report card returns to the task tiles.
		assertEquals("com.vellanex.arabicandroid.halfCircleOuterActivity", shadowOf(card).getNextStartedActivity().getAction());
	}
}
