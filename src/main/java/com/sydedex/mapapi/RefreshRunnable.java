/*
 * Periodic map refresh tick, run while the core has an attached view and a handler. It posts the
 * refresher's task again 3000 later and redraws the surface if a redraw is pending. It also counts
 * ticks and calls refresh on every Refreshable on every twentieth one.
 */
package com.sydedex.mapapi;

final class RefreshRunnable
implements Runnable
{
    private MapCore.Refresher state;

    RefreshRunnable(MapCore.Refresher refresher)
    {
        state = refresher;
    }

    @Override
    public final void run()
    {
        if (state.core.attachedView != null && state.handler != null)
        {
            // reschedules itself every three seconds
            state.handler.postDelayed(state.refreshTask, 3000L);
            MapCore.Refresher current = state;
            if (current.core.surface.redrawPending)
                current.core.surface.redraw();
            current.tickCount = 1 + current.tickCount;
            // Fires at ticks 20, 40, 60 and so on, which at the 3-second rate is once every 60
            // seconds.
            if (current.tickCount >= 20 && current.tickCount % 20 == 0)
            {
                Refreshable[] refreshables = current.core.layers.refreshables;
                int count = refreshables.length;
                for (int index = 0; index < count; index++)
                    refreshables[index].refresh();
            }
        }
    }
}
