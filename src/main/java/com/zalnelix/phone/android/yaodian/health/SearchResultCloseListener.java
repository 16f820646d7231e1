/*
 * Closes the YangShengSearchResult screen when the attached view is clicked, by finishing the
 * activity passed in.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SearchResultCloseListener implements View.OnClickListener {
    final YangShengSearchResult activity;

    SearchResultCloseListener(YangShengSearchResult activity) {
        this.activity = activity;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
