/*
 * The contract for a tab entry: getView shows and returns the tab's view, and hide hides it.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.view.View;

interface TabItem {
	
	View getView();
	
	void hide();
	
}
