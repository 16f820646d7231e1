/*
 * Identifies a tile by x, y and zoom. Equality and hashing use only those three, while the mutable
 * tag and point are carried along. toString spells the tile as one digit per zoom level.
 */
package com.sydedex.mapapi;

import android.graphics.PointF;

final class TileKey
{
  public final int x;
  public final int y;
  public final int zoom;
  /**
   * Masks for bits 0 to 20, so toString handles a zoom of at most 21.
   */
  private static final int[] powersOfTwo = { 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384,
      32768, 65536, 131072, 262144, 524288, 1048576 };
  private int tag;
  public PointF point;

  public TileKey(int x, int y, int zoom)
  {
    this.x = x;
    this.y = y;
    this.zoom = zoom;
  }

  private TileKey(TileKey other)
  {
    this.x = other.x;
    this.y = other.y;
    this.zoom = other.zoom;
    this.point = other.point;
  }

  public final Object clone()
  {
    return copy();
  }

  public final TileKey copy()
  {
    // The copy shares point and leaves tag at 0.
    return new TileKey(this);
  }

  public final boolean equals(Object object)
  {
    boolean result = false;
    if (object != null)
      if (object.getClass() == getClass())
      {
        TileKey other = (TileKey)object;
        if ((this.x == other.x) && (this.y == other.y) && (this.zoom == other.zoom))
          result = true;
      }
    return result;
  }

  public final int hashCode()
  {
    return this.x * 7 + this.y * 11 + this.zoom * 13;
  }

  // one quadtree digit per level, most significant level first
  public final String toString()
  {
    // With x 3, y 1 and zoom 2, the high bit gives 1 + 2*0 = 1 and the low bit gives 1 + 2*1 = 3,
    // so the result is "13"; a zoom of 0 gives "".
    String str = "";
    for (int i = this.zoom - 1; i >= 0; i--)
      str = str + (((powersOfTwo[i] & this.x) != 0 ? 1 : 0) + 2 * ((powersOfTwo[i] & this.y) != 0 ? 1 : 0));
    return str;
  }

  public final int getTag()
  {
    return this.tag;
  }

  public final void setTag(int tag)
  {
    this.tag = tag;
  }
}
