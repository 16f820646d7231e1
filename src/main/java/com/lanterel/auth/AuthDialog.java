/*
 * Dialog that shows a WebView on the given URL, with JavaScript enabled and an AuthWebViewClient
 * that receives this dialog. onCreate builds a progress dialog and a vertical layout, then adds
 * the web view and gives the layout a fixed, density-scaled size chosen by screen orientation.
 */
package com.lanterel.auth;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanterel.auth.callback.LoginStateStore;

public class AuthDialog extends Dialog {
  ProgressDialog progressDialog;
  private LinearLayout layout;
  private WebView webView;
  private String url;
  LoginStateStore loginStateStore;
  private static final float[] LANDSCAPE_SIZE = { 460.0F, 260.0F };

  private static final float[] PORTRAIT_SIZE = { 280.0F, 420.0F };
  private static final String LOADING_TEXT = "正在载入...";

  public AuthDialog(Context context, String url, LoginStateStore loginStateStore) {
    super(context);
    this.url = url;
    this.loginStateStore = loginStateStore;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.progressDialog = new ProgressDialog(getContext());
    this.progressDialog.requestWindowFeature(1);
    this.progressDialog.setMessage("正在载入...");

    this.layout = new LinearLayout(getContext());
    this.layout.setOrientation(1);
    // Window features must be requested before content is added, so this comes before the
    // addContentView call at the end of onCreate.
    requestWindowFeature(1);

    // The layout must already exist here, because setupWebView adds the web view to it.
    setupWebView();

    Display display = getWindow().getWindowManager().getDefaultDisplay();
    float density = getContext().getResources().getDisplayMetrics().density;

    // Portrait is chosen only when width is strictly less than height, so a square display gets
    // the landscape size.
    float[] size = display.getWidth() < display.getHeight() ? PORTRAIT_SIZE : LANDSCAPE_SIZE;

    float width = size[0];
    float height = size[1];

    // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5 the portrait box
    // becomes 420 by 630 pixels.
    addContentView(this.layout, new FrameLayout.LayoutParams((int) (0.5F + width * density), (int) (0.5F + height * density)));
  }

  private void setupWebView() {
    this.webView = new WebView(getContext());
    this.webView.setVerticalScrollBarEnabled(false);
    this.webView.setHorizontalScrollBarEnabled(false);
    this.webView.setWebViewClient(new AuthWebViewClient(this));
    this.webView.getSettings().setJavaScriptEnabled(true);
    // Loading starts during onCreate, before the layout is attached to the dialog window.
    this.webView.loadUrl(this.url);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
    this.webView.setLayoutParams(layoutParams);
    this.layout.addView(this.webView);
  }
}
