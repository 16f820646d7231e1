/*
 * Records the y of the first ACTION_MOVE while the first visible position is 0, storing it in
 * list.rating; any other event resets it to 0. A recorded y of exactly 0 counts as unset, and
 * returning false leaves normal touch handling to the list.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ToCommentItemTouchListener implements OnTouchListener {
    final ToCommentItemList list;

    ToCommentItemTouchListener(ToCommentItemList list) {
        this.list = list;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        if (arg1.getAction() == MotionEvent.ACTION_MOVE && this.list.listView.getFirstVisiblePosition() == 0) {
            float y = arg1.getY();
            if (this.list.rating == 0.0f) {
                this.list.rating = y;
            }
        } else {
            this.list.rating = 0.0f;
        }
        return false;
    }
}
