/*
 * Drives a three-tab health reference screen: each tab holds a list of rows showing a name and a
 * count, and a search box above offers keyword suggestions and a separate result list. onCreate
 * builds the tabs first, then the search box and result list, then looks up the three category
 * lists and binds their adapters, and finally selects the performance tab. The category and result
 * lists read their rows from the ArrayLists held here. The result list's footer toggles between a
 * load-more label and a loading indicator through showLoadMore and showLoading.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class Health extends BaseTabActivity{
	private static final String TAG = "Health";
	private static final String CLASSIFIED = "classified";
	private static final String PERFORMANCE = "performance";
	private static final String INGREDIENT = "ingredient";
	
	/** 搜索结果区域 */
	LinearLayout searchLayout;
	/** 底部加载提示条 */
	LinearLayout footerLayout;
	/** 顶部选项卡 */
	TabHost tabHost;
	TabWidget tabWidget;
	LinearLayout contentLayout;
	/** 顶部查询框 */
	AutoCompleteTextView searchInput;
	
	TextView titleText;
	AsyncImageLoader viewHelper;
	
	/**
	 * Tab order; tabTitles, tabIconsOn, tabIconsOff and the listResources array in initTabs are
	 * parallel to it, so index 1 is PERFORMANCE everywhere.
	 */
	String[] tabTags = new String[]{INGREDIENT, PERFORMANCE, CLASSIFIED};
	/**
	 * Tag of the selected tab, set to PERFORMANCE in onCreate alongside the matching tab index.
	 */
	String currentTabTag;
	
	String[] tabTitles = new String[]{"营养成分", "食品功效", "食品分类"};
	int[] tabIconsOn = new int[]{R.drawable.health_nutrition, R.drawable.health_effect, R.drawable.health_class};
	int[] tabIconsOff = new int[]{R.drawable.health_nutrition_focus, R.drawable.health_effect_focus, R.drawable.health_class_focus};
	/**
	 * Placeholder bitmaps decoded once in initResultList.
	 */
	Bitmap bitmapOn, bitmapOff;
	
	/** 缓存管理类 */
	DataHelper cacheManager = null;
	/** 搜索关键字建议提供类 */
	CouponKeywordDao suggestionProvider = null;
	
	/** 三组列表 */
	ListView ingredientList;//营养成分 
	ListView performanceList;//食品功效 
	ListView classifiedList;//食品分类 
	SimpleAdapter ingredientAdapter;
	SimpleAdapter performanceAdapter;
	SimpleAdapter  classifiedAdapter;
	/**
	 * Rows for the three category lists; each map is read through the keys name and count.
	 */
	ArrayList      ingredientItems = new ArrayList();
	ArrayList      performanceItems = new ArrayList();
	ArrayList      classifiedItems = new ArrayList();
	
	
	/** 登录用户ID */
	String userId;
	HashMap selectedItem = new HashMap();
	
	private String loadingText = "加载数据中...";
	/** 存放结果列表的Layout容器 */
	LinearLayout resultContainer = null;
	/** 结果列表 */
	ListView resultList = null;
	SimpleAdapter resultAdapter = null;
	/**
	 * Rows for the search result list, read through the keys name, type and effict.
	 */
	ArrayList  resultItems = new ArrayList();
	/** 结果列表缓存管理类 */
	DataHelper listCacheManager = null;
	
	boolean firstLoad = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabmain_hd);
		/** 存储当前页面访问的统计代码 */
		AnalyticsAgent.onActivityCreate(this);
		// With adjust-pan the window slides up to keep the focused input visible when the soft
		// keyboard opens, instead of resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); 
		
		// 从Preference中取出用户ID
		userId = LoginPrefs.getString2(this, "login_userid", "");
		
		// initTabs runs first: it inflates health_tabhost into the tab content view, so views from
		// that layout are in the hierarchy before the later findViewById calls.
		initTabs();//顶部选项卡
		initSearch();
		initLists();//初始化三组部分
		// Must follow initLists, because it sets adapters on the ListViews looked up there.
		initAdapters();//初始化了三组列表的适配器
		
        AppManager.getInstance().registerActivity(this);
        // 如果没有连接网络给个提示
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            // Without a network only a short toast is shown; setup is not aborted.
            Toast.makeText(this, 2131427461, Toast.LENGTH_SHORT).show();
        }

        // The tag and the tab index are kept in step: tabTags[1] is the tag of tab 1.
        currentTabTag= tabTags[1];
	    getTabHost().setCurrentTab(1);//默认选中为第二个选项卡
	}
	/**
	 * All three lists use the same row layout, mapping name to department_name and count to
	 * counter.
	 */
	private void initAdapters(){
		ingredientAdapter= new SimpleAdapter(this, ingredientItems,
				R.layout.health_first_item, new String[] { "name", "count" },
				new int[] { R.id.department_name, R.id.counter });
		ingredientList.setAdapter(ingredientAdapter);
		performanceAdapter= new SimpleAdapter(this, performanceItems,
				R.layout.health_first_item, new String[] { "name", "count" },
				new int[] { R.id.department_name, R.id.counter });
		performanceList.setAdapter(performanceAdapter);
		classifiedAdapter = new SimpleAdapter(this, classifiedItems,
				R.layout.health_first_item, new String[] { "name", "count" },
				new int[] { R.id.department_name, R.id.counter });
		classifiedList.setAdapter(classifiedAdapter);
		
	}
	private void initLists(){
		
		/***************三组**********************************************************************/
		initTopGif();
		initBottomGif();
		
		//内容区域
		contentLayout = (LinearLayout)findViewById(R.id.category_layout);
		searchLayout = (LinearLayout) findViewById(R.id.search_result_layout);
		/*****************营养成分list************************************************************/
		ingredientList = (ListView) findViewById(R.id.ingredient_list);
		ingredientList.setCacheColorHint(0);
		// Each category list gets its own click listener class.
		ingredientList.setOnItemClickListener(new HealthCategoryClickListener(this));
		
		/*****************食品功效list*************************************************************/
		performanceList = (ListView) findViewById(R.id.performance_list);
		performanceList.setCacheColorHint(0);
		performanceList.setOnItemClickListener(new HealthFoodEfficacyClickListener(this));
		/*****************食品分类list*************************************************************/
		classifiedList= (ListView) findViewById(R.id.classified_list);
		classifiedList.setCacheColorHint(0);
		classifiedList.setOnItemClickListener(new HealthFoodCategoryClickListener(this));
		//*****************缓存管理器*******************************************************************/
		cacheManager = DataHelper.getInstance(this);
	}
	
	private void initSearch(){
    	TextView tv = (TextView)findViewById(R.id.top_title);
    	titleText = tv;
    	tv.setText("健康百科");
    	
    	ImageButton button = (ImageButton) findViewById(R.id.top_home);
    	button.setOnClickListener(new HealthBackClickListener(this));
    	
		searchInput = (AutoCompleteTextView) findViewById(R.id.major_input);
		String hint = "成分、功效、分类...";
		searchInput.setHint(hint);
		ImageView searchButton = (ImageView) findViewById(R.id.major_input_go);
		// The adapter gets the keywords once here, so later changes in the keyword store do not
		// reach it; the same adapter is handed to the search button's listener.
		ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, getSuggestions());
		// Suggestions appear after the first typed character.
		searchInput.setThreshold(1);
		searchInput.setAdapter(adapter);
		
		searchInput.setOnFocusChangeListener(new HealthSearchFocusListener(this));
		searchInput.setOnClickListener(new HealthSearchInputClickListener(this));
		searchInput.setOnItemClickListener(new HealthSearchSuggestionClickListener(this, searchButton));
		searchButton.setClickable(true);
		searchButton.setOnClickListener(new SearchClickListener3(this, adapter));
		
		// init list to show search result
		initResultList();
	}
	
	/**
	 * 初始化顶部选项卡
	 */
	private void initTabs(){
		// Adds one tab per tag with an empty indicator and content from listResources[i], then
		// customises the indicator at widget child i. That child exists only after addTab, so the
		// order within the loop matters, and listResources needs at least as many entries as
		// tabTags.
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		// Background chosen by the tab count, here 3.
		tabWidget.setBackgroundResource(ShareUtil.getTabBackground(tabTags.length));
		int[] listResources = new int[]{2131230845, 2131230847, 2131230849};
		LayoutInflater.from(this).inflate(R.layout.health_tabhost, tabHost.getTabContentView(), true);
		for (int i = 0; i < tabTags.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(tabTags[i]).setIndicator("")
					.setContent(listResources[i]));
			addTabView((ViewGroup)tabWidget.getChildAt(i), tabTitles[i], tabIconsOn[i]);
		}
		// Strip and style updates run after the loop, once all three indicators exist.
		setTabStripDrawable(tabWidget);
		updateTabStyles(tabHost, tabWidget, tabIconsOn, tabIconsOff);
		
		tabHost.setOnTabChangedListener(new TabChangeListener3(this));
	}
	
	/**
	 * Inflates a tabitem view and sets its tab_icon image from iconRes.
	 */
	private View createTabView(String title, int iconRes) {
		View v = getLayoutInflater().inflate(R.layout.tabitem, null);
		ImageView iv_tab = (ImageView) v.findViewById(R.id.tab_icon);
		iv_tab.setImageDrawable(getResources().getDrawable(iconRes));
		return v;
	}

	
	/**
	 * Creates the keyword store on the first call and reuses it afterwards; keywords are requested
	 * with the argument "0".
	 */
	public String[] getSuggestions(){
		if(suggestionProvider==null){
			suggestionProvider = CouponKeywordDao.getInstance(this);
		}
		return suggestionProvider.getKeywords("0");
	}

	
	/**
	 * Builds the result list's footer with the same three tagged children as the hospital detail
	 * footer, then hides the footer and every child, so the list starts with no visible footer.
	 * showLoading and showLoadMore change only the children, so the footer itself stays hidden
	 * until its own visibility is changed.
	 */
	private void initResultList(){
		initBottomGif();
		/*****************结果列表*****************************************************************/
		viewHelper = new AsyncImageLoader();
		bitmapOn = BitmapFactory.decodeResource(this.getResources(), R.drawable.placeholder_default);
		bitmapOff = BitmapFactory.decodeResource(this.getResources(), R.drawable.placeholder_loading);
		resultContainer = (LinearLayout)findViewById(R.id.result_container);
		resultList = (ListView) findViewById(R.id.count_list);
		
		
		//Footer
		footerLayout = new LinearLayout(Health.this);
		footerLayout.setBackgroundResource(R.drawable.loadmore_selector);
		footerLayout.setTag("footer");
		footerLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		footerLayout.setGravity(Gravity.CENTER);
		TextView loadmoreView = new TextView(Health.this);
		loadmoreView.setVisibility(View.VISIBLE);
		loadmoreView.setTag("loadmore");
		loadmoreView.setText("加载更多");
		loadmoreView.setGravity(Gravity.CENTER);
		loadmoreView.setTextColor(Color.BLACK);
		loadmoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadmoreView.setPadding(10, 20, 10, 20);
		
		TextView loadingView = new TextView(Health.this);
		loadingView.setTag("loading");
		loadingView.setText(2131427472);
		loadingView.setGravity(Gravity.CENTER);
		loadingView.setTextColor(Color.BLACK);
		loadingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadingView.setPadding(10, 20, 10, 20);
		
		ProgressBar pb1 = new ProgressBar(Health.this);
		pb1.setTag("loadingbar");
		pb1.setLayoutParams(new AbsListView.LayoutParams(36, 36));
		
		footerLayout.addView(pb1);
		footerLayout.addView(loadmoreView);
		footerLayout.addView(loadingView);
		
		// Added before setAdapter below, as older ListView versions require for footers; true
		// makes the footer selectable so taps reach HealthItemClickListener.
		resultList.addFooterView(footerLayout, null, true);
		footerLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		pb1.setVisibility(View.GONE);
		loadmoreView.setVisibility(View.GONE);
		
		resultList.setOnItemClickListener(new HealthItemClickListener(this));
		// The scroll listener gets the footer's progress bar directly.
		resultList.setOnScrollListener(new HealthScrollListener(this, pb1));
		
		/*********结果列表缓存Manager************/
		listCacheManager = DataHelper.getInstance(this);
		
		// Parallel arrays: key name goes to pill_name, type to pill_type and effict to
		// pill_effict.
		String[] from = new String[]{"name","type","effict"};
		int[] to = new int[]{R.id.pill_name, R.id.pill_type, R.id.pill_effict};
		resultAdapter = new HealthFoodListAdapter(this, this,
				resultItems, R.layout.coupon_info, from, to);
		resultList.setAdapter(resultAdapter);
	}
	
	/**
	 * Null-tolerant visibility setter: a null view is ignored.
	 */
	protected void setViewVisibility(View view, int visibility){
		if(view!=null){
			view.setVisibility(visibility);
		}
	}
	
	/**
	 * show loading progress bar
	 */
	protected void showLoading(){
		// Shows the loading text and bar and hides the load-more label; showLoadMore below does
		// the reverse. Neither touches footerLayout's own visibility.
		footerLayout.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
	
	/**
	 * show LoadMore progress bar
	 */
	protected void showLoadMore(){
		footerLayout.findViewWithTag("loading").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}
}
