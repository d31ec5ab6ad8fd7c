package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SimpleSideDrawer library, which no registry serves: a menu layout on the right
 * of the window that toggleRightDrawer() shows by sliding the screen's content to the left.
 * The menu is attached to the window's decor view, so Activity.findViewById finds its views.
 */
public class SimpleSideDrawer {

	private final Activity activity;
	private View menu;
	private boolean open;

	public SimpleSideDrawer(Activity activity) {
		this.activity = activity;
	}

	public void setRightBehindContentView(int layoutRes) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		if (menu != null) {
			decor.removeView(menu);
		}
		int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
		menu = activity.getLayoutInflater().inflate(layoutRes, decor, false);
		decor.addView(menu, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		menu.setVisibility(View.GONE);
		open = false;
	}

	public void toggleRightDrawer() {
		if (menu == null) {
			return;
		}
		open = !open;
		menu.setVisibility(open ? View.VISIBLE : View.GONE);
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View content = decor.getChildAt(0);
		if (content != menu) {
			content.setTranslationX(open ? -menu.getLayoutParams().width : 0);
		}
	}
}
