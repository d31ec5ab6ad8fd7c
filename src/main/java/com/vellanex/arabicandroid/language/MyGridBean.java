/*
 * Holds one grid item's image name and caption text; GridAdapter reads both when it fills a row.
 */
package com.vellanex.arabicandroid.language;

public class MyGridBean {
	String imagename;
	String textname;

	public String getImagename() {
		return imagename;
	}

	public void setImagename(String imagename) {
		this.imagename = imagename;
	}

	public String getTextname() {
		return textname;
	}

	public void setTextname(String textname) {
		this.textname = textname;
	}
}
