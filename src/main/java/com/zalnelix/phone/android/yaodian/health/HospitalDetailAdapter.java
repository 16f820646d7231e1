/*
 * Plain SimpleExpandableListAdapter for the hospital detail list that only adds a reference to the
 * owning HdfHospitalDetail; all binding is inherited from the superclass.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;
import java.util.Map;

class HospitalDetailAdapter extends SimpleExpandableListAdapter {
	final HdfHospitalDetail detail;
	HospitalDetailAdapter(HdfHospitalDetail detail, Context context,
			List<? extends Map<String, ?>> groupData, int groupLayout,
			int childLayout, String[] groupFrom, int[] groupTo,
			List<? extends List<? extends Map<String, ?>>> childData,
			int childLayout2, String[] childFrom, int[] childTo) {
		super(context, groupData, groupLayout, childLayout, groupFrom, groupTo,
				childData, childLayout2, childFrom, childTo);
		this.detail = detail;
	}
	
}
