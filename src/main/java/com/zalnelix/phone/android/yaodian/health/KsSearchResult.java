/*
 * A search result list: it reads the serialized map in the "data" extra, titles the screen with
 * its "name", builds the list, and starts the first load. The list footer holds three children, a
 * progress bar, a "load more" text and a loading text, and the code finds them by their tags.
 * showLoadMore and showLoading switch the footer between those two states. The progress bar is
 * also handed to the item-click and scroll listeners.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

public class KsSearchResult extends BaseActivity {
	HashMap searchData;

	DataHelper manager;

	SimpleAdapter adapter;
	ListView listView;
	/**
	 * Backing rows for adapter; each row's "name" is shown in listitem_1.
	 */
	ArrayList results;
	private LinearLayout footerLayout;
	LinearLayout emptyLayout;
	private TextView titleView;

	public KsSearchResult() {
		this.adapter = null;
		this.listView = null;
		this.results = new ArrayList();

		this.emptyLayout = null;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicine_list);
		AppManager.getInstance().registerActivity(this);
		this.searchData = ((HashMap) getIntent().getSerializableExtra("data"));
		// A missing extra throws here; a map without "name" gives the title "搜索 ：null" through
		// string concatenation.
		setTitle2("搜索 ：" + (String) this.searchData.get("name"));
		setupViews();
		// Runs after setupViews, so the adapter and footer exist when the task fills them.
		new SearchResultLoadMoreTask(this).execute(new Void[0]);
	}

	private void setupViews() {
		this.listView = ((ListView) findViewById(R.id.list));
		this.emptyLayout = ((LinearLayout) findViewById(R.id.empty_list));
		this.listView.setCacheColorHint(0);
		this.titleView = ((TextView) findViewById(R.id.title_center));
		AppLog.trace("" + getTitle());
		this.titleView.setText(getTitle());
		ImageButton backButton = (ImageButton) findViewById(R.id.title_left);
		backButton.setOnClickListener(new ResultHomeClickListener(this));
		this.manager = DataHelper.getInstance(this);
		this.footerLayout = new LinearLayout(this);
		this.footerLayout.setBackgroundResource(R.drawable.main_bk);
		this.footerLayout.setTag("footer");
		// −1 and −2 are MATCH_PARENT and WRAP_CONTENT: full width, height of its content.
		this.footerLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
		// Gravity 17 is CENTER.
		this.footerLayout.setGravity(17);
		TextView loadMoreView = new TextView(this);
		loadMoreView.setVisibility(View.VISIBLE);
		// These tag strings are the lookup keys used by showLoadMore and showLoading, so a renamed
		// tag makes those lookups return null.
		loadMoreView.setTag("loadmore");
		loadMoreView.setText("加载更多");
		loadMoreView.setGravity(17);
		// −16777216 is 0xFF000000, opaque black.
		loadMoreView.setTextColor(-16777216);
		// Unit 2 is scaled pixels, so the 14-point size follows the user's font scale.
		loadMoreView.setTextSize(2, 14.0F);
		loadMoreView.setPadding(10, 20, 10, 20);
		TextView loadingView = new TextView(this);
		loadingView.setTag("loading");
		loadingView.setText(R.string.loading);
		loadingView.setGravity(17);
		loadingView.setTextColor(-16777216);
		loadingView.setTextSize(2, 14.0F);
		loadingView.setPadding(10, 20, 10, 20);
		ProgressBar progressBar = new ProgressBar(this);
		progressBar.setTag("loadingbar");
		progressBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
		ImageButton closeButton = (ImageButton) findViewById(R.id.close_searchresult);
		closeButton.setOnClickListener(new ResultCloseClickListener(this));
		this.footerLayout.addView(progressBar);
		this.footerLayout.addView(loadMoreView);
		this.footerLayout.addView(loadingView);
		// Marking the footer selectable lets taps on it reach the list's item-click listener.
		this.listView.addFooterView(this.footerLayout, null, true);

		this.listView.setOnItemClickListener(new SearchResultItemClickListener(
				this, progressBar));
		this.listView.setOnScrollListener(new SearchResultScrollListener(this,
				progressBar));
		String[] from = { "name" };
		int[] to = { R.id.listitem_1 };
		this.adapter = new SimpleAdapter(this, this.results,
				R.layout.test_list_item, from, to);
		this.listView.setAdapter(this.adapter);
	}

	/**
	 * Shows only the "load more" text, hiding the spinner and the loading text.
	 */
	protected void showLoadMore() {
		this.footerLayout.findViewWithTag("loading").setVisibility(View.GONE);
		this.footerLayout.findViewWithTag("loadingbar").setVisibility(View.GONE);
		this.footerLayout.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the spinner and the loading text, hiding "load more".
	 */
	protected void showLoading() {
		this.footerLayout.findViewWithTag("loading").setVisibility(View.VISIBLE);
		this.footerLayout.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		this.footerLayout.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
}
