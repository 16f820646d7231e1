/*
 * Activity for the first-aid knowledge screen. It shows one hidden-strip tab holding a search box
 * with keyword suggestions, an expandable category list, and a paged result list with a
 * lazy-loading footer. onCreate runs the steps in order: it builds the tabs, then wires the search
 * views, then selects the tab from the "selected" extra and, for tab 0, starts
 * FirstAidCategoryTask, and finally builds the result list. The receiver created for that list is
 * registered for SEARCH_RESULT_ACTIVITY only while the activity is resumed, and broadcastSearch
 * names that same action as its reply target.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.BitmapCache;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FirstAid extends BaseTabActivity
{

	public static final String TAG = "FirstAid";
	public static final String SEARCH_RESULT_ACTIVITY = "com.zalnelix.phone.android.health.SearchResult";
	String currentTitle = null;

	TabHost tabHost = null;
	TabWidget tabWidget = null;
	private String[] tabTitles = { "急救知识" };
	String[] tabTags = new String[] { "firstaid" };

	/**
	 * Sized from tabTitles, and initTabs indexes tabTitles, tabIcons and its view ids by the
	 * position in tabTags, so all these tab arrays must keep the same length.
	 */
	boolean[] tabLoaded = new boolean[tabTitles.length];
	int[] tabIcons = { R.drawable.ic_5_normal };
	int[] tabIconsSelected = new int[] { R.drawable.ic_5_normal };

	private CouponKeywordDao dataSource = null;

	LinearLayout tabContainer, searchBar = null;

	CouponKeywordDao symptomProvider = null;
	
	SimpleExpandableListAdapter expandableAdapter = null;

	int pageIndex = 0;

	ArrayList listData = null;
	ArrayList historyList = new ArrayList();

	DrugApi sessionManager = DrugApi.getInstance(this);
	ImageResponseReceiver loader = null;

	SimpleAdapter listAdapter = null;
	ArrayList items = null;
	boolean firstRun = true;

	BitmapCache locationHelper = null;

	Bitmap iconOn = null;
	Bitmap iconOff = null;

	LinearLayout footerView = null;
	String keyword = null, city = null, fallbackTitle = null;
	int resultType = 0;
	int openMode = 0;
	ListView listView = null;
	private TextView titleView = null;

	private ArrayAdapter suggestAdapter = null;
	private RelativeLayout topBar = null;

	private AutoCompleteTextView searchInput = null;

	private ImageView clearButton = null;

	LinearLayout containerLayout;
	LinearLayout resultContainer;
	String searchText = "";
	String userId9 = null;
	String extraText = null;
	AsyncImageLoader helper;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabmain_tabs);
		AnalyticsAgent.logEvent(this, "FirstAid");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		initTabs();
		setupEmpty();
		initSearchView();

		// The extra must be a valid tab index; with one tab, only 0 works, and any other value
		// throws when tabTitles is indexed.
		int selected = getIntent().getIntExtra("selected", 0);
		currentTitle = tabTitles[selected];
		tabLoaded[selected] = true;
		getTabHost().setCurrentTab(selected);
		if(selected == 0)
		{
			tabLoaded[0] = true;
			new FirstAidCategoryTask(this).execute();
		}

		AppManager.getInstance().registerActivity(this);
		if(!NetworkUtil2.isNetworkAvailable(this))
			Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();

		initListView();
	}

	private void setupEmpty()
	{

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The receiver is created in initListView during onCreate, so it already exists by the
		// time onResume first runs; the unregister in onPause pairs with this call.
		registerReceiver(loader, new IntentFilter(SEARCH_RESULT_ACTIVITY));
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		unregisterReceiver(loader);
	}

	private void initSearchView()
	{
		showBackButton();
		setTitleText("急救知识");

		searchBar =  (LinearLayout)findViewById(R.id.health_searchbar);
		tabContainer = (LinearLayout)findViewById(R.id.health_tabcontainer);

		initTopGif();
		
		// These are local variables, so the fields with the same names stay unset by this method.
		AutoCompleteTextView searchInput = (AutoCompleteTextView) findViewById(R.id.searchinput);
		ImageView clearButton = (ImageView) findViewById(R.id.clearbutton);
		ArrayAdapter suggestAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, getSymptomNames());
		// A threshold of 1 shows suggestions from the first typed character.
		searchInput.setThreshold(1);
		searchInput.setAdapter(suggestAdapter);
		searchInput.setHint(R.string.label_inputtip_searchall);
		searchInput.setOnClickListener(new SearchBoxClickListener(this, searchInput));
		searchInput.setOnItemClickListener(new SuggestionClickListener(this, searchInput, clearButton));

		clearButton.setClickable(true);
		clearButton.setOnClickListener(new SearchClickListener2(this, searchInput, suggestAdapter));

		ExpandableListView listView = (ExpandableListView) findViewById(R.id.expandableListView);
		listView.setCacheColorHint(0);
		listView.setOnGroupClickListener(new FirstAidGroupClickListener(this));
		listView.setOnChildClickListener(new FirstAidChildClickListener(this));
	}

	
	private void initTabs()
	{
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		// With only one tab the strip is hidden, but the TabHost still needs a real tab to host
		// the content view.
		tabWidget.setVisibility(View.GONE);

		int[] viewIds = { R.id.tab1 };
		// The inflated layout must contain R.id.tab1, because the loop below uses that id as the
		// tab's content.
		LayoutInflater.from(this).inflate(R.layout.tabmain_spinner, tabHost.getTabContentView(), true);
		for(int i = 0; i < tabTags.length; i++)
		{
			tabHost.addTab(tabHost.newTabSpec(tabTags[i]).setIndicator("").setContent(viewIds[i]));
			// getChildAt(i) relies on addTab having just appended indicator i to the widget.
			addTabView((ViewGroup)tabWidget.getChildAt(i), tabTitles[i], tabIcons[i]);
		}
		setTabStripDrawable(tabWidget);
		updateTabStyles(tabHost, tabWidget, tabIcons, tabIconsSelected);
		tabHost.setOnTabChangedListener(new FirstAidTabChangeListener(this));
	}

	public void setViewVisibility(View view, int viewState)
	{
		if(view != null)
			view.setVisibility(viewState);
	}

	public String[] getSymptomNames()
	{
		// The keyword DAO is created lazily here; getSymptomsFor uses the field without this
		// check, so it must only run after this method.
		if(symptomProvider == null)
			symptomProvider = CouponKeywordDao.getInstance(this);
		return symptomProvider.getKeywords("0");
	}

	private void initListView()
	{
		initBottomGif();

		// An empty string stands for "no stored user id".
		userId9 = LoginPrefs.getString2(FirstAid.this, "login_userid", "");

		// openMode is 0 unless it is changed before this runs, so resultType normally stays 0.
		if(openMode == 1)
			resultType = 2;

		sessionManager = DrugApi.getInstance(this);
		loader = new ImageResponseReceiver(this);

		resultContainer = (LinearLayout) findViewById(R.id.result_container);
		containerLayout = (LinearLayout) findViewById(R.id.health_tabcontainer);

		locationHelper = AppManager.getInstance().getSecondaryCache();

		items = new ArrayList();
		iconOn = BitmapFactory.decodeResource(this.getResources(), R.drawable.star_on);
		iconOff = BitmapFactory.decodeResource(this.getResources(), R.drawable.star_off);
		// With a keyword such as "fever" the title becomes "搜索：fever"; otherwise fallbackTitle is
		// shown.
		if(StringUtil.isNotEmpty(keyword, true))
		{
			setTitleText("搜索：" + keyword);
		}
		else
		{
			setTitleText(fallbackTitle);
		}

		showBackButton();
		initTopGif();

		// Keys and view ids pair by position: the "name" value of each item map fills
		// R.id.symptom_name, and so on.
		String[] keys = new String[] { "name", "main_elements", "strip_usagejs" };
		int[] viewIds = { R.id.symptom_name, R.id.main_elements, R.id.strip_usagejs };
		listAdapter = new FirstAidAdapter(this, this, items, R.layout.firstaid_item, keys, viewIds);

		listView = (ListView) findViewById(R.id.feed_list);
		listView.setCacheColorHint(0x0);


		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(getTitle());

		// Add footer for lazy loading
		footerView = new LinearLayout(this);
		footerView.setBackgroundResource(R.drawable.bg_more_data);
		footerView.setTag("footer");
		footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		footerView.setGravity(Gravity.CENTER);

		TextView loadMore = new TextView(this);
		loadMore.setVisibility(View.VISIBLE);
		loadMore.setTag("loadmore");
		loadMore.setText("加载更多");
		loadMore.setGravity(Gravity.CENTER);
		loadMore.setTextColor(Color.BLACK);
		loadMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadMore.setPadding(10, 20, 10, 20);

		TextView loading = new TextView(this);
		loading.setTag("loading");
		loading.setText(R.string.label_loading);
		loading.setGravity(Gravity.CENTER);
		loading.setTextColor(Color.BLACK);
		loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loading.setPadding(10, 20, 10, 20);

		ProgressBar progressBar = new ProgressBar(this);
		progressBar.setTag("loadingbar");
		progressBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		// The footer holds three tagged children that showLoadMore and showLoading switch between.
		footerView.addView(progressBar);
		footerView.addView(loadMore);
		footerView.addView(loading);

		// The footer is added before setAdapter, as older ListView versions require, and starts
		// hidden until there is more data to page in.
		listView.addFooterView(footerView, null, true);
		footerView.setVisibility(View.GONE);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new FirstAidItemClickListener(this, progressBar));
		listView.setOnScrollListener(new ScrollLoadMoreListener(this, progressBar));
	}

	/**
	 * Sends the search to the service action with the text in "url" and the user id in "tag". The
	 * "activity" extra names the action the resumed activity's receiver listens on, so a reply
	 * arrives only while the screen is resumed.
	 */
	public void broadcastSearch(String searchText, String userId9)
	{
		Intent intent = new Intent();
		intent.setAction("com.zalnelix.phone.android.yaodian.ZalnelixYaodianService");
		intent.putExtra("type", 1);
		intent.putExtra("activity", SEARCH_RESULT_ACTIVITY);
		intent.putExtra("url", searchText);
		intent.putExtra("result.cache.type", 0x1);
		intent.putExtra("tag", userId9);
		sendBroadcast(intent);
	}

	/**
	 * Idle footer state: the "加载更多" prompt is visible and the progress views are hidden. It needs
	 * the footer built in initListView, or findViewWithTag has nothing to return.
	 */
	protected void showLoadMore()
	{
		View view = footerView.findViewWithTag("loading");
		view.setVisibility(View.GONE);

		view = footerView.findViewWithTag("loadingbar");
		view.setVisibility(View.GONE);

		view = footerView.findViewWithTag("loadmore");
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Busy footer state, the reverse of showLoadMore: the spinner and loading text are shown and
	 * the prompt is hidden.
	 */
	protected void showLoading()
	{
		View view = footerView.findViewWithTag("loading");
		view.setVisibility(View.VISIBLE);

		view = footerView.findViewWithTag("loadingbar");
		view.setVisibility(View.VISIBLE);

		view = footerView.findViewWithTag("loadmore");
		view.setVisibility(View.GONE);
	}

	/**
	 * The timestamp is in seconds and is widened to long before the multiply, so a value like
	 * 1,000,000,000 does not overflow int; 0 formats as 1970-01-01 in a UTC time zone.
	 */
	protected String formatDate(int timestamp)
	{
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(((long)timestamp) * 1000));
	}

	/**
	 * Values above 1 are treated as kilometres and rounded to two decimals, so "2.345" becomes
	 * "2.35km". Other values are converted to metres, so "0.5" becomes "500.0m" and "1" becomes
	 * "1000.0m". Null or non-numeric input is returned unchanged.
	 */
	protected String formatDistance(String distance)
	{
		try
		{
			double temp = Double.parseDouble(distance);
			if(temp > 1)
			{
				distance = Math.round(temp * 100) * 1.0 / 100 + "km";
			}
			else
			{
				distance = Math.round(temp * 1000) * 1.0 + "m";
			}
		}
		catch(Exception e)
		{
			// not a number: keep the text as it is
		}

		return distance;
	}

	/**
	 * Inserts "_phone" before the last dot, so "a/b.jpg" becomes "a/b_phone.jpg". Empty text, text
	 * without a dot, or text whose only dot is at index 0 comes back as it was.
	 */
	public String addPhoneSuffix(String image)
	{
		if(StringUtil.isNotEmpty(image, true))
		{
			int last = image.lastIndexOf('.');
			if(last > 0)
			{
				String before = image.substring(0, last);
				String after = image.substring(last);
				image = before + "_phone" + after;
			}
		}
		return image;
	}

	public String[] getSymptomsFor(String symptom)
	{
		return symptomProvider.getKeywords(symptom);
	}
}
