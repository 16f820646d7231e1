/*
 * Shows one encyclopedia article with favorite and share buttons. onCreate checks the network only
 * when no "from" extra is present. loadContent then either takes the article map from the "data"
 * extra (when "from" is "favor") and renders its HTML right away, or starts DetailLoadTask3.
 * initViews runs afterwards, so its favorite check reads the "id" in whatever detailData holds at
 * that moment. fetchDetail requests the article by id over HTTP and parses the JSON array into a
 * map with fixed keys.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详细信息页
 */

public class HealthEncyDetail extends BaseActivity {

	private TextView titleText;

	LinearLayout infoContainer;

	TextView contentText;

	FavoritesStore favorManager;

	/**
	 * Starts empty, so detailData.get in initViews yields null until something replaces the map.
	 */
	HashMap detailData = new HashMap();

	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.health_ency_detail);
		if (this.getIntent().getStringExtra("from") == null) {
			boolean IsNonet = NetworkUtil2.isNetworkAvailable(this);
			if (!IsNonet) {
				Toast.makeText(this, R.string.net_notconnect, Toast.LENGTH_SHORT).show();
			}
		}

		favorManager = new FavoritesStore(this);
		loadContent();
		initViews();
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		LinearLayout favoriteButton = (LinearLayout) findViewById(R.id.favorite_button);
		favoriteButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_text);

		boolean isfav = favorManager.isFavorite((String) detailData.get("id"));

		if (isfav) {
			showTitle(this.getString(R.string.detail_update_collection));
		}
		LinearLayout topLayout = (LinearLayout) findViewById(R.id.detail_layout_top);

		int topBgId = ShareUtil.getTabBackground(2);
		topLayout.setBackgroundResource(topBgId);
		backButton.setOnClickListener(new FavoriteClickListener2(this));

		ImageView descImg = (ImageView) findViewById(R.id.food_desc_button);
		descImg.setOnClickListener(new ToggleVisibilityListener(this));

		ShareClickListener3 listener = new ShareClickListener3(this);
		ImageView snsWecat = (ImageView) findViewById(R.id.share_weixin);
		snsWecat.setOnClickListener(listener);
		ImageView snsMessage = (ImageView) findViewById(R.id.share_message);
		snsMessage.setOnClickListener(listener);
		ImageView snsWeibo = (ImageView) findViewById(R.id.share_weibo);
		snsWeibo.setOnClickListener(listener);
		ImageView snsEmail = (ImageView) findViewById(R.id.share_email);
		snsEmail.setOnClickListener(listener);
	    final ImageView snsShare = (ImageView) findViewById(R.id.save_btn);
	    snsShare.setOnClickListener(listener);
	}

	/**
	 * Saves detailData through favorManager.saveParams and returns that call's result, without
	 * reading any favorite state.
	 */
	final boolean isFavored() {
		boolean isFav = favorManager.saveParams(detailData);
		return isFav;
	}

	void showTitle(String title) {
		backButton.setImageResource(R.drawable.btn_ok);
		backButton.setTag(title);
		titleText.setText(title);
	}
	
	/**
	 * Returns null for an empty reply, a reply of "noresult", unparseable JSON or an empty array.
	 * Each array element replaces map, so the last object's fields are returned. Missing keys
	 * become "": [{"id":"7","title":"x"}] gives id "7", title "x" and "" for the other six keys.
	 */
	final HashMap fetchDetail(String id) {
		HashMap map = null;
		
		StringBuffer appenduri = new StringBuffer();

		String types = getString(R.string.api_healthency_fetch);
		try {
			// MessageFormat puts the UTF-8 URL-encoded id into the template's first argument, so
			// an id of "a b" is inserted as "a+b". If encoding throws, the error is only printed
			// and the template is used unformatted.
			types = MessageFormat.format(types, URLEncoder.encode(id, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String content = types;
		AppLog.trace(content);
		appenduri.append(content);

		String result = HttpUtil.get(appenduri.toString());
		if (StringUtil.isNotEmpty(result, true)
				&& !result.trim().equals("noresult")) {
			JSONArray ary = null;
			try {
				ary = new JSONArray(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (ary != null) {

				int count = ary.length();
				for (int i = 0; i < count; i++) {
					JSONObject detailObject = null;

					try {
						detailObject = ary.getJSONObject(i);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}

					map = new HashMap();

					map.put("id", detailObject.optString("id", ""));
					map.put("type1", detailObject.optString("type1", ""));
					map.put("type2", detailObject.optString("type2", ""));
					map.put("type3", detailObject.optString("type3", ""));
					map.put("title", detailObject.optString("title", ""));
					map.put("content", detailObject.optString("content", "")); 
					map.put("mix", detailObject.optString("mix", ""));
					map.put("isNew", detailObject.optString("isNew", ""));
				}
			}
		}
		return map;
	}
	
	/**
	 * Sets the header text, then picks the data source. The favorites path hides the top info
	 * layout and sets the Spanned content directly, which keeps its HTML formatting.
	 */
	private void loadContent() {
		
		infoContainer = (LinearLayout) findViewById(R.id.top_layout);
		contentText = (TextView) findViewById(R.id.detail_content);

		TextView categoryText = (TextView) findViewById(R.id.category_text);

		categoryText.setText("详细信息");
		
		if (this.getIntent().getStringExtra("from") != null) {
			if (this.getIntent().getStringExtra("from").equals("favor")) {
				detailData = (HashMap) this.getIntent().getSerializableExtra(
						"data");
				
				infoContainer.setVisibility(View.GONE);
				Spanned content = Html.fromHtml((String) detailData.get("content"));
				contentText.setText(content);
			} else {
				DetailLoadTask3 detailLoadTask = new DetailLoadTask3(this);
				// The task is started with an empty argument array.
				detailLoadTask.execute(new String[0]);
			}
		} else {
			DetailLoadTask3 detailLoadTask = new DetailLoadTask3(this);
			detailLoadTask.execute(new String[0]);
		}
	}

}
