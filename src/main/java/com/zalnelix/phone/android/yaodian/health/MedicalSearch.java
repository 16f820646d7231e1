/*
 * Runs the drug search screen, built on a one-tab TabHost whose tab strip is hidden. onCreate
 * wires the tab, the search bar with keyword suggestions, the barcode scan entry and the result
 * list with a paging footer. It also starts the category task for the first tab. Search requests
 * go out as broadcasts tagged with SEARCH_RESULT_ACTIVITY, and listLoader is registered for that
 * same action only between onResume and onPause. Scan results come back through onActivityResult
 * and are typed into the search box, then run through the same search button as a typed query.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.hd.plugin.barcode.CaptureActivity;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.BitmapCache;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;
import com.stats.agent.AnalyticsAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalSearch extends BaseTabActivity {
	public static final String TAG = "MedicalSearch";

	/**
	 * Request code passed when the scanner is restarted; onActivityResult only acts on results
	 * that carry this code.
	 */
	private static final int SCAN_REQUEST_CODE = 10;

	LinearLayout topLayout;
	PopupWindow popupWindow;
	AsyncImageLoader imageLoader;

	String currentTabName = null;
	TabHost tabHost = null;
	TabWidget tabWidget = null;
	/**
	 * tabTitles, tabTags, tabIcons, tabSelectedIcons and tabLoaded are parallel arrays indexed by
	 * tab position, and each holds one entry, so 0 is the only valid tab index.
	 */
	private String[] tabTitles = { "药品搜索" };

	String[] tabTags = { "medical" };
	boolean[] tabLoaded = new boolean[1];
	int[] tabIcons = { R.drawable.tab_bg_sel };
	int[] tabSelectedIcons = { R.drawable.tab_bg_sel };

	/**
	 * Action that listLoader is registered for in onResume; broadcastSearch also sends this string
	 * in its "activity" extra.
	 */
	public static final String SEARCH_RESULT_ACTIVITY = "com.zalnelix.phone.android.health.SearchResult";

	CouponKeywordDao searchSuggestionStore = null;
	DrugApi optionsHelper = DrugApi.getInstance(this);

	LinearLayout searchBarLayout = null;

	ArrayList dataList = null;
	SimpleAdapter listAdapter = null;
	ImageResponseReceiver2 listLoader = null;

	SimpleAdapter resultAdapter = null;
	ArrayList resultItems = null;
	LinearLayout bottomLayout;
	LinearLayout searchLayout;
	boolean firstLoad = true;
	BitmapCache appHelper = null;
	Bitmap leftIcon = null;
	Bitmap rightIcon = null;
	LinearLayout footerView = null;
	String keyword = null;
	String pendingKeyword = null;
	String fallbackTitle = null;
	int searchType = 0;
	int loginState = 0;
	ListView resultList = null;

	private TextView titleView = null;
	private ArrayAdapter suggestAdapter = null;
	private RelativeLayout searchBox = null;
	private AutoCompleteTextView searchInput = null;
	private ImageView searchIcon = null;
	String searchText = "";

	String loginUserId = null;
	String lastQuery = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug);
		AnalyticsAgent.onEvent(this, "MedicinalSearch");

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// initTabs must run before setCurrentTab below, because a tab can only be selected once it
		// has been added; initSearchBar creates the keyword store that getSuggestionsFor later
		// reads.
		initTabs();
		initState();
		initSearchBar();

		// The "selected" extra defaults to 0; any other value indexes past the one-entry tab
		// arrays and throws ArrayIndexOutOfBoundsException.
		int index = getIntent().getIntExtra("selected", 0);
		this.currentTabName = this.tabTitles[index];
		this.tabLoaded[index] = true;
		getTabHost().setCurrentTab(index);

		if (index == 0) {
			this.tabLoaded[0] = true;
			// Category loading starts only when the first tab is selected.
			new MedicalSearchCategoryTask(this).execute();
		}

		AppManager.getInstance().registerActivity(this);
		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
		}
		// initResultList creates listLoader, so the receiver exists by the time onResume registers
		// it after onCreate.
		initResultList();

	}

	private void initState() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(listLoader, new IntentFilter(SEARCH_RESULT_ACTIVITY));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so search broadcasts reach listLoader only
		// while the screen is in the foreground.
		unregisterReceiver(listLoader);
	}

	private void initSearchBar() {

		showBackButton();
		setTitleText("药品搜索");
		topLayout = (LinearLayout) findViewById(R.id.topLayout);

		searchBarLayout = (LinearLayout) findViewById(R.id.layout_medical_tips);
		final AutoCompleteTextView input = (AutoCompleteTextView) findViewById(R.id.input);
		final ImageView btnSearch = (ImageView) findViewById(R.id.btnSearch);
		// getSuggestions reads the keyword store under mode "0" and creates the store on first
		// use.
		String[] suggestions = getSuggestions();
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, suggestions);
		// 每当输入一个字符，就会尝试匹配，并显示建议列表
		input.setThreshold(1);
		input.setAdapter(adapter);

		initTopGif();

		ImageView cameraButton = (ImageView) findViewById(R.id.camera);
		cameraButton.setVisibility(View.VISIBLE);
		// Each listener receives this activity and the views it acts on; the search button
		// listener also gets the suggestion adapter.
		cameraButton.setOnClickListener(new MenuPopupClickListener(this, cameraButton));
		input.setOnClickListener(new DropDownClickListener2(this, input));
		input.setOnItemClickListener(new SuggestionItemClickListener3(this, input, btnSearch));
		btnSearch.setClickable(true);
		btnSearch.setOnClickListener(new SearchButtonClickListener2(this, input, adapter));

		ListView category = (ListView) findViewById(R.id.list_view);

		category.setOnItemClickListener(new CategoryItemClickListener(this));
		// A cache colour hint of 0 keeps the list background transparent while it scrolls.
		category.setCacheColorHint(0);
	}

	private void initTabs() {
		this.tabHost = getTabHost();
		this.tabWidget = getTabWidget();
		// The tab strip is hidden, so the single tab only serves as a content holder.
		this.tabWidget.setVisibility(View.GONE);
		int[] tabContentIds = { R.id.divMCLDDetailTJ };

		// The tab content is inflated into the TabHost's content frame before addTab, because
		// setContent(viewId) looks that id up inside the frame.
		LayoutInflater.from(this).inflate(R.layout.tabwidget_1, this.tabHost.getTabContentView(), true);
		for (int i = 0; i < this.tabTags.length; i++) {
			this.tabHost.addTab(this.tabHost.newTabSpec(this.tabTags[i]).setIndicator("").setContent(tabContentIds[i]));
			addTabView((ViewGroup) this.tabWidget.getChildAt(i), this.tabTitles[i], this.tabIcons[i]);
		}
		setTabStripDrawable(this.tabWidget);
		updateTabStyles(this.tabHost, this.tabWidget, this.tabIcons, this.tabSelectedIcons);
		this.tabHost.setOnTabChangedListener(new SearchTabChangeListener(this));
	}

	/**
	 * A null view is ignored, so callers can pass views that may not be present.
	 */
	public void setViewVisibility(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	public String[] getSuggestions() {
		if (searchSuggestionStore == null) {
			searchSuggestionStore = CouponKeywordDao.getInstance(MedicalSearch.this);
		}
		return searchSuggestionStore.getKeywords("0");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both OK and cancelled results are handled, so a cancelled scan is still processed if it
		// returns data.
		if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
			switch (requestCode) {
				case SCAN_REQUEST_CODE:
					if (data != null) {
						// handle scan result
						String result = data.getStringExtra("name");
						// The marker value restarts the scanner with the same request code, so
						// this branch runs again for the next scan.
						if ("重扫".equals(result)) {
							Intent intent = new Intent(activity, CaptureActivity.class);
							activity.startActivityForResult(intent, SCAN_REQUEST_CODE);
						}
						else {
							AppLog.trace("条形码查询结果：" + result);
							final AutoCompleteTextView input = (AutoCompleteTextView) findViewById(R.id.input);
							final ImageView btnSearch = (ImageView) findViewById(R.id.btnSearch);
							// The scan result is put in the box and the search button is clicked,
							// so scanned codes go through the same search path as typed ones.
							input.setText(result);
							btnSearch.performClick();
						}
					}
					break;
			}
		}
	}

	/**
	 * Looks up a drug name for a code: trims it, builds a request URL, fetches it and returns the
	 * "name" field of the JSON reply; every failure path returns an empty string.
	 */
	public String fetchDrugName(String bar) {
		String name = bar.trim();
		String resultString = "";
		String url = getString(R.string.drug_name_id_url);
		try {
			// The trimmed code is UTF-8 URL-encoded and fills placeholder {0} of the URL template
			// resource.
			url = MessageFormat.format(url, URLEncoder.encode(name, "UTF-8"));
		}
		catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		String json = HttpUtil.get(url.toString());
		if (!StringUtil.isNotEmpty(json, true)) {
			return resultString;
		}
		// The literal reply noresult means the lookup found nothing, so it gives an empty string
		// like an empty reply does.
		if (json.trim().equals("noresult")) {
			return resultString;
		}
		else {
			try {
				JSONObject result = new JSONObject(json);
				// optString with default "" yields an empty string when the key is missing; a JSON
				// parse failure also leaves resultString empty.
				resultString = result.optString("name", "");
			}
			catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		return resultString;

	}

	/**
	 * 获取搜索结果列表
	 */
	private void initResultList() {
		loginUserId = LoginPrefs.getString2(this, "login_userid", "");
		// searchType becomes 2 only when loginState is 1; otherwise it keeps its default of 0.
		if (this.loginState == 1) {
			this.searchType = 2;
		}
		optionsHelper = DrugApi.getInstance(this);
		listLoader = new ImageResponseReceiver2(this);

		initBottomGif();
		bottomLayout = (LinearLayout) findViewById(R.id.footer_bottom);
		searchLayout = (LinearLayout) findViewById(R.id.topLayout);
		appHelper = AppManager.getInstance().getSecondaryCache();
		resultItems = new ArrayList();

		leftIcon = BitmapFactory.decodeResource(getResources(), R.drawable.bullet_left);
		rightIcon = BitmapFactory.decodeResource(getResources(), R.drawable.bullet_right);

		// The title shows the keyword when it is present; otherwise fallbackTitle is used.
		if (StringUtil.isNotEmpty(this.keyword, true)) {
			setTitleText("搜索：" + this.keyword);
		}
		else {
			setTitleText(this.fallbackTitle);
		}
		showBackButton();
		initTopGif();

		String[] dataKey;
		dataKey = new String[] { "name", "main_elements", "strip_usagejs" };
		// Keys and view ids pair up by position: name goes to imgSearchResults, main_elements to
		// txtSearchItem and strip_usagejs to txtKeywords.
		resultAdapter = new MedicalListAdapter(this, this, resultItems, R.layout.medical_listview_item, dataKey, new int[] {
				R.id.imgSearchResults, R.id.txtSearchItem,
				R.id.txtKeywords });

		resultList = (ListView) findViewById(R.id.lstSearchResults);
		resultList.setCacheColorHint(0);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(this.getTitle());
		// The footer holds three children tagged "loadingbar", "loadmore" and "loading", which
		// showLoadMore and showLoading later find by those tags.
		footerView = new LinearLayout(this);

		footerView.setBackgroundResource(R.drawable.myhealth_list_bg);
		footerView.setTag("footer");
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		footerView.setGravity(Gravity.CENTER);

		TextView loadmoreButton = new TextView(this);
		loadmoreButton.setVisibility(View.VISIBLE);
		loadmoreButton.setTag("loadmore");
		loadmoreButton.setText("加载更多");
		loadmoreButton.setGravity(Gravity.CENTER);
		loadmoreButton.setTextColor(Color.BLACK);
		loadmoreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadmoreButton.setPadding(10, 20, 10, 20);

		TextView loadingTip = new TextView(this);
		loadingTip.setTag("loading");
		loadingTip.setText(R.string.loading_tip);
		loadingTip.setGravity(Gravity.CENTER);
		loadingTip.setTextColor(Color.BLACK);
		loadingTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadingTip.setPadding(10, 20, 10, 20);

		ProgressBar loadingProgress = new ProgressBar(this);
		loadingProgress.setTag("loadingbar");
		loadingProgress.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		footerView.addView(loadingProgress);
		footerView.addView(loadmoreButton);
		footerView.addView(loadingTip);

		// The footer is added before setAdapter, as older ListView versions require; it is
		// selectable and stays hidden until paging shows it.
		resultList.addFooterView(footerView, null, true);

		footerView.setVisibility(View.GONE);
		resultList.setAdapter(resultAdapter);
		// The click listener and the scroll listener share the footer's progress bar.
		resultList.setOnItemClickListener(new DrugItemClickListener(this, loadingProgress));

		resultList.setOnScrollListener(new AutoLoadScrollListener2(this, loadingProgress));
	}

	/**
	 * Sends the search URL and a caller-chosen tag as a broadcast to the service action, with type
	 * 1 and result cache type 1.
	 */
	public void broadcastSearch(String url, String requestTag) {
		Intent replyIntent = new Intent();
		replyIntent.setAction("com.zalnelix.phone.android.yaodian.ZalnelixYaodianService");
		replyIntent.putExtra("type", 1);
		replyIntent.putExtra("activity",
				"com.zalnelix.phone.android.health.SearchResult");
		replyIntent.putExtra("url", url);
		replyIntent.putExtra("result.cache.type", 1);
		replyIntent.putExtra("tag", requestTag);
		sendBroadcast(replyIntent);
	}

	/**
	 * Hides the loading text and spinner and shows the load-more text; showLoading below does the
	 * reverse.
	 */
	protected void showLoadMore() {
		footerView.findViewWithTag("loading").setVisibility(View.GONE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}

	protected void showLoading() {
		footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
	}

	/**
	 * rawTime is in seconds since the epoch; it is cast to long before being multiplied by 1000 so
	 * large values do not overflow int, then formatted in the default time zone.
	 */
	protected String formatTime(int rawTime) {
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(new java.util.Date((long) rawTime * 1000));
		return dateString;
	}

	/**
	 * Above 1 km the value is rounded to two decimals, so "1.234" gives 123/100 = "1.23km"; at 1
	 * or below it becomes metres, so "0.5" gives "500.0m". A value that is not a number is
	 * returned unchanged.
	 */
	protected String formatDistance(String distance) {
		try {
			double km = Double.parseDouble(distance);
			if (km > 1) {
				distance = Math.round(km * 100) * 1.00 / 100 + "km";
			}
			else {
				distance = Math.round(km * 1000) * 1.0 + "m";
			}
		}
		catch (Exception e) {
		}
		return distance;
	}

	/**
	 * Inserts "_phone" before the last dot, so "img/a.png" becomes "img/a_phone.png"; an empty
	 * string, a URL with no dot, or a dot at index 0 leaves the input as it is.
	 */
	public String addPhoneSuffix(String url) {
		String result = url;
		if (StringUtil.isNotEmpty(url, true)) {
			int dotIndex = url.lastIndexOf(".");
			if (dotIndex > 0) {
				String currentUrl = url.substring(0, dotIndex);
				String suffix = url.substring(dotIndex);
				result = currentUrl + "_phone" + suffix;
			}
		}
		return result;
	}

	/**
	 * Requires searchSuggestionStore to exist already; getSuggestions creates it during
	 * initSearchBar.
	 */
	public String[] getSuggestionsFor(String searchMode) {
		return this.searchSuggestionStore.getKeywords(searchMode);
	}
}
