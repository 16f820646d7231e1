/*
 * Activity that shows one order in four tabs: goods, buyer, delivery and store. onCreate reads the
 * "ordersn" extra, or shows a toast and finishes when it is absent. Otherwise initData decodes the
 * tab images, prepares a progress dialog and starts an OrderQueryTask that holds this activity.
 * setupTabs is not called from onCreate. It reads orderData through the four fill methods, so it
 * must run only after orderData holds the loaded order, with JSON strings under order_goods, buyer
 * and store and plain strings for amounts and times.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.hd.views.ShopTabContentFactory;
import com.zalnelix.phone.android.yaodian.hd.views.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetail extends BaseActivity implements DataLoadListener {
	ProgressDialog loadingDialog;

	DataHelper cacheManager;

	AsyncImageLoader imageLoader;

	/**
	 * Order number taken from the launching intent; onCreate finishes the activity when it is
	 * null, so code after setup can rely on it being set.
	 */
	String orderSn;

	private GridView tabGrid;

	private SimpleAdapter tabGridAdapter;

	/**
	 * Holds the four inflated content views, one per title; every tab added to tabHost in
	 * setupTabs uses this same factory as its content.
	 */
	private ShopTabContentFactory tabPagerHost;
	TabLayout tabHost;

	/**
	 * The order of these ids fixes the order of cells in the tab grid, so grid position i and
	 * highlightTab's position i refer to the title at index i here.
	 */
	private int[] tabTitleIds = { R.string.order_goods,
			R.string.order_buyer_info, R.string.order_delivery_info,
			R.string.order_store_info, };

	private LinearLayout goodsTabView;

	private LinearLayout buyerTabView;

	private LinearLayout deliveryTabView;

	private LinearLayout storeTabView;
	
	/**
	 * Raw map of order fields; the JSON-bearing entries stay as strings and are parsed again by
	 * each fill method on every setupTabs call.
	 */
	HashMap orderData = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.order_detail);
		orderSn = this.getIntent().getStringExtra("ordersn");
		// With no order number there is nothing to query, so the else branch keeps setup, the
		// query and AppManager registration from running for an activity that is already
		// finishing.
		if (orderSn == null) {
			Toast.makeText(OrderDetail.this, "无效的订单号", Toast.LENGTH_LONG).show();
			finish();
		} else {
			loadAnimations();
			initData();
			setTitleText();
			AppManager.getInstance().registerActivity(this);
		}
	}

	private void setTitleText() {
		TextView t = (TextView) findViewById(R.id.title_text);
		t.setText("订单详情");
	}

	Animation fadeInAnim = null;

	Animation fadeOutAnim = null;

	Animation slideInAnim = null;

	Animation slideOutAnim = null;

	/**
	 * Selected and normal tab button images, decoded once in initData.
	 */
	Bitmap selectedBitmap = null;
	Bitmap normalBitmap = null;

	private void initData() {
		selectedBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.btn_1);
		normalBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.btn);

		cacheManager = DataHelper.getInstance(OrderDetail.this);

		// The dialog is configured here but not shown; cancelable, so the back key can dismiss it.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setIndeterminate(true);
		loadingDialog.setMessage("正在加载订单信息..");
		loadingDialog.setCancelable(true);

		// Started last so the dialog and cache helper above already exist by the time the task,
		// which holds this activity, runs.
		OrderQueryTask orderTask = new OrderQueryTask(this);
		orderTask.execute();
	}

	/**
	 * 载入动画
	 */
	private void loadAnimations() {
		fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideOutAnim = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
	}

	/**
	 * Builds the grid, then for each of the four layouts inflates it, fills it from orderData and
	 * registers it with tabPagerHost under its title, and finally adds four tabs that all point at
	 * tabPagerHost. The fill order matches tabTitleIds so grid cells and tabs line up. If a fill
	 * method returns null, that null is what gets passed to setContentView.
	 */
	final void setupTabs() {
		setupTabGrid();
		tabPagerHost = new ShopTabContentFactory(this);
		tabHost = (TabLayout) findViewById(R.id.tabContent);

		LayoutInflater inflater = this.getLayoutInflater();

		goodsTabView = (LinearLayout) inflater.inflate(
				R.layout.order_detail_goods, null);
		goodsTabView = buildGoodsList(goodsTabView, this.orderData);
		tabPagerHost.addTab(tabPagerHost.newTabSpec(
				getString(R.string.order_goods)).setContentView(goodsTabView));

		buyerTabView = (LinearLayout) inflater.inflate(
				R.layout.order_detail_buyer, null);
		buyerTabView = fillBuyerInfo(buyerTabView, this.orderData);
		tabPagerHost.addTab(tabPagerHost.newTabSpec(
				getString(R.string.order_buyer_info)).setContentView(buyerTabView));

		deliveryTabView = (LinearLayout) inflater.inflate(
				R.layout.order_detail_delivery, null);
		deliveryTabView = fillDeliveryInfo(deliveryTabView, this.orderData);
		tabPagerHost.addTab(tabPagerHost.newTabSpec(
				getString(R.string.order_delivery_info)).setContentView(deliveryTabView));

		storeTabView = (LinearLayout) inflater.inflate(
				R.layout.order_detail_store, null);
		storeTabView = fillStoreInfo(storeTabView, this.orderData);
		tabPagerHost.addTab(tabPagerHost.newTabSpec(
				getString(R.string.order_store_info)).setContentView(storeTabView));

		// All four tabs share tabPagerHost as content; their titles match the specs registered
		// above one for one.
		tabHost.addTab(tabHost.newTab(getString(R.string.order_goods))
				.setContent(tabPagerHost));
		tabHost.addTab(tabHost.newTab(getString(R.string.order_buyer_info))
				.setContent(tabPagerHost));
		tabHost.addTab(tabHost.newTab(
				getString(R.string.order_delivery_info)).setContent(tabPagerHost));
		tabHost.addTab(tabHost.newTab(getString(R.string.order_store_info))
				.setContent(tabPagerHost));
	}

	/**
	 * 生成商品列表
	 */
	private LinearLayout buildGoodsList(LinearLayout layout, HashMap data) {
		// A null layout passes straight through as null, so setupTabs can chain the call.
		if (layout == null)
			return null;

		ArrayList goodsList = new ArrayList();

		JSONArray goods = null;
		// A malformed order_goods string is replaced by an empty array, so the list shows no rows
		// instead of aborting the tab.
		try {
			goods = new JSONArray((String) data.get("order_goods"));
		} catch (JSONException e) {
			e.printStackTrace();
			goods = new JSONArray();
		}

		int goodsCount = goods.length();
		HashMap item;
		// Each row map also carries proid and goods_image, although the adapter's from array binds
		// only name, price and quantity. Example: {"goods_id":"7","price":"12.5","quantity":"2"}
		// gives proid 7, price_txt as the price label followed by 12.5, and quantity_txt as the
		// quantity label followed by 2.
		for (int i = 0; i < goodsCount; i++) {
			item = new HashMap();
			try {
				item.put("proid", goods.getJSONObject(i).optString("goods_id",
						""));
				item.put("goods_name", goods.getJSONObject(i).optString(
						"goods_name", ""));
				item.put("quantity_txt", "数量："
						+ goods.getJSONObject(i).optString("quantity", ""));
				item.put("goods_image", goods.getJSONObject(i).optString(
						"goods_image", ""));
				item.put("price_txt", "价格："
						+ goods.getJSONObject(i).optString("price", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			goodsList.add(item);
		}

		OrderGoodsAdapter adapter = new OrderGoodsAdapter(this, this,
				goodsList, R.layout.order_detail_goods_item, new String[] {
						"goods_name", "price_txt", "quantity_txt" }, new int[] {
						R.id.goods_name, R.id.price_txt, R.id.quantity_txt });

		AppLog.trace(goodsList.toString());
		ListView goodsListView = (ListView) layout
				.findViewById(R.id.goods_list);
		goodsListView.setAdapter(adapter);
		goodsListView.setOnItemClickListener(new OrderItemClickListener(this));
		goodsListView.setVisibility(View.VISIBLE);
		return layout;
	}

	/**
	 * 填充买家信息
	 */
	private LinearLayout fillBuyerInfo(LinearLayout layout, HashMap data) {
		if (layout == null)
			return null;

		JSONObject buyer = null;
		try {
			buyer = new JSONObject(((String) data.get("buyer")).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Malformed buyer JSON returns null, and that null becomes this tab's content view in
		// setupTabs.
		if (buyer == null)
			return null;

		TextView shipping_fee = (TextView) layout
				.findViewById(R.id.shipping_fee);
		TextView discount = (TextView) layout.findViewById(R.id.discount);
		TextView goods_amount = (TextView) layout
				.findViewById(R.id.goods_amount);
		TextView order_amount = (TextView) layout
				.findViewById(R.id.order_amount);
		TextView payment_name = (TextView) layout
				.findViewById(R.id.payment_name);
		TextView add_time = (TextView) layout.findViewById(R.id.add_time);
		TextView pay_time = (TextView) layout.findViewById(R.id.pay_time);
		TextView ship_time = (TextView) layout.findViewById(R.id.ship_time);
		TextView finished_time = (TextView) layout
				.findViewById(R.id.finished_time);
		TextView header = (TextView) layout.findViewById(R.id.header);
		TextView content = (TextView) layout.findViewById(R.id.content);

		shipping_fee.setText(buyer.optString("shipping_fee", ""));
		discount.setText((CharSequence) data.get("discount"));
		goods_amount.setText((CharSequence) data.get("goods_amount"));
		order_amount.setText((CharSequence) data.get("order_amount"));
		payment_name.setText((CharSequence) data.get("payment_name"));
		add_time.setText((CharSequence) data.get("add_time"));
		pay_time.setText((CharSequence) data.get("pay_time"));
		ship_time.setText((CharSequence) data.get("ship_time"));
		finished_time.setText((CharSequence) data.get("finished_time"));
		header.setText((CharSequence) data.get("receipt_header"));
		content.setText((CharSequence) data.get("receipt_content"));
		return layout;
	}

	/**
	 * 填充配送信息
	 */
	private LinearLayout fillDeliveryInfo(LinearLayout layout, HashMap data) {
		if (layout == null)
			return null;

		JSONObject buyer = null;
		try {
			buyer = new JSONObject(((String) data.get("buyer")).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (buyer == null)
			return null;

		TextView address = (TextView) layout.findViewById(R.id.delivery_address);
		TextView shipping_name = (TextView) layout
				.findViewById(R.id.shipping_name);
		TextView shipping_id = (TextView) layout.findViewById(R.id.shipping_id);
		TextView delivery_time = (TextView) layout
				.findViewById(R.id.delivery_time);

		delivery_time.setText((CharSequence) data.get("delivery_time"));
		address.setText(new StringBuilder(String.valueOf(buyer.optString(
				"consignee", "")))
				.append(",")
				.append(buyer.optString("phone_mob", ""))
				.append(",")
				.append(buyer.optString("region_name", ""))
				.append(" ")
				.append(buyer.optString("address", ""))
				.append(", 邮编：")
				.append(buyer.optString("zipcode", ""))
				.append(", 电话：")
				.append(buyer.optString("phone_tel", "")).toString());
		shipping_name.setText(buyer.optString("shipping_name", ""));
		shipping_id.setText(buyer.optString("shipping_id", ""));

		return layout;
	}

	/**
	 * 填充药店信息
	 */
	private LinearLayout fillStoreInfo(LinearLayout layout, HashMap data) {
		if (layout == null)
			return null;

		JSONObject store = null;
		try {
			store = new JSONObject(((String) data.get("store")).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (store == null)
			return null;

		TextView store_name = (TextView) layout.findViewById(R.id.store_name);
		TextView tel = (TextView) layout.findViewById(R.id.tel);
		TextView qq = (TextView) layout.findViewById(R.id.qq);
		TextView ww = (TextView) layout.findViewById(R.id.ww);
		TextView region = (TextView) layout.findViewById(R.id.region);
		TextView address = (TextView) layout.findViewById(R.id.address);

		store_name.setText(store.optString("store_name", ""));
		tel.setText(store.optString("tel", ""));
		qq.setText(store.optString("im_qq", ""));
		ww.setText(store.optString("im_ww", ""));
		region.setText(store.optString("region_name", ""));
		address.setText(store.optString("address", ""));

		return layout;
	}

	/**
	 * 载入标签到网格
	 */
	private void setupTabGrid() {
		tabGrid = (GridView) findViewById(R.id.tab);

		String[] from = new String[] { "text" };
		int[] to = new int[] { R.id.tab_text };

		List datas = new ArrayList();
		HashMap item;

		int tabs = tabTitleIds.length;

		for (int i = 0; i < tabs; i++) {
			item = new HashMap();
			item.put("text", getString(tabTitleIds[i]));
			datas.add(item);
		}

		// 使用一个自定义的适配器
		tabGridAdapter = new OrderTabAdapter(this, this, datas,
				R.layout.tab_item, from, to);

		tabGrid.setAdapter(tabGridAdapter);
		// A transparent cache hint keeps the grid background from being painted over with a solid
		// colour while it scrolls.
		tabGrid.setCacheColorHint(0);
		tabGrid.setOnItemClickListener(new OrderTabClickListener(this));
	}

	/**
	 * 设置被选中标签的背景
	 */
	protected void highlightTab(int position) {
		int count = tabGrid.getCount();
		View tab;
		for (int i = 0; i < count; i++) {
			tab = tabGrid.getChildAt(i);
			if (tab == null) {
				continue;
			}
			if (i == position) {
				tab.setBackgroundResource(R.drawable.bg_tab_highlight);
			} else {
				tab.setBackgroundResource(android.R.color.transparent);
			}
		}
	}
}
