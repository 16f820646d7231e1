/*
 * Lists the user's orders for one status passed in the intent and routes taps on rows according to
 * that status. onCreate checks the status, builds the cancel dialog and the list, then starts
 * OrderQueryTask2. The adapter is built on the shared orders list, and the list, dialogs and flags
 * are package-private so the helper listeners and the task can act on them. statusReceiver listens
 * for ACTION_NAME broadcasts only between onResume and onPause; requestImage sends that same value
 * under its activity extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.hd.data.OrderPayment;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;
import com.zalnelix.phone.android.yaodian.health.util.ZalnelixStoreService;
import com.zalnelix.phone.android.yaodian.hd.views.ListFooterView;
import com.zalnelix.phone.android.yaodian.hd.views.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewOrderList extends BaseActivity implements DataLoadListener {

	/**
	 * Serves both as the receiver's filter action in onResume and as the activity extra of image
	 * requests.
	 */
	public final static String ACTION_NAME = "com.zalnelix.phone.android.store.acts.ViewOrderList";

	HashMap orderMap;
	String status = null;
	private String title = null;
	float priceSum = 0f;
	AlertDialog cancelDialog;
	List orders = new ArrayList();
	boolean loading3 = false;
	private ImageLoadReceiver statusReceiver = null;
	
	LoadingLayout loadingLayout5 = null;
	ListView listView = null;
	SimpleAdapter adapter = null;
	ListFooterView footerView = null;

	private AlertDialog confirmDialog = null;

	ProgressDialog progressDialog = null;
	protected int dialogState = 0;
	int selectedIndex = -1;

	View.OnClickListener cancelClickListener = new CancelOrderClickListener(ViewOrderList.this);
	View.OnClickListener receiveClickListener = new OrderDetailClickListener(ViewOrderList.this);
	View.OnClickListener payClickListener = new OrderItemButtonClickListener(ViewOrderList.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// statusText returns null for any status other than 0, 11, 20, 30 or 40. A missing or
		// unknown status therefore closes the screen with a toast before any layout is set.
		status = this.getIntent().getStringExtra("status");
		title = statusText(status);
		if (StringUtil.isEmpty(status) || StringUtil.isEmpty(title)) {
			locationHelper.showToast("请选择一个订单状态", 300);
			this.finish();
			return;
		}

		setContentView(R.layout.order_list);

		statusReceiver = new ImageLoadReceiver(ViewOrderList.this);
		startService(new Intent(this, ZalnelixStoreService.class));
		
		getLayoutInflater().inflate(R.layout.loading, null);
		
		// The same reason array goes to the confirm listener. The -1 opens the dialog with no
		// reason checked.
		CharSequence[] textSequences = { "改选其他商品", "改选其他配送方式", "改选其他卖家", "其他原因" };
		cancelDialog = new AlertDialog.Builder(this).setTitle("取消订单")
		.setSingleChoiceItems(textSequences, -1, new CancelReasonSelectListener(this))
		.setPositiveButton("确认", new CancelReasonConfirmListener(ViewOrderList.this, textSequences))
		.setNegativeButton("取消", new EmptyDialogClickListener(this)).create();

		initViews();
		// Runs after initViews, so the list, footer and adapter already exist when the first query
		// starts.
		new OrderQueryTask2(this, false, true).execute(new Void[0]);
	}
	
	/**
	 * Builds the receipt-confirmation dialog and assembles the list by hand inside a
	 * LoadingLayout, with the inflated loading view as its placeholder. The list has a bitmap
	 * divider, an empty header that the pull-touch listener also receives, and a footer.
	 * OrderListAdapter maps nine order keys to nine row views, pairing them in the same order.
	 */
	private void initViews() {
		confirmDialog = new AlertDialog.Builder(this).setIcon(R.drawable.warning)
		.setTitle("订单管理").setMessage("确认收到货物？").setPositiveButton("确认", new ConfirmReloadListener(ViewOrderList.this))
		.setNeutralButton("取消", new DismissDialogClickListener(this))
		.create();
		LinearLayout loadingLayoutContainer = (LinearLayout)findViewById2(R.id.loading_layout_container);
		loadingLayout5 = new LoadingLayout(this);
		loadingLayout5.setBackgroundResource(R.drawable.footer);
		Bitmap divider = BitmapFactory.decodeResource(getResources(), R.drawable.list_divider);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(divider);
		listView = new ListView(this);
		// A transparent cache hint keeps the background visible while the list scrolls.
		listView.setCacheColorHint(0);
		listView.setDivider(bitmapDrawable);
		listView.setDividerHeight(2);
		listView.setFastScrollEnabled(true);
		
		footerView = new ListFooterView(this);
		String[] from = new String[]{"ordersn", "ordertime", "paytime", "shiptime", "finishtime", "storename", "payprice", "shipname", "shipaddr"};
		adapter = new OrderListAdapter(this, this, orders, 
				R.layout.order_list_item, from, new int[] { R.id.order_list_item_code, R.id.order_list_item_order_time, R.id.order_list_item_pay_time, R.id.order_list_item_send_time,R.id.order_list_item_confirm_time, R.id.order_list_item_company, R.id.order_list_item_total, R.id.order_list_item_logistic_no, R.id.order_list_item_address });
		LinearLayout searchBarContainer = new LinearLayout(this);
		searchBarContainer.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// The header and footer are added before setAdapter, which older platform versions
		// require. The header is unselectable and, like any header, takes position 0, so the
		// positions passed to the item listener are shifted by one.
		listView.addHeaderView(searchBarContainer, null, false);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(new OrderListPullTouchListener(this, searchBarContainer));
		listView.setOnScrollListener(new OrderListScrollListener(this));
		listView.setOnItemClickListener(new OrderListItemClickListener(this));
		loadingLayout5.setContentView(listView);
		final View progressDialogView = getLayoutInflater().inflate(R.layout.loading, null);
		loadingLayout5.setLoadingView(progressDialogView);
		loadingLayoutContainer.addView(loadingLayout5, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		TextView titleView = (TextView) findViewById2(R.id.header_title);
		titleView.setText(title);
	}
	
	/**
	 * Status 11, titled as awaiting payment by statusText, opens OrderPayment with the order
	 * number, the amount, and text built from the items list. Status 30 asks the user to confirm
	 * receipt. Statuses 20, 40 and 0 open OrderDetail for the order number.
	 */
	protected void handleOrderClick(HashMap itemData) {
		if ("11".equals(status)) {
			Intent intent = new Intent(ViewOrderList.this, OrderPayment.class);
			intent.putExtra("from", "ViewOrderList");
			String ordersn = (String)itemData.get("ordersn");
			String orderamount = (String)itemData.get("payprice");
			intent.putExtra("ordersn", ordersn);
			intent.putExtra("orderamount", orderamount);
			
			ArrayList goodsArray = (ArrayList)itemData.get("items");
			String name = "";
			String detail = "";
			// Builds the payment title and body. Items A with quantity 2 and B with quantity 1
			// give the title "Ax2 Bx1", and the body has one line per item joined by " \n". An
			// empty specification is shown as the default label.
			for (Object object : goodsArray) {
				HashMap goodsItem = (HashMap)object;
				if (!"".equals(name)) {
					name = name + " ";
				}
				if (!"".equals(detail)) {
					detail = detail + " \n";
				}
				String goods_name = (String)goodsItem.get("goods_name");
				String quantity = (String)goodsItem.get("quantity");
				String price = (String)goodsItem.get("price");
				String specification = (String)goodsItem.get("specification");
				specification = StringUtil.isEmpty(specification) ? "默认" : specification;
				name = name +  goods_name + "x" + quantity;
				detail = detail +  "名称：" + goods_name +" 数量：" + quantity +" 规格：" + specification + " 价格：" + price;
			}
			intent.putExtra("pay_order_title", name);
			intent.putExtra("pay_order_body", detail);
			this.startActivity(intent);
		} else if("20".equals(status)) {
			Intent intent = new Intent(ViewOrderList.this, OrderDetail.class);
			intent.putExtra("ordersn", itemData.get("ordersn").toString());
			this.startActivity(intent);
		} else if("30".equals(status)) {
			confirmDialog.show();
		} else if("40".equals(status)) {
			Intent intent = new Intent(ViewOrderList.this, OrderDetail.class);
			intent.putExtra("ordersn", itemData.get("ordersn").toString());
			this.startActivity(intent);
		} else if("0".equals(status)) {
			Intent intent = new Intent(ViewOrderList.this, OrderDetail.class);
			intent.putExtra("ordersn", itemData.get("ordersn").toString());
			this.startActivity(intent);
		} else {
			locationHelper.showToast("非法的订单状态", 300);
		}
	}
	
	
	private String statusText(final String status) {
		String text = null;
		if("30".equals(status)){
			text = "待确认收获订单";
		}else if("11".equals(status)){
			text = "待付款订单";
		}else if("20".equals(status)){
			text = "待发货订单";
		}else if("40".equals(status)){
			text = "已完成订单";
		}else if("0".equals(status)){
			text = "已取消订单";
		}
		return text;
	}

	/**
	 * Broadcasts the image url, the row position as tag, and ACTION_NAME under activity, the same
	 * action statusReceiver is registered for in onResume.
	 */
	void requestImage(String imageKey, String url, String position){
		Intent task = new Intent("com.zalnelix.phone.android.store.acts.ZalnelixStoreService");
		task.putExtra("activity", ViewOrderList.ACTION_NAME);
		task.putExtra("type", 1);
		task.putExtra("type", "image");
		task.putExtra("url", url);
		task.putExtra("result.cache.type", 3);
		task.putExtra("tag", position);
		sendBroadcast(task);
		AppLog.trace("send image download. URL="+url+" tag="+position);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter();
		filter.addAction(ViewOrderList.ACTION_NAME);
		// This registration pairs with the unregistration in onPause, so image broadcasts are
		// received only while the screen is in front.
		this.registerReceiver(statusReceiver, filter);
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		if (statusReceiver != null) {
			unregisterReceiver(statusReceiver);
		}
	}
}
