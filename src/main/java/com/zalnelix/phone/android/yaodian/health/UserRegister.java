/*
 * Shows the registration form and runs registration on its own HandlerThread. onCreate starts the
 * thread, builds workHandler on its looper, and hands this activity to the submit button listener.
 * Through the package-private fields, that listener can read the username, password and
 * confirmation fields and post registerRunnable. onDestroy quits the thread, and quitting drops
 * any messages still waiting in its queue.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class UserRegister extends BaseActivity{
	
	static final String TAG = "UserRegister";
	
	UserApi accountManager  = UserApi.getInstance();
	
	AutoCompleteTextView usernameView = null;
	EditText passwordView = null;
	EditText confirmPasswordView = null;
	private Button registerButton = null;
	
	Handler workHandler = null;
	private HandlerThread workThread = null;
	Runnable registerRunnable = new RegisterResultRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register);
		
		workThread = new HandlerThread("user_register");
		workThread.start();
		workHandler = new Handler(workThread.getLooper());
		
		TextView titleText = (TextView)findViewById(R.id.header_title);
		titleText.setText("用户注册");
		
		usernameView = (AutoCompleteTextView)findViewById(R.id.userregister_username);
		passwordView = (EditText)findViewById(R.id.userregister_password);
		confirmPasswordView = (EditText)findViewById(R.id.userregister_confirmation);
		registerButton = (Button)findViewById(R.id.userregister_register);
		
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		workThread.quit();
		super.onDestroy();
	}
	
}
