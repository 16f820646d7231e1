/*
 * Shows a titleless username/password form as a dialog and runs a password-grant login from it.
 * The click listener fills the shared request and calls login(). login() shows a progress dialog
 * and hands the built params and a LoginCallback to AuthLauncher.fetchSession. The callback
 * dismisses the progress and forwards the result to the AuthListener, and any dismissal of this
 * dialog reports onCancel. The helper classes read the package-private fields listener,
 * progressDialog and request directly.
 */
package com.lanterel.auth.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanterel.auth.AuthLauncher;
import com.lanterel.auth.AuthService;
import com.lanterel.auth.callback.AuthListener;
import com.lanterel.auth.callback.RequestCallback;
import com.lanterel.api.connect.android.R;

/**
 * Login Dialog, Entrance with username/password.
 */
public class LoginDialog extends Dialog {

    /**
     * Package-private so that LoginCallback and DismissListener can call it.
     */
    AuthListener listener;

    private Context context;
    private Handler handler;

    /**
     * Stays null until the first login() call, which is why LoginCallback checks it before
     * dismissing.
     */
    ProgressDialog progressDialog;

    /**
     * Built once per dialog and reused by every login attempt.
     */
    private RequestCallback callback = new LoginCallback(this);

    /**
     * Changed in place by LoginClickListener right before login() builds its params.
     */
    PasswordGrantRequest request;

    /**
     * Uses the caller's request. The username and password typed later still overwrite its values.
     */
    public LoginDialog(Activity context, PasswordGrantRequest request, AuthListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.request = request;
        this.handler = new Handler();
    }

    /**
     * Starts with an empty request; the click handler fills in the username and password.
     */
    public LoginDialog(Context context, AuthListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Username, password and scopes start null. buildParams would throw until both credentials
        // are set, and no scope parameter is sent.
        this.request = new PasswordGrantRequest(null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before any content is added, so this
        // comes before addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout loginLayout = (LinearLayout) inflater.inflate(R.layout.kaixinloginwithoutwebview, null); // 加载自定义的布局文件
        // Clears the click, touch, long-click and key handlers on the root layout.
        loginLayout.setOnClickListener(null);
        loginLayout.setOnTouchListener(null);
        loginLayout.setOnLongClickListener(null);
        loginLayout.setOnKeyListener(null);

        ViewGroup.LayoutParams layoutParameters = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The layout is wired before it is added, so the listeners exist once the views are shown.
        bindViews(loginLayout);
        this.addContentView(loginLayout, layoutParameters);
    }

    private void bindViews(LinearLayout loginLayout) {

        EditText userNameEt = (EditText) loginLayout
                .findViewById(R.id.kaixin_sdk_login_entry_username);
        EditText pwdEt = (EditText) loginLayout
                .findViewById(R.id.kaixin_sdk_login_entry_password);
        Button loginButton = (Button) loginLayout
                .findViewById(R.id.kaixin_sdk_login_confirm_button);

        loginButton.setOnClickListener(new LoginClickListener(this,userNameEt,pwdEt));
        this.setOnDismissListener(new DismissListener(this));

    }

    /**
     * Called only after both fields are non-empty. The client id and secret are set in the
     * request's constructor, so the emptiness check inside buildParams passes for these inputs.
     */
    final void login() {
        // Each call creates a new progress dialog and replaces the reference to any earlier one.
        this.progressDialog = new ProgressDialog(this.getContext());
        progressDialog.setMessage("正在登陆");
        progressDialog.show();
        new AuthLauncher(AuthService.getInstance()).fetchSession(context, request.buildParams(), callback, null);
    }
}
