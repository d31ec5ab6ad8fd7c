package com.vellanex.arabicandroid;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

/**
 * What the video, tutorial and flashcard screens share: the chapter of the open task under its
 * title, and back to the task tiles.
 */
public class TaskActivity extends Activity {

	protected GlobalApplicationClass gas;

	/** Sets the tablet or phone layout with the chapter's title as header; returns the chapter. */
	protected WindowXmlParse.Chepter showChapter(int tabletLayout, int phoneLayout) {
		gas = (GlobalApplicationClass) getApplicationContext();
		setContentView(gas.isTablet() ? tabletLayout : phoneLayout);
		WindowXmlParse.Chepter chapter = Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().get(gas.getClickSubInnerCircleTagId() - 1);
		((TextView) findViewById(R.id.task_header)).setText(chapter.getSubtitle());
		return chapter;
	}

	@Override
	public void onBackPressed() {
		Global.searchclick = false;
		startActivity(new Intent(gas.isTablet() ? "com.vellanex.arabicandroid.halfCircleOuterActivity"
				: "com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
		finish();
	}
}
