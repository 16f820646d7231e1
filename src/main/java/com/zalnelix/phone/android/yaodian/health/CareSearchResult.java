/*
 * Shows paged care search results, either for a category map or a keyword passed in the intent, in
 * a ListView backed by a SimpleAdapter over resultItems. A LoadMoreResultTask is started once the
 * list is built. The list ends in a footer holding a progress bar, a "load more" label and a
 * loading label, found by their tags. hideLoadingFooter and showLoadingFooter switch which of
 * these is visible, and the click and scroll listeners are given the progress bar.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.analytics.sdk.AnalyticsAgent;

public class CareSearchResult extends BaseActivity {

	private static final String TAG = "CareSearchResult";
	
	LinearLayout rootLayout;
	
	String searchType;
	
	HashMap categoryData = null;
	SimpleAdapter resultAdapter = null;
	ListView resultList = null;
	ArrayList resultItems = new ArrayList();
	LinearLayout headerView = null;
	boolean hasMore = true;
	String keyword;
	DrugApi stateManager = null;
	private LinearLayout footerView;
	String userId4 = null;
	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.care_search_result);
		AnalyticsAgent.init(this);

		AppManager.getInstance().registerActivity(CareSearchResult.this);
		Intent intent = this.getIntent();
		searchType = intent.getStringExtra("typename");

		userId4 = LoginPrefs.getString2(CareSearchResult.this,"login_userid","");

		// typename "class" expects a serialized category map with a "name" entry, and "search"
		// expects a keyword extra. Any other value sets no title, and a missing typename makes
		// equals throw.
		if(searchType.equals("class")){
			this.categoryData = (HashMap)intent.getSerializableExtra("data");
			setTitle2("类别 ："+(String)this.categoryData.get("name"));
		}else{
			if(searchType.equals("search")){
				this.keyword = intent.getStringExtra("keyword");
				setTitle2("搜索 ："+keyword);
			}
		}
		this.initList();
		new LoadMoreResultTask(this).execute();
	}

	private void initList() {

		resultList = (ListView)this.findViewById(R.id.result_list);
		headerView = (LinearLayout)this.findViewById(R.id.headerView);
		rootLayout = (LinearLayout)this.findViewById(R.id.root);
		// A transparent cache colour hint keeps the list background from being painted over while
		// scrolling.
		resultList.setCacheColorHint(0);        

		titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText(this.getTitle());

		initEmptyClick();
		initLoadingError();
		stateManager = DrugApi.getInstance(this);
		
		footerView = new LinearLayout(this);
		footerView.setBackgroundResource(R.drawable.btn_menu_item_normal);

		// The tags let hideLoadingFooter and showLoadingFooter find these children later with
		// findViewWithTag.
		footerView.setTag("footer");
		footerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		footerView.setGravity(Gravity.CENTER);
		
		TextView moreView = new TextView(this);
		moreView.setVisibility(View.VISIBLE);
		moreView.setTag("loadmore");
		moreView.setText("加载更多");
		moreView.setGravity(Gravity.CENTER);
		moreView.setTextColor(Color.BLACK);
		moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		moreView.setPadding(10, 20, 10, 20);
		
		TextView tv = new TextView(this);
        tv.setTag("loading");
        tv.setText(R.string.loading);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setPadding(10, 20, 10, 20);

        ProgressBar bar = new ProgressBar(this);
		bar.setTag("loadingbar");
		
		bar.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		ImageButton backBtn = ((ImageButton)this.findViewById(R.id.ib_back));
		backBtn.setOnClickListener(new ResultFinishClickListener(this));

		footerView.addView(bar);
        footerView.addView(moreView);
        footerView.addView(tv);
		
		// The footer is added with null data and as selectable, so a tap on it reaches the item
		// click listener with a null item. On older Android versions it must be added before
		// setAdapter, as it is here.
		resultList.addFooterView(footerView,null,true);
		
		resultList.setOnItemClickListener(new ResultItemClickListener(this,bar));
		resultList.setOnScrollListener(new ResultScrollListener(this,bar));

		String[] from = new String[]{"name","types","usage_desc"};
		int[] to = new int[]{R.id.illName,R.id.typeStr,R.id.des};

		// The adapter keeps a reference to resultItems, so entries added to that list show after
		// the adapter is notified.
		resultAdapter = new SimpleAdapter(this, resultItems, R.layout.care_search_item, from, to);
		this.resultList.setAdapter(resultAdapter);

	}
	
	/**
	 * Restores the idle footer: the spinner and loading text are hidden, and the "load more" label
	 * is shown.
	 */
	protected void hideLoadingFooter() {
		footerView.findViewWithTag("loading").setVisibility(View.GONE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}
	
	protected void showLoadingFooter() {
		footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
	
}
