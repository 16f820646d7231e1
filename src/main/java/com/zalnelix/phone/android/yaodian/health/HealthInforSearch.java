/*
 * Shows paged search results for a keyword and a date, both read from the serialized HashMap in
 * the "data" extra under "key" and "time". onCreate registers the activity, warns when offline,
 * builds the views and starts a SearchLoadTask. fetchPage fills the gethcsindex URL pattern,
 * fetches one page and parses it into row maps. The click and scroll listeners receive the
 * footer's progress bar. hideFooterLoading and showFooterLoading switch the single footer between
 * its prompt and its loading state.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

/**
 * 搜索结果
 * 
 */
public class HealthInforSearch extends BaseActivity {

	private TextView titleView;

	private HashMap params;
	/**
	 * Backing list of resultAdapter; rows are maps whose "hc_name" value is displayed.
	 */
	ArrayList results = new ArrayList();
	SimpleAdapter resultAdapter;
	private ListView resultList;
	LinearLayout contentLayout;
	private LinearLayout footer;
	LinearLayout emptyLayout;
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.health_infor_search);

		AppManager.getInstance().registerActivity(this);

		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_issue, Toast.LENGTH_SHORT)
					.show();
		}

		initViews();

		new SearchLoadTask(this).execute(new String[0]);
	}

	private void initViews() {
		initEmptyClick();
		initLoadingError();

		footer = new LinearLayout(this);
		footer.setBackgroundResource(R.drawable.cmn_list_selector);
		footer.setTag("footer");
		footer.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		footer.setGravity(Gravity.CENTER);

		TextView tv = new TextView(this);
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

		footer.addView(bar);
		footer.addView(tv);
		footer.addView(tvLoading);

		Intent intent = getIntent();
		// The map must be read before the title is set and before fetchPage runs, because both
		// read its "key" and "time" entries.
		params = (HashMap) intent.getSerializableExtra("data");

		emptyLayout = (LinearLayout) findViewById(R.id.emptylayout);
		contentLayout = (LinearLayout) findViewById(R.id.llcontent);

		titleView = (TextView) findViewById(R.id.dialog);
		// The title joins the keyword and date with no separator; a key of "flu" with an empty
		// time gives "搜索：flu".
		titleView.setText("搜索：" + (String) params.get("key")
				+ (String) params.get("time"));

		resultList = (ListView) findViewById(R.id.listview);
		resultList.setCacheColorHint(0);
		// The footer is attached before setAdapter, as older Android releases require. Passing
		// true makes taps on it reach SearchItemClickListener3.
		resultList.addFooterView(footer, null, true);
		resultAdapter = new SimpleAdapter(this, results,
				R.layout.health_infor_listitem, new String[] { "hc_name" },
				new int[] { R.id.title });
		resultList.setAdapter(resultAdapter);
		resultList
				.setOnItemClickListener(new SearchItemClickListener3(this, bar));
		resultList.setOnScrollListener(new SearchScrollListener(this, bar));
	}

	/**
	 * Returns null for an empty reply, a reply of "noresult", or text that does not parse as a
	 * JSON array. Otherwise it returns one map per element with the keys id, index_sort, hc_check,
	 * hc_name and index_date, each defaulting to "".
	 */
	public ArrayList fetchPage(int start) {

		ArrayList data = null;
		String key = getString(R.string.gethcsindex);
		try {
			// MessageFormat fills the resource's placeholders by position: the URL-encoded time is
			// argument 0 and the URL-encoded key is argument 1.
			key = MessageFormat.format(key,
					URLEncoder.encode((String) params.get("time"), "UTF-8"),
					URLEncoder.encode((String) params.get("key"), "UTF-8"));

		} catch (UnsupportedEncodingException e1) {
			// Java platforms must support UTF-8, so this branch is not reached in practice; it
			// would leave the pattern unformatted.
			e1.printStackTrace();
		}
		// The paging offset is appended after formatting, so the resource pattern does not need a
		// placeholder for it.
		key = key + "&start=" + start;
		AppLog.trace(key);
		String s = HttpUtil.get(key);

		// Empty and "noresult" replies only write a trace line and fall through to return null.
		if (!StringUtil.isNotEmpty(s, true)) {
			AppLog.trace("1");
		} else if (s.trim().equals("noresult")) {
			AppLog.trace("2");
		} else {
			ArrayList list = new ArrayList();
			JSONArray ja = null;
			try {
				ja = new JSONArray(s);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (ja != null) {
				// The object variable is declared outside the loop and reassigned for each
				// element.
				JSONObject j = null;
				for (int i = 0; i < ja.length(); i++) {
					HashMap map = new HashMap();
					try {
						j = ja.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					map.put("id", j.optString("id", ""));
					map.put("index_sort", j.optString("index_sort", ""));
					map.put("hc_check", j.optString("hc_check", ""));
					map.put("hc_name", j.optString("hc_name", ""));
					map.put("index_date", j.optString("index_date", ""));
					list.add(map);

				}

				AppLog.trace("" + list.toString());

				// An empty JSON array yields an empty list rather than null.
				return list;
			}
		}

		return data;
	}

	/**
	 * Idle state: the spinner and loading text are hidden and only the load-more prompt shows.
	 */
	protected void hideFooterLoading() {
		footer.findViewWithTag("loading").setVisibility(View.GONE);
		footer.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footer.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}

	/**
	 * Busy state, the reverse of hideFooterLoading, used while a page is being fetched.
	 */
	protected void showFooterLoading() {
		footer.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footer.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footer.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
}
