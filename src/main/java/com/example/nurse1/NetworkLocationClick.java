/*
 * Switches the activity to the network provider, requests updates to owner.locationListener every
 * 5000 ms with no minimum distance, then closes the GPS dialog.
 */
package com.example.nurse1;

import android.location.LocationManager;
import android.view.View;

class NetworkLocationClick implements View.OnClickListener{
    final MainActivity owner;

    NetworkLocationClick(MainActivity owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        owner.locationProvider = LocationManager.NETWORK_PROVIDER;
        owner.locationManager.requestLocationUpdates(owner.locationProvider, 5000, 0, owner.locationListener);
        owner.gpsDialog.dismiss();
    }
}
