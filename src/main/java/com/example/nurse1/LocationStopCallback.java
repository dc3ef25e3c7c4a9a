/*
 * On a successful reply, logs the body and removes owner.locationListener from locationManager, so
 * that listener receives no further fixes.
 */
package com.example.nurse1;

import android.util.Log;
import com.example.util.HeldResponseHandler;

class LocationStopCallback extends HeldResponseHandler {
	final MainActivity owner;
	LocationStopCallback(MainActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onSuccess(String arg0) {
		super.onSuccess(arg0);
		Log.e("Gps.....", arg0);
		owner.locationManager.removeUpdates(owner.locationListener);

	}
}
