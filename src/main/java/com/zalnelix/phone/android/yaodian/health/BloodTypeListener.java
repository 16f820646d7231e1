/*
 * Sends the chosen blood type as a profile update under the "blood" field, using the activity's
 * userSession and userId.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.RadioGroup;

class BloodTypeListener implements RadioGroup.OnCheckedChangeListener {
	final HealthProfile activity;

	BloodTypeListener(HealthProfile activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// If checkedId matches none of the four buttons, bloodType stays null and null is still
		// sent.
		String bloodType = null;
		if (checkedId == R.id.hp_bloodtype_a) {
			bloodType = "A";
		} else if (checkedId == R.id.hp_bloodtype_b) {
			bloodType = "B";
		} else if (checkedId == R.id.hp_bloodtype_o) {
			bloodType = "O";
		} else if (checkedId == R.id.hp_bloodtype_ab) {
			bloodType = "AB";
		}

		this.activity.userSession.sendProfileUpdate(this.activity.userId, bloodType, "blood");
	}
}
