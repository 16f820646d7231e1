/*
 * Holds a map tile's TileKey, Bitmap and pinned flag. New tiles show one shared 256 by 256
 * placeholder until setImageData decodes real image bytes, and isPlaceholder tells the two apart
 * by identity. The dash paint and the placeholder are static and built lazily on first use.
 */
package com.sydedex.mapapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

final class Tile
{
  public TileKey key;
  public Bitmap bitmap;
  public boolean pinned = false;
  private static Paint dashPaint = null;
  private static Bitmap placeholder = null;
  /**
   * Fill colour of the placeholder bitmap.
   */
  private static int backgroundColor = Color.rgb(222, 215, 214);

  public Tile(TileKey key)
  {
    this(key, false);
  }

  public Tile(TileKey key, boolean pinned)
  {
    this.key = key;
    // Every new tile starts on the same placeholder instance, which isPlaceholder relies on.
    this.bitmap = getPlaceholder();
    this.pinned = pinned;
  }

  private Tile(Tile tile)
  {
    key = tile.key;
    bitmap = tile.bitmap;
    pinned = tile.pinned;
  }

  public static int getBackgroundColor()
  {
    return backgroundColor;
  }

  public static Paint getDashPaint()
  {
    if (dashPaint == null)
    {
      dashPaint = new Paint();
      dashPaint.setColor(-7829368);
      // 90 out of 255, so the dashes are mostly transparent.
      dashPaint.setAlpha(90);
      // Dashes 2 long with gaps of 2.5, starting 1 into the pattern.
      DashPathEffect dashEffect = new DashPathEffect(new float[] { 2.0F, 2.5F }, 1.0F);
      dashPaint.setPathEffect(dashEffect);
    }
    return dashPaint;
  }

  public static Bitmap getPlaceholder()
  {
    if (placeholder == null)
    {
      BitmapBuilder.Painter painter = new BitmapBuilder.Painter()
      {
        @Override
        public void paint(Canvas canvas)
        {
          canvas.drawColor(backgroundColor);
        }
      };
      BitmapBuilder builder = new BitmapBuilder(Bitmap.Config.ARGB_4444);
      builder.setSize(256, 256);
      builder.setPainter(painter);
      placeholder = builder.build();
    }
    return placeholder;
  }

  public final Object clone()
  {
    // Shallow copy: the clone shares the key and bitmap objects.
    return new Tile(this);
  }

  public final void setImageData(byte[] data)
  {
    int length = data.length;
    Bitmap decoded = null;
    try
    {
      // decodeByteArray returns null for bytes it cannot decode, which also leaves the current
      // bitmap in place. data must not be null, since its length is read first.
      decoded = BitmapFactory.decodeByteArray(data, 0, length);
    }
    catch (Exception e)
    {
      // keeps the current bitmap when the data can't be decoded
    }
    if (decoded != null)
      bitmap = decoded;
  }

  public static void copyFrom(Tile source, Tile target)
  {
    target.key = source.key;
    target.bitmap = source.bitmap;
    target.pinned = source.pinned;
  }

  public final boolean isPlaceholder()
  {
    boolean result = false;
    // Compares references, so a separately built bitmap of the same colour does not count as a
    // placeholder.
    if (bitmap == getPlaceholder())
      result = true;
    return result;
  }

  public static void copyBitmap(Tile source, Tile target)
  {
    // Null arguments are ignored; only the bitmap is copied, not the key or the flag.
    if ((source != null) && (target != null))
      target.bitmap = source.bitmap;
  }
}
