/*
 * Shows the login form and hands the login work to a background thread. onCreate starts a
 * HandlerThread with a Handler on its looper, prefills the last username from the default shared
 * preferences, and wires the remember box and both buttons to listeners that receive this
 * activity. Those listeners reach the views, accountManager, workHandler and loginRunnable through
 * package-private fields. onDestroy stops the thread.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class UserLogin extends BaseActivity{
	
	static final String TAG = "UserLogin";
	
	UserApi accountManager  = UserApi.getInstance();
	boolean loginFlag = true;
	
	AutoCompleteTextView usernameView = null;
	EditText passwordView = null;
	private CheckBox rememberBox = null;
	private Button loginButton = null;
	private Button registerButton = null;
	
	Handler workHandler = null;
	private HandlerThread workThread = null;
	Runnable loginRunnable = new LoginRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login);
		
		// The thread must be started before its looper is requested, because getLooper returns
		// null for a thread that is not alive; anything posted to workHandler then runs off the UI
		// thread.
		workThread = new HandlerThread("user_login");
		workThread.start();
		workHandler = new Handler(workThread.getLooper());
		
		TextView titleText = (TextView)findViewById(R.id.header_title);
		titleText.setText("用户登录");
		
		usernameView = (AutoCompleteTextView)findViewById(R.id.userlogin_username);
		passwordView = (EditText)findViewById(R.id.userlogin_password);
		rememberBox = (CheckBox)findViewById(R.id.userlogin_remember);
		loginButton = (Button)findViewById(R.id.userlogin_login);
		registerButton = (Button)findViewById(R.id.userlogin_register);
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// The empty default leaves the field blank on first use.
		String username = settings.getString("last_login_username", "");
		usernameView.setText(username);
		
		rememberBox.setOnCheckedChangeListener(new RememberCheckedListener(this));
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		registerButton.setOnClickListener(new UserLoginRegisterClick(this));
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	Log.i(TAG, "onActivityResult resultCode="+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 1 is passed on as this activity's own RESULT_OK and
        // login closes. Any other code, or a failed result, leaves the screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1:
            	setResult(RESULT_OK);
            	this.finish();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        workThread.quit();
        super.onDestroy();
    }
}
