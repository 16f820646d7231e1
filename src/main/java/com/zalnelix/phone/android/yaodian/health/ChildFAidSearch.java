/*
 * Lists search results for the "keyword" intent extra, using the same footer scheme as the child
 * first-aid list. onCreate reads the keyword and the stored user id, sets up the loading-error
 * area, builds the footer and list, binds the adapter to the shared `items` list, and then starts
 * SearchLoadMoreTask. showLoadMore and showLoading switch the footer between its "load more" text
 * and its loading text with spinner.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;

public class ChildFAidSearch extends BaseActivity {
	boolean hasMore = true;
	DrugApi dataManager;
	LinearLayout titleBar2;
	String keyword;
	ListView listView;
	/**
	 * Shared with listAdapter, so rows come from changing this list in place.
	 */
	ArrayList items = new ArrayList();
	SimpleAdapter listAdapter;
	/**
	 * Empty string, not null, when no login id is stored.
	 */
	String userId6 = null;
	private LinearLayout bottomBar;
	private LinearLayout footerLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.childfaid_search);
		AnalyticsAgent.trackActivity(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		AppManager.getInstance().registerActivity(ChildFAidSearch.this);
		Intent intent = getIntent();
		userId6 = LoginPrefs.getString2(ChildFAidSearch.this, "login_userid", "");
		initEmptyClick();
		// Must be read before initListView, which puts it in the title.
		keyword = intent.getStringExtra("keyword");
		dataManager = DrugApi.getInstance(ChildFAidSearch.this);
		
		titleBar2 = (LinearLayout) findViewById(R.id.titleBar);
		
		initLoadingError();
		
		bottomBar = (LinearLayout) findViewById(R.id.childfaid_bottom);
		// Runs before initListAdapter so the footer is added to listView before setAdapter, which
		// older Android versions require.
		initListView();
		
		initListAdapter();
    	// Started only after the adapter is bound, so loaded rows have a list to appear in.
    	new SearchLoadMoreTask(ChildFAidSearch.this).execute();
	}
	
	private void initListAdapter() {
    	listAdapter = new SimpleAdapter(ChildFAidSearch.this, items, R.layout.drug_item, new String[] {"name"}, new int[] {R.id.text});
    	listView.setAdapter(listAdapter);
	}
	
	private void initListView() {
		TextView titleText = (TextView) findViewById(R.id.titleText);
		// String concatenation turns a missing keyword into the text "null".
		titleText.setText("搜索："+keyword);
		
		footerLayout = new LinearLayout(ChildFAidSearch.this);              
		footerLayout.setBackgroundResource(R.drawable.white);
		footerLayout.setTag("footer");
		footerLayout.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.FILL_PARENT, ListView.LayoutParams.WRAP_CONTENT));
		footerLayout.setGravity(Gravity.CENTER);         
		
		TextView more = new TextView(this);
		more.setVisibility(View.VISIBLE);
		// These tags are what showLoadMore and showLoading look up; all three views start visible.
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
		
		listView = (ListView) findViewById(R.id.listViewDrug);
		// Selectable, so a tap on the footer reaches the item click listener.
		listView.addFooterView(footerLayout, null, true);
	 
		// A zero cache-color hint keeps the list background visible while scrolling.
		listView.setCacheColorHint(0);
        
        listView.setOnItemClickListener(new SearchItemClickListener(ChildFAidSearch.this,bar));
        
        // The scroll listener and the click listener both get the footer's progress bar.
        listView.setOnScrollListener(new LoadMoreScrollListener2(ChildFAidSearch.this,bar));
    }
	/**
	 * Calling this before initListView fails, since footerLayout is still null.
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
