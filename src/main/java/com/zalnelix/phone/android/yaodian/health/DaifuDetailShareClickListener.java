/*
 * Shares a DaifuDetail record. The record's "id" is put into the daifu_detail_url pattern to build
 * a link. The record's "name" and that link are put into browse_daifu_detail to build the text.
 * The text goes to ShareUtil with the tapped view's id and a ShareCallback created with the
 * listener.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService;

import java.text.MessageFormat;

/**
 * 详细页分享按钮点击监听器。
 */
class DaifuDetailShareClickListener implements View.OnClickListener {

    /** 分享回调函数。 */
    UMSnsService.DataSendCallbackListener shareCallback;

    /** 当前详细页 */
    final DaifuDetail detail;

    /**
     * 创建一个详细页分享按钮点击监听器。
     * 
     * @param detail
     *            当前详细页
     */
    DaifuDetailShareClickListener(DaifuDetail detail) {
        this.detail = detail;
        shareCallback = new ShareCallback(detail);
    }

    @Override
    public void onClick(View view) {
        String channelUrl = MessageFormat.format(detail.getString(R.string.daifu_detail_url),
                detail.data.get("id"));
        String content = MessageFormat.format(detail.getString(R.string.browse_daifu_detail),
                detail.data.get("name"), channelUrl);
        // The thumbnail argument is always null here, so ShareUtil receives only the text.
        byte[] thumb = null;
        ShareUtil.share(view.getContext(), view.getId(), content, thumb, shareCallback);
    }

}
