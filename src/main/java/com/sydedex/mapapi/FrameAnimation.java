/*
 * Cycles through an array of bitmaps at one spot. draw centres a rectangle sized from the first
 * frame on the given point, advances the frame index and paints that frame. step also advances the
 * index and invalidates that rectangle on the view's surface so it gets repainted.
 */
package com.sydedex.mapapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

final class FrameAnimation extends MapAnimation
{
  private Bitmap[] frames;
  private int frameIndex;
  private Rect bounds;
  private MapCore view;

  public FrameAnimation(MapCore view, Bitmap[] frames)
  {
    super(-1, 1000);
    this.frames = frames;
    // frames[0] sizes the rectangle, so an empty array fails here.
    this.bounds = new Rect(0, 0, this.frames[0].getWidth(), this.frames[0].getHeight());
    this.frameIndex = 0;
    this.view = view;
  }

  public final int getWidth2()
  {
    return this.frames[0].getWidth();
  }

  public final int getHeight2()
  {
    return this.frames[0].getHeight();
  }

  @Override
  protected final void onFinish()
  {
  }

  public final void draw(Canvas canvas, int x, int y)
  {
    // Halves round down, so an odd size loses one. A 33-wide frame drawn at x 100 gives left 84
    // and right 116, which is 32 wide, and later draws keep that width.
    int i = this.bounds.width() / 2;
    int j = this.bounds.height() / 2;
    this.bounds.set(x - i, y - j, x + i, y + j);
    this.frameIndex = (1 + this.frameIndex);
    // Wraps back to the first frame after the last one.
    if (this.frameIndex >= this.frames.length)
      this.frameIndex = 0;
    canvas.drawBitmap(this.frames[this.frameIndex], this.bounds.left, this.bounds.top, null);
  }

  @Override
  protected final void step()
  {
    this.frameIndex = (1 + this.frameIndex);
    if (this.frameIndex >= this.frames.length)
      this.frameIndex = 0;
    this.view.surface.invalidateRect(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom);
  }
}
