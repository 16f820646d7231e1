/*
 * Reloads the order list by starting a new BuyMedicineLoadTask on the activity held by the tab
 * listener.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * 订单列表
 */
class TabReloadClickListener implements View.OnClickListener{
  final BuyMedTabChangeListener tabListener;
  
  TabReloadClickListener (BuyMedTabChangeListener tabChangeListener) {
    this.tabListener = tabChangeListener;
  }
  
  public void onClick( View v ){
    // 刷新订单
    new BuyMedicineLoadTask(tabListener.medicine).execute("");
  }

}
