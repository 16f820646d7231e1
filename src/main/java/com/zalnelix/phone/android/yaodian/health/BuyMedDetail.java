/*
 * Shows one product's detail page with its image, name, prices, specification, maker and
 * description, plus buy and cart buttons. onCreate stops after a toast when there is no network.
 * Otherwise it starts a background HandlerThread for workerHandler, reads the "data" extra and
 * starts LoadDetailTask from initViews. The title bar is set up and bindDetail is called only if
 * detailData is already non-null at that point. onDestroy quits the thread.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

import java.util.HashMap;

/**
 * 购买详细页面
 */
public class BuyMedDetail extends BaseActivity implements DataLoadListener {
    public static final String logTag = "HealthDetail";

    public static final int requestCode = 1001;

    private static final int defaultFlag = 1;

    /**
     * Started in onCreate; its looper backs workerHandler, and onDestroy quits it.
     */
    private final HandlerThread handlerThread = new HandlerThread(
            "AppHandlerThread");

    HashMap intentData;

    LinearLayout contentLayout;

    ScrollView scrollView;

    DataHelper shopManager;

    ProgressDialog progressDialog;

    Handler workerHandler;

    HashMap detailData;

    @Override
    protected void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
        setContentView(R.layout.buy_detail);
        // Returning here skips the thread start, view lookups and the detail load, so the page
        // stays empty.
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // The thread must be started before getLooper, which otherwise has no looper to return.
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
        Intent intent = getIntent();
        // The map is the one sent by the caller under "data".
        intentData = (HashMap) intent.getSerializableExtra("data");

        AppManager.getInstance().registerActivity(this);
        initViews();
        // Binding runs here only when detailData already holds a map. LoadDetailTask is started
        // just above in initViews with this activity.
        if (detailData != null) {
            initTitleBar();
            bindDetail(detailData);
        }
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.content);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        shopManager = DataHelper.getInstance(this);
        new LoadDetailTask(this).execute();
    }

    /**
     * The parameter shadows the field of the same name, so this binds whichever map is passed.
     * That map should hold string values for image, name, marketprice, sellprice, speci, company
     * and prop.
     */
    void bindDetail(HashMap intentData) {
        ImageView image = (ImageView) findViewById(R.id.thumb);
        Button buyNow = (Button) findViewById(R.id.buyNow);
        TextView productName = (TextView) findViewById(R.id.productName);
        TextView marketPrice = (TextView) findViewById(R.id.marketPrice);
        TextView sellPrice = (TextView) findViewById(R.id.sellPrice);
        TextView speci = (TextView) findViewById(R.id.speci);
        TextView company = (TextView) findViewById(R.id.company);
        TextView productDetail = (TextView) findViewById(R.id.productDetail);

        // 图片
        String imgUrl = (String) intentData.get("image");
        Log.i("Log", imgUrl);
        // The default image shows until DetailImageCallback receives the loaded drawable for
        // imgUrl.
        image.setImageResource(R.drawable.defaultimg);
        AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
        asyncImageLoader.loadDrawable(imgUrl, new DetailImageCallback(this,
                image));

        // 药品名
        productName.setText((CharSequence) intentData.get("name"));
        // 市场价格
        marketPrice.setText("￥" + (String) intentData.get("marketprice"));
        // 添加删除线
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 出售价格
        sellPrice.setText("￥" + (String) intentData.get("sellprice"));
        // 规格
        speci.setText((CharSequence) intentData.get("speci"));
        // 生产厂家
        company.setText((CharSequence) intentData.get("company"));
        // 产品详情
        productDetail.setText(Html
                .fromHtml((String) intentData.get("prop"))
                .toString());

        buyNow.setOnClickListener(new BuyNowClickListener(this));
    }

    /**
     * 初始化标题栏
     */
    final void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("药品商城");

        ImageButton titleHome = (ImageButton) findViewById(R.id.home_btn);
        titleHome.setImageResource(R.drawable.home_bgsel);
        titleHome.setVisibility(View.VISIBLE);
        titleHome.setOnClickListener(new BuyMedicineClickListener(this));

        Button myCart = (Button) findViewById(R.id.mycart_btn);
        myCart.setOnClickListener(new AddToCartClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Stops the looper so the background thread ends with the screen.
        handlerThread.quit();
        super.onDestroy();
    }

}
