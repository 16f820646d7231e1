/*
 * Receives one row image for FirstAidAdapter. The constructor tags the ImageView with this
 * callback, and onImageLoaded applies the result only while the tag still points to it. A null
 * bitmap falls back to the list's on icon.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class ItemImageCallback
    implements ImageLoadCallback
{

    final FirstAidAdapter adapter;

    @Override
    public void onImageLoaded (Bitmap bitmap, String s)
    {
        // A row view bound again since this load began carries a newer callback as tag, or none.
        if (imageView.getTag() != this)
            return;
        if (bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
            return;
        } else
        {
            imageView.setImageBitmap(adapter.aid.iconOn);
            return;
        }
    }

    ItemImageCallback(FirstAidAdapter adapter, ImageView imageview1)
    {
    	super();
        this.adapter = adapter;
        imageView = imageview1;
        // Creating a newer callback for the same view overwrites this tag and so disowns any
        // earlier pending load.
        imageView.setTag(this);
    }
    private final ImageView imageView;
}
