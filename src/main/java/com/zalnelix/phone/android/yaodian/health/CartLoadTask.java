/*
 * Loads either category data ("type") or the next page of cart items ("car") in the background,
 * then merges it into the purchase screen. Cart pages are fetched from offset cartData.size() and
 * appended to cartData. A page shorter than pageSize ends paging with a completion toast. A null
 * or empty result calls hideContent and switches between the empty-cart layout and the items
 * container.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

class CartLoadTask extends AsyncTask<String, Void, ArrayList> {

    String action;
    final BuyMedicine medicine;
    int carSize;

    CartLoadTask(BuyMedicine medicine) {
        this.medicine = medicine;
    }

    @Override
    protected synchronized ArrayList doInBackground(String... params) {
        if (params.length != 0 && !"".equals(params[0])) {
            action = params[0];
            if ("type".equals(action)) {
                return medicine.cartManager.getCategories("type");
            } else if ("car".equals(action)) {
                // Records where this page starts before fetching; with 20 items loaded, the next
                // page begins at index 20.
                medicine.cartStartIndex = medicine.cartData.size();
                String userid = LoginPrefs.getString2(medicine, AppConstants.LOGIN_USERID_KEY, "");
                return medicine.cartManager.loadCartItems(userid, medicine.cartData.size());
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList list) {
        super.onPostExecute(list);
        medicine.progressBar.setVisibility(View.GONE);
        // An empty result for either action lands here, so an empty category fetch also shows the
        // completion toast and runs the cart layout switch.
        if (list == null || list.size() == 0) {
            medicine.hideContent();
            Toast.makeText(medicine, "全部加载完成", Toast.LENGTH_LONG).show();
            LinearLayout body = (LinearLayout) medicine.findViewById(R.id.activity_buy_medicine_items_container);
            if (medicine.cartData.size() == 0) {
                medicine.emptyCartLayout.setVisibility(View.VISIBLE);
                body.setVisibility(View.GONE);
            } else {
                medicine.emptyCartLayout.setVisibility(View.GONE);
                body.setVisibility(View.VISIBLE);
            }
        } else if ("type".equals(action)) {
            medicine.categoryData.addAll(list);
            medicine.categoryAdapter.notifyDataSetChanged();
            medicine.categoryListView.setVisibility(View.VISIBLE);
        } else if ("car".equals(action)) {
            medicine.cartData.addAll(list);
            // addCartItems receives the whole cartData, not just the new page.
            medicine.addCartItems(medicine.cartData);
            // With pageSize 10, a page of 10 calls showContent so loading can go on, while a page
            // of 7 ends paging.
            if (list.size() >= medicine.pageSize) {
                medicine.showContent();
            } else {
                medicine.hideContent();
                Toast.makeText(medicine, "全部加载完成", Toast.LENGTH_LONG).show();
            }
            medicine.updateTotalPrice();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The first load uses the full progress bar; later pages call showLoading instead.
        if (medicine.cartData.size() == 0) {
            medicine.progressBar.setVisibility(View.VISIBLE);
        } else {
            medicine.showLoading();
        }
    }
}
