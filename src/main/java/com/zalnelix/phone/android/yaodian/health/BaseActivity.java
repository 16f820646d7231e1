/*
 * Base activity that screens extend for shared setup and helpers. onCreate records the login user
 * id and name and creates the AppContext held in locationHelper. onResume rereads the user fields
 * and calls markIdle, onPause calls markBusy, and onDestroy calls release. showLoading and
 * hideLoading drive a loading overlay that a subclass must assign to loadingLayout before either
 * is called, with an optional timeout posted on handler.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.ant.liao.GifView;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

public abstract class BaseActivity extends Activity {
	protected RelativeLayout titleBar = null;

	protected Activity activity;
	protected String userId;
	protected String userName;
	protected LinearLayout loadingLayout = null;
	private boolean loading = false;
	protected Animation showAnimation = null;
	protected Animation hideAnimation = null;
	protected Handler handler = new Handler();
	private Runnable hideLoadingRunnable = new RefreshRunnable(this);
	public AppContext locationHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onCreate(this);
		this.activity = this;
		locationHelper = new AppContext(this);
		userId = LoginPrefs.getString2(this, "login_userid", "");
		userName = LoginPrefs.getString2(this, "login_username", "");

		AppLog.debugWithTrace(getClass().getSimpleName(), getClass().getCanonicalName() + " created.");
	}

	/**
	 * Does nothing when the layout has no loading_error_image view.
	 */
	protected void initLoadingError() {
		GifView loadingErrorImage = (GifView) findViewById(R.id.loading_error_image);
		if (loadingErrorImage != null) {
			loadingErrorImage.setGifImage(R.drawable.loading_error);
			loadingErrorImage.setGifImageType(com.ant.liao.f.COVER);
		}
	}

	/**
	 * The layout must contain empty_view; this makes it visible and attaches a click listener.
	 */
	protected void initEmptyClick() {
		View empty = findViewById(R.id.empty_view);
		empty.setVisibility(View.VISIBLE);
		empty.setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * A timeoutMillis of -1 schedules nothing. Any other value cancels a pending
	 * hideLoadingRunnable and posts it again, so only the latest timeout counts: a call with 3000
	 * followed one second later by a call with 5000 runs it once, 5000 ms after the second call.
	 */
	public void showLoading(CharSequence text, int icon, boolean showProgress, int timeoutMillis) {
		loading = true;
		ProgressBar progressBar = (ProgressBar) loadingLayout.findViewById(R.id.loading_progress);
		ImageView iconView = (ImageView) loadingLayout.findViewById(R.id.loading_icon);
		// An icon id of 0 or less hides the icon view.
		if (icon > 0) {
			iconView.setImageResource(icon);
			iconView.setVisibility(View.VISIBLE);
		} else {
			iconView.setVisibility(View.GONE);
		}
		TextView textView = (TextView) loadingLayout.findViewById(R.id.loading_text);
		textView.setText(text);

		if (showProgress) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}

		// The show animation plays only when the overlay was hidden, so repeated calls just update
		// the text, icon and bar.
		if (loadingLayout.getVisibility() != View.VISIBLE) {
			loadingLayout.setVisibility(View.VISIBLE);
			if (showAnimation != null) {
				loadingLayout.startAnimation(showAnimation);
			}
		}

		if (timeoutMillis != -1) {
			handler.removeCallbacks(hideLoadingRunnable);
			handler.postDelayed(hideLoadingRunnable, timeoutMillis);
		}
	}

	/**
	 * Shorthand for text with the spinner, no icon and no timeout.
	 */
	public void showLoading(CharSequence text) {
		showLoading(text, 0, true, -1);
	}

	/**
	 * Hides the overlay and plays hideAnimation only if the overlay was showing; loading is
	 * cleared in either case.
	 */
	public void hideLoading() {
		if (loadingLayout.getVisibility() != View.GONE) {
			loadingLayout.setVisibility(View.GONE);
			if (hideAnimation != null) {
				loadingLayout.startAnimation(hideAnimation);
			}
		}
		loading = false;
	}

	public void hideTitleBar() {
		if (titleBar != null) {
			titleBar.setVisibility(View.GONE);
		}
	}

	public void showToast(CharSequence text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		locationHelper.markIdle();
		// Rereading the stored values here picks up any change made to them since onCreate.
		userId = LoginPrefs.getString2(this, "login_userid", "");
		userName = LoginPrefs.getString2(this, "login_username", "");
		AppLog.debugWithTrace(getClass().getSimpleName(), getClass().getCanonicalName() + " resumed.");
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
		locationHelper.markBusy();
		AppLog.debugWithTrace(getClass().getSimpleName(), getClass().getCanonicalName() + " paused.");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationHelper.release();
	}

	public View findViewWithTag(View parent, Object tag) {
		return parent.findViewWithTag(tag);
	}

	public View findViewById2(int id) {
		return findViewById(id);
	}

	public View findViewById3(View parent, int id) {
		return parent.findViewById(id);
	}

	protected void setViewVisibility(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	protected void setTitle2(String title) {
		// An empty title leaves the current one unchanged; the layout must contain common_title.
		if (!"".equals(title)) {
			TextView tv = (TextView) findViewById(R.id.common_title);
			tv.setText(title);
		}
	}

	protected void initRefreshButton(Context context) {
		View refreshButton = findViewById(R.id.location_refresh_button);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new IndexNavigateClickListener(this, context));
	}

	/**
	 * Starts at three tabs and subtracts one for each missing tab. For example, no hospital and no
	 * doctor leaves 1, and that count picks the background from ShareUtil.getTabBackground.
	 */
	protected void setTabBackground(boolean haveHospital, boolean haveDrugstore, boolean haveDoctor) {
		// Hide the missing tabs and pick the background for the remaining tab count
		int numberOfTabs = 3;
		if (!haveHospital) {
			((LinearLayout) findViewById(R.id.hospital_tab)).setVisibility(View.GONE);
			numberOfTabs = 2;
		}
		if (!haveDrugstore) {
			((LinearLayout) findViewById(R.id.drugstore_tab)).setVisibility(View.GONE);
			numberOfTabs--;
		}
		if (!haveDoctor) {
			((LinearLayout) findViewById(R.id.doctor_tab)).setVisibility(View.GONE);
			numberOfTabs--;
		}

		((LinearLayout) findViewById(R.id.tab_wrap)).setBackgroundResource(ShareUtil.getTabBackground(numberOfTabs));
	}
}
