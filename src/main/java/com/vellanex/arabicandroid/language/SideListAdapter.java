package com.vellanex.arabicandroid.language;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellanex.arabicandroid.Global;
import com.vellanex.arabicandroid.GlobalApplicationClass;
import com.vellanex.arabicandroid.R;

/**
 * Side list of the language screens: each row shows the item's image (getImagename(), a base
 * name under the image link) and its text (getTextname()), whichever it has. The border
 * (imborder) is each row's own GradientDrawable, which Writing restrokes to mark the current row.
 */
public class SideListAdapter extends BaseAdapter {

	private ArrayList<MyBeanLanguage> items;
	private Context context;

	public SideListAdapter(ArrayList<MyBeanLanguage> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = LayoutInflater.from(context).inflate(R.layout.sidelist_row, parent, false);
		ImageView border = (ImageView) row.findViewById(R.id.imborder);
		border.setImageDrawable(border.getDrawable().mutate());
		MyBeanLanguage item = items.get(position);
		ImageView image = (ImageView) row.findViewById(R.id.sidelist_image);
		if (item.getImagename() != null) {
			GlobalApplicationClass.getInstance().setimagelanguage("http://" + Global.serverlink.get(0).getImage() + "/" + item.getImagename() + ".png",
					image, "grid", null, "no", item.getImagename() + ".png");
		} else {
			((View) image.getParent()).setVisibility(View.GONE);
		}
		TextView text = (TextView) row.findViewById(R.id.sidelist_text);
		if (item.getTextname() != null) {
			text.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/forumregular.ttf"));
			text.setText(item.getTextname());
		} else {
			text.setVisibility(View.GONE);
		}
		return row;
	}
}
