/*
 * A SimpleAdapter for hospital rows that keeps a reference to its AroundHospital screen. getView
 * adds nothing to the default binding of data keys to views.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

class HospitalAdapter extends SimpleAdapter 
{
	final AroundHospital hospital;

	HospitalAdapter(AroundHospital hospital, Context context, List data, int layout, String[] from, int[] to) {
		super(context, data, layout, from, to);
		this.hospital = hospital;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		return super.getView(position, convertView, parent);
	}
}
