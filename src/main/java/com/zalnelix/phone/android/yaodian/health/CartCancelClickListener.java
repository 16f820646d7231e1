/*
 * Leaves a cart row's edit mode by hiding its edit layout and showing the normal layout again; the
 * quantity text typed so far is not reset here.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;

class CartCancelClickListener implements View.OnClickListener {
  final BuyMedicine medicine;
  
  private final LinearLayout editLayout;
  
  private final LinearLayout normalLayout;
  
  CartCancelClickListener(BuyMedicine medicine, LinearLayout editLayout, LinearLayout normalLayout) {
    this.medicine = medicine;
    this.editLayout = editLayout;
    this.normalLayout = normalLayout;
  }
  
  public void onClick( View v ){
    editLayout.setVisibility(View.GONE);
    normalLayout.setVisibility(View.VISIBLE);
  }

}
