/*
 * Loads one image off the calling thread through the loader, keeps a soft reference to it in the
 * loader's shared imageCache under its URL, and then posts it to the given handler as a message
 * with what 0 and the drawable as obj, so the result reaches the caller on that handler's thread.
 */
package com.zalnelix.phone.android.pull.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.SoftReference;

/**
 * image load thread
 * 
 * 图像加载线程
 * 
 */
class ImageLoadThread extends Thread {
    final String imageUrl;
    final Handler handler;
    final AsyncImageLoader loader;

    ImageLoadThread(AsyncImageLoader loader, String imageUrl, Handler handler) {
        this.loader = loader;
        this.imageUrl = imageUrl;
        this.handler = handler;
    }

    @Override
    public void run() {
        Log.i("AsyncImageLoader", "loadDrawable run():" + imageUrl);
        Drawable drawable = loader.loadImageFromUrl(imageUrl);
        // When the load returns null, nothing is cached and no message is sent, so the handler
        // gets nothing for this URL.
        if (drawable != null) {
            // add to cache
            loader.imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
            // send to caller's handler
            handler.sendMessage(handler.obtainMessage(0, drawable));
            Log.i("AsyncImageLoader", "run() sendMessage");
        }
    }
}
