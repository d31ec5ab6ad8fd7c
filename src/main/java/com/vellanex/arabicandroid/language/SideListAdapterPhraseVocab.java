/*
 * Adds nothing to SideListAdapter; each phrase row is built exactly as there, showing its image
 * and text, whichever are set.
 */
package com.vellanex.arabicandroid.language;

import java.util.ArrayList;

import android.content.Context;

/** PharseVocab's side list: the phrases. */
public class SideListAdapterPhraseVocab extends SideListAdapter {

	public SideListAdapterPhraseVocab(ArrayList<MyBeanLanguage> items, Context context) {
		super(items, context);
	}
}
