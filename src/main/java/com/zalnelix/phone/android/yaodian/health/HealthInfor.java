/*
 * Shows health news in four tabs, each with its own ListView, data list, SimpleAdapter and footer,
 * plus a keyword search box with suggestions and a date picker button. onCreate calls initTabs
 * first, because that inflates the tab content holding the lists that initFooter then finds by id.
 * initAdapters runs last, so every footer is already attached when its adapter is set. After setup
 * the first tab is selected and a SocialLoadTask is started for it. fetchResults performs the
 * blocking HTTP request and JSON parsing behind the loads, and the footer methods switch all four
 * footers together.
 */
package com.zalnelix.phone.android.yaodian.health;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

/**
 * 健康资讯，分四个标签页
 * 
 */
public class HealthInfor extends BaseTabActivity {
	private static final String TAG = "HealthInfor";
	ListView socialList;
	ListView placeList;
	ListView frontList;
	ListView safeList;
	TextView titleView;
	AutoCompleteTextView searchInput;

	LinearLayout emptyLayout;
	LinearLayout contentLayout;

	LinearLayout footer;
	LinearLayout placeFooter;
	LinearLayout frontFooter;
	LinearLayout safeFooter;
	TabHost tabHost;
	TabWidget tabWidget;

	SimpleAdapter socialAdapter;
	SimpleAdapter placeAdapter;
	SimpleAdapter frontAdapter;
	SimpleAdapter safeAdapter;

	/**
	 * Tag of the tab currently shown; onCreate sets it to the first entry of tabTags.
	 */
	String currentTag;

	// 搜索key保存
	String lastKeyword = "";
	String pendingKeyword = "";
	// 按日期搜索，yyyyMMdd，未选日期时为空
	String dateText = "";

	/**
	 * tabTags, tabTitles, tabIconsNormal and tabIconsSelected are read by the same index in
	 * initTabs. They, and the viewIds array there, must all keep the same length of four, or the
	 * loop fails with an array index error.
	 */
	String[] tabTags = new String[] { "social", "place", "front", "safe" };
	String[] tabTitles = new String[] { "社会关注", "各地健康", " 前沿探索", " 安全警示", };

	int[] tabIconsNormal = new int[] { R.drawable.health_label1_1,
			R.drawable.health_label2_1, R.drawable.health_label3_1,
			R.drawable.health_label4_1 };

	int[] tabIconsSelected = new int[] { R.drawable.health_label1_2,
			R.drawable.health_label2_2, R.drawable.health_label3_2,
			R.drawable.health_label4_2 };

	private DataHelper dataHelper = null;
	CouponKeywordDao keywordDao = null;

	boolean isFirstLoad = true;
	boolean hasMore = true;

	/**
	 * One backing list per tab; each adapter reads its rows from the matching list.
	 */
	ArrayList socialData = new ArrayList();
	ArrayList placeData = new ArrayList();
	ArrayList frontData = new ArrayList();
	ArrayList safeData = new ArrayList();

	private String loadingText = "加载数据中...";

	String userId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.health_infor);

		AnalyticsAgent.init(this);

		// ADJUST_PAN pans the window to keep the focused search input visible, instead of resizing
		// the layout, when the soft keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		userId = LoginPrefs.getString2(this, "login_userid", "");

		initTabs();
		initFooter();
		initSearch();
		initAdapters();

		AppManager.getInstance().registerActivity(this);

		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_issue, Toast.LENGTH_SHORT)
					.show();
		}

		// currentTag and the selected tab are set to the first tab before its first load starts.
		// The task receives that tab's title and tag.
		currentTag = tabTags[0];
		getTabHost().setCurrentTab(0);
		new SocialLoadTask(this).execute(new String[] { "社会关注", "social" });
	}

	private void initAdapters() {
		// Each row shows only the "hc_name" value that fetchResults puts into every map.
		socialAdapter = new SimpleAdapter(this, socialData,
				R.layout.health_infor_listitem, new String[] { "hc_name" },
				new int[] { R.id.title });
		socialList.setAdapter(socialAdapter);

		placeAdapter = new SimpleAdapter(this, placeData,
				R.layout.health_infor_listitem, new String[] { "hc_name" },
				new int[] { R.id.title });
		placeList.setAdapter(placeAdapter);

		frontAdapter = new SimpleAdapter(this, frontData,
				R.layout.health_infor_listitem, new String[] { "hc_name" },
				new int[] { R.id.title });
		frontList.setAdapter(frontAdapter);

		safeAdapter = new SimpleAdapter(this, safeData,
				R.layout.health_infor_listitem, new String[] { "hc_name" },
				new int[] { R.id.title });
		safeList.setAdapter(safeAdapter);

	}

	/**
	 * Builds a new footer on each call, because one view can be the footer of only one list. The
	 * children keep the tags that setFooterLoading looks up.
	 */
	private LinearLayout createFooter() {
		LinearLayout footer = new LinearLayout(this);
		footer.setBackgroundResource(R.drawable.cmn_list_selector);
		footer.setTag("footer");
		footer.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		footer.setGravity(Gravity.CENTER);

		TextView tv = new TextView(this);
		tv.setVisibility(View.VISIBLE);
		tv.setTag("loadmore");
		tv.setText("加载更多");
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
		tv.setPadding(10, 20, 10, 20);

		TextView tvLoading = new TextView(this);
		tvLoading.setTag("loading");
		tvLoading.setText(R.string.loading);
		tvLoading.setGravity(Gravity.CENTER);
		tvLoading.setTextColor(Color.BLACK);
		tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
		tvLoading.setPadding(10, 20, 10, 20);

		final ProgressBar bar = new ProgressBar(this);
		bar.setTag("loadingbar");
		bar.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		footer.addView(bar);
		footer.addView(tv);
		footer.addView(tvLoading);
		return footer;
	}

	private void initFooter() {
		footer = createFooter();
		placeFooter = createFooter();
		frontFooter = createFooter();
		safeFooter = createFooter();
		// Each tab's progress bar is pulled from its own footer by tag and handed to that tab's
		// click and scroll listeners.
		final ProgressBar bar = (ProgressBar) footer.findViewWithTag("loadingbar");
		final ProgressBar placeBar = (ProgressBar) placeFooter.findViewWithTag("loadingbar");
		final ProgressBar frontBar = (ProgressBar) frontFooter.findViewWithTag("loadingbar");
		final ProgressBar safeBar = (ProgressBar) safeFooter.findViewWithTag("loadingbar");

		// These lookups succeed only because initTabs has already inflated health_infor_tab into
		// the tab content.
		socialList = (ListView) findViewById(R.id.social_list);
		socialList.setCacheColorHint(0);

		placeList = (ListView) findViewById(R.id.place_list);
		placeList.setCacheColorHint(0);

		frontList = (ListView) findViewById(R.id.front_list);
		frontList.setCacheColorHint(0);

		safeList = (ListView) findViewById(R.id.safe_list);
		safeList.setCacheColorHint(0);

		dataHelper = DataHelper.getInstance(this);

		emptyLayout = (LinearLayout) findViewById(R.id.emptylayout);
		contentLayout = (LinearLayout) findViewById(R.id.llcontent);

		// Each list has its own footer; their loading state is kept common to every tab.
		socialList.addFooterView(footer, null, true);
		// Each tab has its own click listener class, but all take the activity and their tab's
		// bar.
		socialList.setOnItemClickListener(new HealthInforItemClickListener(this,
				bar));

		placeList.addFooterView(placeFooter, null, true);
		placeList.setOnItemClickListener(new HealthInforRegionItemClickListener(this, placeBar));

		frontList.addFooterView(frontFooter, null, true);
		frontList.setOnItemClickListener(new HealthInforFrontierItemClickListener(this, frontBar));

		safeList.addFooterView(safeFooter, null, true);
		safeList.setOnItemClickListener(new SafeItemClickListener(this, safeBar));

		socialList.setOnScrollListener(new SocialScrollListener(this, bar));
		placeList.setOnScrollListener(new PlaceScrollListener(this, placeBar));
		frontList.setOnScrollListener(new FrontScrollListener(this, frontBar));
		safeList.setOnScrollListener(new SafeScrollListener(this, safeBar));
	}

	private void initSearch() {
		showBackButton();
		initTopGif();

		titleView = (TextView) findViewById(R.id.dialog);
		titleView.setText("社会关注");

		ImageView iv = (ImageView) findViewById(R.id.couponquery_button);
		iv.setVisibility(View.VISIBLE);

		searchInput = (AutoCompleteTextView) findViewById(R.id.couponqueryInput);
		searchInput.setHint("关键字...");

		ImageView clear = (ImageView) findViewById(R.id.clear_button);

		// Suggestions are read once here. Later keyword changes appear only through the adapter
		// handed to the clear-button listener.
		ArrayAdapter suggestAdapter = new ArrayAdapter(this,
				android.R.layout.simple_dropdown_item_1line, getSuggestions());

		// A threshold of 1 starts offering suggestions after the first typed character.
		searchInput.setThreshold(1);
		searchInput.setAdapter(suggestAdapter);

		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));

		searchInput.setOnClickListener(new HealthInforDropDownClickListener(this));

		searchInput.setOnItemClickListener(new HealthInforSuggestionClickListener(this,
				clear));

		clear.setClickable(true);
		clear.setOnClickListener(new HealthInforSearchClickListener(this, suggestAdapter));

		iv.setOnClickListener(new HealthInforDatePickerOwner(this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		AppLog.trace("restart");

		// Returning to this screen clears both the remembered keyword and the visible input.
		lastKeyword = "";
		searchInput.setText("");
	};

	private void initTabs() {
		tabHost = getTabHost();
		tabWidget = getTabWidget();

		// The tab strip background is chosen by the number of tabs.
		tabWidget.setBackgroundResource(ShareUtil.getTabBackground(tabTags.length));

		int[] viewIds = new int[] { R.id.social_tab, R.id.place_tab,
				R.id.front_tab, R.id.safe_tab, };

		// attachToRoot is true, so the views with ids social_tab, place_tab, front_tab and
		// safe_tab exist in the tab content before setContent refers to them.
		LayoutInflater.from(this).inflate(R.layout.health_infor_tab,
				tabHost.getTabContentView(), true);

		for (int i = 0; i < tabTags.length; i++) {
			// The indicator is an empty string. addTabView then fills tab widget child i with the
			// title and icon; that child exists only after this addTab.
			tabHost.addTab(tabHost.newTabSpec(tabTags[i]).setIndicator("")
					.setContent(viewIds[i]));

			addTabView((ViewGroup) tabWidget.getChildAt(i), tabTitles[i],
					tabIconsNormal[i]);
		}

		setTabStripDrawable(tabWidget);

		updateTabStyles(tabHost, tabWidget, tabIconsNormal, tabIconsSelected);

		tabHost.setOnTabChangedListener(new HealthInforTabChangeListener(this));
	}

	/**
	 * Creates the keyword DAO on first use and reuses it afterwards; the argument "0" is passed
	 * through to getKeywords unchanged.
	 */
	public String[] getSuggestions() {
		if (keywordDao == null) {
			keywordDao = CouponKeywordDao.getInstance(this);
		}

		return keywordDao.getKeywords("0");
	}

	/**
	 * Builds the URL as the getdocindex string resource, then the key as given, then "&start=" and
	 * the offset. For example, key "abc" with start 20 appends "abc&start=20". The request is a
	 * blocking HTTP GET. The result is null for an empty reply, a reply of "noresult", or text
	 * that does not parse as a JSON array. Otherwise it is a list of maps with the keys id,
	 * index_sort, hc_check, hc_name and index_date, each defaulting to "" when absent.
	 */
	public ArrayList fetchResults(String key, int start) {

		ArrayList data = null;
		key = this.getString(R.string.getdocindex) + key + "&start=" + start;
		AppLog.trace(key);

		String s = HttpUtil.get(key);
		AppLog.trace("response" + s);
		if (!StringUtil.isNotEmpty(s, true)) {
			AppLog.trace("HealthInfortrue");
		} else if (s.trim().equals("noresult")) {
			AppLog.trace("HealthInfornoresult");
		} else {
			ArrayList list = new ArrayList();
			JSONArray ja = null;
			try {
				ja = new JSONArray(s);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A parse failure leaves ja null, so control falls through to the final return of
			// null.
			if (ja != null) {
				for (int i = 0; i < ja.length(); i++) {
					HashMap map = new HashMap();
					JSONObject j = null;
					try {
						j = ja.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// optString with a default of "" means a missing field gives an empty string
					// rather than an exception.
					map.put("id", j.optString("id", ""));
					map.put("index_sort", j.optString("index_sort", ""));
					map.put("hc_check", j.optString("hc_check", ""));
					map.put("hc_name", j.optString("hc_name", ""));
					map.put("index_date", j.optString("index_date", ""));
					AppLog.trace("BBBBBBBBB" + map.toString());
					list.add(map);

				}

				AppLog.trace(list.toString());

				// A valid but empty JSON array returns an empty list, not null, so callers can
				// tell "no rows" apart from a failed request.
				return list;
			}
		}

		return data;
	}

	/**
	 * All four footers are switched together, whichever tab started the load.
	 */
	protected void hideFooterLoading() {
		setFooterLoading(footer, false);
		setFooterLoading(placeFooter, false);
		setFooterLoading(frontFooter, false);
		setFooterLoading(safeFooter, false);
	}

	protected void showFooterLoading() {
		setFooterLoading(footer, true);
		setFooterLoading(placeFooter, true);
		setFooterLoading(frontFooter, true);
		setFooterLoading(safeFooter, true);
	}

	/**
	 * Exactly one of the two states shows: the prompt alone, or the loading text with the spinner.
	 */
	private void setFooterLoading(LinearLayout f, boolean loading) {
		f.findViewWithTag("loading").setVisibility(loading ? View.VISIBLE : View.GONE);
		f.findViewWithTag("loadingbar").setVisibility(loading ? View.VISIBLE : View.GONE);
		f.findViewWithTag("loadmore").setVisibility(loading ? View.GONE : View.VISIBLE);
	}

}
