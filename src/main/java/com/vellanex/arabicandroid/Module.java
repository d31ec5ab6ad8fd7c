/*
 * Lists the open subject's modules, or when it has only one module that module's chapters, as
 * tiles that each show a completed percentage. The tiles are rebuilt in onResume, so percentages
 * written by PercentageCalculation while another screen was open show on return. A tap goes
 * through open, which records the chosen module and chapter on the application object and in
 * Global before starting either the chapter list or the task tiles, then finishes this screen.
 * Back goes to the subjects screen.
 */
package com.vellanex.arabicandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.securepreferences.SecurePreferences;

/**
 * The module screen, home of every screen: the modules of the subject with their progress, or
 * the chapters of a one-module subject. A tap opens the module's chapters or the chapter's tasks.
 */
public class Module extends Activity {

	private GlobalApplicationClass gas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gas = (GlobalApplicationClass) getApplicationContext();
		setContentView(gas.isTablet() ? R.layout.tile_screen : R.layout.tile_screen_slab);
		((TextView) findViewById(R.id.tile_header)).setText(R.string.app_name);
		findViewById(R.id.tile_search).setVisibility(View.GONE);

		GridView grid = (GridView) findViewById(R.id.tile_grid);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(position);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences sharedPreferences = new SecurePreferences(this, "sharedPreferences_" + getPackageName());
		String userKey = sharedPreferences.getString("user_key", "");
		// More than one entry in appobj means the tiles are modules; otherwise they are the
		// chapters of the sole module.
		boolean modules = Global.winobj.appobj.size() > 1;
		TileAdapter tiles = new TileAdapter(this);
		int count = modules ? Global.winobj.appobj.size() : Global.winobj.appobj.get(0).getChepterlist().size();
		for (int j = 1; j <= count; j++) {
			String title = modules ? Global.winobj.appobj.get(j - 1).getApptitle() : Global.winobj.appobj.get(0).getChepterlist().get(j - 1).getSubtitle();
			String image = modules ? Global.winobj.appobj.get(j - 1).getAppimagename() : Global.winobj.appobj.get(0).getChepterlist().get(j - 1).getSubimageview();
			// Tile numbers are 1-based to match the modulePercentage key; the stored float is
			// rounded, so 66.67 shows as 67, and a missing key shows 0.
			int percent = Math.round(sharedPreferences.getFloat("modulePercentage_" + gas.getSubjectkey() + "_" + j + "_" + userKey, 0));
			// Adds .png only when the image name lacks it, so both "intro" and "intro.png" give
			// intro.png.
			tiles.add(title + "\n" + getString(R.string.percentage_done, percent),
					"http://" + Global.serverlink.get(0).getTilespath() + "/" + image + (image.contains(".png") ? "" : ".png"));
		}
		((GridView) findViewById(R.id.tile_grid)).setAdapter(tiles);
	}

	/** Finishes this screen when a click set the state flag to 1 before leaving, clearing the flag. */
	@Override
	protected void onPause() {
		super.onPause();
		if (gas.getStatemanage() == 1) {
			gas.setStatemanage(0);
			finish();
		}
	}

	/** Sets the state that a search hit on the module or chapter sets, then opens it. */
	void open(int position) {
		boolean modules = Global.winobj.appobj.size() > 1;
		// With modules, the tap position is the 0-based module index; otherwise the sole module,
		// index 0, is used and the position picks the chapter.
		gas.setTagIdModule(modules ? position : 0);
		// When Global.Language is set, categoryname takes the lower-cased title of the chosen
		// module.
		if (Global.Language) {
			Global.categoryname = Global.winobj.appobj.get(gas.getTagIdModule()).getApptitle().toLowerCase();
		}
		String action;
		// A module with more than one chapter opens its chapter list; a single-chapter module, or
		// a chapter tile of a one-module subject, goes straight to the task tiles.
		if (modules && Global.winobj.appobj.get(position).getChepterlist().size() > 1) {
			action = "com.vellanex.arabicandroid.halfCircleOuterActivityfirst";
		} else {
			// The chapter tag is 1-based: chapter 1 of the chosen module, or position + 1 for
			// chapter tiles, so tapping the third chapter gives 3 and Global.submilstoneid 2.
			gas.setClickSubInnerCircleTagId(modules ? 1 : position + 1);
			Global.submilstoneid = gas.getClickSubInnerCircleTagId() - 1;
			action = "com.vellanex.arabicandroid.halfCircleOuterActivity";
		}
		// Phone layouts use the same action with _slab appended.
		startActivity(new Intent(gas.isTablet() ? action : action + "_slab"));
		finish();
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(gas.isTablet() ? "com.vellanex.arabicandroid.goSalesTrainActivity"
				: "com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
		finish();
	}
}
