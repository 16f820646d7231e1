/*
 * Resets the local cart: it removes every row view and clears cartData and removedItems, then
 * reloads the cart from the server through CartLoadTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 清空购物车
 */
class CartClearClickListener implements View.OnClickListener {
  final BuyMedicine medicine;
  
  CartClearClickListener(BuyMedicine medicine) {
    this.medicine = medicine;
  }
  
  public void onClick( View v ){
    LinearLayout emptyCart = (LinearLayout)medicine.findViewById(R.id.emptyCart);
    emptyCart.setVisibility(View.GONE);
    LinearLayout cartList = (LinearLayout)medicine.findViewById(R.id.cartLayout);
    cartList.removeAllViews();
    medicine.cartData.clear();
    medicine.removedItems.clear();
    new CartLoadTask(medicine).execute("car");
  }

}
