/*
 * Opens the MyFavorite screen on click, building its intent from the host's activity and starting
 * it through the host.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class FavoriteClickListener3 implements View.OnClickListener {
    final MainMore host;

    FavoriteClickListener3(MainMore instance) {
        this.host = instance;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, MyFavorite.class);
        host.startActivity(intent);
    }
}
