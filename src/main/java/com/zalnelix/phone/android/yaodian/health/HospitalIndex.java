/*
 * Hospital lookup screen built on a three-tab host with one expandable list per tab, plus a title
 * search box with autocomplete, a paged result list and an expandable search list. onCreate must
 * run setupTabs first, because it inflates the tab content and adds the tabs that initTabs then
 * selects, and initTabs must run before initAdapters, which attaches adapters to the lists that
 * initTabs looks up. Adapters are built over group, child and result lists held in fields, so
 * filling those lists changes what is shown. Listeners receive this activity, and the result
 * list's footer is switched through showLoadMore, showLoading, showFooter and hideFooter.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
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

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HospitalIndex extends BaseTabActivity{
    String firstName, secondName;
    private static final String TAG = "HospitalIndex";
    private Activity activity2;
    TabWidget tabWidget;
    LinearLayout container;
    //检索按键
    String[]tabKeys=new String[]{"jibing","yiyuan","zhuanke" };
    //检索按键标题 
    private String[] tabTitles={"按疾病找","按医院找","按科室找"};
    //（标签）图标资源 :分别为正常和选中状态时
    int [] tabIconsNormal={R.drawable.tab_icon_disease_n,R.drawable.tab_icon_hospital_n,R.drawable.tab_icon_department_n};
    /**
     * Parallel to tabKeys, tabTitles and tabIconsNormal: entry i of each describes tab i, so all
     * four arrays must keep the same length and order.
     */
    int [] tabIconsSelected={R.drawable.tab_icon_disease_p,R.drawable.tab_icon_hospital_p,R.drawable.tab_icon_department_p};
    DataHelper dataHelper=null;
    //自动补全提示器
    CouponKeywordDao suggestionProvider = null;
    String loadingText = "加载数据中...";
    String userId14 = null;
    //病症列表
    ExpandableListView diseaseList, hospitalList, departmentList;
    //病症列表组数据
    ArrayList diseaseGroups = new ArrayList<Map<String,String>>();
    //病症列表子数据
    ArrayList diseaseChildren = new ArrayList<Map<String,String>>();
    //病症列表项适配器
    SimpleExpandableListAdapter diseaseAdapter, hospitalAdapter, departmentAdapter;
    /**
     * Each group and child pair feeds one SimpleExpandableListAdapter built in initAdapters, which
     * reads child entry i as the children of group i, so both lists must stay in the same group
     * order.
     */
    ArrayList hospitalGroups = new ArrayList<Map<String,String>>();
    ArrayList hospitalChildren = new ArrayList<Map<String,String>>();
    ArrayList departmentGroups = new ArrayList<Map<String,String>>();
    ArrayList departmentChildren = new ArrayList<Map<String,String>>();
    //即将显示的ui
    String currentCategory;
    //脚标
    LinearLayout footer;
    //参数map
    HashMap paramMap = new HashMap<String, String>();
    //结果列表,排布医院列表信息
    ListView resultList = null;
    SimpleAdapter resultAdapter = null;
    //结果项列表
    ArrayList resultItems = new ArrayList<Map<String, String>>();
    private DataHelper locationHelper = null;
    //分类检索按键
    TabHost tabHost;
    private boolean firstLoad = true;
    ViewGroup contentContainer;
    String pullFlag = null;
    LinearLayout loadingContainer = null;
    AutoCompleteTextView searchInput;
    //搜索结果列表显示（搜索条目）
    ExpandableListView searchList;
    DataHelper searchHelper = null;
    ArrayList searchGroups = new ArrayList();
    ArrayList searchChildren = new ArrayList();
    SimpleExpandableListAdapter searchAdapter;
    String firstTag = "first";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospital_index);
        AnalyticsAgent.trackActivity(this);
        // Pans the window instead of resizing it when the keyboard opens, so the tab layout keeps
        // its size while the search box has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Read once here, so a login or logout while this activity lives is not reflected in
        // userId14.
        userId14 = LoginPrefs.getString2(this, "login_userid", "");
        setupTabs();

        initSearch();
        initTabs();
        initAdapters();
        AppManager.getInstance().registerActivity(this);
        // Only warns; creation continues with or without a connection.
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void initAdapters() {
        diseaseAdapter = new HospitalExpandableAdapter(this, this, diseaseGroups, R.layout.group_row,
            R.layout.child_row, new String[]{"name"}, new int[]{R.id.group_text},
            diseaseChildren, R.layout.sub_child_row, new String[]{"name"}, new int[]{R.id.child_text});
        diseaseList.setAdapter(diseaseAdapter);
        hospitalAdapter = new HospitalAdapter2(this, this, hospitalGroups, R.layout.group_row,
            R.layout.child_row, new String[]{"name"}, new int[]{R.id.group_text},
            hospitalChildren, R.layout.sub_child_row, new String[]{"name"}, new int[]{R.id.child_text});
        hospitalList.setAdapter(hospitalAdapter);
        departmentAdapter = new DepartmentAdapter(this, this, departmentGroups, R.layout.group_row, 
            R.layout.child_row, new String[]{"name"}, new int[]{R.id.group_text},
            departmentChildren, R.layout.sub_child_row, new String[]{"name"}, new int[]{R.id.child_text});
        departmentList.setAdapter(departmentAdapter);
    }

    private void initTabs() {
        activity2 = this;
        // Overwrites the search_details view that initSearchList stored when initSearch ran
        // earlier, so container ends up as the details view.
        container = (LinearLayout) findViewById(R.id.details);
        // departmentList is the hospital_list view and gets the Disease listeners, while
        // diseaseList (hospital_list3) gets the Department listeners; initAdapters pairs adapters
        // by field name, so check both places before re-pairing anything.
        departmentList = (ExpandableListView) findViewById(R.id.hospital_list);
        // A transparent cache hint stops the list from painting a solid color behind rows while
        // scrolling, so the background shows through.
        departmentList.setCacheColorHint(0);
        departmentList.setOnGroupClickListener(new DiseaseGroupListener(this));
        departmentList.setOnChildClickListener(new DiseaseChildListener(this));
        hospitalList = (ExpandableListView) findViewById(R.id.hospital_list1);
        hospitalList.setCacheColorHint(0);
        hospitalList.setOnGroupClickListener(new HospitalGroupListener(this));
        hospitalList.setOnChildClickListener(new HospitalChildListener(this));
        diseaseList = (ExpandableListView) findViewById(R.id.hospital_list3);
        diseaseList.setCacheColorHint(0);
        diseaseList.setOnGroupClickListener(new DepartmentGroupListener(this));
        diseaseList.setOnChildClickListener(new DepartmentChildListener(this));
        dataHelper = DataHelper.getInstance(this);
        // The caller picks the first tab with the "selected" extra, default 0; a value outside 0
        // to 2 throws ArrayIndexOutOfBoundsException here. For example, selected=1 gives
        // currentCategory "yiyuan" and opens the second tab.
        int index = getIntent().getIntExtra("selected", 0);
        //现阶段默认显示第N个
        currentCategory = tabKeys[index];
        // Needs the tabs that setupTabs added. Tab 0 is already current after the first addTab, so
        // index 0 does not fire TabChangeListener4, while 1 or 2 does.
        this.getTabHost().setCurrentTab(index);
    }

    private void initSearch() {
        showBackButton();
        initTopGif();
        contentContainer = (ViewGroup) findViewById(R.id.search_container);
        ((TextView) findViewById(R.id.title_content_text)).setText("医院搜索");
        ((ImageButton) findViewById(R.id.title_back_btn)).setOnClickListener(new BackToIndexListener2(this));
        searchInput = (AutoCompleteTextView) findViewById(R.id.title_search_input);
        searchInput.setHint("医院名称、地址、等级...");
        ImageView searchIcon = (ImageView) findViewById(R.id.title_search_icon);
        // The suggestion array is fetched once here, and the dropdown keeps it for the activity's
        // lifetime.
        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, getSuggestions());
        // A threshold of 1 shows suggestions after the first typed character instead of the
        // default two.
        searchInput.setThreshold(1);
        searchInput.setAdapter(autoCompleteAdapter);
        searchInput.setOnFocusChangeListener(new SearchFocusListener3(this));
        searchInput.setOnClickListener(new SearchClickListener4(this));
        searchInput.setOnItemClickListener(new SearchSuggestionClickListener(this, searchIcon));
        searchIcon.setClickable(true);
        searchIcon.setOnClickListener(new SearchButtonListener(this, autoCompleteAdapter));
        initResultList();
        initSearchList();
    }

    private void setupTabs() {
        tabHost =  getTabHost();
        tabWidget = this.getTabWidget();
        //自定义tab背景样式
        //tabKeys.length为tab数目
        tabWidget.setBackgroundResource(ShareUtil.getTabBackground(tabKeys.length));
        int [] contentRes=new int []{R.id.hospital_result_context1,R.id.hospital_result_context2,R.id.hospital_result_context3};
        //tab存放列表布局内容的父容器
        LayoutInflater.from(this).inflate(R.layout.hospital_result, tabHost.getTabContentView(), true);
        //添加tab
        for(int i=0;i<tabKeys.length;i++){
            tabHost.addTab(tabHost.newTabSpec(tabKeys[i])
                           .setIndicator("")
                           .setContent(contentRes[i]));

            // getChildAt(i) exists only after addTab has created indicator i, so the title and
            // icon are added in the same loop pass; the empty indicator text leaves the view to
            // addTabView.
            this.addTabView((ViewGroup) tabWidget.getChildAt(i), tabTitles[i], tabIconsNormal[i]);
        }
        
        //tabWidget修正
        this.setTabStripDrawable(tabWidget);
        updateTabStyles(tabHost, tabWidget, tabIconsNormal, tabIconsSelected);
        tabHost.setOnTabChangedListener(new TabChangeListener4(this));
    }

    public String[] getSuggestions(){
        // Fetches the DAO on the first call and reuses it afterwards.
        if (suggestionProvider == null) {
            suggestionProvider = CouponKeywordDao.getInstance(this);
        }
        return suggestionProvider.getKeywords("0");
    }

    private void initResultList() {
        initBottomGif();
        // getStringExtra yields null when the caller sets no pull_flag.
        pullFlag = getIntent().getStringExtra("pull_flag");
        contentContainer = (ViewGroup) findViewById(R.id.search_container);
        resultList = (ListView)findViewById(R.id.search_result_list);
        loadingContainer = (LinearLayout) findViewById(R.id.search_details);
        resultList.setCacheColorHint(0);
        dataHelper = DataHelper.getInstance(this);
        // The footer holds three children found later by tag: a progress bar, a "load more" label
        // and a loading label; showLoadMore and showLoading each show one state.
        footer = new LinearLayout(this);
        footer.setBackgroundResource(R.drawable.hospital_index_categary_bg);
        footer.setTag("footer");
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                                                            AbsListView.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        TextView loadmore = new TextView(this);
        loadmore.setVisibility(View.VISIBLE);
        loadmore.setTag("loadmore");
        loadmore.setText("加载更多");
        loadmore.setGravity(Gravity.CENTER);
        loadmore.setTextColor(Color.BLACK);
        loadmore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadmore.setPadding(10, 20, 10, 20);
        TextView loading = new TextView(this);
        loading.setTag("loading");
        loading.setText(R.string.loading);
        loading.setGravity(Gravity.CENTER);
        loading.setTextColor(Color.BLACK);
        loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loading.setPadding(10, 20, 10, 20);
        ProgressBar progress = new ProgressBar(this);
        progress.setTag("loadingbar");
        progress.setLayoutParams(new AbsListView.LayoutParams(36, 36));
        footer.addView(progress);
        footer.addView(loadmore);
        footer.addView(loading);
        // All three children and the footer itself start hidden; showFooter together with
        // showLoadMore or showLoading reveals a state.
        loading.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        loadmore.setVisibility(View.GONE);
        // Added before setAdapter, as older Android releases require. Selectable, so a tap on the
        // footer reaches the item click listener at position resultItems.size(); with 20 results
        // the footer is position 20.
        resultList.addFooterView(footer, null, true);
        footer.setVisibility(View.GONE);
        resultList.setOnItemClickListener(new HospitalItemClickListener4(this, progress));
        resultList.setOnScrollListener(new LoadMoreScrollListener6(this, progress));
        String[] keys = {"name", "show1", "show2"};
        // Binds name, show1 and show2 of each result map to text1, text2 and text3. The adapter
        // reads resultItems in place, so code that adds rows must call notifyDataSetChanged.
        resultAdapter = new SimpleAdapter(this, resultItems, R.layout.simple_list_item, keys, new int[]{R.id.text1, R.id.text2, R.id.text3});
        resultList.setAdapter(resultAdapter);
    }

    /**
     * The tags must match those set in initResultList; findViewWithTag returns null for an unknown
     * tag and the call then throws.
     */
    protected void showLoadMore() {
        footer.findViewWithTag("loading").setVisibility(View.GONE);
        footer.findViewWithTag("loadingbar").setVisibility(View.GONE);
        footer.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
    }

    protected void showLoading() {
        footer.findViewWithTag("loading").setVisibility(View.VISIBLE);
        footer.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
        footer.findViewWithTag("loadmore").setVisibility(View.GONE);
    }
    
    /**
     * Skips null views, unlike the footer methods, which assume their views exist.
     */
    protected void setViewVisibility(View v, int viewVisibility) {
        if(null != v){
            v.setVisibility(viewVisibility);
        }
    }
    private void initSearchList() {
        // Both names come from the launching intent and are null when the caller omits them.
        firstName = this.getIntent().getStringExtra("first_name");
        secondName = this.getIntent().getStringExtra("second_name");
        container = (LinearLayout) findViewById(R.id.search_details);
        searchList = (ExpandableListView) findViewById(R.id.search_list);
        searchList.setCacheColorHint(0);
        searchList.setOnGroupClickListener(new GroupClickListener(this));
        searchList.setOnChildClickListener(new SearchChildListener(this));
        searchHelper = DataHelper.getInstance(this);
        searchAdapter = new SearchAdapter(this, this, searchGroups, R.layout.group_row,
                              R.layout.child_row, new String[]{"name"}, new int[]{R.id.group_text},
                              searchChildren, R.layout.sub_child_row, new String[]{"name"}, new int[]{R.id.child_text});
       searchList.setAdapter(searchAdapter);
    }
    
    /**
     * Hides the whole footer but leaves its children as they are, so a later showFooter brings
     * back the last chosen state.
     */
    protected void hideFooter() {
        footer.setVisibility(View.GONE);
    }
    
    protected void showFooter() {
        footer.setVisibility(View.VISIBLE);
    }
}
