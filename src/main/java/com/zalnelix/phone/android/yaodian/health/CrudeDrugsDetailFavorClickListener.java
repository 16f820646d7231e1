/*
 * Toggles the favorite state of the drug on the detail page, using the button's tag (the
 * favor_false or favor_true string) as the current state. With no drug data it only shows the
 * insert-failed toast. A null or favor_false tag adds the drug through detail.isFavorite(), and a
 * favor_true tag removes it by name through favoriteManager. On success the tag flips and is
 * passed to setTitle; a failure shows a toast and keeps the tag.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

/**
 * 中药药材详细页收藏点击监听器。
 * 
 * @category 中药药材
 */
class CrudeDrugsDetailFavorClickListener implements View.OnClickListener {

    /** 中药药材详细页 */
    final CrudeDrugsDetail detail;

    /**
     * 创建一个中药药材详细页收藏点击监听器。
     * 
     * @param detail
     *            中药药材详细页
     */
    CrudeDrugsDetailFavorClickListener(CrudeDrugsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // Null or empty drugData stops here, before the tag is read.
        if (detail.drugData == null || detail.drugData.size() == 0) {
            Toast.makeText(detail, R.string.insert_favor_failed, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Resources resources = detail.getResources();
        // A button with no tag yet counts as not favorited, so the first tap takes the add path.
        if (view.getTag() == null
                || resources.getString(R.string.favor_false).equals(view.getTag().toString())) {
            // Its boolean result decides which toast appears and whether the tag flips to
            // favor_true.
            if (detail.isFavorite()) {
                Toast.makeText(detail, R.string.insert_favor_succeed,
                        Toast.LENGTH_SHORT).show();
                view.setTag(resources.getString(R.string.favor_true));
                detail.setTitle(view.getTag().toString());

            } else {
                Toast.makeText(detail, R.string.insert_favor_failed, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            if (resources.getString(R.string.favor_true).equals(view.getTag().toString())) {
                // Removal matches on the "name" entry of drugData, not on its id.
                if (detail.favoriteManager.removeFavor((String) detail.drugData.get("name"))) {
                    Toast.makeText(detail, R.string.delete_favor_succeed,
                            Toast.LENGTH_SHORT).show();
                    view.setTag(resources.getString(R.string.favor_false));
                    detail.setTitle(view.getTag().toString());

                } else {
                    Toast.makeText(detail, R.string.delete_favor_failed,
                            Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

}
