package com.vellanex.arabicandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the store's billing screen, which can't be had here: it tells the user that the
 * purchase can't be made and returns RESULT_CANCELED. It writes no purchase flag. Opened from the
 * task tiles (ScrollAdapter records that origin), closing it opens the tiles again.
 */
public class InAppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_standin);
		setResult(RESULT_CANCELED);
		findViewById(R.id.store_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void finish() {
		GlobalApplicationClass gas = (GlobalApplicationClass) getApplicationContext();
		if ("HalfCircleOuterActivity".equals(gas.getFromWhereSubscriptionCall())) {
			gas.setFromWhereSubscriptionCall(null);
			startActivity(new Intent(gas.isTablet() ? "com.vellanex.arabicandroid.halfCircleOuterActivity"
					: "com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
		}
		super.finish();
	}
}
