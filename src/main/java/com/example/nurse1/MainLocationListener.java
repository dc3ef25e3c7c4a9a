package com.example.nurse1;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class MainLocationListener implements LocationListener {
    final MainActivity owner;

    MainLocationListener(MainActivity owner){
        this.owner=owner;
    }
    @Override
    public void onLocationChanged(Location location) {
        MainActivity.applyLocation(owner, location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Enabling and disabling a provider both pass null, so the location handler must accept a
        // null location.
        MainActivity.applyLocation(owner, null);
    }

    @Override
    public void onProviderEnabled(String provider) {
        MainActivity.applyLocation(owner, null);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
