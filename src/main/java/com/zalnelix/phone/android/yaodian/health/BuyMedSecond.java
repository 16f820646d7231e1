/*
 * Shows a paged product list for a category or a search, described by the "data" extra. onCreate
 * stops after a toast when there is no network. Otherwise it builds the list with a footer holding
 * a progress bar and "loading" and "load more" texts, then reads the shared cache and decodes
 * placeholder bitmaps. It sets the title from the extra and starts BuyMedLoadTask. The task,
 * adapter and listeners receive this activity, and the package-level fields hasMore, pageIndex and
 * itemList are state they can share. showLoading and showLoadMore switch the footer between its
 * two states.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.CacheManager;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 产品列表
 */
public class BuyMedSecond extends Activity {

    private LinearLayout footerView;
    private TextView titleView;

    HashMap intentData;


    SimpleAdapter listAdapter;

    ListView listView;

    /**
     * The same instance backs listAdapter, so rows must be added to this list, not to a
     * replacement.
     */
    ArrayList itemList;

    LinearLayout contentLayout;

    /**
     * Starts true and pageIndex starts at 0, so the first load begins at the first page.
     */
    boolean hasMore;

    DataHelper shopManager;


    int pageIndex;

    /**
     * Both bitmaps are decoded in onCreate, after the network check, so they stay null when that
     * check fails.
     */
    Bitmap defaultBitmap;

    Bitmap errorBitmap;

    AsyncImageLoader imageLoader;


    private HashMap cachedData;
    private Intent intent;


    /**
     * 构造
     */
    public BuyMedSecond() {
        listAdapter = null;
        listView = null;
        itemList = new ArrayList();
        contentLayout = null;
        hasMore = true;
        shopManager = null;
        pageIndex = 0;

    }

    @Override
    protected void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
        setContentView(R.layout.buymedsecond);
        // 是否有网络的判断
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        com.a.a.a_2.c(this);
        intent = getIntent();

        // The map must contain "type", because its value is compared below without a null check.
        intentData = (HashMap) intent.getSerializableExtra("data");

        // 初始化页面元素
        initViews();

        //读取缓存数据
        loadCache();

        AppManager.getInstance().registerActivity(this);
        imageLoader = new AsyncImageLoader();
        defaultBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_icon);
        errorBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.error_img);

        // initViews must run first, because it assigns titleView and sets a provisional title that
        // is replaced here. For a search, title_type and name are joined directly. Otherwise the
        // title is the category label followed by cfname.
        if(intentData.get("type").equals("search")){
            this.titleView.setText((String) intentData.get("title_type")+(String) intentData.get("name"));
        }else{
            this.titleView.setText("类别 ："+ (String) intentData.get("cfname"));
        }
        // Started after the adapter and footer are attached, so the loaded rows have a list to
        // appear in.
        new BuyMedLoadTask(this).execute();

    }

    private void loadCache() {
        cachedData = CacheManager.getInstance().getCache();
    }

    /**
     * 初始化页面元素
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.list);
        contentLayout = (LinearLayout) findViewById(R.id.content);

        listView.setCacheColorHint(0);

        titleView = (TextView) findViewById(R.id.list_title);
        titleView.setText(getTitle());

        ImageButton btn =(ImageButton) findViewById(R.id.home_btn);
        btn.setOnClickListener(new HomeClickListener(this));

        shopManager = DataHelper.getInstance(this);

        // The footer's three children are found later only by their tags "loadingbar", "loadmore"
        // and "loading", so those tags must stay in step with showLoadMore and showLoading.
        footerView = new LinearLayout(this);
        footerView.setBackgroundResource(R.drawable.health_list1_bg);
        footerView.setTag("footer");
        footerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setGravity(Gravity.CENTER);

        TextView loadMore = new TextView(this);
        // All three footer children start visible until showLoading or showLoadMore is first
        // called.
        loadMore.setVisibility(View.VISIBLE);
        loadMore.setTag("loadmore");
        loadMore.setText("加载更多");
        loadMore.setGravity(Gravity.CENTER);
        loadMore.setTextColor(-16777216);
        loadMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        loadMore.setPadding(10, 20, 10, 20);

        TextView loading = new TextView(this);
        loading.setTag("loading");
        loading.setText(R.string.loading);
        loading.setGravity(Gravity.CENTER);
        loading.setTextColor(-16777216);
        loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        loading.setPadding(10, 20, 10, 20);

        ProgressBar loadingbar = new ProgressBar(this);
        loadingbar.setTag("loadingbar");
        loadingbar.setLayoutParams(new AbsListView.LayoutParams(36, 36));

        ImageButton finishBtn = (ImageButton) findViewById(R.id.finish_btn);
        finishBtn.setOnClickListener(new SecondFinishClickListener(this));
        footerView.addView(loadingbar);
        footerView.addView(loadMore);
        footerView.addView(loading);
        // Added before setAdapter, which older Android releases require for footers.
        listView.addFooterView(footerView, null, true);
        // The click and scroll listeners share the same progress bar as the footer.
        listView.setOnItemClickListener(new BuyMedItemClickListener(this,loadingbar));
        listView.setOnScrollListener(new BuyMedScrollListener(this,loadingbar));
        // The two arrays pair by position: name goes to product_name, sell to product_sell and
        // company to companyName.
        String colname[] = { "name", "sell", "company"};
        int colid[] = {R.id.product_name, R.id.product_sell,
                R.id.companyName };
        listAdapter = new BuyMedAdapter(this,this, itemList,
                R.layout.product_row,
                colname, colid);
        listView.setAdapter(listAdapter);
    }

    final void setViewVisibility(View view, int v) {
        // Ignores a null view instead of throwing.
        if (view != null) {
            view.setVisibility(v);
        }
    }

    protected void showLoadMore(){
        // Hides the spinner and loading text and shows the load-more prompt. showLoading below
        // does the reverse, so after either call only one state is visible.
        footerView.findViewWithTag("loading").setVisibility(View.GONE);
        footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
        footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
    }
    protected void showLoading(){
        footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
        footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
        footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
    }
}
