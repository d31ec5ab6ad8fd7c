package com.vellanex.arabicandroid.language;

import java.util.ArrayList;

import android.content.Context;

/** ListForSlab's phone list of a topic's phrases. */
public class SideListAdapterPhraseVocabForSlab extends SideListAdapter {

	public SideListAdapterPhraseVocabForSlab(ArrayList<MyBeanLanguage> items, Context context) {
		super(items, context);
	}
}
