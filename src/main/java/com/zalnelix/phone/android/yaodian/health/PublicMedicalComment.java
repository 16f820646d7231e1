package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.zalnelix.phone.android.yaodian.hd.DataHelper;

/**
 * Review form for the drug whose picture name comes in the "ypid" extra. A review that is sent
 * closes the form with result code 1000, so the detail screen reloads its reviews.
 */
public class PublicMedicalComment extends BaseActivity {

	/**
	 * 省份
	 */
	private String[] provinces = { "北京", "上海", "天津", "重庆", "江苏", "浙江", "广东" };

	/**
	 * 各省份的地区，与provinces一一对应
	 */
	String[][] districts = { { "东城区", "西城区", "朝阳区", "海淀区" }, { "黄浦区", "徐汇区", "浦东新区" },
			{ "和平区", "河西区", "南开区" }, { "渝中区", "江北区", "沙坪坝区" }, { "南京", "苏州", "常州", "无锡" },
			{ "杭州", "宁波", "温州" }, { "广州", "深圳", "珠海" } };

	/**
	 * 待点评药品（图片名）
	 */
	String drugId;

	/**
	 * 提交时填入：用户名、价格、疾病、药店、地区、评论内容
	 */
	String drugName, pageUrl, commentText, commentTime, score, nickName;

	int provincePosition = 0;
	int districtPosition = 0;

	Spinner provinceSpinner;
	Spinner districtSpinner;
	ArrayAdapter districtAdapter;

	/**
	 * 提交过程中的对话框
	 */
	ProgressDialog publishingDialog;

	DataHelper manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_medical_comment);

		drugId = getIntent().getStringExtra("ypid");
		manager = DataHelper.getInstance(this);

		// Picking a province fills the district spinner with that province's districts.
		provinceSpinner = (Spinner) findViewById(R.id.comment_province);
		districtSpinner = (Spinner) findViewById(R.id.comment_district);
		ArrayAdapter provinceAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, provinces);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new CommentSpinnerListener(this));

		publishingDialog = new ProgressDialog(this);
		publishingDialog.setMessage("药品评论发表中...");

		((Button) findViewById(R.id.btn_comment)).setOnClickListener(new CommentSubmitClickListener2(this));
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new CommentCancelClickListener(this));
	}
}
