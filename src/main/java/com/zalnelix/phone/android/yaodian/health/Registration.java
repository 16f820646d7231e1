/*
 * Tabbed appointment-registration screen. onCreate builds three tabs with custom icon-and-label
 * indicators, sets up a name search box fed by stored keyword suggestions, binds the form's
 * inputs, spinners and buttons to separate listener objects, and then starts a CategoriesTask.
 * Those listeners and the task receive this activity and use its package-visible fields, such as
 * the department and doctor lists, the chosen gender and time slot, and the result list with its
 * adapter. The setup steps depend on one another, so onCreate runs them in a fixed order and only
 * then selects the first tab.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.TabActivity;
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
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 预约挂号
 */
public class Registration extends TabActivity {

	private static final String TAG = "Registration";
	
	LinearLayout headerLayout;
	LinearLayout contentLayout;
	private LinearLayout footerLayout;
	TextView titleView;
	RelativeLayout resultPanel;
	TabHost tabHost;
	private TabWidget tabWidget;
	String currentTabTag;
	/**
	 * Tags, titles and icons are parallel arrays read with the same index in initTabs. The loop
	 * there runs to tabTags.length, so these arrays and the content id array in that method must
	 * keep the same length and order.
	 */
	String tabTags[] = { "need", "search", "process"};
	String tabTitles[] = { "我要挂号", "查看挂号", "挂号流程" };
	private int tabIcons[] = {R.drawable.req_experts_icon, R.drawable.experts_icon, R.drawable.qa_icon};
	/**
	 * The adapter keeps resultItems as its data, so code that edits resultItems must then notify
	 * resultAdapter for the list to redraw.
	 */
	SimpleAdapter resultAdapter;
	AutoCompleteTextView nameInput;
	DataHelper dataManager = null;
	CouponKeywordDao dataSource = null;

	ArrayAdapter departmentAdapter;
	ArrayAdapter doctorAdapter;
	private Spinner departmentSpinner;
	private Spinner doctorSpinner;
	ListView listView;
	/**
	 * Backing lists for departmentAdapter and doctorAdapter. The spinners show what these lists
	 * hold once their adapters are notified.
	 */
	ArrayList departments = new ArrayList();
	ArrayList doctors = new ArrayList();
	
	/**
	 * Current form values. gender and timeSlot start equal to the first entries of the gender and
	 * time adapters built in bindFormViews.
	 */
	String patientName = "";
	String doctorName = "";
	String departmentId ="";
	String gender = "男";
	String timeSlot = "8:00-9:00";
	private String loadingText = "加载数据中...";
	private ArrayList pendingItems = new ArrayList();
	ArrayList resultItems = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_activity);
	
		AnalyticsAgent.init(this);

		// ADJUST_PAN pans the window instead of resizing the layout when the keyboard opens, so
		// the focused field stays visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The order matters. initAdapters needs listView from initListView and the department and
		// doctor spinners found in bindFormViews, so it has to run last.
		initTabs();
		initSearchViews();
		initListView();
		bindFormViews();
		initAdapters();
		
		AppManager.getInstance().registerActivity(this);
		// A missing network only produces a toast. The rest of setup and the CategoriesTask still
		// go ahead.
		if (!NetworkUtil2.isNetworkAvailable(Registration.this)){
			Toast.makeText(this, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
		}
		// Set by hand to match tab 0, which is selected on the next line.
		currentTabTag = tabTags[0];
		getTabHost().setCurrentTab(0);
		// Started only after every view, adapter and listener has been set up.
		CategoriesTask task = new CategoriesTask(this);
		task.execute(new String[] {"ks"});
	}

	private void initAdapters(){
		// Maps each row map's "name", "time" and "content" keys, in that order, onto the three
		// text views of registration_item.
		resultAdapter = new SimpleAdapter(this, resultItems, R.layout.registration_item, new String[]{"name", "time", "content"}, new int[]{R.id.departmentName, R.id.time, R.id.listStatus});
		listView.setAdapter(resultAdapter);
		
		departmentAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, departments);  
		departmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
		departmentSpinner.setAdapter(departmentAdapter);
		
		doctorAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, doctors);  
		doctorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
		doctorSpinner.setAdapter(doctorAdapter);		
	}
	
	
	private void bindFormViews(){
		EditText hzName = (EditText)findViewById(R.id.hzName);
		EditText age = (EditText)findViewById(R.id.age);
		EditText idCard = (EditText)findViewById(R.id.idCard);
		EditText insuranceNumber = (EditText)findViewById(R.id.insuranceNumber);
		EditText phone = (EditText)findViewById(R.id.phone);
		EditText address = (EditText)findViewById(R.id.address);
		EditText rwsj = (EditText)findViewById(R.id.rwsj);
		Spinner timeSpinner = (Spinner)findViewById(R.id.timeSpinner);
		EditText content = (EditText)findViewById(R.id.content);
		Spinner genderSpinner = (Spinner)findViewById(R.id.genderSpinner);
		departmentSpinner = (Spinner)findViewById(R.id.departmentSpinner);
		doctorSpinner = (Spinner)findViewById(R.id.doctorSpinner);
		Button submitBtn = (Button)findViewById(R.id.submitBtn);
		Button clearBtn = (Button)findViewById(R.id.clearBtn);
		// Fixed gender choices. The first entry matches the gender field's default.
		ArrayAdapter genderAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, new String[]{"男", "女"});

		genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		genderSpinner.setAdapter(genderAdapter);

		// Fixed time slots. The first entry matches the timeSlot default.
		ArrayAdapter timeAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, new String[]{"8:00-9:00", "9:00-10:00", "10:00-11:00", "14:00-15:00", "15:00-16:00"});

		timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeSpinner.setAdapter(timeAdapter);
		
		// Each spinner gets its own listener object that holds this activity.
		departmentSpinner.setOnItemSelectedListener(new RegistrationTypeSelectedListener(this));
		doctorSpinner.setOnItemSelectedListener(new RegistrationOptionSelectedListener(this));
		genderSpinner.setOnItemSelectedListener(new RegistrationSecondOptionSelectedListener(this));
		timeSpinner.setOnItemSelectedListener(new RegistrationSpinnerListener(this));

		// The submit and clear listeners receive the same eight text fields in the same order.
		submitBtn.setOnClickListener(new RegistrationSubmitListener(this, hzName, age, idCard, insuranceNumber, phone, address, rwsj, content));
		clearBtn.setOnClickListener(new ResetClickListener(this, hzName, age, idCard, insuranceNumber, phone, address, rwsj, content));
	}
	
	/**
	 * Trims s, shows msg as a long toast and returns true when nothing is left. Otherwise it
	 * returns false. So true means the field is empty. s must not be null, because trim is called
	 * on it first.
	 */
	boolean validateNotEmpty(String s, String msg){
		if (s.trim().toString().equals("") || s.trim().toString() == null){
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
			return true;
		}
		return false;
	}
	
	private void initListView(){
		contentLayout = (LinearLayout)findViewById(R.id.contentPanel);
		listView = (ListView)findViewById(R.id.mainList);
		// A cache colour hint of 0 (transparent) keeps the list from drawing a solid background
		// behind rows while it scrolls.
		listView.setCacheColorHint(0);
		dataManager = DataHelper.getInstance(this);
	}
	
	private void initSearchViews() {
		resultPanel = (RelativeLayout) findViewById(R.id.resultPanel);
		// The result panel starts hidden.
		resultPanel.setVisibility(View.GONE);
		headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("门诊挂号");
		ImageButton backBtn = (ImageButton) findViewById(R.id.btnBack);
		backBtn.setOnClickListener(new BackToIndexClickListener2(this));
		nameInput = (AutoCompleteTextView) findViewById(R.id.nameInput);
		nameInput.setHint("挂号者姓名...");
		ImageView searchButton = (ImageView) findViewById(R.id.nameInputBtn);
		ArrayAdapter<String> nameAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, getSuggestions());
		// A threshold of 1 shows suggestions as soon as one character is typed.
		nameInput.setThreshold(1);
		nameInput.setAdapter(nameAdapter);
		nameInput.setOnFocusChangeListener(new DropDownFocusListener2(this));
		nameInput.setOnClickListener(new DropDownClickListener3(this));
		nameInput.setOnItemClickListener(new RegistrationItemClickListener(this, searchButton));
		searchButton.setClickable(true);
		// The search button's listener gets the same adapter that feeds the name suggestions.
		searchButton.setOnClickListener(new RegistrationSubmitClickListener(this, nameAdapter));
	}

	private void initTabs() {
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		int tabContentIds[] = { R.id.tab_need, R.id.tab_search, R.id.tab_process };
		// Inflating with attachToRoot set to true puts all three tab bodies inside the tab host's
		// content view, so setContent below can resolve the ids in tabContentIds.
		LayoutInflater.from(this).inflate(R.layout.registration_tab, tabHost.getTabContentView(), true);
		for (int i = 0; i < tabTags.length; i++) {
			// The indicator text is empty. The visible label is the custom view added next to this
			// tab's widget child.
			tabHost.addTab(tabHost.newTabSpec(tabTags[i]).setIndicator("").setContent(tabContentIds[i]));
			// Read right after addTab, so child i is the tab that was just added.
			ViewGroup viewGroup = (ViewGroup) tabWidget.getChildAt(i);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			viewGroup.addView(createTabIndicator(tabTitles[i], tabIcons[i]), layoutParams);
		}
		/** 通过反射替换TabWidget的底部分隔条 **/
		Drawable drawable = getResources().getDrawable(R.drawable.tab_indicator);
		// Build.VERSION.SDK is a string and is parsed here. For SDK 7 or lower the code looks up
		// mBottomLeftStrip and mBottomRightStrip; otherwise it looks up mLeftStrip and
		// mRightStrip. Both fields of the pair are then set to the same tab_indicator drawable.
		int sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		if (sdkVersion <= 7) {
			Field field1, field2;
			try {
				field1 = tabWidget.getClass().getDeclaredField("mBottomLeftStrip");
				field2 = tabWidget.getClass().getDeclaredField("mBottomRightStrip");
				if (!field1.isAccessible()) {
					field1.setAccessible(true);
				}
				if (!field2.isAccessible()) {
					field2.setAccessible(true);
				}
				field1.set(tabWidget, drawable);
				field2.set(tabWidget, drawable);
			} catch (Exception e) {
				// If either field can't be found or set, the exception is only logged and the tab
				// widget keeps its own strips.
				Log.e(TAG, "tabWidget", e);
			}
		} else {
			Field field1, field2;
			try {
				field1 = tabWidget.getClass().getDeclaredField("mLeftStrip");
				field2 = tabWidget.getClass().getDeclaredField("mRightStrip");
				if (!field1.isAccessible()) {
					field1.setAccessible(true);
				}
				if (!field2.isAccessible()) {
					field2.setAccessible(true);
				}
				field1.set(tabWidget, drawable);
				field2.set(tabWidget, drawable);
			} catch (Exception e) {
				Log.e(TAG, "tabWidget", e);
			}
		}
		// Every tab child ends up with a transparent background, selected or not.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View view = tabWidget.getChildAt(i);
			if (tabHost.getCurrentTab() == i) {//选中
				view.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
			} else {//不选中
				view.setBackgroundResource(android.R.color.transparent);
			}
		}
		// Attached after the tabs exist, so the first-tab selection that addTab makes does not
		// reach this listener.
		tabHost.setOnTabChangedListener(new RegistrationTabChangeListener(this));
	}

	/**
	 * 创建选项卡标签
	 */
	private View createTabIndicator(String title, int drawableId) {
		// Inflated with no parent, so the root's layout params from the XML are not applied. The
		// caller passes FILL_PARENT by WRAP_CONTENT params to addView instead.
		View indicator = getLayoutInflater().inflate(R.layout.registration_tab_indicator, null);
		ImageView iconView = (ImageView) indicator.findViewById(R.id.tabIconImg);
		TextView labelView = (TextView) indicator.findViewById(R.id.tabLabelText);
		iconView.setImageDrawable(getResources().getDrawable(drawableId));
		labelView.setText(title);
		return indicator;
	}
	
    

	public String[] getSuggestions() {
		// The keyword source is fetched on first use. initSearchViews calls this method before
		// anything else has set dataSource.
		if (dataSource == null) {
			dataSource = CouponKeywordDao.getInstance(this);
		}
		return dataSource.getKeywords("0");
	}
    
	private void setViewVisibility(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}
	
	protected void showLoadMore(){
		footerLayout.findViewWithTag("loading").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}
	
	protected void showLoading(){
		footerLayout.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
}
