/*
 * Feeds a grid of MyGridBean items into an AdapterView. getView inflates a new row or reuses an
 * old one, and shows or hides the caption depending on the global category name. It then builds an
 * image URL from the first server entry and passes it to the application object, along with the
 * row's image view and progress bar. The adapter also implements the selection and click listener
 * interfaces, but those callbacks are empty. The list is held by reference, so its current size at
 * each getCount call decides how many cells the grid shows.
 */
package com.vellanex.arabicandroid.language;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellanex.arabicandroid.Global;
import com.vellanex.arabicandroid.GlobalApplicationClass;
import com.vellanex.arabicandroid.R;

import java.util.List;

class GridAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener {

	List<MyGridBean> listdata;
	Context context;

	public GridAdapter(List<MyGridBean> listdata, Context ctx) {

		this.context = ctx;
		this.listdata = listdata;

	}

	/**
	 * Caches the row's child views in the row tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	static class ViewHolder {

		ImageView sideimageview;
		TextView textview;
		ImageView borderview;
		ImageView lockimage;
		ProgressBar progressloader;

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View row = v;
		ViewHolder holder;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater
					.inflate(R.layout.inflate_listview_slab, parent, false);
			holder = new ViewHolder();

			holder.sideimageview = (ImageView) row.findViewById(R.id.im);
			holder.textview = (TextView) row.findViewById(R.id.sidetext);
			// The font is loaded from assets only when a new row is inflated; recycled rows keep
			// the typeface set here.
			Typeface mediumface = Typeface.createFromAsset(context.getAssets(),
					"fonts/forumregular.ttf");
			holder.textview.setTypeface(mediumface);

			holder.lockimage = (ImageView) row.findViewById(R.id.imlock);
			holder.borderview = (ImageView) row.findViewById(R.id.imborder);

			holder.progressloader = (ProgressBar) row
					.findViewById(R.id.progressloader);

			row.setTag(holder);
			row.setId(position);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		MyGridBean item = listdata.get(position);

		// Alphabet and number grids show only the image, without a caption
		if(Global.categoryname.equalsIgnoreCase("alphabets")||Global.categoryname.equalsIgnoreCase("numbers"))
		{
			holder.textview.setVisibility(View.GONE);
		}
		else
		{
			holder.textview.setVisibility(View.VISIBLE);
			holder.textview.setText(item.getTextname());
		}
		GlobalApplicationClass.getInstance().setimagelanguage(
				"http://"+Global.serverlink.get(0).getImage()+"/"+item.getImagename()+".png",
				holder.sideimageview, "grid", holder.progressloader, "no",item.getImagename());


		return row;
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public MyGridBean getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id matches the same item only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

	}

}
