/*
 * Handles the add-to-cart button on the product detail screen. With no stored login user id it
 * shows a prompt and opens the login screen for a result; otherwise it shows a cancelable progress
 * dialog and posts an AddToCartRunnable to the detail screen's worker handler.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class AddToCartClickListener implements View.OnClickListener {
	final BuyMedDetail detail;

	AddToCartClickListener(BuyMedDetail d) {
		detail = d;
	}

	public void onClick(View view) {
		if (!StringUtil.isNotEmpty(LoginPrefs.getString2(
				detail, "login_userid", ""))) {
			Toast.makeText(detail, R.string.intent_login_toast,
					Toast.LENGTH_SHORT).show();

			Intent loginIntent = new Intent(detail, UserLogin.class);

			detail.startActivityForResult(loginIntent, 1);

		}

		else {
			// The dialog is stored on the detail screen because AddToCartRunnable dismisses it
			// there once the request finishes.
			detail.progressDialog = new ProgressDialog(
					detail);
			detail.progressDialog.setIndeterminate(false);
			detail.progressDialog.setMessage("正在提交数据");
			detail.progressDialog.setCancelable(true);
			detail.progressDialog.show();

			detail.workerHandler
					.post(new AddToCartRunnable(detail));
		}
	}
}
