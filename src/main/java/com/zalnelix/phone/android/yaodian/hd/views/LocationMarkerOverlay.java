/*
 * Extends the map library's MyLocationOverlay to draw its own position marker and to hold back
 * work until a first location arrives. a(Runnable) starts the runnable on a new thread once
 * lastLocation is set, and otherwise queues it in pendingRunnables. onLocationChanged stores the
 * location, starts every queued runnable on its own thread, empties the queue and then hands the
 * location to the superclass. The drawing override paints a filled and an outlined accuracy circle
 * and centres the marker bitmap on the point.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;

import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.MapView;
import com.sydedex.mapapi.MyLocationOverlay;
import com.sydedex.mapapi.Projection;

import java.util.Iterator;
import java.util.LinkedList;

import com.zalnelix.phone.android.yaodian.health.R;

/**
 * 继承{@link MyLocationOverlay}类(第三方开发类)。
 * 
 */
public class LocationMarkerOverlay extends MyLocationOverlay {
        protected final Paint bitmapPaint = new Paint();
        protected final Paint circlePaint = new Paint();
        private Bitmap marker = null;
        private final float markerOffsetX;
        private final float markerOffsetY;
        private Point markerPoint = new Point();
        /**
         * Runnables waiting for the first location, kept in arrival order and started in that
         * order.
         */
        private final LinkedList pendingRunnables = new LinkedList();
        private Location lastLocation; // 定位;

        public LocationMarkerOverlay(final Context context, final MapView mapView) {
                super(context, mapView);
                this.marker = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.marker_gpsvalid)).getBitmap();

                // Half the bitmap size minus half a pixel, with integer division first. A 25 pixel
                // wide bitmap gives 12 - 0.5 = 11.5, and subtracting this from the point centres
                // the bitmap on it.
                this.markerOffsetX = this.marker.getWidth() / 2 - 0.5f;
                this.markerOffsetY = this.marker.getHeight() / 2 - 0.5f;
        }

        /**
         * 已有定位时立即在新线程中执行runnable,否则等到定位后再执行。
         */
        @Override
        public boolean a(final Runnable runnable) {
                // True only when the runnable was started at once; false means it was queued.
                boolean result = false;

                if (this.lastLocation != null) {
                        new Thread(runnable).start();

                        result = true;
                } else {
                        this.pendingRunnables.addLast(runnable);
                }

                return result;
        }

        /**
         * 记录定位,并在新线程中执行所有等待中的runnable。
         */
        @Override
        public void onLocationChanged(final Location location) {
                this.lastLocation = location;

                for (final Iterator iter = this.pendingRunnables.iterator(); iter.hasNext();) {
                        new Thread((Runnable) iter.next()).start();
                }
                // Cleared after the loop, so each queued runnable is started exactly once.
                this.pendingRunnables.clear();

                super.onLocationChanged(location);
        }

        /**
         * 重写本地定位蒙板。
         */
        @Override
        protected void a(final Canvas canvas, final MapView view, final Location location, final GeoPoint geoPoint, final long when) {
                final Projection projection = view.m();

                // With no location, nothing is drawn.
                if (location != null) {
                        this.markerPoint = projection.a(geoPoint, null);
                        final float radius = projection.a(location.getAccuracy());

                        this.circlePaint.setAntiAlias(true);

                        // next three lines are for drawing inner circle
                        this.circlePaint.setARGB(0x23, 0x83, 0xb6, 0xde);
                        // setAlpha replaces the alpha just given by setARGB, so the fill is drawn
                        // at 50 of 255 in colour 0x83b6de.
                        this.circlePaint.setAlpha(50);
                        this.circlePaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(this.markerPoint.x, this.markerPoint.y, radius, this.circlePaint);

                        // next three lines are for drawing circle outline
                        this.circlePaint.setARGB(0xe1, 0x83, 0xb6, 0xde);
                        this.circlePaint.setAlpha(150);
                        this.circlePaint.setStyle(Paint.Style.STROKE);
                        // Same centre and radius as the fill, so the outline rims the shaded area.
                        canvas.drawCircle(this.markerPoint.x, this.markerPoint.y, radius, this.circlePaint);

                        // draw the center marker
                        canvas.drawBitmap(this.marker, this.markerPoint.x - this.markerOffsetX, this.markerPoint.y - this.markerOffsetY,
                                        this.bitmapPaint);
                }
        }
}
