/*
 * Shows one category of saved favourites, chosen by the "desc" string of the HashMap passed as the
 * "data" extra. initList maps that string to a data source, the map keys to display and an adapter
 * over the shared items list. initHeaderFooter adds a load-more footer, sets the adapter and
 * installs the click and scroll listeners. loadData then runs a task from a FavorLoader with the
 * current page and data source. openDetail maps the same string to a detail activity for a tapped
 * item.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;
import com.zalnelix.phone.android.yaodian.hd.task.FavorLoader;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收藏列表
 */
public class FavoriteList extends BaseActivity implements DataLoadListener {

	private ListView listView;
	private HashMap itemData;
	/**
	 * Page number handed to each load task; it starts at 0.
	 */
	int page = 0; // 当前页
	boolean hasMore = true; // 是否还有更多
	SimpleAdapter adapter = null;

	private LinearLayout headerView = null;
	private LinearLayout footerView = null;

	private DataSource dataSource = null;

	/**
	 * The adapter is built over this same list, so loaded rows must be added to it rather than the
	 * list being replaced.
	 */
	ArrayList items = new ArrayList(); // 列表数据

	private AsyncTask loadTask = null;

	/**
	 * Created in initList for the current desc; each loadData call asks it for a fresh task.
	 */
	private FavorLoader loader = null; // 加载器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_list);

		AppManager.getInstance().registerActivity(this);

		// The "data" extra must be a HashMap holding a String under "desc". A missing extra or key
		// makes initList throw NullPointerException.
		Intent intent = getIntent();
		itemData = (HashMap) intent.getSerializableExtra("data");

		// 初始化列表,设置适配器
		initList();
		initHeaderFooter();
		loadData();
	}

	/**
	 * 初始化列表
	 */
	private void initList() {
		listView = (ListView) findViewById(R.id.lv_favorite_list);
		// The cast already yields a String, so toString returns the same text.
		String desc = ((String) itemData.get("desc")).toString();

		// The loader is rebuilt on every call and carries the category text.
		loader = new FavoriteLoadTask(this, desc);

		// Each branch sets dataSource, the keys to display and adapter. Nine of the twelve
		// branches show three keys in search_list_item; the doctor branch shows four keys in
		// diseaselist, the encyclopedia branch three in favorite_list_item_bk, and the checkup
		// branch one in item_simple_content. When desc matches no branch nothing is assigned, so
		// these fields keep their earlier values, which are null on the first call.
		if ("药品收藏".equals(desc)) { // 药品
			dataSource = MedicinalFavorDao.getInstance(this);
			fieldNames = new String[]{"name", "usageclass", "usagejs"};
			adapter = new FavoriteListAdapter2(this, this, items, R.layout.search_list_item, fieldNames, new int[]{R.id.name, R.id.show1, R.id.show2});
		} else if ("药材收藏".equals(desc)) { // 药材
			dataSource = CrudeDrugsFavorStore.getInstance(this);
			fieldNames = new String[]{"name", "yc_othername", "yc_efficacy"};
			adapter = new FavoriteListAdapter22(this, this, items, R.layout.search_list_item, fieldNames, new int[]{R.id.name, R.id.show1, R.id.show2});
		} else if ("药剂收藏".equals(desc)) { // 药剂
			dataSource = FavorStore.newInstance(this);
			fieldNames = new String[]{"name", "yc_properties", "yc_efficacy"};
			adapter = new FavoriteListAdapter3(this, this, items, R.layout.search_list_item, fieldNames, new int[]{R.id.name, R.id.show1, R.id.show2});
		} else if ("医保收藏".equals(desc)) { // 医保
			dataSource = SqliteFavorStore.newInstance(this);
			fieldNames = new String[]{"name", "types", "usage_desc"};
			adapter = new FavoriteListAdapter4(this, this, items, R.layout.search_list_item, fieldNames, new int[]{R.id.name, R.id.show1, R.id.show2});
		} else if ("急救收藏".equals(desc)) { // 急救
			dataSource = FavorStoreDb.getInstance(this);
			fieldNames = new String[]{"title", "main_elements", "strip_usagejs"};
			adapter = new FavoriteListAdapter5(this, this, items, R.layout.search_list_item, fieldNames, new int[]{R.id.name, R.id.show1, R.id.show2});
		} else if ("症状收藏".equals(desc)) { // 症状
			dataSource = SymptomFavoriteStore.create(this);
			fieldNames = new String[]{"zz_name", "type", "gaishu"};
			adapter = new FavoriteListAdapter6(this, this, items, R.layout.search_list_item, fieldNames, new int[]{R.id.name, R.id.show1, R.id.show2});
		} else if ("养生收藏".equals(desc)) { // 养生
			dataSource = YangShengFavorStore.getInstance(this);
			fieldNames = new String[]{"title", "desc1", "desc2"};
			adapter = new FavoriteListAdapter7(this, this, items, R.layout.search_list_item, fieldNames, new int[]{R.id.name, R.id.show1, R.id.show2});
		} else if ("大夫收藏".equals(desc)) { // 大夫
			dataSource = FavoriteDaifuStore.getInstance(this);
			fieldNames = new String[]{"name", "zhicheng", "keshi", "shanchang"};
			// The four keys map to the four view ids in order, so the from and to arrays must stay
			// the same length.
			adapter = new SimpleAdapter(this, items, R.layout.diseaselist, fieldNames, new int[]{R.id.doctor_name, R.id.zhicheng, R.id.keshi,
			                R.id.shanchang});
		} else if ("医院收藏".equals(desc)) { // 医院
			dataSource = HospitalFavorStore.create(this);
			fieldNames = new String[]{"name", "show1", "show2"};
			adapter = new FavoriteListAdapter8(this, this, items, R.layout.search_list_item, fieldNames, new int[]{R.id.name, R.id.show1, R.id.show2});
		} else if ("食品收藏".equals(desc)) { // 食品
			dataSource = FavoriteStore.create(this);
			fieldNames = new String[]{"name", "type", "effict"};
			adapter = new FavoriteListAdapter(this, this, items, R.layout.search_list_item, fieldNames, new int[]{R.id.name, R.id.show1, R.id.show2});
		} else if ("百科收藏".equals(desc)) { // 百科
			dataSource = FavoritesStore.create(this);
			fieldNames = new String[]{"title", "title1", "title2"};
			adapter = new SimpleAdapter(this, items, R.layout.favorite_list_item_bk, fieldNames, new int[]{R.id.title, R.id.title1, R.id.title2});
		} else if ("体检收藏".equals(desc)) { // 体检
			dataSource = FavoriteDao.getInstance(this);
			fieldNames = new String[]{"name"};
			int[] textIds = {R.id.text};
			adapter = new SimpleAdapter(this, items, R.layout.item_simple_content, fieldNames, textIds);
		}

	}

	/**
	 * Map keys shown in each row for the current category; set by the matching branch of initList.
	 */
	private String[] fieldNames;
	private int[] itemViewIds;

	/**
	 * 初始化头部和尾部
	 */
	private void initHeaderFooter() {
		// 初始化头部
		headerView = new LinearLayout(this);
		headerView.setBackgroundResource(R.drawable.border_all);
		headerView.setTag("header");
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 60));
		headerView.setGravity(Gravity.CENTER);

		TextView txthead = new TextView(this);
		txthead.setVisibility(View.VISIBLE);
		txthead.setTag("favorite");
		txthead.setText("我的收藏");
		txthead.setGravity(Gravity.CENTER);
		txthead.setTextColor(Color.BLACK);
		txthead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		headerView.addView(txthead);

		// 初始化尾部
		footerView = new LinearLayout(this);
		footerView.setBackgroundResource(R.drawable.item_middle);
		footerView.setTag("footer");

		footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		                ViewGroup.LayoutParams.WRAP_CONTENT));
		footerView.setGravity(Gravity.CENTER);

		TextView txt = new TextView(this);
		txt.setVisibility(View.VISIBLE);
		txt.setTag("loadmore");
		txt.setText("加载更多");
		txt.setGravity(Gravity.CENTER);
		txt.setTextColor(Color.BLACK);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		txt.setPadding(10, 20, 10, 20);

		TextView txt2 = new TextView(this);
		txt2.setTag("loading");
		int x = com.zalnelix.phone.android.yaodian.health.R.string.text_list_loading;
		txt2.setText(x);
		txt2.setGravity(Gravity.CENTER);
		txt2.setTextColor(Color.BLACK);
		txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		txt2.setPadding(10, 20, 10, 20);

		ProgressBar pb = new ProgressBar(this);
		pb.setTag("loadingbar");
		// 36 by 36 pixels, not scaled by screen density.
		pb.setLayoutParams(new AbsListView.LayoutParams(36, 36));

		footerView.addView(pb);
		footerView.addView(txt);
		footerView.addView(txt2);
		// Added before setAdapter and marked selectable, so taps on the footer reach the item
		// click listener.
		listView.addFooterView(footerView, null, true);

		listView.setAdapter(adapter);
		// The footer's ProgressBar is passed to both listeners together with this activity.
		listView.setOnItemClickListener(new FavoriteItemClickListener(this, pb));
		listView.setOnScrollListener(new LoadMoreScrollListener3(this, pb));
	}

	// 设置控件的可见性
	@Override
	public void setViewVisibility(View v, int visibility) {
		if (null != v) {
			v.setVisibility(visibility);
		}
	}

	protected void hideLoadingFooter() {
		// The null check makes calls before initHeaderFooter do nothing. Once the footer exists,
		// an absent tag would throw NullPointerException.
		if (footerView != null) {
			footerView.findViewWithTag("loading").setVisibility(View.GONE);
			footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
			footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
		}
	}

	protected void showLoadingFooter() {
		if (footerView != null) {
			footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
			footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
			footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
		}
	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		// The footer switches to its loading state before the task starts. A new task is built on
		// every call because an AsyncTask instance can be executed only once; page and dataSource
		// are its two parameters.
		showLoadingFooter();
		loader.createTask().execute(page, this.dataSource);
	}

	/**
	 * 打开详细页
	 */
	void openDetail(HashMap item) {
		// desc is read again from itemData, so routing to a detail screen follows the same
		// category that initList used.
		String desc = ((String) itemData.get("desc")).toString();

		Intent intent = null;

		if ("药品收藏".equals(desc)) {
			// Drug favourites also pass the item's "factoryinfo" list as a separate extra.
			ArrayList factoryinfo = (ArrayList) item.get("factoryinfo");
			intent = new Intent(this, CouponDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
			intent.putExtra("factoryinfo", factoryinfo);
		} else if ("药材收藏".equals(desc)) {
			intent = new Intent(this, CrudeDrugsDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
		} else if ("药剂收藏".equals(desc)) {
			intent = new Intent(this, AgentiaDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
		} else if ("药剂收藏".equals(desc)) {
			intent = new Intent(this, AgentiaDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
		} else if ("医保收藏".equals(desc)) {
			intent = new Intent(this, MedicalCareDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
		} else if ("急救收藏".equals(desc)) {
			intent = new Intent(this, CouponDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
			// First-aid items also open CouponDetail, adding "aflag" set to "2".
			intent.putExtra("aflag", "2");
		} else if ("症状收藏".equals(desc)) {
			intent = new Intent(this, SymptomDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
		} else if ("养生收藏".equals(desc)) {
			intent = new Intent(this, YangShengDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
		} else if ("大夫收藏".equals(desc)) {
			intent = new Intent(this, DaifuDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
		} else if ("医院收藏".equals(desc)) {
			intent = new Intent(this, HdfHospitalDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
		} else if ("食品收藏".equals(desc)) {
			intent = new Intent(this, HealthDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
		} else if ("百科收藏".equals(desc)) {
			intent = new Intent(this, HealthEncyDetail.class);
			intent.putExtra("data", item);
			intent.putExtra("from", "favor");
		} else if ("体检收藏".equals(desc)) {
			intent = new Intent(this, MedicalcheckDetail.class);
			intent.putExtra("data", item);
			// The value is turned into text: 3 becomes "3", and a missing key becomes "null".
			intent.putExtra("type", "" + item.get("type")); // 部位
			intent.putExtra("from", "favor");
		}

		// A desc with no matching branch leaves intent null, so nothing opens.
		if (null != intent) {
			startActivity(intent);
		}
	}

	@Override
	protected void onRestart() {
		// Rebuilds loader, dataSource and the adapter field for the same desc before the
		// framework's restart handling runs.
		AppLog.trace("restart" + (String) itemData.get("desc"));
		initList();
		super.onRestart();
	}
}
