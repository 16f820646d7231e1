/*
 * Runs a four-tab screen of body-check lists: exam items, assay items, exam meanings and
 * normal-value comparisons. Each tab has its own ListView, row ArrayList and SimpleAdapter, and a
 * search box with auto-complete hints sits above them. onCreate wires tabs, search, lists and
 * adapters in that order, opens the assay tab and starts MedicalCheckLoadTask with "hy" to fill
 * it. Only the comparison list has a paging footer; its tagged progress bar and labels are
 * switched by showLoadingFooter and hideLoadingFooter, and the same progress bar is passed to that
 * list's click and scroll listeners.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

public class MedicalCheck extends BaseTabActivity
{
    private static final String TAG = "MedicalCheck";
    String userId17;
    ListView examList;
    ListView meanList;
    ListView assayList;
    ListView compList;

    TabHost tabHost;
    TabWidget tabWidget;

    LinearLayout bottomBar;
    LinearLayout contentLayout;
    TextView titleView;
    AutoCompleteTextView searchInput;

    ArrayList examItems;
    ArrayList meanItems;
    ArrayList assayItems;
    ArrayList compItems;

    /**
     * The four tab arrays are parallel: index i gives one tab's key, title, icon and selected
     * icon, so they must keep the same length and order.
     */
    String[] tabKeys;
    String[] tabTitles;
    int[] tabIcons;
    int[] tabIconsSelected;

    /**
     * Key of the selected tab, taken from tabKeys.
     */
    String currentType;

    SimpleAdapter examAdapter;
    SimpleAdapter meanAdapter;
    SimpleAdapter assayAdapter;
    SimpleAdapter compAdapter;

    DrugApi dbHelper;
    CouponKeywordDao hintProvider;
    boolean firstLoad;
    private String loadingText;
    private LinearLayout footerLayout;

    public MedicalCheck()
    {
        this.tabKeys = new String[] { "exam_item", "assay_item", "exam_mean", "exam_comp" };
        this.tabTitles = new String[] { "体检项目", "化验项目", "体检意义", "正常值对比" };
        this.tabIcons = new int[] { R.drawable.tab_check_item_selector, R.drawable.tab_assay_item_selector, R.drawable.tab_symptom_selector, R.drawable.tab_exam_selector };
        this.tabIconsSelected = new int[] { R.drawable.tab_check_item_selector_selected, R.drawable.tab_assay_item_selector_selected, R.drawable.tab_symptom_select_selected, R.drawable.tab_exam_selector_selected };

        this.dbHelper = null;
        this.hintProvider = null;
        this.firstLoad = true;
        this.loadingText = "加载数据中...";
        this.userId17 = null;
        this.examItems = new ArrayList();
        this.meanItems = new ArrayList();
        this.assayItems = new ArrayList();
        this.compItems = new ArrayList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_check_main);
        com.analytics.agent.ActivityTracker.track(this);
        getWindow().setSoftInputMode(32);
        // Empty string when no user id has been stored.
        this.userId17 = LoginPrefs.getString2(this, "login_userid", "");
        initTabs();
        initSearch();
        // initLists must precede initAdapters, which attaches adapters to the list fields
        // initLists sets.
        initLists();
        initAdapters();
        AppManager.getInstance().registerActivity(this);
        if (!NetworkUtil2.isNetworkAvailable(this))
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        // tabKeys[1] is "assay_item", matching tab 1 and the "hy" load below, so the three must
        // change together.
        this.currentType = this.tabKeys[1];
        getTabHost().setCurrentTab(1);
        new MedicalCheckLoadTask(this).execute(new String[] { "hy" });
    }

    /**
     * Each list shows only its rows' "name" value in the name view; the adapters hold the item
     * lists themselves, so those lists must be filled in place.
     */
    private void initAdapters()
    {
        this.examAdapter = new SimpleAdapter(this, this.examItems, R.layout.one_line_list_items, new String[] { "name" }, new int[] { R.id.name });
        this.examList.setAdapter(this.examAdapter);
        this.meanAdapter = new SimpleAdapter(this, this.meanItems, R.layout.one_line_list_items, new String[] { "name" }, new int[] { R.id.name });
        this.meanList.setAdapter(this.meanAdapter);
        this.assayAdapter = new SimpleAdapter(this, this.assayItems, R.layout.one_line_list_items, new String[] { "name" }, new int[] { R.id.name });
        this.assayList.setAdapter(this.assayAdapter);
        this.compAdapter = new SimpleAdapter(this, this.compItems, R.layout.one_line_list_items, new String[] { "name" }, new int[] { R.id.name });
        this.compList.setAdapter(this.compAdapter);
    }

    /**
     * Finds the lists and gives each its click listener, then builds the comparison list's footer
     * from a progress bar, a "load more" label and a loading label, each marked by a tag.
     */
    private void initLists()
    {
        this.contentLayout = ((LinearLayout)findViewById(R.id.content_layout));
        this.bottomBar = ((LinearLayout)findViewById(R.id.bottom_bar));
        this.examList = ((ListView)findViewById(R.id.exam_list));
        this.examList.setCacheColorHint(0);
        this.examList.setOnItemClickListener(new CheckItemClickListener(this));
        this.meanList = ((ListView)findViewById(R.id.mean_list));
        this.meanList.setCacheColorHint(0);
        this.meanList.setOnItemClickListener(new LabItemClickListener(this));
        this.assayList = ((ListView)findViewById(R.id.assay_list));
        this.assayList.setCacheColorHint(0);
        this.assayList.setOnItemClickListener(new MeaningItemClickListener(this));
        this.footerLayout = new LinearLayout(this);
        this.footerLayout.setBackgroundResource(R.drawable.list_selector);
        this.footerLayout.setTag("footer");
        this.footerLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        this.footerLayout.setGravity(17);
        TextView loadMoreView = new TextView(this);
        loadMoreView.setVisibility(View.VISIBLE);
        loadMoreView.setTag("loadmore");
        loadMoreView.setText("加载更多");
        loadMoreView.setGravity(17);
        loadMoreView.setTextColor(-16777216);
        loadMoreView.setTextSize(2, 14.0F);
        loadMoreView.setPadding(10, 20, 10, 20);
        TextView loadingView = new TextView(this);
        loadingView.setTag("loading");
        loadingView.setText(R.string.loading_text);
        loadingView.setGravity(17);
        loadingView.setTextColor(-16777216);
        loadingView.setTextSize(2, 14.0F);
        loadingView.setPadding(10, 20, 10, 20);
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setTag("loadingbar");
        progressBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
        this.footerLayout.addView(progressBar);
        this.footerLayout.addView(loadMoreView);
        this.footerLayout.addView(loadingView);
        // only the comparison list pages its results through the footer
        this.compList = ((ListView)findViewById(R.id.comp_list));
        // The footer is added before initAdapters sets this list's adapter.
        this.compList.addFooterView(this.footerLayout, null, true);
        this.compList.setCacheColorHint(0);
        // Both listeners get the progress bar itself rather than finding it by its tag.
        this.compList.setOnItemClickListener(new NormalValueItemClickListener(this, progressBar));
        this.compList.setOnScrollListener(new MedicalCheckScrollListener(this, progressBar));
        this.dbHelper = DrugApi.getInstance(this);
    }

    /**
     * Sets the header title and search hint, then wires the auto-complete box: suggestions come
     * from getSearchHints and appear after one typed character, and the search button gets the
     * same hint adapter.
     */
    private void initSearch()
    {
        showBackButton();
        initTopGif();

        titleView = ((TextView)findViewById(R.id.choosed_area));
        titleView.setText("体检指标");
        
        searchInput = ((AutoCompleteTextView)findViewById(R.id.search_text));
        
        searchInput.setHint("部位...");        
        
        ImageView searchButton = (ImageView)findViewById(R.id.search_button);
        ArrayAdapter hintAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, getSearchHints());
        this.searchInput.setThreshold(1);
        this.searchInput.setAdapter(hintAdapter);
        this.searchInput.setOnFocusChangeListener(new SearchFocusListener2(this));
        this.searchInput.setOnClickListener(new SearchClickListener5(this));
        this.searchInput.setOnItemClickListener(new SearchSuggestionClickListener2(this, searchButton));
        searchButton.setClickable(true);
        searchButton.setOnClickListener(new SearchButtonClickListener(this, hintAdapter));
    }

    /**
     * Adds one tab per key, each tied to one of four fixed content ids, so tabKeys may hold at
     * most four entries. The indicator text is empty; addTabView fills each tab's view with its
     * title and icon.
     */
    private void initTabs()
    {
        this.tabHost = getTabHost();
        this.tabWidget = getTabWidget();
        // The tab background is chosen by the number of tabs.
        this.tabWidget.setBackgroundResource(ShareUtil.getTabBackground(this.tabKeys.length));
        int[] contentIds = new int[4];
        contentIds[0] = R.id.tabhost1;
        contentIds[1] = R.id.tabhost2;
        contentIds[2] = R.id.tabhost3;
        contentIds[3] = R.id.tabhost4;
        LayoutInflater.from(this).inflate(R.layout.activity_tabs, this.tabHost.getTabContentView(), true);
        int i = 0;
        while (i < this.tabKeys.length)
        {
            this.tabHost.addTab(this.tabHost.newTabSpec(this.tabKeys[i]).setIndicator("").setContent(contentIds[i]));
            ViewGroup tabView = (ViewGroup)this.tabWidget.getChildAt(i);
            addTabView(tabView, this.tabTitles[i], this.tabIcons[i]);
            i++;
        }
        setTabStripDrawable(this.tabWidget);
        updateTabStyles(this.tabHost, this.tabWidget, this.tabIcons, this.tabIconsSelected);
        this.tabHost.setOnTabChangedListener(new MedicalCheckTabListener(this));
    }

    /**
     * Inflates tab_item and sets its icon and title text.
     */
    private View createTabView(String title, int iconId)
    {
        View tabView = getLayoutInflater().inflate(R.layout.tab_item, null);
        ImageView iconView = (ImageView)tabView.findViewById(R.id.tab_image);
        TextView titleText = (TextView)tabView.findViewById(R.id.tab_text);
        iconView.setImageDrawable(getResources().getDrawable(iconId));
        titleText.setText(title);
        return tabView;
    }

    /**
     * Creates the keyword source on first use and keeps it, then returns its keywords for the "0"
     * argument.
     */
    public String[] getSearchHints()
    {
        if (this.hintProvider == null)
            this.hintProvider = CouponKeywordDao.getInstance(this);
        return this.hintProvider.getKeywords("0");
    }

    /**
     * A null view is ignored.
     */
    void setViewVisibility(View view, int visibility)
    {
        if (view != null)
            view.setVisibility(visibility);
    }

	/**
	 * Idle state of the comparison footer: spinner and loading text hidden, "load more" shown.
	 * footerLayout is set in initLists, so this and showLoadingFooter work only after onCreate has
	 * run it.
	 */
	protected void hideLoadingFooter()
	{
		View loadingView = this.footerLayout.findViewWithTag("loading");
		loadingView.setVisibility(View.GONE);
		View loadingBar = footerLayout.findViewWithTag("loadingbar");
		loadingBar.setVisibility(View.GONE);
		View loadMoreView = footerLayout.findViewWithTag("loadmore");
		loadMoreView.setVisibility(View.VISIBLE);
	}
 
	/**
	 * Busy state, the reverse of hideLoadingFooter.
	 */
	protected void showLoadingFooter()
	{
		View loadingView = footerLayout.findViewWithTag("loading");
		loadingView.setVisibility(View.VISIBLE);
		View loadingBar = footerLayout.findViewWithTag("loadingbar");
		loadingBar.setVisibility(View.VISIBLE);
		View loadMoreView = footerLayout.findViewWithTag("loadmore");
		loadMoreView.setVisibility(View.GONE);
	}
}
