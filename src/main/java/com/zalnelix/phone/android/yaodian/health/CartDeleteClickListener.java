/*
 * Deletes a cart row by passing "del", its cart_id and its index to CartEditTask; the index comes
 * from a tag such as "del4".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import java.util.HashMap;

class CartDeleteClickListener implements View.OnClickListener {
  final BuyMedicine medicine;
  
  CartDeleteClickListener(BuyMedicine medicine) {
    this.medicine = medicine;
  }
  
  public void onClick(View v) {
    String viewTag = (String) v.getTag();
    int position = Integer.parseInt(viewTag.replace("del", ""));
    new CartEditTask(this.medicine).execute("del",
        (String) (((HashMap<String, String>) medicine.cartData.get(position)).get("cart_id")),
        position + "");
  }
  
}
