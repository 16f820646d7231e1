/*
 * Closes the MyFavorite screen when the attached view is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener
{
    FinishClickListener3(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    final MyFavorite favorite;

    @Override
    public void onClick(View v)
    {
        favorite.finish();
    }

}
