package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * Closes the search result screen.
 */
class ResultBackListener implements View.OnClickListener {

    final SymptomSearchResult result;

    ResultBackListener(SymptomSearchResult searchResult)
    {
        result = searchResult;
    }

    @Override
    public void onClick(View view)
    {
        result.finish();
    }
}
