/*
 * Shows one flashcard of the current chapter as two WebViews, one for the front page and one for
 * the back. The card is the one whose order number equals gas.getClickInnerCircleTagId(). When a
 * finger lifts from either side, flip() runs. It turns the showing side edge-on with
 * Flip3dAnimation, and when that animation ends it posts SwapViews to bring in the other side.
 * isFirstView records which side is up and is toggled as each flip starts. Turning away from the
 * front marks the card done through PercentageCalculation.
 */
package com.vellanex.arabicandroid;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The flashcard in slot gas.getClickInnerCircleTagId() of the chapter: its front and back pages in
 * two WebViews; a tap turns the card, and seeing the back marks it done.
 */
public class Flashcard extends TaskActivity {

	private WebView front, back;
	/** The front is showing. */
	private boolean isFirstView = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowXmlParse.Chepter chapter = showChapter(R.layout.task_flashcard, R.layout.task_flashcard_slab);

		front = (WebView) findViewById(R.id.task_front);
		back = (WebView) findViewById(R.id.task_back);
		for (WindowXmlParse.Flashcard card : chapter.getFlashcardlist()) {
			if (card.getOrderno() == gas.getClickInnerCircleTagId()) {
				// Both pages share one base: the first server link's flashcard path plus the
				// card's html view name. The _front and _back suffixes pick the side.
				String page = "http://" + Global.serverlink.get(0).getFlashcardpath() + "/" + card.getFlashcardhtmlview();
				front.loadUrl(page + "_front.html");
				back.loadUrl(page + "_back.html");
			}
		}
		for (WebView side : new WebView[] { front, back }) {
			side.setWebViewClient(new WebViewClient());
			side.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						flip();
					}
					// Returning true consumes every touch, so the WebViews never scroll or follow
					// links themselves. Only the lift after a press turns the card.
					return true;
				}
			});
		}
	}

	/** Turns the showing side edge-on; SwapViews then brings in the other side. */
	void flip() {
		// The side showing before the toggle sets the direction: from the front it turns 0 to 90
		// degrees, from the back 0 to -90.
		final boolean first = isFirstView;
		isFirstView = !isFirstView;
		Flip3dAnimation rotation = new Flip3dAnimation(0, first ? 90 : -90, front.getWidth() / 2.0f, front.getHeight() / 2.0f);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				front.post(new SwapViews(first, front, back));
			}
		});
		(first ? front : back).startAnimation(rotation);
		if (first) {
			// Only a turn from the front marks the card done, so turning back again records
			// nothing.
			new PercentageCalculation(this).setDone("InnerCircleFlashcardDoneOrNot_");
		}
	}
}
