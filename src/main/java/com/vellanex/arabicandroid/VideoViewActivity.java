package com.vellanex.arabicandroid;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video in slot gas.getClickInnerCircleTagId() of the chapter, or after a search hit
 * the video that gas.getHtmlviewname() holds, and marks it done when it has played to the end.
 */
public class VideoViewActivity extends TaskActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowXmlParse.Chepter chapter = showChapter(R.layout.task_video, R.layout.task_video_slab);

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
}
