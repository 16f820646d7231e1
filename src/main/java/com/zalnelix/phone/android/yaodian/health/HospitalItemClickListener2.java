/*
 * Handles a tap on a suggestion row: puts that row's string into the hospital screen's search box,
 * clicks the search image so the normal search runs, then moves focus to the disease info panel.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

class HospitalItemClickListener2 implements AdapterView.OnItemClickListener {
	HospitalItemClickListener2(AroundHospital hospital, ImageView imageSearch2) {
		this.hospital = hospital;
		imageView = imageSearch2;
	}

	final AroundHospital hospital;
	private final ImageView imageView;

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		hospital.searchInput.setText((String) parent.getItemAtPosition(position));	
		imageView.performClick();
		LinearLayout linear = (LinearLayout)hospital.findViewById(R.id.disease_info);
		linear.requestFocus();
	}
}
