/*
 * Builds the app's account dialogs and sends their forms as HTTP POSTs. createDialog builds one
 * dialog per DIALOG_ constant. It stores the result in the public dialog field and the input views
 * in package fields, where this package's button listeners read them back. A listener therefore
 * works only after the matching createDialog call. login, register and postComment each post a
 * string map through the NetUtils instance to a URL read from string resources in the constructor,
 * and return the raw reply.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.R;
import com.zalnelix.phone.android.yaodian.hd.bean.UserInfo;
import com.zalnelix.phone.android.yaodian.hd.cache.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * UserDialogManager 为用户提供的工具类，如登录、登出、注册等功能
 * 
 * 
 */
public class UserDialogManager {

	/**
	 * Log tag for the login and register traces.
	 */
	public static final String TAG = "UserUtils";

	// 对话框类型
	public static final int DIALOG_LOGIN = 1;
	public static final int DIALOG_REGISTER = 2;
	public static final int DIALOG_EXIT = 3;
	public static final int DIALOG_LOGGING_IN = 4;
	public static final int DIALOG_REGISTERING = 5;
	public static final int DIALOG_COMMENT = 6;
	public static final int DIALOG_SUBMITTING = 7;

	// 登录相关控件
	EditText usernameInput, passwordInput;
	// 注册相关控件
	EditText regUsernameInput, regPasswordInput, regEmailInput, regConfirmInput;
	Dialog secondaryDialog, exitDialog, tertiaryDialog;

	// 评论
	EditText commentInput;
	/**
	 * Used to inflate layouts and build dialogs, and by the listeners to start activities and show
	 * toasts.
	 */
	Context context = null;
	private NetUtils httpClient = null;
	private String loginUrl = null;// 登录地址
	private String registerUrl = null;// 注册地址
	private String commentUrl = null;// 评论地址

	float userScore = 0;
	/**
	 * Holds the most recent dialog from createDialog; each call overwrites it, so keep your own
	 * reference to any earlier dialog.
	 */
	public Dialog dialog = null;// 当前对话框
	UserInfo userInfo;
	/**
	 * Raw list taken from CacheManager; OtherLoginClickListener adds the current dialog to it
	 * before opening another activity.
	 */
	public ArrayList dialogStack;
	private TextView linkText;
	private RatingBar ratingBar;
	private LinearLayout linkView;
	LoginListener callback;
	// 当前状态：对话框类型之一
	int status = 0;

	/**
	 * The three endpoint URLs are read once here; a manager keeps them for its whole life.
	 */
	public UserDialogManager(Context context, LoginListener callback) {
		this.context = context;
		loginUrl = this.context.getString(R.string.login_url);
		registerUrl = this.context.getString(R.string.register_url);
		commentUrl = this.context.getString(R.string.comment_url);
		httpClient = NetUtils.getInstance();
		userInfo = CacheManager.getInstance().getUserInfo();
		dialogStack = CacheManager.getInstance().getDialogStack();
		this.callback = callback;
	}

	/**
	 * 登录请求
	 * 
	 * @param userName
	 *            用户名
	 * @param passWord
	 *            密码
	 * @return 返回字符串
	 */
	public String login(String userName, String passWord) {
		// 帐号与密码放在 POST 的请求体里，不进 URL
		HashMap<String, String> postValues = new HashMap<String, String>();
		postValues.put("username", userName);
		// The password bytes come from getBytes() in the platform default charset and pass through
		// ResultValidator.encode; the username is sent as typed.
		postValues.put("password", ResultValidator.encode((passWord.getBytes())));
		// 日志中不输出密码
		Log.i(TAG, "login.url：" + loginUrl + " username=" + userName);

		String strResult = httpClient.httpPost(loginUrl, postValues);

		// Logs the reply, or the text null, but never the password.
		Log.i(TAG, "login.strResult：" + ((strResult != null) ? strResult : "null"));

		return strResult;
	}

	/**
	 * 提交评论
	 * 
	 * @param message
	 *            评论内容
	 * @param pid
	 *            产品ID
	 * @param user
	 *            用户ID
	 * @param userScore
	 *            评分
	 * @return 返回字符串
	 */
	public String postComment(String message, String pid, String user,
			float userScore) {
		String url = commentUrl;
		HashMap<String, String> postValues = new HashMap<String, String>();
		postValues.put("pid", pid);
		postValues.put("user", user);
		postValues.put("message", message);
		// The score is sent as Float.toString text, e.g. 3.5f becomes "3.5"; all four fields go as
		// strings.
		postValues.put("user_score", Float.toString(userScore));
		String strResult = httpClient.httpPost(url, postValues);

		return strResult;
	}

	/**
	 * 注册
	 * 
	 * @param regUsername
	 *            用户名
	 * @param regPassword
	 *            密码
	 * @param regEmail
	 *            email
	 * @return 返回字符串
	 */
	public String register(String regUsername, String regPassword,
			String regEmail) {
		HashMap<String, String> postValues = new HashMap<String, String>();
		postValues.put("username", regUsername);
		// Unlike login, this puts the password into the form exactly as entered.
		postValues.put("password", regPassword);
		postValues.put("email", regEmail);
		// 日志中不输出密码
		Log.i(TAG, "reg.url：" + registerUrl + " username=" + regUsername + " email=" + regEmail);

		String strResult = httpClient.httpPost(registerUrl, postValues);

		Log.i(TAG, "reg.strResult：" + ((strResult != null) ? strResult : "null"));

		return strResult;
	}

	/**
	 * 创建各种对话框
	 * 
	 * @param id
	 *            对话框ID
	 * @return 返回对话框
	 */
	public Dialog createDialog(int id) {
		View dialogView;
		// 登录
		if (id == DIALOG_LOGIN) {
			// Login branch: stores the two inputs that LoginClickListener reads. Its positive
			// button logs in and its negative button opens the register dialog.
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.dialog_login, null);
			// 获取用户名和密码输入框
			usernameInput = (EditText) dialogView
					.findViewById(R.id.dialog_username);
			passwordInput = (EditText) dialogView
					.findViewById(R.id.dialog_password);
			// 创建对话框
			dialog = new AlertDialog.Builder(context).setTitle("登陆").setView(
					dialogView).setPositiveButton("登陆",
					new LoginClickListener(this)).setNegativeButton(
					"注册", new ShowRegisterClickListener(this)).create();

			// The partner-login link is hidden but fully wired, so making it visible is enough to
			// let OtherLoginClickListener run.
			linkText = (TextView) dialogView
					.findViewById(R.id.link_link);
			linkText.setVisibility(View.GONE);
			linkText.setText(Html
					.fromHtml("<u>使用合作网站帐号登陆              ></u>"));
			linkText.setOnClickListener(new OtherLoginClickListener(this));

		} else if (id == DIALOG_REGISTER) {
			// 注册
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.dialog_register, null);
			// The four registration inputs are stored for the register button's listener to read.
			regUsernameInput = (EditText) dialogView
					.findViewById(R.id.dialog_reg_username);
			regPasswordInput = (EditText) dialogView
					.findViewById(R.id.dialog_reg_password);
			regEmailInput = (EditText) dialogView
					.findViewById(R.id.dialog_reg_email);
			regConfirmInput = (EditText) dialogView
					.findViewById(R.id.dialog_reg_confirm);
			dialog = new AlertDialog.Builder(context).setTitle("注册新用户")
					.setView(dialogView).setPositiveButton("注册",
							new RegisterClickListener(this)).setNegativeButton(
							"取消", new DismissClickListener(this)).create();
		} else if (id == DIALOG_EXIT) {
			// 退出
			dialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(
					"确定退出登陆？").setPositiveButton("退出",
					new LogoutClickListener(this)).setNegativeButton("取消",
					new IgnoreClickListener(this)).create();
		} else if (id == DIALOG_LOGGING_IN) {
			// 登陆提示框
			dialog = new ProgressDialog(context);
			// The progress dialogs here are built not cancelable, so the back key cannot close
			// them; whoever shows one must close it, for example with dismissDialog.
			dialog.setTitle("提示");
			((ProgressDialog) dialog).setMessage("登陆中，请稍后！");
			((ProgressDialog) dialog)
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			((ProgressDialog) dialog).setIndeterminate(false);
			dialog.setCancelable(false);

		} else if (id == DIALOG_REGISTERING) {
			// 注册提示框
			dialog = new ProgressDialog(context);
			dialog.setTitle("提示");
			((ProgressDialog) dialog).setMessage("注册中，请稍后！");
			((ProgressDialog) dialog)
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			((ProgressDialog) dialog).setIndeterminate(false);
			dialog.setCancelable(false);
		} else if (id == DIALOG_COMMENT) {
			// 用户评论界面
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.dialog_user_comment, null);
			commentInput = (EditText) dialogView.findViewById(R.id.et_reply);
			TextView textView = (TextView) dialogView
					.findViewById(R.id.title);
			// The title and the rating bar are hidden, but the bar still gets its step size and
			// rating listener.
			textView.setVisibility(View.GONE);
			ratingBar = (RatingBar) dialogView.findViewById(R.id.rb_user);
			ratingBar.setVisibility(View.GONE);
			ratingBar.setStepSize(10f);
			ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
			// 创建对话框
			dialog = new AlertDialog.Builder(context).setTitle("评论").setView(
					dialogView).setPositiveButton("提交",
					new PostCommentClickListener(this)).setNegativeButton(
					"取消", new CancelClickListener(this)).create();

		} else if (id == DIALOG_SUBMITTING) {
			// 提交提示框
			dialog = new ProgressDialog(context);
			dialog.setTitle("提示");
			((ProgressDialog) dialog).setMessage("正在提交，请稍后！");
			((ProgressDialog) dialog)
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			((ProgressDialog) dialog).setIndeterminate(false);
			dialog.setCancelable(false);
		}
		// An id that matches no branch returns the previous dialog unchanged, or null if none has
		// been built yet.
		return dialog;
	}

	// 记下当前状态（对话框类型）
	public void setStatus(int status) {
		this.status = status;
	}

	// 隐藏对话框
	public void dismissDialog(Dialog dialog) {
		// The caller passes the dialog to close, which allows closing an earlier dialog after the
		// dialog field has been replaced.
		dialog.dismiss();
	}
}
