/*
 * Lists formulas for one group value chosen in Agentia, or for a plain search, using the "data"
 * map's "type" and "name" entries. onCreate picks a title prefix from the type, builds the list
 * with a tagged load-more footer, and then starts LoadMoreTask4 to fill it. The scroll and item
 * listeners share the footer's progress bar, and showLoadMore or showLoading switches the footer
 * between its idle and loading states.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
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

public class AgentiaSearchResult extends BaseActivity {

	private static final String TAG = "AgentiaSearchResult";

	/**
	 * Must contain a "type" string; a missing one throws when onCreate compares it. "name" is
	 * appended to the title.
	 */
	HashMap searchParams;

	private TextView titleView;

	SimpleAdapter resultAdapter = null;

	ListView resultList = null;

	ArrayList results = new ArrayList();

	LinearLayout loadingLayout2 = null;

	private LinearLayout footerView;

	boolean loadEnabled = true;

	DataHelper dataManager = null;

	LinearLayout contentLayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agentia_result_list);
		com.a.a.a_2.c(this);

		searchParams = (HashMap) getIntent().getSerializableExtra("data");

		// For example, type "cure" with name X gives the title "功效 ：X"; a type outside the four
		// keys gets the generic search prefix.
		if (((String) searchParams.get("type")).equals("type"))
			setTitle2("类别 ：" + (String) searchParams.get("name"));
		else if (((String) searchParams.get("type")).equals("cure"))
			setTitle2("功效 ：" + (String) searchParams.get("name"));
		else if (((String) searchParams.get("type")).equals("location"))
			setTitle2("出处 ：" + (String) searchParams.get("name"));
		else if (((String) searchParams.get("type")).equals("spellchinese"))
			setTitle2("拼音 ：" + (String) searchParams.get("name"));
		else
			setTitle2("搜索 ：" + (String) searchParams.get("name"));

		initViews();

		AppManager.getInstance().registerActivity(this);
		// The task starts only after initViews, so the adapter and footer exist when results
		// arrive.
		new LoadMoreTask4(this).execute(new Void[0]);
	}

	private void initViews() {
		initEmptyClick();

		initLoadingError();

		contentLayout = (LinearLayout) findViewById(R.id.inc_tabcopntainer);
		resultList = (ListView) findViewById(R.id.result_list);
		loadingLayout2 = (LinearLayout) findViewById(R.id.malingyi2_icon_box);
		resultList.setCacheColorHint(0);
		titleView = (TextView) findViewById(R.id.pageName);
		// Copies the activity title into the header text view.
		titleView.setText(getTitle());

		dataManager = DataHelper.getInstance(this);

		// Tags let showLoadMore and showLoading find the three footer children.
		footerView = new LinearLayout(this);
		footerView.setBackgroundResource(R.drawable.list_last_white);
		footerView.setTag("footer");
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		footerView.setLayoutParams(layoutParams);
		// 17 is Gravity.CENTER.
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
		loadingBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		ImageButton closeButton = (ImageButton) findViewById(R.id.malingyi2_header_leftButton);
		closeButton.setOnClickListener(new BackClickListener(this));

		footerView.addView(loadingBar);
		footerView.addView(loadMore);
		footerView.addView(loading);
		// The footer is added before setAdapter, as older ListView versions require.
		resultList.addFooterView(footerView, null, true);

		resultList.setOnItemClickListener(new ResultItemClickListener5(this, loadingBar));
		resultList.setOnScrollListener(new ScrollLoadListener(this, loadingBar));

		// The second column maps "yc_properties", where Agentia's drug list maps "yc_othername".
		String[] keys = { "name", "yc_properties", "yc_efficacy" };

		int[] ids = { R.id.yaocai_list_name, R.id.yaocai_list_other2, R.id.yaocai_list_simple2 };

		resultAdapter = new SimpleAdapter(this, results, R.layout.yaocai_list, keys, ids);

		resultList.setAdapter(resultAdapter);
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
}
