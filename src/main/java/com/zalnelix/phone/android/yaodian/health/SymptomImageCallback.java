package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

/**
 * Puts an asynchronously loaded bitmap into a row's ImageView. A null bitmap falls back to the
 * activity's default bitmap.
 */
class SymptomImageCallback
implements ImageLoadCallback
{
  
  final SymptomListAdapter adapter;
  private final ImageView imageView;
  
  SymptomImageCallback(SymptomListAdapter adapter, ImageView param)
  {
    this.adapter = adapter;
    imageView = param;
    imageView.setTag(this);
  }
  
  /**
   * 图片加载完毕
   */
  @Override
  public void onImageLoaded(Bitmap bitmap, String imageUrl)
  {
    // A row view bound again since this load began carries its newer callback as tag.
    if (imageView.getTag() != this) {
      return;
    }
    if (bitmap != null) {
      imageView.setImageBitmap(bitmap);
    } else {
      imageView.setImageBitmap(adapter.symptom.errorBitmap);
    }
  }
}
