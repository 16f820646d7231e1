/*
 * Stand-in for the map SDK's map view (outside code that no registry serves). A plain view that
 * keeps a centre, a zoom and overlays, draws the overlays and lays popup views out at their
 * points; the map itself (tiles) is not rendered, as no tile server can be had.
 */
package com.sydedex.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.minimap.map.vmap.TileMath;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class MapView extends ViewGroup {
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;
	private final List overlays = new ArrayList();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	final MapCore host = new MapCore();

	// The tile loader's state (TileDownloader); with no tile server no tile ever arrives.
	final TileFetcher tileFetcher = new TileFetcher();
	final TileStore tileStore = new TileStore();
	final Set pendingTiles = Collections.synchronizedSet(new HashSet());
	int requestVersion;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The stand-in shows no zoom buttons. */
	public void setBuiltInZoomControls(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	public List getOverlays() {
		return overlays;
	}

	public Projection m() {
		return projection;
	}

	Projection projector() {
		return projection;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		host.attachedView = this;
	}

	@Override
	protected void onDetachedFromWindow() {
		host.attachedView = null;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/** Each child stands at its point, moved by its offset and aligned by its gravity. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			Point point = projection.toPixels(params.point, null);
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			int x = point.x + params.x;
			int y = point.y + params.y;
			int horizontal = params.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
			int vertical = params.alignment & Gravity.VERTICAL_GRAVITY_MASK;
			if (horizontal == Gravity.CENTER_HORIZONTAL)
				x -= width / 2;
			else if (horizontal == Gravity.RIGHT)
				x -= width;
			if (vertical == Gravity.CENTER_VERTICAL)
				y -= height / 2;
			else if (vertical == Gravity.BOTTOM)
				y -= height;
			child.layout(x, y, x + width, y + height);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (int i = 0; i < overlays.size(); i++)
			((BaseOverlay) overlays.get(i)).onDraw(canvas, this, false, getDrawingTime());
		super.dispatchDraw(canvas);
	}

	/** No tile server can be had, so there is no connection to open. */
	HttpURLConnection openConnection(String query) {
		return null;
	}

	boolean hasVisibleTiles(List keys) {
		for (int i = 0; i < keys.size(); i++)
			if (isTileVisible((String) keys.get(i)))
				return true;
		return false;
	}

	/** A tile key has one quadtree digit per zoom level. */
	int levelForLength(int length) {
		return length;
	}

	/** A tile of the current zoom that overlaps the view. */
	boolean isTileVisible(String key) {
		int level = levelForLength(key.length());
		VMapGeoPoint tile = TileMath.quadKeyToTile(key);
		VMapGeoPoint middle = TileMath.latLonToPixel(center.getLatitudeE6() / 1e6, center.getLongitudeE6() / 1e6, level);
		int half = TileMath.TILE_SIZE / 2;
		int dx = Math.abs(tile.a * TileMath.TILE_SIZE + half - middle.a);
		int dy = Math.abs(tile.b * TileMath.TILE_SIZE + half - middle.b);
		return level == zoom && dx <= getWidth() / 2 + half && dy <= getHeight() / 2 + half;
	}

	/** Placement of a child view: at a point, moved by x and y pixels, aligned by a Gravity. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		GeoPoint point;
		int x;
		int y;
		int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}

	/** The running tile download; aborting makes every running download stale. */
	final class TileFetcher {
		WeakReference activeTask = new WeakReference(null);

		void abort() {
			requestVersion++;
		}
	}

	/** Downloaded tile records by key: write takes a record, put files it under its key. */
	static final class TileStore {
		private final Hashtable records = new Hashtable();
		private byte[] record;

		boolean contains(String key) {
			return records.containsKey(key);
		}

		void write(byte[] data, int offset, int length) {
			record = new byte[length];
			System.arraycopy(data, offset, record, 0, length);
		}

		/** The level is the key's length, so the key alone files the record. */
		void put(String key, int level) {
			records.put(key, record);
		}
	}
}
