/*
 * Adds or removes the drug shown by an AgentiaDetail as a favorite, using the clicked view's tag
 * as the current state. The favor_use string means saved, and a null tag or the favor_notuse
 * string means not saved. After each successful change it swaps the tag and passes the new tag
 * string to detail.showError. Each outcome is reported with a toast.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

class AgentiaDetailFavoriteClickListener implements View.OnClickListener {

    final AgentiaDetail detail;

    AgentiaDetailFavoriteClickListener(AgentiaDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Resources resources = detail.getResources();
        // With no drug data there is nothing to save or remove, so the click only shows a message.
        if (detail.drugData == null || detail.drugData.size() == 0) {
            Toast.makeText(detail, R.string.drug_not_save, Toast.LENGTH_SHORT).show();
            return;
        } else if (v.getTag() != null && !resources.getString(R.string.favor_notuse).equals(v.getTag().toString())) {
            // A tag that matches neither string reaches no branch, and the click does nothing.
            if (resources.getString(R.string.favor_use).equals(v.getTag().toString())) {
                // Removal goes through dataHelper, keyed on the name value of drugData.
                boolean isDeleted = detail.dataHelper.removeByName((String) detail.drugData.get("name"));
                if (isDeleted) {
                    Toast.makeText(detail, R.string.drug_del_favor, Toast.LENGTH_LONG).show();
                    v.setTag(resources.getString(R.string.favor_notuse));
                    detail.showError(v.getTag().toString());
                } else {
                    Toast.makeText(detail, R.string.drug_not_del, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // For a null tag or favor_notuse, the whole drugData map is handed to dataHelper to
            // save.
            boolean saved = detail.dataHelper.saveParams(detail.drugData);
            if (saved) {
                v.setTag(resources.getString(R.string.favor_use));
                detail.showError(v.getTag().toString());
                Toast.makeText(detail, R.string.drug_save_text, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(detail, R.string.drug_not_save, Toast.LENGTH_LONG).show();
            }
        }
    }
}
