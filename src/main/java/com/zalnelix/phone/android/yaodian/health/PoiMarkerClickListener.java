/*
 * Opens the detail screen for a tapped map bubble. It looks up the POI's data map by id in
 * AroundMapMode.poiData and passes it as "data": to PharmacyDetail when searchType is "yaodian",
 * or to HdfHospitalDetail when it is "yiyuan".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class PoiMarkerClickListener implements View.OnClickListener {
	private final AroundMapMode mapMode;
	private final String poiId;
	PoiMarkerOverlay overlay;
	PoiMarkerClickListener(PoiMarkerOverlay overlay,AroundMapMode mode, String id) {
		this.overlay=overlay;
		mapMode = mode;
		poiId = id;
	}

	public void onClick(View view) {
		HashMap<String, String> poiInfo = new HashMap<String, String>();
		int size = mapMode.poiData.size();
		// The loop has no break, so if ids repeat the last match wins; with no match an empty map
		// is sent.
		for (int i = 0; i < size; i++) {
			if (poiId.equals(((HashMap) mapMode.poiData.get(i)).get("id"))) {
				poiInfo = (HashMap<String, String>) mapMode.poiData.get(i);
			}
		}
        Intent intent=null;
		if (mapMode.searchType.equals("yaodian")) {
			
			 intent = new Intent(mapMode,
		                PharmacyDetail.class);
			
		} else if (mapMode.searchType.equals("yiyuan")) {
			 intent = new Intent(mapMode,
		                HdfHospitalDetail.class);
		}
		
		intent.putExtra("data", poiInfo);
	    mapMode.startActivity(intent);
		
	}
}
