/*
 * Toggles the favorite state of the item shown in HealthDetail, using the clicked view's tag as
 * its current state: a null tag or the favor_false string means not favored, and the favor_true
 * string means favored. Adding goes through detail.isFavored() and removing goes through
 * favorManager.removeFavorite with the item id. On success the tag flips and showTitle receives
 * the new tag; each outcome shows a toast.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

class FavoriteClickListener
    implements View.OnClickListener
{

    public void onClick (View view)
    {
        // Without intent data there is no id to store, so the action fails at once.
        if (detail.intentData == null || detail.intentData.size() == 0)
        {
            Toast.makeText(detail, R.string.insert_favor_failed, Toast.LENGTH_SHORT).show();
        } else
        {
            Resources resources = detail.getResources();
            if (view.getTag() == null || resources.getString(R.string.favor_false).equals(view.getTag().toString()))
            {
                if (detail.isFavored())
                {
                    view.setTag(resources.getString(R.string.favor_true));
                    detail.showTitle(view.getTag().toString());
                    Toast.makeText(detail, R.string.insert_favor_succeed, Toast.LENGTH_SHORT).show();
                } else
                {
                    Toast.makeText(detail, R.string.insert_favor_failed, Toast.LENGTH_SHORT).show();
                }
            } else
            if (resources.getString(R.string.favor_true).equals(view.getTag().toString()))
            {
                if (detail.favorManager.removeFavorite(((String)detail.intentData.get("id")).toString()))
                {
                    view.setTag(resources.getString(R.string.favor_false));
                    detail.showTitle(view.getTag().toString());
                    Toast.makeText(detail, R.string.delete_favor_succeed, Toast.LENGTH_SHORT).show();
                } else
                {
                    Toast.makeText(detail, R.string.delete_favor_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }

    FavoriteClickListener(HealthDetail detail)
    {
    	super();
        this.detail = detail;
    }
    final HealthDetail detail;
}
