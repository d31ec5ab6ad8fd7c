package com.vellanex.arabicandroid;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.VideoView;

/**
 * Plays the how-to-use video. Opened from a drawer it returns there when the video ends or is
 * skipped; opened by class from SplashActivity it goes on to the landing screen.
 */
public class HowToUseVideoActivity extends Activity {

	private GlobalApplicationClass gas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gas = (GlobalApplicationClass) getApplicationContext();
		if (gas.isTablet()) {
			setContentView(R.layout.howtouse);
		} else {
			setContentView(R.layout.howtouse_slab);
		}

		VideoView video = (VideoView) findViewById(R.id.howtouse_video);
		video.setVideoURI(Uri.parse(getString(R.string.how_to_use_video_link)));
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				goOn();
			}
		});
		video.start();

		Button skip = (Button) findViewById(R.id.howtouse_skip);
		skip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goOn();
			}
		});
	}

	private void goOn() {
		if (getIntent().getAction() == null) {
			if (gas.isTablet()) {
				startActivity(new Intent("com.vellanex.arabicandroid.landingActivity"));
			} else {
				startActivity(new Intent("com.vellanex.arabicandroid.landingActivity_slab"));
			}
		}
		finish();
	}
}
