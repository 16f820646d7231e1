/*
 * Builds the order confirmation screen for buying medicines. It totals the goods passed in the
 * intent, shows them in a list stretched to full height, and fills three radio groups for delivery
 * address, shipping method and delivery time. The load* methods make blocking HTTP GETs and turn
 * JSON replies into lists of string maps, returning null when the reply is rejected or cannot be
 * parsed. The fill* methods rebuild a radio group from such a list, giving its buttons consecutive
 * ids from a time-based base. The listener and task objects are each constructed with this
 * activity, and parseHeaderAndContent takes the one-map list that loadOrderDetail returns.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

public class BuymedBuyNow extends Activity {

	LinearLayout addressPanel;
	String[] headerTitles;
	String[] contentValues;
	Button prevButton;
	Button nextButton;
	ArrayList headerItems;
	ArrayList contentItems;
	AsyncImageLoader httpHelper;
	TextView totalPriceView;
	ProgressDialog progressDialog;
	private RadioGroup shippingGroup;	
	private RadioGroup addressGroup;	
	String buyFlag;
	private RadioGroup timeGroup;
	/**
	 * Id bases of the radio buttons last added to each group: button i gets base + i, so
	 * subtracting the stored base from a button id gives its list index.
	 */
	int addressIdBase = 0;
	int shippingIdBase = 0;
	int timeIdBase = 0;
	private int selectedFlag = 0;
	ArrayList addressList = new ArrayList();
	ArrayList shippingList = new ArrayList();
	ArrayList contentList = new ArrayList();
	ArrayList timeList = new ArrayList();
	CheckBox agreeCheck;
	private LinearLayout panelLayout;
	ProgressDialog loadingDialog = null;
	ArrayList goodsList = new ArrayList();
	/**
	 * Sum of price times quantity, accumulated once in initViews.
	 */
	float totalPrice = 0;
	String remark = "";
	String invoiceTitle = "";
	String shippingFee = "0";
	String paymentType = "";

	String invoiceContent = "";

	float shippingCost = 0;
	/**
	 * Starts at -1 before any time is recorded, while the address index starts at the first entry.
	 */
	int selectedTimeIndex = -1;
	int selectedAddressIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buymed_buy_now);
		// initViews calls equals on this value, so the intent must carry buy_flag or initViews
		// throws.
		buyFlag = getIntent().getStringExtra("buy_flag");
		initViews();
	}

	private void initViews() {

		TextView tv_title = (TextView) this.findViewById(R.id.title_txt);

		tv_title.setText("订单信息");

		progressDialog = new ProgressDialog(BuymedBuyNow.this);
		progressDialog.setIndeterminate(false);
		progressDialog.setMessage("正在生成详单...");
		progressDialog.setCancelable(true);
		addressGroup = ((RadioGroup) this.findViewById(R.id.address_group));
		shippingGroup = ((RadioGroup) this.findViewById(R.id.shipping_group));
		timeGroup = ((RadioGroup) this.findViewById(R.id.time_group));
		totalPriceView = ((TextView) this.findViewById(R.id.tv_price));
		// Each background task is given a different key string, and all three are started before
		// the goods are read below.
		new LoadDataTask(this).execute("address");
		new LoadDataTask(this).execute("");
		new LoadDataTask(this).execute("time");
		
		goodsList = (ArrayList)this.getIntent().getSerializableExtra("data");
		
		// With flag "1" only the first goods entry is totalled. For example, price "12.5" and
		// quantity "2" add 25.0. Otherwise every entry is summed, and a non-numeric price or
		// quantity makes valueOf throw.
		if(buyFlag.equals("1")){
			totalPrice += Float.valueOf((String)((HashMap)goodsList.get(0)).get("price"))*Integer.valueOf((String)((HashMap)goodsList.get(0)).get("quantity"));
		}else{
			for(int i=0;i<goodsList.size();i++){
				
				totalPrice += Float.valueOf((String)((HashMap)goodsList.get(i)).get("price"))*Integer.valueOf((String)((HashMap)goodsList.get(i)).get("quantity"));
			}
		}
		
		ListView goodsListView = ((ListView)this.findViewById(R.id.gooods_list));
		goodsListView.setAdapter(new BuymedBuyNowAdapter(
				this, this,
				goodsList,
				R.layout.medical_list,new String[] { "goods_name", "spec", "price" }, new int[] {R.id.spec_name ,R.id.keyword_name,R.id.price_name }));
		
		// Size the list to the height of all its items so it shows fully inside the page
		ListAdapter listAdapter = goodsListView.getAdapter();
		// Each row is measured with measure(0,0), which means unspecified size, so it reports its
		// natural height.
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len ; i++) {
			
			View listItem = listAdapter.getView(i, null, goodsListView);
			listItem.measure(0,0);
			totalHeight += listItem.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = goodsListView.getLayoutParams();
		// Example: 3 rows of 100 px with a 2 px divider give 300 + 2*2 + 20 = 324 px. There is one
		// divider fewer than rows, plus 20 px of slack.
		params.height = totalHeight + (goodsListView.getDividerHeight() * (listAdapter.getCount() -1))+20;
		goodsListView.setLayoutParams(params);
		goodsListView.setOnItemClickListener(new BuyNowItemClickListener(this));
		((Button)this.findViewById(R.id.confirm_order)).setOnClickListener(new SubmitOrderClickListener(this));
		
		
		addressPanel = (LinearLayout)this.findViewById(R.id.address_panel);
		panelLayout = (LinearLayout)this.findViewById(R.id.deliver_time_panel);
		agreeCheck = (CheckBox)this.findViewById(R.id.need_invoice);
		agreeCheck.setOnClickListener(new InvoiceToggleListener(this));
		prevButton = (Button)this.findViewById(R.id.btn_radio);

		nextButton = (Button)this.findViewById(R.id.btn_content);
		
		prevButton.setOnClickListener(new InvoiceTitleDialogListener(this));
		nextButton.setOnClickListener(new InvoiceContentDialogListener(this));
		
	}

	/**
	 * Shows the hidden quantity panel in one list row and gives its plus and minus buttons
	 * listeners that carry the row index and the row's EditText.
	 */
	final void bindQuantityControls(View itemView,final int index) {


		LinearLayout buttonsPanel = (LinearLayout)itemView.findViewById(R.id.number_select_panel);
		buttonsPanel.setVisibility(View.VISIBLE);
		Button addButton = (Button)itemView.findViewById(R.id.add_number);
		Button subButton = (Button)itemView.findViewById(R.id.reduce_number);
		final EditText et = ((EditText)itemView.findViewById(R.id.per_number));
		addButton.setOnClickListener(new QuantityIncreaseListener(this,index,et,itemView));
		subButton.setOnClickListener(new QuantityDecreaseListener(this,index,et,itemView));

	}

	void fillShippingGroup(ArrayList shippings) {
		// The listener is attached before the final check(base), so selecting the first option
		// also notifies it.
		shippingGroup.setOnCheckedChangeListener(new ShippingCheckedListener(this));
		shippingGroup.removeAllViews();
		// Seconds since the epoch, taken fresh on each fill, so the ids differ from those of the
		// previous fill. The base is stored even when the list is empty.
		int base = (int) (System.currentTimeMillis() / 1000);
		shippingIdBase = base;
		if(shippings == null || shippings.size()==0){
			return;
		}
		for (int i = 0; i < shippings.size(); i++) {
			RadioButton tmp = new RadioButton(this);
			tmp.setText((String)((HashMap)shippings.get(i)).get("des"));
			tmp.setId(base+i);
			tmp.setTextColor(this.getResources().getColor(R.color.lightBlack));
			tmp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TextView tv_tmp = new TextView(this);
			tv_tmp.setBackgroundColor(Color.CYAN);
			tv_tmp.setHeight(1);
			tv_tmp.setWidth(200);
			// A 1 px cyan TextView goes before each button as a separator. It has no id and is not
			// an option.
			shippingGroup.addView(tv_tmp);
			shippingGroup.addView(tmp, params);
			
		}

		// Checks the first button (index 0). This is skipped by the early return when the list is
		// empty, so an empty group has nothing checked.
		shippingGroup.check(base);
	}

	final void fillAddressGroup() {
		addressGroup.setOnCheckedChangeListener(new AddressCheckedListener(this));
		addressGroup.removeAllViews();
		// For an empty list the group is only cleared, and addressIdBase keeps its previous value.
		if(addressList == null || addressList.size()==0){
			return;
		}
		int base = (int) (System.currentTimeMillis() / 1000);
		addressIdBase = base;
		for (int i = 0; i < addressList.size(); i++) {
			RadioButton tmp = new RadioButton(this);
			String[] region=new String[]{"", "", "", "" };
			// region_name is split on "_", and up to four parts fill region. Missing parts stay
			// "". Parts 1 to 3 are shown, and part 0 is not used.
			String[] regions=((HashMap)addressList.get(i)).get("region_name").toString().split("_");
			for(int n=0;n<regions.length;n++){
				region[n]=regions[n];			
			}
			String re_concat=region[1]+"省"+"、 "+region[2]+"市"+"、 "+region[3];
			
			// The phone line uses phone_tel unless it is empty or the text "null", in which case
			// it falls back to phone_mob. For example, phone_tel "null" with phone_mob
			// "13800000000" shows the mobile number.
			tmp.setText(re_concat+"\n姓名："+(String)((HashMap)addressList.get(i)).get("consignee")
					+"\n详细信息："+(String)((HashMap)addressList.get(i)).get("address")
					+"\n邮编："+(String)((HashMap)addressList.get(i)).get("zipcode")
					+"\n电话："+(((String)((HashMap)addressList.get(i)).get("phone_tel")).toString() !=null && 
							!((String)((HashMap)addressList.get(i)).get("phone_tel")).toString().equals("null") && 
							!((String)((HashMap)addressList.get(i)).get("phone_tel")).toString().equals("") ?
									((String)((HashMap)addressList.get(i)).get("phone_tel")):
										((String)((HashMap)addressList.get(i)).get("phone_mob"))));
			tmp.setTextSize(5);
			Color color = new Color();
			int value = color.rgb(100, 100, 100);

			tmp.setTextColor(value);
			tmp.setId(base+i);
			// These two calls replace the colour and size set just above, so they decide what is
			// displayed.
			tmp.setTextColor(this.getResources().getColor(R.color.lightBlack));
			tmp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TextView tv_tmp = new TextView(this);
			tv_tmp.setBackgroundColor(Color.CYAN);
			tv_tmp.setHeight(1);
			tv_tmp.setWidth(200);
			addressGroup.addView(tv_tmp);
			addressGroup.addView(tmp, params);
			
		}

		addressGroup.check(base);
	}

	final void fillTimeGroup(ArrayList timeData) {

		timeGroup.setOnCheckedChangeListener(new OptionCheckedListener(this));
		timeGroup.removeAllViews();
		int base = (int) (System.currentTimeMillis() / 1000);
		timeIdBase = base;
		if(timeData == null || timeData.size()==0){
			return;
		}
		for (int i = 0; i < timeData.size(); i++) {
			RadioButton tmp = new RadioButton(this);
			tmp.setText((String)((HashMap)timeData.get(i)).get("content"));
			tmp.setId(base+i);
			tmp.setTextColor(this.getResources().getColor(R.color.lightBlack));
			tmp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TextView tv_tmp = new TextView(this);
			tv_tmp.setBackgroundColor(Color.CYAN);
			tv_tmp.setHeight(1);
			tv_tmp.setWidth(200);
			timeGroup.addView(tv_tmp);
			timeGroup.addView(tmp, params);
			
		}

		timeGroup.check(base);

	}

	/**
	 * Reads the "header" and "content" JSON array strings from the first map of data, which is the
	 * shape loadOrderDetail returns. Each {id, content} object becomes a map in headerItems or
	 * contentItems, and its content text goes into headerTitles or contentValues.
	 */
	final void parseHeaderAndContent(ArrayList data){
		headerItems = new ArrayList();
		contentItems = new ArrayList();
		JSONArray jsonAry = null;
		try {
			jsonAry = new JSONArray((String)((HashMap)data.get(0)).get("header"));
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		// If the header does not parse, both item lists stay empty and the two arrays keep their
		// previous values.
		if(jsonAry != null){
			int total = jsonAry.length();
			headerTitles = new String[total];
			JSONObject json = null;
			for(int index = 0;index < total;index++){
				try {
					json = jsonAry.getJSONObject(index);
				} catch (JSONException e1) {
					e1.printStackTrace();
					json = null;
				}
				HashMap value = new HashMap();
				// optString gives "" for a missing key, so every map always has both keys.
				value.put("id", json.optString("id", ""));
				value.put("content", json.optString("content", ""));
				headerTitles[index] = json.optString("content", "");
				headerItems.add(value);
			}

			try {
				jsonAry = new JSONArray((String)((HashMap)data.get(0)).get("content"));
			} catch (JSONException e2) {
				e2.printStackTrace();
				// A content string that does not parse is treated as an empty array, so
				// contentValues becomes length 0.
				jsonAry = new JSONArray();
			}

				total = jsonAry.length();
				contentValues = new String[total];
				for(int index = 0;index < total;index++){
					try {
						json = jsonAry.getJSONObject(index);
					} catch (JSONException e1) {
						e1.printStackTrace();
						json = null;
					}
					HashMap value = new HashMap();
					value.put("id", json.optString("id", ""));
					value.put("content", json.optString("content", ""));
					contentValues[index] = json.optString("content", "");
					contentItems.add(value);
				}
				
		}
	}


	/**
	 * Builds the address URL from a string resource, makes a blocking GET, and returns the address
	 * maps. It returns null for a reply rejected by StringUtil.isNotEmpty, the text "noresult", or
	 * JSON that does not parse. A "[]" reply gives an empty list.
	 */
	public ArrayList loadAddresses(String addressStatus) {
		ArrayList info = null;
		String addressURL = getString(R.string.url_set_address);
				try {
					// MessageFormat fills the template's placeholders with the URL-encoded status
					// and the word "address". The list action is then appended as an extra query
					// parameter.
					addressURL = MessageFormat.format(addressURL,URLEncoder.encode(addressStatus,"UTF-8"),URLEncoder.encode("address","UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				addressURL += "&act=list";
				AppLog.trace(addressURL);
		String reqResult = HttpUtil.get(addressURL.toString());
		AppLog.trace(("AAAAA" + reqResult));
		if(!StringUtil.isNotEmpty(reqResult, true)){
			AppLog.trace("valid:true");
		}else{
			if(reqResult.trim().equals("noresult")){
				AppLog.trace("equals:noresult");
			}else{
				JSONArray jsonAry = null;
				try {
					jsonAry = new JSONArray(reqResult);
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
				if(jsonAry != null && jsonAry.length() >= 0){
					info = new ArrayList();
					for(int index = 0;index < jsonAry.length();index++){
						JSONObject json = null;
						try {
							json = jsonAry.getJSONObject(index);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						HashMap value = new HashMap();
						// Every field is copied as a string, with "" when the key is missing.
						// fillAddressGroup reads region_name, consignee, address, zipcode and both
						// phone fields from these maps.
						value.put("addr_id", json.optString("addr_id", ""));
						value.put("user_id", json.optString("user_id", ""));
						value.put("consignee", json.optString("consignee", ""));
						value.put("region_id", json.optString("region_id", ""));
						value.put("region_name", json.optString("region_name", ""));
						value.put("address", json.optString("address", ""));
						value.put("zipcode", json.optString("zipcode", ""));
						value.put("phone_tel", json.optString("phone_tel", ""));
						value.put("phone_mob", json.optString("phone_mob", ""));
						info.add(value);
					}
				}else{
					AppLog.trace("jsonAry");
				}
			}
	   	}
		return info;
	}


	
	/**
	 * Uses the same fetch-and-parse pattern as loadAddresses, with the trade id resource formatted
	 * into the URL, and returns null under the same conditions.
	 */
	public ArrayList loadShippingMethods(){
		ArrayList info = null;
		String shippingURL = getString(R.string.url_shipping_method);
				try {
					shippingURL = MessageFormat.format(shippingURL,URLEncoder.encode(getString(R.string.shipping_trade_id),"UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				
				AppLog.trace(shippingURL);
		String reqResult = HttpUtil.get(shippingURL.toString());
		AppLog.trace(reqResult);
		if(!StringUtil.isNotEmpty(reqResult, true)){
			AppLog.trace("valid:true");
		}else{
			if(reqResult.trim().equals("noresult")){
				AppLog.trace("equals:noresult");
			}else{
				JSONArray jsonAry = null;
				try {
					jsonAry = new JSONArray(reqResult);
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
				if(jsonAry != null && jsonAry.length() >= 0){
					info = new ArrayList();
					for(int index = 0;index < jsonAry.length();index++){
						JSONObject json = null;
						try {
							json = jsonAry.getJSONObject(index);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						HashMap value = new HashMap();
						value.put("shipping_id", json.optString("shipping_id", ""));
						value.put("shipping_name", json.optString("shipping_name", ""));
						value.put("shipping_desc", json.optString("shipping_desc", ""));
						value.put("first_price", json.optString("first_price", ""));
						value.put("step_price", json.optString("step_price", ""));
						// Precomputes the multi-line label that fillShippingGroup puts on each
						// radio button, joining name, description, starting price and
						// per-extra-item price.
						value.put("des", "方式："+json.optString("shipping_name", "")
								+"\n描述："+json.optString("shipping_desc", "")
								+"\n起步价："+json.optString("first_price", "")
								+"\n多一件加价："+json.optString("step_price", ""));
						info.add(value);
					}
				}else{
					AppLog.trace("jsonAry");
				}
			}
	   	}
		return info;
	}
	
	/**
	 * Has no "noresult" check. Such a reply fails JSON parsing and yields null, the same as an
	 * empty reply.
	 */
	public ArrayList loadTimeOptions(){
		ArrayList info = null;
		String timeURL = getString(R.string.url_time_options);
		
				AppLog.trace(timeURL);
		String reqResult = HttpUtil.get(timeURL.toString());
		AppLog.trace(reqResult);
		if(!StringUtil.isNotEmpty(reqResult, true)){
			AppLog.trace("valid:true");
		}else{
				JSONArray jsonAry = null;
				try {
					jsonAry = new JSONArray(reqResult);
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
				if(jsonAry != null){
					info = new ArrayList();
					for(int index = 0;index < jsonAry.length();index++){
						JSONObject json = null;
						try {
							json = jsonAry.getJSONObject(index);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						HashMap value = new HashMap();
						value.put("id", json.optString("id", ""));
						value.put("content", json.optString("content", ""));
						info.add(value);
					}
				}
	   	}
		return info;
	}	
	
	/**
	 * Expects a JSON object rather than an array. It returns null for an empty or unparseable
	 * reply, and otherwise returns a one-element list whose map holds the raw header and content
	 * strings for parseHeaderAndContent.
	 */
	public ArrayList loadOrderDetail(){
		ArrayList info = null;
		String orderDetailURL = getString(R.string.url_order_detail);
		
				AppLog.trace(orderDetailURL);
		String reqResult = HttpUtil.get(orderDetailURL.toString());
		AppLog.trace(reqResult);
		if(!StringUtil.isNotEmpty(reqResult, true)){
			AppLog.trace("valid:true");
		}else{
				JSONObject json = null ;
				try {
					json = new JSONObject(reqResult);
				} catch (JSONException e1) {
					e1.printStackTrace();
					return info;
				}
				info = new ArrayList();
				HashMap value = new HashMap();
				value.put("header", json.optString("header", ""));
				value.put("content", json.optString("content", ""));
				info.add(value);
			}
		return info;
	}
	
}
