/*
 * Base for route overlay helpers. It keeps the owning RouteOverlay, converts between GeoPoints and
 * screen pixels through the view's projector, and provides draw, touch, attach and detach hooks
 * that do nothing, with onTouch returning false, for subclasses to override.
 */
package com.sydedex.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

class RouteOverlayHelper
{
    protected RouteOverlay overlay;

    public RouteOverlayHelper(RouteOverlay overlay)
    {
        this.overlay = overlay;
    }

    protected static Point toPixel(MapView view, GeoPoint point)
    {
        return view.projector().toPixels(point, null);
    }

    protected static GeoPoint toGeoPoint(MapView view, Point point)
    {
        return view.projector().fromPixels(point.x, point.y);
    }

    public void draw(Canvas canvas, MapView view, boolean shadow)
    {
    }
    public boolean onTouch(MotionEvent event, MapView view)
    {
        return false;
    }public void onAttached(MapView view)
    {
    }
    public void onDetached(MapView view)  {
    }
}
