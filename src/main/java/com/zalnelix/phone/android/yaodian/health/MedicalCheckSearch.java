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

/**
 * Shows search results for the "tab" and "name" intent extras, ten rows per page, with a load-more
 * footer.
 */
public class MedicalCheckSearch extends BaseActivity {
	private ListView listView;
	SimpleAdapter listAdapter;
	private LinearLayout footerLayout;
	LinearLayout contentLayout;
	LinearLayout bottomBar;
	ArrayList resultItems = new ArrayList();

	boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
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
		// This footer uses the same tags as the other screens, because the show/hide methods below
		// look the views up by tag.
		this.footerLayout = new LinearLayout(this);
		this.footerLayout.setBackgroundResource(R.drawable.list_selector);
		this.footerLayout.setTag("footer");
		this.footerLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
		this.footerLayout.setGravity(17);
		TextView localTextView1 = new TextView(this);
		localTextView1.setVisibility(View.VISIBLE);
		localTextView1.setTag("loadmore");
		localTextView1.setText("加载更多");
		localTextView1.setGravity(17);
		localTextView1.setTextColor(-16777216);
		localTextView1.setTextSize(2, 14.0F);
		localTextView1.setPadding(10, 20, 10, 20);
		TextView localTextView2 = new TextView(this);
		localTextView2.setTag("loading");
		localTextView2.setText(R.string.loading_text);
		localTextView2.setGravity(17);
		localTextView2.setTextColor(-16777216);
		localTextView2.setTextSize(2, 14.0F);
		localTextView2.setPadding(10, 20, 10, 20);
		ProgressBar localProgressBar = new ProgressBar(this);
		localProgressBar.setTag("loadingbar");
		localProgressBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
		this.footerLayout.addView(localProgressBar);
		this.footerLayout.addView(localTextView1);
		this.footerLayout.addView(localTextView2);
		// The footer is added before setAdapter is called below.
		this.listView.addFooterView(this.footerLayout, null, true);
		this.listView.setCacheColorHint(0);
		this.listView
				.setOnItemClickListener(new SearchResultClickListener(this,
						localProgressBar));
		this.listView.setOnScrollListener(new SearchAutoLoadScrollListener(
				this, localProgressBar));
		AppLog.debugWithTrace(getIntent().getStringExtra("tab"), getIntent()
				.getStringExtra("name"));
		this.listAdapter = new SimpleAdapter(this, this.resultItems,
				R.layout.one_line_list_items, new String[] { "name" },
				new int[] { R.id.name });
		this.listView.setAdapter(this.listAdapter);
		// The first page is loaded in the background. The "tab" extra must be one of the four keys
		// that fetchResults maps.
		new CheckSearchTask(this).execute(new String[] {
				getIntent().getStringExtra("tab"),
				getIntent().getStringExtra("name") });
	}

	/**
	 * Fetches one page of results. paramString1 is the tab key, paramString2 the search text and
	 * paramInt the row offset. Returns null when the body is empty or "noresult", and an empty
	 * list when the body is not a JSON array.
	 */
	ArrayList fetchResults(String paramString1, String paramString2,
			int paramInt) {
		ArrayList localArrayList = null;
		String str1 = MessageFormat.format(getString(R.string.search_key),
				new Object[] { paramString1, Uri.encode(paramString2) });
		// The page size is fixed at 10. For example, paramInt 20 asks for the rows after the first
		// twenty.
		String str2 = str1 + "&start=" + paramInt + "&rows=" + 10;
		AppLog.trace(str2);
		String str3 = HttpUtil.get(str2.toString());
		// After trimming, a body of "noresult" means there are no more rows.
		if ((StringUtil.isNotEmpty(str3, true))
				&& (!str3.trim().equals("noresult"))) {
			localArrayList = new ArrayList();
			JSONArray localJSONArray;
			try
			{
				localJSONArray = new JSONArray(str3);
			}
			catch (JSONException localJSONException1)
			{
				localJSONException1.printStackTrace();
				localJSONArray = null;
			}
			if (localJSONArray != null)
			{
				for (int i = 0; i < localJSONArray.length(); i++)
				{
					JSONObject localJSONObject;
					try
					{
						localJSONObject = localJSONArray.getJSONObject(i);
					}
					catch (JSONException localJSONException2)
					{
						localJSONException2.printStackTrace();
						localJSONObject = null;
					}
					// each tab key keeps its own fields; every row also gets a display "name"
					HashMap localHashMap = new HashMap();
					// Each tab keeps its own raw fields plus a short "type" code (tj, yy, hy or
					// zc). A key that matches none of the four still adds an empty row.
					if (paramString1.equals("exam_item"))
					{
						localHashMap.put("zz_pe_label", localJSONObject.optString("zz_pe_label", ""));
						localHashMap.put("id", localJSONObject.optString("id", ""));
						localHashMap.put("zz_pe_list_name", localJSONObject.optString("zz_pe_list_name", ""));
						localHashMap.put("zz_pe_list_details", localJSONObject.optString("zz_pe_list_details", ""));
						localHashMap.put("type", "tj");
						localHashMap.put("name", localJSONObject.optString("zz_pe_list_name", ""));
					}
					if (paramString1.equals("exam_mean"))
					{
						localHashMap.put("zz_pe_label", localJSONObject.optString("zz_pe_label", ""));
						localHashMap.put("id", localJSONObject.optString("id", ""));
						localHashMap.put("zz_pe_item_type", localJSONObject.optString("zz_pe_item_type", ""));
						localHashMap.put("zz_pe_item_name", localJSONObject.optString("zz_pe_item_name", ""));
						localHashMap.put("zz_pe_item_yiyi", localJSONObject.optString("zz_pe_item_yiyi", ""));
						localHashMap.put("type", "yy");
						localHashMap.put("name", localJSONObject.optString("zz_pe_item_name", ""));
					}
					if (paramString1.equals("assay_item"))
					{
						localHashMap.put("zz_pe_label", localJSONObject.optString("zz_pe_label", ""));
						localHashMap.put("id", localJSONObject.optString("id", ""));
						localHashMap.put("zz_pe_huayan_desc", localJSONObject.optString("zz_pe_huayan_desc", ""));
						localHashMap.put("zz_pe_huayan_abovepossible", localJSONObject.optString("zz_pe_huayan_abovepossible", ""));
						localHashMap.put("zz_pe_huayan_cankao", localJSONObject.optString("zz_pe_huayan_cankao", ""));
						localHashMap.put("zz_pe_huayan_name", localJSONObject.optString("zz_pe_huayan_name", ""));
						localHashMap.put("type", "hy");
						localHashMap.put("name", localJSONObject.optString("zz_pe_huayan_name", ""));
					}
					if (paramString1.equals("exam_comp"))
					{
						localHashMap.put("zz_pe_label", localJSONObject.optString("zz_pe_label", ""));
						localHashMap.put("zz_pe_values_values", localJSONObject.optString("zz_pe_values_values", ""));
						localHashMap.put("zz_pe_values_brfname", localJSONObject.optString("zz_pe_values_brfname", ""));
						localHashMap.put("id", localJSONObject.optString("id", ""));
						localHashMap.put("zz_pe_values_class", localJSONObject.optString("zz_pe_values_class", ""));
						localHashMap.put("zz_pe_values_name", localJSONObject.optString("zz_pe_values_name", ""));
						localHashMap.put("zz_pe_values_agesex", localJSONObject.optString("zz_pe_values_agesex", ""));
						localHashMap.put("type", "zc");
						// The display name is zz_pe_values_name followed by "-" and the sub items,
						// then "-" and brfname, each only when present. For example, name "A" with
						// sub items "B" and no brfname gives "A-B".
						String str4 = "";
						if (!localJSONObject.optString("zz_pe_values_sub_items").equals(""))
						{
							localHashMap.put("zz_pe_values_sub_items", localJSONObject.optString("zz_pe_values_sub_items"));
							str4 = str4 + "-" + localJSONObject.optString("zz_pe_values_sub_items");
						}
						if (!localJSONObject.optString("zz_pe_values_brfname").equals(""))
						{
							localHashMap.put("zz_pe_values_brfname", localJSONObject.optString("zz_pe_values_brfname"));
							str4 = str4 + "-" + localJSONObject.optString("zz_pe_values_brfname");
						}
						localHashMap.put("name", localJSONObject.optString("zz_pe_values_name", "") + str4);
					}
					localArrayList.add(localHashMap);
				}
			}
		}
		return localArrayList;
	}

	/**
	 * Idle state: only "load more" stays visible. The tags must match the ones set in initViews.
	 */
	protected void hideLoadingFooter() {
		View localView = this.footerLayout.findViewWithTag("loading");
		localView.setVisibility(View.GONE);
		View localView2 = this.footerLayout.findViewWithTag("loadingbar");
		localView2.setVisibility(View.GONE);
		View localView3 = this.footerLayout.findViewWithTag("loadmore");
		localView3.setVisibility(View.VISIBLE);
	}

	/**
	 * Busy state while a page is fetched. The "load more" text is hidden so it cannot be tapped
	 * again.
	 */
	protected void showLoadingFooter() {
		View localView = this.footerLayout.findViewWithTag("loading");
		localView.setVisibility(View.VISIBLE);
		View localView2 = this.footerLayout.findViewWithTag("loadingbar");
		localView2.setVisibility(View.VISIBLE);
		View localView3 = this.footerLayout.findViewWithTag("loadmore");
		localView3.setVisibility(View.GONE);
	}
}
