/*
 * Opens FavoriteList for a tapped row and passes the row's map as the "data" extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class FavoriteItemClickListener2 implements AdapterView.OnItemClickListener
{
    FavoriteItemClickListener2(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    final MyFavorite favorite;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id)
    {
        // HashMap is Serializable, so the whole row map can travel in the intent.
        HashMap<String, String> data = (HashMap<String, String>) parent
            .getItemAtPosition(position);
        Intent intent = new Intent(favorite, FavoriteList.class);
        intent.putExtra("data", data);
        favorite.startActivity(intent);

    }

}
