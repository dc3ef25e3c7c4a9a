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
        owner.doLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Enabling and disabling a provider both call doLocation with null, so doLocation must
        // accept a null location.
        owner.doLocation(null);
    }

    @Override
    public void onProviderEnabled(String provider) {
        owner.doLocation(null);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
