/*
 * Activity where a user rates a pharmacy and writes a comment. onCreate needs a non-empty "id"
 * extra, or it shows a toast and finishes. If no user id is stored in LoginPrefs, it also starts
 * UserLogin for a result. Submission is delegated to CommentSubmitClickListener. After a
 * successful login, onActivityResult replays the button click when submitPending is set.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

public class PharmacyComment extends BaseActivity {

	private static final String TAG = "PharmacyComment";
	
	/**
	 * Request code that onActivityResult matches to recognise the login result.
	 */
	private static final int REQUEST_LOGIN = 1;
	
	/**
	 * 印象
	 */
	EditText impressionInput;
	
	/**
	 * 价格
	 */
	EditText priceInput;
	
	/**
	 * 详细点评
	 */
	EditText contentInput;
	
	/**
	 * 提交按钮
	 */
	private Button submitButton;
	
	/**
	 * 环境打分
	 */
	private RatingBar envRating;
	
	/**
	 * 服务打分
	 */
	private RatingBar serviceRating;
	
	/**
	 * 总分
	 */
	private RatingBar totalRating;
	
	/**
	 *  提交过程中的对话框
	 */
	ProgressDialog progressDialog;
	
	/**
	 * 待点评药店的ID
	 */
	private String shopId = null;
	
	/**
	 * 待点评药店的名称
	 */
	private String shopName = null;
	
	/**
	 * 该标记用于用户登录成功后是否直接执行提交动作
	 */
	boolean submitPending = false;
	
	/**
	 * 点评数据，包括id shopname username uid impression price content env service total platform_key
	 */
	HashMap commentData = null;
	
	/**
	 * 发表点评
	 */
	private View.OnClickListener submitListener = new CommentSubmitClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pharmacy_comment);
		
		// 获取传入参数
		Intent intent = this.getIntent();
		shopId = intent.getStringExtra("id");
		shopName = intent.getStringExtra("name");
		
		if (!StringUtil.isNotEmpty(shopId)) {
            Toast.makeText(this, R.string.pharmacy_invalid_comment_hint, Toast.LENGTH_SHORT).show();
            finish();
            return;
		}
		
		String userid = LoginPrefs.getString2(this, "login_userid", "");
		// The login screen is started, but initViews below still runs, so the form is ready when
		// the user returns.
		if (!StringUtil.isNotEmpty(userid, true)) {
			// 提示用户登录
			Toast.makeText(this, R.string.pharmacy_not_login_hint, Toast.LENGTH_SHORT).show();
			Intent intentlogin = new Intent(PharmacyComment.this, UserLogin.class);
			PharmacyComment.this.startActivityForResult(intentlogin, REQUEST_LOGIN);
		}
		
		initViews();
	}

	/**
	 * 绑定UI部件
	 */
	private void initViews() {
		impressionInput = (EditText) findViewById(R.id.comment_impression);
		priceInput = (EditText) findViewById(R.id.comment_price);
		contentInput = (EditText) findViewById(R.id.comment_content);
		submitButton = (Button) findViewById(R.id.btn_comment);
		
		envRating = (RatingBar) findViewById(R.id.pharmacy_env_rate);
		serviceRating = (RatingBar) findViewById(R.id.pharmacy_service_rate);
		totalRating = (RatingBar) findViewById(R.id.pharmacy_total_rate);
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(R.string.comment_submitting_hint);
		
		submitButton.setOnClickListener(submitListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The click is replayed only for an OK login result and only when a submit was attempted
		// earlier; submitButton is already bound because initViews runs in onCreate whenever the
		// id check passes.
		if (resultCode == RESULT_OK && requestCode == REQUEST_LOGIN && submitPending) {
			submitButton.performClick();
		}
	}
	
	/**
	 * 生成数据到commentData
	 */
	protected void collectCommentData() {
		// commentData is created on first use and then reused; each call overwrites the same
		// eleven keys, so a repeated submit sends the latest input.
		if (commentData == null) {
			commentData = new HashMap();
		}
		
		String impression = impressionInput.getText().toString().trim();
		String price = priceInput.getText().toString().trim();
		String content = contentInput.getText().toString().trim();
		
		float env = envRating.getRating();
		float service = serviceRating.getRating();
		float total = totalRating.getRating();
		
		// Login values are read again at collect time rather than in onCreate, so a login
		// completed after the screen opened is picked up; the defaults apply when nothing is
		// stored.
		String username = LoginPrefs.getString2(this,
				"login_username", "guest.example");
		String userId = LoginPrefs.getString2(this,
				"login_userid", "0");
		
		commentData.put("id", shopId);
		commentData.put("shopname", shopName);
		commentData.put("username", username);
		commentData.put("uid", userId);
		commentData.put("impression", impression);
		commentData.put("price", price);
		commentData.put("content", content);
		// Ratings are floats turned into strings, so 3.5 stars becomes "3.5" and 4 becomes "4.0".
		commentData.put("env", "" + env);
		commentData.put("service", "" + service);
		commentData.put("total", "" + total);
		commentData.put("platform_key", "1");
		
		Log.i(TAG, "data=" + commentData);
	}
}
