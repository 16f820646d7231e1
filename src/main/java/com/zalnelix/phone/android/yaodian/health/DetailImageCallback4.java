package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class DetailImageCallback4 implements ImageLoadCallback
{
  final YangShengDetail activity;
  private final ImageView imageView;

  DetailImageCallback4(YangShengDetail paramYangShengDetail, ImageView paramImageView)
  {
    this.activity = paramYangShengDetail;
    this.imageView = paramImageView;
  }

  @Override
  public void onImageLoaded(Bitmap paramBitmap, String paramString)
  {
	Log.i("Log","setIma");
    this.imageView.setImageBitmap(paramBitmap);
  }
}
