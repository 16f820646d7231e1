/*
 * Dialog button listener that opens the system location source settings from AroundHospital.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsListener implements android.content.DialogInterface.OnClickListener {

    final AroundHospital aroundHospital;
    
    LocationSettingsListener(AroundHospital context) {
        aroundHospital = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started for a result with request code 1, so AroundHospital gets a result callback when
        // the user returns.
        aroundHospital.startActivityForResult(intent, 1);
        
    }
}
