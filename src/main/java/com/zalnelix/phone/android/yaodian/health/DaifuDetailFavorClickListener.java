/*
 * Toggles whether the current DaifuDetail record is a favorite, using the button's tag as the
 * state. A null or favor_false tag saves detail.data through the controller, and a favor_true tag
 * deletes the record by its "id". Only a successful call flips the tag and passes it to
 * updateFavorButton. A failure shows a toast and keeps the current state.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

/**
 * 详细页收藏按钮点击监听器。
 */
class DaifuDetailFavorClickListener implements View.OnClickListener {

    /** 当前详细页 */
    final DaifuDetail detail;

    /**
     * 创建一个详细页收藏按钮点击监听器。
     * 
     * @param detail
     *            当前详细页。
     */
    DaifuDetailFavorClickListener(DaifuDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        Resources resources = detail.getResources();
        // A button with no tag yet is taken as not favorited.
        if (view.getTag() == null
                || resources.getString(R.string.favor_false).equals(view.getTag().toString())) {
            if (detail.controller.saveParams(detail.data)) {
                view.setTag(resources.getString(R.string.favor_true));
                // The tag is set before this call, so updateFavorButton receives the new state.
                detail.updateFavorButton(view.getTag().toString());
                Toast.makeText(detail, R.string.insert_favor_succeed, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(detail, R.string.insert_favor_failed, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // A tag that is neither value falls through with no action.
            if (resources.getString(R.string.favor_true).equals(view.getTag().toString())) {
                // data must hold a String "id"; if it is missing, toString throws
                // NullPointerException here.
                String id = ((String) detail.data.get("id")).toString();
                if (detail.controller.deleteById(id)) {
                    view.setTag(resources.getString(R.string.favor_false));
                    detail.updateFavorButton(view.getTag().toString());
                    Toast.makeText(detail, R.string.delete_favor_succeed,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(detail, R.string.delete_favor_failed,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
