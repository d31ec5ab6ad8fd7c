package com.vellanex.arabicandroid;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Rows of the global search: each entry's title. */
public class GlobalSearchAdapter extends ArrayAdapter<SearchBean> {

	public GlobalSearchAdapter(Context context, int resource, List<SearchBean> items) {
		super(context, resource, R.id.globalsearch_title, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.globalsearch_title)).setText(getItem(position).getTitle());
		return row;
	}
}
