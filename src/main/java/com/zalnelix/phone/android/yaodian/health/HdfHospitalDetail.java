/*
 * Shows one hospital's details, passed in as a HashMap under the intent extra "data", across four
 * swipeable pages under four tab labels, with a cursor image that slides under the selected tab.
 * onCreate measures the cursor, wires the tabs, builds the pager and its four page views, creates
 * the loading dialog and the cache and favorite stores, then fills the pages and the title bar.
 * The pages are a list of labelled info rows, a WebView whose URL is built from the hospital id,
 * an expandable list fed by groups and children, and a list of items with a tagged load-more
 * footer. currentPage, cursorOffset and imageWidth are shared with the page-change listener, and
 * showLoading and showLoadMore switch the footer between its two states.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HdfHospitalDetail extends BaseActivity implements DataLoadListener{
	public static final String TAG = "HdfHospitalDetail";
	
	/** 页卡内容 */
	private List pageViews;
	ViewPager viewPager;
	private TextView tabLabelOne, tabLabelTwo, tabLabelThree, tabLabelFour;
	ImageView cursorImage;
	/**
	 * Pixel width of the decoded cursor bitmap, set in initCursor and read by the page-change
	 * listener's constructor.
	 */
	int imageWidth;
	HospitalFavorStore favoriteManager;
	String userId;
	/** 详细信息内容 */
	HashMap hospitalData;
	/**
	 * Left margin that centres the cursor within a quarter of the screen width; set by initCursor,
	 * and negative when the image is wider than a quarter.
	 */
	int cursorOffset= 0;
	/**
	 * Index of the page the cursor sits under; starts at 0 to match the pager's first item and is
	 * rewritten by the page-change listener on each selection.
	 */
	int currentPage = 0;
	/**
	 * String resource IDs for the four tab labels, applied in page order by initTabButtons.
	 */
	private int[] tabTitleResIds = {2131427680, 2131427681, 2131427682, 2131427683};
	
	/** 内容列表 */
	ArrayList   groups = new ArrayList();//大父级
	/**
	 * groups and children back expandableAdapter; when groups is empty at setup time,
	 * setupExpandableList starts HdfDetailLoadTask with "first".
	 */
	ArrayList children = new ArrayList();//大孩子
	ExpandableListView expandableList;//带孩子的列表
	/**
	 * Rows for the list page, each a map read through the keys name, zhicheng, keshi and
	 * shanchang.
	 */
	ArrayList items = new ArrayList();
	SimpleExpandableListAdapter expandableAdapter;
	SimpleAdapter footerAdapter;
	
	LinearLayout progressLayout;
	private LinearLayout footerLayout;
	private TextView favoriteText;
	private ImageView favoriteIcon;
	DataHelper cacheManager;
	String loadingText = "加载数据中...";
	
	AlertDialog loadingDialog;// 请稍等 获取大夫数据
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set content view
        setContentView(R.layout.yaodian_item_detail);
        // retrive contents
        hospitalData= (HashMap) this.getIntent().getSerializableExtra("data");
        // The launching intent must carry a HashMap under "data"; this trace dereferences it at
        // once.
        AppLog.trace(hospitalData.toString()+"+++++++++");
        // Falls back to an empty string when no user ID is stored.
        userId = LoginPrefs.getString2(this, "login_userid", "");
        		
        // management app life cycle
		AppManager.getInstance().registerActivity(this);
		
		// initialize
        progressLayout = (LinearLayout)findViewById(R.id.progress_layout);
        progressLayout.setVisibility(View.GONE);
        // initCursor must precede initViewPager, since the page-change listener built there reads
        // cursorOffset and imageWidth in its constructor.
        initCursor();
        initTabButtons();
        initViewPager();
        // Creates favoriteManager, which initTitleBar needs further down.
        initDialogAndManagers();
        
        new HdfLoadMoreTask(this).execute(new Void[0]);
        
        // Needs pageViews from initViewPager, and creates the footer that showLoading and
        // showLoadMore touch.
        initPageViews();
        initTitleBar();
    }
	
	private void initDialogAndManagers(){
		//****************请稍等 获取数据
			loadingDialog = new AlertDialog.Builder(this)
			.setTitle("请稍等").setMessage("获取大夫数据...")
			.setCancelable(true)
			.create();
		cacheManager = DataHelper.getInstance(this);
		favoriteManager = HospitalFavorStore.create(this);
	}
	
	/**
	 * Fills the pages by their index in pageViews, which follows the inflation order in
	 * initViewPager: info rows, web page, expandable list, item list.
	 */
	private void initPageViews(){
		fillBasicInfo((View) pageViews.get(0), hospitalData);
		loadWebPage((View) pageViews.get(1), hospitalData);
		setupExpandableList((View) pageViews.get(2));
		setupListPage((View) pageViews.get(3), hospitalData);
	}
	
	/**
	 * For each of seven keys in a fixed order, appends a label and value row to info_frame only
	 * when the value is present and non-empty, so missing fields leave no blank rows; e.g. a map
	 * without "dianhua" gets no phone row. Returns the view passed in.
	 */
	private View fillBasicInfo(View view, HashMap<String, String> data){
		LinearLayout outerLayout =(LinearLayout) view.findViewById(R.id.info_frame);
		
		/******************医院名称**********************************/
		if (!(data.get("name") == null) && !data.get("name").toString().equals("")) {
			LinearLayout linearlayout = newInfoRow();
			TextView tipTxt = (TextView) linearlayout.findViewWithTag("tipTxt");
			tipTxt.setText("医院名称");
			TextView showTxt = (TextView) linearlayout.findViewWithTag("showTxt");
			showTxt.setText(data.get("name").toString());
			outerLayout.addView(linearlayout);
		}
		/*******************医院等级*********************************/
		if (!(data.get("tese") == null) && !data.get("tese").toString().equals("")) {
			LinearLayout linearlayout = newInfoRow();
			TextView tipTxt = (TextView) linearlayout.findViewWithTag("tipTxt");
			tipTxt.setText("医院等级");
			TextView showTxt = (TextView) linearlayout.findViewWithTag("showTxt");
			showTxt.setText(data.get("tese").toString());
			outerLayout.addView(linearlayout);
		}
		/**********************医院地址********************************************************/
		if (!(data.get("dizhi") == null) && !data.get("dizhi").toString().equals("")) {
			LinearLayout linearlayout = newInfoRow();
			TextView tipTxt = (TextView) linearlayout.findViewWithTag("tipTxt");
			tipTxt.setText("医院地址");
			TextView showTxt = (TextView) linearlayout.findViewWithTag("showTxt");
			showTxt.setText(data.get("dizhi").toString());
			outerLayout.addView(linearlayout);
		}
		/****************所在省************************************************************/
		if (!(data.get("diqu") == null) && !data.get("diqu").toString().equals("")) {
			LinearLayout linearlayout = null;
			TextView tipTxt = null;
			TextView showTxt = null;
				linearlayout = newInfoRow();
				tipTxt = (TextView) linearlayout.findViewWithTag("tipTxt");
				tipTxt.setText("所在省份");
				showTxt = (TextView) linearlayout.findViewWithTag("showTxt");
				showTxt.setText(data.get("diqu").toString());
				outerLayout.addView(linearlayout);
		}
		/*****************所在地区******************************************************/
		if (!(data.get("fendiqu") == null) && !data.get("fendiqu").toString().equals("")) {
			LinearLayout linearlayout = newInfoRow();
			TextView tipTxt = (TextView) linearlayout.findViewWithTag("tipTxt");
			tipTxt.setText("所在城市");
			TextView showTxt = (TextView) linearlayout.findViewWithTag("showTxt");
			showTxt.setText(data.get("fendiqu").toString());
			outerLayout.addView(linearlayout);
		}
		
		/*********************医院电话**************************************************/
		if (!(data.get("dianhua") == null) && !data.get("dianhua").toString().equals("")) {
			LinearLayout linearlayout = newInfoRow();
			TextView tipTxt = (TextView) linearlayout.findViewWithTag("tipTxt");
			tipTxt.setText("医院电话");
			TextView showTxt = (TextView) linearlayout.findViewWithTag("showTxt");
			//开启智能链接支持，支持所有类型
			showTxt.setAutoLinkMask(Linkify.ALL);
			// The link mask set just above is applied when the text is assigned, so it must come
			// before this call; it turns phone numbers and other linkable text into tappable
			// links.
			showTxt.setText(data.get("dianhua").toString());
			outerLayout.addView(linearlayout);
		}
		/********************行车路线****************************************************/
		if (!(data.get("zenmezou") == null) && !data.get("zenmezou").toString().equals("")) {
			LinearLayout linearlayout = newInfoRow();
			TextView tipTxt = (TextView) linearlayout.findViewWithTag("tipTxt");
			tipTxt.setText("行车路线");
			TextView showTxt = (TextView) linearlayout.findViewWithTag("showTxt");
			showTxt.setText(data.get("zenmezou").toString());
			outerLayout.addView(linearlayout);
		}
		return view;
	}
	/**
	 * Inflates a fresh row without a parent, so each call returns a new view that the caller adds
	 * once; the row's TextViews are found by the tags tipTxt and showTxt.
	 */
	private LinearLayout newInfoRow() {
		return (LinearLayout) getLayoutInflater().inflate(
				R.layout.common_describe_item, null);
	}
	/**
	 * Hides the page's loading layout, formats a string resource pattern with the hospital id as
	 * argument {0}, and loads the resulting URL into web_view. Returns the WebView, not the page
	 * view.
	 */
	private View loadWebPage(View view, HashMap data){
		WebView webView= (WebView) view.findViewById(R.id.web_view);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.loading_layout);
		layout.setVisibility(View.GONE);
		String url= MessageFormat.format(this.getString(2131427815), data.get("id"));
		webView.loadUrl(url);
		
		return webView;
	}
	private void setupExpandableList(View view){

		expandableList = (ExpandableListView) view.findViewById(R.id.expandable_list);
		// A transparent cache colour hint keeps the list background from turning solid while
		// scrolling.
		expandableList.setCacheColorHint(0);
		
		expandableList.setOnGroupClickListener(new HospitalGroupClickListener(this));
		expandableList.setOnChildClickListener(new HospitalChildClickListener(this));
		
		// Group rows show the group map's name in department_name and child rows show the child
		// map's name in doctor_name; the two group layouts are for the expanded and collapsed
		// states.
		expandableAdapter = new HospitalDetailAdapter(this, this,
				groups, R.layout.listitem_expanded, R.layout.listitem_collapse,
				new String[] { "name" }, new int[] { R.id.department_name },
				children, R.layout.listitem_comm, 
				new String[] { "name"}, 
				new int[] { R.id.doctor_name});
		expandableList.setAdapter(expandableAdapter);
		// Loading is triggered only when there is no group data yet, so a list that already holds
		// groups is not fetched again.
		if(groups==null || groups.size()==0){
			new HdfDetailLoadTask(this).execute(new String[] { "first" });
		}
	}
	
	private View setupListPage(View view, HashMap data){
		ListView resultList = (ListView) view.findViewById(R.id.result_list);
		resultList.setCacheColorHint(0);
		// Footer
		footerLayout = new LinearLayout(HdfHospitalDetail.this);
		footerLayout.setBackgroundResource(R.drawable.loadmore_selector);
		footerLayout.setTag("footer");
		footerLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		footerLayout.setGravity(Gravity.CENTER);
		TextView loadmoreView = new TextView(HdfHospitalDetail.this);
		loadmoreView.setVisibility(View.VISIBLE);
		loadmoreView.setTag("loadmore");
		loadmoreView.setText("加载更多");
		loadmoreView.setGravity(Gravity.CENTER);
		loadmoreView.setTextColor(Color.BLACK);
		loadmoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadmoreView.setPadding(10, 20, 10, 20);

		TextView loadingView = new TextView(HdfHospitalDetail.this);
		loadingView.setTag("loading");
		loadingView.setText(2131427472);
		loadingView.setGravity(Gravity.CENTER);
		loadingView.setTextColor(Color.BLACK);
		loadingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadingView.setPadding(10, 20, 10, 20);
		loadingView.setVisibility(View.GONE);

		ProgressBar pb1 = new ProgressBar(HdfHospitalDetail.this);
		pb1.setTag("loadingbar");
		pb1.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		footerLayout.addView(pb1);
		footerLayout.addView(loadmoreView);
		footerLayout.addView(loadingView);

		// Added before setAdapter, which older ListView versions require for footers; passing true
		// makes the footer selectable so taps on it reach the item click listener.
		resultList.addFooterView(footerLayout, null, true);
		
		// Starts in the load-more state: loading text and bar hidden, load-more label visible.
		showLoadMore();
		
		footerAdapter = new SimpleAdapter(this,items, R.layout.daifu_list_detail,
				new String[] { "name", "zhicheng", "keshi","shanchang" },
				new int[] { R.id.adoctorName,R.id.aTitle,R.id.aDepartment,R.id.aGoodField } );
		resultList.setAdapter(footerAdapter);
		// The item click and scroll listeners both get the footer's own progress bar.
		resultList.setOnItemClickListener(new HdfItemClickListener(this, pb1));
		resultList.setOnScrollListener(new HdfScrollListener(this, pb1));
		resultList.setVisibility(View.VISIBLE);
		return view;
	}
	
	final boolean isFavorite(){
		return favoriteManager.saveParams(hospitalData);
	}
	
	private void initTitleBar(){
		TextView tv = (TextView)findViewById(R.id.top_title);
		tv.setText("医院信息");
    	
    	ImageButton button = (ImageButton) findViewById(R.id.top_home);
    	button.setVisibility(View.VISIBLE);
    	button.setOnClickListener(new HdfHomeClickListener(this));
    	
    	LinearLayout linearLayout= (LinearLayout) findViewById(R.id.top_frame);
		linearLayout.setBackgroundResource(ShareUtil.getTabBackground(2));
		
		LinearLayout contactLayout = (LinearLayout) findViewById(R.id.contact_layout);
		contactLayout.setVisibility(View.GONE);
		
		ImageView splitIcon = (ImageView) findViewById(R.id.top_toggle);
		splitIcon.setOnClickListener(new HdfToggleClickListener(this));
		
		// One listener instance serves all five share icons.
		HdfShareClickListener cl= new HdfShareClickListener(this);
		((ImageView) findViewById(R.id.share_message)).setOnClickListener(cl);
		((ImageView) findViewById(R.id.share_email)).setOnClickListener(cl);
		((ImageView) findViewById(R.id.share_sina)).setOnClickListener(cl);
		((ImageView) findViewById(R.id.share_renren)).setOnClickListener(cl);
		((ImageView) findViewById(R.id.share_more)).setOnClickListener(cl);
		
		
		favoriteIcon= (ImageView) findViewById(R.id.top_gif);
		favoriteText = (TextView) findViewById(R.id.info_text);
		// The id value must be a String; when the store reports it as a favorite the title
		// switches to the favor_true text, otherwise the icon and label keep their layout
		// defaults.
		if(favoriteManager.isFavorite((String) hospitalData.get("id"))){
			setFavoriteTitle(getString(R.string.favor_true));
		}
		
		

		favoriteIcon.setOnClickListener(new HdfFavoriteClickListener(this));
	}
	
	/**
	 * Shows the load-more label and hides the loading text and bar; showLoading is the exact
	 * reverse. Both need footerLayout from setupListPage.
	 */
	protected void  showLoadMore(){
		footerLayout.findViewWithTag("loading").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}
	protected void showLoading(){
		footerLayout.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
	
	/**
	 * The title string is stored both as the icon's tag and as the visible label, and the icon
	 * switches to the add-favorite selector drawable.
	 */
	void setFavoriteTitle(String title){
		favoriteIcon.setImageResource(R.drawable.add_favor_btn_selector);
		favoriteIcon.setTag(title);
		favoriteText.setText(title);
	}
	
	
	/**
	 * Each label's listener carries its page index 0 to 3, matching the order of pageViews.
	 */
	private void initTabButtons(){
		tabLabelOne = (TextView) findViewById(R.id.label_basic_info);
		tabLabelTwo= (TextView) findViewById(R.id.label_online_booking);
		tabLabelThree= (TextView) findViewById(R.id.label_contact_way);
		tabLabelFour= (TextView) findViewById(R.id.label_more_detail);
		tabLabelOne.setOnClickListener(new HdfTabClickListener(this,0));
		tabLabelTwo.setOnClickListener(new HdfTabClickListener(this,1));
		tabLabelThree.setOnClickListener(new HdfTabClickListener(this,2));
		tabLabelFour.setOnClickListener(new HdfTabClickListener(this,3));
		tabLabelOne.setText(tabTitleResIds[0]);
		tabLabelTwo.setText(tabTitleResIds[1]);
		tabLabelThree.setText(tabTitleResIds[2]);
		tabLabelFour.setText(tabTitleResIds[3]);
	}
	/**
	 * The order of the four inflated pages fixes the indices used by initPageViews, the tab
	 * listeners and the cursor offsets. The page-change listener is attached only after
	 * setCurrentItem(0), so the initial selection produces no cursor animation.
	 */
	private void initViewPager(){
		viewPager=(ViewPager) this.findViewById(R.id.vPager);
		pageViews=new ArrayList();
		LayoutInflater inflater=getLayoutInflater();
		pageViews.add(inflater.inflate(R.layout.common_describe, null));
		pageViews.add(inflater.inflate(R.layout.health_infor_detail, null));
		pageViews.add(inflater.inflate(R.layout.ks_jb_tab, null));
		pageViews.add(inflater.inflate(R.layout.medical_comment, null));
		viewPager.setAdapter(new HdfHospitalDetail$MyPagerAdapter(this, pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new HdfHospitalDetail$MyOnPageChangeListener(this));
	}
	
	/**
	 * Worked example: a 480 px screen and a 60 px bitmap give 480/4 = 120 and (120-60)/2 = 30, so
	 * the cursor is shifted 30 px and sits centred under the first quarter-width tab.
	 * setImageMatrix only takes effect when the ImageView's scale type is matrix.
	 */
	private void initCursor(){
		cursorImage = (ImageView) findViewById(R.id.cursor); 
		imageWidth = BitmapFactory.decodeResource(getResources(), R.drawable.home_btn_bg_s).getWidth();// 获取图片宽度  
        DisplayMetrics dm = new  DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth   = dm.widthPixels;
		cursorOffset = ((screenWidth/4)-imageWidth)/2;//计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}
}
