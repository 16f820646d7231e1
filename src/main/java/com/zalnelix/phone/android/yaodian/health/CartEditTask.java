/*
 * Makes a cart change in the background and then updates the screen. params[0] picks "del" (cart
 * product id, item id) or "modify_quantity" (the same plus a quantity), and the cart manager's
 * integer result is returned. onPostExecute then removes the row, or refreshes the quantity and
 * the total. The progress dialog is shown before every run and dismissed after it. action and
 * itemId are kept in fields because onPostExecute receives only the result.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class CartEditTask extends AsyncTask<String, Void, Integer> {

    final BuyMedicine medicine;
    String action;
    String itemId;

    CartEditTask(BuyMedicine medicine) {
        this.medicine = medicine;
    }

    @Override
    protected Integer doInBackground(String... params) {
        if (params.length != 0 && !"".equals(params[0])) {
            action = params[0];
            String userid = LoginPrefs.getString2(medicine, AppConstants.LOGIN_USERID_KEY, "");
            // This return of 0 comes after action is set, so onPostExecute then shows the failure
            // toast for that action.
            if (!StringUtil.isNotEmpty(userid)) {
                Intent intent = new Intent(medicine, UserLogin.class);
                medicine.startActivity(intent);
                return 0;
            }
            if ("del".equals(action)) {
                // A delete needs exactly three params; any other count falls through to return 0,
                // which is reported as a failure.
                if (params.length == 3) {
                    String cartProdId = params[1];
                    itemId = params[2];
                    return medicine.cartManager.deleteCartItem(userid, cartProdId);
                }
            } else if ("modify_quantity".equals(action)) {
                String cartProdId = params[1];
                itemId = params[2];
                String quantity = params[3];
                return medicine.cartManager.updateQuantity(userid, cartProdId, quantity);
            }
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        medicine.progressDialog.dismiss();
        // A delete counts as success only when the result is exactly 1. A quantity change treats
        // any positive result as success and passes that value to updateCartQuantity.
        if ("del".equals(action)) {
            if (result == 1) {
                medicine.removeCartItem(itemId);
            } else {
                Toast.makeText(medicine, "删除失败，重新删除或稍后重试.", Toast.LENGTH_LONG).show();
            }
        } else if ("modify_quantity".equals(action)) {
            if (result > 0) {
                medicine.updateCartQuantity(itemId, result);
                medicine.updateTotalPrice();
            } else {
                Toast.makeText(medicine, "提交失败，重新提交或稍后重试.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        medicine.progressDialog.show();
    }

}
