/*
 * Opens a text dialog prefilled from the profile's diseaseView; confirming hands the field to
 * AllergyAddConfirmListener, which shows the text and saves it as the allergy value.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class AllergyAddClickListener implements View.OnClickListener {

    final HealthProfile profile;

    AllergyAddClickListener(HealthProfile HealthProfile) {
        this.profile = HealthProfile;
    }

    @Override
    public void onClick(View view) {
        final EditText input = new EditText(this.profile);
        // Prefilling shows the current value, so confirming without edits sends the same text
        // again.
        input.setText(AllergyAddClickListener.this.profile.diseaseView.getText());
        new AlertDialog.Builder(this.profile).setTitle("请输入过敏药物").setView(input).setPositiveButton("确定", new AllergyAddConfirmListener(this, input)).setNegativeButton("取消", null).show();
    }
}
