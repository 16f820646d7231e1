/*
 * A three-page swipeable screen on the ks_detail layout: page 0 is an expandable group/child list,
 * page 1 a recommended-doctor list under two spinners, and page 2 a list of name, hospital, city
 * and tel rows under two more spinners. Each list owns its own footer, adapter, backing list,
 * click listener, scroll listener and loading task, and loadAllLists starts the loads while
 * onCreate runs. Order matters: setupCursor feeds the page-change listener built in
 * setupViewPager, and setupViewPager creates the pages that loadAllLists reads by index. Tabs and
 * the cursor use thirds of the screen width, because the fourth tab is hidden.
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
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;

public class KsIndex extends BaseActivity implements DataLoadListener {
	public static final String TAG = "KsIndex";

	private TextView tabLabel1, tabLabel2, tabLabel3, tabLabel4;
	private String[] tabTitles = { "常见疾病", "推荐大夫", "推荐科室" };
	private List pageViews;
	int cursorWidth;
	int cursorOffset;
	int currentPage;
	ImageView cursorImage;
	ViewPager viewPager;
	HashMap detailData;

	DataHelper manager;

	/**
	 * Adapter for page 1's recommended rows, backed by recommendItems.
	 */
	SimpleAdapter recommendAdapter;
	/**
	 * Adapter for page 2's rows, backed by hospitalItems.
	 */
	SimpleAdapter hospitalAdapter;
	private ListView recommendList;
	private ListView hospitalList;

	ArrayList recommendItems;
	ArrayList hospitalItems;

	/**
	 * One footer view per list, each inflated from list_footer and attached in its setup method.
	 */
	View expandableFooter;
	View recommendFooter;
	View hospitalFooter;

	/**
	 * All three start false.
	 */
	Boolean expandableFlag;
	Boolean recommendFlag;
	Boolean hospitalFlag;

	String firstName;
	String secondName;

	private Spinner cityDepartmentSpinner2;
	private ArrayAdapter cityAdapter;
	ArrayList cityItems;

	ArrayAdapter departmentAdapter;
	Spinner cityDepartmentSpinner;
	ArrayList departmentItems;

	boolean flag1;
	/**
	 * Same text as the first entries the spinner setups add to their lists. nationwide,
	 * allDistricts and provinceKey are the province, city and query type chosen on the doctor
	 * page (flag1 set while a province change loads); nationwide2, allDepartments and
	 * departmentKey the same for the department page (flag2).
	 */
	String nationwide;
	String allDistricts;
	String provinceKey;

	private ArrayAdapter provinceAdapter;
	private Spinner provinceSpinner;
	ArrayList provinceItems;
	
	ArrayAdapter districtAdapter;
	Spinner districtSpinner;
	ArrayList districtItems;
	
	boolean flag2;
	String nationwide2;
	String allDepartments;
	String departmentKey;

	ExpandableListView expandableList;
	SimpleExpandableListAdapter expandableAdapter;
	ArrayList expandableGroups;
	ArrayList expandableChildren;
	/**
	 * Text for a loading state, fixed in the constructor.
	 */
	String loadingText;

	/**
	 * Stored login user id; "" when none is saved.
	 */
	String loginUserId;
	/**
	 * Set to page 0's root view by setupExpandableList.
	 */
	View loadingContainer;

	public KsIndex() {
		this.recommendItems = new ArrayList();
		this.hospitalItems = new ArrayList();

		this.expandableFooter = null;
		this.recommendFooter = null;

		this.expandableFlag = false;
		this.recommendFlag = false;
		this.hospitalFlag = false;

		this.loadingText = "加载数据中...";

		this.cityItems = new ArrayList();
		this.departmentItems = new ArrayList();

		this.flag1 = false;
		this.nationwide = "全国";
		this.allDistricts = "全部";
		this.provinceKey = "province";

		this.provinceItems = new ArrayList();
		this.districtItems = new ArrayList();

		this.flag2 = false;
		this.nationwide2 = "全国";
		this.allDepartments = "全部";
		this.departmentKey = "province";

		this.cursorOffset = 0;
		this.currentPage = 0;

		this.expandableGroups = new ArrayList();
		this.expandableChildren = new ArrayList();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the detail layout, so the tab, pager, cursor and title ids match those KsDetail
		// uses.
		setContentView(R.layout.ks_detail);
		this.firstName = getIntent().getStringExtra("first_name");
		this.secondName = getIntent().getStringExtra("second_name");
		this.detailData = ((HashMap) getIntent().getSerializableExtra("data"));
		this.loginUserId = LoginPrefs.getString2(this, "login_userid", "");
		AppManager.getInstance().registerActivity(this);
		// Cursor metrics must come before setupViewPager, whose listener copies them at
		// construction.
		setupCursor();
		setupTabs();
		setupViewPager();
		initManager();
		loadAllLists();
		setupTitleBar();
	}

	private void setupProvinceSpinners(View page) {
		// Seed entries are added before the adapters bind, so each spinner has an item at index 0
		// to select.
		this.provinceItems.add("全国");
		this.districtItems.add("全部");
		// Looked up in the page view, not the activity: pages 1 and 2 are both inflated from
		// ks_list and carry the same ids.
		this.provinceSpinner = ((Spinner) page
				.findViewById(R.id.province_spinner));
		this.provinceAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, this.provinceItems);
		this.provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.provinceSpinner.setAdapter(this.provinceAdapter);
		this.provinceSpinner.setSelection(0);
		this.provinceSpinner
				.setOnItemSelectedListener(new ProvinceSelectedListener(this));
		this.districtSpinner = ((Spinner) page
				.findViewById(R.id.city_spinner));
		this.districtAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, this.districtItems);
		this.districtAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.districtSpinner.setAdapter(this.districtAdapter);
		this.districtSpinner.setSelection(0);
		this.districtSpinner.setOnItemSelectedListener(new RegionSelectListener(
				this));
	}

	private void setupDepartmentSpinners(View page) {
		// Same seeding as for page 2's spinners, using separate lists so the two pages' choices
		// stay independent.
		this.cityItems.add("全国");
		this.departmentItems.add("全部");
		this.cityDepartmentSpinner2 = ((Spinner) page
				.findViewById(R.id.province_spinner));
		this.cityAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, this.cityItems);
		this.cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.cityDepartmentSpinner2.setAdapter(this.cityAdapter);
		this.cityDepartmentSpinner2.setSelection(0);
		this.cityDepartmentSpinner2
				.setOnItemSelectedListener(new ProvinceSelectListener(this));
		this.cityDepartmentSpinner = ((Spinner) page
				.findViewById(R.id.city_spinner));
		this.departmentAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, this.departmentItems);
		this.departmentAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.cityDepartmentSpinner.setAdapter(this.departmentAdapter);
		this.cityDepartmentSpinner.setSelection(0);
		this.cityDepartmentSpinner
				.setOnItemSelectedListener(new CitySelectListener(this));
	}

	private void initManager() {
		this.manager = DataHelper.getInstance(this);
	}

	/**
	 * Page indexes follow the order in setupViewPager; the spinners on each page are set up before
	 * that page's list.
	 */
	private void loadAllLists() {
		setupExpandableList((View) this.pageViews.get(0));
		setupDepartmentSpinners((View) this.pageViews.get(1));
		setupRecommendList((View) this.pageViews.get(1));
		setupProvinceSpinners((View) this.pageViews.get(2));
		setupHospitalList((View) this.pageViews.get(2));
	}

	private void setupExpandableList(View page) {
		// Kept so other code can reach page 0's view after setup.
		this.loadingContainer = page;
		this.expandableList = ((ExpandableListView) page
				.findViewById(R.id.ks_list));
		this.expandableList.setCacheColorHint(0);
		this.expandableFooter = LayoutInflater.from(this).inflate(
				R.layout.list_footer, null);
		// The footer goes on before setAdapter, as older list views require.
		this.expandableList.addFooterView(this.expandableFooter);
		this.expandableList.setOnGroupClickListener(new DepartmentGroupClickListener(this));
		this.expandableList.setOnChildClickListener(new DiseaseClickListener2(this));

		this.expandableAdapter = new DepartmentListAdapter(this,
				this,this.expandableGroups,
				R.layout.disease_list_item_group,R.layout.disease_list_item_child,
				new String[] { "name" }, new int[] { R.id.disease_group },
				this.expandableChildren, R.layout.disease_list_item_child2,
				new String[] { "name" }, new int[] { R.id.disease_child });

		this.expandableList.setAdapter(this.expandableAdapter);
		// Groups are created in the constructor, so in practice this starts the "first" load only
		// when no groups are held yet.
		if ((this.expandableGroups == null)|| (this.expandableGroups.size() == 0))
			new DepartmentLoadTask(this).execute(new String[] { "first" });
	}

	private void setupRecommendList(View page) {
		this.recommendList = ((ListView) page.findViewById(R.id.ks_list));
		this.recommendList.setCacheColorHint(0);
		this.recommendFooter = LayoutInflater.from(this).inflate(
				R.layout.list_footer, null);
		this.recommendList.addFooterView(this.recommendFooter);
		this.recommendList.setOnItemClickListener(new RecommendItemClickListener(this));
		// Page 1's list gets its own scroll listener, separate from page 2's.
		this.recommendList.setOnScrollListener(new AutoLoadScrollListener3(this));

		// Same row layout as page 2; only the keys mapped to the four text views differ.
		this.recommendAdapter = new SimpleAdapter(this, this.recommendItems,
				R.layout.recommend_list_item, new String[] { "name",
						"i_zhicheng", "hospital", "i_shanchang" }, new int[] {
						R.id.listitem_1, R.id.listitem_2, R.id.listitem_3,
						R.id.listitem_4 });

		this.recommendList.setAdapter(this.recommendAdapter);

		// Starts page 1's first load once its adapter is bound.
		new KsLoadMoreTask(this).execute(new Void[0]);
	}

	private void setupHospitalList(View page) {
		this.hospitalList = ((ListView) page.findViewById(R.id.ks_list));
		this.hospitalList.setCacheColorHint(0);
		this.hospitalFooter = LayoutInflater.from(this).inflate(
				R.layout.list_footer, null);
		this.hospitalList.addFooterView(this.hospitalFooter);
		this.hospitalList
				.setOnItemClickListener(new DepartmentItemClickListener(this));
		this.hospitalList.setOnScrollListener(new IndexScrollListener(this));
		// Rows show name, hospital, city and tel in the four text views of recommend_list_item.
		this.hospitalAdapter = new SimpleAdapter(this, this.hospitalItems,
				R.layout.recommend_list_item, new String[] { "name",
						"hospital", "city", "tel" }, new int[] {
						R.id.listitem_1, R.id.listitem_2, R.id.listitem_3,
						R.id.listitem_4 });

		this.hospitalList.setAdapter(this.hospitalAdapter);
		// Starts page 2's first load once its adapter is bound.
		new KsReloadTask(this).execute(new Void[0]);
	}

	private void setupTitleBar() {
		((TextView) findViewById(R.id.title_center)).setText("科室详情");
		ImageButton backButton = (ImageButton) findViewById(R.id.title_left);
		backButton.setVisibility(View.VISIBLE);
		// The back button gets its own listener class, distinct from KsDetail's.
		backButton.setOnClickListener(new NavigateToIndexListener(this));
	}

	private void setupTabs() {
		this.tabLabel1 = ((TextView) findViewById(R.id.tab_label_1));
		this.tabLabel2 = ((TextView) findViewById(R.id.tab_label_2));
		this.tabLabel3 = ((TextView) findViewById(R.id.tab_label_3));
		this.tabLabel4 = ((TextView) findViewById(R.id.tab_label_4));
		// Tab 4 takes no space and three tabs share the width, matching the /3
		// in setupCursor.
		this.tabLabel4.setVisibility(View.GONE);
		this.tabLabel1.setOnClickListener(new TabClickListener3(this, 0));
		this.tabLabel2.setOnClickListener(new TabClickListener3(this, 1));
		// Each listener carries its page index: 0, 1 or 2.
		this.tabLabel3.setOnClickListener(new TabClickListener3(this, 2));
		this.tabLabel1.setText(this.tabTitles[0]);
		this.tabLabel2.setText(this.tabTitles[1]);
		this.tabLabel3.setText(this.tabTitles[2]);
	}

	private void setupViewPager() {
		this.viewPager = ((ViewPager) findViewById(R.id.vPager));
		this.pageViews = new ArrayList();
		LayoutInflater inflater = getLayoutInflater();
		// Index 0 is the expandable list page; indexes 1 and 2 are separate inflations of ks_list.
		this.pageViews.add(inflater.inflate(R.layout.daifu, null));
		this.pageViews.add(inflater.inflate(R.layout.ks_list, null));
		this.pageViews.add(inflater.inflate(R.layout.ks_list, null));
		this.viewPager.setAdapter(new MyPagerAdapter(this.pageViews));
		this.viewPager.setCurrentItem(0);
		// The listener reads cursorOffset and cursorWidth now, so setupCursor must already have
		// run.
		this.viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	// Centers the tab cursor under the first of three tab slots
	private void setupCursor() {
		this.cursorImage = ((ImageView) findViewById(R.id.cursor));
		this.cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.cursor).getWidth();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// With a 1080-pixel screen and a 60-pixel cursor, a slot is 360 and the margin is (−60 +
		// 360) / 2 = 150.
		this.cursorOffset = (-this.cursorWidth + metrics.widthPixels / 3) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(this.cursorOffset, 0.0F);
		this.cursorImage.setImageMatrix(matrix);
	}

	/**
	 * Same identity-keyed adapter as in KsDetail, over the three pages here.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public List<View> pageViews;

		public MyPagerAdapter(List<View> arg2) {
			this.pageViews = arg2;
		}

		public void destroyItem(View arg1, int arg2, Object arg3) {
			((ViewPager) arg1).removeView(this.pageViews.get(arg2));
		}

		public void finishUpdate(View arg1) {
		}

		public int getCount() {
			return this.pageViews.size();
		}

		public Object instantiateItem(View arg1, int arg2) {
			((ViewPager) arg1).addView(this.pageViews.get(arg2), 0);
			return this.pageViews.get(arg2);
		}

		public boolean isViewFromObject(View arg1, Object arg2) {
			return arg1 == arg2;
		}

		public void restoreState(Parcelable arg1, ClassLoader arg2) {
		}

		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View arg1) {
		}
	}

	// Slides the tab cursor from the previous page to the selected one
	public class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		int position1;
		int position2;

		public MyOnPageChangeListener() {
			// One slot width: 150 * 2 + 60 = 360 in the example, so position2 is 720.
			this.position1 = (KsIndex.this.cursorOffset * 2 + KsIndex.this.cursorWidth);
			this.position2 = 2 * this.position1;
		}

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * From the previous slot (0, position1 or position2) to the selected one; page
		 * 0 ends at delta 0.
		 */
		public void onPageSelected(int position) {
			Animation animation = null;
			switch (position) {
			default:
				break;
			case 0:
				if (KsIndex.this.currentPage == 1) {
					animation = new TranslateAnimation(this.position1, 0.0F, 0.0F, 0.0F);
				} else if (KsIndex.this.currentPage == 2) {
					animation = new TranslateAnimation(this.position2, 0.0F, 0.0F, 0.0F);
				}
				break;
			case 1:
				if (KsIndex.this.currentPage == 0)
					animation = new TranslateAnimation(0.0F,
							this.position1, 0.0F, 0.0F);
				else if (KsIndex.this.currentPage == 2) {
					animation = new TranslateAnimation(this.position2, this.position1, 0.0F, 0.0F);
				}
				break;
			case 2:
				if (KsIndex.this.currentPage == 0)
					animation = new TranslateAnimation(0.0F,
							this.position2, 0.0F, 0.0F);
				else if (KsIndex.this.currentPage == 1) {
					animation = new TranslateAnimation(this.position1, this.position2, 0.0F, 0.0F);
				}
				break;
			}
			// Set after the animation is chosen, because the start slot comes from the old page.
			KsIndex.this.currentPage = position;
			// fillAfter leaves the cursor at the end offset once the slide finishes.
			animation.setFillAfter(true);
			animation.setDuration(300L);
			KsIndex.this.cursorImage.startAnimation(animation);
		}
	}
}
