/*
 * Image-load callback that puts the loaded bitmap into the detail screen's photoView and only then
 * makes the given layout visible, so the layout stays hidden until an image arrives.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class DetailImageCallback2
    implements ImageLoadCallback
{

    DetailImageCallback2 (HealthDetail detail, LinearLayout linearlayout)
    {
    	super();
        this.detail = detail;
        layout = linearlayout;
    }
    @Override
    public void onImageLoaded(Bitmap bitmap, String s)
    {
        detail.photoView.setImageBitmap(bitmap);
        layout.setVisibility(View.VISIBLE);
    }
    final HealthDetail detail;
    private final LinearLayout layout;
}
