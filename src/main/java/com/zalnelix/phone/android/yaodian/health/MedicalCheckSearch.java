/*
 * Shows paged search results for one text within one body-check category, both taken from the
 * "tab" and "name" extras. initViews builds a list with a load-more footer, binds each row's
 * "name" to a one-line layout and starts CheckSearchTask with the tab key and the text.
 * fetchResults fetches one page over HTTP synchronously and turns the JSON array into row maps
 * with tab-specific fields. The footer's tagged views are switched by showLoadingFooter and
 * hideLoadingFooter.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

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

public class MedicalCheckSearch extends BaseActivity {
	private ListView listView;
	SimpleAdapter listAdapter;
	private LinearLayout footerLayout;
	LinearLayout contentLayout;
	LinearLayout bottomBar;
	/**
	 * Rows shown by listAdapter; the adapter holds this list, so it must be filled in place.
	 */
	ArrayList resultItems = new ArrayList();

	boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medical_check_search_result);
		com.analytics.agent.ActivityTracker.track(this);
		getWindow().setSoftInputMode(32);
		AppManager.getInstance().registerActivity(this);
		if (!NetworkUtil2.isNetworkAvailable(this))
			Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
		initViews();
	}

	private void initViews() {
		initEmptyClick();
		initLoadingError();
		this.contentLayout = ((LinearLayout) findViewById(R.id.content_layout));
		this.bottomBar = ((LinearLayout) findViewById(R.id.bottom_bar));
		((TextView) findViewById(R.id.choosed_area)).setText("搜索："
				+ getIntent().getStringExtra("name"));
		this.listView = ((ListView) findViewById(2131231381));
		// The footer holds a progress bar, a "load more" label and a loading label, later found
		// only by their tags.
		this.footerLayout = new LinearLayout(this);
		this.footerLayout.setBackgroundResource(R.drawable.list_selector);
		this.footerLayout.setTag("footer");
		this.footerLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
		this.footerLayout.setGravity(17);
		TextView loadMoreText = new TextView(this);
		loadMoreText.setVisibility(View.VISIBLE);
		loadMoreText.setTag("loadmore");
		loadMoreText.setText("加载更多");
		loadMoreText.setGravity(17);
		loadMoreText.setTextColor(-16777216);
		loadMoreText.setTextSize(2, 14.0F);
		loadMoreText.setPadding(10, 20, 10, 20);
		TextView loadingText = new TextView(this);
		loadingText.setTag("loading");
		loadingText.setText(R.string.loading_text);
		loadingText.setGravity(17);
		loadingText.setTextColor(-16777216);
		loadingText.setTextSize(2, 14.0F);
		loadingText.setPadding(10, 20, 10, 20);
		ProgressBar progressBar = new ProgressBar(this);
		progressBar.setTag("loadingbar");
		progressBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
		this.footerLayout.addView(progressBar);
		this.footerLayout.addView(loadMoreText);
		this.footerLayout.addView(loadingText);
		// The footer is added before setAdapter below.
		this.listView.addFooterView(this.footerLayout, null, true);
		this.listView.setCacheColorHint(0);
		// The click and scroll listeners get the progress bar itself instead of finding it by tag.
		this.listView
				.setOnItemClickListener(new SearchResultClickListener(this,
						progressBar));
		this.listView.setOnScrollListener(new SearchAutoLoadScrollListener(
				this, progressBar));
		AppLog.debugWithTrace(getIntent().getStringExtra("tab"), getIntent()
				.getStringExtra("name"));
		this.listAdapter = new SimpleAdapter(this, this.resultItems,
				R.layout.one_line_list_items, new String[] { "name" },
				new int[] { R.id.name });
		this.listView.setAdapter(this.listAdapter);
		// The two extras become the task's parameters in this order: tab key, then search text.
		new CheckSearchTask(this).execute(new String[] {
				getIntent().getStringExtra("tab"),
				getIntent().getStringExtra("name") });
	}

	/**
	 * Fetches one page of results. tabKey is the tab key, searchText the search text and
	 * offset the row offset. Returns null when the body is empty or "noresult", and an empty
	 * list when the body is not a JSON array.
	 */
	ArrayList fetchResults(String tabKey, String searchText,
			int offset) {
		ArrayList results = null;
		// Fills the search_key format's first two arguments with the tab key and the URL-encoded
		// text.
		String searchUrl = MessageFormat.format(getString(R.string.search_key),
				new Object[] { tabKey, Uri.encode(searchText) });
		// The page size is fixed at 10. For example, offset 20 asks for the rows after the first
		// twenty.
		String url = searchUrl + "&start=" + offset + "&rows=" + 10;
		AppLog.trace(url);
		String response = HttpUtil.get(url.toString());
		// A blank body or the literal "noresult" leaves results null; any other body yields a
		// list, empty when it does not parse as a JSON array.
		if ((StringUtil.isNotEmpty(response, true))
				&& (!response.trim().equals("noresult"))) {
			results = new ArrayList();
			JSONArray jsonArray;
			try
			{
				jsonArray = new JSONArray(response);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				jsonArray = null;
			}
			if (jsonArray != null)
			{
				// Each element yields one row, in the array's order.
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject item;
					try
					{
						item = jsonArray.getJSONObject(i);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						item = null;
					}
					// each tab key keeps its own fields; every row also gets a display "name"
					HashMap row = new HashMap();
					// Row type code per tab key: exam_item gets "tj", exam_mean "yy", assay_item
					// "hy" and exam_comp "zc". A key matching none of the four still adds an empty
					// row.
					if (tabKey.equals("exam_item"))
					{
						row.put("zz_pe_label", item.optString("zz_pe_label", ""));
						row.put("id", item.optString("id", ""));
						row.put("zz_pe_list_name", item.optString("zz_pe_list_name", ""));
						row.put("zz_pe_list_details", item.optString("zz_pe_list_details", ""));
						row.put("type", "tj");
						row.put("name", item.optString("zz_pe_list_name", ""));
					}
					if (tabKey.equals("exam_mean"))
					{
						row.put("zz_pe_label", item.optString("zz_pe_label", ""));
						row.put("id", item.optString("id", ""));
						row.put("zz_pe_item_type", item.optString("zz_pe_item_type", ""));
						row.put("zz_pe_item_name", item.optString("zz_pe_item_name", ""));
						row.put("zz_pe_item_yiyi", item.optString("zz_pe_item_yiyi", ""));
						row.put("type", "yy");
						row.put("name", item.optString("zz_pe_item_name", ""));
					}
					if (tabKey.equals("assay_item"))
					{
						row.put("zz_pe_label", item.optString("zz_pe_label", ""));
						row.put("id", item.optString("id", ""));
						row.put("zz_pe_huayan_desc", item.optString("zz_pe_huayan_desc", ""));
						row.put("zz_pe_huayan_abovepossible", item.optString("zz_pe_huayan_abovepossible", ""));
						row.put("zz_pe_huayan_cankao", item.optString("zz_pe_huayan_cankao", ""));
						row.put("zz_pe_huayan_name", item.optString("zz_pe_huayan_name", ""));
						row.put("type", "hy");
						row.put("name", item.optString("zz_pe_huayan_name", ""));
					}
					if (tabKey.equals("exam_comp"))
					{
						row.put("zz_pe_label", item.optString("zz_pe_label", ""));
						row.put("zz_pe_values_values", item.optString("zz_pe_values_values", ""));
						row.put("zz_pe_values_brfname", item.optString("zz_pe_values_brfname", ""));
						row.put("id", item.optString("id", ""));
						row.put("zz_pe_values_class", item.optString("zz_pe_values_class", ""));
						row.put("zz_pe_values_name", item.optString("zz_pe_values_name", ""));
						row.put("zz_pe_values_agesex", item.optString("zz_pe_values_agesex", ""));
						row.put("type", "zc");
						// Non-empty sub-item and brief name are appended with dashes: name "X",
						// sub-item "a" and brief name "b" give "X-a-b"; with only the brief name
						// the result is "X-b".
						String suffix = "";
						// optString without a default returns an empty string for a missing key,
						// so an absent field adds nothing to the name.
						if (!item.optString("zz_pe_values_sub_items").equals(""))
						{
							row.put("zz_pe_values_sub_items", item.optString("zz_pe_values_sub_items"));
							suffix = suffix + "-" + item.optString("zz_pe_values_sub_items");
						}
						if (!item.optString("zz_pe_values_brfname").equals(""))
						{
							row.put("zz_pe_values_brfname", item.optString("zz_pe_values_brfname"));
							suffix = suffix + "-" + item.optString("zz_pe_values_brfname");
						}
						row.put("name", item.optString("zz_pe_values_name", "") + suffix);
					}
					results.add(row);
				}
			}
		}
		return results;
	}

	/**
	 * Idle footer state: spinner and loading label hidden, "load more" shown; relies on the tags
	 * set in initViews.
	 */
	protected void hideLoadingFooter() {
		View loadingView = this.footerLayout.findViewWithTag("loading");
		loadingView.setVisibility(View.GONE);
		View loadingBar = this.footerLayout.findViewWithTag("loadingbar");
		loadingBar.setVisibility(View.GONE);
		View loadMoreView = this.footerLayout.findViewWithTag("loadmore");
		loadMoreView.setVisibility(View.VISIBLE);
	}

	/**
	 * Busy state, the reverse of hideLoadingFooter.
	 */
	protected void showLoadingFooter() {
		View loadingView = this.footerLayout.findViewWithTag("loading");
		loadingView.setVisibility(View.VISIBLE);
		View loadingBar = this.footerLayout.findViewWithTag("loadingbar");
		loadingBar.setVisibility(View.VISIBLE);
		View loadMoreView = this.footerLayout.findViewWithTag("loadmore");
		loadMoreView.setVisibility(View.GONE);
	}
}
