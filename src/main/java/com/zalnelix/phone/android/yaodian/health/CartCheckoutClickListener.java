/*
 * Collects the cart rows not marked as removed and opens BuymedBuyNow with them as the "data"
 * extra and buy_flag "3".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class CartCheckoutClickListener implements View.OnClickListener {
  final BuyMedicine medicine;
  
  CartCheckoutClickListener(BuyMedicine medicine) {
    this.medicine = medicine;
  }
  
  public void onClick( View v ){
    int len = medicine.cartData.size();
    ArrayList<HashMap<String, String>> submitItems = new ArrayList<HashMap<String, String>>();
    // removedItems holds row indices as strings. A 3-row cartData with removedItems {"1"} submits
    // rows 0 and 2. With no removals, the cartData list itself is passed.
    if (medicine.removedItems.size() == 0) {
      submitItems = medicine.cartData;
    } else {
      for (int i = 0; i < len; i++) {
        if (!medicine.removedItems.contains(i + "")) {
          submitItems.add(medicine.cartData.get(i));
        }
      }
    }
    // An empty selection shows a toast instead of opening checkout.
    if (submitItems == null || submitItems.size() == 0) {
      Toast.makeText(medicine, "购物车数据有误，刷新后重试。", Toast.LENGTH_LONG).show();
      return;
    } else {
      Intent intent = new Intent(medicine, BuymedBuyNow.class);
      intent.putExtra("buy_flag", "3");
      intent.putExtra("data", submitItems);
      medicine.startActivity(intent);
    }
    
  }

}
