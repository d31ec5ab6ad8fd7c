/*
 * Chooses the know-the-standard or tutorial list of the open chapter by Global.type, loads the
 * page whose order number equals the clicked slot into a WebView, and sets the matching done flag,
 * which makes PercentageCalculation recompute progress.
 */
package com.vellanex.arabicandroid;

import java.util.List;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the tutorial page in slot gas.getClickInnerCircleTagId() of the chapter, or the
 * know-the-standard page when Global.type is "knowstanderd", and marks it done.
 */
public class TutorialActivity extends TaskActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowXmlParse.Chepter chapter = showChapter(R.layout.task_web, R.layout.task_web_slab);

		boolean standard = Global.type.equalsIgnoreCase("knowstanderd");
		List<? extends WindowXmlParse.Tutorial> items = standard ? chapter.getKnowthestandardlist() : chapter.getTutoriallist();
		WebView page = (WebView) findViewById(R.id.task_web);
		// A plain WebViewClient keeps followed links inside this WebView.
		page.setWebViewClient(new WebViewClient());
		for (WindowXmlParse.Tutorial item : items) {
			if (item.getOrderno() == gas.getClickInnerCircleTagId()) {
				page.loadUrl("http://" + Global.serverlink.get(0).getTutorialpath() + "/" + item.getTutorialhtmlview());
			}
		}
		// The flag is set as soon as the screen opens, without waiting for the page to load.
		new PercentageCalculation(this).setDone(standard ? "InnerCircleKnowtoStandardsDoneOrNot_" : "InnerCircleTutorialDoneOrNot_");
	}
}
