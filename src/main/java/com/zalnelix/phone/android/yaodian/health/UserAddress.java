/*
 * Manages the user's delivery addresses. onCreate wires the add, edit and delete buttons to one
 * AddressButtonListener and starts AddressLoadTask. fetchAddressList fetches the list over the
 * network and parses it into maps. refreshAddressList rebuilds a radio group from addressList,
 * with one button per address and the first one checked. The static needRefresh flag decides
 * whether this screen reloads the list when it restarts.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//收货地址管理界面
public class UserAddress extends Activity {
	/**
	 * Static, so its value is shared by all instances; onRestart reloads when it is true, and
	 * UserAddressEdit clears it when the user backs out.
	 */
	public static boolean needRefresh = false;
	
	private TextView titleView;
	private Button addButton;
	private Button editButton;
	private Button deleteButton;
	
	/**
	 * Holds a radio button's view id, not a list index; refreshAddressList sets it to the first
	 * button's id.
	 */
	int selectedId = 0;
	
	ProgressDialog progressDialog = null; 
	
	HashMap addressMap = new HashMap(); // 地址
	ArrayList addressList = new ArrayList(); // 地址列表

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_address);
        AppManager.getInstance().registerActivity(this);
        if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.msg_no_network, Toast.LENGTH_SHORT).show();
		}
        initViews();
    }
	
	private void initViews() {
		titleView = (TextView)findViewById(2131230932);
		titleView.setText("收货地址管理");
		addButton = (Button)findViewById(R.id.add_button);
		editButton = (Button)findViewById(R.id.edit_button);
		deleteButton = (Button)findViewById(R.id.del_button);
		addButton.setOnClickListener(clickListener);
		editButton.setOnClickListener(clickListener);	
		deleteButton.setOnClickListener(clickListener);	
		// Loading starts as soon as the buttons are wired.
		new AddressLoadTask(this).execute();
	}
	
	@Override
	protected void onRestart() {	
		// needRefresh is only read here, so a later restart reloads again while it stays true.
		if (UserAddress.needRefresh)
			new AddressLoadTask(UserAddress.this).execute();	
		super.onRestart();
	}

	final void refreshAddressList() {
		RadioGroup addressRadio = (RadioGroup) findViewById(R.id.address_radio);
		// The listener is attached before check(baseId) runs below, so it is also told about that
		// default selection.
		addressRadio.setOnCheckedChangeListener(new AddressSelectListener(this));
		addressRadio.removeAllViews();

		// A null or empty list leaves the group with no buttons and clears addressMap.
		if (addressList == null || addressList.size() == 0) {
			addressMap.clear();
			return;
		}
	
		// Button ids come from the current time in seconds, so each rebuild uses fresh ids; if the
		// time gives 5000, three addresses get ids 5000, 5001 and 5002.
		int baseId = (int) (System.currentTimeMillis() / 1000);
		selectedId = baseId;
		for (int i = 0; i < addressList.size(); i++) {
			RadioButton radioButton0 = new RadioButton(this);
			// Four slots default to "", so a region_name with fewer parts leaves later labels
			// blank; "中国_P_C_D" becomes "中国 省:P 市:C 区:D", which matches the form UserAddressEdit
			// sends.
			String regions[] = {"", "", "", ""};
			String temp = ((String)((HashMap)addressList.get(i)).get("region_name")).toString();
			String temp2[] = temp.split("_");
			for (int j = 0; j < temp2.length; j++) {
				regions[j] = temp2[j];
			}
			temp = regions[0] + " 省:" + regions[1] + " 市:" + regions[2]
					+ " 区:" + regions[3];
			temp += "; 姓名：" + (String) ((HashMap)addressList.get(i)).get("consignee"); 
			temp += "; 详细信息："+ (String) ((HashMap)addressList.get(i)).get("address");
			temp += "; 邮编：" + (String) ((HashMap)addressList.get(i)).get("zipcode");
			// The landline is shown unless it is "" or the literal text "null"; in that case the
			// mobile number is shown instead.
			temp += "; 电话：" + 
				((((String)((HashMap)addressList.get(i)).get("phone_tel")).toString() != null
				&& !((String)((HashMap)addressList.get(i)).get("phone_tel")).toString().equals("null")
				&& !((String)((HashMap)addressList.get(i)).get("phone_tel")).toString().equals(""))
				? (String) ((HashMap)addressList.get(i)).get("phone_tel")
				: (String) ((HashMap)addressList.get(i)).get("phone_mob")).toString();

			radioButton0.setText(temp);

			// The i-th button's id is baseId + i, so subtracting baseId from an id gives the row
			// index.
			radioButton0.setId(baseId + i);
			radioButton0.setTextColor(getResources().getColor(
					R.color.content_text_color));

			radioButton0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			addressRadio.addView(radioButton0, new RadioGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		
		
		// Checking baseId selects the first address by default.
		addressRadio.check(baseId);
	}
	
	/**
	 * Returns null for an invalid response or text that is not a JSON array. "noresult" and an
	 * empty array give an empty list. Missing keys become "".
	 */
	public ArrayList fetchAddressList(String userId) {
		ArrayList addressList = null;
		String url = this.getString(R.string.user_info);
		try {
			// The encoded user id and the word "address" fill the URL pattern's first two
			// placeholders. UTF-8 is always supported, so the catch is not expected to run.
			url = MessageFormat.format(url, URLEncoder.encode(userId, "UTF-8"), URLEncoder.encode("address", "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// act=list is appended with "&", so the formatted URL must already carry a query string.
		url += "&act=list";
		AppLog.trace(url);

		String resp = HttpUtil.get(url.toString());
		AppLog.trace("AAAAA" + resp);

		// When this check fails there is no usable reply, and addressList stays null.
		if (!StringUtil.isNotEmpty(resp, true)) {
			AppLog.trace("valid:true");
		} else {
			// The literal "noresult" means the user has no addresses, which is told apart from a
			// failed request by returning an empty list instead of null.
			if (resp.trim().equals("noresult")) {
				AppLog.trace("equals:noresult");
				addressList = new ArrayList();
			} else {
				JSONArray jsonAry = null;
				try {
					jsonAry = new JSONArray(resp);
				} catch (JSONException e) {
					e.printStackTrace();
					jsonAry = null;
				}
				if (jsonAry != null) {
					addressList = new ArrayList();
					for (int i = 0; i < jsonAry.length(); i++) {
						JSONObject jsonObj = null;
						try {
							jsonObj = jsonAry.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
							jsonObj = null;
						}
						// Every field, ids included, is stored as a string, so callers compare
						// these values as text.
						HashMap address = new HashMap();
						address.put("addr_id", jsonObj.optString("addr_id", ""));
						address.put("user_id", jsonObj.optString("user_id", ""));
						address.put("consignee", jsonObj.optString("consignee", ""));
						address.put("region_id", jsonObj.optString("region_id", ""));
						address.put("region_name", jsonObj.optString("region_name", ""));
						address.put("address", jsonObj.optString("address", ""));
						address.put("zipcode", jsonObj.optString("zipcode", ""));
						address.put("phone_tel", jsonObj.optString("phone_tel", ""));
						address.put("phone_mob", jsonObj.optString("phone_mob", ""));
						addressList.add(address);
					}
				} else {
					AppLog.trace("jsonAry");
				}
			}
		}
		return addressList;
	}
	
	/**
	 * Field initialisers run when the activity is constructed, before onCreate, so this listener
	 * exists when initViews attaches it.
	 */
	private View.OnClickListener clickListener = new AddressButtonListener(this);
}
