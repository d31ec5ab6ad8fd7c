/*
 * Shows the catalog's channels as a grid of tiles, with one more tile for the responsive web apps
 * when that entry reports no error. onCreate sets the layout and the click handler, then
 * CatalogTask reads the channel XML off the main thread. Only when the parse leaves at least one
 * root does onPostExecute call showChannels, which builds the tiles, fills Global.GlobalSearchList
 * and wires the search box. A tap on a channel stores its index in Global.channelid and opens the
 * subjects screen; a tap past the last channel hands the responsive URL to ACTION_VIEW.
 */
package com.vellanex.arabicandroid;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The landing screen: the channels of the catalog, fetched from the channel XML link, and the
 * responsive web apps tile that SplashActivity stored. A channel opens its subjects.
 */
public class LandingActivity extends Activity {

	private GlobalApplicationClass gas;
	private TileAdapter tiles;
	private List<ChannelBean> channels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gas = (GlobalApplicationClass) getApplicationContext();
		setContentView(gas.isTablet() ? R.layout.tile_screen : R.layout.tile_screen_slab);
		((TextView) findViewById(R.id.tile_header)).setText(R.string.channels_title);

		GridView grid = (GridView) findViewById(R.id.tile_grid);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Channel tiles come first in the adapter, so any position at or past
				// channels.size() is the extra web apps tile; with 3 channels, position 3 is that
				// tile.
				if (position < channels.size()) {
					Global.channelid = position;
					startActivity(new Intent(gas.isTablet() ? "com.vellanex.arabicandroid.goSalesTrainActivity"
							: "com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gas.responsiveUrlInfo.get("responsive_url"))));
				}
			}
		});
		// The grid stays empty until this task finishes, because channels and the adapter are set
		// only in showChannels.
		new CatalogTask().execute();
	}

	private void showChannels() {
		channels = Global.rootarray.get(Global.rootid).getRootchannelBeans();
		tiles = new TileAdapter(this);
		for (ChannelBean channel : channels) {
			// The image URL is the host held by the first server link entry plus the channel's
			// image name with .png added.
			tiles.add(channel.getChannelTitle(), "http://" + Global.serverlinkfirstsubject.get(0).getChannelimage() + "/" + channel.getChannelimage() + ".png");
		}
		// The extra tile is added only when error_status reads "false" in any letter case, and
		// always last, which matches the position test in the click handler.
		if ("false".equalsIgnoreCase(gas.responsiveUrlInfo.get("error_status"))) {
			tiles.add(gas.responsiveUrlInfo.get("circle_name"), gas.responsiveUrlInfo.get("circle_image_url"));
		}
		((GridView) findViewById(R.id.tile_grid)).setAdapter(tiles);

		// Cleared first, so the list holds only what the following call adds.
		Global.GlobalSearchList.clear();
		new GlobalSearchData(this).getDataForGlobalSearchchannel();
		new GlobalSearchCode(this).showGlobalSearchDialog((EditText) findViewById(R.id.tile_search),
				(ListView) findViewById(R.id.tile_search_list), (LinearLayout) findViewById(R.id.tile_search_results));
	}

	/** Reads the channel catalog into Global.rootarray. */
	private class CatalogTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				new XmlParserNew(LandingActivity.this).getChannelXml("http://" + Global.serverlinkfirstsubject.get(0).getChannelxml() + "/catalog.xml");
				// Success means the parse left at least one root; showChannels then reads
				// Global.rootarray at Global.rootid.
				return !Global.rootarray.isEmpty();
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, network or parse, ends as false and the toast in onPostExecute.
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean done) {
			if (done) {
				showChannels();
			} else {
				Toast.makeText(LandingActivity.this, getString(R.string.error_msg_not_response_from_server), Toast.LENGTH_LONG).show();
			}
		}
	}
}
