/*
 * Activity that shows one pharmacy's details and its comments on a two-page ViewPager, with a
 * sliding cursor under the tab labels. onCreate reads a serialized HashMap from the "data" extra.
 * It then builds the cursor, labels and pager, and only after that calls setupListAndButtons,
 * which needs the pager pages. Last, it shows a loading dialog and starts a detail query and a
 * comment query with the map's "id". fillPharmacyInfo reads the pharmacy field, so it must be
 * called only after that field is set.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.hd.bean.Pharmacy;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PharmacyDetail extends BaseActivity implements DataLoadListener {
	/**
	 * Created and shown at the end of onCreate, after both query tasks have been built.
	 */
	Dialog loadingDialog = null;
	
	/**
	 * 调试用
	 */
	private static final String TAG = "PharmacyDetail";
	
	/**
	 * 评论
	 */
	ArrayList comments = new ArrayList();

	/**
	 * 评论适配
	 */
	SimpleAdapter commentAdapter = null;
	
	/**
	 * 查询药店详情的异步线程
	 */
	PharmacyDetailQueryTask detailTask;
	
	/**
	 * 查询点评信息的异步线程
	 */
	CommentQueryTask commentTask;

	/**
	 * tab标签文字id
	 */
	private int[] tabTitleIds = { R.string.pharmacy_summary, R.string.comment_summary };
	/**
	 * Map passed in by the caller; its "id" value is the key for both queries.
	 */
	HashMap pharmacyData;
	/**
	 * fillPharmacyInfo reads this object's fields directly, so it must be assigned before that
	 * call.
	 */
	Pharmacy pharmacy;
	
	/**
	 * Left margin in pixels that centres the cursor within one quarter of the screen width;
	 * computed in initCursor.
	 */
	int cursorOffset = 0;
	
	/**
	 * 上次所在的tab
	 */
	int currentTab = 0;
	
	/**
	 * Width in pixels of the bg_tab_highlight bitmap, which serves as the cursor width.
	 */
	int cursorWidth;

	private ImageView firstNavButton;

	private ImageView secondNavButton;

	private LinearLayout contentLayout;

	private TextView tabIndicatorTwo;
	private TextView tabIndicatorThree;
	ViewPager pager;
	/**
	 * Two inflated page views in fixed order: index 0 is the detail page and index 1 is the
	 * comment list page.
	 */
	List pages;

	ImageView cursorImage;
	private TextView tabLabelOne;
	private TextView tabLabelTwo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.order_detail);
		com.a.a.a_2.c(this);
        com.a.a.a_2.a(this, "YaodianDetail");
		AppManager.getInstance().registerActivity(this);
		pharmacyData = (HashMap) this.getIntent().getSerializableExtra("data");
        
        // The cursor comes first, because the page change listener created in initPager copies
        // cursorOffset and cursorWidth in its constructor.
        initCursor();// 初始化游标
    	initTabs();
        initPager();//初始化滑动页卡
        initPlaceholder();
        

		// Must follow initPager, because it reads pages.get(1).
		setupListAndButtons();

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("请稍等");
		dialogBuilder.setMessage("正在为您加载药店信息...");
		loadingDialog = dialogBuilder.create();
		loadingDialog.show();
		
		// Both queries start together with the same id and run independently; each task holds this
		// activity.
		detailTask = new PharmacyDetailQueryTask(this);
		detailTask.execute((String) pharmacyData.get("id"));
		
		commentTask = new CommentQueryTask(this);
		commentTask.execute((String) pharmacyData.get("id"));
	}

	private void initPlaceholder() {
	}

	private LinearLayout buildView(View viewById, HashMap data) {
		return null;
	}

	/**
	 * Binds six TextViews in the given layout and copies the matching Pharmacy fields into them;
	 * the view fields are reassigned on every call.
	 */
	void fillPharmacyInfo(View layout) {
		nameView = (TextView) layout.findViewById(R.id.name);
		tnameView = (TextView) layout.findViewById(R.id.pharmacy_tname);
		addressView = (TextView) layout.findViewById(R.id.pharmacy_address);
		contactView = (TextView) layout.findViewById(R.id.pharmacy_contact);
		openTimeView = (TextView) layout.findViewById(R.id.pharmacy_opentime);
		describeView = (TextView) layout.findViewById(R.id.pharmacy_describe);

		// 填充数据
		nameView.setText(pharmacy.name);
		tnameView.setText(pharmacy.tname);
		addressView.setText(pharmacy.address);
		contactView.setText(pharmacy.contact);
		openTimeView.setText(pharmacy.opentime);
		describeView.setText(pharmacy.describe);
	}


	private TextView addressView;
	private TextView contactView;
	private TextView openTimeView;
	private TextView describeView;
	private TextView nameView;
	private TextView tnameView;
	private ListView commentList;

	private void setupListAndButtons() {
		((ViewGroup) this.findViewById(R.id.layout_bottom)).setBackgroundResource(
				ShareUtil.getTabBackground(2));
		((LinearLayout) findViewById(R.id.nav)).setVisibility(View.GONE);
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setText("药店信息");

		ImageButton home = (ImageButton) findViewById(R.id.title_home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(new PharmacyHomeClickListener(this));
		
		// The comment list lives inside page 1, not in the activity layout, so it is looked up
		// through that page view.
		commentList = (ListView) ((View) pages.get(1)).findViewById(R.id.pharmacy_comment_list);
		
		// The footer holds a progress bar, a "load more" label and a loading label, each tagged so
		// that showLoadMore and hideLoadMore can toggle them by tag; all three start visible.
		LinearLayout footer = new LinearLayout(this);
		footer.setBackgroundResource(R.drawable.bg_footer);
		footer.setTag("footer");
		footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		footer.setGravity(Gravity.CENTER);
		
		TextView textView = new TextView(this);
		textView.setVisibility(View.VISIBLE);
		textView.setTag("loadmore");
		textView.setText("加载更多");
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setPadding(10, 20, 10, 20);
		
		TextView textView2 = new TextView(this);
		textView2.setTag("loading");

		textView2.setText(R.string.loading);
		textView2.setGravity(Gravity.CENTER);
		textView2.setTextColor(Color.BLACK);
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView2.setPadding(10, 20, 10, 20);
		
		ProgressBar progressBar = new ProgressBar(this);
		progressBar.setTag("loadingbar");
		AbsListView.LayoutParams p = new AbsListView.LayoutParams(36, 36);
		progressBar.setLayoutParams(p);

		
		footer.addView(progressBar);
		footer.addView(textView);
		footer.addView(textView2);
		// Added before setAdapter, since on older Android versions addFooterView must be called
		// before an adapter is set; the true flag makes the footer selectable.
		commentList.addFooterView(footer, null, true);
		
		commentList.setCacheColorHint(0);
		
		String[] from = {"name", "time", "point"};
		int[] to = {R.id.name, R.id.pharmacy_time, R.id.pharmacy_point};
		
		// The adapter reads the comments list directly, so code that adds rows to it must call
		// notifyDataSetChanged on commentAdapter for them to appear.
		commentAdapter = new SimpleAdapter(this, this.comments,
				R.layout.pharmacy_comment_item, from, to);
		
		commentList.setAdapter(commentAdapter);
		// Because the footer is selectable, a tap on it reaches this item listener, which also
		// receives the footer's progress bar.
		commentList.setOnItemClickListener(new CommentLoadMoreListener(this, progressBar));
		
		
		firstNavButton = (ImageView) findViewById(R.id.first_nav);
		firstNavButton.setOnClickListener(new PharmacyLocationToggleListener(this));

		secondNavButton = (ImageView) findViewById(R.id.second_nav);
		secondNavButton.setOnClickListener(new WriteCommentClickListener(this));

		// A single listener instance is set on all five share and distribution buttons.
		PharmacyShareClickListener shareClickLis = new PharmacyShareClickListener(this);
		((ImageView) findViewById(R.id.btn_weixin)).setOnClickListener(shareClickLis);
		((ImageView) findViewById(R.id.btn_momment)).setOnClickListener(shareClickLis);
		((ImageView) findViewById(R.id.btn_email)).setOnClickListener(shareClickLis);
		((ImageView) findViewById(R.id.btn_sina)).setOnClickListener(shareClickLis);

		((ImageView) findViewById(R.id.bottom_destribution)).setOnClickListener(
				shareClickLis);
	}
	
	/**
	 * 显示加载中，隐藏“加载更多”
	 */
	protected void showLoadMore() {
		// Finds the footer by tag on each call; the child tags are the ones set in
		// setupListAndButtons.
		View footer = this.commentList.findViewWithTag("footer");
		footer.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footer.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footer.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
	
	/**
	 * 隐藏加载中，显示“加载更多”
	 */
	protected void hideLoadMore() {
		View footer = this.commentList.findViewWithTag("footer");
		footer.findViewWithTag("loading").setVisibility(View.GONE);
		footer.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footer.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}


	/**
	 * 初始化tab集
	 */
	private void initTabs() {
		tabLabelOne = (TextView) findViewById(R.id.pharmacy_summary);
		tabLabelTwo = (TextView) findViewById(R.id.comment_summary);
		
		tabIndicatorTwo = (TextView) findViewById(R.id.tab_indicator_2);
		tabIndicatorThree = (TextView) findViewById(R.id.tab_indicator_3);
		
		tabIndicatorTwo.setVisibility(View.INVISIBLE);
		tabIndicatorThree.setVisibility(View.INVISIBLE);
		
		tabLabelOne.setText(tabTitleIds[0]);
		tabLabelTwo.setText(tabTitleIds[1]);
		
		tabLabelOne.setOnClickListener(new PharmacyTabClickListener(this, 0));
		tabLabelTwo.setOnClickListener(new PharmacyTabClickListener(this, 1));
	}

	/**
	 * 初始化PagerAdapter
	 */
	private void initPager() {
		this.pager = (ViewPager) findViewById(R.id.pager);
		pages = new ArrayList();
		
		LayoutInflater inflater = this.getLayoutInflater();
		pages.add(inflater.inflate(R.layout.pharmacy_detail_page, null));
		pages.add(inflater.inflate(R.layout.comment_list, null));
		
		pager.setAdapter(new PharmacyDetail$MyPagerAdapter(this, pages));
		pager.setCurrentItem(0);
		// Created after initCursor has set the cursor metrics, which the listener copies once.
		pager.setOnPageChangeListener(new PharmacyDetail$MyOnPageChangeListener(this));
	}
	
	/**
	 * 初始化游标
	 */
	private void initCursor() {
		// Example: a 480 px wide screen and an 80 px bitmap give (120 - 80) / 2 = 20, so the
		// cursor starts 20 px in, centred in the first quarter. A bitmap wider than a quarter
		// gives a negative offset. The translation takes effect only while the ImageView uses the
		// matrix scale type.
		this.cursorImage = (ImageView) findViewById(R.id.cursor);
		
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.bg_tab_highlight).getWidth();
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        cursorOffset = (dm.widthPixels / 4 - cursorWidth) / 2;	// 计算偏移量
        
        
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);
	}
}
