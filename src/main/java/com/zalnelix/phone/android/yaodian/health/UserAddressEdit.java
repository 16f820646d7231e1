/*
 * A form for adding a delivery address or editing one. The launching intent supplies the starting
 * detail, name, zipcode and phone text. It also supplies an "action" extra: "add" creates a new
 * address, and any other value updates the one given by "addr_id". Province, city and district
 * spinners start from ProvinceLoadTask and three select listeners, and region lists are fetched
 * through fetchRegions. submitAddress posts the chosen region names and regionId together with the
 * trimmed text fields. validateInput checks the four text fields first and shows a toast for the
 * first one that is empty.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAddressEdit extends Activity {
	
	Spinner provinceSpinner;// 省
	Spinner citySpinner;// 市
	Spinner districtSpinner;// 区

	private EditText detailEdit;
	private EditText nameEdit;
	private EditText zipcodeEdit;
	private EditText phoneEdit;
	
	private Button saveButton;
	private Button cancelButton;
	
	/**
	 * These fields start as "", so a submit made before any region is chosen sends empty region
	 * parts and an empty region id.
	 */
	String provinceName = "";
	String cityName = "";
	String districtName = "";
	String regionId = "";
	
	ProgressDialog loadingDialog = null;
	
	ProgressDialog progressDialog = null; 
	
	ArrayList provinces = new ArrayList(); // 省份列表
	ArrayList cities = new ArrayList(); // 城市列表
	ArrayList districts = new ArrayList(); // 县区列表
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_address_edit);
        AppManager.getInstance().registerActivity(this);
        
        if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.msg_no_network, Toast.LENGTH_SHORT).show();
		} 
		
		initViews();
    }

	private void initViews() {
		provinceSpinner = (Spinner)findViewById(R.id.province);
        citySpinner = (Spinner)findViewById(R.id.city);
        districtSpinner = (Spinner)findViewById(R.id.district);
        detailEdit = (EditText)findViewById(R.id.detail);
        nameEdit = (EditText)findViewById(R.id.name);
        zipcodeEdit = (EditText)findViewById(R.id.zipcode);
        phoneEdit = (EditText)findViewById(R.id.phone_tel);
        // A missing extra gives null, which setText shows as an empty field.
        detailEdit.setText(getIntent().getStringExtra("detail"));
        nameEdit.setText(getIntent().getStringExtra("name"));
        zipcodeEdit.setText(getIntent().getStringExtra("code"));
        phoneEdit.setText(getIntent().getStringExtra("phone"));
       
        
        saveButton = (Button)findViewById(R.id.save);
        cancelButton = (Button)findViewById(R.id.cancel);
       
        // Province loading starts before the spinner listeners are attached below.
        new ProvinceLoadTask(UserAddressEdit.this).execute();

        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener2(this));

        citySpinner.setOnItemSelectedListener(new CitySelectListener2(this));

        districtSpinner.setOnItemSelectedListener(new DistrictSelectListener(this));

        saveButton.setOnClickListener(new SaveClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
	}
	
	 @Override 
     public void onBackPressed() {
    	 // Leaving with back means nothing was saved, so UserAddress is told not to reload when it
    	 // restarts.
    	 UserAddress.needRefresh = false;
    	 super.onBackPressed();
     }

	

	/**
	 * Checks detail, name, zipcode and phone in that order and shows a toast for the first empty
	 * one only. Nothing is trimmed here, so text made only of spaces passes, even though
	 * submitAddress trims it.
	 */
	final boolean validateInput() {
		boolean isValid = false;
		if (detailEdit.getText().toString() != null && !detailEdit.getText().toString().equals("")) {
			if (nameEdit.getText().toString() != null && !nameEdit.getText().toString().equals("")) {
				if (zipcodeEdit.getText().toString() != null && !zipcodeEdit.getText().toString().equals("")) {
					if (phoneEdit.getText().toString() != null && !phoneEdit.getText().toString().equals("")) {
						isValid = true;
					} else {
						Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "邮编不能为空", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "详细内容不能为空", Toast.LENGTH_SHORT).show();
		}
		return isValid;
	}
	
	/**
	 * The "action" extra must be set, since it is compared directly. Returns true only when the
	 * server replies with an integer of 0 or more. An empty or non-numeric reply gives false.
	 */
	final boolean submitAddress() {
		// When no login is stored, an empty user id is sent.
		String userId = LoginPrefs.getString2(this, "login_userid", "");
		String url = this.getString(R.string.user_info);
		url = MessageFormat.format(url, userId, "address");
		HashMap data = new HashMap();
		// Any action other than "add" is treated as an update and also sends the address id as
		// "aid".
		if (this.getIntent().getStringExtra("action").equals("add")) {
			data.put("act", "add");
		} else {
			data.put("act", "upt");
			data.put("aid", getIntent().getStringExtra("addr_id"));
		}
		data.put("regionid", regionId);
		// Region parts are joined with "_" behind "中国". Province P, city C and district D give
		// "中国_P_C_D", which UserAddress splits back for display.
		data.put("region", "中国" + "_" + provinceName + "_" + cityName + "_" + districtName);
		data.put("address", detailEdit.getText().toString().trim());
		data.put("receiver", nameEdit.getText().toString().trim());
		data.put("zipcode", zipcodeEdit.getText().toString().trim());
		data.put("phone", phoneEdit.getText().toString().trim());
		
		AppLog.trace("UserAddressEdit.postdata：url="+url+" data="+data);
		
		String resp = HttpUtil.post(url, data);
		AppLog.trace("UserAddressEdit.postdata：resp="+resp);
		// This starting value is overwritten on every path below.
		boolean isSubmited = true;
		if (StringUtil.isNotEmpty(resp)) {
			int respCode;
			try {
				// " 12 " trims to 12 and counts as success, and "0" does too; "-1" stays negative
				// and non-numeric text such as "error" becomes -1, so both give false.
				respCode = Integer.valueOf(resp.trim());
			} catch (NumberFormatException e) {
				respCode = -1;
			}
			if (respCode >= 0) {
				isSubmited = true;
			} else {
				isSubmited = false;
			}
		} else
			isSubmited = false;
		return isSubmited;
	}
	
	/**
	 * Returns the child regions of parentId: null on an invalid reply, "noresult" or bad JSON.
	 */
	public ArrayList fetchRegions(String parentId) {
		ArrayList regionList = null;
		// The URL pattern's first placeholder takes "children", and parentId is appended as the
		// regionid parameter exactly as given.
		String url = MessageFormat.format(getString(R.string.option_region), "children");
		url += "&regionid=" + parentId;
		AppLog.trace("UserAddressEdit" + url);

		String resp = HttpUtil.get(url.toString());
		AppLog.trace("AAAAA" + resp);

		if (!StringUtil.isNotEmpty(resp, true)) {
			AppLog.trace("valid:true");
		} else {
			// Here "noresult" leaves regionList null, unlike fetchAddressList, which returns an
			// empty list for the same reply.
			if (resp.trim().equals("noresult")) {
				AppLog.trace("equals:noresult");
			} else {
				JSONArray jsonAry = null;
				try {
					jsonAry = new JSONArray(resp);
				} catch (JSONException e) {
					e.printStackTrace();
					jsonAry = null;
				}
				if (jsonAry != null) {
					regionList = new ArrayList();
					for (int i = 0; i < jsonAry.length(); i++) {
						JSONObject jsonObj = null;
						try {
							jsonObj = jsonAry.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
							jsonObj = null;
						}
						// Each region keeps only its id, parent id, name, type and agency id, all
						// stored as strings.
						HashMap region = new HashMap();

						region.put("region_id", jsonObj.optString("region_id", ""));
						region.put("parent_id", jsonObj.optString("parent_id", ""));
						region.put("region_name", jsonObj.optString("region_name", ""));
						region.put("region_type", jsonObj.optString("region_type", ""));
						region.put("agency_id", jsonObj.optString("agency_id", ""));
						regionList.add(region);
					}
				} else {
					AppLog.trace("jsonAry");
				}
			}
		}
		return regionList;
	}

	/**
	 * Closes the loading dialog that the region tasks share; the next task makes a new one.
	 */
	void dismissProgress() {
		// Setting the field to null after dismissing makes a second call do nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
