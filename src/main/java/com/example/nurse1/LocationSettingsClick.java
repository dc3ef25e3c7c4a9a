/*
 * Opens the system location-source settings for a result with request code 12, then dismisses the
 * GPS dialog. The result returns to MainActivity's onActivityResult.
 */
package com.example.nurse1;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClick implements View.OnClickListener {
    final MainActivity owner;

    LocationSettingsClick(MainActivity owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        owner.startActivityForResult(intent, 12);
        owner.gpsDialog.dismiss();
    }
}
