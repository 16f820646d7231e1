/*
 * A hook that receives a newly built tab view and returns the view to use in its place.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.view.View;

public interface ViewInterceptor {
		
	View intercept(View v);
	
}
