/*
 * Shows one list screen whose content and row layout depend on the "type" extra. In the zysecondno
 * and xysecondno modes the rows arrive as a JSON array in the "firstname" extra and parseResults
 * turns them into rows at once. In xy and zy a category list with counts is filled by
 * ListLoadTask2. In zb, zf and search a result list is loaded by ListLoadTask2 and grows through
 * LoadMoreScrollListener8. The detail list carries a footer from createFooter, whose tagged
 * children hideLoadingFooter and showLoadingFooter switch between idle and loading, and back in
 * the zyfour or xyfour state returns to the category list instead of leaving.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

public class MedicalCareList extends BaseActivity
{
    ListView listView;
    LinearLayout contentLayout;
    ProgressBar loadingProgress;

    String firstName;
    String secondName;
    /**
     * Screen mode taken from the intent; initViews, parseResults and onBackPressed all branch on
     * it, and onBackPressed rewrites it.
     */
    String type;
    boolean firstLoad;
    String secondaryType;
    SimpleAdapter listAdapter;

    /**
     * Detail rows keyed name, types and usage_desc; initListView hands this list object to the
     * adapter, so it must be changed in place, never replaced.
     */
    ArrayList resultItems;
    /**
     * Category rows keyed name and count, bound by initSearchListView.
     */
    ArrayList searchItems;

    LinearLayout footerLayout;

    DrugApi dbHelper;

    LinearLayout bottomBar;

    public MedicalCareList()
    {
        listAdapter = null;
        listView = null;
        resultItems = new ArrayList();
        searchItems = new ArrayList();
        contentLayout = null;
        firstLoad = true;
        dbHelper = null;
        // An empty type matches no mode until onCreate overwrites it from the intent.
        type = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_care_list);
        com.analytics.agent.ActivityTracker.track(this);
        AppManager.getInstance().registerActivity(this);
        Intent intent = getIntent();
        this.firstName = intent.getStringExtra("firstname");
        // The extra must be present, since equals is called on it directly here and in every later
        // branch.
        this.type = intent.getStringExtra("type");
        // In the two JSON modes firstName holds row data rather than a display name, so it is not
        // used as the title.
        if ((!this.type.equals("zysecondno")) && (!this.type.equals("xysecondno")))
            setTitle2(this.firstName);
        if (!NetworkUtil2.isNetworkAvailable(this))
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        initViews();
    }

    /**
     * Detail-list setup: an optional first-page load, the paging footer, the click listener and an
     * adapter over resultItems. The footer is attached here because initViews calls setAdapter
     * only afterwards, and older framework versions accept footers only before an adapter is set.
     */
    void initListView(boolean startLoad)
    {
        if (startLoad)
            new ListLoadTask2(this).execute(new String[0]);
        this.listView.addFooterView(this.footerLayout, null, true);
        this.listView.setOnItemClickListener(new ListItemClickListener(this));
        String[] keys = { "name", "types", "usage_desc" };
        // Keys map by position to the view ids: name to the first id, types to list_types,
        // usage_desc to desc.
        this.listAdapter = new TypeLabelAdapter(this, this, this.resultItems, R.layout.medical_care_item, keys, new int[] { 2131230891, R.id.list_types, R.id.desc });
        this.listView.setOnScrollListener(new LoadMoreScrollListener8(this));
    }

    /**
     * Category-list setup: no footer and no scroll listener, so this list does not page.
     */
    void initSearchListView(boolean startLoad)
    {
        if (startLoad)
            new ListLoadTask2(this).execute(new String[0]);
        this.listView.setOnItemClickListener(new ListCategoryClickListener(this));
        String[] keys = { "name", "count" };
        this.listAdapter = new SimpleAdapter(this, this.searchItems, R.layout.one_line_list_item_with_count, keys, new int[] { R.id.text1, R.id.counts });
    }

    private void initViews()
    {
        this.listView = ((ListView)findViewById(R.id.listview));
        this.contentLayout = ((LinearLayout)findViewById(R.id.content_layout));
        this.bottomBar = ((LinearLayout)findViewById(R.id.bottom_bar));
        this.listView.setCacheColorHint(0);
        initRefreshButton(this);
        initEmptyClick();
        initLoadingError();
        this.dbHelper = DrugApi.getInstance(this);
        // The footer must exist before initListView attaches it.
        createFooter();
        this.secondName = getIntent().getStringExtra("secondname");
        // The JSON modes parse rows straight away and start no task; parseResults picks its fields
        // by type.
        if ((this.type.equals("zysecondno")) || (this.type.equals("xysecondno")))
        {
            // the "firstname" extra carries the JSON rows in these modes
            this.resultItems.addAll(parseResults(this.firstName));
            initListView(false);
            this.listView.setVisibility(View.VISIBLE);
        }
        else if ((this.type.equals("xy")) || (this.type.equals("zy")))
        {
            initSearchListView(true);
        }
        else if ((this.type.equals("zb")) || (this.type.equals("zf")) || (this.type.equals("search")))
        {
            initListView(true);
        }
        // listAdapter comes from whichever init method ran; for a type matching no branch it is
        // still null.
        this.listView.setAdapter(this.listAdapter);
    }

    /**
     * Each row always gets "id"; for zysecondno, zy and nozy the name, usage_desc and types come
     * from the index_14 fields, for xysecondno, xy and noxy from the index_13 fields, and for any
     * other type such as zb the row holds only "id". Missing fields become empty strings. A string
     * that is not a JSON array gives null, and an element that is not an object is logged and
     * skipped, so three elements with one bad one give two rows.
     */
    ArrayList parseResults(String json)
    {
        AppLog.trace(this.type);
        ArrayList rows = new ArrayList();
        JSONArray jsonArray;
        try
        {
            jsonArray = new JSONArray(json);
        }
        catch (JSONException e)
        {
            AppLog.printError(e.toString());
            jsonArray = null;
        }
        if (jsonArray == null)
            return null;
        for (int i = 0; i < jsonArray.length(); i++)
        {
            HashMap row = new HashMap();
            try
            {
                JSONObject item = jsonArray.getJSONObject(i);
                row.put("id", item.optString("id", ""));
                // zy types read the index_14 fields, xy types the index_13 fields
                if ((this.type.equals("zysecondno")) || (this.type.equals("zy")))
                {
                    row.put("name", item.optString("index_14_nameCN", ""));
                    row.put("usage_desc", item.optString("index_phonest_mix", ""));
                    row.put("types", item.optString("index_14_type1", ""));
                }
                else if ((this.type.equals("xysecondno")) || (this.type.equals("xy")))
                {
                    row.put("name", item.optString("index_13_nameCN", ""));
                    row.put("usage_desc", item.optString("index_13_formulation", ""));
                    row.put("types", item.optString("index_13_type6", ""));
                }
                else if (this.type.equals("nozy"))
                {
                    row.put("name", item.optString("index_14_nameCN", ""));
                    row.put("usage_desc", item.optString("index_phonest_mix", ""));
                    row.put("types", item.optString("index_14_type1", ""));
                }
                else if (this.type.equals("noxy"))
                {
                    row.put("name", item.optString("index_13_nameCN", ""));
                    row.put("usage_desc", item.optString("index_13_formulation", ""));
                    row.put("types", item.optString("index_13_type6", ""));
                }
                rows.add(row);
            }
            catch (JSONException e)
            {
                AppLog.printError(e.toString());
            }
        }
        AppLog.trace(rows.toString());
        return rows;
    }

    /**
     * Idle state: the spinner and loading text are hidden and "load more" is
     * shown. Each lookup depends on the tags set in createFooter.
     */
    protected void hideLoadingFooter()
    {
        View loadingView = this.footerLayout.findViewWithTag("loading");
        loadingView.setVisibility(View.GONE);
        View loadingBarView = this.footerLayout.findViewWithTag("loadingbar");
        loadingBarView.setVisibility(View.GONE);
        View loadMoreView = this.footerLayout.findViewWithTag("loadmore");
        loadMoreView.setVisibility(View.VISIBLE);
    }

    /**
     * Busy state, the reverse of hideLoadingFooter: spinner and loading text shown, "load more"
     * hidden.
     */
    protected void showLoadingFooter()
    {
        View loadingView = this.footerLayout.findViewWithTag("loading");
        loadingView.setVisibility(View.VISIBLE);
        View loadingBarView = this.footerLayout.findViewWithTag("loadingbar");
        loadingBarView.setVisibility(View.VISIBLE);
        View loadMoreView = this.footerLayout.findViewWithTag("loadmore");
        loadMoreView.setVisibility(View.GONE);
    }

    /**
     * The three children, a progress bar, a "load more" label and a loading label, are found later
     * only by their tags; the final hideLoadingFooter call leaves the footer idle.
     */
    private void createFooter()
    {
        this.footerLayout = new LinearLayout(this);
        this.footerLayout.setBackgroundResource(R.drawable.list_selector);
        this.footerLayout.setTag("footer");
        this.footerLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        this.footerLayout.setGravity(17);
        TextView loadMoreView = new TextView(this);
        loadMoreView.setVisibility(View.VISIBLE);
        loadMoreView.setTag("loadmore");
        loadMoreView.setText("加载更多");
        loadMoreView.setGravity(17);
        loadMoreView.setTextColor(-16777216);
        loadMoreView.setTextSize(2, 14.0F);
        loadMoreView.setPadding(10, 20, 10, 20);
        TextView loadingView = new TextView(this);
        loadingView.setTag("loading");
        loadingView.setText(R.string.loading_text);
        loadingView.setGravity(17);
        loadingView.setTextColor(-16777216);
        loadingView.setTextSize(2, 14.0F);
        loadingView.setPadding(10, 20, 10, 20);
        this.loadingProgress = new ProgressBar(this);
        this.loadingProgress.setTag("loadingbar");
        this.loadingProgress.setLayoutParams(new AbsListView.LayoutParams(36, 36));
        this.footerLayout.addView(this.loadingProgress);
        this.footerLayout.addView(loadMoreView);
        this.footerLayout.addView(loadingView);
        hideLoadingFooter();
    }

    /**
     * Back from zyfour or xyfour switches to the matching category mode: type is reset so the next
     * back press leaves, a new adapter over searchItems brings back the earlier categories without
     * reloading, the footer is detached because that list does not page, and detail rows are
     * dropped.
     */
    @Override
    public void onBackPressed()
    {
        if (this.type.equals("zyfour"))
        {
            this.type = "zy";
            this.listAdapter = null;
            initSearchListView(false);
            this.listView.removeFooterView(this.footerLayout);
            this.listView.setAdapter(this.listAdapter);
            this.resultItems.clear();
        }
        else if (this.type.equals("xyfour"))
        {
            this.type = "xy";
            this.listAdapter = null;
            initSearchListView(false);
            this.listView.removeFooterView(this.footerLayout);
            this.listView.setAdapter(this.listAdapter);
            this.resultItems.clear();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void initEmptyClick()
    {
        View errorView = findViewById(R.id.page_loading_error);
        errorView.setVisibility(View.VISIBLE);
        errorView.setOnClickListener(new BackButtonClickListener(this));
    }
}
