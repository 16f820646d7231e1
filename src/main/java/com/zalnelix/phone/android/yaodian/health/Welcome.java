/*
 * Shows the splash screen and then hands off to WelcomeTask. onCreate runs StartupHook and sets
 * the logo from SplashScreenImageUtil, which is given welcome_logo. It then plays the loading GIF
 * and shows "v" followed by the package versionName. Last, it stores the DataHelper and AppManager
 * singletons in package-private fields before starting WelcomeTask with this activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.zalnelix.phone.android.pull.common.SplashScreenImageUtil;
import com.zalnelix.phone.android.pull.common.StartupHook;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;

public class Welcome extends BaseActivity implements DataLoadListener {

	public static final String TAG = "Welcome";
	public final static String CLASS_NAME = "com.zalnelix.phone.android.yaodian.Welcome";
	
	DataHelper updateChecker = null;
	AppManager configManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		ImageView logoView = (ImageView)findViewById(R.id.welcome_logo);
		
		com.a.a.a_2.c(this);
		StartupHook.getInstance(this).run();
		
		SplashScreenImageUtil imageUtil = SplashScreenImageUtil.getInstance(this, R.drawable.welcome_logo);
		logoView.setImageDrawable(imageUtil.getSplashScreenImageDrawable());

		GifView gif = (GifView)findViewById(R.id.welcome_loading);
		gif.setGifImage(R.drawable.welcome_loading);
		gif.setGifImageType(GifImageType.COVER);
		TextView versionText = (TextView)findViewById(R.id.welcome_version);
		versionText.setText("v" + getVersionName());
		
		updateChecker = DataHelper.getInstance(this);
		configManager = AppManager.getInstance();
		// Started last, after both fields are set, because the task receives this activity.
		new WelcomeTask(this).execute(new Void[0]);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Left empty so the back key does nothing while the splash is showing.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Reads the app's own version. If it is not found it returns "", and the label reads just "v".
	 */
	public String getVersionName() {
		String version = "";
		try {
			PackageManager pm =getPackageManager();
			PackageInfo packageInfo = null;
			// Flags 0 asks only for the basic package info, which already includes versionName.
			packageInfo=pm.getPackageInfo(getPackageName(), 0);
			version=packageInfo.versionName;
			Log.i(TAG, "versionname="+version);
			
			
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		return version;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
