/*
 * Shows a list of doctors, filtered either by province and city or by a search keyword taken from
 * the launching intent. onCreate shows the loading view and starts RegionDoctorListLoader on a new
 * thread with a Handler wrapping RegionDoctorListHandler. initDoctorList and initSpinners build
 * the list and the two spinners. The package-visible fields are state shared with the listener,
 * loader and task objects, each of which is constructed with this activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;

public class RegionDoctorListActivity extends BaseActivity implements DataLoadListener {
	LinearLayout listLoadingLayout;
	/* 省和市的下拉选择框 */
	private Spinner provinceSpinner;
	Spinner citySpinner;
	private ListView doctorListView;
	/* 列表底部视图与医生列表的适配器 */
	View footerView = null;
	SimpleAdapter doctorAdapter = null;
	/**
	 * This list backs doctorAdapter directly, so each element must be a map holding the four keys
	 * used in initDoctorList, and the adapter must be notified after the list changes.
	 */
	ArrayList doctorList = new ArrayList();
	LinearLayout progressLayout;
	Boolean loadingFlag = false;
	/* 省和市的筛选条件的数据列表与对应的适配器 */
	private ArrayAdapter provinceAdapter;
	ArrayAdapter cityAdapter;
	/* 保存用户选择的省和市 */
	String selectedProvince = "全国";
	String selectedCity = "全部";
	String provinceKey = "province";
	/* 保存省和市对应的值 */
	ArrayList provinceList = new ArrayList();
	ArrayList cityList = new ArrayList();
	DataHelper dataManager;
	boolean initialized = false;
	String keyword = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_region_doctor);
		// The value is null when the intent has no such extra, and initDoctorList then skips the
		// keyword search.
		keyword = this.getIntent().getStringExtra("keyword");
		setTitle2("查找大夫");
		initEmptyClick();
		initLoadingError();
		progressLayout = (LinearLayout) findViewById(R.id.loading);
		progressLayout.setVisibility(View.VISIBLE);
		provinceList.add("全国");
		dataManager = DataHelper.getInstance(this);
		// The handler is created on the main thread, so RegionDoctorListHandler runs on the UI
		// thread's looper; the loader thread is given this handler.
		Handler handler = new Handler(new RegionDoctorListHandler(this));
		new Thread(new RegionDoctorListLoader(this, handler)).start();
	}

	/**
	 * Builds the doctor list, then starts RegionDoctorListTask for a keyword search. The adapter
	 * is backed by doctorList.
	 */
	final void initDoctorList() {
		listLoadingLayout = (LinearLayout) findViewById(2131230780);
		doctorListView = (ListView) findViewById(2131230785);
		doctorListView.setCacheColorHint(0);
		footerView = LayoutInflater.from(this).inflate(R.layout.loading,
				null);
		// On older Android versions a footer must be added before setAdapter, so this order
		// matters.
		doctorListView.addFooterView(footerView);
		doctorListView.setOnItemClickListener(new RegionDoctorItemClickListener(
				this));
		doctorListView.setOnScrollListener(new RegionDoctorScrollListener(this));
		// The keys are paired by position with the IDs in to: the value under from[i] is shown in
		// the view with ID to[i]; for example, hospital goes to the third view.
		String[] from = new String[] { "name", "i_zhicheng", "hospital",
				"i_shanchang" };
		int[] to = new int[] { 2131231088, 2131231089,
				2131231090, 2131231091 };
		doctorAdapter = new SimpleAdapter(RegionDoctorListActivity.this,
				doctorList, R.layout.dr_info, from, to);
		doctorListView.setAdapter(doctorAdapter);
		// A region list is loaded by the province spinner's first selection (initSpinners).
		if (keyword != null && keyword.length() > 0) {
			new RegionDoctorListTask(this).execute();
		}
	}

	final void initSpinners() {
		provinceSpinner = (Spinner) findViewById(R.id.docter_provinceSpinner);
		provinceAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, provinceList);
		provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		citySpinner = (Spinner) findViewById(R.id.docter_citySpinner);
		cityAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, cityList);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		// This loop selects the position whose name equals selectedProvince; if no name matches,
		// the spinner stays on position 0.
		if (provinceList.size() != 0) {
			for (int x = 0; x < provinceList.size(); x++) {
				if (((String) provinceList.get(x)).equals(selectedProvince)) {
					provinceSpinner.setSelection(x);
				}
			}
		}
		provinceSpinner
				.setOnItemSelectedListener(new RegionDoctorProvinceSelectedListener(
						this));
	}
}
