/*
 * Result screen for a hospital list, opened with a "data" map whose "type" and "name" set the
 * title, then filled by LoadResultTask once the views exist. The list's footer carries a progress
 * bar and two labels found by tag, and showLoadMore and showLoading switch between them. Item
 * clicks and scrolling go to listeners that hold this activity and the footer's progress bar.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class HospitalListResult extends BaseActivity{
    HashMap resultMap;
    String pullFlag = null;
    SimpleAdapter resultAdapter = null;
    ListView resultList = null;
    private LinearLayout footer;
    ArrayList resultItems = new ArrayList();
    DataHelper dataHelper;
    LinearLayout loadingContainer = null;
    private TextView titleView;
    ViewGroup contentContainer;
    String userId15 = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospital_index_sub);
        AnalyticsAgent.trackActivity(this);
        AppManager.getInstance().registerActivity(this);
        pullFlag = this.getIntent().getStringExtra("pull_flag");
        // The "data" extra must be present and hold a String "type"; a missing extra or key throws
        // NullPointerException on the equals calls below.
        resultMap = (HashMap) this.getIntent().getSerializableExtra("data");
        userId15 = LoginPrefs.getString2(this, "login_userid", "");
        //resultMap:{"type", "name"}
        if (((String) resultMap.get("type")).equals("city")) {
            setTitle2("地域 ：" + (String) resultMap.get("name"));  
        } else if (((String) resultMap.get("type")).equals("search")) {
            setTitle2("搜索 ：" + (String) resultMap.get("name"));
        }
        // The title is set before initViews because initViews copies getTitle() into the title
        // view. The task starts last, so the adapter and footer already exist.
        initViews();
        new LoadResultTask(this).execute();
    }
    
    private void initViews() {
        initEmptyClick();
        initLoadingError();
        contentContainer = (ViewGroup) findViewById(R.id.search_container);
        resultList = (ListView)findViewById(R.id.search_result_list_sub);
        loadingContainer = (LinearLayout) findViewById(R.id.details);
        resultList.setCacheColorHint(0);
        titleView = (TextView) findViewById(R.id.title_content_text);
        titleView.setText(this.getTitle()); 
        ((ImageButton) findViewById(R.id.title_back_btn)).setOnClickListener(new ResultBackListener(this));
        
        dataHelper = DataHelper.getInstance(this);
        
        // Unlike HospitalIndex, neither the footer nor its children are hidden here, so all three
        // show until showLoadMore or showLoading runs.
        footer = new LinearLayout(this);
        footer.setBackgroundResource(R.drawable.hospital_index_categary_bg);
        footer.setTag("footer");
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        
        TextView loadmore = new TextView(this);
        loadmore.setVisibility(View.VISIBLE);
        loadmore.setTag("loadmore");
        loadmore.setText("加载更多");
        loadmore.setGravity(Gravity.CENTER);
        loadmore.setTextColor(Color.BLACK);
        loadmore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadmore.setPadding(10, 20, 10, 20);
        
        TextView loading = new TextView(this);
        loading.setTag("loading");
        loading.setText(R.string.loading);
        loading.setGravity(Gravity.CENTER);
        loading.setTextColor(Color.BLACK);
        loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loading.setPadding(10, 20, 10, 20);
        
        ProgressBar progress = new ProgressBar(this);
        progress.setTag("loadingbar");
        progress.setLayoutParams(new AbsListView.LayoutParams(36, 36));
        
        footer.addView(progress);
        footer.addView(loadmore);
        footer.addView(loading);
        ((ImageButton) findViewById(R.id.title_back_btn)).setOnClickListener(new ResultRefreshListener(this));
        // Added before setAdapter, as older Android releases require. The footer is selectable, so
        // its taps reach ResultListItemClickListener at position resultItems.size().
        resultList.addFooterView(footer, null, true);
        resultList.setOnItemClickListener(new ResultListItemClickListener(this, progress));
        resultList.setOnScrollListener(new ResultListScrollListener(this, progress));
        String[] keys = {"name", "show1", "show2"};
        // The adapter reads resultItems in place, so whatever fills it must call
        // notifyDataSetChanged to show new rows.
        resultAdapter = new SimpleAdapter(this, resultItems, R.layout.simple_list_item, keys, new int[]{R.id.text1, R.id.text2, R.id.text3});
        resultList.setAdapter(resultAdapter);
    }
    
    protected void showLoadMore() {
        // Each lookup by tag returns null if the tags set in initViews change, and the following
        // setVisibility would then throw.
        View loading = footer.findViewWithTag("loading");
        loading.setVisibility(View.GONE);
        View progress = footer.findViewWithTag("loadingbar");
        progress.setVisibility(View.GONE);
        View loadmore = footer.findViewWithTag("loadmore");
        loadmore.setVisibility(View.VISIBLE);
    }

    protected void showLoading() {
        View loading = footer.findViewWithTag("loading");
        loading.setVisibility(View.VISIBLE);
        View progress = footer.findViewWithTag("loadingbar");
        progress.setVisibility(View.VISIBLE);
        View loadmore = footer.findViewWithTag("loadmore");
        loadmore.setVisibility(View.GONE);
    }
}
