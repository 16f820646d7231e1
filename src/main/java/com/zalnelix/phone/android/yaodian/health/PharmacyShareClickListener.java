/*
 * Shares a pharmacy through ShareUtil. The message is built from a string-resource template with
 * the pharmacy name and a page URL, which is made from another template and the pharmacy id. The
 * clicked view's id is passed along with a ShareCallback created once per listener.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService;

import java.text.MessageFormat;

/**
 * 药店分享按钮监听器
 */
class PharmacyShareClickListener implements View.OnClickListener {
    final PharmacyDetail pharmacyDetail;
    UMSnsService.DataSendCallbackListener shareCallback;

    PharmacyShareClickListener(PharmacyDetail pharmacyDetail) {
        this.pharmacyDetail = pharmacyDetail;
        // 分享回调
        shareCallback = new ShareCallback(pharmacyDetail);
    }

    @Override
    public void onClick(View v) {
        String content = MessageFormat.format(pharmacyDetail.getString(R.string.bbs_share_msg_content),
                pharmacyDetail.pharmacyData.get("name"),
                MessageFormat.format(pharmacyDetail.getString(R.string.bbs_page_url), pharmacyDetail.pharmacyData.get("id")));
        // No image bytes are attached to the share.
        ShareUtil.share(v.getContext(), v.getId(), content, (byte[]) null, shareCallback);
    }
}
