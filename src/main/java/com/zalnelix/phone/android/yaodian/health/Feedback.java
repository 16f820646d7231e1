/*
 * Feedback form that binds title, content and contact inputs and a submit button. The submit work
 * is handed to FeedbackSubmitListener, which receives this activity. getAppVersion reads the
 * installed version name through PackageManager.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class Feedback extends BaseActivity {
	public static final String logTag = "Feedback";

	EditText titleInput = null;
	EditText contentInput = null;
	EditText contactInput = null;
	Button submitButton = null;
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		// ADJUST_PAN pans the window so the focused input stays above the keyboard instead of the
		// layout being resized.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// bindViews must run first; otherwise submitButton is still null on the next line.
		bindViews();

		submitButton.setOnClickListener(new FeedbackSubmitListener(this));

		AppManager.getInstance().registerActivity(this);
	}

	private void bindViews() {
		titleInput = (EditText) findViewById(R.id.ed_feedback_title);
		contentInput = (EditText) findViewById(R.id.ed_feedback_content);

		contactInput = (EditText) findViewById(R.id.ed_feedback_contact);
		submitButton = (Button) findViewById(R.id.btn_feedback_submit);
	}

	/**
	 * Returns "" when the app's package is not found. It can still return null if that package
	 * declares no versionName.
	 */
	public String getAppVersion() {
		String version = "";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}
}
