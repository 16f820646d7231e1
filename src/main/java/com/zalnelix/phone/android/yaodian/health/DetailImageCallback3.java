/*
 * Puts a loaded image into the detail screen's symptomImage. It reveals the given layout only when
 * a bitmap arrived, so a failed load changes neither view.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

/**
 * 异步加载图片
 * <按症状自查使用的>
 */
class DetailImageCallback3
implements ImageLoadCallback
{
  
  final SymptomDetail detail;
  private final LinearLayout layout;
  
  DetailImageCallback3(SymptomDetail detail, LinearLayout layout)
  {
    this.detail = detail;
    // The layout made visible once an image is set.
    this.layout = layout;
  }
  
  /**
   * 图片加载完毕
   */
  @Override
  public void onImageLoaded(Bitmap bitmap, String imageUrl)
  {
    if (bitmap != null) {
      detail.symptomImage.setImageBitmap(bitmap);
      layout.setVisibility(View.VISIBLE);
    }
  }
}
