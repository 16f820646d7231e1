/*
 * Hosts a five-tab screen for looking up symptoms by chart, body part, common symptom, department
 * and letter, with a search box that suggests keywords and a paged result list. onCreate must call
 * initTabs first, because it inflates the tab content that every later lookup searches. Next come
 * initSearch, which also builds the result list, then initViews, which finds the lists and
 * attaches listeners. initAdapters runs last, because it needs those lists. The group, child, item
 * and result lists are fields that the adapters hold by reference, and the listener and task
 * classes receive this activity. loadItems starts a SymptomQueryTask for a tab key, and
 * showLoading and hideLoading switch the result-list footer between a spinner and a "load more"
 * label.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class Symptom extends BaseTabActivity {
	private static final String TAG = "Symptom";
	LinearLayout hintLayout;
	LinearLayout footerLayout;
	AsyncImageLoader imageLoader;
	Bitmap placeholderBitmap;
	Bitmap errorBitmap;
	LinearLayout firstLayout;
	LinearLayout contentLayout;
	String currentType;
	TabHost tabHost;
	TabWidget tabWidget;
	/**
	 * Tab keys, indexed in step with tabLabels, tabIcons, tabIconsSelected and the content ids in
	 * initTabs; the "selected" intent extra indexes this array, so it must be 0 to 4.
	 */
	String[] tabTags = new String[] { "chart", "part", "common", "de", "pinyin" };
	private String[] tabLabels = new String[] { "按图表查", "按部位查", "常见症状", "按科室查", "按字母查" };
	int[] tabIcons = new int[] { R.drawable.icon_tab_symptom_chart, R.drawable.icon_tab_symptom_part,
			R.drawable.icon_tab_symptom_common, R.drawable.icon_tab_symptom_ks, R.drawable.icon_tab_symptom_letter, };
	/**
	 * Selected-state icons, paired index by index with tabIcons when updateTabStyles restyles the
	 * tabs.
	 */
	int[] tabIconsSelected = new int[] { R.drawable.icon_tab_symptom_chart_selected,
			R.drawable.icon_tab_symptom_part_selected, R.drawable.icon_tab_symptom_common_selected,
			R.drawable.icon_tab_symptom_ks_selected, R.drawable.icon_tab_symptom_letter_selected, };
	DrugApi drugApi = null;
	CouponKeywordDao couponKeywordDao = null;

	String placeholderName = "加载数据中...";
	/**
	 * Department tab data: each group map is shown through its "name" and "count" keys, and each
	 * child list holds maps shown through "name".
	 */
	ArrayList deptGroups = new ArrayList();
	ArrayList deptChildLists = new ArrayList();

	ArrayList commonGroups = new ArrayList();
	ArrayList commonChildLists = new ArrayList();

	/**
	 * Body-part tab data; unlike the other two expandable tabs, its child maps also show "count".
	 */
	ArrayList bodyGroups = new ArrayList();
	ArrayList bodyChildLists = new ArrayList();

	/**
	 * Flat rows for the letter tab, shown through their "name" and "count" keys.
	 */
	ArrayList pinyinItems = new ArrayList();
	HashMap currentItem = new HashMap();

	ExpandableListView deptList;
	ExpandableListView bodyList;
	ExpandableListView commonList;
	ListView pinyinList;

	SimpleExpandableListAdapter deptAdapter;
	SimpleExpandableListAdapter bodyAdapter;
	SimpleExpandableListAdapter commonAdapter;
	SimpleAdapter pinyinAdapter;
	TextView titleText;
	AutoCompleteTextView searchInput;
	ListView resultList = null;
	SimpleAdapter resultAdapter = null;
	/**
	 * Rows of the search result list; the adapter reads each row's "zz_name", "type" and "gaishu"
	 * keys.
	 */
	ArrayList resultItems = new ArrayList();
	DrugApi listDrugApi = null;
	LinearLayout listLayout = null;
	boolean isFirst = true;
	String userId = null;
	boolean hasMore = false;
	LinearLayout emptyView;
	LinearLayout bottomLayout;
	LinearLayout bodyLayout;
	LinearLayout bodyContainer;
	LinearLayout commonContainer;
	LinearLayout deptContainer;
	LinearLayout pinyinContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.symptom);
		AnalyticsAgent.onActivityCreate(this);
		// Pans the window instead of resizing it when the keyboard opens, so the tab layout keeps
		// its size while the search box has focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// Falls back to an empty string when no login id is stored.
		userId = LoginPrefs.getString2(this, "login_userid", "");
		// The order matters: initTabs inflates symptom_body, and the view lookups in initSearch
		// and initViews depend on it; initAdapters needs the list views that initViews finds.
		initTabs();
		initSearch();
		initViews();
		initAdapters();

		AppManager.getInstance().registerActivity(this);

		// A missing network only produces a toast; the screen is still built.
		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_error_tip, Toast.LENGTH_SHORT).show();
		}

		Intent intent = getIntent();
		// Defaults to the first tab. A value outside 0 to 4 makes the tabTags lookup below throw.
		int tabIndex = intent.getIntExtra("selected", 0);
		hintLayout.setVisibility(View.GONE);
		currentType = tabTags[tabIndex];
		// For index 0 the first tab is already current from addTab, so TabHost does not call the
		// change listener; other indexes do trigger it.
		getTabHost().setCurrentTab(tabIndex);
	}

	/**
	 * Binds each expandable list to its own adapter over the shared group and child lists; group
	 * rows show "name" and "count". The body tab's children also write "count" into service_tel.
	 * Must run after initViews, or the list fields are still null.
	 */
	private void initAdapters() {
		deptAdapter = new SymptomDeptAdapter(this, this, deptGroups,
				R.layout.service_group_item, R.layout.market_group_item_sub, new String[] { "name", "count" },
				new int[] { R.id.serivce_name, R.id.service_count }, deptChildLists, R.layout.service_item,
				new String[] { "name" }, new int[] { R.id.service_name_txt });
		deptList.setAdapter(deptAdapter);
		bodyAdapter = new SymptomBodyAdapter(this, this, bodyGroups, R.layout.service_group_item,
				R.layout.market_group_item_sub, new String[] { "name", "count" },
				new int[] { R.id.serivce_name, R.id.service_count }, bodyChildLists, R.layout.service_item, new String[] {
						"name", "count" }, new int[] { R.id.service_name_txt, R.id.service_tel });
		bodyList.setAdapter(bodyAdapter);
		commonAdapter = new SymptomCommonAdapter(this, this, commonGroups, R.layout.service_group_item,
				R.layout.market_group_item_sub, new String[] { "name", "count" },
				new int[] { R.id.serivce_name, R.id.service_count }, commonChildLists, R.layout.service_item,
				new String[] { "name" }, new int[] { R.id.service_name_txt });
		commonList.setAdapter(commonAdapter);
		pinyinAdapter = new SimpleAdapter(this, pinyinItems, R.layout.other_grid_item, new String[] { "name", "count" },
				new int[] { R.id.grid_name, R.id.grid_count });
		pinyinList.setAdapter(pinyinAdapter);
	}

	/**
	 * Finds the tab containers and lists and gives each expandable list its own group-click and
	 * child-click listener.
	 */
	private void initViews() {
		showBackButton();
		initTopGif();
		initImageClicks();
		firstLayout = (LinearLayout) findViewById(R.id.first_layout);
		contentLayout = (LinearLayout) findViewById(R.id.tab_content);
		emptyView = (LinearLayout) findViewById(R.id.no_result_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_bar);
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		bodyContainer = (LinearLayout) findViewById(2131230847);
		commonContainer = (LinearLayout) findViewById(R.id.common_layout);
		deptContainer = (LinearLayout) findViewById(R.id.ks_layout);
		pinyinContainer = (LinearLayout) findViewById(R.id.letter_layout);
		deptList = (ExpandableListView) findViewById(R.id.dept_list);
		// A cache color hint of 0 (transparent) makes list scrolling draw over the background
		// instead of a solid fill; the same applies to each list below.
		deptList.setCacheColorHint(0);
		deptList.setOnGroupClickListener(new DeptGroupClickListener(this));
		deptList.setOnChildClickListener(new DeptChildClickListener(this));
		bodyList = (ExpandableListView) findViewById(R.id.body_list);
		bodyList.setCacheColorHint(0);
		bodyList.setOnGroupClickListener(new BodyGroupClickListener(this));
		bodyList.setOnChildClickListener(new BodyChildClickListener(this));
		commonList = (ExpandableListView) findViewById(R.id.common_list);
		commonList.setCacheColorHint(0);
		commonList.setOnGroupClickListener(new CommonGroupClickListener(this));
		commonList.setOnChildClickListener(new SymptomChildClickListener(this));
		pinyinList = (ListView) findViewById(R.id.pinyin_list);
		pinyinList.setCacheColorHint(0);
		pinyinList.setOnItemClickListener(new PinyinItemClickListener(this));

		drugApi = DrugApi.getInstance(this);
	}

	/**
	 * Sets the title and hint, then feeds the autocomplete box with stored keywords. The clear
	 * button's listener gets the same adapter the box uses.
	 */
	private void initSearch() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("图表查询");
		searchInput = (AutoCompleteTextView) findViewById(R.id.inputSearch);
		searchInput.setHint("部位、病症、字母...");
		ImageView clearBtn = (ImageView) findViewById(R.id.clear_btn);
		// 设置搜索栏的提示
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,
				getSearchSuggestions());
		// Suggestions drop down after the first typed character.
		searchInput.setThreshold(1);
		searchInput.setAdapter(adapter);

		// 搜索框的处理
		searchInput.setOnFocusChangeListener(new SymptomFocusListener(this));
		searchInput.setOnClickListener(new SymptomClickListener(this));
		searchInput.setOnItemClickListener(new SymptomItemClickListener(this, clearBtn));

		clearBtn.setClickable(true);
		clearBtn.setOnClickListener(new SymptomSearchClickListener(this, adapter));
		// 初始化结果表
		initResultList();

		imageLoader = new AsyncImageLoader();
		// Both bitmaps are decoded once and kept in fields rather than decoded for each use.
		placeholderBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.hospital_default_icon);
		errorBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.hospital_error_icon);
	}

	/**
	 * Builds the five tabs. The tab content layout is inflated first, because setContent(int)
	 * looks up each id under the tab content view. Each tab gets an empty indicator, which
	 * addTabView then fills from the same index i as its tag, label, icon and content id.
	 */
	private void initTabs() {
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		// The background resource is picked by ShareUtil from the tab count, which is 5 here.
		tabWidget.setBackgroundResource(ShareUtil.getTabBackground(tabTags.length));
		int tabContentIds[] = { R.id.body_layout, 2131230847, R.id.common_layout, R.id.ks_layout, R.id.letter_layout };
		LayoutInflater.from(this).inflate(R.layout.symptom_body, tabHost.getTabContentView(), true);
		// loading_hint lives in the just-inflated symptom_body, so this lookup only works after
		// the inflate above.
		hintLayout = (LinearLayout) findViewById(R.id.loading_hint);
		for (int i = 0; i < tabTags.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(tabTags[i]).setIndicator("").setContent(tabContentIds[i]));
			addTabView((ViewGroup) tabWidget.getChildAt(i), tabLabels[i], tabIcons[i]);
		}
		// Strip and style updates run after the loop, because they work on the widget's finished
		// set of tab children.
		setTabStripDrawable(tabWidget);
		updateTabStyles(tabHost, tabWidget, tabIcons, tabIconsSelected);
		// The listener is attached last, so adding the tabs, which makes tab 0 current, does not
		// call it.
		tabHost.setOnTabChangedListener(new SymptomTabChangeListener(this));
	}

	/**
	 * All ten body-area images share one listener instance. That field is set by its initializer
	 * during construction, so it is already non-null here even though it is declared further down.
	 */
	private void initImageClicks() {
		ImageView area1 = (ImageView) findViewById(R.id.body_position1);
		ImageView area2 = (ImageView) findViewById(R.id.body_position2);
		ImageView area3 = (ImageView) findViewById(R.id.body_position3);
		ImageView area4 = (ImageView) findViewById(R.id.body_position4);
		ImageView area5 = (ImageView) findViewById(R.id.body_position5);
		ImageView area6 = (ImageView) findViewById(R.id.body_position6);
		ImageView area7 = (ImageView) findViewById(R.id.body_position7);
		ImageView area8 = (ImageView) findViewById(R.id.body_position8);
		ImageView area9 = (ImageView) findViewById(R.id.body_position9);
		ImageView area10 = (ImageView) findViewById(R.id.body_position10);
		area1.setOnClickListener(bodyPartClickListener);
		area2.setOnClickListener(bodyPartClickListener);
		area3.setOnClickListener(bodyPartClickListener);
		area4.setOnClickListener(bodyPartClickListener);
		area5.setOnClickListener(bodyPartClickListener);
		area7.setOnClickListener(bodyPartClickListener);
		area6.setOnClickListener(bodyPartClickListener);
		area8.setOnClickListener(bodyPartClickListener);
		area9.setOnClickListener(bodyPartClickListener);
		area10.setOnClickListener(bodyPartClickListener);
	}

	private View createTabIcon(String tabLabel, int iconResId) {
		// Inflated with a null parent, so the view is detached and gets no layout params from a
		// parent; only the icon is set on it.
		View tabContent = this.getLayoutInflater().inflate(R.layout.tab_content, null);
		ImageView imageView = (ImageView) tabContent.findViewById(R.id.tab_image);
		imageView.setImageDrawable(this.getResources().getDrawable(iconResId));
		return tabContent;
	}

	// 获取搜索提示内容表中的关键词
	public String[] getSearchSuggestions() {
		// The DAO is fetched once, cached in the field, and reused on later calls.
		if (couponKeywordDao == null) {
			couponKeywordDao = CouponKeywordDao.getInstance(this);
		}
		return couponKeywordDao.getKeywords("0");
	}

	// 加载数据的统一方法
	void loadItems(String currentTab, String... param) {
		// Any tab key containing "first" also reveals firstLayout; nothing here hides it again. A
		// null key skips this check but is still passed to the task.
		if (currentTab != null && currentTab.indexOf("first") != -1) {
			firstLayout.setVisibility(View.VISIBLE);
		}
		// Only the first extra argument is forwarded. For example, loadItems("de", "a", "b") runs
		// the task with {"de", "a"}, and loadItems("de") runs it with {"de"}.
		if (param.length == 0) {
			new SymptomQueryTask(this).execute(new String[] { currentTab });
		} else {
			new SymptomQueryTask(this).execute(new String[] { currentTab, param[0] });
		}
	}

	// 结果列表处理方法
	private void initResultList() {
		initBottomGif();
		contentLayout = (LinearLayout) findViewById(R.id.tab_content);
		resultList = (ListView) findViewById(R.id.hospital_list);
		listLayout = (LinearLayout) findViewById(R.id.list_layout);
		resultList.setCacheColorHint(0);
		listDrugApi = DrugApi.getInstance(this);
		// The footer holds three children that showLoading and hideLoading find by their tags
		// "loadingbar", "loadmore" and "loading". All three, and the footer itself, start hidden.
		footerLayout = new LinearLayout(this);
		footerLayout.setBackgroundResource(R.drawable.show_more_bg);
		footerLayout.setTag("footer");
		footerLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		TextView moreLabel = new TextView(this);
		moreLabel.setVisibility(View.VISIBLE);
		moreLabel.setTag("loadmore");
		moreLabel.setText("加载更多");
		moreLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		moreLabel.setTextColor(Color.BLACK);
		moreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		moreLabel.setPadding(10, 20, 10, 20);

		TextView loadingLabel = new TextView(this);
		loadingLabel.setTag("loading");
		loadingLabel.setText(R.string.loading_hint);
		loadingLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		loadingLabel.setTextColor(Color.BLACK);
		loadingLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadingLabel.setPadding(10, 20, 10, 20);
		ProgressBar loadingBar = new ProgressBar(this);
		loadingBar.setTag("loadingbar");
		loadingBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
		footerLayout.addView(loadingBar);
		footerLayout.addView(moreLabel);
		footerLayout.addView(loadingLabel);
		loadingLabel.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
		moreLabel.setVisibility(View.GONE);
		// The footer is added before setAdapter, which older ListView versions require. It is
		// selectable, so taps on it reach the item click listener.
		resultList.addFooterView(footerLayout, null, true);
		footerLayout.setVisibility(View.GONE);

		// Both the click and scroll listeners get the footer's progress bar, so they can refer to
		// the footer's loading state.
		resultList.setOnItemClickListener(new SymptomDetailItemClickListener(this, loadingBar));
		resultList.setOnScrollListener(new SymptomScrollListener(this, loadingBar));
		// Each row shows "zz_name", "type" and "gaishu" in the title1, desc2 and desc3 views of
		// hospital_list_item.
		String[] from = { "zz_name", "type", "gaishu" };
		int[] to = { R.id.title1, R.id.desc2, R.id.desc3 };
		resultAdapter = new SymptomListAdapter(this, this, resultItems, R.layout.hospital_list_item, from, to);
		resultList.setAdapter(resultAdapter);
	}

	protected void hideLoading() {
		// The tags here must match those set in initResultList; findViewWithTag returns null for
		// an unknown tag. This and showLoading set the three children to opposite states.
		footerLayout.findViewWithTag("loading").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}

	protected void showLoading() {
		footerLayout.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.GONE);
	}

	/**
	 * Created during construction, before onCreate, so initImageClicks can hand this instance to
	 * every body-area image.
	 */
	private View.OnClickListener bodyPartClickListener = new BodyPartClickListener(this);

	// 设置某个view的可见性
	protected void setViewVisibility(View view, int state) {
		// A null view is ignored instead of throwing.
		if (view != null) {
			view.setVisibility(state);
		}
	}
}
