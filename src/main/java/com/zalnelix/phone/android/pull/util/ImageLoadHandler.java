/*
 * Hands a finished image load back to the caller: when the loading thread posts a message,
 * handleMessage runs on this handler's thread and passes the message's Drawable and the stored URL
 * to the callback.
 */
package com.zalnelix.phone.android.pull.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * image loader handler
 * 
 * 处理图像加载消息的handler
 * 
 * 意义类似于回调接口的实现，向调用者通知加载结果。
 * 
 */
class ImageLoadHandler extends Handler {
    final String imageUrl;
    final AsyncImageLoader loader;
    final AsyncImageLoader.ImageCallback callback;

    ImageLoadHandler(AsyncImageLoader loader, AsyncImageLoader.ImageCallback callback, String imageUrl) {
        this.loader = loader;
        this.callback = callback;
        this.imageUrl = imageUrl;
    }

    @Override
    public void handleMessage(Message message) {
        // message.obj holds the Drawable that the loading thread put into obtainMessage.
        callback.imageLoaded((Drawable) message.obj, imageUrl); // finish load
    }
}
