/*
 * Stand-in for the map SDK's my-location overlay (outside code that no registry serves). It
 * takes fixes from Android's LocationManager (every enabled provider), runs the runOnFirstFix
 * runnables once the first fix comes and draws the last fix on the map. No compass is drawn.
 */
package com.sydedex.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MyLocationOverlay extends BaseOverlay implements LocationListener {
	private final Context context;
	private final MapView mapView;
	private final LinkedList firstFixRunnables = new LinkedList();
	private final Paint paint = new Paint();
	private Location lastFix;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.context = context;
		this.mapView = mapView;
	}

	public boolean runOnFirstFix(Runnable runnable) {
		return a(runnable);
	}

	/** Runs the runnable on a new thread once there is a fix: at once when there is one already. */
	public boolean a(Runnable runnable) {
		if (lastFix != null) {
			new Thread(runnable).start();
			return true;
		}
		firstFixRunnables.addLast(runnable);
		return false;
	}

	public void onLocationChanged(Location location) {
		lastFix = location;
		for (Iterator iter = firstFixRunnables.iterator(); iter.hasNext();)
			new Thread((Runnable) iter.next()).start();
		firstFixRunnables.clear();
		mapView.postInvalidate();
	}

	/**
	 * Asks every enabled provider for fixes and, as the SDK does, hands over the newest last known
	 * fix at once; false when none is enabled.
	 */
	public boolean enableMyLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		List providers = manager.getProviders(true);
		Location last = null;
		for (int i = 0; i < providers.size(); i++) {
			manager.requestLocationUpdates((String) providers.get(i), 0L, 0f, this);
			Location known = manager.getLastKnownLocation((String) providers.get(i));
			if (known != null && (last == null || known.getTime() > last.getTime()))
				last = known;
		}
		if (last != null)
			onLocationChanged(last);
		return !providers.isEmpty();
	}

	public void disableMyLocation() {
		((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
	}

	public void enableCompass() {
	}

	public void disableCompass() {
	}

	/** The last fix, or null before the first. */
	public GeoPoint getCenterPoint() {
		if (lastFix == null)
			return null;
		return new GeoPoint((int) (lastFix.getLatitude() * 1e6), (int) (lastFix.getLongitude() * 1e6));
	}

	@Override
	public boolean onDraw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		if (lastFix != null)
			a(canvas, mapView, lastFix, getCenterPoint(), when);
		return false;
	}

	/** Draws the fix as a dot. */
	protected void a(Canvas canvas, MapView mapView, Location location, GeoPoint point, long when) {
		Point pixel = mapView.m().a(point, null);
		canvas.drawCircle(pixel.x, pixel.y, 6f, paint);
	}
}
