/*
 * Binds each favorite row through SimpleAdapter and shows a delete icon on it; DeleteTouchListener
 * handles the icon's touches.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class FavoriteAdapter extends SimpleAdapter
{
    FavoriteAdapter(MyFavorite favorite, Context context,
        List<? extends Map<String, ?>> data, int resource, String[] from,
        int[] to)
    {
        super(context, data, resource, from, to);
        this.favorite = favorite;
    }

    final MyFavorite favorite;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View item = super.getView(position, convertView, parent);
        ImageView btn = (ImageView) item.findViewById(R.id.delete_favorite);
        btn.setVisibility(View.VISIBLE);
        // Row views are recycled, so the position tag and the listener are set again on every bind
        // to match the current row.
        btn.setTag(position);
        btn.setOnTouchListener(new DeleteTouchListener(this));
        return item;
    }

}
