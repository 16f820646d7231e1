/*
 * Activity for third-party login that shows a login page in a WebView. onCreate takes the dialog
 * stack and the user info from the CacheManager singleton. It then sets up the WebView with
 * LoginWebViewClient and LoginWebChromeClient, builds a LoginResultListener and hands it to
 * UserDialogManager. The listener must exist before the manager is built, so initCallback runs
 * first. The clients and the listener receive the activity, and fields such as loadingDialog,
 * userInfo, helper and cachedList are visible to code in this package. The other lifecycle methods
 * log each call under TAG.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.hd.bean.UserInfo;
import com.zalnelix.phone.android.yaodian.health.util.LoginListener;
import com.zalnelix.phone.android.yaodian.health.util.UserDialogManager;

import java.util.ArrayList;

/**
 * 第三方登录主界面
 */
public class YaodianOtherLogin extends Activity {
    /**
     * Log tag for every lifecycle message in this activity.
     */
    public static final String TAG = "PostDetail";
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final String URL_PREFIX = "http://";
    public static final String URL_ERROR_1 = URL_PREFIX + "-1";
    public static final String URL_ERROR_2 = URL_PREFIX + "-2";
    public static final String URL_ERROR_7 = URL_PREFIX + "-7";
    public static final String URL_ERROR_6 = URL_PREFIX + "-6";
    public static final String URL_ZERO = URL_PREFIX + "0";
    private String            atype;
    private WebView           webView;                  // WEBVIEW
    UserInfo userInfo;
    UserDialogManager helper;
    private LoginListener callbackListener;
    private TextView           titleView;
    private boolean            loadingFlag  = false;

    private Button headerButton;
    private boolean            enabledFlag  = true;
    // 读取进度消息框
    ProgressDialog loadingDialog   = null;
    ArrayList cachedList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yaodian_other_login);
        com.feedback.b_2.a(this, com.feedback.a_2.AlertDialog);
        cachedList = com.zalnelix.phone.android.yaodian.health.util.CacheManager.getInstance().getDialogStack();
        userInfo = com.zalnelix.phone.android.yaodian.health.util.CacheManager.getInstance().getUserInfo();
        initWebView();
        initCallback();
        // Built after initCallback, since it takes callbackListener.
        helper = new UserDialogManager(this, callbackListener);
    }

    private void initCallback() {
        callbackListener = new LoginResultListener(this);
    }

    /*
     * 初始化WEBVIEW
     */
    @SuppressWarnings("deprecation")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.login_webview);
        webView.setWebViewClient(new LoginWebViewClient(this));
        webView.setWebChromeClient(new LoginWebChromeClient(this));
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载");
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 布局
        webSettings.setJavaScriptEnabled(true);// 允许使用javascript
        webSettings.setAllowFileAccess(false);// 禁止访问文件
        webSettings.setBuiltInZoomControls(true);// 显示放大缩小按钮
        webSettings.setUseWideViewPort(false);// 不使用宽视口
        webSettings.setSavePassword(false);// 不保存密码
        webSettings.setSaveFormData(false);// 不保存表单数据
        webSettings.setDefaultFontSize(30);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setSupportZoom(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Sets the initial zoom, in percent, by screen width: a 360 px wide screen gets 30, and a
        // 720 px one gets 60.
        int scale = screenWidth < 400 ? 30 : 60;
        webView.setInitialScale(scale);
        webView.setHorizontalScrollBarEnabled(false);// 禁止水平滚动条
        String appType = getString(R.string.login_nomal_url);
        // The page address comes from a string resource with "&channel=android" appended.
        webView.loadUrl(appType + "&channel=android");
    }

    /**
     * 读取参数
     */
    private void readAtype() {
        try {
            Intent intent = getIntent();
            this.atype = intent.getStringExtra("atype");
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onStart() {
        Log.i(TAG, "onStart()");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop()");
        super.onStop();
    }
    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();
        com.a.a.a_2.b(this);
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause()");
        super.onPause();
        com.a.a.a_2.a(this);
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
    }
}
