package com.vellanex.arabicandroid;

import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of the global search: each entry's image and title. A task kind shows the drawable of that
 * name; a module or chapter its tile, a subject its image, loaded as their own screens load them.
 */
public class GlobalSearchAdapter extends ArrayAdapter<SearchBean> {

	private static final List<String> KINDS = Arrays.asList("video", "quiz", "tutorial", "writer", "flashcard");

	public GlobalSearchAdapter(Context context, int resource, List<SearchBean> items) {
		super(context, resource, R.id.globalsearch_title, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row each time, so an image still loading never lands on another entry's row.
		View row = super.getView(position, null, parent);
		SearchBean item = getItem(position);
		((TextView) row.findViewById(R.id.globalsearch_title)).setText(item.getTitle());
		ImageView image = (ImageView) row.findViewById(R.id.globalsearch_image);
		String name = item.getImage();
		if (KINDS.contains(name)) {
			image.setImageResource(getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
		} else {
			String fileName = name + (name.contains(".png") ? "" : ".png");
			String path = Global.searchflag == 3 ? Global.serverlink.get(0).getTilespath() : Global.serverlinkfirstsubject.get(0).getChannelimage();
			GlobalApplicationClass.getInstance().setImage("http://" + path + "/" + fileName, image, "module", null, "no", fileName);
		}
		return row;
	}
}
