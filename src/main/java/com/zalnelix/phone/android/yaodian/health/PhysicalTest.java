/*
 * An Android activity that shows a three-tab screen of physical-test information, with a search
 * box that offers keyword suggestions and a paged result list. onCreate sets up the tabs, the
 * search bar, the content lists and their adapters in that order, then starts a
 * PhysicalTestDataTask for the first tab's type. Each adapter reads the same ArrayList instances
 * held in the fields. Listeners and the task receive this activity, so filling those lists through
 * the activity changes what the lists show. The result list's footer switches between a "load
 * more" label and a loading indicator through showLoadMoreButton and showLoading.
 */
package com.zalnelix.phone.android.yaodian.health;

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

import com.analytics.sdk.AnalyticsAgent;
import com.ant.liao.GifView;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PhysicalTest extends BaseTabActivity {
 
	  
    /**
     * These three keys are used as tab tags in initTabs, and FOOD_TYPE is also the type loaded
     * first in onCreate.
     */
    private static final String MEDICINE_TYPE = "medicine";
	private static final String FOOD_TYPE = "food";
	private static final String HEALTH_TYPE = "health";
	
	private static final String HEALTH_ENCY_TAG = "HealthEncy";
	 
	TabHost tabHost;
	TabWidget tabWidget;
	// content views 
	GifView loadingLayout;
	LinearLayout contentLayout; 
	ExpandableListView firstExpandableList;
	ListView flatListView;
	ExpandableListView secondExpandableList;
	
	// top text
	TextView titleText;
	 
	/**
	 * Parallel arrays indexed by tab position, together with tabContents in initTabs; initTabs
	 * reads every array at the same index, so all must keep the same length. For example, index 1
	 * gives tag HEALTH_TYPE, title "注意事项" and the _02_ icons.
	 */
	String[] categoryKeys = new String[] {FOOD_TYPE, HEALTH_TYPE, MEDICINE_TYPE}; 
	String[] categoryTitles = new String[] { "项目及意义", "注意事项", "参考值及意义" };
	int[] tabIcons = new int[]{R.drawable.six_physical_01_nor, R.drawable.six_physical_02_nor, R.drawable.six_physical_03_nor};
	int[] tabIconsAlt = new int[]{R.drawable.six_physical_01_sel, R.drawable.six_physical_02_sel, R.drawable.six_physical_03_sel};
	
	DataHelper dataManager = null;

    AutoCompleteTextView searchInput;
    CouponKeywordDao searchDataSource = null;
	
	String loadingText = "加载数据中...";
	int pageIndex = 0;

	String userId19 = null;
	
	/** first list data holder **/ 
	ArrayList firstGroupData = new ArrayList(), firstChildData = new ArrayList();
	/**
	 * Built in initListAdapters over firstGroupData and firstChildData, so any change to those
	 * lists is what this adapter displays.
	 */
	SimpleExpandableListAdapter firstGroupAdapter;
	
	/** flat list data holder **/
	ArrayList flatData = new ArrayList();
	SimpleAdapter flatAdapter;
	
	/** second list data holder **/
	ArrayList secondGroupData = new ArrayList(), secondChildData = new ArrayList();
	SimpleExpandableListAdapter secondGroupAdapter;
	
	ListView listView = null;
	SimpleAdapter listAdapter = null;
	
	boolean hasMore = true;
	/**
	 * Backs listAdapter; updateListAdapter builds a new adapter over this same list each time it
	 * runs.
	 */
	ArrayList listData = new ArrayList();
	LinearLayout bottomLayout = null;

	String currentType, currentKeyword;
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.physical_test);
			
		AnalyticsAgent.onActivityCreate(this);
		
		// ADJUST_PAN pans the window when the keyboard opens instead of resizing the layout, which
		// keeps the lists at full height while the search box is in use.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		// Read once at creation; later login changes are not picked up by this instance.
		userId19 = LoginPrefs.getString2(this, "login_userid", "");
	
		// init components
		initTabs();
		// Order matters here. initSearchBar also runs initListView, which creates the footer that
		// showLoading and showLoadMoreButton look up. initContentViews must run before
		// initListAdapters because the adapters are attached to the list views it finds.
		initSearchBar();
		initContentViews();
		initListAdapters();
	
		AppManager.getInstance().registerActivity(this);
		
		// Only a warning is shown; the data task below is still started without a network.
		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_disconnect, Toast.LENGTH_SHORT).show();
		}
		
		// currentType, the selected tab index 0 and the FOOD_TYPE argument below all refer to the
		// first category and should be changed together.
		currentType = categoryKeys[0];
		
		getTabHost().setCurrentTab(0);
		
		// show loading layout
		loadingLayout.setVisibility(View.VISIBLE);
		// The task is given this activity and the arguments "first" and FOOD_TYPE; the loading GIF
		// is made visible just before it starts.
		PhysicalTestDataTask task = new PhysicalTestDataTask(this);
		task.execute("first", FOOD_TYPE);
	}

	private void initListAdapters() {
		// The group views map the "name" and "count" map keys to the group name and item-count
		// text views; the child views do the same with the child text views.
		firstGroupAdapter = new PhysicalTestExpandableAdapter(
				this, 
				this, 
				firstGroupData,
				R.layout.physical_test_g, 
				R.layout.physical_test_child, 
				new String[] { "name", "count" }, 
				new int[] { R.id.physical_test_g_name, R.id.physical_test_g_item_count },
				firstChildData,
				R.layout.physical_test_c, R.layout.physical_test_c,
				new String[] { "name", "count" }, 
				new int[] { R.id.physical_test_child_name, R.id.physical_test_child_time_count });
		
		firstExpandableList.setAdapter(firstGroupAdapter);
		
		// A flat list over flatData, using the same "name"/"count" keys as the expandable lists.
		flatAdapter = new SimpleAdapter(
				this, 
				flatData, 
				R.layout.six_item_topic_extend_item, 
				new String[] { "name", "count" },
				new int[] { R.id.item_name, R.id.link_cnt });
		
		flatListView.setAdapter(flatAdapter);
		
		secondGroupAdapter = new PhysicalTestChildAdapter(
				this, 
				this, 
				secondGroupData,
				R.layout.physical_test_g, 
				R.layout.physical_test_child, 
				new String[] { "name", "count" }, 
				new int[] { R.id.physical_test_g_name, R.id.physical_test_g_item_count },
				secondChildData,
				R.layout.physical_test_c, R.layout.physical_test_c,
				new String[] { "name", "count" }, 
				new int[] { R.id.physical_test_child_name, R.id.physical_test_child_time_count });

		secondExpandableList.setAdapter(secondGroupAdapter);
	}

	private void initContentViews() {
		AppLog.trace("GifView null begin");
		loadingLayout = (GifView) findViewById(R.id.gif1);
		AppLog.trace("GifView null end");
		contentLayout = (LinearLayout) findViewById(R.id.list_first);
		
		firstExpandableList = (ExpandableListView) findViewById(R.id.first_list);
		// A transparent cache color hint keeps ListView from painting a solid color behind rows
		// while scrolling over a non-solid background.
		firstExpandableList.setCacheColorHint(0);
		
		/** group first click listener **/
		firstExpandableList.setOnGroupClickListener(new PhysicalTestGroupClickListener(this));
		
		/** child click listener **/
		firstExpandableList.setOnChildClickListener(new PhysicalTestChildClickListener(this));
		 
		flatListView = (ListView) findViewById(R.id.flat_list);
		flatListView.setCacheColorHint(0);
		flatListView.setOnItemClickListener(new PhysicalTestItemClickListener2(this));
		
		/** group click listener **/
		secondExpandableList = (ExpandableListView) findViewById(R.id.second_list);
		secondExpandableList.setCacheColorHint(0);
		secondExpandableList.setOnGroupClickListener(new PhysicalTestGroupClickListener2(this));
		secondExpandableList.setOnChildClickListener(new PhysicalTestChildClickListener2(this));
		
		// Singleton lookup; it is assigned here but not used elsewhere in this class.
		dataManager = DataHelper.getInstance(this);  
	}

	private void initSearchBar() {
		showBackButton();
		initTopGif();
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("体检项目及意义");
		searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
		searchInput.setHint("体检项目、注意事项、参考值...");
		ImageView searchBtn = (ImageView) findViewById(R.id.search_btn);
		
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, 
                android.R.layout.simple_dropdown_item_1line, getSearchSuggestions());
        // With a threshold of 1, suggestions appear after the first typed character.
        searchInput.setThreshold(1);
        searchInput.setAdapter(arrayAdapter);
        
        searchInput.setOnFocusChangeListener(new PhysicalTestFocusListener(this));
        searchInput.setOnClickListener(new PhysicalTestClickListener(this));
		// The search button is passed in so that choosing a suggestion can act through it.
		searchInput.setOnItemClickListener(new SearchSuggestionClickListener3(this, searchBtn));
		
		searchBtn.setClickable(true);
		// The same suggestion adapter is handed to the button listener, so both read one
		// suggestion list.
		searchBtn.setOnClickListener(new SearchButtonClickListener3(this, arrayAdapter));
		
		initListView();
	}

	private void initTabs() {
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		
		// The tab bar background is chosen by the number of categories, which is 3 here.
		tabWidget.setBackgroundResource(ShareUtil.getTabBackground(categoryKeys.length));
		int[] tabContents = new int[] {R.id.tab1_content, R.id.tab2_content, R.id.tab3_content };
		// The tab layout is inflated into the TabHost's content area first, because
		// setContent(viewId) below looks up tab1_content to tab3_content inside that area.
		LayoutInflater.from(this).inflate(R.layout.physical_test_tabs, tabHost.getTabContentView(), true);

		for (int i = 0; i < categoryKeys.length; i++) {
			// The indicator label is left blank; the visible title and icon are added to the tab's
			// child view by addTabView.
			tabHost.addTab(tabHost.newTabSpec(categoryKeys[i]).setIndicator("")
					.setContent(tabContents[i]));
			View v = tabWidget.getChildAt(i);
			addTabView((ViewGroup)v, categoryTitles[i], tabIcons[i]);  
		}
		
		// The strip drawable and the selected/unselected icon pairs are applied only after all
		// tabs exist.
		setTabStripDrawable(tabWidget);
		
		// update tab images
		updateTabStyles(tabHost, tabWidget, tabIcons, tabIconsAlt);

		tabHost.setOnTabChangedListener(new TabChangeListener5(this));
	}

	/**
	 * Inflates with a null parent, so the returned view is detached and the XML root's layout
	 * params are not applied until a caller adds it somewhere.
	 */
	private View createTabView(String text, int drawable) {
		// create tab views
		View view = getLayoutInflater().inflate(R.layout.six_topic_extend_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.img_link_image);
		TextView textview = (TextView) view.findViewById(R.id.txt_link_title);

		imageView.setImageDrawable(getResources().getDrawable(drawable));
		textview.setText(text);

		return view;
	}
	 
	/**
	 * Creates the keyword DAO lazily on first call and then reuses it.
	 */
	public String[] getSearchSuggestions() {
		if (searchDataSource == null)
			searchDataSource = CouponKeywordDao.getInstance(this);
		
		return searchDataSource.getKeywords("0");
	}
	
	private void initListView() {
		showBackButton();
		initGifView();
		listView = (ListView) findViewById(R.id.search_list_footer);
		AppLog.trace("GifView2 null begin");
		bottomLayout = (LinearLayout) findViewById(R.id.gif2);
		AppLog.trace("GifView2 null end");
		listView.setCacheColorHint(0);
		
		
		// The footer holds three tagged children. showLoading and showLoadMoreButton find them by
		// the tags "loadingbar", "loadmore" and "loading", so renaming a tag requires changing
		// both methods.
		loadMoreFooter = new LinearLayout(this);
		loadMoreFooter.setBackgroundResource(R.drawable.list_shadow);
		loadMoreFooter.setTag("footer");
		loadMoreFooter.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		loadMoreFooter.setGravity(Gravity.CENTER);

		TextView loadMoreText = new TextView(this);
		loadMoreText.setVisibility(View.VISIBLE);
		loadMoreText.setTag("loadmore");
		loadMoreText.setText("加载更多"); // 加载更多
		loadMoreText.setGravity(Gravity.CENTER);
		loadMoreText.setTextColor(0xff000000);
		loadMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadMoreText.setPadding(10, 20, 10, 20);

		// This local TextView shadows the String field loadingText inside this method.
		TextView loadingText = new TextView(this);
		loadingText.setTag("loading");
		loadingText.setText(R.string.loading);
		loadingText.setGravity(Gravity.CENTER);
		loadingText.setTextColor(0xff000000);
		loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadingText.setPadding(10, 20, 10, 20);

		ProgressBar progressBar = new ProgressBar(this);
		progressBar.setTag("loadingbar");
		// AbsListView.LayoutParams sizes are in pixels, so the spinner is 36 by 36 physical pixels
		// at every density.
		progressBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		loadMoreFooter.addView(progressBar);
		loadMoreFooter.addView(loadMoreText);
		loadMoreFooter.addView(loadingText);
		
		// The footer is added before any adapter is set, which older ListView versions require.
		// The final argument makes it selectable, so taps on it reach the item click listener.
		listView.addFooterView(loadMoreFooter, null, true);
		listView.setOnItemClickListener(new PhysicalTestItemClickListener(this, progressBar));
		// Both listeners share the footer's progress bar.
		listView.setOnScrollListener(new LoadMoreScrollListener9(this, progressBar));
	}
	
	private LinearLayout loadMoreFooter;

	private void initGifView() {
		// The lookup can return null when gif_view2 is not in the inflated layout, so the image is
		// set only if the view exists.
		GifView watch = (GifView) findViewById(R.id.gif_view2);
		if  (watch != null)
		{
			int stringid = R.drawable.loadgif;
			watch.setGifImage(stringid);
			watch.setGifImageType(com.ant.liao.f.COVER);
		}
		
	}
	 
	
	final void updateListAdapter() {
		// searchParams must already be assigned, and when its type is "search", currentTab must be
		// present, because it is cast and compared with no null check. For example, type "hea", or
		// type "search" with currentTab "hea", selects the one-field company layout showing only
		// title2. Any other type selects the three-field layout.
		if ((searchParams.get("type") != null && ((String)searchParams.get("type")).equals("hea"))
				|| (searchParams.get("type") != null && ((String)searchParams.get("type")).equals("search") 
						&& ((String)searchParams.get("currentTab")).equals("hea"))) {
			String[] keys = new String[] { "title2"};
			int[] components = new int[] { R.id.physical_test_title };
			
			listAdapter = new SimpleAdapter(this, listData,
					R.layout.physical_test_item_company, keys, components);
		} else {
			String[] keys = new String[] { "title", "title1", "title2"};
			int[] components = new int[] { R.id.physical_test_title, R.id.physical_test_title1, R.id.physical_test_body_content };
			
			listAdapter = new SimpleAdapter(this, listData,
					R.layout.physical_test_item, keys, components);
		}
		 
		// Replacing the adapter resets the list to its top.
		listView.setAdapter(listAdapter);
	}
	 
	protected void showLoadMoreButton() {
		// Hides the loading text and spinner and shows the "load more" label; showLoading below
		// does the reverse.
		View tempView = loadMoreFooter.findViewWithTag("loading");
		tempView.setVisibility(View.GONE);

		tempView = loadMoreFooter.findViewWithTag("loadingbar");
		tempView.setVisibility(View.GONE);

		tempView = loadMoreFooter.findViewWithTag("loadmore");
		tempView.setVisibility(View.VISIBLE);
	}
	
	protected void showLoading() {
		View tempView = loadMoreFooter.findViewWithTag("loading");
		tempView.setVisibility(View.VISIBLE);

		tempView = loadMoreFooter.findViewWithTag("loadingbar");
		tempView.setVisibility(View.VISIBLE);
		
		tempView = loadMoreFooter.findViewWithTag("loadmore");
		tempView.setVisibility(View.GONE);
	}
	
	/**
	 * Null-safe variant of setVisibility, for views that may not exist in the current layout.
	 */
	protected void setViewVisibility(View view, int visibility) {
		if (view != null)
			view.setVisibility(visibility);
	}
	
	/**
	 * Not initialized in this class; it must be filled before updateListAdapter runs.
	 */
	HashMap searchParams;
	private String pendingKeyword;

}
