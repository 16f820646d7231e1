/*
 * Sends a changed cart quantity to the server through CartEditTask, or shows a toast when the
 * typed text equals the stored quantity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

class CartSubmitClickListener implements View.OnClickListener {
  final BuyMedicine medicine;
  
  private final View view;
  
  CartSubmitClickListener(BuyMedicine medicine, View view) {
    this.medicine = medicine;
    this.view = view;
  }
  
  public void onClick( View v ){
    String viewTag = (String) v.getTag();
    int position = Integer.parseInt(viewTag.replace("submit", ""));
    EditText quantity = (EditText) view.findViewById(R.id.quantity);
    // Nothing happens when the row has no quantity field.
    if (quantity != null) {
      String quantityNum = quantity.getEditableText().toString();
      // This is a plain string compare, so "02" against a stored "2" counts as a change and is
      // submitted.
      if (quantityNum.equals(((HashMap<String, String>) medicine.cartData.get(position))
          .get("quantity"))) {
        // 数据没有被修改
        Toast.makeText(medicine, "未做任何修改", Toast.LENGTH_LONG).show();
      } else {
        // 数据有修改则提交更改
        new CartEditTask(medicine).execute("modify_quantity",
            (String) (((HashMap<String, String>) medicine.cartData.get(position)).get("cart_id")),
            position + "",
            quantityNum);
      }
    }
  }

}
