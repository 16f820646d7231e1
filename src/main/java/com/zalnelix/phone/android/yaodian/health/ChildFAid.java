/*
 * Shows a one-tab screen of child first-aid items: a search box with keyword suggestions on top,
 * and a list that ends in a "load more" footer. onCreate builds the tabs, then the search bar,
 * then the list view, then the adapter, and only then starts LoadMoreAidTask. The adapter is bound
 * to the shared `items` list, so whatever fills that list and notifies the adapter decides which
 * rows appear. The footer holds three tagged views, and showLoadMore and showLoading switch
 * between the "load more" text and the loading text with its spinner.
 */
package com.zalnelix.phone.android.yaodian.health;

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
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.sdk.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;

public class ChildFAid extends BaseTabActivity {
    TabHost tabHost;
    TabWidget tabWidget;

    /**
     * Parallel arrays where index i describes tab i; initTabs loops to tabTitles.length, so
     * tabLabels, tabIcons, tabIconsSelected and the local layIds need at least that many entries.
     */
    String[] tabTitles = new String[] {
        "aa"
    };
    String[] tabLabels = new String[] {
        "a"
    };
    int[] tabIcons = new int[] {
        R.drawable.tab_icon_faid
    };
    int[] tabIconsSelected = new int[] {
        R.drawable.tab_icon_faid_sel
    };
    DrugApi dataManager = null;
    /**
     * Created on first use inside getSuggestions rather than in onCreate.
     */
    CouponKeywordDao suggestionHelper = null;
    LinearLayout titleBar;
    LinearLayout bottomBar;
    
    boolean hasMore = true;
    TextView titleText;
    AutoCompleteTextView searchInput;
    ListView listView;
    SimpleAdapter listAdapter;
    /**
     * Read from login prefs with an empty-string default, so it is non-null once onCreate has run.
     */
    String userId5 = null;
    private LinearLayout footerLayout;
    
    /**
     * Backing list shared with listAdapter; it must be changed in place, because assigning a new
     * list would leave the adapter showing the old one.
     */
    ArrayList items = new ArrayList();
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onEvent(this, "MedicinalSearch");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		AppManager.getInstance().registerActivity(ChildFAid.this);
		
		// The check only shows a toast; setup continues and the load task is still started.
		if(!NetworkUtil2.isNetworkAvailable(ChildFAid.this)){
			Toast.makeText(ChildFAid.this, R.string.network_problem, Toast.LENGTH_SHORT).show();
		}
		setContentView(R.layout.child_faid);
		userId5 = LoginPrefs.getString2(ChildFAid.this, "login_userid", "");
		dataManager = DrugApi.getInstance(ChildFAid.this);
		// Order matters: initListView assigns listView and adds the footer before initListAdapter
		// calls setAdapter, and older Android versions reject footers added after an adapter is
		// set.
		initTabs();
		initSearchBar();
		initListView();
		initListAdapter();
		
		LoadMoreAidTask task = new LoadMoreAidTask(ChildFAid.this);
		task.execute();
	}
    private void initListAdapter() {
    	// Each row is expected to be a Map whose "name" value goes into R.id.text of drug_item.
    	listAdapter = new SimpleAdapter(ChildFAid.this, items, R.layout.drug_item, new String[] {"name"}, new int[] {R.id.text});
    	listView.setAdapter(listAdapter);
	}
	private void initListView() {
		titleBar = (LinearLayout) findViewById(R.id.titleBar);
		bottomBar = (LinearLayout) findViewById(R.id.childfaid_bottom);
		
		footerLayout = new LinearLayout(ChildFAid.this);              
		footerLayout.setBackgroundResource(R.drawable.white);
		footerLayout.setTag("footer");
		// A view added as a list footer needs ListView.LayoutParams.
		footerLayout.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.FILL_PARENT, ListView.LayoutParams.WRAP_CONTENT));
		footerLayout.setGravity(Gravity.CENTER);         
		
		// The tags set here and below are how showLoadMore and showLoading find these views; none
		// is hidden initially, so all three show until one of those methods runs.
		TextView more = new TextView(this);
		more.setVisibility(View.VISIBLE);
		more.setTag("loadmore");
		more.setText("加载更多");
		more.setGravity(Gravity.CENTER);
		more.setTextColor(Color.BLACK);
		more.setTextSize(TypedValue.COMPLEX_UNIT_SP,14); 
		more.setPadding(10, 20, 10, 20);
		
		TextView loading = new TextView(this);
		loading.setTag("loading");
		loading.setText(R.string.more_loading);
		loading.setGravity(Gravity.CENTER);
		loading.setTextColor(Color.BLACK);
		loading.setTextSize(TypedValue.COMPLEX_UNIT_SP,14); 
		loading.setPadding(10, 20, 10, 20);
		
		ProgressBar bar = new ProgressBar(this);
		bar.setTag("loadingbar");
		bar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
		
		footerLayout.addView(bar);
		footerLayout.addView(more);
		footerLayout.addView(loading);
   
		listView = (ListView) findViewById(R.id.listViewDrugChoice);
		// Making the footer selectable lets a tap on it reach the item click listener, at the
		// footer's position after the last item.
		listView.addFooterView(footerLayout, null, true);
		
		// A zero cache-color hint makes it transparent, so the list background is not painted over
		// while scrolling.
		listView.setCacheColorHint(0);
        
        // The click and scroll listeners both receive the footer's progress bar.
        listView.setOnItemClickListener(new ChildAidItemClickListener(ChildFAid.this,bar));
        
        listView.setOnScrollListener(new ChildAidScrollListener(ChildFAid.this,bar));
    }
    
    
    private void initSearchBar() {
    	showBackButton();
    	initTopGif();
    	titleText = (TextView) findViewById(R.id.titleText);
    	titleText.setText("儿童急救");
    	searchInput = (AutoCompleteTextView) findViewById(R.id.searchInput);
        searchInput.setHint("急救描述...");
        ImageView searchBtn = (ImageView) findViewById(R.id.searchOrClearBtn);
        // Suggestions are read once here, so keywords stored later do not appear until the screen
        // is rebuilt.
        ArrayAdapter adapter = new ArrayAdapter(ChildFAid.this, android.R.layout.simple_dropdown_item_1line, getSuggestions());
        // A threshold of 1 opens the dropdown after the first typed character.
        searchInput.setThreshold(1);
        searchInput.setAdapter(adapter);
        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(ChildFAid.this));
        searchInput.setOnClickListener(new SearchClickListener(ChildFAid.this));
        searchInput.setOnItemClickListener(new SuggestionItemClickListener(ChildFAid.this, searchBtn));
        
        searchBtn.setClickable(true);
        // The submit listener gets the same adapter as the input field.
        searchBtn.setOnClickListener(new SearchSubmitListener(ChildFAid.this, adapter));
    }

    private void initTabs() {
	        tabHost = getTabHost();
	        tabWidget = getTabWidget();
	        
	        // The tab background is chosen from the tab count (here 1).
	        tabWidget.setBackgroundResource(ShareUtil.getTabBackground(tabTitles.length));
	        // The tab strip is hidden, so only the tab content shows.
	        tabWidget.setVisibility(View.GONE);
	        
	        int[] layIds = new int[] {R.id.tv1};
	        LayoutInflater inflater = LayoutInflater.from(ChildFAid.this);
	        // Attaching tab_quickdial to the content view makes R.id.tv1 exist before
	        // setContent(layIds[i]) refers to it.
	        inflater.inflate(R.layout.tab_quickdial, tabHost.getTabContentView(), true);
	        
	        for(int i = 0; i < tabTitles.length; ++i) {
	            // The empty indicator is replaced by the custom label and icon that addTabView
	            // puts into the widget child at the same index.
	            tabHost.addTab(tabHost.newTabSpec(tabTitles[i]).setIndicator("").setContent(layIds[i]));
	            addTabView((ViewGroup)tabWidget.getChildAt(i), tabLabels[i], tabIcons[i]);
	        }
	        
	        setTabStripDrawable(tabWidget);
	        updateTabStyles(tabHost, tabWidget, tabIcons, tabIconsSelected);
	        tabHost.setOnTabChangedListener(new TabChangeListener2(ChildFAid.this));
	    }
    
    /**
     * Inflates R.layout.tab and fills its icon and text from the given values.
     */
    private View createTabView(String text, int iconId) {
        LayoutInflater inflater = getLayoutInflater();
        View tabView = inflater.inflate(R.layout.tab, null);
        ImageView iconView = (ImageView) tabView.findViewById(R.id.tabIcon);
        TextView tv = (TextView) tabView.findViewById(R.id.tabText);
        iconView.setImageDrawable(getResources().getDrawable(iconId));
        tv.setText(text);
        return tabView;
    }
    
    
    public String[] getSuggestions() {
    	if(suggestionHelper == null)
    		suggestionHelper = CouponKeywordDao.getInstance(ChildFAid.this);
		// Asks the DAO for the keywords stored under "0".
		return suggestionHelper.getKeywords("0");
	}
    /**
     * Null-guarded wrapper, so callers can pass a view that may be absent.
     */
    void setViewVisibility(View view,int visibility){
    	if(view != null){
    		view.setVisibility(visibility);
    	}
    }
    /**
     * Requires initListView to have run, because footerLayout is null before that.
     */
    protected void showLoadMore(){
        footerLayout.findViewWithTag("loading").setVisibility(View.GONE);
        footerLayout.findViewWithTag("loadingbar").setVisibility(View.GONE);
        footerLayout.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
    }
	protected void showLoading() {
		footerLayout.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
}
