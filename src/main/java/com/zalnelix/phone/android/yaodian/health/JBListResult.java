/*
 * Lists search results for the name passed in the intent's data map. A SimpleAdapter sits over
 * resultItems, and a footer switches between a load-more label and a loading spinner. Loading
 * starts in onCreate through LoadMoreTask2. The item-click and scroll listeners are both handed
 * the footer's progress bar.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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

public class JBListResult extends Activity {
    HashMap extraData;
    DataHelper dataLoader;
    SimpleAdapter listAdapter = null;
    ListView resultList = null;
    private LinearLayout footerView;
    ArrayList resultItems = new ArrayList();
    LinearLayout headerLayout = null;
    
    private TextView titleText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jb_list_result);
        AnalyticsAgent.trackCreate(this);
        AppManager.getInstance().registerActivity(this);
                
        // Expects a Serializable HashMap under data with a name entry. If the extra is absent,
        // extraData is null and the title line throws.
        extraData = (HashMap) this.getIntent().getSerializableExtra("data");
        this.setTitle("搜索 ：" + (String) extraData.get("name"));
        initViews();
        // Starts after initViews so the list, adapter and footer already exist.
        new LoadMoreTask2(this).execute();
    }
    
    private void initViews() {
        resultList = (ListView) findViewById(R.id.result_list);
        headerLayout = (LinearLayout) findViewById(R.id.inc_header);
        // A transparent cache hint keeps the list from filling with a solid colour while
        // scrolling.
        resultList.setCacheColorHint(0);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(getTitle());
        ImageButton backButton = (ImageButton) findViewById(R.id.title_button_back);
        backButton.setOnClickListener(new BackToIndexListener(this));
        
        dataLoader = DataHelper.getInstance(this);
        
        // Holds three children that are found later by tag: loadingbar, loadmore and loading.
        // showLoadMoreFooter and showLoadingFooter switch them between two states.
        footerView = new LinearLayout(this);
        footerView.setBackgroundResource(R.drawable.bg_ui_list);
        footerView.setTag("footer");
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerView.setGravity(Gravity.CENTER);
        final TextView loadMoreText = new TextView(this);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setTag("loadmore");
        loadMoreText.setText("加载更多");
        loadMoreText.setGravity(Gravity.CENTER);
        loadMoreText.setTextColor(Color.BLACK);
        loadMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadMoreText.setPadding(10, 20, 10, 20);
        final TextView loadingText = new TextView(this);
        loadingText.setTag("loading");
        loadingText.setText(R.string.loading);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setTextColor(Color.BLACK);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadingText.setPadding(10, 20, 10, 20);
        ProgressBar loadingBar = new ProgressBar(this);
        loadingBar.setTag("loadingbar");
        // Size is 36 by 36 raw pixels, not density-independent units.
        loadingBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
        
        footerView.addView(loadingBar);
        footerView.addView(loadMoreText);
        footerView.addView(loadingText);
        // Added before setAdapter, because older Android versions accept footers only before an
        // adapter is set.
        resultList.addFooterView(footerView, null, true);
        resultList.setOnItemClickListener(new ResultItemClickListener3(this, loadingBar));
        resultList.setOnScrollListener(new LoadMoreScrollListener7(this, loadingBar));
        
        // Each map in resultItems feeds these four keys, by position, into the four text views of
        // jb_list_item.
        String[] from = new String[] { "name", "hdf_jb_sublei" ,"hdf_jb_lei1","hdf_jb_lei2"};
        int[] to = new int[] { R.id.jb_content_l,R.id.jb_content_m,R.id.jb_content_r,R.id.jb_content_s };
        listAdapter = new SimpleAdapter(this, resultItems, R.layout.jb_list_item, from, to);
        resultList.setAdapter(listAdapter);
    }
    
    /**
     * A setVisibility that does nothing for a null view.
     */
    final void setVisibilitySafe(View v, int visibilityState) {
        if(v != null) {
            v.setVisibility(visibilityState);
        }
    }
    
    /**
     * Idle state: only the 加载更多 label is visible.
     */
    protected void showLoadMoreFooter() {
        footerView.findViewWithTag("loading").setVisibility(View.GONE);
        footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
        footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
    }

    /**
     * Busy state: the label is hidden and the spinner and loading text are shown.
     */
    protected void showLoadingFooter() {
        footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
        footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
        footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
    }
    
}
