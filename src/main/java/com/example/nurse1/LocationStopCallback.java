package com.example.nurse1;

import android.util.Log;

class LocationStopCallback extends com.a.a.a.f {
	final MainActivity owner;
	LocationStopCallback(MainActivity owner) {
		this.owner = owner;
	}
	@Override
	public void a(String arg0) {
		super.a(arg0);
		Log.e("Gps.....", arg0);
		// Stops further location updates after any string reply.
		owner.locationManager.removeUpdates(owner.locationListener);

	}
}
