package com.zalnelix.phone.android.yaodian.health;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class LoginWebViewClient extends WebViewClient {
    final YaodianOtherLogin activity;

    LoginWebViewClient(YaodianOtherLogin activity) {
        this.activity = activity;
    }

    /**
     * @see WebViewClient#onPageStarted(WebView,
     *      String, Bitmap)
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loadingDialog.show();
        super.onPageStarted(view, url, favicon);
    }

    /**
     * @see WebViewClient#onPageFinished(WebView, String)
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.startsWith("http://-1")) {
            Toast.makeText(activity, "用户名已经存在", Toast.LENGTH_SHORT).show();
            // Both -1 and -2 set the helper status to 1, but only -1 also closes the screen.
            activity.helper.setStatus(1);
            activity.finish();
        } else if (url.startsWith("http://-2")) {
            Toast.makeText(activity, "邮箱已经存在", Toast.LENGTH_SHORT).show();
            activity.helper.setStatus(1);
        } else if (url.startsWith("http://-7")) {
            Toast.makeText(activity, "用户名不允许包含中文字符", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else if (url.startsWith("http://-6")) {
            Toast.makeText(activity, "用户名不允许以数字开头", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else if (url.startsWith("http://0")) {
            String temp = url.replace("http://0/?", "");
            if (temp != null) {
                String[] tp = temp.split("&");
                // Any other number of parts, for example a name containing &, skips the login and
                // leaves the screen open.
                if (tp.length == 2) {
                    activity.userInfo.uid = tp[0];
                    activity.userInfo.uname = tp[1];
                    activity.userInfo.login = true;
                    SharedPreferences sp = activity.getSharedPreferences("useraccount", 0);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("login", true);
                    editor.putString("uid", tp[0]);
                    editor.putString("uname", tp[1]);
                    // commit writes synchronously, so the values are stored before the activity
                    // finishes.
                    editor.commit();
                    Toast.makeText(activity, "登陆成功", Toast.LENGTH_SHORT).show();
                    // Each entry in cachedList must be a Dialog, or the cast throws.
                    for (int i = 0; i < activity.cachedList.size(); i++) {
                        Dialog dialog = (Dialog) activity.cachedList.get(i);
                        dialog.dismiss();
                    }
                    activity.finish();
                }
            }
        }
        // This runs for every URL, including ones whose branch has just called finish.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        super.onPageFinished(view, url);
    }

    /**
     * @see WebViewClient#onReceivedError(WebView, int,
     *      String, String)
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * @see WebViewClient#shouldOverrideUrlLoading(WebView,
     *      String)
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The default result lets the WebView load every URL itself, including the code URLs that
        // onPageFinished checks.
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * @see WebViewClient#onLoadResource(WebView,
     *      String)
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        // Each resource request is logged under the PostDetail tag.
        Log.i("PostDetail", "LoadResource=" + url);
        super.onLoadResource(view, url);
    }
}
