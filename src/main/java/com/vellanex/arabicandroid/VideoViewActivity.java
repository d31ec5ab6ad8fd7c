package com.vellanex.arabicandroid;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays the video in slot gas.getClickInnerCircleTagId() of the chapter, or after a search hit
 * the video that gas.getHtmlviewname() holds, and marks it done when it has played to the end.
 */
public class VideoViewActivity extends Activity {

	private GlobalApplicationClass gas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gas = (GlobalApplicationClass) getApplicationContext();
		setContentView(gas.isTablet() ? R.layout.task_video : R.layout.task_video_slab);
		WindowXmlParse.Chepter chapter = Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().get(gas.getClickSubInnerCircleTagId() - 1);
		((TextView) findViewById(R.id.task_header)).setText(chapter.getSubtitle());

		String url = gas.getHtmlviewname();
		if (!Global.searchclick) {
			for (WindowXmlParse.Video v : chapter.getVideolist()) {
				if (v.getOrderno() == gas.getClickInnerCircleTagId()) {
					url = pick(v);
				}
			}
		}
		VideoView video = (VideoView) findViewById(R.id.task_video);
		video.setMediaController(new MediaController(this));
		video.setVideoURI(Uri.parse(url));
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				new PercentageCalculation(VideoViewActivity.this).setDone("InnerCircleVideoDoneOrNot_");
			}
		});
		video.start();
	}

	/** As GlobalSearchData picks: the first of streaming, hd, sd, mobile and http that contains "hd", else sd. */
	private static String pick(WindowXmlParse.Video v) {
		for (String url : new String[] { v.getStreamingvideo(), v.getHdvideo(), v.getSdvideo(), v.getMobilevideo(), v.getHttpvideo() }) {
			if (url.contains("hd")) {
				return url;
			}
		}
		return v.getSdvideo();
	}

	@Override
	public void onBackPressed() {
		Global.searchclick = false;
		startActivity(new Intent(gas.isTablet() ? "com.vellanex.arabicandroid.halfCircleOuterActivity"
				: "com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
		finish();
	}
}
