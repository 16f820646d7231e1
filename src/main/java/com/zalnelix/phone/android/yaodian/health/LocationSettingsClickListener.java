/*
 * Dialog button handler that starts the system location settings screen from the given
 * AroundHospital activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

// Opens the system location settings screen.
class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	final AroundHospital hospital;

	LocationSettingsClickListener(AroundHospital hospital) {
		this.hospital = hospital;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		try {
			Intent locationSettingIntent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			hospital.startActivity(locationSettingIntent);
		} catch (Exception ex) {
			// If starting the settings screen throws, for example when no activity handles the
			// action, the error is only logged and the dialog click does nothing more.
			Log.e("AroundHospital", ex.getMessage(), ex);
		}
	}
}
