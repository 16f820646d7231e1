/*
 * Shows one disease in a two-page ViewPager. The first page loads the disease's web page by its
 * id, and the second lists recommended doctors with province and city spinners for filtering.
 * onCreate must run initCursor before initViewPager, because the page-change listener reads
 * tabOffset and tabWidth when it is constructed. It must also run initViewPager before initPages,
 * which takes the inflated pages from pageViews. The doctor list shares doctors with its
 * SimpleAdapter and starts LoadMoreDiseasesTask. Tab clicks go to DiseaseTabClickListener, while
 * swipes go to MyOnPageChangeListener, which slides the cursor image between the two tabs.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;

/**
 * 病症详细
 */
public class DiseaseDetail extends BaseActivity implements DataLoadListener {

    public final static String TAG = "DiseaseDetail";

    private TextView tabTextView1;
    private TextView tabTextView2;

    private TextView tabUnderline1;// 第一个tab下面的横线
    private TextView tabUnderline2;

    /**—————————————各种tab的相关变量——————————————*/
    ViewPager pager; // 页面控制器
    /**
     * Holds the two pre-inflated page views in tab order: index 0 is the detail page and index 1
     * the doctor page. Both the pager adapter and initPages rely on that order.
     */
    private List pageViews;
    private String[] tabTitles = new String[] { "病症详情", "推荐大夫" };

    ImageView cursor; // 页头的，那个移动分割线
    int tabWidth; // 分割线图片的宽度
    int tabOffset = 0; // 分割线的左边空隙
    /**
     * Index of the page the cursor currently sits under. onPageSelected compares the new page with
     * it to choose the slide direction.
     */
    int currentPage = 0;

    /**—————————————各种病症列表的相关变量——————————————*/
    HashMap data; // 病症的信息
    private ListView doctorList;
    DataHelper helper; // 那个数据加载个controller
    SimpleAdapter doctorAdapter = null;
    /**
     * Doctor rows shared with doctorAdapter; each map fills "name", "i_zhicheng", "hospital" and
     * "i_shanchang".
     */
    ArrayList doctors = new ArrayList();
    View loadMoreFooter = null;
    Boolean isLoading = false;

    /**
     * 筛选用的
     */
    ArrayList provinceNames = new ArrayList();
    /**
     * Both name lists start empty and get their default first entry in initFilterSpinners.
     */
    ArrayList cityNames = new ArrayList();
    private Spinner provinceSpinner;
    private ArrayAdapter provinceAdapter;
    Spinner citySpinner;
    ArrayAdapter cityAdapter;

    boolean filterApplied = false;

    /**
     * These defaults match the first spinner entries added in initFilterSpinners, so an untouched
     * spinner and these fields agree.
     */
    String selectedProvince = "全国";
    String selectedCity = "全部";

    String provinceKey = "province";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_detail);

        data = (HashMap) getIntent().getSerializableExtra("data");
        AppManager.getInstance().registerActivity(this);

        initCursor();
        initTabs();
        initViewPager();

        initHelper();
        initPages();

        initTitle();
    }

    /**
     * 初始化那两个筛选的下拉列表框
     */
    private void initFilterSpinners(View view) {
        // Index 0 of each list is the all-regions entry, matching selectedProvince and
        // selectedCity, so setSelection(0) below leaves the filter at its default.
        provinceNames.add("全国");
        cityNames.add("全部");

        // 省份
        provinceSpinner = (Spinner) view.findViewById(R.id.search_qision);
        // ArrayAdapter keeps provinceNames itself, so names added to that list later appear once
        // the adapter is notified.
        provinceAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, provinceNames);

        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setSelection(0);// 默认选中此项。

        provinceSpinner.setOnItemSelectedListener(new DiseaseProvinceSelectedListener(this));

        // 城市
        citySpinner = (Spinner) view.findViewById(R.id.search_city);
        cityAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cityNames);

        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setSelection(0);// 默认选中此项。

        citySpinner.setOnItemSelectedListener(new DiseaseCitySelectedListener(this));

    }

    private void initHelper() {
        // Set before initPages, so the helper already exists when initDoctorList starts its load
        // task.
        helper = DataHelper.getInstance(this);
    }

    /**
     * 初始化各个页面
     */
    private void initPages() {
        // Indexes follow pageViews order: the detail page is filled first, then the doctor page
        // gets its spinners and list.
        loadDetailPage((View) pageViews.get(0), data);
        initFilterSpinners((View) pageViews.get(1));
        initDoctorList((View) pageViews.get(1));
    }

    /**
     * 加载详细页面
     */
    private View loadDetailPage(View view, HashMap data) {
        WebView webView = (WebView) view.findViewById(R.id.wv_disease);
        LinearLayout wait = (LinearLayout) view.findViewById(R.id.wait_layout);
        wait.setVisibility(View.GONE);
        // The disease id from data is substituted into the placeholder of the disease_content_url
        // pattern. The wait layout above is hidden before the load begins.
        webView.loadUrl(MessageFormat.format(this.getString(R.string.disease_content_url), data.get("id")));
        return webView;
    }

    // 初始化医生列表的页面内容
    private void initDoctorList(View view) {
        doctorList = (ListView) view.findViewById(R.id.disease_detail_list);
        doctorList.setCacheColorHint(0);

        // The footer is inflated with no parent and added before setAdapter, which older Android
        // versions require for a footer to appear.
        loadMoreFooter = LayoutInflater.from(this).inflate(R.layout.loading_bottom, null);// 显示加载更多控件
        doctorList.addFooterView(loadMoreFooter);

        doctorList.setOnItemClickListener(new DaifuItemClickListener(this));
        doctorList.setOnScrollListener(new DiseaseListScrollListener(this));

        String[] from = new String[] { "name", "i_zhicheng", "hospital", "i_shanchang" };
        doctorAdapter = new SimpleAdapter(this, doctors, R.layout.daifu_item, from, new int[] { R.id.daifu_name, R.id.daifu_title, R.id.daifu_hosptial, R.id.daifu_specialty });
        doctorList.setAdapter(doctorAdapter);

        // Doctors are requested only after the adapter is attached, so rows added to doctors have
        // an adapter to show them.
        new LoadMoreDiseasesTask(this).execute();
    }

    private void initTitle() {
        TextView titleView = (TextView) findViewById(R.id.main_toptitle);
        titleView.setText("病症信息");

        ImageButton backBtn = (ImageButton) findViewById(R.id.main_topright);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new IndexBackClickListener(this));
    }

    // -----------------标签页工具条
    /**
     * 初始化页头控件
     */
    private void initTabs() {
        tabTextView1 = (TextView) findViewById(R.id.disease_detail_sub1);
        tabTextView2 = (TextView) findViewById(R.id.disease_detail_sub2);

        tabUnderline1 = (TextView) findViewById(R.id.disease_detail_line1);
        tabUnderline2 = (TextView) findViewById(R.id.disease_detail_line2);

        tabUnderline1.setVisibility(View.INVISIBLE);
        tabUnderline2.setVisibility(View.INVISIBLE);

        // Each tab listener carries its page index, 0 or 1, matching the pageViews order.
        tabTextView1.setOnClickListener(new DiseaseTabClickListener(this, 0));
        tabTextView2.setOnClickListener(new DiseaseTabClickListener(this, 1));

        tabTextView1.setText(tabTitles[0]);
        tabTextView2.setText(tabTitles[1]);

    }

    /**
     * 初始化分页控件
     */
    private void initViewPager() {
        pager = (ViewPager) findViewById(R.id.disease_detail_vPager);
        pageViews = new ArrayList();
        LayoutInflater inflater = getLayoutInflater();
        pageViews.add(inflater.inflate(R.layout.disease_detail_content, null));
        pageViews.add(inflater.inflate(R.layout.disease_detail_doctor, null));
        // The page-change listener is created here, so its offsets are computed from the tabOffset
        // and tabWidth that initCursor already set.
        pager.setAdapter(new MyPagerAdapter(pageViews));
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 那个加在页头的移动的分隔线
     */
    private void initCursor() {
        cursor = (ImageView) findViewById(R.id.disease_detail_cursor);

        // The drawable is decoded only to read its width, which is the cursor width used in the
        // offsets below.
        tabWidth = BitmapFactory.decodeResource(getResources(), R.drawable.global_layout_bg_nav_bluebg).getWidth();// 获取分割线宽度

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Centres the cursor inside the first quarter of the screen. For example, a 480 px screen
        // and a 60 px image give (120 - 60) / 2 = 30 px. An image wider than a quarter makes the
        // offset negative.
        tabOffset = (dm.widthPixels / 4 - tabWidth) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(tabOffset, 0); // 将图片大小按坐标（左边空的宽度,空出顶部）平移
        cursor.setImageMatrix(matrix);// 设置动画初始位置

    }

    /**
     * 页面切换之后的事件监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * One tab step is left gap, image and right gap. With the numbers above, 30 * 2 + 60 = 120
         * px, exactly a quarter of the 480 px screen.
         */
        int startOffset = tabOffset * 2 + tabWidth; // 动画起始位置
        int secondOffset = startOffset * 2; // 动画中间位置

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Only a switch between pages 0 and 1 builds an animation. It slides the cursor one
            // tab step right, or back to its resting position.
            Animation animation = null;
            switch (arg0) {
                case 0:
                    if (currentPage == 1) {
                        animation = new TranslateAnimation(startOffset, 0, 0, 0);
                    }
                    break;
                case 1:
                    if (currentPage == 0) {
                        animation = new TranslateAnimation(0, startOffset, 0, 0);
                    }
                    break;
            }

            // Updated before the animation starts, so the next selection is compared against the
            // page just shown.
            currentPage = arg0; // 记录当前页数
            animation.setFillAfter(true);// 动画终止时停留在最后一帧~不然会回到没有执行前的状态
            animation.setDuration(300); // 动画时间300毫秒
            cursor.startAnimation(animation);
        }

    }

    /**
     * 页面list
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List views;

        public MyPagerAdapter(List views) {
            // Keeps the caller's list, so the adapter and pageViews refer to the same view
            // objects.
            this.views = views;
        }

        /**
         * Removing a page only detaches it from the pager. The view stays in views and is added
         * again by instantiateItem.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) views.get(arg1));

        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public int getCount() {
            // The count follows the list size, which is two pages here.
            return views.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView((View) views.get(arg1), 0);
            // The page view itself is returned as the key, which isViewFromObject matches by
            // identity.
            return views.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // No state is saved, so the pager restores nothing through this adapter.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

    }

}
