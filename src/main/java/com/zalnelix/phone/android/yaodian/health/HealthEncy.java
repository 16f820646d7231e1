/*
 * Hosts the encyclopedia home screen. A TabHost holds four category tabs (food, maternal health,
 * medicine, beauty), each showing an ExpandableListView with its own group and child lists and
 * adapter. Above them sits a search box with keyword suggestions and a paged result ListView.
 * onCreate builds the tabs, then the search UI with its result list, then the category lists, and
 * only then the adapters, because initAdapters binds to list fields that initLists sets. It
 * finally selects tab 0, shows the loading panel and starts CategoryLoadTask2 for the food type.
 * The listener classes take this activity and work through its fields.
 */
package com.zalnelix.phone.android.yaodian.health;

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
import android.widget.ImageButton;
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

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 百科首页
 */
public class HealthEncy extends BaseTabActivity {
	
	private static final String TAG = "HealthEncy";

	ExpandableListView foodList;
	ExpandableListView healthList;
	ExpandableListView medicineList;
	
	AutoCompleteTextView searchBox;
	TextView titleText;

	private static final String TYPE_FOOD = "food";
	private static final String TYPE_HEALTH = "health";
	private static final String TYPE_MEDICINE = "medicine";
	private static final String TYPE_FAT = "fat";
	
    TabHost tabHost;
    /**
     * tabKeys, tabTitles and both icon arrays are parallel: index i describes the same tab in
     * each, and all hold four entries.
     */
    String[] tabKeys = {TYPE_FOOD, TYPE_HEALTH, TYPE_MEDICINE, TYPE_FAT};
    String[] tabTitles = { "健康食品", "母婴健康", " 医学药学", "美容减肥" };
    int[] tabIconsSelected = { R.drawable.ic_food_on, R.drawable.ic_mama_on, R.drawable.ic_dr_on, R.drawable.ic_fat_on };
    int[] tabIconsNormal = { R.drawable.ic_food_off, R.drawable.ic_mama_off, R.drawable.ic_dr_off, R.drawable.ic_fat_off };
    TabWidget tabWidget;
    
    LinearLayout loadingPanel;
    LinearLayout contentLayout;
    LinearLayout footerView;

    /**
     * Set to tabKeys[0] in onCreate, so it matches the tab selected there.
     */
    String currentType;
    
	SimpleExpandableListAdapter foodAdapter;
	SimpleExpandableListAdapter healthAdapter;
	SimpleExpandableListAdapter medicineAdapter;
	SimpleExpandableListAdapter beautyAdapter;
    
	ExpandableListView beautyList;
	
	DataHelper dataStore = null;
	CouponKeywordDao suggestionProvider = null;
	
	String loadingText = "加载数据中...";

	int pageNumber = 0;

	/**
	 * Read from the "login_userid" preference, defaulting to "" when absent.
	 */
	String userId12 = null;
	
	/**
	 * Group and child lists for the four categories, in pairs; initAdapters hands each pair to its
	 * adapter.
	 */
	ArrayList foodGroups = new ArrayList();
	ArrayList foodChildren = new ArrayList();
	ArrayList healthGroups = new ArrayList();
	ArrayList healthChildren = new ArrayList();
	ArrayList medicineGroups = new ArrayList();
	ArrayList medicineChildren = new ArrayList();
	ArrayList beautyGroups = new ArrayList();
	ArrayList beautyChildren = new ArrayList();

	/**
	 * Backing data for the search result list: resultItems feeds resultAdapter.
	 */
	HashMap resultMap = new HashMap();
	ListView resultList = null;
	SimpleAdapter resultAdapter = null;
	ArrayList resultItems = new ArrayList();
	
	DataHelper listStore = null;
	LinearLayout listContainer = null;

	boolean autoLoad = false;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_encyclopedia);
		com.a.a.a_2.c(this);
		// ADJUST_PAN pans the window instead of resizing it when the keyboard opens over the
		// search box.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		userId12 = LoginPrefs.getString2(this, "login_userid", "");
		initTabs();
		initSearch();
		initLists();
		initAdapters();
		AppManager.getInstance().registerActivity(this);
		boolean IsNonet = NetworkUtil2.isNetworkAvailable(this);
		// A missing network only produces a toast; the category load below still starts.
		if (IsNonet == false) {
			Toast.makeText(this, R.string.net_notconnect, Toast.LENGTH_SHORT).show();
		}
		this.currentType = this.tabKeys[0];
		// The tab index and currentType must agree, since both point at the first tab, food.
		this.getTabHost().setCurrentTab(0);
		
		loadingPanel.setVisibility(View.VISIBLE);
		CategoryLoadTask2 categoryLoadTask = new CategoryLoadTask2(this);
		// The task gets two arguments: the string "first" and the food type key.
		categoryLoadTask.execute(new String[] { "first",  TYPE_FOOD});
	}

	/**
	 * The four adapters share the same layouts and bindings and differ only in class and data
	 * lists. Group "name" and "count" go to the group name and number views. Child "name" goes to
	 * health_ency_group_cnt_num and child "count" to health_ency_group_cnt_name, in the order
	 * written.
	 */
	private void initAdapters() {
		foodAdapter = new EncyGroupAdapter(this,
	                this,  foodGroups,
	                R.layout.food_encyclopedia_group,
	                R.layout.food_child_group,
	                new String[] {"name", "count" }, new int[] { R.id.food_ency_group_name, R.id.food_ency_group_name_no },
	                foodChildren, R.layout.health_child_count_shape, new String[] {"name", "count" }, new int[] { R.id.health_ency_group_cnt_num , R.id.health_ency_group_cnt_name });
		foodList.setAdapter(foodAdapter);
		
		healthAdapter = new EncyExpandableAdapter(this,
                this,  healthGroups,
                R.layout.food_encyclopedia_group,
                R.layout.food_child_group,
                new String[] {"name", "count" }, new int[] { R.id.food_ency_group_name, R.id.food_ency_group_name_no },
                healthChildren, R.layout.health_child_count_shape, new String[] {"name", "count" }, new int[] { R.id.health_ency_group_cnt_num , R.id.health_ency_group_cnt_name });
		healthList.setAdapter(healthAdapter);
		
		medicineAdapter = new FirstExpandableAdapter(this,
                this,  medicineGroups,
                R.layout.food_encyclopedia_group,
                R.layout.food_child_group,
                new String[] {"name", "count" }, new int[] { R.id.food_ency_group_name, R.id.food_ency_group_name_no },
                medicineChildren, R.layout.health_child_count_shape, new String[] {"name", "count" }, new int[] { R.id.health_ency_group_cnt_num , R.id.health_ency_group_cnt_name });
		medicineList.setAdapter(medicineAdapter);
				
		beautyAdapter = new SecondExpandableAdapter(this,
                this,  beautyGroups,
                R.layout.food_encyclopedia_group,
                R.layout.food_child_group,
                new String[] {"name", "count" }, new int[] { R.id.food_ency_group_name, R.id.food_ency_group_name_no },
                beautyChildren, R.layout.health_child_count_shape, new String[] {"name", "count" }, new int[] { R.id.health_ency_group_cnt_num , R.id.health_ency_group_cnt_name });
		beautyList.setAdapter(beautyAdapter);
	}

	/**
	 * Each list gets its own pair of group and child click listeners, and a cache colour hint of 0
	 * keeps backgrounds visible while scrolling.
	 */
	private void initLists() {

		loadingPanel = (LinearLayout) findViewById(R.id.loadingpanel);
		contentLayout = (LinearLayout) findViewById(R.id.content);

		foodList = (ExpandableListView) findViewById(R.id.ency_list);		
		foodList.setCacheColorHint(0);
		foodList.setOnGroupClickListener(new FoodGroupClickListener(this));
		foodList.setOnChildClickListener(new FoodChildClickListener(this));
		
		healthList = (ExpandableListView) findViewById(R.id.ency_list2);
		healthList.setCacheColorHint(0);
		healthList.setOnGroupClickListener(new MaternalGroupClickListener(this));
		healthList.setOnChildClickListener(new MaternalChildClickListener(this));
		
		medicineList = (ExpandableListView) findViewById(R.id.ency_list3);
		medicineList.setCacheColorHint(0);
		medicineList.setOnGroupClickListener(new MedicineGroupClickListener(this));
		medicineList.setOnChildClickListener(new EncyChildClickListener(this));
		
		beautyList = (ExpandableListView) findViewById(R.id.ency_list4);
		beautyList.setCacheColorHint(0);
		beautyList.setOnGroupClickListener(new EncyGroupClickListener(this));
		beautyList.setOnChildClickListener(new EncyFatChildClickListener(this));
		
		dataStore = DataHelper.getInstance(this);
	}
	
	/**
	 * The suggestion keywords are fetched once, here, and the same adapter is also given to the
	 * search button's listener. A threshold of 1 opens the suggestion dropdown after the first
	 * typed character.
	 */
	private void initSearch() {
		
		showBackButton();
		initTopGif();
		titleText = (TextView) findViewById(R.id.category_text);
		titleText.setText("健康食品");
		ImageButton homeButton = (ImageButton) findViewById(R.id.home_button);

		homeButton.setOnClickListener(new HomeClickListener2(this));
		
		searchBox = (AutoCompleteTextView) findViewById(R.id.search_box);

		searchBox.setHint("食品、母婴、医药、美容...");
		final ImageView searchButton = (ImageView) findViewById(R.id.search_button);
		ArrayAdapter suggestionAdapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, getSuggestions());
	
		searchBox.setThreshold(1);
		searchBox.setAdapter(suggestionAdapter);
		searchBox.setOnFocusChangeListener(new DropDownFocusListener(this));
		searchBox.setOnClickListener(new DropDownClickListener(this));
		
		searchBox.setOnItemClickListener(new EncySuggestionClickListener(this,
                searchButton));
		searchButton.setClickable(true);
		searchButton.setOnClickListener(new EncySearchClickListener(this,
                suggestionAdapter));
		// initResultList sets a new click listener on home_button, replacing the
		// HomeClickListener2 set above, so EncyCloseListener is the one that takes effect.
		initResultList();
	}

	/**
	 * The tab strip background is chosen by the tab count, which is 4. The tab content layout is
	 * inflated into the TabHost's content view with attachToRoot true, so the ids passed to
	 * setContent can be found.
	 */
	private void initTabs() {
        tabHost = getTabHost();
        tabWidget = getTabWidget();
        
        int topBgId = ShareUtil.getTabBackground(this.tabKeys.length);
        tabWidget.setBackgroundResource(topBgId);
        
        int[] tabIds = { R.id.food_list, R.id.health_list, R.id.medicine_list, R.id.fat_list };
        LayoutInflater.from(this).inflate(R.layout.health_encyclopedia_tabs,
                tabHost.getTabContentView(), true);

        for (int i = 0; i < this.tabKeys.length; i++) {
                // Each tab gets an empty indicator. addTabView then decorates the widget child at
                // i, which exists only after addTab for that i.
                tabHost.addTab(tabHost.newTabSpec(this.tabKeys[i]).setIndicator("")
                                .setContent(tabIds[i]));
                ViewGroup tabLayout = (ViewGroup) tabWidget.getChildAt(i);
                addTabView(tabLayout, this.tabTitles[i],
                                this.tabIconsSelected[i]);
        }
        setTabStripDrawable(tabWidget);

        // Applies the selected and normal icon sets to the tabs after all four have been added.
        updateTabStyles(tabHost, tabWidget, this.tabIconsSelected,
                        this.tabIconsNormal);

        tabHost.setOnTabChangedListener(new EncyTabChangeListener(this));
	}

	/**
	 * Inflates common_tab_item and fills its icon and title.
	 */
	private View createTabView(String title, int iconId) {
		LayoutInflater inflater = getLayoutInflater();
		View tabView = inflater.inflate(R.layout.common_tab_item, null);
		ImageView iconImg = (ImageView) tabView.findViewById(R.id.tab_icon);
		TextView titleTxt = (TextView) tabView.findViewById(R.id.tab_txt);
		iconImg.setImageDrawable(getResources().getDrawable(iconId));
		titleTxt.setText(title);
		return tabView;
	}

	/**
	 * Gets the CouponKeywordDao instance on first use and returns its keywords stored under the
	 * key "0".
	 */
	public String[] getSuggestions() {
		if (suggestionProvider == null) {
			suggestionProvider = CouponKeywordDao.getInstance(this);
		}
		
		String data[] = suggestionProvider.getKeywords("0");
		return data;
	}
	
	/**
	 * The footer holds three children tagged "loadingbar", "loadmore" and "loading". All three
	 * start hidden, the footer itself starts hidden, and the two footer methods below switch among
	 * them by tag.
	 */
	private void initResultList() {
		initBottomGif();
		resultList = (ListView) findViewById(R.id.health_result_list);
		listContainer = (LinearLayout) findViewById(R.id.list_container);
		contentLayout = (LinearLayout) findViewById(R.id.content);
		resultList.setCacheColorHint(0);
		listStore = DataHelper.getInstance(this);
		footerView = new LinearLayout(this);
		footerView.setBackgroundResource(R.drawable.list_bg_h);
		footerView.setTag("footer");
		footerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
		footerView.setGravity(Gravity.CENTER);
		TextView loadMoreText = new TextView(this);
		loadMoreText.setVisibility(View.VISIBLE);
		loadMoreText.setTag("loadmore");
		loadMoreText.setText("加载更多");
		loadMoreText.setGravity(Gravity.CENTER);
		loadMoreText.setTextColor(Color.BLACK);
		loadMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadMoreText.setPadding(10, 20, 10, 20);

		// This local TextView hides the field of the same name within this method.
		TextView loadingText = new TextView(this);
		loadingText.setTag("loading");
		loadingText.setText(R.string.loading);
		loadingText.setGravity(Gravity.CENTER);
		loadingText.setTextColor(Color.BLACK);
		loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadingText.setPadding(10, 20, 10, 20);

		ProgressBar loadingIcon = new ProgressBar(this);
		loadingIcon.setTag("loadingbar");
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                36, 36);
		loadingIcon.setLayoutParams(layoutParams);

		ImageButton closeButton = (ImageButton) findViewById(R.id.home_button);
		closeButton.setOnClickListener(new EncyCloseListener(this));

		footerView.addView(loadingIcon);
		footerView.addView(loadMoreText);
		footerView.addView(loadingText);

		loadingText.setVisibility(View.GONE);
		loadingIcon.setVisibility(View.GONE);
		loadMoreText.setVisibility(View.GONE);
		// The footer is added before setAdapter, an order older ListView versions require.
		resultList.addFooterView(footerView, null, true);

		footerView.setVisibility(View.GONE);

		resultList.setOnItemClickListener(new EncyListItemClickListener(this,
                loadingIcon));

		resultList.setOnScrollListener(new LoadMoreScrollListener4(this, loadingIcon));

		// Each result item map supplies "title", "title1" and "title2" for the three text views in
		// health_food_item.
		String[] rowFrom = new String[] { "title", "title1",
                "title2"};
		AppLog.trace("listAdapter");

		resultAdapter = new SimpleAdapter(this, resultItems,
                R.layout.health_food_item, rowFrom, new int[] {
                        R.id.item_title, R.id.item_title1,
                        R.id.item_title2,  });
		resultList.setAdapter(resultAdapter);
	}
	
	/**
	 * Shows only the "load more" text and hides the progress pieces; showLoadingFooter does the
	 * reverse.
	 */
	protected void showLoadMoreFooter() {
		footerView.findViewWithTag("loading").setVisibility(View.GONE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}

	protected void showLoadingFooter() {
		footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
	}

	/**
	 * Does nothing when given a null view.
	 */
	protected void setViewVisibility(View infoRowLayout, int visible) {
		if (infoRowLayout != null) {
			infoRowLayout.setVisibility(visible);
		}
	}
}
