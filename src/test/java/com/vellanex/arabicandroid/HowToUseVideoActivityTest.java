/*
 * Checks that the how-to-use screen, opened by the settings drawer's action, loads the video named
 * by the app's link string, and that Skip finishes it without starting another screen.
 */
package com.vellanex.arabicandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.VideoView;

@RunWith(RobolectricTestRunner.class)
public class HowToUseVideoActivityTest {

	@Test
	public void drawerActionPlaysVideoAndSkipReturns() {
		// The _slab action is the phone form; the tablet tests in this suite use the same actions
		// without that suffix.
		Intent intent = new Intent("com.vellanex.arabicandroid.howToUseActivityforSetting_slab");
		HowToUseVideoActivity activity = Robolectric.buildActivity(HowToUseVideoActivity.class, intent).setup().get();
		VideoView video = (VideoView) activity.findViewById(R.id.howtouse_video);
		assertEquals(activity.getString(R.string.how_to_use_video_link), shadowOf(video).getVideoURIString());

		activity.findViewById(R.id.howtouse_skip).performClick();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
