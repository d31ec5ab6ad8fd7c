/*
 * Draws a bitmap scaled to a square above a single centred text label; each setter stores its
 * value and calls invalidate so onDraw runs again.
 */
package com.vellanex.arabicandroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A task of the inner half circle: its round icon (setBt) with its label (setText) below. */
public class MyView extends View {

	private Bitmap bt;
	private String text = "";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#212121"));
		paint.setTextAlign(Paint.Align.CENTER);
		// 18 scaled pixels, so the label follows the user's font size setting.
		paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setBt(Bitmap bt) {
		this.bt = bt;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A band of 1.5 text sizes is kept at the bottom for the label and the icon gets the rest:
		// with 27 px text on a 200 by 200 view the band is 40.5 and the icon 159 px, centred
		// across.
		float textHeight = paint.getTextSize() * 1.5f;
		if (bt != null) {
			int size = (int) Math.min(getWidth(), getHeight() - textHeight);
			if (size > 0) {
				canvas.drawBitmap(Bitmap.createScaledBitmap(bt, size, size, true), (getWidth() - size) / 2f, 0, null);
			}
		}
		// The baseline sits half a text size above the bottom edge, inside the reserved band.
		canvas.drawText(text, getWidth() / 2f, getHeight() - paint.getTextSize() / 2, paint);
	}
}
