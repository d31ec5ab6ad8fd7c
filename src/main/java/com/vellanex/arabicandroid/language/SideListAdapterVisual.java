/*
 * Builds rows exactly as SideListAdapter does, showing the picture and the word, whichever are
 * set; only the type is separate.
 */
package com.vellanex.arabicandroid.language;

import java.util.ArrayList;

import android.content.Context;

/** VisualDictionary's side list: picture and word. */
public class SideListAdapterVisual extends SideListAdapter {

	public SideListAdapterVisual(ArrayList<MyBeanLanguage> items, Context context) {
		super(items, context);
	}
}
