/*
 * Shows a paged list of encyclopedia entries for either a search or a category, with a tappable
 * "加载更多" footer at the end of the list. onCreate reads a serialized HashMap from the "data" extra
 * and the stored login user id, then builds the views. It then titles the screen from the map's
 * "type" and "name" entries and starts an EncyLoadTask. The adapter reads its rows straight from
 * items. The item-click and scroll listeners get the footer's progress bar, and hideFooterLoading
 * and showFooterLoading switch the footer between its prompt and its loading state.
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

/**
 * 搜索或类别结果列表
 * 
 */
public class HealthEncyList extends BaseActivity {

	private TextView titleView;

	SimpleAdapter adapter = null;
	ListView listView = null;
	/**
	 * Backing list of the SimpleAdapter. Each row is a map whose "title", "title1" and "title2"
	 * values fill the item layout.
	 */
	ArrayList items = new ArrayList();
	LinearLayout contentLayout;
	LinearLayout footer;
	LinearLayout emptyLayout = null;
	/**
	 * Request map from the launching intent. It must hold a "type" entry, because onCreate calls
	 * equals on it directly.
	 */
	HashMap params;
	boolean hasMore = true;

	DataHelper dataHelper = null;
	String userId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_encyclopedia_list);

		// The toast only warns; the load task below is still started without a network.
		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_issue, Toast.LENGTH_SHORT)
					.show();
		}

		AnalyticsAgent.init(this);

		Intent intent = getIntent();
		params = (HashMap) intent.getSerializableExtra("data");
		userId = LoginPrefs.getString2(this, "login_userid", "");
		// Must run before the title is set, because titleView is first assigned inside initViews.
		initViews();

		AppManager.getInstance().registerActivity(this);

		// Any type other than "search" gets the category title, so only two title forms exist.
		if (params.get("type").equals("search")) {
			titleView.setText("搜索 ：" + (String) params.get("name"));
		} else {
			titleView.setText("类别 ：" + (String) params.get("name"));
		}
		new EncyLoadTask(this).execute(new Void[0]);
	}

	private void initViews() {
		initEmptyClick();
		initLoadingError();
		listView = (ListView) findViewById(R.id.encylistview);
		emptyLayout = (LinearLayout) findViewById(R.id.emptylayout);
		contentLayout = (LinearLayout) findViewById(R.id.llcontent);
		// A cache color hint of 0 is transparent, so the list's own background stays visible while
		// scrolling.
		listView.setCacheColorHint(0);
		titleView = (TextView) findViewById(R.id.dialog);
		titleView.setText(getTitle());

		dataHelper = DataHelper.getInstance(this);

		// The footer's children are looked up later by tag, so the tags "loading", "loadingbar"
		// and "loadmore" must match those used in hideFooterLoading and showFooterLoading.
		footer = new LinearLayout(this);
		footer.setBackgroundResource(R.drawable.cmn_list_selector);
		footer.setTag("footer");
		footer.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		footer.setGravity(Gravity.CENTER);

		TextView tv = new TextView(this);
		// No visibility is changed on the loading text or the bar, so all three footer children
		// show until one of the footer methods runs.
		tv.setVisibility(View.VISIBLE);
		tv.setTag("loadmore");
		tv.setText("加载更多");
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
		tv.setPadding(10, 20, 10, 20);

		TextView tvLoading = new TextView(this);
		tvLoading.setTag("loading");
		tvLoading.setText(R.string.loading);
		tvLoading.setGravity(Gravity.CENTER);
		tvLoading.setTextColor(Color.BLACK);
		tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
		tvLoading.setPadding(10, 20, 10, 20);

		final ProgressBar bar = new ProgressBar(this);
		bar.setTag("loadingbar");
		bar.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		((ImageButton) (findViewById(R.id.backbutton)))
				.setOnClickListener(new CloseClickListener(this));

		footer.addView(bar);
		footer.addView(tv);
		footer.addView(tvLoading);

		// The footer is added before setAdapter, which older Android releases require. Passing
		// true makes the footer selectable, so the item-click listener also receives taps on it.
		listView.addFooterView(footer, null, true);

		listView.setOnItemClickListener(new EncyItemClickListener(this, bar));

		listView.setOnScrollListener(new EncyScrollListener(this, bar));

		String[] strArray = new String[] { "title", "title1", "title2" };
		AppLog.trace("listAdapter");
		// The keys map to the view ids by position: "title" to R.id.icon, "title1" to R.id.title1
		// and "title2" to R.id.title2.
		adapter = new SimpleAdapter(this, items, R.layout.health_encyclopedia_item,
				strArray, new int[] { R.id.icon, R.id.title1, R.id.title2 });

		listView.setAdapter(adapter);

	}

	/**
	 * Idle state: the loading text and spinner are hidden and only the load-more prompt shows.
	 */
	protected void hideFooterLoading() {
		footer.findViewWithTag("loading").setVisibility(View.GONE);
		footer.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footer.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}

	/**
	 * Busy state, the reverse of hideFooterLoading: the spinner and loading text show and the
	 * prompt is hidden.
	 */
	protected void showFooterLoading() {
		footer.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footer.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footer.findViewWithTag("loadmore").setVisibility(View.GONE);
	}

}
