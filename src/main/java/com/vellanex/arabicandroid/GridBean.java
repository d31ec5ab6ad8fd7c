package com.vellanex.arabicandroid;

import android.graphics.Bitmap;

/** One task tile of CustomGridAdapter: its image, its title and 1 when the task is done. */
public class GridBean {

	private Bitmap imageId;
	private String imageText;
	private int greenflag;

	public GridBean(Bitmap imageId, String imageText, int greenflag) {
		this.imageId = imageId;
		this.imageText = imageText;
		this.greenflag = greenflag;
	}

	public Bitmap getImageId() {
		return imageId;
	}

	public String getImageText() {
		return imageText;
	}

	public int getGreenflag() {
		return greenflag;
	}
}
