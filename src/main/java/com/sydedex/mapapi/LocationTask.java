/*
 * Resolves a location in the background. doInBackground stores the StateInfo it is given and asks
 * a CellLocator, built from that StateInfo and the task's url, proxy and key, for a Location. For
 * a non-null result, onPostExecute pairs that same request with the location in a LocatedState and
 * hands it to the listener.
 */
package com.sydedex.mapapi;

import android.location.Location;

import java.net.Proxy;

final class LocationTask extends HttpTask
{
    private StateListener callback;
    private PhoneStateManager.StateInfo request;

    public LocationTask(Proxy proxy, String url, String key, StateListener listener)
    {
        super(proxy, url, key);
        callback = listener;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Location location = (Location)result;
        if (location != null)
        {
            PhoneStateManager.LocatedState located = new PhoneStateManager.LocatedState(request, location);
            callback.onStateChanged(located);
        }
    }

    @Override
    protected final Object doInBackground(Object params)
    {
        // Kept in a field because onPostExecute reads it later, so this background step must run
        // first.
        this.request = ((PhoneStateManager.StateInfo)params);
        String requestUrl = url;
        CellLocator locator = new CellLocator(this.request, requestUrl, this.proxy, this.key);
        return (Location)locator.locate();
    }
}
