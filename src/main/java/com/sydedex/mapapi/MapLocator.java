/*
 * Moves the map for a MapController. locate starts a PanAnimation toward a point and keeps a
 * Message and a Runnable; finish delivers and runs them and then clears all three fields. moveTo
 * jumps straight to a point.
 */
package com.sydedex.mapapi;

import android.os.Message;

final class MapLocator
{
    private MapController controller;
    private PanAnimation task;
    private Message callback;
    private Runnable onComplete;

    MapLocator(MapController controller)
    {
        this.controller = controller;
            this.task = null;
        this.callback = null;
        this.onComplete = null;
    }

    public final void locate(GeoPoint point, Message message, Runnable runnable)
    {
        // Stops any pan still running before its message and runnable are replaced.
        this.cancel();
        this.task = new PanAnimation(controller.owner.host.getView(), point, this);
        this.callback = message;
        this.onComplete = runnable;
        this.task.start();
    }

    public final void cancel()
    {
        if (this.task != null)
            this.task.stop();
    }

    public final void moveTo(GeoPoint point)
    {
        if (point != null)
            if ((point.getLatitudeRaw() == Long.MIN_VALUE) || (point.getLongitudeRaw() == Long.MIN_VALUE))
            {
                GeoPoint converted = CoordinateConverter.convert(point);
                this.controller.jumpTo(converted);
            }
            else
            {
                this.controller.jumpTo(point);
            }
    }

    public final void finish()
    {
        if (this.callback != null)
            this.callback.getTarget().sendMessage(this.callback);
        if (this.onComplete != null)
            this.onComplete.run();
        this.task = null;
        this.callback = null;
        this.onComplete = null;
    }
}
