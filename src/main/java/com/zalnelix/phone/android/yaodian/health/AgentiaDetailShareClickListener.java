/*
 * Builds a share text from the drug's name and id and hands it to ShareUtil with no image. It uses
 * one ShareCallback, created with the listener.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService.DataSendCallbackListener;

import java.text.MessageFormat;

class AgentiaDetailShareClickListener implements View.OnClickListener {

    final AgentiaDetail detail;
    DataSendCallbackListener callback;

    AgentiaDetailShareClickListener(AgentiaDetail activity) {
        detail = activity;
        callback = new ShareCallback(activity);
    }

    @Override
    public void onClick(View v) {
        // share_drug_description is formatted with the id, and that result fills the second
        // placeholder of share_drug_content. The name fills the first placeholder.
        String drugInfo = MessageFormat.format(detail.getString(R.string.share_drug_content), detail.drugData.get("name"), MessageFormat.format(detail.getString(R.string.share_drug_description), detail.drugData.get("id")));
        // The clicked view's id goes to ShareUtil together with the text and a null image.
        ShareUtil.share(v.getContext(), v.getId(), drugInfo, (byte[]) null, callback);
    }
}
