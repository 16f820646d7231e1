package com.zalnelix.phone.android.yaodian.health;

import android.widget.RadioGroup;

class SexChangeListener implements RadioGroup.OnCheckedChangeListener {
	final HealthProfile profile;

	SexChangeListener(HealthProfile healthProfile) {
		profile = healthProfile;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int radioButtonId) {
		// Any checked button other than hp_male is saved as "女".
		String sex = radioButtonId == R.id.hp_male ? "男" : "女";
		profile.userSession.sendProfileUpdate(profile.userId, sex, "sex");
	}
}
