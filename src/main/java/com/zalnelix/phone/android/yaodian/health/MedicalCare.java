/*
 * Shows a four-tab browser of drug lists with a search field above it. onCreate builds the tabs,
 * then the search box, then the four list adapters, and then selects the tab given by the
 * "selected" intent extra. A load task starts here only when that index is 0. Each list view is
 * bound to an ArrayList field, so code that fills those lists and notifies the adapter changes
 * what the tab shows. Clicks on groups, children, items, the search field and tab changes each go
 * to a separate listener object that holds this activity. onDestroy empties the list fields.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;

public class MedicalCare extends BaseTabActivity implements DataLoadListener {
	
	public static final String TAG = "MedicalCare";
	
	String currentTabName = null;
	TabHost tabHost = null;
	TabWidget tabWidget = null;
	/**
	 * tabTitles, tabIds, tabIcons and tabIconsActive are parallel arrays indexed by tab position,
	 * four entries each. A new tab needs an entry in every one, plus one in the layouts array
	 * inside initTabs.
	 */
	private String[] tabTitles = new String[] {
		"\u5168\u56fd\u4e2d\u836f",			
		"\u5168\u56fd\u897f\u836f",			
		"\u5730\u65b9\u589e\u8865",			
		"\u652f\u4ed8\u65b9\u6cd5"			
			};
	String[] tabIds = {"zy", "xy", "zb", "zf"};
	/**
	 * One flag per tab, all false at first; onCreate sets the flag for the opening tab.
	 */
	boolean[] tabLoaded = new boolean[tabIds.length];
	int[] tabIcons = new int[] {R.drawable.tcm, R.drawable.wm,
			R.drawable.local,R.drawable.payment};
	int[] tabIconsActive = new int[] {R.drawable.tcm_a, R.drawable.wm_a,
			R.drawable.local_a,R.drawable.payment_a};
	
	LinearLayout searchBar;
	LinearLayout resultLayout;
	
	CouponKeywordDao drugDataSource = null;
	
	String loadingText = "\u52a0\u8f7d\u6570\u636e\u4e2d" + "...";
	
	ExpandableListView tcmList, westernList;
	private ListView localAddList, paymentList;
	
	SimpleExpandableListAdapter tcmAdapter, westernAdapter;
	SimpleAdapter localAdapter, paymentAdapter;
	ArrayList tcmChildren = new ArrayList(), westernChildren = new ArrayList(), tcmGroups = new ArrayList(),
			westernGroups = new ArrayList(), localItems = new ArrayList(), paymentItems = new ArrayList();
	
	/**
	 * Starts as "zy", the id of tab 0.
	 */
	String currentType = "zy";
	
	/**
	 * Obtained when the field is initialised during construction, before onCreate runs.
	 */
	DrugApi dataHelper = DrugApi.getInstance(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medical_care);
		AnalyticsAgent.logEvent(this, "MedicalCare");

		// The window is panned rather than resized when the soft keyboard opens, so the tab layout
		// keeps its size.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		initTabs();
		initSearch();
		initLists();
		
		// The index is not range-checked: only 0 to 3 work, and any other value throws
		// ArrayIndexOutOfBoundsException at tabTitles[index].
		int index = getIntent().getIntExtra("selected", 0);
		currentTabName = tabTitles[index];
		tabLoaded[index] = true;
		// initTabs has already added the tabs, and setCurrentTab relies on that.
		getTabHost().setCurrentTab(index);
		if (index == 0) {
			tabLoaded[0] = true;
			new CategoryLoadTask3(this).execute(new String[] {"zy"});
		}
		
		AppManager.getInstance().registerActivity(this);
		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
		}
	}

	private void initSearch() {
		showBackButton();
		initTopGif();
		setTitleText("\u533b\u4fdd\u836f\u54c1");
		((LinearLayout)findViewById(R.id.top_title_2)).setVisibility(View.GONE);
		
		searchBar = (LinearLayout) findViewById(R.id.tf_info);
		resultLayout = (LinearLayout) findViewById(R.id.down_add);
		AutoCompleteTextView edtSearch = (AutoCompleteTextView) findViewById(R.id.drug_search_field);

        // The search bar starts hidden.
        searchBar.setVisibility(View.GONE);
        resultLayout = (LinearLayout) findViewById(R.id.down_add);

		ImageView ivSearch = (ImageView) findViewById(R.id.search_btn);
	
		// Suggestions come from the keyword table at creation time; setThreshold(1) below makes
		// the dropdown appear after the first typed character.
		ArrayAdapter adapter = new ArrayAdapter(
                this, android.R.layout.simple_dropdown_item_1line, getDrugNames());
		edtSearch.setHint("\u533b\u4fdd\u836f\u54c1"+"\u540d\u5b57\uff0c\u63cf\u8ff0");
		edtSearch.setThreshold(1);
		edtSearch.setAdapter(adapter);
		
		edtSearch.setOnClickListener(new CareDropDownClickListener(MedicalCare.this,edtSearch));
		edtSearch.setOnItemClickListener(new CareSuggestionItemClickListener(MedicalCare.this,edtSearch,ivSearch));

		ivSearch.setClickable(true);
		ivSearch.setOnClickListener(new MedicalCareSearchClickListener(MedicalCare.this,edtSearch,adapter));
	}

	private void initLists() {
		tcmList = (ExpandableListView)findViewById(R.id.zy_result_list);
		westernList = (ExpandableListView)findViewById(R.id.xy_result_list);
		localAddList = (ListView)findViewById(R.id.zb_result_list2);
		paymentList = (ListView)findViewById(R.id.zf_result_list);
		// 设置列表
		tcmList.setCacheColorHint(0);
		westernList.setCacheColorHint(0);
		localAddList.setCacheColorHint(0);
		paymentList.setCacheColorHint(0);
		// 中药、西药
		String[] childEntry = new String[] { "name", "count" };
		int[] childRes = new int[] { R.id.drug_item_name, R.id.count };
		String[] groupEntry = new String[] { "name", "count" };
		int[] groupRes = new int[] { R.id.drug_module_title, R.id.module_count };

		// tcmChildren must be a list of child lists aligned index by index with tcmGroups; the
		// western lists follow the same rule.
		tcmAdapter = new SimpleExpandableListAdapter(this,tcmGroups, R.layout.category_item, R.layout.module_item, groupEntry, groupRes,
				tcmChildren, R.layout.drug_item, childEntry, childRes);
		westernAdapter = new SimpleExpandableListAdapter(this, westernGroups, R.layout.category_item, R.layout.module_item,groupEntry, groupRes,
				westernChildren, R.layout.drug_item, childEntry, childRes);
		// 地方增补、支付方法
		String[] entry4 = new String[] { "name", "count" };
		// Both flat lists share one row layout and the same key-to-view mapping.
		int[] res4 = new int[] { R.id.title_t1, R.id.payment_text };
		localAdapter = new SimpleAdapter(this, localItems,R.layout.drug_coupon_list_item_single, entry4,res4);

		paymentAdapter = new SimpleAdapter(this, paymentItems,R.layout.drug_coupon_list_item_single, entry4, res4);
		
		tcmList.setAdapter(tcmAdapter);
		westernList.setAdapter(westernAdapter);
		localAddList.setAdapter(localAdapter);
		paymentList.setAdapter(paymentAdapter);
		
		tcmList.setOnGroupClickListener(new ZyGroupClickListener(MedicalCare.this));
		westernList.setOnGroupClickListener(new XyGroupClickListener(MedicalCare.this));
		tcmList.setOnChildClickListener(new ZyChildClickListener(MedicalCare.this));
		westernList.setOnChildClickListener(new XyChildClickListener(MedicalCare.this));
		localAddList.setOnItemClickListener(new ZbItemClickListener(MedicalCare.this));
		paymentList.setOnItemClickListener(new ZfItemClickListener(MedicalCare.this));
	}

	private void initTabs() {
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		tabWidget.setBackgroundResource(ShareUtil.getTabBackground(tabIds.length));
		int[] layouts = new int[] {R.id.tf_result_zy, R.id.tf_result_xy,
				R.id.tf_result_zb,R.id.tf_result_zf };

		// The tab bodies are inflated into the tab content view first, so setContent(layouts[i])
		// can find each body by id.
		LayoutInflater.from(this).inflate(R.layout.activity_main, tabHost.getTabContentView(), true);
		
		for (int i = 0; i < tabIds.length; i++) {
			tabHost.addTab(tabHost
					.newTabSpec(tabIds[i])
					.setIndicator("")
					.setContent(layouts[i]));
			addTabView((ViewGroup) tabWidget.getChildAt(i), tabTitles[i],
					tabIcons[i]);
		}
		setTabStripDrawable(tabWidget);
		// Applies the active icon to the selected tab and the normal icon to the others, using the
		// parallel icon arrays.
		updateTabStyles(tabHost, tabWidget, tabIcons, tabIconsActive);
		tabHost.setOnTabChangedListener(new CareTabChangeListener(MedicalCare.this));
	}
	
	// 取搜索框的提示词
	public String[] getDrugNames() {
		if (drugDataSource == null) {
			drugDataSource = CouponKeywordDao.getInstance(this);
		}
		// The DAO is fetched lazily on first use, and "0" is passed through to getKeywords as
		// given.
		String[] keywords = drugDataSource.getKeywords("0");
		return keywords;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapters share these lists, so clearing them empties the tab data when the activity
		// is destroyed.
		if (tcmChildren != null && tcmChildren.size() != 0) {
			tcmChildren.clear();
		}
		if (westernChildren != null && westernChildren.size() != 0) {
			westernChildren.clear();
		}
		if (localItems != null && localItems.size() != 0) {
			localItems.clear();
		}
		if (paymentItems != null && paymentItems.size() != 0) {
			paymentItems.clear();
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
	
}
