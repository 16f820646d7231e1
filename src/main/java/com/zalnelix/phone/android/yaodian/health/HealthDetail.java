/*
 * Shows the detail screen for one health-food entry as three tabs: nutrition facts, how to tell it
 * apart, and cautions. onCreate reads the entry map from the intent extra "data". If that entry's
 * "id" is already a favorite, it changes the title. loadDetail then either reuses that map as
 * detailData, when the "from" extra is "favor", or starts DetailLoadTask2 with this activity.
 * setupTabs and setupClicks run from onCreate only if detailData is non-null once loadDetail
 * returns. The fill methods all read the shared detailData map, and isFavored saves that same map.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.zalnelix.phone.android.yaodian.hd.views.ShopTabContentFactory;
import com.zalnelix.phone.android.yaodian.hd.views.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 健康食品详情页
 */

public class HealthDetail extends BaseActivity implements DataLoadListener {
	public static final String TAG = "HealthDetail";
	
	private TextView titleText;

	private ShopTabContentFactory tabContent;

	TabLayout tabLayout;

	private LinearLayout infoTab;

	private LinearLayout distinguishTab;

	private LinearLayout attentionTab;

	private GridView categoryGrid;
	
	private SimpleAdapter gridAdapter;

	/**
	 * Label resources for the category grid, in the same order as the three tabs that setupTabs
	 * adds.
	 */
	private int[] categoryLabelIds = { R.string.health_info_nutrition, R.string.health_info_distinguish,
			R.string.health_info_attention };

	LinearLayout progressLayout;

	Animation fadeInAnim;

	Animation fadeOutAnim;

	Animation slideInAnim;

	Animation slideOutAnim;

	DataHelper dataManager;

	FavoriteStore favorManager;

	/**
	 * Raw map from the "data" extra; onCreate reads its "id" for the favorite check, and the
	 * favorites path adopts it as detailData.
	 */
	HashMap intentData;

	/**
	 * Source for every tab's text and the map that isFavored saves; it stays null until loadDetail
	 * or other code assigns it.
	 */
	HashMap detailData;
	
	ImageView photoView;

	ArrayList items = new ArrayList();

	private ImageView backButton;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.health_detail);
		// The network toast appears only when no "from" extra was passed, so screens opened from
		// favorites skip the check.
		if (this.getIntent().getStringExtra("from") == null) {
			boolean IsNonet = NetworkUtil2.isNetworkAvailable(this);
			if (!IsNonet) {
				Toast.makeText(this, R.string.net_notconnect, Toast.LENGTH_SHORT).show();
			}
		}
		intentData = (HashMap) this.getIntent().getSerializableExtra("data");
		AppManager.getInstance().registerActivity(this);
		progressLayout = (LinearLayout) findViewById(R.id.layout_progress);
		favorManager = new FavoriteStore(this);
		backButton = (ImageView) findViewById(R.id.back_button);
		LinearLayout favoriteButton = (LinearLayout) findViewById(R.id.favorite_button);
		favoriteButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_text);

		// Looks up favorites by the entry's id string; a hit calls showTitle, which swaps the back
		// button icon and title.
		boolean isfav = favorManager.isFavorite((String) intentData.get("id"));

		if (isfav) {
			showTitle(this.getString(R.string.detail_update_collection));
		}

		initAnimations();
		loadDetail();
		// On the task path detailData is normally still null here, so tab and click setup are
		// skipped in onCreate.
		if (detailData != null) {
			setupTabs();
			setupClicks();
		}
	}

	/**
	 * Only the exact value "favor" reuses intentData and hides the progress layout. Any other
	 * "from" value, or none at all, starts DetailLoadTask2 and leaves the progress layout visible.
	 */
	private void loadDetail() {
		dataManager = DataHelper.getInstance(this);
		if (this.getIntent().getStringExtra("from") != null) {
			if (this.getIntent().getStringExtra("from").toString().equals("favor")) {
				detailData = intentData;
				progressLayout.setVisibility(View.GONE);
			} else {
				DetailLoadTask2 detailLoadTask = new DetailLoadTask2(this);
				detailLoadTask.execute();
			}
		} else {
			DetailLoadTask2 detailLoadTask = new DetailLoadTask2(this);
			detailLoadTask.execute();
		}
	}

	private void initAnimations() {
		fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out);
	}

	/**
	 * initGrid runs first. Each content view is then inflated, filled from detailData and
	 * registered with tabContent under its label. Finally the TabLayout gets three tabs with the
	 * same labels in the same order, and all three are backed by the single tabContent factory.
	 */
	final void setupTabs() {
		initGrid();
		tabContent = new ShopTabContentFactory(this);
		tabLayout = (TabLayout) findViewById(R.id.detail_tabs_layout);

		LayoutInflater inflater = getLayoutInflater();
		infoTab = (LinearLayout) inflater.inflate(R.layout.health_detail_nutrition, null);
		infoTab = fillNutritionTab(infoTab, detailData);
		tabContent.addTab(tabContent.newTabSpec(this.getString(R.string.health_info_nutrition)).setContentView(infoTab));

		distinguishTab = (LinearLayout) inflater.inflate(R.layout.common_detail_tag_box, null);
		distinguishTab = fillDistinguishTab(distinguishTab, detailData);
		tabContent.addTab(tabContent.newTabSpec(this.getString(R.string.health_info_distinguish)).setContentView(distinguishTab));

		attentionTab = (LinearLayout) inflater.inflate(R.layout.common_detail_tag_box, null);
		attentionTab = fillAttentionTab(attentionTab, detailData);
		tabContent.addTab(tabContent.newTabSpec(this.getString(R.string.health_info_attention)).setContentView(attentionTab));

		tabLayout.addTab(tabLayout.newTab(this.getString(R.string.health_info_nutrition)).setContent(tabContent));
		tabLayout.addTab(tabLayout.newTab(this.getString(R.string.health_info_distinguish)).setContent(tabContent));
		tabLayout.addTab(tabLayout.newTab(this.getString(R.string.health_info_attention)).setContent(tabContent));
	}

	/**
	 * Adds nothing when the field is missing or equals "". Otherwise it inflates a row, finds its
	 * two TextViews by the tags "tipTxt" and "showTxt", and fills them. The value passes through
	 * Html.fromHtml(...).toString(), so markup is reduced to plain text; "<b>苹果</b>" shows as
	 * "苹果".
	 */
	private void addInfoRow(HashMap detail, LinearLayout parent, String dateField, String tipField) {
		if (detail.get(dateField) != null && !((String) detail.get(dateField)).toString().equals("")) {
			LinearLayout infoRowLayout = inflateInfoRow();
			TextView foodNameTip = (TextView) infoRowLayout.findViewWithTag("tipTxt");
			foodNameTip.setText(tipField);
			TextView foodNameTxt = (TextView) infoRowLayout.findViewWithTag("showTxt");
			Spanned foodToSpan = Html.fromHtml((String) detail.get(dateField));
			foodNameTxt.setText(foodToSpan.toString());
			parent.addView(infoRowLayout);
		}
	}

	/**
	 * The rows and the nutrition table read the detailData field rather than the detail parameter;
	 * only "imgurl" comes from the parameter.
	 */
	private LinearLayout fillNutritionTab(LinearLayout parentView, HashMap detail) {
		LinearLayout tipslLayout = (LinearLayout) parentView.findViewById(R.id.detail_info_layout);

		// Rows appear in this fixed order, and any field that is empty is simply left out.
		addInfoRow(detailData, tipslLayout, "name", "食品名称：");
		addInfoRow(detailData, tipslLayout, "type1", "分        类：");
		addInfoRow(detailData, tipslLayout, "property", "性        质：");
		addInfoRow(detailData, tipslLayout, "flavour", "五        位：");
		addInfoRow(detailData, tipslLayout, "heat", "热        量：");
		addInfoRow(detailData, tipslLayout, "efficacy", "功        效：");
		addInfoRow(detailData, tipslLayout, "iswhat", "简        述：");
		addInfoRow(detailData, tipslLayout, "worth", "食疗价值：");

		// 营养成分表
		String nutritionStr = "营养成分：";
		LinearLayout nutritionLayout = new LinearLayout(this);
		nutritionLayout.setHorizontalGravity(Gravity.NO_GRAVITY);
		TextView valueTxt = new TextView(this);
		valueTxt.setText(nutritionStr);
		valueTxt.setTextColor(getResources().getColor(R.color.gray));

        String nutritionData = (String) detailData.get("nutrition");
        // The nutrition string is split on single spaces into alternating name and amount tokens.
        // For example, "蛋白质 1.2g 脂肪 0.3g" gives the rows (蛋白质, 1.2g) and (脂肪, 0.3g).
        String[] nutrition = nutritionData.toString().split(" ");

		TableLayout table = new TableLayout(this);

		nutritionLayout.addView(valueTxt);
		nutritionLayout.addView(table);
		// Stretching and shrinking all columns makes the two columns share the table width.
		table.setStretchAllColumns(true);
		table.setShrinkAllColumns(true);

		// Header row, built the same way as the data rows below.
		TableRow row = new TableRow(this);
		TextView tv = new TextView(this);
		tv.setPadding(0, 2, 2, 2);
		tv.setTextSize(16);
		tv.setTextColor(0xff555555);
		tv.setText("营养素");
		tv.setVisibility(View.VISIBLE);

		TextView tv1 = new TextView(this);
		tv1.setPadding(0, 2, 2, 2);
		tv1.setTextSize(16);
		tv1.setTextColor(0xff555555);
		tv1.setText("含量(每100g)");
		tv1.setGravity(Gravity.RIGHT);
		tv1.setVisibility(View.VISIBLE);

		row.addView(tv, 0);
		row.addView(tv1, 1);
		table.addView(row);

		for (int i = 0; i < nutrition.length; i++) {
			// Each pass uses two tokens, with ++i below advancing past the amount. A token with no
			// partner ends the loop, so with 5 tokens, index 4 is dropped.
			if (i + 1 >= nutrition.length) {
				break;
			}
			row = new TableRow(this);
			tv = new TextView(this);
			tv.setPadding(0, 2, 2, 2);
			tv.setTextSize(16);
			tv.setTextColor(0xff555555);
			tv.setText(nutrition[i]);
			tv.setVisibility(View.VISIBLE);

			tv1 = new TextView(this);
			tv1.setPadding(0, 2, 2, 2);
			tv1.setTextSize(16);
			tv1.setTextColor(0xff555555);
			tv1.setGravity(Gravity.RIGHT);
			tv1.setText(nutrition[++i]);
			tv1.setVisibility(View.VISIBLE);

			row.addView(tv, 0);
			row.addView(tv1, 1);
			table.addView(row);
		}
		tipslLayout.addView(nutritionLayout);
		nutritionLayout.setVisibility(View.VISIBLE);
		table.setVisibility(View.VISIBLE);

		LinearLayout imgLayout = (LinearLayout) tipslLayout.findViewById(R.id.food_img);
		photoView = (ImageView)imgLayout.findViewById(R.id.photo_img);
		String imageUrl = (String) detail.get("imgurl");
		// The placeholder icon shows until DetailImageCallback2 receives the loaded drawable for
		// imgLayout.
		photoView.setImageResource(R.drawable.icon_list_item);
		AsyncImageLoader asyncImageLoader1 = new AsyncImageLoader();
		asyncImageLoader1.loadDrawable(imageUrl,
				new DetailImageCallback2(this, imgLayout));

		return parentView;
	}

	/**
	 * Fills the shared tag-box layout with the "distinguish" field, converted from HTML to plain
	 * text.
	 */
	private LinearLayout fillDistinguishTab(LinearLayout parentView, HashMap detail) {
		LinearLayout infoRowLayout = (LinearLayout) parentView.findViewById(R.id.detail_layout_tag);
		TextView show = (TextView) infoRowLayout.findViewById(R.id.detail_txt_tag);
		Spanned foodToSpan = Html.fromHtml((String) detail.get("distinguish"));
		show.setText(foodToSpan.toString());
		return parentView;
	}

	/**
	 * Same as fillDistinguishTab, but for the "attention" field.
	 */
	private LinearLayout fillAttentionTab(LinearLayout parentView, HashMap detail) {
		LinearLayout infoRowLayout = (LinearLayout) parentView.findViewById(R.id.detail_layout_tag);
		TextView show = (TextView) infoRowLayout.findViewById(R.id.detail_txt_tag);
		Spanned foodToSpan = Html.fromHtml((String) detail.get("attention"));
		show.setText(foodToSpan.toString());
		return parentView;
	}

	/**
	 * Inflated with a null parent, so the caller must add the row to a layout itself.
	 */
	private LinearLayout inflateInfoRow() {
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout infoRowLayout = (LinearLayout) inflater.inflate(R.layout.common_detail_info_line, null);
		return infoRowLayout;
	}

	/**
	 * Builds one map per label under the key "text", which is bound to R.id.text_category. Grid
	 * taps go to TabItemClickListener.
	 */
	private void initGrid() {
		categoryGrid = (GridView) findViewById(R.id.tab_grid);

		String[] rowFrom = { "text" };
		int[] rowTo = { R.id.text_category };
		List rowData = new ArrayList();
		int max = categoryLabelIds.length;

		for (int i = 0; i < max; i++) {
			HashMap map = new HashMap();
			String categoryText = getString(categoryLabelIds[i]);
			map.put("text", categoryText);
			rowData.add(map);
		}

		gridAdapter = new DetailSelectableAdapter(this, this, rowData,
				R.layout.common_detail_tab_item, rowFrom, rowTo);

		categoryGrid.setAdapter(gridAdapter);
		// A cache colour hint of 0 keeps the grid background from being painted over during
		// scrolling.
		categoryGrid.setCacheColorHint(0);
		categoryGrid.setOnItemClickListener(new TabItemClickListener(this));
	}

	/**
	 * getChildAt only returns views that currently exist, so the null check skips missing ones.
	 * The view at index gets the shadow background, and every other present view is cleared to
	 * transparent.
	 */
	protected void highlightCategory(int index) {
		int max = categoryGrid.getCount();
		for (int i = 0; i < max; i++) {
			View rowView = categoryGrid.getChildAt(i);
			if (rowView != null) {
				if (i == index) {
					rowView.setBackgroundResource(R.drawable.cat_title_shadow);
				} else {
					rowView.setBackgroundResource(android.R.color.transparent);
				}
			}
		}
	}

	/**
	 * One ShareClickListener2 instance serves all five share buttons, so it must tell them apart
	 * by the clicked view.
	 */
	final void setupClicks() {
		TextView categoryText = (TextView) findViewById(R.id.category_text);
		categoryText.setText("健康食品");
		LinearLayout topLayout = (LinearLayout) findViewById(R.id.detail_layout_top);
		int topBgId = ShareUtil.getTabBackground(2);
		topLayout.setBackgroundResource(topBgId);
		backButton.setOnClickListener(new FavoriteClickListener(this));
		ImageView descImg = (ImageView) findViewById(R.id.food_desc_button);
		descImg.setOnClickListener(new ToggleVisibilityClickListener2(this));
		ShareClickListener2 listener = new ShareClickListener2(this);
		ImageView snsWecat = (ImageView) findViewById(R.id.share_weixin);
		snsWecat.setOnClickListener(listener);
		ImageView snsMessage = (ImageView) findViewById(R.id.share_message);
		snsMessage.setOnClickListener(listener);
		ImageView snsWeibo = (ImageView) findViewById(R.id.share_weibo);
		snsWeibo.setOnClickListener(listener);
		ImageView snsEmail = (ImageView) findViewById(R.id.share_email);
		snsEmail.setOnClickListener(listener);
	    final ImageView snsShare = (ImageView) findViewById(R.id.save_btn);
	    snsShare.setOnClickListener(listener);

	}

	/**
	 * Despite its name, this does no lookup: it saves detailData through favorManager.saveParams
	 * and returns that call's result.
	 */
	final boolean isFavored() {
		boolean isFav = favorManager.saveParams(detailData);
		return isFav;
	}

	/**
	 * Stores the title as the back button's tag as well as showing it in titleText.
	 */
	void showTitle(String title) {
		backButton.setImageResource(R.drawable.btn_ok);
		backButton.setTag(title);
		titleText.setText(title);
	}
}
