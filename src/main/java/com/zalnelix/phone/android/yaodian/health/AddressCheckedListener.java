/*
 * Keeps the address the user picked as the purchase remark, taking the "addr_id" of the matching
 * entry in addressList.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.RadioGroup;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class AddressCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final BuymedBuyNow buyNow;

    AddressCheckedListener(BuymedBuyNow buyNow) {
        this.buyNow = buyNow;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Assumes button ids run from addressIdBase in list order; for example, checked id 302
        // with base 300 reads entry 2.
        int index = checkedId - buyNow.addressIdBase;
        AppLog.trace("checkedId=" + index);
        if (buyNow.addressList != null && buyNow.addressList.size() != 0) {
            buyNow.remark = (String) ((HashMap) buyNow.addressList.get(index)).get("addr_id");
        }
    }

}
