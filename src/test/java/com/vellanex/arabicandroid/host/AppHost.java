package com.vellanex.arabicandroid.host;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import stubserver.StubServer;

/**
 * The start example, not a test: starts the stub server, then runs the app in Robolectric from the
 * manifest's launcher entry and follows each activity that it starts, as Android would. For each
 * screen it prints the class and the visible texts and saves target/screens/NN_Class.png.
 * -Dtablet=true runs with tablet qualifiers; -Dtaps=a,b,... taps, when a screen starts nothing by
 * itself, the view showing text a (or with id name a), then b, and so on; a target id=text types
 * text into the view with that id name.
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
				Activity activity = null;
				for (int n = 1; n <= 40; n++) {
					if (intent != null) {
						ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
						if (info == null) {
							System.out.println("No declared activity serves " + intent);
							break;
						}
						Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
						activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
					} else if (toTap.isEmpty()) {
						break;
					} else {
						String target = toTap.removeFirst();
						System.out.println("-> taps " + target);
						if (!tap(activity.getWindow().getDecorView(), target) && !(ShadowDialog.getLatestDialog() != null
								&& tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), target))) {
							System.out.println("   nothing shows " + target);
							break;
						}
					}
					idle(500);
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

		private static void idle(long millis) throws InterruptedException {
			ShadowLooper.idleMainLooper();
			Thread.sleep(millis);
			ShadowLooper.idleMainLooper();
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
					if (item.isClickable() || item.hasOnClickListeners()) {
						return item.performClick();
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
