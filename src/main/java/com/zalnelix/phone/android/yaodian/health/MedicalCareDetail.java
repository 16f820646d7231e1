/*
 * Shows the detail of one drug record from one of four categories. onCreate reads the "type"
 * extra, folds several type variants into "zy" or "xy", and hides the detail container. It then
 * builds a cancelable loading dialog, reads the "id" extra and starts DetailLoadTask4 with this
 * activity. showDetail shows the container, hides every row and fills label and value pairs for
 * the current category through bindRow. onDestroy dismisses the dialog if it is still showing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

import java.util.HashMap;

public class MedicalCareDetail extends BaseActivity {
	
	String drugId;
	String category;
	DrugApi dataHelper;
	AlertDialog loadingDialog;
	HashMap detailData = null;
	Animation fadeIn = null;
	Animation fadeOut = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_drug_coupon);
		AppManager.getInstance().registerActivity(this);

		Intent intent = getIntent();
		AppManager.getInstance().registerActivity(this);
		
		fadeIn  = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		
		category = intent.getStringExtra("type");
		// A missing "type" extra leaves category null, and this call then throws
		// NullPointerException. For example "zysecondno" becomes "zy" and "noxy" becomes "xy".
		// "zb" and "zf" pass through unchanged, and any other value matches no branch in
		// showDetail, so no field gets filled.
		if (category.equals("zyfour") || category.equals("zysecondno") || category.equals("nozy")) {
			category = "zy";
		} else if(category.equals("xyfour") || category.equals("xysecondno") || category.equals("noxy")) {
			category = "xy";
		}
		
		AppLog.trace("TYPR:"+category);
		
		setupViews();

		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
		}
		
		// The dialog is only built here; setCancelable(true) lets the back key close it.
		loadingDialog = new AlertDialog.Builder(this).setTitle("\u63d0\u793a").setMessage("\u52a0\u8f7d\u8be6\u7ec6\u4fe1\u606f" + "...").setCancelable(true).create();
		drugId = intent.getStringExtra("id");
		dataHelper = DrugApi.getInstance(this);
		// The task gets this activity, so drugId and dataHelper are assigned just before it
		// starts.
		new DetailLoadTask4(this).execute();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		
		// Dismissing a showing dialog here keeps it from outliving its window; the field is then
		// cleared.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void setupViews() {
		initRefreshButton(this);
		initEmptyClick();
		((LinearLayout) findViewById(R.id.go)).setVisibility(View.GONE);
		setTabBackground(false, false, false);
	}

	void showDetail(HashMap data) {
		((LinearLayout) findViewById(R.id.go)).setVisibility(View.VISIBLE);
		
		TextView value1 = (TextView) findViewById(R.id.title_t1);
		TextView value2 = (TextView) findViewById(R.id.title_t2);
		TextView value3 = (TextView) findViewById(R.id.title_t3);
		TextView value4 = (TextView) findViewById(R.id.title_t4);
		TextView value5 = (TextView) findViewById(R.id.title_t5);
		TextView value6 = (TextView) findViewById(R.id.title_t6);
		TextView value7 = (TextView) findViewById(R.id.title_t7);
		TextView value8 = (TextView) findViewById(R.id.title_t8);
		
		TextView label1 = (TextView) findViewById(R.id.title_c);
		TextView label2 = (TextView) findViewById(R.id.title_c2);
		TextView label3 = (TextView) findViewById(R.id.title_c3);
		TextView label4 = (TextView) findViewById(R.id.title_c4);
		TextView label5 = (TextView) findViewById(R.id.title_c5);
		TextView label6 = (TextView) findViewById(R.id.title_c6);
		TextView label7 = (TextView) findViewById(R.id.title_c7);
		TextView label8 = (TextView) findViewById(R.id.title_c8);
		
		LinearLayout row1 = (LinearLayout) findViewById(R.id.type_add);
		LinearLayout row2 = (LinearLayout) findViewById(R.id.type_add2);
		LinearLayout row3 = (LinearLayout) findViewById(R.id.type_add3);
		LinearLayout row4 = (LinearLayout) findViewById(R.id.type_add33);
		LinearLayout row5 = (LinearLayout) findViewById(R.id.type_add4);
		LinearLayout row6 = (LinearLayout) findViewById(R.id.type_add5);
		LinearLayout row7 = (LinearLayout) findViewById(R.id.type_add6);
		LinearLayout row8 = (LinearLayout) findViewById(R.id.type_add7);
		LinearLayout row9 = (LinearLayout) findViewById(R.id.ddd1);
		LinearLayout row10 = (LinearLayout) findViewById(R.id.ddd2);
		LinearLayout row11 = (LinearLayout) findViewById(R.id.ddd3);

		// Every row is reset to GONE before binding, so only rows with a non-empty value become
		// visible again. Rows 8 to 11 are used by no branch below and stay hidden.
		row1.setVisibility(View.GONE);
		row2.setVisibility(View.GONE);
		row3.setVisibility(View.GONE);
		row4.setVisibility(View.GONE);
		row5.setVisibility(View.GONE);
		row6.setVisibility(View.GONE);
		row7.setVisibility(View.GONE);
		row8.setVisibility(View.GONE);
		row9.setVisibility(View.GONE);
		row10.setVisibility(View.GONE);
		row11.setVisibility(View.GONE);
		
		// Each value is cast to String, so a non-string entry in the map throws
		// ClassCastException.
		AppLog.trace(data.toString());
		if (category.equals("zy")) {// 中药
			// The first pair passes a null layout, so it is never hidden; with an empty name its
			// label and value keep their previous text. Each later pair k shows or hides row k-1:
			// "zy" uses rows 1 to 5, "xy" rows 1 to 7, "zb" rows 1 to 6 and "zf" rows 1 to 4.
			bindRow("\u540d\u79f0\uff1a", (String) data.get("index_14_nameCN"), label1, value1, null);
			
			bindRow("\u5242\u578b\uff1a", (String) data.get("index_14_type3"), label2, value2, row1);
			bindRow("\u5206\u7c7b\uff1a", (String) data.get("index_14_type2"), label3, value3, row2);
			bindRow("\u589e\u5220\uff1a", (String) data.get("index_14_note3"), label4, value4, row3);
			bindRow("\u670d\u7528\u65b9\u5f0f\uff1a", (String) data.get("index_14_type4"), label5, value5, row4);
			bindRow("\u7c7b\u522b\uff1a", (String) data.get("index_14_type6"), label6, value6, row5);
			
		} else if (category.equals("xy")) {// 西药
			bindRow("\u4e2d\u6587" + "\u540d" + "\uff1a", (String) data.get("index_13_nameCN"), label1, value1, null);
			bindRow("\u82f1\u6587" + "\u540d" + "\uff1a", (String) data.get("index_13_nameEN"), label2, value2, row1);
			bindRow("\u5242\u578b\uff1a", (String) data.get("index_13_type4"), label3, value3, row2);
			bindRow("\u7c7b\u522b\uff1a", (String) data.get("index_13_type6"), label4, value4, row3);
			bindRow("\u5206\u7c7b\uff1a", (String) data.get("index_13_type3"), label5, value5, row4);
			bindRow("\u79cd\u7c7b\uff1a", (String) data.get("index_13_formulation"), label6, value6, row5);
			bindRow("\u5927\u7c7b\uff1a", (String) data.get("index_13_type2"), label7, value7, row6);
			bindRow("\u5c0f\u7c7b\uff1a", (String) data.get("index_13_type5"), label8, value8, row7);
		
		} else if (category.equals("zb")) {// 地方增补
			bindRow("\u4e2d\u6587\u540d\uff1a", (String) data.get("index_15_nameCN"), label1, value1, null);
			bindRow("\u82f1\u6587\u540d\uff1a", (String) data.get("index_15_nameEN"), label2, value2, row1);
			bindRow("\u7701\u4efd\uff1a", (String) data.get("index_15_districts"), label3, value3, row2);
			bindRow("\u589e\u5220\uff1a", (String) data.get("index_15_adddel"), label4, value4, row3);
			bindRow("\u7c7b\u578b\uff1a", (String) data.get("index_15_type1"), label5, value5, row4);
			bindRow("\u5206\u7c7b\uff1a", (String) data.get("index_15_type2"), label6, value6, row5);
			bindRow("\u5242\u578b\uff1a", (String) data.get("index_15_formulation"), label7, value7, row6);
			
		} else if (category.equals("zf")) {// 支付方式
			bindRow("\u540d\u79f0\uff1a", (String) data.get("index_16_nameCN"), label1, value1, null);
			bindRow("\u7c7b\u578b\uff1a", (String) data.get("index_16_formulation"), label2, value2, row1);
			bindRow("\u7701\u4efd\uff1a", (String) data.get("index_16_districts"), label3, value3, row2);
			bindRow("\u65b0\u9650\u5236\uff1a", (String) data.get("index_16_newpayment"), label4, value4, row3);
			bindRow("\u65e7\u9650\u5236\uff1a", (String) data.get("index_16_oldpayment"), label5, value5, row4);
		}
	}

	/**
	 * A null or empty value hides the row and leaves the text views alone. Any other value sets
	 * both texts and shows the row. For example, an empty "index_13_nameEN" hides row1 for a
	 * western drug.
	 */
	private void bindRow(String label, String value, TextView tvLabel, TextView tvValue, LinearLayout layout) {
		if (value == null || value.equals("")) {
			if(layout !=null ) layout.setVisibility(View.GONE);
		} else {
			tvLabel.setText(label);
			tvValue.setText(value);
			if( layout != null)	layout.setVisibility(View.VISIBLE);
		}
	}
}
