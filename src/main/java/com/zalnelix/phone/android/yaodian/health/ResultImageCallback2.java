package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

/**
 * Puts the loaded bitmap on the row's image view. A null bitmap falls back to the placeholder.
 */
class ResultImageCallback2
	implements ImageLoadCallback
{
	public void onImageLoaded(Bitmap bitmap, String imageUrl)
	{
		// A row view bound again since this load began carries a newer callback as tag, or none.
		if(imageView.getTag() != this)
			return;
		if(bitmap != null)
			imageView.setImageBitmap(bitmap);
		else
			imageView.setImageBitmap(adapter.searchResult.placeholderBitmap);
	}

	final ResultAdapter adapter;
	private final ImageView imageView;

	ResultImageCallback2(ResultAdapter resultAdapter, ImageView imageView)
	{
		adapter = resultAdapter;
		this.imageView = imageView;
		imageView.setTag(this);
	}
}
