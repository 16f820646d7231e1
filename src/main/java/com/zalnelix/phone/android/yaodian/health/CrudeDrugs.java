/*
 * Browses crude-drug categories in a tabbed screen with four tabs: type, cure, location and
 * spellchinese. Each tab has a ListView whose SimpleAdapter shows "name" and "count" from a list
 * of maps kept in this activity. onCreate builds the tabs, the search box and the lists, chooses
 * the start tab from the intent and calls loadData. loadData runs a CrudeDrugsCategoryLoadTask,
 * and only one task is kept at a time. Search suggestions come from CouponKeywordDao. A separate
 * result list has a footer that switches between a "load more" hint and a loading indicator. The
 * listener classes are given the activity and use its package-visible fields and loadData.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CrudeDrugs extends BaseTabActivity implements TabHost.TabContentFactory{

	String currentTab = null;
	/**
	 * Index i lines up across tabTags, tabTitles, tabIconsNormal, tabIconsSelected and the view
	 * ids in initTabs, so all five arrays must keep the same order and length.
	 */
	String[] tabTags = new String[] { "type", "cure", "location", "spellchinese" };
	private String[] tabTitles = new String[] {
		"功效类别",
		"功效主治",
		"药材产地",
		"药材拼音"
	};
	int[] tabIconsNormal = new int[] {
		R.drawable.ic_tab_type,
		R.drawable.ic_tab_cure,
		R.drawable.ic_tab_halloffame,
		R.drawable.ic_tab_spell
	};
	int[] tabIconsSelected = new int[] {
		R.drawable.ic_tab_type_selected,
		R.drawable.ic_tab_cure_selected,
		R.drawable.ic_tab_halloffame_selected,
		R.drawable.ic_tab_spell_selected
	};
	private static final String TAG = "CrudeDrugs";
	
	LinearLayout tabsContainer;
	TabHost tabHost = null;
	TabWidget tabWidget = null;
	private Animation fadeInAnimation = null;
	private Animation fadeOutAnimation = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crudedrugs);
		com.a.a.a_2.c(this);
		// Passes an empty string as the default when no login user id is stored.
		userId7 = LoginPrefs.getString2(this, "login_userid", "");
		// ADJUST_PAN pans the window when the soft keyboard opens instead of resizing the layout.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		dataManager = DrugApi.getInstance(this);
		//初始化分类浏览tab
		initTabs();
		initSearch();
		initLists();
		
		// emptyView must be found before loadData runs below, because loadData may make it visible
		// and would otherwise hit null.
		emptyView = (LinearLayout)findViewById(R.id.empty_view);
		noResultLayout = (LinearLayout)findViewById(R.id.no_result_layout);

		
		// The "selected" extra defaults to 0, the type tab. It indexes tabTags directly, so any
		// value outside 0..3 throws ArrayIndexOutOfBoundsException.
		int selected = getIntent().getIntExtra("selected",0);
		currentTab = tabTags[selected];
		getTabHost().setCurrentTab(selected);

		AppManager.getInstance().registerActivity(this);

		loadData(currentTab);
		// The network check only shows a toast. The load has already started above and is not
		// stopped.
		if(!NetworkUtil2.isNetworkAvailable(this)){
			Toast.makeText(this, R.string.network_invalid, Toast.LENGTH_SHORT).show();;
		}
	}

	/**
	 * Maps a tab tag to its content builder, and an unknown tag returns null. The tabs added in
	 * initTabs use view ids from an inflated layout rather than this factory.
	 */
	@Override
	public View createTabContent(final String tag) {
		Log.i(TAG,tag);
		View view = null;
		if(tag.equals(tabTags[0])){
			view = createTypeTabContent();
		} else if(tag.equals(tabTags[1])){
			view = createCureTabContent();
		} else if(tag.equals(tabTags[2])){
			view = createLocationTabContent();
		} else if(tag.equals(tabTags[3])){
			view = createSpellTabContent();
		}
		return view;
	}
	
	/**
	 * Sets the title on the activity's spell_top_title view, not on the inflated view. It then
	 * builds a search box from the spellsearch layout whose suggestions come from getCureNames.
	 */
	private View createSpellTabContent() {
		TextView textView = (TextView)findViewById(R.id.spell_top_title);
		textView.setText("中药药材");
		
		View view = this.getLayoutInflater().inflate(R.layout.spellsearch, null);
		
		AutoCompleteTextView searchView = (AutoCompleteTextView) view.findViewById(R.id.search_edit);
		ImageView searchButton = (ImageView) view.findViewById(R.id.search_submit);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, getCureNames());
	    // A threshold of 1 shows the suggestion dropdown after the first typed character.
	    searchView.setThreshold(1);
	    searchView.setAdapter(adapter);
	    searchView.setOnFocusChangeListener(new CrudeDrugsFocusShowDropListener(this, searchView));
	    searchView.setOnClickListener(new CrudeDrugsClickShowDropListener(this, searchView));
	    searchView.setOnItemClickListener(new CrudeDrugsSuggestClickListener(this, searchView, searchButton));
		
	    searchButton.setClickable(true);
	    searchButton.setOnClickListener(new CrudeDrugsSearchClickListener(this, searchView, adapter));
		return view;
	}

	private View createLocationTabContent() {
		return null;
	}

	private View createCureTabContent() {
		return null;
	}

	private View createTypeTabContent() {
		return null;
	}

	/**
	 * Back cancels a running load task with interruption and drops the reference. It then still
	 * calls the superclass, which handles Back in the usual way.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	//如果正在加载数据，则停止这个任务
        	if(loadTask != null && !loadTask.isCancelled()){
        		loadTask.cancel(true);
        		loadTask = null;
        	}
            break;
        }
        
    	return super.onKeyDown(keyCode, event);
    }

	/**
	 * Lets the listener classes reach loadData.
	 */
	static void access$5000(CrudeDrugs drugs, String sender, String[] params) {
		drugs.loadData(sender, params);
	}

	/**
	 * A null or empty sender returns without loading. The sender only decides which list's
	 * emptiness shows the empty view. For example, sender "cure" with an empty cureItems shows it,
	 * while a non-empty cureItems leaves the view as it is.
	 */
	void loadData(String sender,String... params){
		if(sender == null || "".equals(sender)){
			return;
		}
		
		if(sender.equals(tabTags[0]) && this.typeItems.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		} else if(sender.equals(tabTags[1]) && this.cureItems.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		} else if(sender.equals(tabTags[2]) && this.locationItems.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		} else if(sender.equals(tabTags[3]) && this.spellItems.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		}
		
		// A new task instance is created on every call because an AsyncTask can be executed only
		// once. Cancelling a task that has already finished has no effect.
		if(loadTask != null){
			loadTask.cancel(true);
		}
		loadTask = new CrudeDrugsCategoryLoadTask(this);
		// The task always gets currentTab, not sender or params, so callers must set currentTab
		// before calling.
		loadTask.execute(new String[]{currentTab});
	}
	
	/**
	 * The tab layout is inflated into the tab content view first so that the ids given to
	 * setContent exist. getChildAt(i) is read after addTab because the indicator child only exists
	 * once its tab is added. Each indicator has an empty label and is filled through addTabView.
	 */
	private void initTabs() {
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		tabWidget.setBackgroundResource(ShareUtil.getTabBackground(tabTags.length));
        int[] ids = {R.id.type,R.id.cure,R.id.location,R.id.spellchinese};
        LayoutInflater.from(this).inflate(R.layout.crudedrugs_main_tabs, tabHost.getTabContentView(),true);
        for(int i = 0; i < tabTags.length; i++){
        	tabHost.addTab(tabHost.newTabSpec(tabTags[i]).setIndicator("").setContent(ids[i]));
        	ViewGroup group = (ViewGroup)tabWidget.getChildAt(i);
        	addTabView(group,tabTitles[i], tabIconsNormal[i]);
        }
        setTabStripDrawable(tabWidget);
        updateTabStyles(tabHost,tabWidget,tabIconsNormal,tabIconsSelected);

        this.tabHost
                .setOnTabChangedListener(new CrudeDrugsTabChangeListener(CrudeDrugs.this));
    }
	
	
	/**
	 * Builds a standalone indicator from tab_indicator and uses the tag argument as the visible
	 * title text.
	 */
	private View createTabIndicator(final String tag, int icon) {
        View view = this.getLayoutInflater().inflate(R.layout.tab_indicator,
                null);

        ImageView imageView = (ImageView) view
                .findViewById(R.id.tab_widget_icon);
        TextView textView = (TextView) view.findViewById(R.id.tab_widget_title);

        imageView.setImageDrawable(this.getResources().getDrawable(icon));
        textView.setText(tag);

        return view;
    }

	/**
	 * Creates the keyword DAO on first use and returns the keywords for "0". These keywords feed
	 * the main search box's suggestions.
	 */
	public String[] getTypeNames() {
		if(categoryLoader == null){
			categoryLoader = CouponKeywordDao.getInstance(this);
		}
		return categoryLoader.getKeywords("0");
	}

	LinearLayout emptyView = null;
	LinearLayout noResultLayout = null;
	CouponKeywordDao categoryLoader = null;
	private SimpleAdapter cachedAdapter = null;
	/**
	 * Each adapter in initLists holds these exact list objects. Loaded items must be added to
	 * these lists, not assigned as new lists, or the ListViews keep showing the old data.
	 */
	ArrayList typeItems = new ArrayList();
	ArrayList cureItems = new ArrayList();
	ArrayList locationItems = new ArrayList();
	ArrayList spellItems = new ArrayList();
	SimpleAdapter typeAdapter = null;
	SimpleAdapter cureAdapter = null;
	SimpleAdapter locationAdapter = null;
	SimpleAdapter spellAdapter = null;
	String userId7 = null;
	private ListView typeList = null;
	private ListView cureList = null;
	private ListView locationList = null;
	private ListView spellList = null;
	
	/**
	 * All four adapters use the same row layout and the same "name"/"count" mapping, so every item
	 * map needs those two keys. Only typeList is made visible here. A transparent cache color hint
	 * keeps list rows from flashing a solid background while scrolling.
	 */
	private void initLists() {
		typeAdapter = new SimpleAdapter(this, typeItems, R.layout.category_item_generic,
				new String[] { "name", "count" }, new int[] { R.id.name,R.id.count});
		
		cureAdapter = new SimpleAdapter(this, cureItems, R.layout.category_item_generic,
				new String[] { "name", "count" }, new int[] { R.id.name,R.id.count });
		
		locationAdapter = new SimpleAdapter(this, locationItems, R.layout.category_item_generic,
				new String[] { "name", "count" }, new int[] { R.id.name,R.id.count });
		
		spellAdapter = new SimpleAdapter(this, spellItems, R.layout.category_item_generic,
				new String[] { "name", "count" }, new int[] { R.id.name,R.id.count });
		
		typeList = (ListView)findViewById(R.id.typesitems);
		typeList.setCacheColorHint(Color.TRANSPARENT);
		typeList.setVisibility(View.VISIBLE);
		cureList = (ListView)findViewById(R.id.curesitems);
		cureList.setCacheColorHint(Color.TRANSPARENT);
		locationList = (ListView)findViewById(R.id.locationsitems);
		locationList.setCacheColorHint(Color.TRANSPARENT);
		spellList = (ListView)findViewById(R.id.spellitems);
		spellList.setCacheColorHint(Color.TRANSPARENT);

		typeList.setAdapter(typeAdapter);
		cureList.setAdapter(cureAdapter);
		locationList.setAdapter(locationAdapter);
		spellList.setAdapter(spellAdapter);
		
		typeList.setOnItemClickListener(new CrudeDrugsCategoryClickListener(this));
		cureList.setOnItemClickListener(new CrudeDrugsCureClickListener(this));
		locationList.setOnItemClickListener(new CrudeDrugsOriginClickListener(this));
		spellList.setOnItemClickListener(new CrudeDrugsPinyinClickListener(this));
	}

	/**
	 * Sets up the top bar and the main search box. Its suggestions come from getTypeNames, and its
	 * click, focus and submit handling is done by the listener classes. initLoadMore runs last, so
	 * the result list and its footer exist once setup ends.
	 */
	private void initSearch() {
		showBackButton();
		initTopGif();
		final TextView textView = (TextView)findViewById(R.id.coupon_top_title);
		textView.setText("中药药材");
		
		ImageButton leftButton = (ImageButton) findViewById(R.id.coupon_top_back);
		leftButton.setOnClickListener(new CrudeDrugsBackClickListener(this));
		
		final AutoCompleteTextView searchView = (AutoCompleteTextView) findViewById(R.id.search_edit);
		searchView.setHint("药材名称或功效或产地...");
		ImageView searchButton = (ImageView) findViewById(R.id.search_submit);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, getTypeNames());
	    searchView.setThreshold(1);
	    searchView.setAdapter(adapter);
	    searchView.setOnFocusChangeListener(new SearchFocusChangeListener2(CrudeDrugs.this, searchView));
	    searchView.setOnClickListener(new SearchViewClickListener(CrudeDrugs.this, searchView));
	    searchView.setOnItemClickListener(new SuggestionItemClickListener2(CrudeDrugs.this, searchView, searchButton));
		
	    searchButton.setClickable(true);
	    searchButton.setOnClickListener(new SearchSubmitListener2(CrudeDrugs.this, searchView, adapter));
	    
	    initLoadMore();
	}

	
	/**
	 * Uses its own DAO field but asks for the same "0" keywords as getTypeNames, so both
	 * suggestion lists show the same entries.
	 */
	public String[] getCureNames() {
		if(tabCategoryLoader == null){
			tabCategoryLoader = CouponKeywordDao.getInstance(this);
		}
		return tabCategoryLoader.getKeywords("0");
	}
	
	private CrudeDrugsCategoryLoadTask loadTask = null;
	DrugApi dataManager = null;
	



	CouponKeywordDao tabCategoryLoader = null;
	String pendingQuery = "";

	ListView loadMoreList = null;
	SimpleAdapter loadMoreAdapter = null;
	ArrayList loadMoreItems = new ArrayList();
	

	DrugApi secondaryDataManager = null;
	LinearLayout moreContainer = null;
	boolean autoLoadEnabled = false;
	LinearLayout footerView = null;
	/**
	 * The footer's children are tagged so that showLoadMoreHint and showLoading can find them by
	 * tag. The footer is added before setAdapter, which older ListView versions require. It is
	 * passed as selectable, so taps on it reach the item click listener. The footer and all its
	 * children start hidden.
	 */
	private void initLoadMore(){
		initBottomGif();
		moreContainer = (LinearLayout)findViewById(R.id.loadmore);
		loadMoreList = (ListView)findViewById(R.id.suggest_items);
		footerView =  new LinearLayout(this);
		footerView.setBackgroundResource(R.drawable.category_item_selector);
		footerView.setTag("footer");
		footerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		footerView.setGravity(Gravity.CENTER);
		TextView tv = new TextView(this);
		tv.setVisibility(View.VISIBLE);
		tv.setTag("loadmore");
		tv.setText("加载更多");
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setPadding(10, 20, 10, 20);
		
		TextView ltv = new TextView(this);
		ltv.setTag("loading");
		ltv.setText(R.string.loading);
		ltv.setGravity(Gravity.CENTER);
		ltv.setTextColor(Color.BLACK);
		ltv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		ltv.setPadding(10, 20, 10, 20);
		
		ProgressBar bar = new ProgressBar(this);
		bar.setTag("loadingbar");
		// The progress bar is fixed at 36 by 36 raw pixels, not density-independent units.
		bar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
		
		footerView.addView(bar);
		footerView.addView(tv);
		footerView.addView(ltv);
		loadMoreList.addFooterView(footerView,null,true);
		ltv.setVisibility(View.GONE);
		bar.setVisibility(View.GONE);
		tv.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
		
		loadMoreList.setOnItemClickListener(new CrudeDrugsItemClickListener(this, bar));
		loadMoreList.setOnScrollListener(new CrudeDrugsScrollListener(this,bar));
		secondaryDataManager = DrugApi.getInstance(this);
		// Result rows map "name", "yc_othername" and "yc_efficacy" to the name, alias and
		// description views, so each result map needs those keys.
		loadMoreAdapter = new SimpleAdapter(this, loadMoreItems, R.layout.coupon_list_item, 
				new String[]{"name","yc_othername","yc_efficacy"}, new int[]{
				R.id.list_name, R.id.list_refer, R.id.desc});
		loadMoreList.setAdapter(loadMoreAdapter);

	}
	/**
	 * Switches only the footer's children. footerView itself starts GONE, so callers must also
	 * make it visible for this to show.
	 */
	protected void showLoadMoreHint() {
		footerView.findViewWithTag("loading").setVisibility(View.GONE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}
	/**
	 * Shows the text and spinner and hides the "load more" hint. Like showLoadMoreHint, it does
	 * not change footerView's own visibility.
	 */
	protected void showLoading() {
		footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
	/**
	 * Ignores a null view instead of throwing.
	 */
	protected void setViewVisibility(View view,int state){
		if(view != null){
			view.setVisibility(state);
		}
	}

	HashMap pagingParams = new HashMap();

}
