/*
 * Shares a drug's detail page. The drug's "id" is put into the drug_detail_url pattern to build a
 * link. The drug's "name" and that link are put into browse_drug_detail to build the text. The
 * text goes to ShareUtil with the tapped view's id and a ShareCallback built once per listener.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService;

import java.text.MessageFormat;

/**
 * 中药药材详细页分享点击监听器。
 * 
 * @category 中药药材
 */
class CrudeDrugsDetailShareClickListener implements View.OnClickListener {

    /** 分享回调函数。 */
    UMSnsService.DataSendCallbackListener shareCallback;

    /** 中药药材详细页 */
    final CrudeDrugsDetail detail;

    /**
     * 创建一个中药药材详细页分享点击监听器。
     * 
     * @param detail
     *            中药药材详细页
     */
    CrudeDrugsDetailShareClickListener(CrudeDrugsDetail detail) {
        this.detail = detail;
        // The callback is created once in the constructor and reused for every tap.
        shareCallback = new ShareCallback(detail);
    }

    @Override
    public void onClick(View view) {
        String channelUrl = MessageFormat.format(detail.getString(R.string.drug_detail_url),
                detail.drugData.get("id"));
        String content = MessageFormat.format(detail.getString(R.string.browse_drug_detail),
                detail.drugData.get("name"), channelUrl);
        // The thumbnail argument is always null here, so ShareUtil receives only the text.
        byte[] thumb = null;
        ShareUtil.share(view.getContext(), view.getId(), content, thumb, shareCallback);
    }

}
