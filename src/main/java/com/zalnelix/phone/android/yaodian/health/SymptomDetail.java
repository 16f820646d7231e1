/*
 * Shows one symptom across four swipeable pages (info, related diseases, checkup and
 * differentiation) under a sliding cursor, with favourite, share and related-search buttons.
 * onCreate reads the symptom map from the "data" extra and builds the cursor, tab labels and pager
 * in that order. It then either uses that map as the detail directly, when "from" is "favor", or
 * starts SymptomDetailLoader. Page and button binding happens in onCreate only when detailData is
 * already set. bindSections and initButtons are package-visible, so other classes in the package
 * can also call them.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.zalnelix.phone.android.yaodian.hd.views.TitledView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SymptomDetail extends BaseActivity implements AppConstants {
	public static final String TAG = "SymptomDetail";
	/**
	 * Map read by the binders under "zz_name", "buwei", "ks", "zz_bingyin", "zz_gaishu",
	 * "zz_yufang", "id", "jibing", "zz_jiancha" and "zz_jianbie".
	 */
	HashMap detailData;
	/**
	 * Filled in bindDiseaseView in row order, so list position i corresponds to diseaseNames[i].
	 */
	String[] diseaseNames;
	LinearLayout favorLayout;
	LinearLayout contentLayout;
	ImageView symptomImage;
	private ImageView favoriteButton;
	SymptomFavoriteStore favoriteStore;
	private TextView titleText;

	ViewPager viewPager; // 页卡内容
	private List pages; // Tab页面列表
	ImageView cursorImage; // 动画图片
	private TextView tabText0;
	private TextView tabText1;
	private TextView tabText2;
	private TextView tabText3;
	private GridView gridView;
	private int[] tabTitleIds = new int[] { R.string.symptom_detail_info, R.string.symptom_detail_disease, R.string.symptom_detail_checkup,
			R.string.symptom_detail_discrim };// 切换卡的文字
	/**
	 * Pixel width of the decoded list_selector_background_focus bitmap, used as the cursor width.
	 */
	int cursorWidth;
	int cursorOffset = 0;// 滑动图片偏移量
	/**
	 * Map passed in the "data" extra; its "id" is used for the favourite check.
	 */
	HashMap data;
	ArrayList items = new ArrayList();
	DrugApi drugApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.symptom_detail);

		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_error_tip, Toast.LENGTH_SHORT).show();
		}
		Intent intent = getIntent();
		data = (HashMap) intent.getSerializableExtra("data");
		AppManager.getInstance().registerActivity(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.top_layout);
		layout.setVisibility(View.GONE);
		favoriteStore = new SymptomFavoriteStore(this);
		favoriteButton = (ImageView) findViewById(R.id.favorite_btn);
		titleText = (TextView) findViewById(2131231074);
		contentLayout = (LinearLayout) findViewById(2131230739);

		// initCursor must precede initViewPager, because the page-change listener's constructor
		// reads cursorWidth and cursorOffset.
		initCursor();// 初始化动画
		initTabViews();// 初始化TextView
		initViewPager();// 初始化ViewPager

		// If this id is already saved, showTitle marks the favourite button as selected and sets
		// the title.
		if (favoriteStore.exists((String) data.get("id"))) {
			this.showTitle(getString(R.string.symptom_detail_favor));
		}
		// When opened from favourites, the passed map already holds the full detail, so the
		// loading panel is hidden and nothing is fetched.
		if (intent.getStringExtra("from").equals("favor")) {
			favorLayout = (LinearLayout) findViewById(R.id.detail_layout);
			favorLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			detailData = data;
		} else {
			loadDetail();// 加载详细信息
		}
		// Binding runs here only when detailData is already set, as on the favourites path.
		if (detailData != null) {
			bindSections();// 绑定数据
			initButtons();// 加载按钮
		}
	}

	private void loadDetail() {
		drugApi = DrugApi.getInstance(this);
		new SymptomDetailLoader(this).execute(new Void[0]);
	}

	/**
	 * Page indexes follow the inflation order in initViewPager, so pages must be built before this
	 * runs.
	 */
	final void bindSections() {
		this.bindInfoView((View) pages.get(0), detailData);
		this.bindDiseaseView((View) pages.get(1), detailData);
		this.bindCheckView((View) pages.get(2), detailData);
		this.bindClassifyView((View) pages.get(3), detailData);
	}

	// 向指定view中添加一行带数据的view
	private void addRow(HashMap data2, LinearLayout v, String key, String text) {
		// Missing or empty values add no row. Values are HTML, flattened to plain text; for
		// example, "<b>头痛</b>" becomes "头痛".
		if (data2.get(key) != null && !((String) data2.get(key)).toString().equals("")) {
			LinearLayout row = createRowLayout();
			((TextView) row.findViewWithTag("tipTxt")).setText(text);
			((TextView) row.findViewWithTag("showTxt")).setText(Html.fromHtml((String) data2.get(key)).toString());
			v.addView(row);
		}
	}

	private View bindInfoView(View v, HashMap data2) {
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.info_layout);
		TitledView v1 = (TitledView) layout.findViewById(R.id.drug_related);
		v1.setTitle("相关药品");
		v1.setOnClickListener(new SearchBzzcClickListener(SymptomDetail.this));
		TitledView v2 = (TitledView) layout.findViewById(R.id.ks_related);
		v2.setTitle("相关科室");
		v2.setOnClickListener(new KsSearchClickListener(SymptomDetail.this));
		TitledView v3 = (TitledView) layout.findViewById(R.id.hospital_related);
		v3.setTitle("相关医院");
		v3.setOnClickListener(new HospitalSearchClickListener2(SymptomDetail.this));
		// Rows are appended after the existing children of info_layout, in this fixed order.
		addRow(detailData, layout, "zz_name", "症状名称：");
		addRow(detailData, layout, "buwei", "部        位：");
		addRow(detailData, layout, "ks", "科        室：");
		addRow(detailData, layout, "zz_bingyin", "病        因：");
		addRow(detailData, layout, "zz_gaishu", "概         述：");
		addRow(detailData, layout, "zz_yufang", "预防保健：");

		LinearLayout imageRow = (LinearLayout) layout.findViewById(R.id.image_row);
		symptomImage = (ImageView) imageRow.findViewById(R.id.symptom_image);
		// The image URL is the host_name string followed by the symptom id and ".jpg"; an id of
		// "123" gives host_name + "123.jpg". The default icon shows until the callback runs.
		String url = this.getString(R.string.host_name) + (String) detailData.get("id") + ".jpg";
		symptomImage.setImageResource(R.drawable.hospital_default_icon);
		AsyncImageLoader imageLoader = new AsyncImageLoader();
		imageLoader.loadDrawable(url, new DetailImageCallback3(this, imageRow));

		return v;
	}

	private View bindDiseaseView(View v, HashMap data2) {
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.disease_layout);
		// A missing or empty "jibing" leaves the disease page empty.
		if (data2.get("jibing") == null || ((String) data2.get("jibing")).toString().equals("")) {
			return v;
		}
		ListView list = (ListView) layout.findViewById(R.id.disease_list);
		String names = ((String) data2.get("jibing")).toString();
		AppLog.trace(";" + names);
		// Splits on the ASCII comma only, and Java's split drops trailing empty entries; "感冒,发烧,"
		// yields two rows.
		diseaseNames = names.split(",");
		ArrayList ds = new ArrayList();
		for (int i = 0; i < diseaseNames.length; i++) {
			HashMap d = new HashMap();
			d.put("name", diseaseNames[i]);
			ds.add(d);
		}
		list.setAdapter(new SimpleAdapter(this, ds, R.layout.other_grid_item, new String[] { "name" },
				new int[] { R.id.grid_name }));
		list.setOnItemClickListener(new SymptomItemClickListener2(this));
		return v;
	}

	private View bindCheckView(View v, HashMap data2) {
		// The checkup and differentiation pages are separate inflations of the same layout.
		// Scoping findViewById to page v keeps their identical ids apart.
		LinearLayout layout = (LinearLayout) v.findViewById(2131231163);
		TextView checkText = (TextView) layout.findViewById(R.id.show_text);
		checkText.setText(Html.fromHtml((String) data2.get("zz_jiancha")).toString());
		return v;
	}

	private View bindClassifyView(View v, HashMap data2) {
		LinearLayout layout = (LinearLayout) v.findViewById(2131231163);
		TextView checkText = (TextView) layout.findViewById(R.id.show_text);
		checkText.setText(Html.fromHtml((String) data2.get("zz_jianbie")).toString());
		return v;
	}

	private LinearLayout createRowLayout() {
		return (LinearLayout) getLayoutInflater().inflate(R.layout.detail_row, null);
	}

	protected void highlightTab(int posit) {
		// Items not currently laid out come back null from getChildAt and are skipped. The item at
		// posit gets the focus background and every other item is made transparent.
		int actualCount = gridView.getCount();
		for (int i = 0; i < actualCount; i++) {
			// 选中
			View item = gridView.getChildAt(i);
			if (item != null) {
				if (i == posit) {
					item.setBackgroundResource(R.drawable.list_selector_background_focus);
				} else {
					item.setBackgroundResource(android.R.color.transparent);
				}
			}
		}
	}

	final void initButtons() {
		// This local lookup of title_text is a separate view from the titleText field that
		// showTitle writes to.
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("病症详情");
		ImageButton homeButton = (ImageButton) findViewById(R.id.menu_home_btn);
		homeButton.setVisibility(View.VISIBLE);
		homeButton.setOnClickListener(new HomeClickListener6(SymptomDetail.this));

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.search_layout);
		linearLayout.setBackgroundResource(ShareUtil.getTabBackground(2));
		ImageView toggleButton = (ImageView) findViewById(R.id.show_layout_button);
		favoriteButton.setOnClickListener(new FavoriteClickListener4(this));
		toggleButton.setOnClickListener(new ToggleClickListener(this));
		// One listener instance serves all five share buttons.
		ShareClickListener5 shareListener = new ShareClickListener5(this);
		ImageView shareSMS = (ImageView) findViewById(R.id.share_sms_btn);
		shareSMS.setOnClickListener(shareListener);
		ImageView shareSina = (ImageView) findViewById(R.id.share_sina);
		shareSina.setOnClickListener(shareListener);
		ImageView shareTencent = (ImageView) findViewById(R.id.share_tencent);
		shareTencent.setOnClickListener(shareListener);
		ImageView shareQQ = (ImageView) findViewById(R.id.share_qq);
		shareQQ.setOnClickListener(shareListener);
		ImageView shareMore = (ImageView) findViewById(R.id.share_more);
		shareMore.setOnClickListener(shareListener);
	}

	void showTitle(String title) {
		favoriteButton.setImageResource(R.drawable.favor_btn_bg_selected);
		// Besides the selected image, the title is stored as the favourite button's tag.
		favoriteButton.setTag(title);
		titleText.setText(title);
	}

	/**
	 * 初始化头标
	 */
	private void initTabViews() {
		tabText0 = (TextView) findViewById(R.id.text0);
		tabText1 = (TextView) findViewById(R.id.text1);
		tabText2 = (TextView) findViewById(R.id.text2);
		tabText3 = (TextView) findViewById(R.id.text3);
		// Each label's listener carries its page index, 0 to 3, matching the page order in
		// initViewPager.
		tabText0.setOnClickListener(new TabClickListener4(this, 0));
		tabText1.setOnClickListener(new TabClickListener4(this, 1));
		tabText2.setOnClickListener(new TabClickListener4(this, 2));
		tabText3.setOnClickListener(new TabClickListener4(this, 3));
		tabText0.setText(tabTitleIds[0]);
		tabText1.setText(tabTitleIds[1]);
		tabText2.setText(tabTitleIds[2]);
		tabText3.setText(tabTitleIds[3]);
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pages = new ArrayList();
		LayoutInflater layoutInflater = this.getLayoutInflater();
		pages.add(layoutInflater.inflate(R.layout.symptom_detail_info, null));
		pages.add(layoutInflater.inflate(R.layout.disease_detail, null));
		// The checkup and differentiation pages are two separate instances of the same layout.
		pages.add(layoutInflater.inflate(R.layout.symptom_detail_check, null));
		pages.add(layoutInflater.inflate(R.layout.symptom_detail_check, null));
		viewPager.setAdapter(new SymptomDetail$MyPagerAdapter(this, pages));
		// Page 0 is made current before the listener is attached, so no cursor animation runs at
		// startup.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new SymptomDetail$MyOnPageChangeListener(this));
	}

	/**
	 * 初始化动画
	 */
	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.cursor);
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.list_selector_background_focus);
		cursorWidth = bitmap.getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// Centres the cursor inside the first quarter of the screen. For example, with a 720 px
		// width and a 100 px bitmap, (180 − 100) / 2 = 40. A bitmap wider than a quarter gives a
		// negative offset.
		cursorOffset = (width / 4 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);// 设置动画初始位置
	}

	// 当前页卡编号
	int currentPage = 0;
}
