/*
 * Stand-in for the sign-in SDK's web page client (outside code that no registry serves): it shows
 * the dialog's progress while a page loads and hands the redirect, or a load error, to the
 * dialog's state store, which reports to the listener.
 */
package com.lanterel.auth;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AuthWebViewClient extends WebViewClient {
	private AuthDialog dialog;

	AuthWebViewClient(AuthDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (dialog.loginStateStore.hasState(url)) {
			dialog.dismiss();
			return true;
		}
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		dialog.loginStateStore.saveState(errorCode, description, failingUrl);
		dialog.dismiss();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		dialog.progressDialog.show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		dialog.progressDialog.dismiss();
	}
}
