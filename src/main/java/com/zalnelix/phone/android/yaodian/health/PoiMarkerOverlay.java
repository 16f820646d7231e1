/*
 * Shows POI markers for AroundMapMode with a tappable info bubble. The mode is held through a
 * SoftReference, and each override that needs it returns null or only calls the superclass once it
 * is gone. Selecting a marker records its index, which the bubble layout uses as its anchor, and
 * passes that POI's point to the mode's map controller. The bubble's layout sends taps to
 * PoiMarkerClickListener with the POI's id.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.mapapi.MapView;
import com.sydedex.mapapi.PoiItem;
import com.sydedex.mapapi.PoiOverlay;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 自定义PoiOverlay，实现点击POI点即设置为地图中心点
 */
class PoiMarkerOverlay extends PoiOverlay {
	/**
	 * 使用软引用，防止内存泄漏
	 */
	private SoftReference modeRef = null;

	/**
	 * Index of the last marker passed to b(int). a(int) anchors the bubble at this marker rather
	 * than at the index it is given.
	 */
	private int selectedIndex = 0;
	/**
	 * Intrinsic marker height in pixels, taken once in the constructor and negated as the bubble's
	 * vertical offset.
	 */
	private int markerHeight = 0;

	public PoiMarkerOverlay(Drawable marker, List pois, AroundMapMode mode) {
		super(marker, pois);
		this.markerHeight = marker.getIntrinsicHeight();
		this.modeRef = new SoftReference(mode);
	}

	@Override
	protected Drawable a() {
		AroundMapMode mode = (AroundMapMode) this.modeRef.get();
		if (null == mode)
			return null;

		return mode.getResources().getDrawable(R.drawable.marker);
	}

	@Override
	protected View a(final PoiItem poi) {
		AroundMapMode mode = (AroundMapMode) this.modeRef.get();
		if (null == mode)
			return null;

		View infoWindow = mode.getLayoutInflater().inflate(
				R.layout.poi_marker_bubble, null);

		TextView title = (TextView) infoWindow.findViewById(R.id.poi_name);
		TextView snippet = (TextView) infoWindow
				.findViewById(R.id.poi_address);

		title.setText(poi.a());
		String snippetText = poi.b();
		// A missing or empty second text falls back to a fixed placeholder, so the bubble's second
		// line is never blank.
		if (null == snippetText || snippetText.length() == 0) {
			snippetText = "中国";
		}
		snippet.setText(snippetText);

		LinearLayout layout = (LinearLayout) infoWindow
				.findViewById(R.id.bubble_layout);
		String pId = poi.h();
		String pName = poi.a();
		layout.setOnClickListener(new PoiMarkerClickListener(this, mode, pId));

		return infoWindow;
	}

	@Override
	public void a(MapView mapView) {
		super.a(mapView);
	}

	@Override
	protected MapView.LayoutParams a(int index) {
		// 气泡位于选中标记的正上方
		return new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				((PoiItem) e(selectedIndex)).c(), 0, -markerHeight,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	@Override
	protected Drawable b(PoiItem poiItem) {
		return super.b(poiItem);
	}

	@Override
	protected boolean b(int position) {
		selectedIndex = position;

		AroundMapMode mode = (AroundMapMode) this.modeRef.get();
		if (null == mode)
			return super.b(position);

		mode.mapController.b(((PoiItem) e(position))
				.c());
		return super.b(position);
	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	/**
	 * Selecting is what a tap on the POI does: b records it, centres the map on it and opens its
	 * bubble.
	 */
	public void setSelectedIndex(int index) {
		b(index);
	}
}
