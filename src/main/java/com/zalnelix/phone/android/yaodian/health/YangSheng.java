/*
 * Builds a two-tab screen with a suggesting search box, an expandable grouped list, a plain
 * category list and a paged result list whose footer swaps between a "load more" label and a
 * spinner with loading text. onCreate runs initTabs, then initSearchBox (which itself runs
 * initResultList), then initViews and initAdapters, in that order, and then starts
 * LoadDietCategoriesTask with "first". The click, scroll, focus and tab-change listeners are
 * separate classes that receive this activity. The data lists, adapters, footer and
 * currentCategory fields are therefore state they all share. showLoading and showLoadMore flip the
 * footer's tagged children for them.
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

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Two-tab screen. Tab 0 shows the recipe categories and tab 1 the grouped expandable list; the
 * result list with a paged footer stands below the tabs.
 */
public class YangSheng extends BaseTabActivity {
    private static final String TAG = "YangSheng";

    // ---------------------------------------------
    // 查看类别底部菜单
    LinearLayout footerContainer = null;
    // 底部Tab页骨架
    LinearLayout listContainer;
    /**
     * Both come from the base class's getTabHost and getTabWidget in initTabs, and the tab-change
     * listener is attached there as well.
     */
    TabHost tabHost;
    TabWidget tabWidget;
    // 分组的适配器
    SimpleExpandableListAdapter groupAdapter;
    // 搜索结果的适配器
    SimpleAdapter childAdapter;

    // ---------------------------------------------
    // 搜索布局
    AutoCompleteTextView searchBox;
    TextView titleView;
    ViewGroup tabContainer;

    // ---------------------------------------------
    // Tab页签
    String[] tabKeys = { "diet", "food" };// 分组的标签
    /**
     * Index-paired with tabKeys and the two icon arrays. initTabs loops over tabKeys.length and
     * indexes the others with the same i, so all four arrays must keep the same length.
     */
    private String[] tabLabels = { "养生食谱", "养生饮食" };
    /**
     * Unselected-state icons. tabIconsSelected holds the selected ones at the same index, and
     * updateTabStyles receives both arrays.
     */
    int[] tabIconsNormal = { R.drawable.tab_icon1, R.drawable.tab_icon3 };
    int[] tabIconsSelected = { R.drawable.tab_icon1_on, R.drawable.tab_icon3_on };
    /**
     * Filled in initViews from DataHelper.getInstance(this). resultStore below is filled the same
     * way in initResultList.
     */
    DataHelper favoritesStore = null;
    // 关键词提示
    CouponKeywordDao suggestionProvider = null;
    // ---------------------------------------------
    // 基础变量
    String loadingText = "加载数据中...";
    // 分组
    ArrayList groupData = new ArrayList();
    /**
     * Child rows handed to YangShengListAdapter next to groupData and bound by "name" and "count".
     */
    ArrayList groupChildData = new ArrayList();
    private ListView searchList;
    // 类别
    ArrayList searchData = new ArrayList();

    AsyncImageLoader imageLoader;
    // ---------------------------------------------
    // 当前类别

    String currentCategory;
    // 分组的列表
    ExpandableListView expandableList;
    // 当前登录的userId
    String userId = null;
    HashMap searchParams = new HashMap();
    // 结果列表
    ListView footerList = null;
    SimpleAdapter resultAdapter = null;
    /**
     * Backing list of resultAdapter. Each row is a map read by the keys "title", "desc1" and
     * "desc2", and changes appear only after the adapter is notified.
     */
    ArrayList resultData = new ArrayList();
    // 预加载的图片
    Bitmap tabIconOn;
    // 预加载的图片
    Bitmap tabIconOff;
    DataHelper resultStore = null;
    // 列表的脚部
    LinearLayout footerContainerView;

    boolean firstLoad = false;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yangsheng_list);
        AnalyticsAgent.track(this);
        // ADJUST_PAN pans the window to keep the focused search box above the soft keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // An empty string, not null, when no user id is stored.
        userId = LoginPrefs.getString2(this, "login_userid", "");
        // 初始化Tab标签
        initTabs();
        // 初始化搜索框
        initSearchBox();
        // Must follow initTabs, because it selects a tab by index, which needs the tabs that
        // initTabs adds. initAdapters must follow it, because it attaches adapters to the
        // expandableList and searchList found here.
        initViews();
        initAdapters();

        AppManager.getInstance().registerActivity(this);
        // 网络情况警告提示
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            // Only a warning: the category load below starts whether or not the network is
            // available.
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        // 加载食谱类别
        new LoadDietCategoriesTask(this).execute(new String[] { "first" });

    }

    /**
     * 初始化列表适配器
     */
    private void initAdapters() {
        // Group rows bind "name" and "count" into titleText and countText of home_document_item.
        // Child rows bind the same two keys into two home_doc_more views given by numeric id.
        groupAdapter = new YangShengListAdapter(this, this, groupData,
                R.layout.home_document_item, R.layout.share_layout, new String[] { "name", "count" },
                new int[] { R.id.titleText, R.id.countText }, groupChildData, R.layout.home_doc_more,
                new String[] { "name", "count" }, new int[] { 2131231236, 2131231237 });
        expandableList.setAdapter(groupAdapter);

        // Each searchData row is a map bound by "name" and "count" into a yangshengchildlist_item
        // row.
        childAdapter = new SimpleAdapter(this, searchData, R.layout.yangshengchildlist_item, new String[] { "name",
                "count" }, new int[] { R.id.titleText, R.id.countText });
        searchList.setAdapter(childAdapter);
    }

    private void initViews() {
        // 搜索面板初始化
        listContainer = (LinearLayout) findViewById(R.id.listArea);

        searchList = (ListView) findViewById(R.id.searchlist_view);
        // A cache color hint of 0 keeps the list transparent while scrolling, so the screen
        // background shows through.
        searchList.setCacheColorHint(0);
        // The listener gets the activity itself so it can reach the shared fields.
        searchList.setOnItemClickListener(new YangShengTypeClickListener(this));

        // 分组初始化
        // 创建ExpandableListView对象
        expandableList = (ExpandableListView) findViewById(R.id.groupexpandableListView);
        // 事件绑定
        expandableList.setCacheColorHint(0);
        expandableList.setOnGroupClickListener(new YangShengGroupClickListener(this));
        expandableList.setOnChildClickListener(new YangShengChildClickListener(this));

        favoritesStore = DataHelper.getInstance(this);
        // 选中传入的标签，默认第一个
        int selectIndex = getIntent().getIntExtra("selected", 0);
        // The "selected" extra picks the starting tab and currentCategory together. With 1,
        // currentCategory is "food" and tab 1 is shown. Any value other than 0 or 1 throws here,
        // because tabKeys has two entries.
        currentCategory = tabKeys[selectIndex];
        // The first addTab already made tab 0 current, so only an index of 1 changes the tab and
        // runs the listener set in initTabs.
        getTabHost().setCurrentTab(selectIndex);

    }

    /**
     * 初始化搜索框和按钮
     */
    private void initSearchBox() {
        showBackButton();
        initTopGif();
        tabContainer = (ViewGroup) findViewById(R.id.yangsheng_top);
        titleView = (TextView) findViewById(R.id.titleLabel);
        titleView.setText("养生食谱");
        searchBox = (AutoCompleteTextView) findViewById(R.id.yangshengsearchbox);
        searchBox.setHint("类别、功效、名称...");
        // This one button is handed to the suggestion-click listener and also gets its own click
        // listener below.
        ImageView button = (ImageView) findViewById(R.id.yangshengsearchbutton);

        // 搜索提示列表
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
                getSuggestions());
        // 输入一个字符后开始显示提示
        searchBox.setThreshold(1);
        // With a threshold of 1, suggestions drop down after the first typed character. The list
        // is read from getSuggestions once, and this same adapter is passed to
        // SearchButtonClickListener4.
        searchBox.setAdapter(adapter);
        searchBox.setOnFocusChangeListener(new SearchFocusChangeListener3(this));
        searchBox.setOnClickListener(new SearchClickListener6(this));
        searchBox.setOnItemClickListener(new SearchSuggestItemClickListener(this, button));

        // 搜索按钮
        button.setClickable(true);
        button.setOnClickListener(new SearchButtonClickListener4(this, adapter));

        // 初始化结果列表
        initResultList();

        imageLoader = new AsyncImageLoader();
        // 预先加载图片资源
        this.tabIconOn = BitmapFactory.decodeResource(getResources(), R.drawable.long_slider3_on);
        // Both slider images are decoded once here and kept for the life of the activity.
        this.tabIconOff = BitmapFactory.decodeResource(getResources(), R.drawable.long_slider3);
    }

    /**
     * 初始化标签页签
     */
    private void initTabs() {
        tabHost = getTabHost();
        tabWidget = getTabWidget();
        // The widget background is picked by tab count, here two.
        tabWidget.setBackgroundResource(ShareUtil.getTabBackground(tabKeys.length));
        // Index-paired with tabKeys: "diet" shows yangsheng_expandablelist_layout and "food" shows
        // yangsheng_searchlist_layout.
        int[] contentIds = new int[] { R.id.yangsheng_expandablelist_layout, R.id.yangsheng_searchlist_layout };

        // Inflated into the tab content area before any addTab, because setContent(int) looks its
        // view up in that area when the tab is added.
        LayoutInflater.from(this).inflate(R.layout.share_tabs, tabHost.getTabContentView(), true);
        // 给Tab按钮设置图标和文字
        for (int i = 0; i < tabKeys.length; i++) {
            // The indicator text is empty. The visible label and icon come from addTabView filling
            // the indicator view just created.
            TabHost.TabSpec spec = tabHost.newTabSpec(tabKeys[i]).setIndicator("").setContent(contentIds[i]);
            tabHost.addTab(spec);
            // getChildAt(i) is the indicator that addTab has just appended. It is cast to
            // ViewGroup so addTabView can fill it.
            addTabView((ViewGroup) tabWidget.getChildAt(i), tabLabels[i], tabIconsNormal[i]);
        }
        setTabStripDrawable(tabWidget);

        updateTabStyles(tabHost, tabWidget, tabIconsNormal, tabIconsSelected);
        // Set after all tabs are added, so the automatic selection of tab 0 during the first
        // addTab never reaches the listener.
        tabHost.setOnTabChangedListener(new YangShengTabChangeListener(this));
    }

    /**
     * Inflates share_tab, puts iconId's drawable into its iconImageView and returns the view
     * without a parent.
     */
    private View createTabView(String lable, int iconId) {
        View view = getLayoutInflater().inflate(R.layout.share_tab, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iconImageView);
        imageView.setImageDrawable(getResources().getDrawable(iconId));
        return view;
    }

    /**
     * 读取关键词列表
     */
    public String[] getSuggestions() {
        // Created on first use and reused on later calls.
        if (suggestionProvider == null) {
            suggestionProvider = CouponKeywordDao.getInstance(this);
        }
        String[] keywords = suggestionProvider.getKeywords("0");
        return keywords;
    }

    /**
     * 初始化结果数据
     */
    private void initResultList() {
        // 初始化底部横幅
        initBottomGif();

        footerList = (ListView) findViewById(R.id.myList);

        // 底部菜单
        footerContainer = (LinearLayout) findViewById(2131231244);
        // 标签页签
        tabContainer = (LinearLayout) findViewById(R.id.yangsheng_top);
        resultStore = DataHelper.getInstance(this);
        // 填充脚部菜单
        footerContainerView = new LinearLayout(this);
        // A LinearLayout, horizontal by default, holding a spinner, a "load more" label and a
        // loading label. Each child is found later by its tag.
        footerContainerView.setBackgroundResource(R.drawable.lightblue_slider);
        footerContainerView.setTag("footer");
        footerContainerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerContainerView.setGravity(Gravity.CENTER);

        // 显示“加载更多”的提示
        TextView moreText = new TextView(this);
        moreText.setVisibility(View.VISIBLE);
        moreText.setTag("loadmore");
        moreText.setText("加载更多");
        moreText.setGravity(Gravity.CENTER);
        moreText.setTextColor(Color.BLACK);
        moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        moreText.setPadding(10, 20, 10, 20);

        TextView loadingText = new TextView(this);
        loadingText.setTag("loading");
        loadingText.setText(R.string.list_loading);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setTextColor(Color.BLACK);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadingText.setPadding(10, 20, 10, 20);

        ProgressBar bar = new ProgressBar(this);
        bar.setTag("loadingbar");
        // 36 by 36 pixels, not density-scaled.
        bar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
        footerContainerView.addView(bar);
        footerContainerView.addView(moreText);
        footerContainerView.addView(loadingText);

        // 添加到Footer
        loadingText.setVisibility(View.GONE);
        // All three children start hidden, and the container itself is hidden after being added,
        // so the footer takes no space until code makes it visible.
        bar.setVisibility(View.GONE);
        moreText.setVisibility(View.GONE);

        // Added before setAdapter, as older ListView versions require. isSelectable true lets a
        // tap on the footer reach the item click listener at the position just after the last data
        // row.
        footerList.addFooterView(footerContainerView, null, true);
        footerContainerView.setVisibility(View.GONE);

        // 列表点击
        footerList.setOnItemClickListener(new YangShengFoodItemClickListener(this, bar));
        // 列表滚动
        footerList.setOnScrollListener(new YangShengScrollListener(this, bar));
        // 包含三个列
        String[] colHEAD = new String[] { "title", "desc1", "desc2" };
        int[] dataCell = new int[] { R.id.foodName3, R.id.foodDesc1, R.id.foodDesc2 };
        // 初始化类别数据
        resultAdapter = new YangShengSimpleAdapter(this, this, resultData, R.layout.yangsheng_foodlist_item, colHEAD,
                dataCell);
        footerList.setAdapter(resultAdapter);
    }

    /**
     * Children are found by the tags set in initResultList, so this must run after it. Neither
     * method changes the container's own visibility, which starts GONE.
     */
    protected void showLoadMore() {
        footerContainerView.findViewWithTag("loading").setVisibility(View.GONE);
        footerContainerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
        footerContainerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of showLoadMore: spinner and loading text are shown, and "load more" is hidden.
     */
    protected void showLoading() {
        footerContainerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
        footerContainerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
        footerContainerView.findViewWithTag("loadmore").setVisibility(View.GONE);
    }

    /**
     * A null view is skipped instead of throwing.
     */
    protected void setViewVisibility(View view, int status) {
        if (view != null) {
            view.setVisibility(status);
        }
    }

}
