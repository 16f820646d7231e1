/*
 * Overlay that draws nothing: onDraw always returns false.
 */
package com.sydedex.mapapi;

import android.graphics.Canvas;

final class BlankOverlay extends BaseOverlay
{
  public BlankOverlay()
  {
  }

  @Override
  public final boolean onDraw(Canvas canvas, MapView mapView, boolean shadow, long when)
  {
    return false;
  }
}
