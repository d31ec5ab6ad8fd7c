package com.vellanex.arabicandroid.host;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import stubserver.StubServer;

/**
 * The start example, not a test: starts the stub server, then runs the app in Robolectric from the
 * manifest's launcher entry and follows each activity that it starts, as Android would: the one it
 * covers is paused, then stopped or destroyed, and when the top one finishes the one below comes back
 * with its result. Waits move the main looper's clock on. For each screen it prints the class and
 * the visible texts and saves target/screens/NN_Class.png.
 * -Dtablet=true runs with tablet qualifiers; -Dtaps=a,b,... taps, when a screen starts nothing by
 * itself, the view showing text a (or with id name a), then b, and so on, pressing it when it has no
 * click listener; a target id=text types text into the view with that id name.
 */
public class AppHost {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run {

		@Test
		public void run() throws Exception {
			// The native runtime sets up its JNI class references on first use, with the JNIEnv of the thread that
			// called last: two AsyncTasks decoding image files at once could abort the JVM ("JniConstants: Class not
			// found"). Copying pixels to a buffer here sets them up on this thread first.
			Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
			StubServer server = new StubServer(new File("stubs/server/data"));
			server.start();
			try {
				// The sounds the screens stream from the stub server play as a device would play them.
				ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
				if (Boolean.getBoolean("tablet")) {
					RuntimeEnvironment.setQualifiers("xlarge-land");
				}
				Application app = RuntimeEnvironment.getApplication();
				Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
				File screens = new File("target/screens");
				screens.mkdirs();
				String taps = System.getProperty("taps", "");
				LinkedList<String> toTap = new LinkedList<String>(taps.isEmpty() ? new ArrayList<String>() : Arrays.asList(taps.split(",")));
				Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
				ActivityController<? extends Activity> current = null;
				for (int n = 1; n <= 40; n++) {
					if (intent != null) {
						ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
						if (info == null) {
							System.out.println("No declared activity serves " + intent);
							break;
						}
						Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
						// As Android does: the current activity pauses, the next one comes up, then the current one stops,
						// destroyed if it is finishing, else kept below.
						if (current != null) {
							current.pause();
						}
						ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
						if (current != null) {
							current.stop();
							if (current.get().isFinishing()) {
								current.destroy();
							} else {
								below.push(current);
							}
						}
						current = next;
					} else if (current.get().isFinishing()) {
						// It finished and started nothing: the activity below comes back with its result (request code 1,
						// the only one the app uses).
						Activity finished = current.pause().get();
						ActivityController<? extends Activity> back = below.poll();
						while (back != null && back.get().isFinishing()) {
							back.destroy();
							back = below.poll();
						}
						if (back == null) {
							current.stop().destroy();
							System.out.println("== No activity is left: the app has closed");
							break;
						}
						back.restart();
						shadowOf(back.get()).callOnActivityResult(1, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
						back.resume().windowFocusChanged(true);
						current.stop().destroy();
						System.out.println("-> back to " + back.get().getClass().getName());
						current = back;
					} else if (toTap.isEmpty()) {
						break;
					} else {
						String target = toTap.removeFirst();
						System.out.println("-> taps " + target);
						if (!tap(current.get().getWindow().getDecorView(), target) && !(ShadowDialog.getLatestDialog() != null
								&& tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), target))) {
							System.out.println("   nothing shows " + target);
							break;
						}
					}
					idle(500);
					Activity activity = current.get();
					View shown = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
							? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
					System.out.println("== Screen " + n + ": " + activity.getClass().getName() + (shown != activity.getWindow().getDecorView() ? " (dialog)" : ""));
					printTexts(shown);
					save(shown, new File(screens, String.format("%02d_%s.png", n, activity.getClass().getSimpleName())));
					intent = null;
					for (int wait = 0; wait < (toTap.isEmpty() ? 600 : 120) && intent == null; wait++) {
						idle(25);
						intent = shadowOf(app).getNextStartedActivity();
					}
					if (intent != null) {
						System.out.println("-> starts " + (intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName()));
					}
				}
			} finally {
				server.stop();
			}
		}

		/** Gives background threads millis of real time, and moves the main looper's clock on by as much, running what falls due. */
		private static void idle(long millis) throws InterruptedException {
			ShadowLooper.idleMainLooper();
			Thread.sleep(millis);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		}

		private static void printTexts(View view) {
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("   " + ((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					printTexts(group.getChildAt(i));
				}
			}
		}

		/** Clicks the first visible view whose text (its first line), or id name, is target; list items by their text. */
		private static boolean tap(View view, String target) {
			if (view.getVisibility() != View.VISIBLE) {
				return false;
			}
			// Resource ids carry the package byte 0x7f; ids set in code (such as 1) have no entry name.
			String name = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
			if (view instanceof TextView && name != null && target.startsWith(name + "=")) {
				((TextView) view).setText(target.substring(name.length() + 1));
				return true;
			}
			boolean named = target.equals(name);
			if (named || view instanceof TextView && target.equals(((TextView) view).getText().toString().split("\n")[0])) {
				View item = view;
				while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
					if ((item.isClickable() || item.hasOnClickListeners()) && item.performClick() || press(item, view)) {
						return true;
					}
					item = (View) item.getParent();
				}
				if (item.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) item.getParent();
					int position = list.getPositionForView(item);
					return list.performItemClick(item, position, position) || item.performClick();
				}
				return view.performClick();
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					if (tap(group.getChildAt(i), target)) {
						return true;
					}
				}
			}
			return false;
		}

		/** Puts a finger down on the middle of view and lifts it, in item (view or a parent); true if item takes the touch. */
		private static boolean press(View item, View view) {
			int[] at = new int[2];
			int[] from = new int[2];
			view.getLocationInWindow(at);
			item.getLocationInWindow(from);
			float x = at[0] - from[0] + view.getWidth() / 2f;
			float y = at[1] - from[1] + view.getHeight() / 2f;
			long time = SystemClock.uptimeMillis();
			if (!item.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))) {
				return false;
			}
			item.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
			return true;
		}

		private static void save(View root, File file) throws Exception {
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   saved " + file);
		}
	}
}
