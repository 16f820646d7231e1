/*
 * Shares the item shown in HealthDetail. The text is a formatted string resource holding the item
 * name and a second formatted resource filled with its id. The image currently in photoView is
 * converted to bytes and sent along. ShareUtil gets the clicked view's id and a ShareCallback that
 * the constructor creates once for each listener.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService;

import java.text.MessageFormat;

class ShareClickListener2 implements View.OnClickListener {

    public void onClick (View view)
    {
        String s = MessageFormat.format(detail.getString(2131427746), new Object[] {
            detail.intentData.get("name"), MessageFormat.format(detail.getString(2131427745), new Object[] {
                detail.intentData.get("id")
            })
        });
        byte abyte0[] = ShareUtil.bitmapToBytes(ShareUtil.drawableToBitmap(detail.photoView.getDrawable()));
        ShareUtil.share(view.getContext(), view.getId(), s, abyte0, callback);
       }

    ShareClickListener2(HealthDetail detail)
    {
    	super();
        this.detail = detail;
        callback = new ShareCallback(detail);
    }
    final HealthDetail detail;
    UMSnsService.DataSendCallbackListener callback;
}
