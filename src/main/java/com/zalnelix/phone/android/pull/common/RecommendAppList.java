/*
 * Lists recommended apps. onCreate adds a loading footer, binds an AsyncImageLoaderAdapter over
 * contents and starts a RecommendAppLoadTask. That task, the scroll listener and the click
 * listener all receive this Activity and share its fields: start and rows (0 and 10 at first), the
 * loading flag, applist and contents. Each row maps app_img, app_name and app_des onto the views
 * with the same ids, and app_img is treated as an image URL.
 */
package com.zalnelix.phone.android.pull.common;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zalnelix.phone.android.pull.bean.AppInfo;
import com.zalnelix.phone.android.pull.util.AsyncImageLoaderAdapter;
import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.QueryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推荐应用列表：分页向服务器取应用，滚到底再取下一页；点一项下载安装或打开
 */
public class RecommendAppList extends Activity {
	Uri uri;
	List<AppInfo> applist = new ArrayList<AppInfo>();
	QueryUtil queryutil;
	int start = 0;
	int rows = 10;
	View loadingview;
	GlobalUtil globalutil = GlobalUtil.getInstance();
	List<Map<String, Object>> contents = new ArrayList<Map<String, Object>>();
	AsyncImageLoaderAdapter adapter;
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(globalutil.getResid(this, "layout", "pull_recommend_app_list"));
		queryutil = QueryUtil.getInstance(getApplicationContext());
		ListView list = (ListView) findViewById(globalutil.getResid(this, "id", "app_list"));
		loadingview = getLayoutInflater().inflate(globalutil.getResid(this, "layout", "pull_loading"), null);
		// The footer is added before setAdapter, because older platforms accept footer views only
		// before an adapter is set.
		list.addFooterView(loadingview);
		adapter = new AsyncImageLoaderAdapter(this, contents, globalutil.getResid(this, "layout", "pull_recommend_app_list_item"),
				new String[] { "app_img", "app_name", "app_des" }, new int[] { globalutil.getResid(this, "id", "app_img"),
						globalutil.getResid(this, "id", "app_name"), globalutil.getResid(this, "id", "app_des") });
		list.setAdapter(adapter);
		list.setOnItemClickListener(new RecommendAppClickListener(this));
		list.setOnScrollListener(new RecommendAppScrollListener(this));
		// Starts the first load with an empty argument array; the task gets everything else
		// through this Activity.
		new RecommendAppLoadTask(this).execute(new String[0]);
	}
}
