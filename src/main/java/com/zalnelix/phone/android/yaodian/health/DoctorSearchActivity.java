/*
 * Builds the two-tab doctor search screen in four steps. initTabs creates the tabs, and initSearch
 * wires the input with city suggestions and the search buttons. initViews finds three expandable
 * lists and a result list with a load-more footer, then picks the starting tab; initAdapters binds
 * each expandable list to its own group and child lists. Taps, scrolls and tab changes are handled
 * by separate listener classes that receive this activity and use its package-private fields.
 * onCreate stops with a toast when there is no network, and otherwise shows the loading layout
 * while the groups are still empty.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;

public class DoctorSearchActivity extends BaseTabActivity {
	/**
	 * Tab tags by index: 0 is "jibing" and 1 is "yiyuan". The titles and both icon arrays must
	 * keep the same order and length, since initTabs indexes all of them with the same i.
	 */
	String[] tabTags = { "jibing", "yiyuan" };
	private String[] tabTitles = { "按疾病找", "按医院找" };
	int[] tabIconsNormal = { R.drawable.select_jibing, R.drawable.select_yiyuan };
	int[] tabIconsSelected = { R.drawable.select_jibing2, R.drawable.select_yiyuan2 };
	TabHost tabHost;
	TabWidget tabWidget;
	private static final String HOSPITAL_INDEX_TAG = "HospitalIndex";

	SimpleExpandableListAdapter firstAdapter;
	SimpleExpandableListAdapter secondAdapter;
	SimpleExpandableListAdapter thirdAdapter;
	ExpandableListView secondList;
	ExpandableListView thirdList;
	ExpandableListView firstList;

	private LinearLayout searchBottomLayout;
	private LinearLayout footerView;
	/**
	 * These group and child lists are handed to the adapters built in initAdapters, so code that
	 * fills them should change these same instances rather than assign new lists.
	 */
	ArrayList firstGroups = new ArrayList();
	ArrayList firstChildren = new ArrayList();
	ArrayList secondGroups = new ArrayList();
	ArrayList secondChildren = new ArrayList();
	ArrayList thirdGroups = new ArrayList();
	ArrayList thirdChildren = new ArrayList();

	ViewGroup searchContainer;
	LinearLayout loadingLayout;
	AutoCompleteTextView searchInput;
	Button clearButton;
	/**
	 * Assigned in initViews from DataHelper.getInstance; it is null before that.
	 */
	DataHelper hospitalStore = null;
	CouponKeywordDao cityProvider = null;
	SimpleAdapter resultAdapter = null;
	ListView resultList;
	/**
	 * Backing list of resultAdapter; each row is a map read through its "name", "show1" and
	 * "show2" keys.
	 */
	ArrayList resultItems = new ArrayList();
	String loadingText = "加载数据中...";
	/**
	 * Tag of the tab the screen treats as current; set in initViews and again in onCreate.
	 */
	String currentTabName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_search);
		// stats
		AnalyticsAgent.trackActivity(this);

		// ADJUST_PAN pans the window so the focused search input stays above the keyboard instead
		// of the layout being resized.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// The order matters. initTabs must create the tab content before initViews selects a tab,
		// and initAdapters needs the lists that initViews looks up, or setAdapter would be called
		// on null.
		initTabs();
		initSearch();
		initViews();
		initAdapters();

		AppManager.getInstance().registerActivity(this);

		if (!com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.text_network_error, Toast.LENGTH_SHORT).show();
			return;
		}
		// On a fresh start the group list is empty, so this switches to tab 1 (overriding the
		// "selected" tab chosen in initViews) and shows the loading layout; the tab listener has
		// already started the province query, when initViews or this switch selected tab 1.
		if (firstGroups.size() == 0) {
			currentTabName = tabTags[0];
			getTabHost().setCurrentTab(1);
			// 显示"加载动画"
			loadingLayout.setVisibility(android.view.View.VISIBLE);
		}

	}

	// 初始化适配器
	private void initAdapters() {
		// Every adapter shows the "name" key of each group map in R.id.text and of each child map
		// in R.id.tx_mycoupon_title, with the same group and child layouts; only the adapter class
		// and data lists differ.
		firstAdapter = new DoctorSearchDeptAdapter(this, this, firstGroups, R.layout.doctor_search_group_row, R.layout.doctor_search_group,
				new String[] { "name" }, new int[] { R.id.text }, firstChildren, R.layout.expand_medical_row,
				new String[] { "name" }, new int[] { R.id.tx_mycoupon_title, });
		firstList.setAdapter(firstAdapter);
		secondAdapter = new DoctorSearchRegionAdapter(this, this, secondGroups, R.layout.doctor_search_group_row,
				R.layout.doctor_search_group, new String[] { "name" }, new int[] { R.id.text }, secondChildren,
				R.layout.expand_medical_row, new String[] { "name" }, new int[] { R.id.tx_mycoupon_title, });
		secondList.setAdapter(secondAdapter);
		thirdAdapter = new DoctorSearchDiseaseAdapter(this, this, thirdGroups, R.layout.doctor_search_group_row,
				R.layout.doctor_search_group, new String[] { "name" }, new int[] { R.id.text }, thirdChildren,
				R.layout.expand_medical_row, new String[] { "name" }, new int[] { R.id.tx_mycoupon_title, });
		thirdList.setAdapter(thirdAdapter);
	}

	private void initViews() {
		activity = this;

		loadingLayout = (LinearLayout) findViewById(R.id.doctor_search_loading_layout);

		thirdList = (ExpandableListView) findViewById(R.id.expand_list);
		// A cache colour hint of 0 is transparent, so the list background is not painted over with
		// a solid colour while scrolling.
		thirdList.setCacheColorHint(0);
		thirdList.setOnGroupClickListener(new DoctorSearchDeptGroupClickListener(this));
		thirdList.setOnChildClickListener(new DoctorSearchDeptChildClickListener(this));

		secondList = (ExpandableListView) findViewById(R.id.expand_list2);
		secondList.setCacheColorHint(0);
		secondList.setOnGroupClickListener(new DoctorSearchDiseaseGroupClickListener(this));
		secondList.setOnChildClickListener(new DoctorSearchDiseaseChildClickListener(this));

		firstList = (ExpandableListView) findViewById(R.id.expand_list3);
		firstList.setCacheColorHint(0);
		firstList.setOnGroupClickListener(new DoctorSearchRegionGroupClickListener(this));
		firstList.setOnChildClickListener(new DoctorChildClickListener(this));

		resultList = (ListView) findViewById(R.id.result_list);
		resultList.setCacheColorHint(0);

		// The footer holds three children told apart by tag: "loadingbar", "loadmore" and
		// "loading". hideLoadingFooter and showLoadingFooter find them by those tags, so the tags
		// must stay as they are.
		footerView = new LinearLayout(this);
		footerView.setBackgroundResource(R.drawable.item_middle);
		footerView.setTag("footer");

		footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		footerView.setGravity(Gravity.CENTER);

		TextView txt = new TextView(this);
		txt.setVisibility(View.VISIBLE);
		txt.setTag("loadmore");
		txt.setText("加载更多");
		txt.setGravity(Gravity.CENTER);
		txt.setTextColor(Color.BLACK);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		txt.setPadding(10, 20, 10, 20);

		TextView txt2 = new TextView(this);
		txt2.setTag("loading");
		int x = com.zalnelix.phone.android.yaodian.health.R.string.text_list_loading;
		txt2.setText(x);
		txt2.setGravity(Gravity.CENTER);
		txt2.setTextColor(Color.BLACK);
		txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		txt2.setPadding(10, 20, 10, 20);

		ProgressBar pb = new ProgressBar(this);
		pb.setTag("loadingbar");
		// 36 by 36 pixels, not scaled by screen density.
		pb.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		showBackButton();

		footerView.addView(pb);
		footerView.addView(txt);
		footerView.addView(txt2);
		// it starts as 加载更多, so that a tap on it loads the first page
		hideLoadingFooter();
		// Added before setAdapter below; the last argument true makes the footer selectable, so
		// taps on it reach the item click listener.
		resultList.addFooterView(footerView, null, true);
		// The footer's ProgressBar goes to both the click and the scroll listener, so each works
		// with the same loading indicator.
		resultList.setOnItemClickListener(new DoctorSearchItemClickListener(DoctorSearchActivity.this, pb));
		resultList.setOnScrollListener(new DoctorSearchScrollListener(this, pb));

		String[] from = { "name", "show1", "show2" };
		int[] to = new int[] { R.id.name, R.id.show1, R.id.show2 };
		resultAdapter = new SimpleAdapter(this, resultItems, R.layout.search_list_item, from, to);
		resultList.setAdapter(resultAdapter);
		// 设置默认显示tab
		hospitalStore = DataHelper.getInstance(this);
		Intent intent = getIntent();
		// Without a "selected" extra idx is 1, so currentTabName becomes "yiyuan" and tab 1 is
		// shown. Any value other than 0 or 1 throws ArrayIndexOutOfBoundsException at
		// tabTags[idx].
		int idx = intent.getIntExtra("selected", 1); // 默认按医院
		currentTabName = tabTags[idx];
		getTabHost().setCurrentTab(idx);
	}

	private void initSearch() {
		showBackButton();
		this.initTopGif();
		this.searchContainer = (ViewGroup) findViewById(R.id.doctor_search_container);
		this.setTitleText("查找大夫");
		searchInput = (AutoCompleteTextView) findViewById(R.id.searchinput);
		searchInput.setHint("医院、疾病、城市...");
		ImageView submit = (ImageView) findViewById(R.id.searchicon);

		// Suggestions come from the names getCityNames returns; a threshold of 1 lists them after
		// a single typed character.
		String[] cities = getCityNames();
		ArrayAdapter cityAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, cities);

		searchInput.setThreshold(1);
		searchInput.setAdapter(cityAdapter);
		searchInput.setOnFocusChangeListener(new DoctorSearchFocusListener(this));
		searchInput.setOnClickListener(new DoctorSearchInputClickListener(this));
		searchInput.setOnItemClickListener(new DoctorSearchSuggestionClickListener(this, submit));

		submit.setClickable(true);
		// The submit listener gets the same adapter that feeds the suggestions.
		submit.setOnClickListener(new DoctorSearchSubmitListener(this, cityAdapter));

		searchBottomLayout = (LinearLayout) findViewById(R.id.linear22_search_hospital);
		clearButton = (Button) findViewById(R.id.btn66_search_hospital_clear);
		Button btnSearchHospitalSwitch = (Button) findViewById(R.id.btn77_search_hospital_switch);
		clearButton.setOnClickListener(new DoctorSearchShowListListener(this));
		btnSearchHospitalSwitch.setOnClickListener(new DoctorSearchShowGridListener(this));

	}

	private void initTabs() {
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		// 按tab数量设置背景图片
		tabWidget.setBackgroundResource(ShareUtil.getTabBackground(tabTags.length));

		// 动态创建content Views
		int[] content = { R.id.doctor_list_disease, R.id.doctor_list_region };

		LayoutInflater inflater = LayoutInflater.from(this);
		// The content layout is inflated into the tab content frame first, because setContent(int)
		// looks up each id in content there when its tab is added.
		inflater.inflate(R.layout.doctor_list, tabHost.getTabContentView(), true);

		// 添加tabs
		for (int i = 0; i < tabTags.length; i++) {
			// The indicator label is empty. addTabView puts the visible title and icon into the
			// widget's i-th child, which exists only after addTab has run.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTags[i]).setIndicator("").setContent(content[i]);
			tabHost.addTab(tabSpec);
			addTabView((ViewGroup) tabWidget.getChildAt(i), tabTitles[i], tabIconsNormal[i]);
		}
		setTabStripDrawable(tabWidget);
		updateTabStyles(tabHost, tabWidget, tabIconsNormal, tabIconsSelected);

		// 设置单tab监听
		tabHost.setOnTabChangedListener(new DoctorSearchTabChangeListener(this));
	}

	// 从地区model中获取省市名称
	public String[] getCityNames() {
		// The provider is created on first use and reused on later calls.
		if (cityProvider == null) {
			cityProvider = CouponKeywordDao.getInstance(this);
		}
		String curPid = "0";
		return cityProvider.getKeywords(curPid);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	protected void hideLoadingFooter() {
		// findViewWithTag returns null for an absent tag, so all three tags set in initViews must
		// be present or this throws NullPointerException. It may only be called once initViews has
		// built footerView.
		footerView.findViewWithTag("loading").setVisibility(View.GONE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}

	protected void showLoadingFooter() {
		footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
}
