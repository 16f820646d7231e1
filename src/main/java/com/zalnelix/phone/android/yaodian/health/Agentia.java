/*
 * Shows herbal formulas in four tabs, one for each grouping key in typeKeys, above a search box
 * with autocomplete and a second list that has a "load more" footer. onCreate builds the tabs, the
 * search views and the four result lists in that order. It then reads the "selected" extra to
 * choose the tab and key, and starts an AgentiaLoadTask for that key. At most one task is held in
 * searchTask: search cancels the previous task before starting a new one, and the back key cancels
 * the current one. The four ArrayLists back the four SimpleAdapters, and whether a list is empty
 * decides if search shows the loading box.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class Agentia extends BaseTabActivity {

	private static final String TAG = "Agentia";

	/**
	 * Index i lines up with typeLabels[i], both icon arrays and tabContentIds[i]; the key is also
	 * the tab spec tag and the value handed to the load task, so all these arrays must keep the
	 * same order and length.
	 */
	String[] typeKeys = new String[] { "type", "cure", "location", "spellchinese" };
	
	private String[] typeLabels = new String[]{"作用类别","功效主治","方剂出处","方剂拼音"};
	
	/**
	 * Icons for unselected tabs; tabIconsSelected below holds the selected-state icon for the same
	 * index, and updateTabStyles swaps between them.
	 */
	int[] tabIconsNormal = new int[]{R.drawable.category, R.drawable.cure, R.drawable.location, R.drawable.spell};
	int[] tabIconsSelected = new int[] { R.drawable.category1,
										 R.drawable.cure1,
										 R.drawable.location1,
										 R.drawable.spell1 };
	
	/**
	 * Key of the tab being shown; search passes this field, not its parameter, to the load task,
	 * so callers set it before calling search.
	 */
	String currentType;

	private Animation fadeInAnimation = null;
	private Animation fadeOutAnimation = null;

	TabHost tabHost = null;
	TabWidget tabWidget = null;

	private CouponKeywordDao categoryNamesHelper = null;
	
	/**
	 * These lists are the data objects held by the four adapters, so they have to be changed in
	 * place; assigning a new list to a field would leave its adapter showing the old one.
	 */
	ArrayList typeResults = new ArrayList();
	ArrayList cureResults = new ArrayList();
	ArrayList locationResults = new ArrayList();
	ArrayList spellResults = new ArrayList();

	SimpleAdapter typeAdapter = null;
	SimpleAdapter cureAdapter = null;
	SimpleAdapter locationAdapter = null;
	SimpleAdapter spellAdapter = null;

	private ListView typeList = null;
	private ListView cureList = null;
	private ListView locationList = null;
	private ListView spellList = null;

	ViewGroup listContainer;

	String keyword = "";

	DataHelper dataManager = null;

	LinearLayout loadingLayout = null;

	LinearLayout footerView;

	CouponKeywordDao drugNamesHelper = null;

	private AgentiaLoadTask searchTask = null;

	String userId2 = null;

	HashMap searchParams = new HashMap();

	ListView drugList = null;

	SimpleAdapter drugAdapter = null;

	ArrayList drugItems = new ArrayList();

	DataHelper drugDataManager = null;

	LinearLayout progressLayout = null;

	boolean loadEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agentia);
		com.a.a.a_2.c(this);

		// ADJUST_PAN pans the window when the soft keyboard opens, instead of resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// Falls back to an empty string when no user id is stored.
		userId2 = LoginPrefs.getString2(this, "login_userid", "");

		fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

		dataManager = DataHelper.getInstance(this);

		// initTabs inflates the tab content layout before addTab looks up the content ids, so it
		// comes before the lists are wired.
		initTabs();

		initSearchViews();

		initResultLists();

		// loadingLayout must be assigned before search below, because search makes it visible when
		// the chosen list is empty.
		loadingLayout = (LinearLayout) findViewById(R.id.malingyi2_icon_box);

		AppManager.getInstance().registerActivity(this);
		
		// The extra must be 0 to 3; for example selected=2 picks "location", shows tab 2 and loads
		// that key. Any other value throws ArrayIndexOutOfBoundsException.
		int index = getIntent().getIntExtra("selected", 0);
		currentType = typeKeys[index];
		getTabHost().setCurrentTab(index);
		search(currentType);

		
    	// This check only warns the user; the load above has already been started.
    	if(!NetworkUtil2.isNetworkAvailable(this))
    		Toast.makeText(this, R.string.networdproblem, Toast.LENGTH_SHORT).show();
	}

	private void initSearchViews() {
		showBackButton();
		initTopGif();

		listContainer = (ViewGroup) findViewById(R.id.inc_tabcopntainer);

		TextView title = (TextView) findViewById(R.id.pageName);
		title.setText("中药方剂");

		ImageButton exitButton = (ImageButton) findViewById(R.id.malingyi2_header_leftButton);
		exitButton.setOnClickListener(new AgentiaBackClickListener(this));

		AutoCompleteTextView editText = (AutoCompleteTextView) findViewById(R.id.inc_search_edit);
		editText.setHint("方剂名称或功效或产地...");

		ImageView searchBtn = (ImageView) findViewById(R.id.inc_search_button);

		// Suggestions come from the keyword DAO under key "0", and threshold 1 shows them after
		// the first typed character.
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, getDrugNames());
		editText.setThreshold(1);
		editText.setAdapter(adapter);

		editText.setOnFocusChangeListener(new AgentiaFocusListener(this, editText));

		editText.setOnClickListener(new AgentiaFocusClickListener(this, editText));

		editText.setOnItemClickListener(new AutoCompleteItemClickListener(this, editText, searchBtn));

		searchBtn.setClickable(true);
		searchBtn.setOnClickListener(new SearchButtonListener2(this, editText, adapter));

		initDrugList();

	}

	/**
	 * Creates the DAO on first use; getCategoryNames does the same through its own field and asks
	 * for the same key "0".
	 */
	public String[] getDrugNames() {
		if (drugNamesHelper == null)
			drugNamesHelper = CouponKeywordDao.getInstance(this);

		return drugNamesHelper.getKeywords("0");
	}

	private void initResultLists() {
		// Each map in the four result lists needs "name" and "count" entries, which fill the two
		// text views of the shared row layout.
		String[] keys = { "name", "count" };
		int[] ids = { R.id.agentia_detail_name, R.id.agentia_result_item_size };
		typeAdapter = new SimpleAdapter(this, typeResults, R.layout.agentia_result_item, keys, ids);
		cureAdapter = new SimpleAdapter(this, cureResults, R.layout.agentia_result_item, keys, ids);
		locationAdapter = new SimpleAdapter(this, locationResults, R.layout.agentia_result_item, keys, ids);
		spellAdapter = new SimpleAdapter(this, spellResults, R.layout.agentia_result_item, keys, ids);
		typeList = (ListView) findViewById(R.id.agentia_category_list);
		// A cache colour hint of 0 stops the list from painting an opaque background while it
		// scrolls.
		typeList.setCacheColorHint(0);
		typeList.setVisibility(View.VISIBLE);

		cureList = (ListView) findViewById(R.id.agentia_cure_list);
		cureList.setCacheColorHint(0);

		locationList = (ListView) findViewById(R.id.agentia_location_list);
		locationList.setCacheColorHint(0);

		spellList = (ListView) findViewById(R.id.agentia_spell_list);
		spellList.setCacheColorHint(0);

		
		typeList.setAdapter(typeAdapter);
		cureList.setAdapter(cureAdapter);
		locationList.setAdapter(locationAdapter);
		spellList.setAdapter(spellAdapter);

		
		typeList.setOnItemClickListener(new AgentiaCategoryClickListener(this));
		cureList.setOnItemClickListener(new AgentiaCureClickListener(this));
		locationList.setOnItemClickListener(new CategoryClickListener2(this));
		spellList.setOnItemClickListener(new AgentiaCategoryClickListener3(this));
		
	}

	private void initTabs() {
		tabHost = getTabHost();

		tabWidget = getTabWidget();

		// The tab strip background is chosen by the number of tabs, which is 4 here.
		tabWidget.setBackgroundResource(ShareUtil.getTabBackground(typeKeys.length));

		int[] tabContentIds = new int[] { R.id.agentia_category_tab, R.id.agentia_cure_tab,
				R.id.agentia_location_tab, R.id.agentia_spell_tab };

		LayoutInflater.from(this).inflate(R.layout.inc_tabcontent, tabHost.getTabContentView(), true);

		// Each tab gets an empty indicator, and its widget child at the same index is then filled
		// by addTabView with the label and the normal icon.
		for (int i = 0; i < typeKeys.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(typeKeys[i]).setIndicator("").setContent(tabContentIds[i]));
			ViewGroup tabView = (ViewGroup) tabWidget.getChildAt(i);
			addTabView(tabView, this.typeLabels[i], tabIconsNormal[i]);
		}

		// Runs after the loop so that every tab child exists before styles are applied.
		setTabStripDrawable(tabWidget);
		updateTabStyles(tabHost, tabWidget, tabIconsNormal, tabIconsSelected);
		tabHost.setOnTabChangedListener(new AgentiaTabChangeListener(this));
	}
	

	/**
	 * Inflates a bottom-tab view and sets only its icon.
	 */
	private View createTabView(String label, int iconId) {
		View tabView = getLayoutInflater().inflate(R.layout.tab_bottom, null);
		ImageView icon = (ImageView) tabView.findViewById(R.id.tab_icon);
		icon.setImageDrawable(getResources().getDrawable(iconId));
		return tabView;
	}

	
	public String[] getCategoryNames() {
		if (categoryNamesHelper == null)
			categoryNamesHelper = CouponKeywordDao.getInstance(this);

		return categoryNamesHelper.getKeywords("0");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels a pending load, interrupting its thread, and clears the reference.
		// Returning super.onKeyDown then lets the default back handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (searchTask != null && !searchTask.isCancelled()) {
				searchTask.cancel(true);
				searchTask = null;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// Shows the loading box if the list of the given type is still empty, then reloads the selected type.
	void search(String currentType, String... searchTagNames) {
		// Null or empty input returns without touching the running task.
		if (currentType == null || "".equals(currentType))
			return;

		// The loading box is shown only when the chosen list has no rows yet. For example,
		// returning to "cure" after it has loaded skips the box and keeps the old rows visible
		// while they reload.
		if (currentType.equals(typeKeys[0]) && typeResults.size() == 0) {
			loadingLayout.setVisibility(View.VISIBLE);
		} else if (currentType.equals(typeKeys[1]) && cureResults.size() == 0) {
			loadingLayout.setVisibility(View.VISIBLE);
		} else if (currentType.equals(typeKeys[2]) && locationResults.size() == 0) {
			loadingLayout.setVisibility(View.VISIBLE);
		} else if (currentType.equals(typeKeys[3]) && spellResults.size() == 0) {
			loadingLayout.setVisibility(View.VISIBLE);
		}

		// Cancellation of the previous task is requested before a new one is created, so
		// searchTask holds only the latest task.
		if (searchTask != null)
			searchTask.cancel(true);

		searchTask = new AgentiaLoadTask(this);
		searchTask.execute(new String[] { this.currentType });
	}

	private void initDrugList() {


		initBottomGif();
		
		progressLayout = (LinearLayout) findViewById(R.id.izcomplete_list_loading);
		drugList = (ListView) findViewById(R.id.hua_list);

		// The footer holds a progress bar and two text views, which are found later by their tags;
		// showLoadMore and showLoading switch which of them is visible.
		footerView = new LinearLayout(this);
		footerView.setBackgroundResource(R.drawable.list_last_white);
		footerView.setTag("footer");
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		footerView.setLayoutParams(layoutParams);
		// Gravity 17 is Gravity.CENTER, which combines the vertical (16) and horizontal (1) centre
		// flags.
		footerView.setGravity(17);

		TextView loadMore = new TextView(this);
		loadMore.setVisibility(View.VISIBLE);
		loadMore.setTag("loadmore");
		loadMore.setText("加载更多");
		loadMore.setGravity(17);
		loadMore.setTextColor(Color.BLACK);
		loadMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadMore.setPadding(10, 20, 10, 20);

		TextView loading = new TextView(this);
		loading.setTag("loading");
		loading.setText(R.string.loading);
		loading.setGravity(17);
		loading.setTextColor(Color.BLACK);
		loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loading.setPadding(10, 20, 10, 20);

		ProgressBar loadingBar = new ProgressBar(this);
		loadingBar.setTag("loadingbar");
		// A fixed 36 by 36 pixel spinner.
		loadingBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		// This is the same header button initSearchViews already wired. A view keeps only its last
		// click listener, so AgentiaCloseClickListener is the one that handles clicks.
		ImageButton closeButton = (ImageButton) findViewById(R.id.malingyi2_header_leftButton);
		closeButton.setOnClickListener(new AgentiaCloseClickListener(this));
		
		footerView.addView(loadingBar);
		footerView.addView(loadMore);
		footerView.addView(loading);
		// The footer is added before setAdapter below, which older ListView versions require.
		drugList.addFooterView(footerView, null, true);

		// The footer and all its children stay hidden until a load shows them.
		footerView.setVisibility(View.GONE);
		loading.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
		loadMore.setVisibility(View.GONE);

		drugList.setOnItemClickListener(new AgentiaItemClickListener(this, loadingBar));
		drugList.setOnScrollListener(new AgentiaScrollListener(this, loadingBar));

		drugDataManager = DataHelper.getInstance(this);

		// Each drug row map supplies the name, other name and efficacy, in the same order as the
		// view ids.
		String[] keys = { "name", "yc_othername", "yc_efficacy" };

		int[] ids = { R.id.yaocai_list_name, R.id.yaocai_list_other2, R.id.yaocai_list_simple2 };

		drugAdapter = new SimpleAdapter(this, drugItems, R.layout.yaocai_list, keys, ids);

		drugList.setAdapter(drugAdapter);

	}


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
	 * Ignores a null view instead of throwing.
	 */
	protected void setViewVisible(View view, int visibility) {
		if (view != null)
			view.setVisibility(visibility);
	}

}
