/*
 * Search result list screen. onCreate reads the keyword, group, type and related extras from the
 * starting intent, then builds a list whose footer switches between a "load more" label and a
 * loading indicator, and finally starts a CouponSearchTask. Result rows live in resultList, which
 * backs a ResultAdapter. The item-click and scroll listeners both get this activity and the
 * footer's progress bar. While the screen is resumed, listHelper is registered for broadcasts
 * whose action is ACTIVITY_NAME, the same value that sendUrlBroadcast puts in the "activity" extra
 * of its requests.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.BitmapCache;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @desc:搜索结果列表
 */
public class SearchResult extends BaseActivity implements DataLoadListener {

	public static final String TAG = "SearchResult";
	/**
	 * Used both as the receiver's broadcast action and as the "activity" extra in outgoing
	 * requests.
	 */
	public static final String ACTIVITY_NAME = "com.zalnelix.phone.android.health.SearchResult";
	private CouponKeywordDao dataSource = null;
	
	LinearLayout searchLayout;
	LinearLayout topLayout;
	
	ImageButton backButton = null;
	ImageReceiver listHelper = null;
	SimpleAdapter resultAdapter = null;
	ArrayList resultList = null;
	/**
	 * Starts true before any page has been loaded.
	 */
	boolean hasMore = true;
	AsyncImageLoader imageLoader;
	BitmapCache userSession = null;
	Bitmap placeholderBitmap = null;
	Bitmap errorBitmap = null;
	DrugApi dataManager = null;
	LinearLayout footerView = null;
	String searchKeyword = null;
	String extraParam = null;
	String searchType = null;
	int groupId = 0;
	int jijiuMode = 0;
	ListView resultListView = null;
	private TextView titleText = null;
	private ArrayAdapter suggestAdapter = null;
	private RelativeLayout searchBar = null;
	private AutoCompleteTextView searchInput = null;
	private ImageView searchIcon = null;
	
	String groupName = "";
	String userId20 = null;
	String pullFlag = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search_result_activity);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		
		dataSource = CouponKeywordDao.getInstance(this);

		Intent intent = getIntent();
		searchKeyword = intent.getStringExtra("keyword");
		groupId = intent.getIntExtra("group", 0);
		searchType = intent.getStringExtra("type");
		groupName  = intent.getStringExtra("groupname");
		pullFlag = intent.getStringExtra("pull_flag");
		// Falls back to "" when no login user id is stored.
		userId20   = LoginPrefs.getString2(this, "login_userid", "");
		jijiuMode = intent.getIntExtra("jijiu", 0);
		
		// A jijiu extra of 1 forces groupId to 2, whatever the group extra held.
		if(jijiuMode == 1)
			groupId = 2;

		dataManager = DrugApi.getInstance(this);
		listHelper = new ImageReceiver(this);
		searchLayout = (LinearLayout) findViewById(R.id.search_result_ll_search_group);
		topLayout = (LinearLayout) findViewById(R.id.top);
		userSession = AppManager.getInstance().getSecondaryCache();
		resultList = new ArrayList();
		
		// Placeholder and error images are decoded once here and kept for the whole screen.
		placeholderBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.default_image);
		
		errorBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.image_loading_error);
		
		backButton = (ImageButton) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new FinishClickListener4(this));

		// With a keyword the title becomes "搜索：" followed by the keyword. Otherwise the type extra
		// is used as the title.
		if(StringUtil.isNotEmpty(searchKeyword, true))
			setTitle2("搜索：" + searchKeyword );
		else
			setTitle2(searchType);

		initEmptyClick();
		initLoadingError();
		String column_names[] = { "name","main_elements","strip_usagejs" };
		int res[] = { R.id.item_title, R.id.main_elements, R.id.strip_usage };
		resultAdapter = new ResultAdapter(this,this,resultList, R.layout.result_item,column_names, res);
		resultListView = (ListView) findViewById(R.id.search_result_lv_resultlist);
		resultListView.setCacheColorHint(0);
		titleText = (TextView) findViewById(R.id.top_text);
		titleText.setText(getTitle());
		// The footer is built in code. showLoading and showLoadMore find its three children by
		// their tags "loadmore", "loading" and "loadingbar", so those tags must stay unchanged.
		footerView = new LinearLayout(this);
		footerView.setBackgroundResource(R.drawable.list_selector_background);
		footerView.setTag("footer");
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
		footerView.setGravity(Gravity.CENTER);
		TextView loadMoreTextView = new TextView(this);
		loadMoreTextView.setVisibility(View.VISIBLE);
		loadMoreTextView.setTag("loadmore");
		loadMoreTextView.setText("加载更多");
		loadMoreTextView.setGravity(Gravity.CENTER);
		loadMoreTextView.setTextColor(Color.BLACK);
		loadMoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadMoreTextView.setPadding(10,20,10,20);
		TextView loadingTextView = new TextView(this);
		loadingTextView.setTag("loading");
		loadingTextView.setText(R.string.loading);
		loadingTextView.setGravity(Gravity.CENTER);
		loadingTextView.setTextColor(Color.BLACK);
		loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadingTextView.setPadding(10,20,10,20);
		ProgressBar progressBar = new ProgressBar(this);
		progressBar.setTag("loadingbar");
		progressBar.setLayoutParams(new AbsListView.LayoutParams(36,36));
		footerView.addView(progressBar);
		footerView.addView(loadMoreTextView);
		footerView.addView(loadingTextView);
		// The footer is added before setAdapter, which older ListView versions require.
		resultListView.addFooterView(footerView, null, true);
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemClickListener(new ResultItemClickListener4(this,progressBar));
        resultListView.setOnScrollListener(new LoadMoreScrollListener10(this,progressBar));
        
        AppManager.getInstance().registerActivity(this);
        // Started only after the adapter, footer and listeners are all in place.
        CouponSearchTask task = new CouponSearchTask(this);
        task.execute();
	}
	
	/**
	 * Sends a request broadcast to the service action with type 1, this screen's name, the url, a
	 * result cache type of 1 and strTag.
	 */
	public void sendUrlBroadcast(String url ,String strTag){
		
		Intent intent = new Intent();//发送请求
	    intent.setAction("com.zalnelix.phone.android.yaodian.ZalnelixYaodianService");//构造请求的action
	    intent.putExtra("type", 1);
	    intent.putExtra("activity", ACTIVITY_NAME);//设置请求来源的activity
	    intent.putExtra("url", url);//URL
	    intent.putExtra("result.cache.type", 1);
	    intent.putExtra("tag", strTag);//设置tag
	    sendBroadcast(intent);//发送请求
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so the receiver is registered only while the
		// screen is in the foreground.
		registerReceiver(listHelper, new IntentFilter(ACTIVITY_NAME));
	}
	
	@Override
	protected void onPause() { 
		super.onPause();
		unregisterReceiver(listHelper);
	}
	
	/**
	 * Hides the loading text and progress bar and shows "load more". showLoading does the reverse.
	 */
	protected void showLoadMore(){
		footerView.findViewWithTag("loading").setVisibility(View.GONE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}
	
	protected void showLoading(){
		footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
	
	
	/**
	 * value is in seconds. Multiplying by 1000L gives a long, so large values don't overflow int.
	 * The date uses the default time zone; for example, 86400 gives 1970-01-02 when that zone is
	 * UTC.
	 */
	protected String formatDate(int value) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(value*1000L);
		return format.format(date);
	}
	
	
	/**
	 * Values above 1 are rounded to two decimals with "km": "1.234" becomes 123 hundredths, then
	 * 1.23, then "1.23km". Values of 1 or less become metres: "0.5" becomes "500.0m". Text that
	 * can't be parsed, including null, is returned unchanged.
	 */
	protected String formatDistance(String value) {
		try{
			double num = Double.parseDouble(value);
			double radix = 0;
			
			if(num > 1){
				radix = (Math.round(num * 100))*1.00/100;
				value = radix+"km";
				
			}else { 
				radix = (Math.round(num * 1000))*1.00;
				value = radix+"m";
			}
			
		}catch (Exception e) {
			// 解析失败时原样返回
		}
		return value;
	}
	
	/**
	 * Inserts "_phone" before the last dot anywhere in the string, so "a/b.jpg" becomes
	 * "a/b_phone.jpg". Empty input, no dot, or a dot only at index 0 returns url as it was.
	 */
	public String toPhoneImageUrl(String url) {
		
		if (!StringUtil.isNotEmpty(url, true)) {
			return url;
		}
		
		int pos = url.lastIndexOf(".");
		
		if(pos > 0) {
			url = url.substring(0, pos) + "_phone" + url.substring(pos);
		}
		
		return url;
	}


	/**
	 * Uses the dao fetched in onCreate, so it must not be called before onCreate has run.
	 */
	public String[] getSuggestions(String type) {
		return dataSource.getKeywords(type);
	}
}
