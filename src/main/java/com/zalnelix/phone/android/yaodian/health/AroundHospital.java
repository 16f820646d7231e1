/*
 * Activity that lists nearby drugstores, hospitals and doctors in three tabs, each with its own
 * item list, adapter and load-more footer. onCreate builds the tabs, lists, controls and adapters
 * in that order, starts locating, then selects the tab named by the intent's "selected" extra.
 * loadCurrentTab dispatches on currentTabType to one of three tasks, which start only once
 * currentAddress is set. Each footer holds tagged children that showLoadingFooter and
 * showLoadMoreFooter toggle, and AutoLoadScrollListener reads the footer's progress bar and
 * hasMore to decide when to load the next page.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.LocationHelper;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.ArrayList;

public class AroundHospital extends BaseTabActivity implements DataLoadListener {

	private static final int HOSPITAL_TAB = 1;
	private static final int DOCTOR_TAB = 3;
	private static final int DRUGSTORE_TAB = 0;

	private static final String TAG = "AroundHospital";
	/**
	 * TAB_TYPES, TAB_TITLES, TAB_ICONS and TAB_ICONS_SELECTED are parallel: index 0 is drugstores,
	 * 1 hospitals and 2 doctors, matching the content ids added in initTabs. currentTabType always
	 * holds one of the TAB_TYPES strings, and the tab checks below compare against it.
	 */
	String[] TAB_TYPES = { "yaodian", "yiyuan", "daifu" };
	private String[] TAB_TITLES = { "周边药店", "周边医院", "周边大夫" };
	int[] TAB_ICONS = { R.drawable.service_tab_yaodian_normal, R.drawable.service_tab_yiyuan_normal,
			R.drawable.service_tab_daifu_normal };
	int[] TAB_ICONS_SELECTED = { R.drawable.service_tab_yaodian_selected, R.drawable.service_tab_yiyuan_selected,
			R.drawable.service_tab_daifu_selected };

	public static final double[] RANGE_OPTIONS = { 5.0, 10.0, 20.0, 30.0 };

	String[] rangeLabels = null;

	/**
	 * Row data behind the three adapters built in initAdapters; loadCurrentTab reads their size to
	 * decide whether to show the empty layout.
	 */
	ArrayList doctorItems = new ArrayList();
	ArrayList drugstoreItems = new ArrayList();
	ArrayList hospitalItems = new ArrayList();

	RelativeLayout contentLayout;
	AutoCompleteTextView searchInput;
	ImageButton refreshButton;
	LinearLayout tipLayout;
	ViewGroup hintLayout;
	TextView titleView;
	private ListView drugstoreList, hospitalList, doctorList;
	/**
	 * While this is null, loadHospitals, loadDrugstores and loadDoctors return without starting a
	 * task.
	 */
	Address currentAddress;
	String currentTabType;

	TabHost tabHost;
	TabWidget tabWidget;

	DataHelper dataSource;
	SharedPreferences prefs;
	String userId3 = null;

	LocationManager locationManager;
	/**
	 * Index of the chosen range; initControls labels the range button with rangeLabels at this
	 * index, so it must stay inside that array.
	 */
	public int selectedRangeIndex = 0;

	CouponKeywordDao searchWordProvider = null;
	LocationHelper locationHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_nearby);
		AnalyticsAgent.onCreate(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		userId3 = LoginPrefs.getString2(this, "login_userid", "");
		// initListViews must run before initControls, initAdapters and startLocating: it sets
		// rangeLabels and the list views that initControls uses, the lists that initAdapters
		// fills, and the locationManager that startLocating queries.
		initTabs();
		initListViews();
		initControls();
		initAdapters();
		startLocating();

		AppManager.getInstance().registerActivity(this);

		Intent intent = getIntent();
		// The extra must be 0, 1 or 2, because TAB_TYPES has three entries and any other value
		// throws ArrayIndexOutOfBoundsException; without the extra the drugstore tab is shown.
		int selected = intent.getIntExtra("selected", 0);
		currentTabType = TAB_TYPES[selected];
		getTabHost().setCurrentTab(selected);
		// This only warns; the tab and locating setup above still go ahead without a network.
		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.tips_network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	private void startLocating() {
		// A LocationTask starts if GPS is on, or if network location is on and a connection
		// exists; otherwise the user is asked to open the location settings. In both starting
		// cases the task receives the network provider name.
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && NetworkUtil2
						.isNetworkAvailable(AroundHospital.this))) {
			new LocationTask(AroundHospital.this).execute(new String[] { LocationManager.NETWORK_PROVIDER });
		} else {
			new AlertDialog.Builder(AroundHospital.this).setTitle("").setMessage(R.string.manual_open_location_note)
					.setPositiveButton(R.string.open, new LocationSettingsClickListener(this))
					.setNegativeButton(R.string.cancel, new DismissClickListener(this)).show();
		}
	}

	private void initListViews() {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		rangeLabels = getResources().getStringArray(R.array.hospital_range_labels);

		dataSource = DataHelper.getInstance(this);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationHelper = new LocationHelper(this);

		drugstoreList = (ListView) findViewById(R.id.drugstore_list);
		drugstoreList.setCacheColorHint(0);
		drugstoreList.setSelected(false);

		hospitalList = (ListView) findViewById(R.id.hospital_list);
		hospitalList.setCacheColorHint(0);
		hospitalList.setSelected(false);

		doctorList = (ListView) findViewById(R.id.doctor_list);
		doctorList.setCacheColorHint(0);
		doctorList.setSelected(false);

		contentLayout = (RelativeLayout) findViewById(R.id.service_nearby_content);
	}

	private void initControls() {
		initTopGif();
		showBackButton();

		tipLayout = (LinearLayout) findViewById(R.id.yaodian_nearby_offline);
		tipLayout.setVisibility(View.GONE);
		hintLayout = (ViewGroup) findViewById(R.id.map_location_hint);
		hintLayout.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.common_title);
		// The title starts as the first tab's title, whichever tab the intent selects later in
		// onCreate.
		titleView.setText(TAB_TITLES[0]);

		Button rangeButton = (Button) findViewById(R.id.map_range_button);
		rangeButton.setText(rangeLabels[selectedRangeIndex]);
		rangeButton.setOnClickListener(new ChoiceDialogClickListener(this, rangeButton));

		// The search button's listener gets this same adapter, so the input and the button share
		// one suggestion list, read once here from getSearchWords.
		ArrayAdapter autoAdapter2 = new ArrayAdapter(AroundHospital.this, android.R.layout.simple_dropdown_item_1line,
				getSearchWords());

		final ImageView searchButton = (ImageView) findViewById(R.id.common_search_button);
		searchInput = (AutoCompleteTextView) findViewById(R.id.common_search_input);
		// With a threshold of 1, suggestions drop down after a single typed character.
		searchInput.setThreshold(1);
		searchInput.setAdapter(autoAdapter2);

		searchInput.setOnFocusChangeListener(new AroundHospitalFocusListener(this));
		searchInput.setOnClickListener(new FocusDropDownListener(this));
		searchInput.setOnItemClickListener(new HospitalItemClickListener2(this, searchButton));

		searchButton.setClickable(true);
		searchButton.setOnClickListener(new HospitalSearchClickListener(this, autoAdapter2));

		refreshButton = (ImageButton) findViewById(R.id.location_refresh_button);
		refreshButton.setImageResource(R.drawable.map_location_locate_selector);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new HospitalMapClickListener(this));

		// Each list gets its own footer, since a view can have only one parent.
		LinearLayout footer = createFooter();
		// The progress bar is found by its tag and passed to the list's item-click and scroll
		// listeners.
		ProgressBar bar = (ProgressBar) footer.findViewWithTag("loadingbar");

		// Footers are added here, before initAdapters calls setAdapter, because older Android
		// versions reject addFooterView once an adapter is set. Passing true makes the footer a
		// selectable row, so a tap on it reaches the item-click listener.
		drugstoreList.addFooterView(footer, null, true);
		drugstoreList.setOnItemClickListener(new PharmacyItemClickListener(this, bar));
		drugstoreList.setOnScrollListener(new AutoLoadScrollListener(this, bar));

		footer = createFooter();
		bar = (ProgressBar) footer.findViewWithTag("loadingbar");
		hospitalList.addFooterView(footer, null, true);
		hospitalList.setOnItemClickListener(new HospitalItemClickListener(this, bar));
		hospitalList.setOnScrollListener(new LoadMoreScrollListener(this, bar));

		footer = createFooter();
		bar = (ProgressBar) footer.findViewWithTag("loadingbar");
		doctorList.addFooterView(footer, null, true);
		doctorList.setOnItemClickListener(new AroundHospitalItemClickListener(this, bar));
		doctorList.setOnScrollListener(new AroundHospitalScrollListener(this, bar));
	}

	/**
	 * Builds one load-more footer. The lists find the footer by the tag "footer", and
	 * showLoadingFooter and showLoadMoreFooter find its children by "loading", "loadingbar" and
	 * "loadmore". All three children are visible until one of those methods runs.
	 */
	private LinearLayout createFooter() {
		LinearLayout footer = new LinearLayout(this);
		footer.setBackgroundResource(R.drawable.service_list_footer_selector);
		footer.setTag("footer");
		footer.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
		footer.setGravity(17);

		TextView textView = new TextView(this);
		textView.setVisibility(View.VISIBLE);
		textView.setTag("loadmore");
		textView.setText("加载更多");
		textView.setGravity(17);
		textView.setTextColor(-16777216);
		textView.setTextSize(2, 14);
		textView.setPadding(10, 20, 10, 20);

		TextView loadingTextView = new TextView(this);
		loadingTextView.setTag("loading");
		loadingTextView.setText(R.string.loading);
		loadingTextView.setGravity(17);
		loadingTextView.setTextColor(-16777216);
		loadingTextView.setTextSize(2, 14);
		loadingTextView.setPadding(10, 20, 10, 20);

		ProgressBar bar = new ProgressBar(this);
		bar.setTag("loadingbar");
		bar.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		footer.addView(bar);
		footer.addView(textView);
		footer.addView(loadingTextView);
		return footer;
	}

	/**
	 * keys and ids are parallel: SimpleAdapter puts the value stored under keys[i] in each row map
	 * into the view ids[i]. All three lists share the icon_list_item row, so the doctor list
	 * reuses the tese and remark views for "zhicheng" and "show_yiyuan".
	 */
	private void initAdapters() {
		String[] keys = new String[] { "name", "show_address", "show_distance" };
		int[] ids = new int[] { R.id.hospital_name_view, R.id.hospital_address_view, R.id.hospital_distance_view };
		drugstoreAdapter = new HospitalAdapter(this, this, drugstoreItems, R.layout.icon_list_item, keys, ids);
		drugstoreList.setAdapter(drugstoreAdapter);

		keys = new String[] { "name", "tese", "address", "show_distance" };
		ids = new int[] { R.id.hospital_name_view, R.id.hospital_tese_view, R.id.hospital_address_view,
				R.id.hospital_distance_view };
		hospitalAdapter = new HospitalBadgeAdapter(this, this, hospitalItems, R.layout.icon_list_item, keys, ids);
		hospitalList.setAdapter(hospitalAdapter);

		keys = new String[] { "name", "zhicheng", "show_yiyuan", "yydizhi", "show_distance" };
		ids = new int[] { R.id.hospital_name_view, R.id.hospital_tese_view, R.id.hospital_remark_view,
				R.id.hospital_address_view, R.id.hospital_distance_view };
		doctorAdapter = new AroundHospitalAdapter(this, this, doctorItems, R.layout.icon_list_item, keys, ids);
		doctorList.setAdapter(doctorAdapter);
	}

	private void initTabs() {
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		tabWidget.setBackgroundResource(ShareUtil.getTabBackground(TAB_TYPES.length));

		int[] contentResIds = { R.id.drugstore_tab_content, R.id.hospital_tab_content, R.id.doctor_tab_content };
		LayoutInflater inflater = LayoutInflater.from(this);
		// The tab contents are inflated into the TabHost's content view first, because setContent
		// with a view id looks that view up there when the tab is added.
		inflater.inflate(R.layout.service_nearby_tabs, tabHost.getTabContentView(), true);
		for (int i = 0; i < TAB_TYPES.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(TAB_TYPES[i]).setIndicator("").setContent(contentResIds[i]));
			// Tab i's indicator view exists only after addTab, so the widget child is customized
			// inside the same loop pass.
			addTabView((ViewGroup) tabWidget.getChildAt(i), TAB_TITLES[i], TAB_ICONS[i]);
		}
		setTabStripDrawable(tabWidget);
		updateTabStyles(tabHost, tabWidget, TAB_ICONS, TAB_ICONS_SELECTED);
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	private View createTabIndicator(String label, int iconId) {
		View view = getLayoutInflater().inflate(R.layout.service_nearby_tab_indicator, null);
		ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_icon);
		tabIcon.setImageDrawable(getResources().getDrawable(iconId));
		return view;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d = null;
		switch (id) {
		case 0:
			d = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info).setTitle("提示")
					.setMessage("您没有打开GPS或网络定位，是否进行设置")
					.setPositiveButton(R.string.location_setting, new LocationSettingsListener(this))
					.setNegativeButton(R.string.location_cancel, new NoOpClickListener(this)).create();
			break;
		default:
			d = super.onCreateDialog(id);
		}
		return d;
	}

	/**
	 * The empty layout is shown first when the current list has no rows. If currentAddress is set,
	 * the load method hides it again through showLocationHint, so it stays visible only while no
	 * address is known. A currentTabType outside TAB_TYPES does nothing.
	 */
	public void loadCurrentTab() {
		if (currentTabType.equals(TAB_TYPES[DRUGSTORE_TAB])) {
			if (drugstoreItems.size() == 0) {
				setViewVisibility(findViewById(R.id.emptylayout), View.VISIBLE);
			}
			loadDrugstores();
		} else if (currentTabType.equals(TAB_TYPES[HOSPITAL_TAB])) {
			if (hospitalItems.size() == 0) {
				setViewVisibility(findViewById(R.id.emptylayout), View.VISIBLE);
			}
			loadHospitals();
		} else if (currentTabType.equals(TAB_TYPES[2])) {
			if (doctorItems.size() == 0) {
				setViewVisibility(findViewById(R.id.emptylayout), View.VISIBLE);
			}
			loadDoctors();
		}
	}

	private void loadHospitals() {
		if (currentAddress != null) {
			showLocationHint();
			new HospitalQueryTask2(this).execute(new Void[0]);
		}
	}

	public void loadDrugstores() {
		if (currentAddress != null) {
			showLocationHint();
			new PharmacyLoadTask(this).execute(new Void[0]);
		}
	}

	public void loadDoctors() {
		if (currentAddress != null) {
			showLocationHint();
			// Only the doctor load copies the trimmed search text into keyword before its task
			// starts, e.g. "  abc " becomes "abc".
			keyword = searchInput.getText().toString().trim();
			new HospitalQueryTask(this).execute(new Void[0]);
		}
	}

	private void showLocationHint() {
		setViewVisibility(findViewById(R.id.emptylayout), View.GONE);

		// A null address, or an admin area equal to "未知", hides the address line. Otherwise the
		// admin area, sub-locality and feature name, each passed through StringUtil.nullToEmpty,
		// are joined with no separator after one leading space.
		if (currentAddress != null && !"未知".equals(currentAddress.getAdminArea())) {
			String tip = " ";
			tip += StringUtil.nullToEmpty(currentAddress.getAdminArea())
					+ StringUtil.nullToEmpty(currentAddress.getSubLocality())
					+ StringUtil.nullToEmpty(currentAddress.getFeatureName());
			TextView hintView = (TextView) findViewById(R.id.location_address);
			hintView.setText(tip);
			setViewVisibility(hintView, View.VISIBLE);
		} else {
			setViewVisibility(findViewById(R.id.location_address), View.GONE);
		}
	}

	/**
	 * findViewById returns null when an id is not in the current layout; such a view is skipped
	 * here instead of throwing.
	 */
	public void setViewVisibility(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * This hides the empty layout and shows the current tab's list, but it does not hide the other
	 * two lists.
	 */
	public void showCurrentList() {
		setViewVisibility(findViewById(R.id.emptylayout), View.GONE);

		if (currentTabType.equals(TAB_TYPES[DRUGSTORE_TAB])) {
			setViewVisibility(findViewById(R.id.drugstore_list), View.VISIBLE);
		} else if (currentTabType.equals(TAB_TYPES[HOSPITAL_TAB])) {
			setViewVisibility(findViewById(R.id.hospital_list), View.VISIBLE);
		} else if (currentTabType.equals(TAB_TYPES[2])) {
			setViewVisibility(findViewById(R.id.doctor_list), View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The keyword DAO is created on first use and then reused; the words it returns back the
	 * search input's suggestions.
	 */
	public String[] getSearchWords() {
		if (searchWordProvider == null) {
			searchWordProvider = CouponKeywordDao.getInstance(this);
		}
		return searchWordProvider.getKeywords("0");
	}

	/**
	 * currentTabType must be one of TAB_TYPES. The matching list's footer shows the load-more text
	 * and hides the loading text and bar, and hiding the bar lets AutoLoadScrollListener start the
	 * next load.
	 */
	protected void showLoadMoreFooter() {
		View footer = null;
		if (currentTabType.equals(TAB_TYPES[DRUGSTORE_TAB])) {
			footer = drugstoreList.findViewWithTag("footer");
		} else if (currentTabType.equals(TAB_TYPES[HOSPITAL_TAB])) {
			footer = hospitalList.findViewWithTag("footer");
		} else if (currentTabType.equals(TAB_TYPES[2])) {
			footer = doctorList.findViewWithTag("footer");
		}

		footer.findViewWithTag("loading").setVisibility(View.GONE);
		footer.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footer.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}

	/**
	 * This is the reverse of showLoadMoreFooter: while the bar is visible, AutoLoadScrollListener
	 * does not start another drugstore load.
	 */
	protected void showLoadingFooter() {
		View footer = null;
		if (currentTabType.equals(TAB_TYPES[DRUGSTORE_TAB])) {
			footer = drugstoreList.findViewWithTag("footer");
		} else if (currentTabType.equals(TAB_TYPES[HOSPITAL_TAB])) {
			footer = hospitalList.findViewWithTag("footer");
		} else if (currentTabType.equals(TAB_TYPES[2])) {
			footer = doctorList.findViewWithTag("footer");
		}

		footer.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footer.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footer.findViewWithTag("loadmore").setVisibility(View.GONE);
	}

	/**
	 * Search text for the doctor query; loadDoctors sets it.
	 */
	String keyword = "";

	SimpleAdapter drugstoreAdapter;

	SimpleAdapter hospitalAdapter;

	SimpleAdapter doctorAdapter;

	private ArrayList suggestions = new ArrayList();
	/**
	 * AutoLoadScrollListener reads this flag; it starts true, so auto-loading is allowed before
	 * the first page arrives.
	 */
	boolean hasMore = true;
}
