/*
 * A SimpleAdapter for hospital rows that, after the default key-to-view binding, makes each row's
 * divide_line visible.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

class HospitalBadgeAdapter extends SimpleAdapter 
{
	final AroundHospital hospital;

	HospitalBadgeAdapter(AroundHospital hospital, Context context, List data, int layout, String[] from, int[] to) {
		super(context, data, layout, from, to);
		this.hospital = hospital;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View returnedView = super.getView(position, convertView, parent);
		// The line is set visible on every call so that recycled rows stay consistent; each row
		// layout must contain R.id.divide_line.
		returnedView.findViewById(R.id.divide_line).setVisibility(View.VISIBLE);
		return returnedView;
	}
}
