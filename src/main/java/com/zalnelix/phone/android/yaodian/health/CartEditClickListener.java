/*
 * Returns a cart row to normal mode and restores its quantity and line total from cartData,
 * discarding what the edit controls showed.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

class CartEditClickListener implements View.OnClickListener {
  final BuyMedicine medicine;
  
  private final LinearLayout normalLayout;
  
  private final LinearLayout editLayout;
  
  private final View view;
  
  CartEditClickListener(BuyMedicine medicine, LinearLayout normalLayout, LinearLayout editLayout,
      View view) {
    this.medicine = medicine;
    this.normalLayout = normalLayout;
    this.editLayout = editLayout;
    this.view = view;
  }
  
  public void onClick( View v ){
    normalLayout.setVisibility(View.VISIBLE);
    editLayout.setVisibility(View.GONE);
    TextView money_num = (TextView) view.findViewById(R.id.money_num);
    TextView quantity_num = (TextView) view.findViewById(R.id.normal_num);
    // The index comes from the row view's tag, such as "item3", not from the clicked button.
    String viewTag = (String) view.getTag();
    int position = Integer.parseInt(viewTag.replace("item", ""));
    String quantityStr = (String) ((HashMap<String, String>) medicine.cartData.get(position))
        .get("quantity");
    int quantity = Integer.parseInt(quantityStr);
    quantity_num.setText((String) ((HashMap<String, String>) medicine.cartData.get(position))
        .get("quantity"));
    // The line total is the stored price times the stored quantity: "8.0" and "3" show 24.0.
    float price = Float.parseFloat((String) ((HashMap<String, String>) medicine.cartData
        .get(position)).get("price"))
        * quantity;
    money_num.setText(price + "");
  }

}
