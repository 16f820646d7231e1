/*
 * Lists purchased items that are waiting for a review, and shows a review form for one of them.
 * initList places a ListView inside a LoadingLayout and wires the touch, scroll and click
 * listeners. showItemDetail shows the form, tags it with the chosen item's map, and resets the
 * rating to 3 and the text to empty. Each resume registers an ImageReceiver2 for broadcasts
 * carrying ACTIVITY_NAME and starts PendingCommentLoadTask while isLoaded is false.
 * sendImageDownload broadcasts image requests that carry the same name, so replies can be routed
 * back here. The back key closes an open form before it leaves the screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.BitmapCache;
import com.zalnelix.phone.android.yaodian.hd.views.ListFooterView;
import com.zalnelix.phone.android.yaodian.hd.views.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToCommentItemList extends BaseActivity implements DataLoadListener {
	/**
	 * Used both as the receiver's filter action and as the "activity" extra of image requests, so
	 * both ends see the same string.
	 */
	public static final String ACTIVITY_NAME = "com.zalnelix.phone.android.store.acts.ToCommentItemList";
	
	private ImageReceiver2 receiver = null;

	LoadingLayout loadingLayout4 = null; // prompt, loading, listView布局转换类
	
	View headerView = null;
	ListView listView = null;		// 列表视图
	ListFooterView footerView = null;	// 列表的页脚
	
	ProgressDialog progressDialog = null;
	
	boolean isRefreshing = false;
	/**
	 * Read in onResume: while it is false, every resume starts another load task.
	 */
	boolean isLoaded = false;	
	boolean isEmpty = false;

	List items = null;
	SimpleAdapter adapter = null;

	protected float rating = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.to_comment_item_list);

		// Created once and then registered and unregistered on each resume and pause.
		receiver = new ImageReceiver2(this);
		initList();
	}

	private void initList() {
		initHeader();
		
		TextView title = (TextView)findViewById2(R.id.title);
		title.setText("待评价商品");
		LinearLayout body = (LinearLayout)findViewById2(R.id.body);
		body.setBackgroundResource(R.drawable.bg_list_cap_shadow);

		// item列表容器
		loadingLayout4 = new LoadingLayout(this);
		listView = new ListView(this);
		footerView = new ListFooterView(this);

		listView.setCacheColorHint(0);

		// The divider is drawn from a bitmap resource at a fixed height of 2 pixels.
		Bitmap dividerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.divider);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(dividerBitmap);
		listView.setDivider(bitmapDrawable);
		listView.setDividerHeight(2);

		// After the first load the loading view is replaced by the review form (headerView), which
		// showItemDetail then fills.
		loadingLayout4.setContentView(listView)
			.setLoadingView(getLayoutInflater().inflate(R.layout.view_loading, null));

		body.addView(loadingLayout4, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		items = new ArrayList();
		// Row keys map by index to the goods name, prop, price and quantity views; the tertiary
		// bitmap cache is handed to the adapter as well.
		String from1[] = {"goods_name", "specification", "price", "quantity"};
		int to1[] = {R.id.goods_name,R.id.prop,R.id.price,R.id.quantity};

		BitmapCache tertiaryCache = AppManager.getInstance().getTertiaryCache();
		adapter = new ToCommentItemAdapter(this, this, items, R.layout.list_item_to_comment_item, from1, to1, tertiaryCache);

		LinearLayout paddingView = new LinearLayout(this);
		paddingView.setLayoutParams(new ListView.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// A non-selectable empty header above the first row; because of it, list positions are one
		// higher than the index in items.
		listView.addHeaderView(paddingView, null, false);
		// Header and footer are added before setAdapter so the list wraps the adapter with them.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		
		listView.setOnTouchListener(new ToCommentItemTouchListener(this));
		listView.setOnScrollListener(new ToCommentItemScrollListener(this));
		listView.setOnItemClickListener(new ToCommentItemClickListener(this));
	}

	private void initHeader() {
		headerView = getLayoutInflater().inflate(R.layout.list_header_to_comment_item, null);
		RatingBar ratingBar = (RatingBar)findViewById3(headerView, R.id.ratingBar);
		EditText commentContent = (EditText)findViewById3(headerView, R.id.entry_review_content);
		Button submitButton = (Button)findViewById3(headerView, R.id.entry_review_submit_button);
		Button cancelButton = (Button)findViewById3(headerView, R.id.entry_review_cancel_button);
		
		// The submit listener receives this form's text box and rating bar, so it reads whatever
		// the user entered there when tapped.
		submitButton.setOnClickListener(new ToCommentSubmitClickListener(this, commentContent, ratingBar));
		cancelButton.setOnClickListener(new CommentItemClickListener(this));
	}

	/**
	 * Called with one row's map. The map is stored as the form view's tag so code that holds the
	 * view can get the item back. Each call resets the rating to 3 and clears the text.
	 */
	void showItemDetail(HashMap item) {
		loadingLayout4.show();
		View view = loadingLayout4.getLoadingView();
		view.setTag(item);

		TextView nameView = (TextView)findViewById3(view, R.id.entry_review_subject);
		nameView.setText((String)item.get("goods_name"));
		RatingBar ratingBar = (RatingBar)findViewById3(view, R.id.ratingBar);
		ratingBar.setRating(3);
		TextView commentContent = (TextView)findViewById3(view, R.id.entry_review_content);		
		commentContent.setText("");
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registering on every resume and unregistering in onPause means broadcasts are handled
		// only while the screen is in front.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ToCommentItemList.ACTIVITY_NAME);
		registerReceiver(receiver, filter);

		if (!isLoaded) {
			new PendingCommentLoadTask(this).execute();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;
		// Any key, not only back, first closes an open form and is consumed; only when no form is
		// showing does the default handling run.
		if (loadingLayout4.isShowing()) {
			loadingLayout4.hide();
			isHandled = true;
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (receiver != null)
			unregisterReceiver(receiver);
	}
	
	void sendImageDownload(String uri, String url, String tag) {
		
		String broadcastAction = "com.zalnelix.phone.android.yaodian.ZalnelixYaodianService";
		Intent intent = new Intent(broadcastAction);
		// The "activity" extra is this list's action name, matching the filter registered in
		// onResume, so the result broadcast can come back to this screen.
		intent.putExtra("activity", ACTIVITY_NAME);
		intent.putExtra("type", 1);
		intent.putExtra("type", "image");
		intent.putExtra("url", url);
		intent.putExtra("result.cache.type", 3);
		intent.putExtra("tag", tag);
		sendBroadcast(intent);

		AppLog.trace("send image download. URL=" + url + " tag=" + tag);
	}
}
