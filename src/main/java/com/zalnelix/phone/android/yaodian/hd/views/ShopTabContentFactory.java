/*
 * A TabContentFactory that builds each tab's view from a TabSpec registered under its tag. It uses
 * the spec's content view if one was given, otherwise it inflates the stored resource id, and then
 * it lets an optional interceptor replace the view. Callers create a spec with newTabSpec,
 * configure it, and register it with addTab.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.HashMap;

public class ShopTabContentFactory implements TabHost.TabContentFactory {

	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Maps each tag to its TabSpec. Adding a spec with a tag that is already present replaces the
	 * old spec.
	 */
	private HashMap tabs = new HashMap();
	private static final String TAG = "ShopTabContentFactory";
	
	public ShopTabContentFactory(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View createTabContent(String tag) {
		Log.i(TAG, tag + " view created.");
		View content = null;
		TabSpec spec = (TabSpec) this.tabs.get(tag);
		if (spec != null) {
			content = spec.getContentView();
			if (content == null && spec.getIconResId() != null) {
				// The stored id is unboxed and inflated as a layout resource.
				content = inflater.inflate(spec.getIconResId(), null);
			}
			ViewInterceptor interceptor = spec.getInterceptor();
			if (content != null && interceptor != null) {
				try {
				// If the interceptor throws, the error is logged and the view built before it is
				// kept. If it returns null, the fallback below applies.
				content = interceptor.intercept(content);
				} catch(Exception e) {
					Log.e(TAG, "interceptor exception:" + interceptor, e);
				}
			}
		}
		// Fall back to a placeholder view when no content could be created.
		if (content == null) {
			content = new TextView(context);
			TextView tv = (TextView) content;
			tv.setText("default textview with Tag(" + tag + ")");
		}
		return content;
	}

	public void addTab(TabSpec spec) {
		this.tabs.put(spec.getTag(), spec);
	}
	
	public TabSpec newTabSpec(String tag) {
		// The new spec is not registered until it is passed to addTab.
		return new TabSpec(this, tag);
	}
}
