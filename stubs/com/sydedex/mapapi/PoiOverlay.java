/*
 * Stand-in for the map SDK's points-of-interest overlay (outside code that no registry serves):
 * it draws a marker at each item and shows one item's popup view on the MapView.
 * a() popup background, a(PoiItem) popup view, a(int) popup placement, b(PoiItem) marker,
 * b(int) a tap on an item.
 */
package com.sydedex.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends BaseOverlay {
	private Drawable marker;
	private List items;
	private MapView mapView;
	private View popup;

	public PoiOverlay(Drawable marker, List items) {
		this.marker = marker;
		this.items = new ArrayList(items);
	}

	protected Drawable a() {
		return null;
	}

	protected View a(PoiItem item) {
		TextView view = new TextView(mapView.getContext());
		view.setText(item.a() + "\n" + item.b());
		return view;
	}

	/** Puts this overlay on the map. */
	public void a(MapView mapView) {
		this.mapView = mapView;
		mapView.getOverlays().add(this);
		mapView.invalidate();
	}

	public void addToMap(MapView mapView) {
		a(mapView);
	}

	/** Above the item's point. */
	protected MapView.LayoutParams a(int index) {
		return new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				e(index).c(), 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	protected Drawable b(PoiItem item) {
		return marker;
	}

	/** A tap shows the item's popup. */
	protected boolean b(int index) {
		showPopupWindow(index);
		return true;
	}

	protected PoiItem e(int index) {
		return (PoiItem) items.get(index);
	}

	public PoiItem getItem(int index) {
		return e(index);
	}

	public int size() {
		return items.size();
	}

	public void showPopupWindow(int index) {
		closePopupWindow();
		popup = a(e(index));
		if (popup != null) {
			Drawable background = a();
			if (background != null)
				popup.setBackgroundDrawable(background);
			mapView.addView(popup, a(index));
		}
	}

	/** Shows the item as a tap on it does. */
	public void showItem(int index) {
		b(index);
	}

	/** Takes this overlay and its popup off the map. */
	public void clear() {
		closePopupWindow();
		if (mapView != null) {
			mapView.getOverlays().remove(this);
			mapView.invalidate();
		}
	}

	private void closePopupWindow() {
		if (popup != null) {
			mapView.removeView(popup);
			popup = null;
		}
	}

	/** Each marker stands on its point, centred above it. */
	@Override
	public boolean onDraw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		for (int i = 0; i < items.size(); i++) {
			Drawable itemMarker = b(e(i));
			if (itemMarker != null) {
				Point pixel = mapView.m().a(e(i).c(), null);
				Rect bounds = itemMarker.getBounds();
				canvas.save();
				canvas.translate(pixel.x - bounds.width() / 2, pixel.y - bounds.height());
				itemMarker.draw(canvas);
				canvas.restore();
			}
		}
		return false;
	}
}
