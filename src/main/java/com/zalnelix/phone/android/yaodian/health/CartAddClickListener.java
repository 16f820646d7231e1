/*
 * Increments a cart row's quantity on screen and recomputes its line total; cartData and the
 * server are not updated here.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 加击事件
 */
class CartAddClickListener implements View.OnClickListener {
  final BuyMedicine medicine;
  
  private final View view;
  
  CartAddClickListener(BuyMedicine medicine, View view) {
    this.medicine = medicine;
    this.view = view;
  }
  
  public void onClick( View v ){
    final EditText quantity = (EditText) view.findViewById(R.id.quantity);
    final TextView quantity_num = (TextView) view.findViewById(R.id.normal_num);
    final TextView money_num = (TextView) view.findViewById(R.id.money_num);
    String viewTag = (String) v.getTag();
    // Buttons are tagged "add" plus the row's index into cartData, so "add2" gives 2.
    int position = Integer.parseInt(viewTag.replace("add", ""));
    int num = Integer.parseInt(quantity.getText().toString());
    int quantityNum = num + 1;
    quantity.setText(new StringBuilder().append(quantityNum).toString());
    quantity_num.setText(new StringBuilder().append(quantityNum).toString());
    // The line total is the unit price times the new quantity, as a float: price "12.5" with
    // quantity 3 shows 37.5.
    float price = quantityNum * (Float.parseFloat((String) ((HashMap<String, String>) medicine.cartData
        .get(position)).get("price")));
    money_num.setText(price + "");
  }

}
