package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class SymptomResultImageCallback implements ImageLoadCallback{
	private final ImageView	image;
	final SymptomResultAdapter adapter;
	
	SymptomResultImageCallback(SymptomResultAdapter adapter, ImageView image) {
		this.adapter = adapter;
		this.image = image;
		image.setTag(this);
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {
		// A row view bound again since this load began carries its newer callback as tag.
		if(image.getTag() != this){
			return;
		}
		// A null bitmap falls back to firstBitmap, so the placeholder does not stay.
		if(bitmap != null){
			image.setImageBitmap(bitmap);
		} else {
			image.setImageBitmap(this.adapter.result.firstBitmap);
		}
	}

}
