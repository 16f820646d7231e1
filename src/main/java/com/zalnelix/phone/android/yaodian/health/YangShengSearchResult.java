/*
 * Shows a paged list of search or category results for the HashMap in the intent's "data" extra.
 * onCreate reads the stored user id, and initViews builds the list and a footer holding a spinner,
 * a "load more" label and a loading label. onCreate then sets the title from "type" and "name" and
 * starts SearchResultLoadTask2 with this activity. showLoading and showLoadMore switch the
 * footer's tagged children for the task and the listeners.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.CacheManager;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.HashMap;

public class YangShengSearchResult extends BaseActivity {

	/**
	 * Empty string rather than null when no user id is stored. It is set in onCreate before
	 * initViews.
	 */
	String userId = null;

	// ---------------------------------------------
	// 底部菜单
	private LinearLayout footerContainer;
	// 底部Tab页骨架
	LinearLayout listContainer = null;
	// 查看类别 适配器
	SimpleAdapter adapter = null;
	// 查看类别 列表
	ListView listView = null;
	// 查看类别 列表数据
	ArrayList itemData = new ArrayList();
	// ---------------------------------------------
	// 标题
	private TextView titleView;

	// ---------------------------------------------
	// 标签页
	LinearLayout tabContainer;

	// ---------------------------------------------
	// 基础变量

	private HashMap settings;

	AsyncImageLoader imageLoader;

	boolean flag = true;

	DataHelper store = null;

	HashMap data;

	// 预加载的图片
	Bitmap tabIconOn;
	// 预加载的图片
	Bitmap tabIconOff;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.yangshengresult);

		// Only a warning: the load task still starts at the end of onCreate.
		if (!NetworkUtil2.isNetworkAvailable(YangShengSearchResult.this)) {
			Toast.makeText(YangShengSearchResult.this, R.string.network_error,
					Toast.LENGTH_SHORT).show();
		}
		AnalyticsAgent.track(this);
		// 收到页面跳转过来的参数
		data = (HashMap) getIntent().getSerializableExtra("data");
		userId = LoginPrefs.getString2(YangShengSearchResult.this,
				"login_userid", "");
		// 初始化列表
		initViews();
		// 初始化参数
		loadSettings();
		// 注册当前页面到App管理器中
		AppManager.getInstance().registerActivity(this);

		imageLoader = new AsyncImageLoader();
		// 预先加载图片资源
		this.tabIconOn = BitmapFactory.decodeResource(getResources(),
				R.drawable.long_slider3_on);
		// Both slider images are decoded once here and kept for the life of the activity.
		this.tabIconOff = BitmapFactory.decodeResource(getResources(),
				R.drawable.long_slider3);

		// 初始标题显示
		if (((String) data.get("type")).equals("search")) {
			// Type "search" gives "搜索 ：" plus the name. Every other type, "food" included, gives
			// "类别 ：". A missing "type" key throws here.
			this.titleView.setText("搜索 ："
					+ (String) data.get("name"));
		} else {
			this.titleView.setText("类别 ："
					+ (String) data.get("name"));
		}
		// 开始读取搜索结果
		new SearchResultLoadTask2(this).execute();

	}

	/**
	 * Takes the settings map from the CacheManager singleton.
	 */
	private void loadSettings() {
		// 从缓存中读取设置
		settings = CacheManager.getInstance().getSettings();
	}

	private void initViews() {

		// The base class's empty and error views are set up before the list is looked up.
		initEmptyClick();
		initLoadingError();

		listView = (ListView) findViewById(R.id.listView);
		listContainer = (LinearLayout) findViewById(R.id.listArea);
		tabContainer = (LinearLayout) findViewById(R.id.yangsheng_top);
		// 把背景色去掉，显示底层背景
		listView.setCacheColorHint(0);

		// 标题显示
		titleView = (TextView) findViewById(R.id.titleLabel);
		// Default title until onCreate replaces it according to "type".
		titleView.setText(getTitle());
		// 数据存储类
		store = DataHelper.getInstance(this);

		// 填充脚部菜单
		footerContainer = new LinearLayout(this);
		// The footer and its three children start visible. showLoading and showLoadMore only
		// change the children.
		footerContainer.setBackgroundResource(R.drawable.lightblue_slider);
		footerContainer.setTag("footer");
		footerContainer.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		footerContainer.setGravity(Gravity.CENTER);

		// 显示“加载更多”的提示
		TextView moreText = new TextView(this);
		moreText.setVisibility(View.VISIBLE);
		moreText.setTag("loadmore");
		moreText.setText("加载更多");
		moreText.setGravity(Gravity.CENTER);
		moreText.setTextColor(Color.BLACK);
		moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		moreText.setPadding(10, 20, 10, 20);

		TextView loadingText = new TextView(this);
		loadingText.setTag("loading");
		loadingText.setText(R.string.list_loading);
		loadingText.setGravity(Gravity.CENTER);
		loadingText.setTextColor(Color.BLACK);
		loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadingText.setPadding(10, 20, 10, 20);

		ProgressBar bar = new ProgressBar(this);
		bar.setTag("loadingbar");
		// 36 by 36 pixels, not density-scaled.
		bar.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		// 关闭按钮
		((ImageButton) findViewById(R.id.headerHomeButton))
				.setOnClickListener(new SearchResultCloseListener(this));
		// Horizontal by default: the spinner comes first, then the two labels.
		footerContainer.addView(bar);
		footerContainer.addView(moreText);
		footerContainer.addView(loadingText);

		// 添加到Footer
		listView.addFooterView(footerContainer, null, true);

		// 列表点击
		listView.setOnItemClickListener(new SearchResultItemClickListener2(
				this, bar));

		// 列表滚动
		listView.setOnScrollListener(new SearchResultScrollListener2(this, bar));

		String[] data_from = new String[] { "title", "desc1", "desc2" };
		// Row keys "title", "desc1" and "desc2" go into foodName3, foodDesc1 and foodDesc2 of each
		// row.
		int[] data_to = new int[] { R.id.foodName3, R.id.foodDesc1,
				R.id.foodDesc2 };

		// 初始化数据源
		adapter = new SearchResultAdapter(this, this, itemData,
				R.layout.yangsheng_foodlist_item, data_from, data_to);

		// The footer was added before this call, as older ListView versions require.
		listView.setAdapter(adapter);
	}

	/**
	 * Children are found by the tags set in initViews, so this works only after the footer is
	 * built.
	 */
	protected void showLoadMore() {
		footerContainer.findViewWithTag("loading").setVisibility(View.GONE);
		footerContainer.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerContainer.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}

	/**
	 * The reverse of showLoadMore: spinner and loading text are shown, and "load more" is hidden.
	 */
	protected void showLoading() {
		footerContainer.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerContainer.findViewWithTag("loadingbar")
				.setVisibility(View.VISIBLE);
		footerContainer.findViewWithTag("loadmore").setVisibility(View.GONE);
	}

}
