package com.vellanex.arabicandroid.host;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import stubserver.StubServer;

/**
 * The start example, not a test: starts the stub server, then runs the app in Robolectric from the
 * manifest's launcher entry and follows each activity that it starts, as Android would. For each
 * screen it prints the class and the visible texts and saves target/screens/NN_Class.png.
 * -Dtablet=true runs with tablet qualifiers.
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
				if (Boolean.getBoolean("tablet")) {
					RuntimeEnvironment.setQualifiers("xlarge-land");
				}
				Application app = RuntimeEnvironment.getApplication();
				Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
				File screens = new File("target/screens");
				screens.mkdirs();
				for (int n = 1; intent != null && n <= 20; n++) {
					ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
					if (info == null) {
						System.out.println("No declared activity serves " + intent);
						break;
					}
					Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
					Activity activity = Robolectric.buildActivity(type, intent).setup().get();
					idle(300);
					System.out.println("== Screen " + n + ": " + type.getName());
					printTexts(activity.getWindow().getDecorView());
					save(activity, new File(screens, String.format("%02d_%s.png", n, type.getSimpleName())));
					intent = null;
					for (int wait = 0; wait < 600 && intent == null; wait++) {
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

		private static void save(Activity activity, File file) throws Exception {
			View root = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   saved " + file);
		}
	}
}
