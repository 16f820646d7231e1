/*
 * Shows a paged list of crude-drug search results for the query passed in the "data" extra.
 * onCreate picks a title prefix from data's "type" value and builds the list and its footer. It
 * then starts CrudeDrugsSearchResultLoadMoreTask to fetch the first page. The list adapter reads
 * the shared results list, and the listeners and the task each receive this activity. showLoading
 * and showLoadingEnd switch the footer between its loading state and its "load more" prompt,
 * finding the footer's children by their tags.
 */
package com.zalnelix.phone.android.yaodian.health;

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

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class CrudeDrugsSearchResult extends BaseActivity {
    private static final String TAG = "CrudeDrugsSearchResult";
    /**
     * Search parameters from the launching intent: "type" chooses the title prefix and "name" is
     * appended after it.
     */
    HashMap data;

    SimpleAdapter adapter = null;

    ListView resultList = null;

    /**
     * Backing rows for adapter. SimpleAdapter keeps this same list, so each row map needs the keys
     * "name", "yc_othername" and "yc_efficacy" to fill its three text views.
     */
    ArrayList results = new ArrayList();

    LinearLayout progressLayout = null;
    LinearLayout errorLayout = null;

    boolean hasMore = true;

    DataHelper cacheHelper = null;

    private LinearLayout footerView;
    private TextView titleView;
    String userId8 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);
        AnalyticsAgent.init(this);
        data = (HashMap) getIntent().getSerializableExtra("data");
        userId8 = LoginPrefs.getString2(this, "login_userid", "");
        // A type other than the four known values falls through to the generic search prefix. For
        // example, type "cure" with name X gives the title "功效 ：X".
        if (((String) data.get("type")).equals("type")) {
            setTitle2("类别 ：" + (String) data.get("name"));
        } else if (((String) data.get("type")).equals("cure")) {
            setTitle2("功效 ：" + (String) data.get("name"));
        } else if (((String) data.get("type")).equals("location")) {
            setTitle2("产地 ：" + (String) data.get("name"));
        } else if (((String) data.get("type")).equals("spellchinese")) {
            setTitle2("拼音 ：" + (String) data.get("name"));
        } else {
            setTitle2("搜索 ：" + (String) data.get("name"));
        }


        // Views are set up before the load task is created, so the list, the adapter and the
        // footer already exist by then.
        initEmptyClick();
        initLoadingError();
        initViews();
        AppManager.getInstance().registerActivity(this);
        new CrudeDrugsSearchResultLoadMoreTask(this).execute();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        resultList = (ListView) findViewById(R.id.list_result);
        progressLayout = (LinearLayout) findViewById(R.id.search_attr);
        errorLayout = (LinearLayout) findViewById(R.id.LoadingError);
        // A zero cache color hint is transparent, so the list background is not replaced by a
        // solid color while scrolling.
        resultList.setCacheColorHint(0);

        titleView = (TextView) findViewById(R.id.main_toptitle);
        titleView.setText(getTitle());

        ImageButton backBtn = (ImageButton) findViewById(R.id.main_topright);
        backBtn.setOnClickListener(new CrudeDrugsSearchResultHomeClickListener(this));
        // 添加缓存的控制器
        cacheHelper = DataHelper.getInstance(this);

        // ListView的自定义底部栏定义
        footerView = new LinearLayout(this);
        footerView.setBackgroundResource(R.drawable.global_list_bg_normal);
        // Tags let showLoading and showLoadingEnd find the footer's three children with
        // findViewWithTag instead of keeping fields for them.
        footerView.setTag("footer");
        footerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        footerView.setGravity(Gravity.CENTER);

        // 加载更多
        TextView loadMoreView = new TextView(this);
        loadMoreView.setVisibility(View.VISIBLE);
        loadMoreView.setTag("loadmore");
        loadMoreView.setText("加载更多");
        loadMoreView.setGravity(Gravity.CENTER);
        loadMoreView.setTextColor(Color.BLACK);
        loadMoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadMoreView.setPadding(10, 20, 10, 20);

        // 正在加载
        TextView loadingText = new TextView(this);
        loadingText.setTag("loading");
        loadingText.setText(R.string.loading_text);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setTextColor(Color.BLACK);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadingText.setPadding(10, 20, 10, 20);

        // 加载进度条
        ProgressBar loadingBar = new ProgressBar(this);
        loadingBar.setTag("loadingbar");
        // The size is in raw pixels, not dp, so the bar appears smaller on denser screens.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(36, 36);
        loadingBar.setLayoutParams(lp);
        // 关闭按钮
        ImageButton endBtn = (ImageButton) findViewById(R.id.main_topright);
        endBtn.setOnClickListener(new CrudeDrugsSearchResultCloseClickListener(this));
        footerView.addView(loadingBar);
        footerView.addView(loadMoreView);
        footerView.addView(loadingText);
        // The footer is added before setAdapter below, which older Android versions require for a
        // footer to appear. Passing true makes the footer selectable, so item clicks on it reach
        // the item click listener.
        resultList.addFooterView(footerView, null, true);

        // The click and scroll listeners get the footer's progress bar as well as this activity.
        resultList.setOnItemClickListener(new CrudeDrugsSearchResultItemClickListener(this, loadingBar));

        // 设置下拉事件
        resultList.setOnScrollListener(new CrudeDrugsSearchResultScrollListener(this, loadingBar));

        String[] from = new String[] { "name", "yc_othername", "yc_efficacy" };
        adapter = new SimpleAdapter(this, results, R.layout.cdr_item, from, new int[] { R.id.drug_name, R.id.other_name, R.id.cudrs_efficacy });
        resultList.setAdapter(adapter);
    }



    /**
     * 显示加载完毕
     */
    protected void showLoadingEnd() {
        // Hides the loading text and spinner and shows the "加载更多" prompt again. It relies on
        // initViews having built footerView first.
        footerView.findViewWithTag("loading").setVisibility(View.GONE);
        footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
        footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
    }

    /**
     * 显示正在加载
     */
    protected void showLoading() {
        // The exact inverse of showLoadingEnd, so calling the two in turn toggles the footer
        // between its states.
        footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
        footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
        footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
    }

}
