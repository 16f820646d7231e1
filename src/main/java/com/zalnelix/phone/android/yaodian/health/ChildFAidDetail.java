/*
 * Shows one child first-aid entry, identified by the "id" intent extra, and wires its share
 * buttons. onCreate stores itemId and the DrugApi instance, builds a cancelable loading dialog,
 * hides the previous/next controls and starts DetailLoadTask. showDetail fills the title and two
 * text views from a map entry and attaches the toggle and share listeners.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.sdk.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

import java.util.HashMap;

public class ChildFAidDetail extends BaseActivity {
	DrugApi dataManager;
	String itemId;
	AlertDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.childfaid_detail);
		AnalyticsAgent.trackActivity(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		AppManager.getInstance().registerActivity(ChildFAidDetail.this);
		
		Intent intent = getIntent();
		initEmptyClick();
		// Null if the extra was not supplied.
		itemId = intent.getStringExtra("id");
		dataManager = DrugApi.getInstance(ChildFAidDetail.this);
		ImageButton backHome = (ImageButton) findViewById(R.id.backHome);
        backHome.setVisibility(View.VISIBLE);
		backHome.setOnClickListener(new DetailHomeClickListener(ChildFAidDetail.this));
		
		// Built but not shown here; it is kept in a field so other code can show or dismiss it.
		loadingDialog = new AlertDialog.Builder(ChildFAidDetail.this)
		  .setTitle("提示")
		  .setMessage("加载详细信息...")
		  .setCancelable(true)
		  .create();
		((LinearLayout)findViewById(R.id.previous)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.next)).setVisibility(View.GONE);
		// The toast only warns; the detail load is still started.
		if(!NetworkUtil2.isNetworkAvailable(ChildFAidDetail.this)){
			Toast.makeText(ChildFAidDetail.this, R.string.network_problem, Toast.LENGTH_SHORT).show();
		}
		
		new DetailLoadTask(ChildFAidDetail.this).execute();
	}
	
	
	/**
	 * The map must hold CharSequence values under "index_item" and "st_detail", since a value of
	 * another type fails the cast.
	 */
	void showDetail(HashMap item) {
		TextView headTitle = (TextView) findViewById(R.id.titleText);
		headTitle.setText( "儿童急救");
		TextView treatise = (TextView) findViewById(R.id.treatise);
		TextView calories = (TextView) findViewById(R.id.calories);
		treatise.setText((CharSequence) item.get("index_item"));
		calories.setText((CharSequence) item.get("st_detail"));
		
		((ImageView)findViewById(R.id.tvExtraTitle)).setOnClickListener(new ToggleVisibilityClickListener(ChildFAidDetail.this));
		// One listener, holding the same item, serves all five share views.
		ShareClickListener listener = new ShareClickListener(ChildFAidDetail.this, item);
		((ImageView)findViewById(R.id.share_weibo_sina)).setOnClickListener(listener);
		((ImageView)findViewById(R.id.share_weibo_renren)).setOnClickListener(listener);
		((ImageView)findViewById(R.id.share_weibo_sms)).setOnClickListener(listener);
		((ImageView)findViewById(R.id.share_weibo_email)).setOnClickListener(listener);
		((ImageView)findViewById(R.id.btnShareBottom)).setOnClickListener(listener);
	}
}
