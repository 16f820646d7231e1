/*
 * Copies the title of each page the login WebView loads into the YaodianOtherLogin activity's
 * title. Progress updates are ignored.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LoginWebChromeClient extends WebChromeClient {
    final YaodianOtherLogin activity;

    LoginWebChromeClient(YaodianOtherLogin activity) {
        this.activity = activity;
    }

    /**
     * @see WebChromeClient#onProgressChanged(WebView,
     *      int)
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * @see WebChromeClient#onReceivedTitle(WebView,
     *      String)
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        // WebView calls this whenever a page title arrives, so the activity title follows
        // navigation.
        activity.setTitle(title);
    }
}
