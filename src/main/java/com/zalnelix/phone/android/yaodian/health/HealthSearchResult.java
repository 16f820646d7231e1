/*
 * Shows a list of health search results with a load-more footer. onCreate reads the search
 * parameters passed in the intent extra data, builds the list and its footer, sets the title from
 * those parameters and starts HealthSearchTask. The item-click and scroll listeners both receive
 * the footer's progress bar. showLoadMoreButton and showLoadingIndicator switch the footer's three
 * tagged children between its two states. items is the list the adapter displays.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.CacheManager;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 健康查询结果列表view
 *
 */
public class HealthSearchResult extends BaseActivity {
    private static final String TAG = "HealthSearchResult";
    private TextView titleView;
    private LinearLayout footerView;                // 底部视图
    SimpleAdapter adapter = null;           //  适配器
    ListView listView = null;               //  结果列表显示控件
    /**
     * Backing list of the adapter. Each entry is a map read by the keys name, type and effict.
     */
    ArrayList items = new ArrayList();      //  显示结果数据
    LinearLayout loadingLayout3 = null;     //  等待layout
    boolean hasMore = true;
    DataHelper connectionManager = null;
    HashMap data;       //  保存类型及名称
    String userId13 = null;
    private HashMap configMap;
    private Intent intent;
    AsyncImageLoader imageLoader;     //  异步 加载 image
    Bitmap defaultBitmap;
    Bitmap fallbackBitmap;
    LinearLayout headerLayout;              //  保存上部视图
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_activity_search_result);
        // A missing network only produces a toast; the screen is still built and the search still
        // starts.
        if (!NetworkUtil2.isNetworkAvailable(HealthSearchResult.this)) {
            Toast.makeText(HealthSearchResult.this, R.string.no_network, Toast.LENGTH_SHORT).show();
        }
        AnalyticsAgent.init(this);
        intent = getIntent();
        // The caller must pass a HashMap under data whose type entry is a String; otherwise the
        // title code below throws.
        data = (HashMap) intent.getSerializableExtra("data");   // 获得intent传递过来的数据
        userId13 = LoginPrefs.getString2(this,"login_userid", "");
        // initViews must run before the title is set, because titleView is assigned there.
        initViews();
        loadConfig();
        AppManager.getInstance().registerActivity(this);

        imageLoader = new AsyncImageLoader();
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.health_default);
        fallbackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.health_fallback);
        
        // For type search, the title is title_type followed directly by name, so X and Y give XY.
        // Any other type gets the fixed category prefix followed by name.
        if(((String)data.get("type")).equals("search")){
        	titleView.setText((String) data.get("title_type") + (String) data.get("name"));
        }else{
        	titleView.setText("类别 ：" + (String) data.get("name"));
        }
        
        
        //开始加载数据
        new HealthSearchTask(this).execute();
        
    }
    

    
    private void loadConfig() {
        configMap = CacheManager.getInstance().getConfigMap();
    }

    /**
     * 初始化视图 
     *
     */
    private void initViews() {
        initEmptyClick();
        initLoadingError();

        listView = (ListView) findViewById(R.id.ranking_list);      // 获取结果显示列表
        loadingLayout3 = (LinearLayout) findViewById(R.id.view_content);
        headerLayout = (LinearLayout) findViewById(R.id.view_list_header);  // 类别显示头布数
        // A transparent cache hint stops the list from drawing a solid background colour behind
        // its rows while scrolling.
        listView.setCacheColorHint(0); 
        titleView = (TextView) findViewById(R.id.ma_title);     //  类别显示文本框
        titleView.setText(getTitle());
        ImageButton backBtn = (ImageButton)findViewById(R.id.result_back);
        backBtn.setOnClickListener(new ReturnToIndexListener(this));

        
        
        connectionManager = DataHelper.getInstance(HealthSearchResult.this);
        // The footer's children are found again later only by their tags, so the strings loadmore,
        // loading and loadingbar here must match those in the show methods.
        footerView = new LinearLayout(this);
        footerView.setBackgroundResource(R.drawable.view_card);
        footerView.setTag("footer");
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerView.setGravity(17);
        TextView loadmoreText = new TextView(this);
        loadmoreText.setVisibility(View.VISIBLE);
        loadmoreText.setTag("loadmore");
        loadmoreText.setText("加载更多");
        loadmoreText.setGravity(17);
        loadmoreText.setTextColor(Color.BLACK);
        loadmoreText.setTextSize(2, 14.0F);
        loadmoreText.setPadding(10, 20, 10, 20);
        TextView loadingText = new TextView(this);
        loadingText.setTag("loading");
        loadingText.setText(R.string.loading);
        loadingText.setGravity(17);
        loadingText.setTextColor(Color.BLACK);
        loadingText.setTextSize(2, 14.0F);
        loadingText.setPadding(10, 20, 10, 20);
        ProgressBar progress = new ProgressBar(this);
        progress.setTag("loadingbar");
        // The progress bar gets a fixed size of 36 by 36 pixels.
        progress.setLayoutParams(new AbsListView.LayoutParams(36, 36));
        ImageButton returnBtn = (ImageButton)findViewById(R.id.result_back);
        returnBtn.setOnClickListener(new CloseActivityListener(this));
        footerView.addView(progress);
        footerView.addView(loadmoreText);
        footerView.addView(loadingText);

        // The footer is added before setAdapter, because older list views only show footers that
        // were added before the adapter was set.
        listView.addFooterView(footerView, null, true);
        listView.setOnItemClickListener(new ResultItemClickListener2(this, progress));
        listView.setOnScrollListener(new AutoLoadMoreScrollListener(this, progress));
        
        // from and to are parallel. The value under name goes to the ranking name view, type goes
        // to the research type view, and effict goes to the effect view.
        String[] from = {"name", "type", "effict"};
        int[] to = {R.id.mainpage_ranking_name, R.id.result_research_type,
                R.id.result_effect};
        adapter = new HealthResultAdapter(this, this, items, R.layout.mainpage_ranking_item, from, to);
        listView.setAdapter(adapter);
    }


    
    protected void showLoadMoreButton() {

        // Hides the loading text and bar and shows the load-more text; showLoadingIndicator does
        // the exact inverse. Until either method runs, all three children are visible.
        footerView.findViewWithTag("loading").setVisibility(View.GONE);
        footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
        footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
    }

    protected void showLoadingIndicator() {

        footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
        footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
        footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
    }
}
