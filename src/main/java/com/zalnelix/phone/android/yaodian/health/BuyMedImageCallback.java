package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class BuyMedImageCallback implements ImageLoadCallback {
  final BuyMedAdapter adapter;
  
  private final ImageView imageView;
  
  BuyMedImageCallback(BuyMedAdapter adapter, ImageView imageView) {
    this.adapter = adapter;
    this.imageView = imageView;
    imageView.setTag(this);
  }

  /**
   * A null bitmap falls back to the default image, replacing the error placeholder.
   */
  public void onImageLoaded(Bitmap imageDrawable, String imageUrl) {
    // A row view bound again since this load began carries a newer callback as tag, or none.
    if (imageView.getTag() != this) {
      return;
    }
    if (imageDrawable != null) {
      imageView.setImageBitmap(imageDrawable);
    } else {
      imageView.setImageBitmap(adapter.second.defaultBitmap);
    }
  }
  
}
