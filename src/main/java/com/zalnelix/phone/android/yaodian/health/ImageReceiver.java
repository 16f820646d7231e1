/*
 * Handles a broadcast that carries a downloaded image for SearchResult's list. The request
 * bundle's tag locates the matching ImageView in resultListView. A status of -1, missing bytes or
 * bytes that fail to decode all show placeholderBitmap, while a decoded bitmap is shown and stored
 * in userSession under the tag.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

class ImageReceiver extends BroadcastReceiver
{

	public void onReceive(Context context, Intent intent)
	{
		int resultCode = intent.getIntExtra("status", -1);
		Log.i("SearchResult", (new StringBuilder("response received. status=")).append(resultCode).toString());
		// The request bundle is read without a null check, so each broadcast must include it.
		Bundle bundle = intent.getBundleExtra("request");
		String imageUrl = bundle.getString("tag");
		// findViewWithTag gives null when no visible row carries this tag, so every image set is
		// guarded. A decoded bitmap is still cached in that case.
		ImageView imageView = (ImageView)searchResult.resultListView.findViewWithTag(imageUrl);
		byte imgData[] = intent.getByteArrayExtra("data");
		if(resultCode == -1 || imgData == null)
		{
			if(imageView != null)
				imageView.setImageBitmap(searchResult.placeholderBitmap);
		} else
		{
			Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
			if(bitmap != null)
			{
				if(imageView != null)
					imageView.setImageBitmap(bitmap);
				searchResult.userSession.put(imageUrl, bitmap);
			} else
			{
				if(imageView != null)
					imageView.setImageBitmap(searchResult.placeholderBitmap);
			}
		}
	}

	final SearchResult searchResult;

	ImageReceiver(SearchResult searchResult)
	{
		super();
		this.searchResult = searchResult;
	}
}
