/*
 * Stores the "id" of the chosen time option in buyNow.shippingFee. The list index is the checked
 * radio id minus timeIdBase; id 502 with base 500 reads entry 2.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.RadioGroup;

import java.util.HashMap;

class OptionCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final BuymedBuyNow buyNow;

    OptionCheckedListener(BuymedBuyNow buyNow) {
        this.buyNow = buyNow;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (buyNow.contentList != null && buyNow.contentList.size() != 0) {
            buyNow.shippingFee = (String) ((HashMap) buyNow.contentList.get(checkedId - buyNow.timeIdBase)).get("id");
        }
    }

}
