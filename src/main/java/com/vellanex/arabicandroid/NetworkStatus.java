package com.vellanex.arabicandroid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Reads the connection state and stores it on the application object, where every screen reads
 * it back with getNetworkStatus().
 */
public class NetworkStatus {

	public String getConnectivityStatusString(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		String status;
		if (activeNetwork != null && activeNetwork.isConnected()) {
			status = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? "Wifi enabled" : "Mobile data enabled";
		} else {
			status = "Not connected to Internet";
		}
		((GlobalApplicationClass) context.getApplicationContext()).setNetworkStatus(status);
		return status;
	}

	/**
	 * Stand-in for the Google sign-out, whose service can't be had here: there is no Google
	 * session to end, so it only notes the call.
	 */
	public void signout(Context context) {
		Log.i("NetworkStatus", "Google sign-out");
	}
}
