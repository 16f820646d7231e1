/*
 * Hosts a three-page BMI screen (compute, report, learn more), switched by swiping the ViewPager,
 * tapping tab labels or pressing buttons. onCreate sets the layout and initViews wires everything,
 * with every resource id looked up through ResourceIds by type and name. The compute button
 * validates height and weight, asks BmiCalculator for the index, category and ideal weight, and
 * keeps them as strings that both the compute and report pages display. The cursor fields and
 * currentPage are package-visible so the page-change listener can read and move them.
 */
package com.zalnelix.phone.android.plugin.bmi;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.plugin.bmi.resource.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Description: 体重指数计算
 */
public class BMITestActivity extends Activity implements View.OnClickListener {
	/**
	 * 选项卡
	 */
	private TextView tabText1;
	private TextView tabText2;
	private TextView tabText3;
	private TextView hiddenTabText;
	ImageView cursor; // 动画图片
	/**
	 * Left margin that centres the cursor within one tab; set in initCursor and read once by the
	 * page-change listener's constructor.
	 */
	int cursorOffset = 0; // 动画图片偏移量
	int cursorWidth = 0;
	/**
	 * Tab the cursor currently sits under; the page-change listener uses it as the animation start
	 * and then overwrites it.
	 */
	int currentPage = 0; //记录当前选项卡页数  
	Animation fadeInAnimation = null, fadeOutAnimation = null; //fade动画效果

	/**
	 * Tab labels in page order.
	 */
	private String[] tabTitles = new String[] { "计算指数", "查看报告", "了解更多" };

	/**
	 * ViewPager
	 */
	ViewPager pager; // viewpager选项卡
	/**
	 * Inflated pages in order compute, report, learn more; initViews finds controls by these
	 * indices.
	 */
	private List<View> pageViews; // Tab页面列表
	
	/**
	 * 计算
	 */
	private EditText heightInput;
	private EditText weightInput;
	private Button computeButton;
	private Button checkReportButton;
	private TextView computeIndexText;
	private TextView computeStatusText;
	private TextView computeIdealText;

	/**
	 * Last results as display strings, shared by the compute and report pages; recompute empties
	 * all three.
	 */
	private String bmiText;
	private String statusText;
	private String idealWeightText;

	
	/**
	 * 查看报告
	 */
	private Button recomputeButton;
	private Button knowMoreButton;
	private TextView reportIndexText;
	private TextView reportStatusText;
	private TextView reportIdealText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initViews, which finds the cursor, tabs and pager in
		// it.
		setContentView(ResourceIds.getResourceId(getApplicationContext(),"layout","activity_bmitest"));
		initViews();
	}

	@Override
	public void onClick(View v) {
		// 计算按钮事件
		if (v == computeButton) {
			// Empty fields are caught here before the pattern check; input holding only spaces
			// fails the pattern instead.
			if (heightInput.getText().toString().equals("") || weightInput.getText().toString().equals("") ) {
				Toast.makeText(this, "请输入身高和体重", Toast.LENGTH_SHORT).show();
			} else {
				// 检查输入值类型
				boolean isheightValid = Pattern.compile("^(-?\\d+)(\\.\\d+)?$").matcher(heightInput.getText().toString()).find();
				boolean isweightValid = Pattern.compile("^(-?\\d+)(\\.\\d+)?$").matcher(weightInput.getText().toString()).find();
				if (isheightValid && isweightValid) {
					double height = Double.valueOf(heightInput.getText().toString().trim());
					double weight = Double.valueOf(weightInput.getText().toString().trim());
					// Zero is rejected as well as negatives, so calculateBmi never divides by
					// zero.
					if (height <= 0 || weight <= 0) {
						Toast.makeText(this, "请输入正确的值", Toast.LENGTH_SHORT).show();
						return;
					}
					System.out.println("height" + height + "weight" + weight);

					BmiCalculator calculator = new BmiCalculator();
					// Example with height 1.75 and weight 70: 70 / 3.0625 = 22.857142857142858,
					// truncated to 22.8 plus the unit suffix; the category call recomputes the
					// plain string because it parses it as a number.
					bmiText = String.valueOf(calculator.calculateBmi(height,weight)) + "千克/平方米";
					// 计算BMI，并获得相关判断
					statusText = calculator.getBmiCategory(calculator.calculateBmi(height, weight));
					// 计算正常体重
					idealWeightText = calculator.calculateIdealWeight(height);
					showResult();
				} else {
					Toast.makeText(this, "请输入正确的值", Toast.LENGTH_SHORT).show();
				}
			}
		}
		// 查看报告
		else if (v == checkReportButton) {
			pager.setCurrentItem(1);
			// The report views are filled only here, so reaching the report page by swiping or by
			// its tab shows whatever was last copied by this button.
			showReportResult();
		}
		// 重新计算
		else if (v == recomputeButton) {
			// Clears inputs and stored results and pushes the empty strings to the compute page
			// before returning to it; the report page keeps its old text until the next
			// check-report click.
			heightInput.setText("");
			weightInput.setText("");
			bmiText = "";
			statusText = "";
			idealWeightText = "";
			showResult();
			pager.setCurrentItem(0);
		}
		// 了解更多
		else if (v == knowMoreButton) {
			pager.setCurrentItem(2);
		}
	}
	
	/**
	 * 计算结果展示
	 */
	private void showResult() {
		// Copies the shared result strings into the compute page; used after a computation and
		// after recompute clears them.
		computeIndexText.setText(bmiText);
		computeStatusText.setText(statusText);
		computeIdealText.setText(idealWeightText);
	}
	
	/**
	 * 报告结果展示
	 */
	private void showReportResult(){
		// Copies the same strings into the report page's views, which share ids with the compute
		// page but were found inside the report page's own view.
		reportIndexText.setText(bmiText);
		reportStatusText.setText(statusText);
		reportIdealText.setText(idealWeightText);
	}
	
	
	/**
	 * Order matters: initCursor must set cursorOffset and cursorWidth before initViewPager builds
	 * the page-change listener, and initViewPager must fill pageViews before the controls below
	 * are looked up in it.
	 */
	private void initViews() {
		//标题
		TextView title = (TextView) findViewById(ResourceIds.getResourceId(getApplicationContext(),"id","title_txt"));
		title.setText("体重指数计算");
		// 加载淡入淡出动画
		fadeInAnimation = AnimationUtils.loadAnimation(this,android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

		initCursor();
		initTabs();
		initViewPager();

		// 从ViewPager的页面索引的view中得到所有控件并设置监听事件
		// 计算
		computeButton = (Button) pageViews.get(0).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"btn_compute_bmi"));
		computeButton.setOnClickListener(this);

		checkReportButton = (Button) pageViews.get(0).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"btn_check_report"));
		checkReportButton.setOnClickListener(this);

		heightInput = (EditText) pageViews.get(0).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"et_height"));
		weightInput = (EditText) pageViews.get(0).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"et_weight"));

		// Searched within page 0 rather than the activity, because the report page reuses
		// index_detail, status_detail and ideal_detail.
		computeIndexText = (TextView) pageViews.get(0).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"index_detail"));
		computeStatusText = (TextView) pageViews.get(0).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"status_detail"));
		computeIdealText = (TextView) pageViews.get(0).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"ideal_detail"));
		
		// 查看报告
		recomputeButton = (Button) pageViews.get(1).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"btn_recompute"));
		recomputeButton.setOnClickListener(this);

		knowMoreButton = (Button) pageViews.get(1).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"btn_know_more"));
		knowMoreButton.setOnClickListener(this);

		reportIndexText = (TextView) pageViews.get(1).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"index_detail"));
		reportStatusText = (TextView) pageViews.get(1).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"status_detail"));
		reportIdealText = (TextView) pageViews.get(1).findViewById(ResourceIds.getResourceId(getApplicationContext(),"id",
				"ideal_detail"));
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		pager = (ViewPager) findViewById(ResourceIds.getResourceId(getApplicationContext(),"id","vPager"));
		pageViews = new ArrayList<View>();

		LayoutInflater inflater = getLayoutInflater();
		// Pages are inflated with no parent; the adapter adds them to the pager when they are
		// instantiated.
		pageViews.add(inflater.inflate(ResourceIds.getResourceId(getApplicationContext(),"layout",
				"activity_compute"), null));
		pageViews.add(inflater.inflate(ResourceIds.getResourceId(getApplicationContext(),"layout",
				"activity_report"), null));
		pageViews.add(inflater.inflate(ResourceIds.getResourceId(getApplicationContext(),"layout",
				"activity_knowmore"), null));
		pager.setAdapter(new BMITestActivity$MyPagerAdapter(this, pageViews));
		// Called before the listener is attached, so it cannot start a cursor animation.
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new BMITestActivity$MyOnPageChangeListener(this));
	}

	/**
	 * 选项卡初始化tabText
	 */
	private void initTabs() {
		tabText1 = (TextView) findViewById(ResourceIds.getResourceId(getApplicationContext(),"id","text1"));
		tabText2 = (TextView) findViewById(ResourceIds.getResourceId(getApplicationContext(),"id","text2"));
		tabText3 = (TextView) findViewById(ResourceIds.getResourceId(getApplicationContext(),"id","text3"));
		// The layout has a fourth tab view; hiding it leaves three labels to match the three
		// pages.
		hiddenTabText = (TextView) findViewById(ResourceIds.getResourceId(getApplicationContext(),"id","text4"));
		hiddenTabText.setVisibility(View.GONE);
		//初始设置tab标签
		tabText1.setText(tabTitles[0]);
		tabText2.setText(tabTitles[1]);
		tabText3.setText(tabTitles[2]);
		// 设置默认View的点击响应事件
		tabText1.setOnClickListener(new TabClickListener(this, 0));
		tabText2.setOnClickListener(new TabClickListener(this, 1));
		tabText3.setOnClickListener(new TabClickListener(this, 2));
	}

	/**
	 * 初始化选项卡滑动块控件的设置包括其宽度
	 */
	private void initCursor() {
		cursor = (ImageView) findViewById(ResourceIds.getResourceId(getApplicationContext(),"id","cursor"));
		// Cursor width is the decoded bitmap's pixel width rather than the ImageView's, so it is
		// known before layout.
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				ResourceIds.getResourceId(getApplicationContext(),"drawable","home_btn_bg_s")).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		//每个选项卡宽度（屏幕宽度/3）减去滑块宽度，再除以2得出的就是cursorOffset的值了
		cursorOffset = (dm.widthPixels / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix); // 设置动画初始位置
	}
}
