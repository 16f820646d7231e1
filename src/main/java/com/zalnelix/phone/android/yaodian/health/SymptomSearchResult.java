/*
 * Shows the results of a symptom search or a category browse. onCreate reads the "data" map from
 * the launching intent and builds the list. The list gets a footer that holds a progress bar, a
 * "load more" label and a loading label. onCreate then sets the title from the map and starts
 * SymptomResultLoadTask to fill the rows. The footer's three children are found by tag.
 * showLoading and hideLoading2 toggle them so that either the spinner with its loading text or the
 * load-more label is visible. The click and scroll listeners get both the activity and the
 * progress bar.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.CacheManager;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.HashMap;

public class SymptomSearchResult extends BaseActivity {

	private static final String TAG = "SymptomSearchResult";

	SimpleAdapter adapter = null;
	ListView listView = null;
	/**
	 * Rows behind the adapter. Each row is a map whose "zz_name", "type" and "gaishu" values are
	 * bound to the item views.
	 */
	ArrayList items = new ArrayList();

	/**
	 * The "data" extra. onCreate casts its "type", "name" and, for searches, "title_type" values
	 * to String, so the extra must be present with "type" set.
	 */
	HashMap data;

	private LinearLayout footerView;
	LinearLayout emptyLayout = null;

	boolean hasMore = true;

	DataHelper dataHelper = null;

	private Intent intent;

	private HashMap category;
	private TextView titleView;

	LinearLayout contentLayout = null;// 主内容

	/**
	 * Logged-in user id, read with "" as the default when none is stored.
	 */
	String userId21 = null;

	AsyncImageLoader imageCache;
	Bitmap secondBitmap;
	Bitmap firstBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.symptom_search_result);

		// This only warns; the screen is still built and the load task still starts without a
		// network.
		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.msg_no_network,
					Toast.LENGTH_SHORT).show();
		}

		com.a.a.a_2.c(this);

		intent = getIntent();
		data = (HashMap) intent.getSerializableExtra("data");

		userId21 = LoginPrefs.getString2(this, "login_userid", "");

		initViews();
		loadCategories();
		AppManager.getInstance().registerActivity(this);
		imageCache = new AsyncImageLoader();
		firstBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sub_category_bg_1);
		secondBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sub_category_bg_2);

		// In search mode the title is title_type followed by name; any other type shows the name
		// as a category. Either way this replaces the title set in initViews.
		if (((String) data.get("type")).equals("search")) {
			titleView.setText((String) data.get("title_type")
					+ (String) data.get("name"));

		} else {
			titleView.setText("类别 ："+(String) data.get("name"));
		}
		// Started last, so the items list, adapter and footer the task works with already exist.
		new SymptomResultLoadTask(SymptomSearchResult.this).execute();
	}

	/**
	 * 加载所有的分类列表
	 */
	private void loadCategories() {
		this.category = CacheManager.getInstance().getCategories();
	}

	private void initViews() {

		initEmptyClick();
		initLoadingError();
		contentLayout = (LinearLayout) findViewById(R.id.content_view);

		listView = (ListView) findViewById(R.id.listview);
		emptyLayout = (LinearLayout) findViewById(R.id.list_empty);
		// A zero cache colour hint keeps the list background from being filled with a solid colour
		// while scrolling.
		listView.setCacheColorHint(0);

		titleView = (TextView) this.findViewById(R.id.title);

		titleView.setText(getTitle());

		dataHelper = DataHelper.getInstance(this);

		footerView = new LinearLayout(this);

		footerView.setBackgroundResource(R.drawable.bg_list_item);

		// This tag and the ones below are how showLoading and hideLoading2 find the footer views;
		// renaming a tag breaks those lookups.
		footerView.setTag("footer");
		footerView.setLayoutParams(new ListView.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		footerView.setGravity(Gravity.CENTER);

		final TextView loadmoreView = new TextView(this);

		loadmoreView.setVisibility(View.VISIBLE);
		loadmoreView.setTag("loadmore");
		loadmoreView.setText("加载更多");
		loadmoreView.setGravity(Gravity.CENTER);
		loadmoreView.setTextColor(Color.BLACK);
		loadmoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadmoreView.setPadding(10, 20, 10, 20);

		final TextView loading = new TextView(this);

		loading.setTag("loading");
		loading.setText(R.string.loading);
		loading.setGravity(Gravity.CENTER);
		loading.setTextColor(Color.BLACK);
		loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loading.setPadding(10, 20, 10, 20);

		// 加载图标
		ProgressBar item = new ProgressBar(this);
		// This same progress bar is passed to the click and scroll listeners below.
		item.setTag("loadingbar");
		item.setLayoutParams(new ListView.LayoutParams(36, 36));

		ImageButton backButton = (ImageButton) findViewById(R.id.button_back);
		backButton.setOnClickListener(new ResultBackListener2(this));

		footerView.addView(item);
		footerView.addView(loadmoreView);
		footerView.addView(loading);

		// The footer is added before setAdapter, which older Android list views require, and it is
		// selectable so taps on it reach the item click listener.
		listView.addFooterView(footerView, null, true);
		listView.setOnItemClickListener(new SymptomResultClickListener(this,
				item));
		listView.setOnScrollListener(new SymptomResultScrollListener(this, item));

		// The from and to arrays pair by index: zz_name to the market name view, type to the goods
		// status view, and gaishu to the address view.
		String[] f2 = { "zz_name", "type", "gaishu" };
		int id2[] = { R.id.market_name_view, R.id.goods_status,
				R.id.address_view };
		adapter = new SymptomResultAdapter(this, this, items,
				R.layout.symptom_search_item, f2, id2);

		listView.setAdapter(adapter);
	}

	/**
	 * Leaves only the load-more label visible in the footer; this is the inverse of showLoading.
	 */
	protected void hideLoading2() {
		View loadingView = footerView.findViewWithTag("loading");
		loadingView.setVisibility(View.GONE);

		View loadingBar = footerView.findViewWithTag("loadingbar");
		loadingBar.setVisibility(View.GONE);

		View loadmoreView = footerView.findViewWithTag("loadmore");
		loadmoreView.setVisibility(View.VISIBLE);

	}

	/**
	 * Shows the spinner and loading text and hides the load-more label while a page is being
	 * fetched.
	 */
	protected void showLoading() {
		View loadingView = footerView.findViewWithTag("loading");
		loadingView.setVisibility(View.VISIBLE);

		View loadingBar = footerView.findViewWithTag("loadingbar");
		loadingBar.setVisibility(View.VISIBLE);

		View loadmoreView = footerView.findViewWithTag("loadmore");
		loadmoreView.setVisibility(View.GONE);
	}

}
