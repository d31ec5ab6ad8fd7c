/*
 * Shows the subjects of channel Global.channelid under root Global.rootid as tiles with names and
 * images, and attaches the search box to those subjects. A tap first checks the network. It then
 * records the subject's position, key and folder in Global and in gas, and passes to MakeApp. When
 * InappDoneornot is set in the secure preferences, the tapped subject is also stored as bought
 * under "Inapp" plus its key.
 */
package com.vellanex.arabicandroid;

import java.util.List;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.securepreferences.SecurePreferences;

/**
 * The subjects of the chosen channel. A tap picks the subject and hands on to MakeApp, which
 * downloads it when needed and opens the module screen.
 */
public class GoSalesTrainActivity extends Activity {

	private GlobalApplicationClass gas;
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gas = (GlobalApplicationClass) getApplicationContext();
		sharedPreferences = new SecurePreferences(this, "sharedPreferences_" + getPackageName());
		setContentView(gas.isTablet() ? R.layout.tile_screen : R.layout.tile_screen_slab);

		// Global.rootid and Global.channelid must both point into Global.rootarray; an index out
		// of range throws here.
		ChannelBean channel = Global.rootarray.get(Global.rootid).getRootchannelBeans().get(Global.channelid);
		((TextView) findViewById(R.id.tile_header)).setText(channel.getChannelTitle());
		final List<SubjectBean> subjects = channel.getSubjectlist();
		TileAdapter tiles = new TileAdapter(this);
		for (SubjectBean subject : subjects) {
			// Each image url is the first subject server link's channel image path plus the
			// subject's image name and ".png".
			tiles.add(subject.getSubjectname(), "http://" + Global.serverlinkfirstsubject.get(0).getChannelimage() + "/" + subject.getImagename() + ".png");
		}
		GridView grid = (GridView) findViewById(R.id.tile_grid);
		grid.setAdapter(tiles);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Run for its effect on gas, whose network status is read on the next line.
				new NetworkStatus().getConnectivityStatusString(GoSalesTrainActivity.this);
				if (gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")) {
					Toast.makeText(GoSalesTrainActivity.this, getString(R.string.network_error), Toast.LENGTH_LONG).show();
					return;
				}
				Global.refreshmoule = true;
				// Tiles were added in list order, so the grid position is also the subject's
				// 0-based index in its channel.
				Global.appid = position;
				gas.setSubjectkey(subjects.get(position).getSubjectkey());
				gas.setSubjectfolderid(subjects.get(position).getUniquefolderid());
				// The "Inapp" + key flag is written only once the subject key is set, and before
				// MakeApp runs.
				if (sharedPreferences.getBoolean("InappDoneornot", false)) {
					sharedPreferences.edit().putBoolean("Inapp" + gas.getSubjectkey(), true).commit();
				}
				new MakeApp(GoSalesTrainActivity.this);
			}
		});

		// Cleared first so that only this screen's subjects are searched, not results left by an
		// earlier screen.
		Global.GlobalSearchList.clear();
		new GlobalSearchData(this).getDataForGlobalSearchSubject();
		new GlobalSearchCode(this).showGlobalSearchDialog((EditText) findViewById(R.id.tile_search),
				(ListView) findViewById(R.id.tile_search_list), (LinearLayout) findViewById(R.id.tile_search_results));
	}
}
