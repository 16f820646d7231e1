/*
 * Turns a release on a row's delete icon into a sync prompt: it records the row position as the
 * sync target and shows the favorites dialog, which asks whether to sync that category to the
 * server.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

class DeleteTouchListener implements View.OnTouchListener
{
    DeleteTouchListener(FavoriteAdapter adapter)
    {
        this.adapter = adapter;
    }

    final FavoriteAdapter adapter;

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            // Returning true for ACTION_DOWN is what makes the view receive the later ACTION_UP.
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                // The tag is the row position set by FavoriteAdapter.getView; without a tag the
                // release is not consumed.
                if (v.getTag() != null)
                {

                    // SyncTypeConfirmListener reads syncFlag later to pick the category key, so a
                    // tag of 2 selects categoryKeys[2].
                    adapter.favorite.syncFlag = (Integer) v.getTag();
                    HashMap<String, String> item = (HashMap<String, String>) adapter.favorite.favoritesAdapter
                        .getItem(adapter.favorite.syncFlag);

                    adapter.favorite.favoritesDialog
                        .setMessage((CharSequence) ("确定要把" + ((HashMap) adapter.favorite.categoryItems
                            .get(adapter.favorite.syncFlag)).get("desc") + "同步到服务器"));
                    adapter.favorite.favoritesDialog.show();
                    return true;
                }
                break;
        }
        return false;
    }

}
