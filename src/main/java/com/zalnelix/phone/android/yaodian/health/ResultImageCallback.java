package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class ResultImageCallback implements ImageLoadCallback{

	
	private final ImageView imageView;

	ResultImageCallback(final HealthResultAdapter adapter,final ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
		imageView.setTag(this);
	}

	@Override
	public void onImageLoaded(Bitmap image, String imageURL) {
		// A row view bound again since this load began carries a newer callback as tag, or none.
		if (imageView.getTag() != this) {
			return;
		}
		// A null image, meaning the load failed, falls back to the activity's default bitmap.
		if (image != null){
			imageView.setImageBitmap(image);
		}else{
			imageView.setImageBitmap(adapter.activity.defaultBitmap);
		}
		
	}

	final HealthResultAdapter adapter;
}
