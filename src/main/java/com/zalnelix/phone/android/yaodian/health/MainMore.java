/*
 * Builds the "more" screen, which shows the app version, the stored login name and a set of rows
 * that open other features. onCreate inflates the layout, logs an analytics event and registers
 * the activity with AppManager. It then calls initViews, which gives each row its own listener
 * object holding this activity, and finally initPreferences. The recommend, about and
 * manual-update rows are hidden when ShareUtil.isEnabled rejects a feature key for the current
 * extras and the channel meta-data value. onRestart re-reads the stored username, so a login
 * change made on another screen shows up on return.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.MetaDataUtil;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

public class MainMore extends BaseActivity implements DataLoadListener {
	
	public static final String className = "com.zalnelix.phone.android.yaodian.MainMore";
	private static final int flags = 1023;
	RelativeLayout manualUpdateLayout;
	
	boolean recommendEnabled = true; // 推荐应用模块是否显示
	boolean aboutEnabled = true; // about模块是否显示
	boolean updateDisabled = false;
	
	/**
	 * Assigned only in initPreferences, which onCreate calls after initViews, so this is still
	 * null while initViews runs.
	 */
	SharedPreferences prefs = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		AnalyticsAgent.logEvent(this, "MoreAbout");
		
		AppManager.getInstance().registerActivity(this);	
			
		initViews();
		initPreferences();
	}
	
	private void initPreferences() {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}
	
	private void initViews() {
		TextView titleView = (TextView) activity.findViewById(R.id.top_title);
		titleView.setText("更多");
		
		LayoutInflater inflater = getLayoutInflater();
		
		// Gets the empty string from getVersionName when the package lookup fails.
		TextView tv = (TextView) findViewById(R.id.myky_last_version);
		tv.setText(this.getVersionName());
		
		// 优惠券
		View mykyCoupon = findViewById(R.id.myky_coupon);
		mykyCoupon.setOnClickListener(new FavoriteClickListener3(MainMore.this));
		
		// 优惠券
		View myky = findViewById(R.id.myky);
		myky.setOnClickListener(new CouponClickListener(MainMore.this));
		
		// 消息提醒
		View myky_remind = findViewById(R.id.myky_remind);
		myky_remind.setOnClickListener(new NotificationSettingsClickListener(MainMore.this));
		
		// 推荐应用
		RelativeLayout recommendRow = (RelativeLayout) findViewById(R.id.recommend_row);
		// A row set to GONE takes no touches, so its listener below is attached but cannot fire
		// until the row is shown again.
		boolean result = ShareUtil.isEnabled(AppManager.getInstance().getExtras(), "推荐应用", MetaDataUtil.getMetaString(activity, "UMENG_CHANNEL"));
		if (!result) {
			recommendRow.setVisibility(View.GONE);
		}
		// Child index 2 must be an ImageView in the row layout, or the cast throws
		// ClassCastException; the same holds for the about and update rows below.
		ImageView iv_recommend = (ImageView) recommendRow.getChildAt(2);
		recommendRow.setOnClickListener(new RecommendAppsClickListener(MainMore.this));
		
		RelativeLayout rl_about = (RelativeLayout) findViewById(R.id.rl_about);
		boolean result2 = ShareUtil.isEnabled(AppManager.getInstance().getExtras(), "关于慢乐", MetaDataUtil.getMetaString(activity, "UMENG_CHANNEL"));
        if(!result2) {
        	rl_about.setVisibility(View.GONE);
        }
        ImageView iv_about = (ImageView) rl_about.getChildAt(2);
		View about = findViewById(R.id.about);
		// The about listener takes the panel before the arrow image, while the update listener
		// below takes the image first; keep that order when editing either call.
		rl_about.setOnClickListener(new SectionToggleListenerA(MainMore.this,about,iv_about));
		
		
		View tv_myky_updates = findViewById(R.id.myky_updates);
		tv_myky_updates.setClickable(true);
		tv_myky_updates.setOnClickListener(new FeedbackClickListener(MainMore.this));
		
		RelativeLayout rl_update = (RelativeLayout) findViewById(R.id.rl_update);
		ImageView iv_update = (ImageView) rl_update.getChildAt(2);
		View update = findViewById(R.id.update);
		rl_update.setOnClickListener(new SectionToggleListenerB(MainMore.this,iv_update,update));
		
		// 数据同步Panel
		manualUpdateLayout = (RelativeLayout) findViewById(R.id.more_update);
		boolean result3 = ShareUtil.isEnabled(AppManager.getInstance().getExtras(), "手动更新", MetaDataUtil.getMetaString(activity, "UMENG_CHANNEL"));
		if(!result3){
			manualUpdateLayout.setVisibility(View.GONE);
		}
		manualUpdateLayout.setOnClickListener(new SyncClickListener(MainMore.this));
		
		// 更多里面的登陆
		RelativeLayout more_login = (RelativeLayout) findViewById(R.id.more_login);
        TextView tv_more_login = (TextView) more_login.findViewById(R.id.nickname);
		// Falls back to the empty string when no username has been stored, leaving the label
		// blank.
		String nickname = LoginPrefs.getString2(activity, "login_username", "");
		tv_more_login.setText(nickname);
		more_login.setOnClickListener(new LogoutClickListener(MainMore.this,tv_more_login));
	}

	/**
	 * Asks the package manager for this package's info with flag 0 and returns its versionName, or
	 * the empty string when NameNotFoundException is caught.
	 */
	public String getVersionName() {
		String name = "";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			name = info.versionName;
			AppLog.trace("com.zalnelix.phone.android.yaodian.MainMore-versionname="+name);
		} catch (PackageManager.NameNotFoundException e) {
			// 取不到版本号时返回空串
		}
		return name;
	}
	
	protected void onRestart() {
		super.onRestart();
		
		LayoutInflater inflater = getLayoutInflater();
		View mainMoreView = inflater.inflate(R.layout.more, null);
		// Looks the row up in the current content view, and the null check guards a layout that
		// lacks it.
		RelativeLayout more_login = (RelativeLayout) findViewById(R.id.more_login);
		if (more_login != null) {
            TextView tv_more_login = (TextView) more_login.findViewById(R.id.nickname);
			// Same key and empty default as initViews, so both places show the same name.
			String nickname = LoginPrefs.getString2(this, "login_username", "");
			tv_more_login.setText(nickname);
		}
	}
}
