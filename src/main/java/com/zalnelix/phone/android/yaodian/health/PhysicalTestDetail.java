/*
 * An activity that shows one physical-test entry in one of three sections. When the "from" extra
 * is "favor", the entry map arrives in the intent and is displayed at once. Otherwise only an id
 * arrives, a loading dialog is built, and a PhysicalTestDetailTask loads the entry. In both paths
 * the favorites store is checked, and a saved entry is marked with the liked icon and a status
 * text. showDetail chooses the section from the "type" extra and fills its three text views from
 * the entry map.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.sdk.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

import java.util.HashMap;

public class PhysicalTestDetail extends BaseActivity {

	private ImageView detailImage;
	private TextView statusText;
	String itemId;
	DataHelper dataManager;
	private FavoriteDao dataStore;

	/**
	 * Starts as an empty map and is replaced by the serialized map on the favorites path.
	 */
	HashMap itemData = new HashMap();
	AlertDialog loadingDialog;
	String itemType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.physical_test_detail);
		detailImage = (ImageView) findViewById(R.id.imgMCDFavStatus);
		statusText = (TextView) findViewById(R.id.txtMCDFav);
		
		AnalyticsAgent.onActivityCreate(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		AppManager.getInstance().registerActivity(this);

		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_disconnect,
					Toast.LENGTH_SHORT).show();
		}
		
		Intent intent = getIntent();
		// showDetail calls equals on this value, so the "type" extra must be present before
		// showDetail runs.
		itemType = intent.getStringExtra("type");
		// init data storage
		dataStore = FavoriteDao.getInstance(this);
		
		initEmptyClick();
		
		// The "from" extra is required; equals is called on it directly.
		if (intent.getStringExtra("from").equals("favor")) {
			itemData = (HashMap) getIntent().getSerializableExtra("data");
			showDetail();
			onDetailLoaded();
			
			// On this path the favorite check uses the "id" entry of the passed map, while the
			// other path uses the "id" extra.
			if (dataStore.isFavorite((String)itemData.get("id")))
				showStatus(getString(R.string.favor_added));
		} else {
			// The id is kept in a field so the detail task, which receives this activity, can use
			// it.
			itemId = intent.getStringExtra("id");
			
			// build loading dialog
			loadingDialog = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("加载详细信息...")
				.setCancelable(true)
				.create();

			// The favorite mark is set before loading starts, so it shows even while the dialog is
			// up.
			if (dataStore.isFavorite(itemId))
				showStatus(getString(R.string.favor_added));
			
			dataManager = DataHelper.getInstance(this);
	        
			// run loading task
			PhysicalTestDetailTask task = new PhysicalTestDetailTask(this);
			// The task receives this activity and no arguments; the id it needs comes from the
			// field above.
			task.execute(new Void[0]);
		}
		
	}
	
	final void onDetailLoaded() {
	}
	
	/**
	 * Sets the liked icon, stores the status string as the image's tag, and shows it as text.
	 */
	private void showStatus(String status) {
		detailImage.setImageResource(R.drawable.like_selected);
		detailImage.setTag(status);
		statusText.setText(status);
	}
	
	/**
	 * Types "food", "hea" and "med" each reveal one tab layout; any other type reveals nothing.
	 * The page title falls back when "title" is null or empty. For example, type "hea" with title
	 * "" sets "体检注意事项" and fills the physical_test_2nd_* views.
	 */
	final void showDetail() {
		if (itemType.equals("food")) {
			if (itemData.get("title") != null
					&& ((String) itemData.get("title")).length() > 0)
				setTitle2((String) itemData.get("title"));
			else
				setTitle2("体检项目");

			LinearLayout foodLayout = (LinearLayout) findViewById(R.id.tab1_content);
			foodLayout.setVisibility(View.VISIBLE);

			TextView value1 = (TextView) findViewById(R.id.physical_test_1st_title);
			TextView value2 = (TextView) findViewById(R.id.physical_test_1st_title1);
			TextView value3 = (TextView) findViewById(R.id.physical_test_1st_content);

			// A null map value is shown as empty text, since TextView treats null as an empty
			// string.
			value1.setText((CharSequence) itemData.get("title"));
			value2.setText((CharSequence) itemData.get("title2"));
			value3.setText((CharSequence) itemData.get("content"));
		} else if (itemType.equals("hea")) {
			if (itemData.get("title") != null
					&& ((String) itemData.get("title")).length() > 0)
				setTitle2((String) itemData.get("title"));
			else
				setTitle2("体检注意事项");

			LinearLayout foodLayout = (LinearLayout) findViewById(R.id.tab2_content);
			foodLayout.setVisibility(View.VISIBLE);

			TextView value1 = (TextView) findViewById(R.id.physical_test_2nd_title);
			TextView value2 = (TextView) findViewById(R.id.physical_test_2nd_title1);
			TextView value3 = (TextView) findViewById(R.id.physical_test_2nd_content);

			value1.setText((CharSequence) itemData.get("title"));
			value2.setText((CharSequence) itemData.get("title2"));
			value3.setText((CharSequence) itemData.get("content"));
		} else if (itemType.equals("med")) {
			if (itemData.get("title") != null
					&& ((String) itemData.get("title")).length() > 0)
				setTitle2((String) itemData.get("title"));
			else
				setTitle2("体检参考值");

			LinearLayout foodLayout = (LinearLayout) findViewById(R.id.tab3_content);
			foodLayout.setVisibility(View.VISIBLE);

			TextView value1 = (TextView) findViewById(R.id.physical_test_3rd_title);
			TextView value2 = (TextView) findViewById(R.id.physical_test_3rd_title1);
			TextView value3 = (TextView) findViewById(R.id.physical_test_3rd_content);

			value1.setText((CharSequence) itemData.get("title"));
			value2.setText((CharSequence) itemData.get("title2"));
			value3.setText((CharSequence) itemData.get("content"));
		}
	}
	
}
