/*
 * Tools screen with a swipeable pager of tool grids and a dot indicator below it. onCreate
 * registers the activity and builds the pager with a single ToolGridView page. It then reads the
 * stored login id, finds the indicator and marks the pager's current page. After that, page
 * changes reach selectDot through the change listener. onPause dismisses the loading dialog if it
 * is showing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.hd.views.MessageDialog;
import com.zalnelix.phone.android.yaodian.hd.views.PageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具列表
 */
public class HealthTools extends Activity {
	private PageIndicator pageIndicator;
	private ImageView logoView, bannerView;
	private MessageDialog loadingDialog;
	private SharedPreferences prefs = null; 
	private static final String TAG_INDEX = "Index";
	private static final int PAGE_LIMIT = 4;
	private static final int NO_SELECTION = -1;
	private static final int INDEX_FIRST = 0;

	private static final int MAX_FLAG_MASK = 1023;

	private static final int REQUEST_LOGIN = 1001;
	private static final int REQUEST_REGISTER = 1002;
	
	private ImageButton searchButton;
	private ImageButton backButton;

	ViewPager pager;
	private ArrayList pages;
	private PagerAdapter pagerAdapter;

	/**
	 * iconIds and titles are parallel arrays of eight entries each; position n of one belongs with
	 * position n of the other.
	 */
	int[] iconIds = { R.drawable.tools_icon_1, R.drawable.tools_icon_2,R.drawable.tools_icon_3,
			R.drawable.tools_icon_4, R.drawable.tools_icon_5, R.drawable.tools_icon_6, R.drawable.pedometer, R.drawable.jar_icon_auditiontest};
	String[] titles = { "用药提醒", "预约大夫提醒", "体重测试", "色盲测试", "视力测试", "糖尿病风险评估", "计步器", "听力测试"};

	List pageViews = new ArrayList();
	
	// initialized with INDEX_FIRST which is 0.
	private int currentIndex = INDEX_FIRST;
	String userId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthtools);
        
        AppManager.getInstance().registerActivity(this);       
        setupPager();
        userId = LoginPrefs.getString2(HealthTools.this, "login_userid", "");

        // pageIndicator is assigned only after setupPager has run, so selectDot must not be called
        // before this line; the first dot is set explicitly just below.
        pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
        pageIndicator.setDotSpacing(8);
        selectDot(pager.getCurrentItem());
        backButton = (ImageButton) findViewById(R.id.ma_back);
        backButton.setOnClickListener(new HomeClickListener3(this));
    }

	final void selectDot(int idx) {
		pageIndicator.setActiveDot(idx);
	}

	@Override
	protected void onDestroy() {
		AppLog.trace(TAG_INDEX + "-" + "Index.onDestroy().");
		super.onDestroy();
	}

	private void setupPager() {
		pager = (ViewPager) findViewById(R.id.pager);
		pages = new ArrayList();

		pages.add(new ToolGridView(this, getApplicationContext(), 0));
		pagerAdapter = new HealthTools$MyPagerAdapter(this, pages);
		pager.setAdapter(pagerAdapter);
		// The change listener is attached after setCurrentItem(0), so this initial selection
		// cannot call selectDot while pageIndicator is still unset.
		pager.setCurrentItem(0);

		pager.setOnPageChangeListener(new HealthTools$MyOnPageChangeListener(this));

		onSetupComplete();
	}
	
	private void onSetupComplete() {

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Dismissing on pause keeps a showing dialog from outliving the activity's window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
