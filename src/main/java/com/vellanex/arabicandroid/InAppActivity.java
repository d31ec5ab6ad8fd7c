package com.vellanex.arabicandroid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the store's billing screen, which can't be had here: it tells the user that the
 * purchase can't be made and returns RESULT_CANCELED. It writes no purchase flag.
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
}
