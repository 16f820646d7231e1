/*
 * Decrements a cart row's quantity on screen and recomputes its line total; like the add button,
 * it leaves cartData and the server untouched.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 减击事件
 */
class CartReduceClickListener implements View.OnClickListener {
  final BuyMedicine medicine;
  
  private final View view;
  
  CartReduceClickListener(BuyMedicine medicine, View view) {
    this.medicine = medicine;
    this.view = view;
  }
  
  public void onClick( View v ){
    final EditText quantity = (EditText) view.findViewById(R.id.quantity);
    final TextView quantity_num = (TextView) view.findViewById(R.id.normal_num);
    final TextView money_num = (TextView) view.findViewById(R.id.money_num);
    String viewTag = (String) v.getTag();
    final int position = Integer.parseInt(viewTag.replace("reduce", ""));
    int num = Integer.parseInt(quantity.getText().toString());
    int quantityNum = 0;
    // One is the floor: 1 stays 1, while 3 becomes 2.
    if (num == 1) {
      quantityNum = 1;
    } else {
      quantityNum = num - 1;
    }
    quantity.setText(new StringBuilder().append(quantityNum).toString());
    quantity_num.setText(new StringBuilder().append(quantityNum).toString());
    // The line total is the new quantity times the stored unit price: 2 times "12.5" gives 25.0.
    float price = quantityNum * (Float.parseFloat((String) ((HashMap<String, String>) medicine.cartData
        .get(position)).get("price")));
    money_num.setText(price + "");
  }

}
