package com.vellanex.arabicandroid;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows the tutorial page in slot gas.getClickInnerCircleTagId() of the chapter, or the
 * know-the-standard page when Global.type is "knowstanderd", and marks it done.
 */
public class TutorialActivity extends Activity {

	private GlobalApplicationClass gas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gas = (GlobalApplicationClass) getApplicationContext();
		setContentView(gas.isTablet() ? R.layout.task_web : R.layout.task_web_slab);
		WindowXmlParse.Chepter chapter = Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().get(gas.getClickSubInnerCircleTagId() - 1);
		((TextView) findViewById(R.id.task_header)).setText(chapter.getSubtitle());

		boolean standard = Global.type.equalsIgnoreCase("knowstanderd");
		List<? extends WindowXmlParse.Tutorial> items = standard ? chapter.getKnowthestandardlist() : chapter.getTutoriallist();
		WebView page = (WebView) findViewById(R.id.task_web);
		page.setWebViewClient(new WebViewClient());
		for (WindowXmlParse.Tutorial item : items) {
			if (item.getOrderno() == gas.getClickInnerCircleTagId()) {
				page.loadUrl("http://" + Global.serverlink.get(0).getTutorialpath() + "/" + item.getTutorialhtmlview());
			}
		}
		new PercentageCalculation(this).setDone(standard ? "InnerCircleKnowtoStandardsDoneOrNot_" : "InnerCircleTutorialDoneOrNot_");
	}

	@Override
	public void onBackPressed() {
		Global.searchclick = false;
		startActivity(new Intent(gas.isTablet() ? "com.vellanex.arabicandroid.halfCircleOuterActivity"
				: "com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
		finish();
	}
}
