/*
 * Exercises the shop screens end to end against a backend whose request log,
 * BackendServer.requests, the tests read to confirm what was sent. The @Before method stores a
 * signed-in user, so every request the tests check carries uid=1. Private helpers near the bottom
 * perform the shared steps: reaching the shop or its 我的药店 tab, adding a product to the cart, and
 * submitting an order through to payment. Other helpers search the view tree or the list adapters
 * for a row or a text. The tests depend on the backend's seeded categories, products and order
 * numbers.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.hd.data.OrderPayment;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * The shop (药品商城), signed in as the seeded user test (uid 1): browse, cart, checkout, payment,
 * orders, reviews and help, each from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * Runs before each test and writes the user id and name preferences directly, so no test needs
	 * to pass through the login screen.
	 */
	@Before
	public void signIn() {
		// what LoginRunnable stores after a successful login
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("login_userid", "1").putString("login_username", "test").commit();
	}

	@Test
	public void productsFromACategoryAndASearchGoIntoTheCartWhereTheyChangeAndGo() {
		BuyMedicine shop = openShop();
		BuyMedSecond category = AppTestSupport.tap(shop, "感冒发烧");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(category).contains("感冒灵颗粒"));
		// Tapping a product opens its detail screen, and addToCart then adds it and checks the
		// request.
		addToCart(AppTestSupport.tap(category, "感冒灵颗粒"));

		shop.searchInput.setText("维生素");
		shop.findViewById(R.id.searchButton).performClick();
		// follow returns the screen started by the last click, typed to the variable it is
		// assigned to.
		BuyMedSecond found = AppTestSupport.follow();
		assertEquals("搜索：维生素", ((TextView) found.findViewById(R.id.list_title)).getText().toString());
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(found).contains("维生素C片"));
		// The search list must be filtered by the keyword: it must not contain the product from
		// the category list.
		assertFalse(AppTestSupport.itemLabels(found).contains("感冒灵颗粒"));
		BuyMedDetail detail = AppTestSupport.tap(found, "维生素C片");
		addToCart(detail);

		// the detail's home button opens the shop on its cart tab
		detail.findViewById(R.id.home_btn).performClick();
		BuyMedicine cart = AppTestSupport.follow();
		// The cart tab fills its rows from the server after opening, so it waits until both added
		// products have a row.
		AppTestSupport.waitFor(() -> cartRow(cart, "感冒灵颗粒") != null && cartRow(cart, "维生素C片") != null);

		View row = cartRow(cart, "感冒灵颗粒");
		row.findViewById(R.id.cartItemDetail).performClick();
		// The quantity starts at one, so one tap of the add button makes the field read 2. Only
		// the quantity button then sends the change, as /cart/update ending in quantity=2.
		row.findViewById(R.id.cartItemAdd).performClick();
		assertEquals("2", ((EditText) row.findViewById(R.id.quantity)).getText().toString());
		row.findViewById(R.id.cartItemQuantityBtn).performClick();
		AppTestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(BackendServer.requests.stream().anyMatch(r -> r.contains("/cart/update?uid=1&") && r.endsWith("&quantity=2")));

		cartRow(cart, "维生素C片").findViewById(R.id.cartItemDel).performClick();
		AppTestSupport.waitFor(() -> cartRow(cart, "维生素C片") == null);
		// The one row left has quantity 2, so the total of 25.6 is twice that product's unit price
		// of 12.8.
		assertEquals("25.6", ((TextView) cart.findViewById(R.id.cartTotalPrice)).getText().toString());

		// with its last row deleted the cart hides its total and refuses checkout
		cartRow(cart, "感冒灵颗粒").findViewById(R.id.cartItemDel).performClick();
		AppTestSupport.waitFor(() -> cartRow(cart, "感冒灵颗粒") == null);
		assertEquals(View.GONE, cart.findViewById(R.id.cartCheckoutBox).getVisibility());
		// userCenterLogon is the checkout button. With no rows the test expects a toast, and a
		// follow with a 500 ms limit returning null shows that no screen was started.
		cart.findViewById(R.id.userCenterLogon).performClick();
		assertEquals("购物车数据有误，刷新后重试。", ShadowToast.getTextOfLatestToast());
		assertNull(AppTestSupport.follow(500));
	}

	@Test
	public void productListPagesOnFromItsFooterAndABlankSearchOpensNothing() {
		BuyMedicine shop = openShop();
		// A keyword made only of spaces must open no result screen.
		shop.searchInput.setText("  ");
		shop.findViewById(R.id.searchButton).performClick();
		assertNull(AppTestSupport.follow(500));

		BuyMedSecond category = AppTestSupport.tap(shop, "感冒发烧");
		// The first page shows four items. The 加载更多 footer adds a fifth, and a second tap gets an
		// empty page that only clears hasMore and leaves the count at 5.
		AppTestSupport.waitFor(() -> category.itemList.size() == 4);
		AppTestSupport.click(category, "加载更多");
		AppTestSupport.waitFor(() -> category.itemList.size() == 5);
		assertTrue(AppTestSupport.itemLabels(category).contains("对乙酰氨基酚片"));
		// a page with nothing more ends the paging and keeps what is shown
		AppTestSupport.click(category, "加载更多");
		AppTestSupport.waitFor(() -> !category.hasMore);
		assertEquals(5, category.itemList.size());
	}

	@Test
	public void checkoutWithANewAddressCreatesAnOrderThatPaymentLeavesUnpaid() {
		BuyMedicine shop = openShop();
		UserAddress addresses = AppTestSupport.tap(myShop(shop), "收货地址管理");
		AppTestSupport.waitFor(() -> shown(addresses, "张三"));
		addresses.findViewById(R.id.add_button).performClick();
		UserAddressEdit edit = AppTestSupport.follow();
		// The edit screen must have a region chosen before saving, and the order detail checked at
		// the end shows that region in its address line.
		AppTestSupport.waitFor(() -> !"".equals(edit.regionId));
		((EditText) edit.findViewById(R.id.name)).setText("李四");
		((EditText) edit.findViewById(R.id.detail)).setText("中山路8号");
		((EditText) edit.findViewById(R.id.zipcode)).setText("100010");
		((EditText) edit.findViewById(R.id.phone_tel)).setText("13900139000");
		edit.findViewById(R.id.save).performClick();
		// The edit screen finishing is the sign that the save was accepted.
		AppTestSupport.waitFor(edit::isFinishing);

		// Tab 0 brings the shop back to its category list.
		shop.getTabWidget().getChildTabViewAt(0).performClick();
		BuyMedSecond category = AppTestSupport.tap(shop, "感冒发烧");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(category).contains("板蓝根颗粒"));
		BuyMedDetail detail = AppTestSupport.tap(category, "板蓝根颗粒");
		addToCart(detail);
		detail.findViewById(R.id.home_btn).performClick();
		BuyMedicine cart = AppTestSupport.follow();
		AppTestSupport.waitFor(() -> cartRow(cart, "板蓝根颗粒") != null);
		// Records the unpaid-order count, which orderStatusData holds as a string, so the wait
		// after payment can look for exactly one more.
		int unpaidBefore = Integer.parseInt((String) myShop(cart).orderStatusData.get("dfk"));
		// Tab 1 is the cart, where userCenterLogon starts checkout.
		cart.getTabWidget().getChildTabViewAt(1).performClick();
		cart.findViewById(R.id.userCenterLogon).performClick();
		BuymedBuyNow checkout = AppTestSupport.follow();
		// The checkout fills its address choices and invoice title after it opens, so the test
		// waits for both before choosing the new address.
		AppTestSupport.waitFor(() -> withText(checkout.findViewById(R.id.address_group), "李四") != null && !"".equals(checkout.invoiceTitle));
		withText(checkout.findViewById(R.id.address_group), "李四").performClick();
		String ordersn = submit(checkout);

		// back from the payment the cart has no ordered row and 我的药店 counts the new order
		cart.onRestart();
		AppTestSupport.waitFor(() -> cartRow(cart, "板蓝根颗粒") == null && String.valueOf(unpaidBefore + 1).equals(cart.orderStatusData.get("dfk")));

		// the order waits for payment and opens with the new address
		ViewOrderList unpaid = AppTestSupport.tap(myShop(cart), "待付款交易");
		AppTestSupport.waitFor(() -> shown(unpaid, ordersn) && shown(unpaid, "板蓝根颗粒"));
		// orderRow builds a fresh row from the adapter, and clicking that row's 查看订单 text opens
		// the order detail.
		withText(orderRow(unpaid, ordersn), "查看订单").performClick();
		OrderDetail order = AppTestSupport.follow();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(order).contains("配送信息"));
		assertTrue(AppTestSupport.itemLabels(order).stream().anyMatch(l -> l.startsWith("板蓝根颗粒")));
		// The delivery information is only present after its entry is clicked.
		AppTestSupport.click(order, "配送信息");
		assertTrue(shown(order, "李四,13900139000,中国_北京_北京市_东城区 中山路8号"));
	}

	@Test
	public void cancellingAnUnpaidOrderMovesItToTheCancelledOnes() {
		Index index = AppTestSupport.startIndex();
		BuyMedicine shop = AppTestSupport.tap(index, "药品商城");
		BuyMedSecond category = AppTestSupport.tap(shop, "感冒发烧");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(category).contains("连花清瘟胶囊"));
		BuyMedDetail detail = AppTestSupport.tap(category, "连花清瘟胶囊");
		AppTestSupport.waitFor(() -> detail.detailData != null);
		// with the backend unreachable the checkout's loading dialog still goes away
		detail.findViewById(R.id.buyNow).performClick();
		// The backend is stopped just after the buy click, so the checkout's first requests fail.
		// The finally block restarts it so later steps and tests have a server.
		BackendServer.stop();
		try {
			BuymedBuyNow offline = AppTestSupport.follow();
			AppTestSupport.waitFor(() -> !offline.loadingDialog.isShowing());
		} finally {
			AppTestSupport.startBackend();
		}
		// with list pictures off the goods row still shows its quantity
		PreferenceManager.getDefaultSharedPreferences(detail).edit().putBoolean("setting_show_list_pic", false).commit();
		detail.findViewById(R.id.buyNow).performClick();
		BuymedBuyNow checkout = AppTestSupport.follow();
		ListView goods = (ListView) checkout.findViewById(R.id.gooods_list);
		// Builds the row for position 0 straight from the adapter instead of waiting for the list
		// to lay out.
		assertEquals("1", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.buymed_quantity_text)).getText().toString());
		AppTestSupport.waitFor(() -> !"".equals(checkout.remark) && !"".equals(checkout.invoiceTitle));
		String ordersn = submit(checkout);

		ViewOrderList unpaid = AppTestSupport.tap(myShop(shop), "待付款交易");
		AppTestSupport.waitFor(() -> shown(unpaid, ordersn));
		View cancel = withText(orderRow(unpaid, ordersn), "取消订单");
		cancel.performClick();
		// The test keeps the dialog object so it can check that the same dialog is shown again on
		// the second cancel tap.
		AlertDialog reasons = unpaid.cancelDialog;
		assertTrue(reasons.isShowing());
		// Confirming without a reason is refused with a toast, and the order stays in the list.
		reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> "请选择取消订单的原因".equals(ShadowToast.getTextOfLatestToast()));
		cancel.performClick();
		// Chooses the second reason in the list, whose text must then end the /order/cancel
		// request.
		reasons.getListView().performItemClick(null, 1, 1);
		reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(shown(unpaid, ordersn));
		assertTrue(BackendServer.requests.stream().anyMatch(r -> r.contains("/order/cancel?uid=1&") && r.endsWith("&reason=改选其他配送方式")));

		// Opens the shop again from the home screen so the cancelled list is loaded fresh from the
		// server.
		ViewOrderList cancelled = AppTestSupport.tap(myShop(AppTestSupport.tap(index, "药品商城")), "已取消交易");
		AppTestSupport.waitFor(() -> shown(cancelled, ordersn) && shown(cancelled, "已取消订单"));
	}

	@Test
	public void confirmingReceiptCompletesAnOrder() {
		ViewOrderList shipped = AppTestSupport.tap(myShop(openShop()), "待确认收货交易");
		AppTestSupport.waitFor(() -> orderRow(shipped, "20240420002") != null);
		int row = 0;
		// Finds the order's index in the loaded data. The click below uses that index plus one,
		// because list position 0 is not an order.
		while (!"20240420002".equals(((HashMap) shipped.orders.get(row)).get("ordersn"))) {
			row++;
		}
		shipped.listView.performItemClick(null, row + 1, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && orderRow(shipped, "20240420002") == null);
		// Confirming the receipt must send this exact request, with action=1, and the order must
		// leave the list.
		assertTrue(BackendServer.requests.contains("GET /user.php?uid=1&mod=orderupt&ordersn=20240420002&action=1"));
	}

	@Test
	public void aDeliveredOrdersGoodsCanBeReviewed() {
		ToCommentItemList goods = AppTestSupport.tap(myShop(openShop()), "待评价商品");
		// Positions start at 1 in position, so a value above 0 means the goods is listed.
		AppTestSupport.waitFor(() -> goods.isLoaded && position(goods, "维生素C片") > 0);
		goods.listView.performItemClick(null, position(goods, "维生素C片"), 0);
		// A tap on the goods opens the review panel, whose header view shows the goods name.
		assertTrue(goods.loadingLayout4.isShowing());
		assertTrue(shown(goods.headerView, "维生素C片"));

		withText(goods.headerView, "发表评价").performClick();
		// A review with no content is refused with a toast.
		AppTestSupport.waitFor(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) goods.headerView.findViewById(R.id.entry_review_content)).setText("效果不错");
		withText(goods.headerView, "发表评价").performClick();
		// After a review is sent, the panel closes and the goods drops out of the list, where
		// position returns -1.
		AppTestSupport.waitFor(() -> !goods.loadingLayout4.isShowing() && position(goods, "维生素C片") < 0);
		// The review goes out as a POST that carries the goods' rec_id and the entered text.
		assertTrue(BackendServer.requests.stream().anyMatch(r -> r.startsWith("POST /store.php?") && r.contains("rec_id=3") && r.contains("效果不错")));
	}

	@Test
	public void shopHelpShowsTheChosenTopic() {
		JxYdHelp help = AppTestSupport.tap(openShop(), "支付方式");
		assertEquals("支付方式", ((TextView) help.findViewById(R.id.title_text)).getText().toString());
		assertTrue(((TextView) help.findViewById(R.id.drugMoreJxYdHelpText)).getText().toString().startsWith("支付方式："));
	}

	@Test
	public void orderListOpensOnlyForAKnownStatus() {
		// The screen is built directly instead of from the home screen, so the test starts the
		// backend itself.
		AppTestSupport.startBackend();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewOrderList.class);
		// An unknown status, 99, must make the screen finish already during create.
		assertTrue(Robolectric.buildActivity(ViewOrderList.class, intent.putExtra("status", "99")).create().get().isFinishing());
		// Status 20 is a known one, so the screen stays open and lists the pending-shipment
		// orders.
		ViewOrderList shipping = Robolectric.buildActivity(ViewOrderList.class, intent.putExtra("status", "20")).setup().get();
		assertFalse(shipping.isFinishing());
		AppTestSupport.waitFor(() -> shown(shipping, "待发货订单") && shown(shipping, "20240501001"));
	}

	private static BuyMedicine openShop() {
		BuyMedicine shop = AppTestSupport.tap(AppTestSupport.startIndex(), "药品商城");
		// Returns only once the category grid has loaded from the server.
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(shop).contains("感冒发烧"));
		return shop;
	}

	/** Opens the shop's 我的药店 tab and waits for its menu. */
	private static BuyMedicine myShop(BuyMedicine shop) {
		// Tab 2 is 我的药店, whose menu holds the address and order entries.
		shop.getTabWidget().getChildTabViewAt(2).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(shop).contains("收货地址管理"));
		return shop;
	}

	private static void addToCart(BuyMedDetail detail) {
		// Waits for the detail data because the check below needs its proid.
		AppTestSupport.waitFor(() -> detail.detailData != null);
		// Records the size of the request log so that only requests sent by this click are
		// searched.
		int added = BackendServer.requests.size();
		// Clears the toasts so a toast from an earlier add cannot satisfy the wait.
		ShadowToast.reset();
		detail.findViewById(R.id.mycart_btn).performClick();
		AppTestSupport.waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(BackendServer.requests.subList(added, BackendServer.requests.size()).stream()
				.anyMatch(r -> r.contains("/cart/add?uid=1&proid=" + detail.detailData.get("proid") + "&")));
	}

	/** Submits the order and follows to the payment, which answers unpaid; returns the order number. */
	private static String submit(BuymedBuyNow checkout) {
		// The payment screen opening must finish the checkout. The order number is the payment
		// screen's label with its prefix removed.
		checkout.findViewById(R.id.confirm_order).performClick();
		OrderPayment payment = AppTestSupport.follow();
		assertTrue(checkout.isFinishing());
		String ordersn = ((TextView) payment.findViewById(R.id.order_sn)).getText().toString().replace("订单号：", "");
		// Choosing the payment method makes the payment screen report the order as unpaid, which
		// this helper expects before it returns.
		AppTestSupport.click(payment, "支付宝");
		AppTestSupport.waitFor(() -> shown(payment, "订单未支付"));
		return ordersn;
	}

	private static View cartRow(BuyMedicine cart, String name) {
		// Scans the direct children of the cart layout by their name text. It returns null when no
		// row matches, and the tests use that to wait for a deletion.
		LinearLayout rows = (LinearLayout) cart.findViewById(R.id.cartLayout);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.cartItemName)).getText().toString())) {
				return rows.getChildAt(i);
			}
		}
		return null;
	}

	/** The order list's row for an order, as its adapter shows it. */
	private static View orderRow(ViewOrderList list, String ordersn) {
		// Matches on the ordersn key of each loaded order and returns a new row view from the
		// adapter. Clicks on that view run the adapter's own listeners.
		for (int i = 0; i < list.orders.size(); i++) {
			if (ordersn.equals(((HashMap) list.orders.get(i)).get("ordersn"))) {
				return list.adapter.getView(i, null, list.listView);
			}
		}
		return null;
	}

	/** The list position of a goods awaiting review, or -1. */
	private static int position(ToCommentItemList goods, String name) {
		// Starts at 1 to skip the list's first position. Items that are null or have another
		// goods_name are passed over.
		for (int i = 1; i < goods.listView.getCount(); i++) {
			Object item = goods.listView.getItemAtPosition(i);
			if (item != null && name.equals(((HashMap) item).get("goods_name"))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * True when the text occurs within any visible text or any item label of the screen.
	 */
	private static boolean shown(android.app.Activity activity, String text) {
		return AppTestSupport.texts(activity).stream().anyMatch(t -> t.contains(text))
				|| AppTestSupport.itemLabels(activity).stream().anyMatch(t -> t.contains(text));
	}

	private static boolean shown(View root, String text) {
		return withText(root, text) != null;
	}

	/** The first view under root whose text contains the given text. */
	private static View withText(View root, String text) {
		// Searches depth first and checks the root before its children in child order, so it
		// returns the first match in layout order, or null.
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
