/*
 * Shows search results as markers on a map centered on the caller's address. onCreate reads the
 * type, data, currentAddress and optional range extras from the starting intent. It then centers
 * and zooms the map by type, turns each result row into a PoiItem for a PoiMarkerOverlay, and sets
 * hasMore from the row count. bindButtons wires the back, previous, next and route query buttons.
 * onResume and onPause switch the location overlay's location and compass on and off, and onResume
 * also focuses the first marker.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.MapActivity;
import com.sydedex.mapapi.MapController;
import com.sydedex.mapapi.MapView;
import com.sydedex.mapapi.PoiItem;
import com.sydedex.mapapi.RouteOverlay;

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.hd.data.StoreService;
import com.zalnelix.phone.android.yaodian.hd.views.LocationMarkerOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AroundMapMode extends MapActivity implements DataLoadListener {

	protected static final String MAP_LOG_TAG = "MapActivity";

	MapView mapView;
	MapController mapController;
	GeoPoint center;
	/**
	 * Result rows from the "data" extra: HashMaps whose "latitude" and "longitude" are numeric
	 * strings, plus "id", "name" and "address".
	 */
	List poiData = null;
	DataHelper prefs;
	Address currentAddress = null;
	Location currentLocation = null;

	String searchType = null;
	private StoreService storeService = null;
	/**
	 * Stays 5.0 unless the intent carries a "range" extra.
	 */
	double searchRange = 5.0;
	PoiMarkerOverlay poiOverlay = null;
	int poiCount = 0;
	boolean hasMore = false;
	Drawable markerIcon = null;
	LocationMarkerOverlay mapEventOverlay = null;
	ProgressDialog progressDialog = null;
	RouteOverlay routeOverlay = null;

	public static final int RESULT_MAP = 1002;
	public static final int RESULT_NEARBY = 1002;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Build.VERSION.SDK is a string, so it is parsed before the comparison; vector mode is
		// used above API level 4.
		if (Integer.valueOf(Build.VERSION.SDK) > 4) {
			setMapMode(MAP_MODE_VECTOR);
		}
		AnalyticsAgent.onCreate(this);

		setContentView(R.layout.map_mode);
		AppManager.getInstance().registerActivity(this);

		storeService = StoreService.getInstance(getString(R.string.ydConstBaseUrl));
		prefs = DataHelper.getInstance(this);

		Intent intent = getIntent();
		searchType = intent.getStringExtra("type");
		poiData = (ArrayList) intent.getSerializableExtra("data");
		// The intent must carry "currentAddress" and "type", because both are dereferenced below
		// without a null check.
		currentAddress = (Address) intent.getParcelableExtra("currentAddress");
		if (intent.hasExtra("range")) {
			searchRange = intent.getDoubleExtra("range", 5.0);
		}

		mapView = (MapView) findViewById(R.id.map_mode_map_view);
		mapView.setBuiltInZoomControls(true);

		mapController = mapView.getController();
		// Coordinates are stored as integer microdegrees: latitude 39.915 becomes 39915000, and
		// the cast drops any fraction beyond six decimal places.
		center = new GeoPoint((int) (currentAddress.getLatitude() * 1e6), (int) (currentAddress.getLongitude() * 1e6));
		mapController.a(center);

		// Any other type keeps the map's current zoom.
		if (searchType.equals("yiyuan")) {
			mapController.setZoom(12);
		} else if (searchType.equals("yaodian")) {
			mapController.setZoom(15);
		}

		mapEventOverlay = new MapLocationListener(this, this, mapView);
		mapView.getOverlays().add(mapEventOverlay);

		markerIcon = getResources().getDrawable(R.drawable.map_location_icon);
		// A drawable needs bounds before an overlay can draw it; these use the icon's own size.
		markerIcon.setBounds(0, 0, markerIcon.getIntrinsicWidth(), markerIcon.getIntrinsicHeight());
		poiOverlay = new PoiMarkerOverlay(markerIcon, buildPoiItems(), this);
		poiOverlay.addToMap(mapView);

		mapEventOverlay.runOnFirstFix(new DelayedSendMessageRunnable(this));

		bindButtons();
	}

	private void bindButtons() {
		Button backButton = (Button) findViewById(R.id.map_back_button);
		Button prevButton = (Button) findViewById(R.id.map_prev_button);
		Button nextButton = (Button) findViewById(R.id.map_next_button);
		Button queryButton = (Button) findViewById(R.id.map_query_button);
		backButton.setOnClickListener(new BackKeyClickListener(this));
		prevButton.setOnClickListener(new PrevButtonClickListener(this));
		nextButton.setOnClickListener(new NextButtonClickListener(this, prevButton));
		queryButton.setOnClickListener(new RouteQueryClickListener(this));
	}

	Handler handler = new AroundMapHandler(this);

	/**
	 * Turns each row of poiData into a PoiItem and counts the rows in poiCount; a null or empty
	 * poiData gives an empty list and hasMore false. Double.parseDouble throws
	 * NumberFormatException on a non-numeric coordinate.
	 */
	private List buildPoiItems() {
		List items = new ArrayList();
		if (poiData != null && poiData.size() > 0) {
			Iterator it = poiData.iterator();
			while (it.hasNext()) {
				HashMap item = (HashMap) it.next();
				GeoPoint point = new GeoPoint((int) (Double.parseDouble((String) item.get("latitude")) * 1e6),
						(int) (Double.parseDouble((String) item.get("longitude")) * 1e6));
				items.add(new PoiItem((String) item.get("id"), point, (String) item.get("name"), (String) item
						.get("address")));
				poiCount++;
			}
		}
		// A full page of ten results suggests that more can be loaded
		hasMore = (poiCount > 0 && (poiCount % 10) == 0);
		// For example, 20 rows give true, while 15 or 0 rows give false; poiCount is a field and
		// is not reset here.
		return items;
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
		// Paired with onResume, so location and compass updates stop while the activity is not in
		// front.
		mapEventOverlay.disableMyLocation();
		mapEventOverlay.disableCompass();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		mapEventOverlay.enableMyLocation();
		mapEventOverlay.enableCompass();

		// When markers exist, the first marker's point goes to the controller and its popup opens.
		if (poiOverlay.size() > 0) {
			PoiItem poi = (PoiItem) poiOverlay.getItem(0);
			mapController.b(poi.getPoint());
			poiOverlay.showPopupWindow(0);
		}
	}

	void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

}
