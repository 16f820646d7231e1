/*
 * Builds and shows the checkout choice dialog. Its body is a centred horizontal row holding a "buy
 * all" button wired to BuyAllClickListener and a "select" button that is hidden and has no
 * listener. The negative button uses DialogCancelListener.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 
 * 提取自BuyMedicine
 *
 */
@SuppressWarnings("deprecation")
class CheckoutDialogClickListener implements View.OnClickListener {

	final BuyMedicine activity;

	CheckoutDialogClickListener(BuyMedicine buyMedicine) {
		this.activity = buyMedicine;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		LinearLayout buttonLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.setLayoutParams(LP);
		Button all_cart = new Button(activity);
		all_cart.setBackgroundResource(R.drawable.button_yellow_bg);
		all_cart.setText("全部购买");
		Button select_cart = new Button(activity);
		// GONE keeps this button from taking any space in the row.
		select_cart.setVisibility(View.GONE);
		select_cart.setBackgroundResource(R.drawable.button_yellow_bg);
		select_cart.setText("选择购买");
		buttonLayout.addView(all_cart);
		buttonLayout.addView(select_cart);

		alert.setView(buttonLayout);

		all_cart.setOnClickListener(new BuyAllClickListener(this));
		alert.setNegativeButton("取消", new DialogCancelListener(this));

		// The dialog is kept on the activity because BuyAllClickListener dismisses it through
		// activity.alertDialog. The field is assigned before show(), so it is set before any
		// button can be tapped.
		activity.alertDialog = alert.create();
		activity.alertDialog.show();
	}

}
