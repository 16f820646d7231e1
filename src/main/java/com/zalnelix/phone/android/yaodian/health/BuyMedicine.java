/*
 * Runs a four-tab pharmacy shopping screen: a drug category list, a cart, order status counts and
 * help topics. onCreate builds the tabs, search box, views and list adapters in a fixed order,
 * picks the starting tab from the launching intent, then starts a CartLoadTask. addCartItems,
 * showOrderStatus, reloadCart and the three loading-state methods are package-visible, and nothing
 * in this class calls them itself. Cart state is shared through cartData (one string map per item,
 * addressed by position), removedItems (deleted positions as strings) and item views tagged "item"
 * plus that position. A stored login id decides whether cart and order data are reloaded or the
 * user is sent to the first tab or the login screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.MetaDataUtil;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 买药页面
 */
public class BuyMedicine extends TabActivity {

	private static final String TAG = "BuyMedicine";

	/**
	 * tab配置
	 */
	TabHost tabHost;
	private TabWidget tabWidget;
	private ListView orderListView;
	private ListView cartListView;
	private SimpleAdapter cartAdapter;
	private Button checkoutButton;
	/**
	 * tabTags, tabTitles and tabIcons are parallel arrays indexed by tab position. Position 1
	 * ("car") is the cart tab that onRestart checks. The tags double as load keys: onCreate passes
	 * "type" and reloadCart passes "car".
	 */
	String[] tabTags = new String[] { "type", "car", "med", "help" };
	String[] tabTitles = new String[] { "药品分类", "购物车", "我的药店", "药店帮助" };
	private int[] tabIcons = new int[]{R.drawable.tip_new,R.drawable.tip_new,R.drawable.center,R.drawable.help};

	/**
	 * 标题
	 */
	TextView titleText;
	LinearLayout headerLayout;
	ImageView adBanner;

	/**
	 * 加载进度条
	 */
	ProgressDialog progressDialog;
	ProgressBar progressBar;

	/**
	 * 提示框
	 */
	AlertDialog alertDialog;

	/**
	 * 购物车
	 */
	DrugApi cartManager = null;

	/**
	 * 搜索框及输入联想
	 */
	AutoCompleteTextView searchInput;
	CouponKeywordDao searchHistory = null;

	/**
	 * 图片加载
	 */
	private AsyncImageLoader imageLoader;
	Bitmap defaultImage = null;
	Bitmap loadingImage = null;

	/**
	 * 分页大小
	 */
	int pageSize = 10;

	/**
	 * 药品分类
	 */
	ListView categoryListView;
	ArrayList categoryData = new ArrayList();
	SimpleAdapter categoryAdapter;

	/**
	 * 购物车
	 */
	LinearLayout emptyCartLayout;

	/**
	 * Each map holds at least "price", "quantity", "goods_name" and "goods_image" as strings. A
	 * row's list index is also its id in view tags and in removedItems.
	 */
	ArrayList<HashMap<String, String>> cartData = new ArrayList<HashMap<String, String>>();

	/**
	 * addCartItems starts building rows from this index. It stays 0 in this class, so every call
	 * builds views from the first row onward.
	 */
	int cartStartIndex = 0;

	/**
	 * Holds deleted row positions as strings such as "2". updateTotalPrice tests them with
	 * contains(i + ""), so entries must be added in exactly that decimal form.
	 */
	ArrayList removedItems = new ArrayList(); // 已删除项

	/**
	 * 我的药店
	 */
	HashMap orderStatusData = new HashMap();

	/**
	 * 广告
	 */
	Boolean showAd = true;

	/**
	 * 药店帮助
	 */
	private ArrayList helpData = new ArrayList();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content layout must be set before any of the init methods call findViewById.
		setContentView(R.layout.buy_medicine);

		com.a.a.a_2.c(this);
		// 软键盘弹出时平移窗口
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// initTabs goes first so the main_tab layout is inflated into the tab content before the
		// later methods look up views by id. initCategoryAdapters must follow initViews, which
		// assigns both list views and fills helpData.
		initTabs();
		initSearch();
		initViews();
		initCategoryAdapters();

		AppManager.getInstance().registerActivity(this);

		// The offline check only shows a toast. Setup and the data load below still run.
		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(BuyMedicine.this, R.string.network_error, Toast.LENGTH_SHORT).show();
		}

		// 设置默认显示第几个标签页
		Intent intent = getIntent();
		// Missing extra means tab 0 (categories). An index outside 0..3 is passed straight to
		// setCurrentTab.
		int selectedTab = intent.getIntExtra("selected", 0);
		getTabHost().setCurrentTab(selectedTab);

		// 加载数据
		new CartLoadTask(this).execute("type");
	}

	/**
	 * 初始化适配器
	 */
	private void initCategoryAdapters() {
		// Category rows show only each map's "cfname" value. categoryData starts empty and is
		// filled by code outside this class, after which the adapter must be notified.
		categoryAdapter = new SimpleAdapter(this, categoryData,
				R.layout.list_item_simple, new String[] { "cfname" },
				new int[] { R.id.text });
		categoryListView.setAdapter(categoryAdapter);

		// The list assigned to cartListView is backed by helpData, so it shows the six help titles
		// built in initViews.
		cartAdapter = new SimpleAdapter(this, helpData,
				R.layout.list_item_simple, new String[] { "title" },
				new int[] { R.id.text });
		cartListView.setAdapter(cartAdapter);
	}

	private void initViews() {

		/**
		 * 广告配置
		 */
		showAd = ShareUtil.isEnabled(AppManager.getInstance().getExtras(), "药品广告", MetaDataUtil.getMetaString(this, "UMENG_CHANNEL"));

		/**
		 * 加载进度条
		 */
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(false);
		progressDialog.setMessage("正在提交数据");
		progressDialog.setCancelable(true);

		/**
		 * 药店帮助
		 */
		String[] title = { "真药保真", "订购方式", "支付方式", "配送说明", "售后服务", "退货或换货" };
		// Each help entry is a map with one "title" key, which matches the column bound in
		// initCategoryAdapters.
		for (int i = 0; i < title.length; i++) {
			HashMap map = new HashMap();
			map.put("title", title[i]);
			helpData.add(map);
		}

		// Both bitmaps are decoded once and reused for every cart row: the first for rows with an
		// empty image path, the second as a placeholder while an image downloads.
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.no_image);
		loadingImage = BitmapFactory.decodeResource(getResources(), R.drawable.loading_image);

		headerLayout = (LinearLayout) findViewById(R.id.headerLayout);

		adBanner = (ImageView) findViewById(R.id.adBanner);
		if (!showAd) {
			adBanner.setVisibility(View.GONE);
		}

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		emptyCartLayout = (LinearLayout) findViewById(R.id.emptyCart);
		checkoutButton = (Button) findViewById(R.id.checkout);
		checkoutButton.setOnClickListener(new BuyMedBackToFirstTabListener(this));

		categoryListView = (ListView) findViewById(R.id.categoryListView);
		categoryListView.setCacheColorHint(0);
		categoryListView.setOnItemClickListener(new MedicineItemClickListener(
				this));

		cartListView = (ListView) findViewById(R.id.cartListView);
		cartListView.setCacheColorHint(0);
		cartListView.setOnItemClickListener(new MedicineDetailItemClickListener(
				this));

		// Keeps the shared DrugApi instance for cart operations.
		cartManager = DrugApi.getInstance(this);
	}

	private void initSearch() {
		titleText = (TextView) findViewById(R.id.baseTitleText);

		titleText.setText("药店商城");

		ImageButton baseMenuImageBtn = (ImageButton) findViewById(R.id.baseMenuImageBtn);
		// The button is hidden, but its icon and click listener are still set, so showing it later
		// is enough to make it work.
		baseMenuImageBtn.setVisibility(View.GONE);
		baseMenuImageBtn.setImageResource(R.drawable.title_cart);
		baseMenuImageBtn
				.setOnClickListener(new CheckoutDialogClickListener(this));

		searchInput = (AutoCompleteTextView) findViewById(R.id.searchInput);
		searchInput.setHint("药品名字、药品或功效描述...");
		final ImageView searchButton = (ImageView) findViewById(R.id.searchButton);

		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_dropdown_item_1line,
				getSearchSuggestions());
		// A threshold of 1 opens suggestions after the first typed character. The suggestion list
		// is read once here from the search history.
		searchInput.setThreshold(1);
		searchInput.setAdapter(adapter);

		searchInput.setOnFocusChangeListener(new FocusShowDropDownListener(
				this));

		searchInput.setOnClickListener(new BuyMedicineDropDownListener(this));

		searchInput
				.setOnItemClickListener(new BuyMedicineItemClickListener(this,
						searchButton));

		searchButton.setClickable(true);
		// The search listener gets the same adapter so it can work with the suggestion list after
		// a search.
		searchButton.setOnClickListener(new BuyMedicineSearchClickListener(
				this, adapter));

		TextView btn = (TextView) findViewById(R.id.retryButton);
		btn.setOnClickListener(new BuyMedicineClickListener2(this));

		// 清空购物车
		ImageButton cartClearButton = (ImageButton) findViewById(R.id.cartClearButton);

		cartClearButton.setOnClickListener(new CartClearClickListener(this));

		final Button button = (Button) findViewById(R.id.userCenterLogon);
		button.setOnClickListener(new CartCheckoutClickListener(this));

	}

	private void initTabs() {

		// 设置tab
		tabHost = getTabHost();
		tabWidget = getTabWidget();

		// tab对应的区域
		int[] tabContentRes = new int[] { R.id.categoryList, R.id.cartList,
				R.id.myOrderList, R.id.helpList };

		// 获取tabView布局文件，生成对应View
		LayoutInflater.from(this).inflate(R.layout.main_tab,
				tabHost.getTabContentView(), true);

		// TabSpec设置
		for (int i = 0; i < tabTags.length; i++) {
			// The empty indicator creates a blank indicator view. The custom icon-and-text view is
			// then added into it at position i, which relies on addTab appending indicators in
			// order.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTags[i])
					.setIndicator("").setContent(tabContentRes[i]);
			tabHost.addTab(tabSpec);
			ViewGroup tabIndicator = (ViewGroup) tabWidget.getChildAt(i);
			ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			tabIndicator.addView(createTabView(tabTitles[i], tabIcons[i]),itemParams);
		}

		// 设置底部分隔线(Drawable)
		Drawable dividerDrawable = getResources().getDrawable(
				R.drawable.tab_divider);

		// Build.VERSION.SDK is a numeric string, parsed here. API level 7 and below keep the
		// bottom strips in fields named mBottomLeftStrip/mBottomRightStrip; later levels use
		// mLeftStrip/mRightStrip. The same divider drawable is written into both fields by
		// reflection.
		final int version = Integer.valueOf(Build.VERSION.SDK);
		if (version <= 7) {
			Field leftStrip, rightStrip;
			try {
				leftStrip = tabWidget.getClass().getDeclaredField(
						"mBottomLeftStrip");
				rightStrip = tabWidget.getClass().getDeclaredField(
						"mBottomRightStrip");
				if (!leftStrip.isAccessible()) {
					leftStrip.setAccessible(true);
				}
				if (!rightStrip.isAccessible()) {
					rightStrip.setAccessible(true);
				}
				leftStrip.set(tabWidget, dividerDrawable);
				rightStrip.set(tabWidget, dividerDrawable);
			} catch (Exception e) {
				Log.e(TAG, "tabWidget", e);
			}
		} else {
			Field leftStrip, rightStrip;
			try {
				leftStrip = tabWidget.getClass().getDeclaredField("mLeftStrip");
				rightStrip = tabWidget.getClass().getDeclaredField(
						"mRightStrip");
				if (!leftStrip.isAccessible()) {
					leftStrip.setAccessible(true);
				}
				if (!rightStrip.isAccessible()) {
					rightStrip.setAccessible(true);
				}
				leftStrip.set(tabWidget, dividerDrawable);
				rightStrip.set(tabWidget, dividerDrawable);
			} catch (Exception e) {
				Log.e(TAG, "tabWidget", e);
			}
		}

		// 设置被选中的tab背景图
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View view = tabWidget.getChildAt(i);
			// Both branches end with a transparent background, so the selected and unselected tabs
			// look the same here.
			if (tabHost.getCurrentTab() == i) {
				view.setBackgroundDrawable(getResources().getDrawable(
						android.R.color.transparent));
			} else {
				view.setBackgroundResource(android.R.color.transparent);
			}
		}

		tabHost.setOnTabChangedListener(new BuyMedTabChangeListener(this));
	}

	/**
	 * 增加购物车项目
	 */
	void addCartItems(ArrayList resData) {
		HashMap tempMap = null;
		// Builds one row view per map from cartStartIndex up to the list size. For example, with
		// cartStartIndex 0 and three maps it adds rows tagged "item0", "item1" and "item2" to
		// cartLayout.
		for (int k = cartStartIndex, l = resData.size(); k < l; k++) {

			LinearLayout cartLayout = (LinearLayout) findViewById(R.id.cartLayout);
			View cartItem = LayoutInflater.from(this).inflate(
					R.layout.cart_item, null);

			// removeCartItem and updateCartQuantity find this row again through the "item" +
			// position tag, so the tag must match the row's index in cartData.
			cartItem.setTag("item" + k);

			TextView cartItemName = (TextView) cartItem
					.findViewById(R.id.cartItemName);
			TextView cartItemPrice = (TextView) cartItem
					.findViewById(R.id.cartItemPrice);
			TextView cartItemCount = (TextView) cartItem
					.findViewById(R.id.normal_num);
			TextView cartItemSubtotal = (TextView) cartItem
					.findViewById(R.id.money_num);

			ImageView cartItemImage = (ImageView) cartItem
					.findViewById(R.id.icon);

			Button cartItemDetail = (Button) cartItem
					.findViewById(R.id.cartItemDetail);

			Button cartItemSubmit = (Button) cartItem
					.findViewById(R.id.cartItemDel);
			// The button with id cartItemDel and the image button with id cartItemDelete both get
			// the tag "del" + k, and each has its own delete listener.
			cartItemSubmit.setTag("del" + k);

			Button cartItemDel = (Button) cartItem
					.findViewById(R.id.cartItemAddOrder);
			cartItemDel.setTag("checkout" + k);

			// 数量按钮

			ImageButton cartItemReduce = (ImageButton) cartItem
					.findViewById(R.id.cartItemReduce);
			cartItemReduce.setTag("reduce" + k);

			ImageButton cartItemAdd = (ImageButton) cartItem
					.findViewById(R.id.cartItemAdd);
			cartItemAdd.setTag("add" + k);

			ImageButton cartItemDelete = (ImageButton) cartItem
					.findViewById(R.id.cartItemDelete);
			cartItemDelete.setTag("del" + k);

			Button cartItemQuantityBtn = (Button) cartItem
					.findViewById(R.id.cartItemQuantityBtn);
			cartItemQuantityBtn.setTag("submit" + k);

			Button cartItemQuantityCancel = (Button) cartItem
					.findViewById(R.id.cartItemQuantityCancel);

			EditText cartItemQuantityEdit = (EditText) cartItem
					.findViewById(R.id.quantity);

			tempMap = (HashMap) resData.get(k);
			// The quantity editor starts from the same "quantity" string as the displayed count.
			cartItemQuantityEdit.setText((String) tempMap.get("quantity"));

			// 事件监听
			cartItemReduce
					.setOnClickListener(new CartReduceClickListener(this,
							cartItem));
			cartItemAdd.setOnClickListener(new CartAddClickListener(this,
					cartItem));

			CartDeleteClickListener cartItemDeleteClickListener = new CartDeleteClickListener(
					this);
			cartItemDelete.setOnClickListener(cartItemDeleteClickListener);

			final LinearLayout cartItemQuantityLayout = (LinearLayout) cartItem
					.findViewById(R.id.cartItemQuantity);
			final LinearLayout cartItemQuantityEditLayout = (LinearLayout) cartItem
					.findViewById(R.id.cartItemQuantityEditor);

			cartItemQuantityBtn
					.setOnClickListener(new CartSubmitClickListener(this,
							cartItem));
			cartItemQuantityCancel
					.setOnClickListener(new CartEditClickListener(this,
							cartItemQuantityLayout, cartItemQuantityEditLayout,
							cartItem));

			cartItemDetail.setOnClickListener(new CartCancelClickListener(
					this, cartItemQuantityLayout, cartItemQuantityEditLayout));

			cartItemSubmit.setOnClickListener(new CartDeleteClickListener2(
					this));

			cartItemDel.setOnClickListener(new CheckoutClickListener(this));

			cartItemName.setText((String) tempMap.get("goods_name"));
			cartItemPrice.setText((String) tempMap.get("price"));
			cartItemCount.setText((String) tempMap.get("quantity"));

			// 计算小计
			float itemPriceFloat = Float.parseFloat((String) tempMap
					.get("price"));
			float subtotal = itemPriceFloat
					* Float.parseFloat((String) tempMap.get("quantity"));
			cartItemSubtotal.setText(subtotal + "");

			// 获取图片路径
			String itemImagePath = (String) tempMap.get("goods_image");

			AppLog.trace("图片:" + itemImagePath);

			// An empty path shows the default image. A null path takes the other branch and is
			// passed to the loader. Each row gets a new loader, and the callback sets the image on
			// that row's own ImageView.
			if ("".equals(itemImagePath)) {
				cartItemImage.setImageBitmap(defaultImage);
			} else {
				cartItemImage.setImageBitmap(loadingImage);
				imageLoader = new AsyncImageLoader();
				imageLoader.loadDrawable(itemImagePath,
						new ImageViewBitmapCallback(this, cartItemImage));
			}

			cartLayout.addView(cartItem);
		}
	}

	@Override
	protected void onRestart() {
		// 登录后返回
		String userId = LoginPrefs.getString2(this, "login_userid", "");
		// With no stored login id, the activity falls back to the first tab. Otherwise it reloads
		// the order status, and the cart (cleared first) when tab 1 is showing: an order made
		// meanwhile changes both.
		if (!StringUtil.isNotEmpty(userId)) {
			getTabHost().setCurrentTab(0);
		} else {
			// 重新加载数据
			new BuyMedicineLoadTask(this).execute("");
			if (tabHost.getCurrentTab() == 1) {
				new CartClearClickListener(this).onClick(null);
			}
		}

		super.onRestart();
	}

	/**
	 * 创建底部tab布局
	 */
	private View createTabView(final String text, final int icon) {
		View view = getLayoutInflater().inflate(R.layout.tabitem_layout, null);
		ImageView mIcon = (ImageView) view.findViewById(R.id.tab_icon);
		TextView mText = (TextView) view.findViewById(R.id.tab_text);
		mIcon.setImageDrawable(getResources().getDrawable(icon));
		mText.setText(text);
		return view;
	}

	public String[] getSearchSuggestions() {
		if (searchHistory == null) {
			searchHistory = CouponKeywordDao.getInstance(this);
		}
		// The DAO is created on first use and then reused. Suggestions come from its stored
		// keywords for the argument "0".
		return searchHistory.getKeywords("0");
	}

	/**
	 * 查看订单列表.
	 */
	public void openOrderList(String status) {
		Intent intent = new Intent(this, ViewOrderList.class);
		intent.putExtra("status", status);
		startActivity(intent);
	}

	/**
	 * 显示订单状态
	 */
	void showOrderStatus(HashMap statusMap) {

		orderListView = (ListView) findViewById(R.id.orderListView);

		// The list view is looked up before this check, but a null or empty map returns early,
		// leaving whatever adapter the list already had.
		if (statusMap == null || statusMap.size() == 0) {
			return;
		}
		ArrayList items = new ArrayList();
		String[] menu = new String[] { "待付款交易", "待发货交易", "待确认收货交易", "已完成交易",
				"已取消交易", "收货地址管理", "待评价商品" };
		// menu, countTip and count are parallel. A key missing from statusMap shows as "(null)"
		// through string concatenation. The address management entry has no count tip and a fixed
		// "1".
		String[] countTip = new String[] { "(" + (String) statusMap.get("dfk") + ")",
				"(" + (String) statusMap.get("dfh") + ")", "(" + (String) statusMap.get("dqr")
						+ ")", "(" + (String) statusMap.get("ywc") + ")",
				"(" + (String) statusMap.get("yqx") + ")", "", "(" + (String) statusMap.get("dpj") + ")" };
		String[] count = new String[] { (String) statusMap.get("dfk"),
				(String) statusMap.get("dfh"), (String) statusMap.get("dqr"),
				(String) statusMap.get("ywc"), (String) statusMap.get("yqx"),
				"1", (String) statusMap.get("dpj") };

		// Each menu map keeps "name" and "count" for display. "coun" holds the raw count, e.g. "3"
		// when "dfk" is "3" (shown as "(3)"). Only the item list passed to the click listener
		// carries "coun".
		for (int i = 0; i < menu.length; i++) {
			HashMap map = new HashMap();
			map.put("name", menu[i]);
			map.put("count", countTip[i]);
			map.put("coun", count[i]);
			items.add(map);
		}

		SimpleAdapter orderAdapter = new SimpleAdapter(this, items,
				R.layout.pregnant_menu_list_item, new String[] { "name",
						"count" }, new int[] { R.id.MenuItemName,
						R.id.MenuItemTip });

		orderListView.setAdapter(orderAdapter);

		orderListView
				.setOnItemClickListener(new MedicineMenuItemClickListener(this,
						items));
	}

	/**
	 * 更新购物车总价
	 */
	public void updateTotalPrice() {
		float totalPrice = 0.0f;

		int cartSize = cartData.size();

		// Sums price × quantity over rows not marked deleted. For example, rows {price "10.0", qty
		// "2"} and {price "5.5", qty "1"}, with "1" in removedItems, give 20.0. Quantity is parsed
		// as an int here, so it must be a whole-number string.
		for (int i = 0; i < cartSize; i++) {
			// 过滤已删除项
			if (removedItems.contains(i + "")) {
				continue;
			}

			float price = Float
					.parseFloat((String) ((HashMap) cartData.get(i)).get("price"));
			int quantity = Integer.parseInt((String) ((HashMap) cartData
					.get(i)).get("quantity"));
			totalPrice += price * quantity;
		}

		// 购物车结算box
		LinearLayout checkoutBox = (LinearLayout) findViewById(R.id.cartCheckoutBox);
		// The checkout box is hidden when there are no rows, or when every remaining row adds to
		// zero, which includes all rows being deleted.
		if (cartSize == 0 || totalPrice == 0.0f) {
			checkoutBox.setVisibility(View.GONE);
		} else {
			final TextView cartTotalPrice = (TextView) findViewById(R.id.cartTotalPrice);
			cartTotalPrice.setText(totalPrice + "");
			checkoutBox.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 删除购物车项目
	 */
	final void removeCartItem(String id) {

		// 设置为已删除
		removedItems.add(id);

		// 从购物车布局移除
		LinearLayout cartLayout = (LinearLayout) findViewById(R.id.cartLayout);
		View itemView = cartLayout.findViewWithTag("item" + id);
		cartLayout.removeView(itemView);

		// Recomputing after the removal keeps the checkout box and total in step with the
		// remaining rows.
		updateTotalPrice();

		Toast.makeText(BuyMedicine.this, "删除成功", Toast.LENGTH_LONG).show();
	}

	/**
	 * 修改购物车数量
	 */
	final void updateCartQuantity(String id, int quantity) {
		// 查找购物车项
		LinearLayout cartLayout = (LinearLayout) findViewById(R.id.cartLayout);
		View itemView = cartLayout.findViewWithTag("item" + id);

		// 显示修改数量按钮
		LinearLayout quantityLayout = (LinearLayout) itemView
				.findViewById(R.id.cartItemQuantity);

		// 隐藏修改数量编辑器
		LinearLayout quantityEditorLayout = (LinearLayout) itemView
				.findViewById(R.id.cartItemQuantityEditor);

		quantityLayout.setVisibility(View.VISIBLE);
		quantityEditorLayout.setVisibility(View.GONE);

		// 更新数据
		((HashMap) cartData.get(Integer.parseInt(id))).put("quantity", quantity
				+ "");

		Toast.makeText(BuyMedicine.this, "修改成功", Toast.LENGTH_LONG).show();

	}

	final void reloadCart() {
		// 未登录，跳转到登录界面
		String userId = LoginPrefs.getString2(this, "login_userid", "");
		// With no stored login id the login screen opens instead of loading. After returning,
		// onRestart handles the reload.
		if (!StringUtil.isNotEmpty(userId)) {
			Intent myIntent = new Intent(this, UserLogin.class);
			startActivity(myIntent);
		} else {
			new CartLoadTask(this).execute("car");
		}
	}

	/**
	 * 内容加载完成，显示内容
	 */
	final void showContent() {
		((LinearLayout) findViewById(R.id.loadingLayout))
				.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.retryButton)).setVisibility(View.VISIBLE);
		((ProgressBar) findViewById(R.id.loadingProgress))
				.setVisibility(View.GONE);

	}

	/**
	 * 内容加载失败
	 */
	final void hideContent() {
		((LinearLayout) findViewById(R.id.loadingLayout))
				.setVisibility(View.GONE);
		((TextView) findViewById(R.id.retryButton)).setVisibility(View.VISIBLE);
		((ProgressBar) findViewById(R.id.loadingProgress))
				.setVisibility(View.GONE);
	}

	/**
	 * 内容加载中
	 */
	final void showLoading() {
		((LinearLayout) findViewById(R.id.loadingLayout))
				.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.retryButton)).setVisibility(View.GONE);
		((ProgressBar) findViewById(R.id.loadingProgress))
				.setVisibility(View.VISIBLE);
	}

}
