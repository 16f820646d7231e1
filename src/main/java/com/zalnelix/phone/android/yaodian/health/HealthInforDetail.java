/*
 * Shows one news item: the "name" intent extra becomes the heading and the WebView loads the page
 * at the "url" extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

/**
 * 资讯详情
 * 
 */
public class HealthInforDetail extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_infor_detail);

		AppManager.getInstance().registerActivity(this);

		// Only a warning; the page load below is still attempted.
		if (!NetworkUtil2.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_issue, Toast.LENGTH_SHORT)
					.show();
		}

		TextView tv = (TextView) findViewById(R.id.healthDetail_name);
		tv.setText(getIntent().getStringExtra("name"));

		webView = (WebView) findViewById(R.id.healthDetail_webview);
		// Appending "" lets the trace print "null" when the extra is missing instead of passing
		// null.
		AppLog.trace(getIntent().getStringExtra("url") + "");
		webView.loadUrl(getIntent().getStringExtra("url"));

	}
}
