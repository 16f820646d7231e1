/*
 * Shares a text about the shown hospital through ShareUtil when a share button is clicked,
 * reporting back through a ShareCallback made once per listener.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService;

import java.text.MessageFormat;

class HdfShareClickListener implements View.OnClickListener {
    final HdfHospitalDetail detail;
    UMSnsService.DataSendCallbackListener shareCallback;

    HdfShareClickListener(HdfHospitalDetail hdfhospitaldetail) {
        detail = hdfhospitaldetail;
        shareCallback = new ShareCallback(hdfhospitaldetail);
    }

    public void onClick(View view) {
        // The message is string 0x7f0b01a7 formatted with the hospital name and with string
        // 0x7f0b01a8, which is itself formatted with the hospital id.
        String s = MessageFormat.format(detail.getString(0x7f0b01a7), new Object[] {
            detail.hospitalData.get("name"), MessageFormat.format(detail.getString(0x7f0b01a8), new Object[] {
                detail.hospitalData.get("id")
            })
        });
        // The clicked view's id is passed on to ShareUtil, and no image bytes are sent.
        ShareUtil.share(view.getContext(), view.getId(), s, (byte[]) null, shareCallback);
    }

}
