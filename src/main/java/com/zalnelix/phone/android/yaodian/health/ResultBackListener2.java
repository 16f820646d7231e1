/*
 * Calls finish() on the SymptomSearchResult given at construction whenever the view it is attached
 * to is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * Closes the search result screen.
 */
class ResultBackListener2 implements View.OnClickListener {

    final SymptomSearchResult result;

    ResultBackListener2(SymptomSearchResult searchResult)
    {
        result = searchResult;
    }

    @Override
    public void onClick(View view)
    {
        result.finish();
    }
}
