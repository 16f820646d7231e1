/*
 * A two-page swipeable screen for one department, built from the serialized map in the "data"
 * intent extra. Page 0 loads a web page whose address is formed from the map's "id", and page 1 is
 * a doctor list that a background task fills and a scroll listener extends. onCreate's order
 * matters: setupCursor must run before setupViewPager, because the page-change listener reads
 * cursorOffset and cursorWidth in its constructor, and setupViewPager must run before bindPages,
 * which reads pageViews. On each page selection, the listener slides the cursor image from the old
 * page's slot to the new one and records currentPage.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;

public class KsDetail extends BaseActivity implements DataLoadListener {
	public static final String TAG = "KsDetail";
	DataHelper manager;
	private TextView tabLabel1, tabLabel2, tabLabel3, tabLabel4;
	private String[] tabTitles = { "科室详情", "相关大夫" };
	private List pageViews;
	/**
	 * Pixel width of the cursor drawable, read once in setupCursor.
	 */
	int cursorWidth;
	/**
	 * Left margin that centers the cursor inside a quarter-width tab slot.
	 */
	int cursorOffset;
	/**
	 * Index of the page selected last; onPageSelected uses it as the start point of the cursor
	 * slide.
	 */
	int currentPage;
	ImageView cursorImage;
	ViewPager viewPager;
	HashMap detailData;
	View footerView;
	private ListView listView;
	SimpleAdapter adapter;
	/**
	 * Backing rows shared with adapter, created in the constructor so the list exists before
	 * setupListPage binds it.
	 */
	ArrayList itemList;
	Boolean loading2;

	public KsDetail() {
		this.adapter = null;
		this.itemList = new ArrayList();
		this.footerView = null;
		this.loading2 = Boolean.valueOf(false);
		this.cursorOffset = 0;
		this.currentPage = 0;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ks_detail);
		// If the extra is absent this is null, and loadDetailPage then throws when it reads the
		// id.
		this.detailData = ((HashMap) getIntent().getSerializableExtra("data"));
		AppManager.getInstance().registerActivity(this);
		// Cursor metrics must exist before setupViewPager creates the page-change listener that
		// copies them.
		setupCursor();
		setupTabs();
		setupViewPager();
		initManager();
		bindPages();
		setupTitleBar();
	}

	private void initManager() {
		this.manager = DataHelper.getInstance(this);
	}

	private void bindPages() {
		// Pages are taken by index, so this relies on the order in which setupViewPager added
		// them: detail first, list second.
		loadDetailPage((View) this.pageViews.get(0), this.detailData);
		setupListPage((View) this.pageViews.get(1));
	}

	private View loadDetailPage(View page, HashMap data) {
		// The intro block takes no space and the WebView fills the page.
		WebView webView = (WebView) page
				.findViewById(R.id.ks_webview);
		((LinearLayout) page.findViewById(R.id.ks_intro))
				.setVisibility(View.GONE);
		// The resource string is a MessageFormat pattern whose {0} receives the id; a Number id is
		// inserted with locale grouping (12345 becomes "12,345"), while a String id is inserted as
		// is.
		webView.loadUrl(MessageFormat.format(
				getString(R.string.ks_dept_link), new Object[] { data
						.get("id") }));
		return webView;
	}

	private void setupListPage(View page) {
		this.listView = ((ListView) page.findViewById(R.id.ks_list));
		// A cache color hint of 0 (transparent) lets the list background show while it scrolls.
		this.listView.setCacheColorHint(0);
		this.footerView = LayoutInflater.from(this).inflate(
				R.layout.list_footer, null);
		// The footer is added before setAdapter, as older ListView versions require.
		this.listView.addFooterView(this.footerView);
		this.listView.setOnItemClickListener(new DepartmentDetailItemClickListener(
				this));
		this.listView.setOnScrollListener(new DetailScrollListener(this));
		// Each row maps the four keys, in order, onto the four text views of recommend_list_item.
		this.adapter = new SimpleAdapter(this, this.itemList,
				R.layout.recommend_list_item, new String[] { "name",
						"i_zhicheng", "hospital", "i_shanchang" }, new int[] {
						R.id.listitem_1, R.id.listitem_2, R.id.listitem_3,
						R.id.listitem_4 });
		this.listView.setAdapter(this.adapter);
		// The first load starts only after the adapter is bound, so rows the task adds have an
		// adapter to appear in.
		new DetailLoadMoreTask(this).execute(new Void[0]);
	}

	private void setupTitleBar() {
		((TextView) findViewById(R.id.title_center)).setText("科室详情");
		ImageButton backButton = (ImageButton) findViewById(R.id.title_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new HomeClickListener4(this));
	}

	private void setupTabs() {
		this.tabLabel1 = ((TextView) findViewById(R.id.tab_label_1));
		this.tabLabel2 = ((TextView) findViewById(R.id.tab_label_2));
		this.tabLabel3 = ((TextView) findViewById(R.id.tab_label_3));
		this.tabLabel4 = ((TextView) findViewById(R.id.tab_label_4));
		// Tabs 3 and 4 keep their space and each visible tab stays one
		// quarter wide, matching the /4 in setupCursor.
		this.tabLabel3.setVisibility(View.INVISIBLE);
		this.tabLabel4.setVisibility(View.INVISIBLE);
		this.tabLabel1.setText(this.tabTitles[0]);
		this.tabLabel2.setText(this.tabTitles[1]);
		this.tabLabel1.setOnClickListener(new TabClickListener2(this, 0));
		this.tabLabel2.setOnClickListener(new TabClickListener2(this, 1));
	}

	private void setupViewPager() {
		this.viewPager = ((ViewPager) findViewById(R.id.vPager));
		this.pageViews = new ArrayList();
		LayoutInflater inflater = getLayoutInflater();
		this.pageViews.add(inflater.inflate(R.layout.ks_dept, null));
		this.pageViews.add(inflater.inflate(
				R.layout.daifu_list_daifu, null));
		// The adapter shares pageViews, so the pager shows these exact inflated views.
		this.viewPager.setAdapter(new MyPagerAdapter(this.pageViews));
		this.viewPager.setCurrentItem(0);
		// The listener constructor reads cursorOffset and cursorWidth now, so values set later
		// would not reach it.
		this.viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	// Centers the tab cursor under the first of four tab slots
	private void setupCursor() {
		this.cursorImage = ((ImageView) findViewById(R.id.cursor));
		this.cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.cursor).getWidth();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Half of what is left of a quarter screen after the cursor: with a 1080-pixel screen and
		// a 60-pixel cursor, (−60 + 270) / 2 = 105.
		this.cursorOffset = (-this.cursorWidth + metrics.widthPixels / 4) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(this.cursorOffset, 0.0F);
		this.cursorImage.setImageMatrix(matrix);
	}

	// Slides the tab cursor from the previous page to the selected one
	public class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		int position1;
		int position2;
		int position3;

		public MyOnPageChangeListener() {
			// One slot width: twice the margin plus the cursor, 105 * 2 + 60 = 270 in the example,
			// equal to a quarter screen up to integer rounding.
			this.position1 = (cursorOffset * 2 + cursorWidth);
			this.position2 = (2 * this.position1);
			this.position3 = (3 * this.position1);
		}

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Offsets are relative to the matrix-placed start, so slot 0 is 0 and slot 1 is position1;
		 * the start is picked from currentPage before it changes.
		 */
		public void onPageSelected(int position) {
			Animation animation = null;
			switch (position) {
			default:
				break;
			case 0:
				if (KsDetail.this.currentPage == 1) {
					animation = new TranslateAnimation(this.position1, 0.0F, 0.0F,
							0.0F);
				} else if (KsDetail.this.currentPage == 2) {
					animation = new TranslateAnimation(this.position2, 0.0F, 0.0F,
							0.0F);
				}
				break;
			case 1:
				if (KsDetail.this.currentPage == 0) {
					animation = new TranslateAnimation(0.0F,
							this.position1, 0.0F, 0.0F);
				} else if (KsDetail.this.currentPage == 2) {
					animation = new TranslateAnimation(this.position2,
							this.position1, 0.0F, 0.0F);
				}
				break;
			}
			// Updated only after the animation is chosen, because the start point depends on the
			// old page.
			KsDetail.this.currentPage = position;
			// fillAfter keeps the cursor drawn at the end offset, since the animation does not
			// move the view itself.
			animation.setFillAfter(true);
			animation.setDuration(300L);
			KsDetail.this.cursorImage.startAnimation(animation);
		}
	}

	/**
	 * Serves a fixed list of pre-inflated pages: each view is also its own key, so
	 * isViewFromObject is an identity check.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public List<View> pageViews;

		public MyPagerAdapter(List<View> arg2) {
			this.pageViews = arg2;
		}

		/**
		 * Removing the same view that instantiateItem added keeps each page attached at most once.
		 */
		public void destroyItem(View arg1, int arg2, Object arg3) {
			((ViewPager) arg1).removeView((View) this.pageViews.get(arg2));
		}

		public void finishUpdate(View arg1) {
		}

		public int getCount() {
			return this.pageViews.size();
		}

		public Object instantiateItem(View arg1, int arg2) {
			((ViewPager) arg1).addView((View) this.pageViews.get(arg2), 0);
			return this.pageViews.get(arg2);
		}

		public boolean isViewFromObject(View arg1, Object arg2) {
			return arg1 == arg2;
		}

		public void restoreState(Parcelable arg1, ClassLoader arg2) {
		}

		public Parcelable saveState() {
			// No pager state is saved, so pages rebuild from the activity on re-creation.
			return null;
		}

		public void startUpdate(View arg1) {
		}
	}
}
