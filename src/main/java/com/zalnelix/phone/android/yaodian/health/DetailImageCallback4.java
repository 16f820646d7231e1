/*
 * Image-load callback bound to one ImageView. When a bitmap arrives it logs a marker and puts the
 * bitmap into that view. The image URL argument is not used.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class DetailImageCallback4 implements ImageLoadCallback
{
  final YangShengDetail activity;
  private final ImageView imageView;

  DetailImageCallback4(YangShengDetail activity, ImageView imageView)
  {
    this.activity = activity;
    this.imageView = imageView;
  }

  @Override
  public void onImageLoaded(Bitmap bitmap, String imageUrl)
  {
	Log.i("Log","setIma");
    this.imageView.setImageBitmap(bitmap);
  }
}
