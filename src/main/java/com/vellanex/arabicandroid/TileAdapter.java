/*
 * Holds parallel lists of titles and image URLs that callers fill with add before setting the
 * adapter. getView inflates a fresh tile_row for each position, sets the font and title, and asks
 * the application object to load the image into the row's ImageView together with its progress
 * bar.
 */
package com.vellanex.arabicandroid;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Tiles of the landing, subject and module screens: a title and an image fetched through
 * GlobalApplicationClass.setImage, kept under the URL's file name.
 */
public class TileAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Both lists grow together through add, so an index refers to the same tile in each.
	 */
	final ArrayList<String> titles = new ArrayList<String>();
	final ArrayList<String> imageUrls = new ArrayList<String>();

	public TileAdapter(Context context) {
		this.context = context;
	}

	void add(String title, String imageUrl) {
		titles.add(title);
		imageUrls.add(imageUrl);
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not used, so each call inflates a new row and creates the typeface again.
		View row = LayoutInflater.from(context).inflate(R.layout.tile_row, parent, false);
		TextView text = (TextView) row.findViewById(R.id.tile_text);
		text.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/forumregular.ttf"));
		text.setText(titles.get(position));
		String url = imageUrls.get(position);
		// The last path segment of the URL names the stored copy, so a URL ending in
		// /tiles/intro.png is kept as intro.png.
		GlobalApplicationClass.getInstance().setImage(url, (ImageView) row.findViewById(R.id.tile_image), "module",
				(ProgressBar) row.findViewById(R.id.tile_progress), "no", url.substring(url.lastIndexOf('/') + 1));
		return row;
	}
}
