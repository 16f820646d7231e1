/*
 * Shows a single-choice dialog of the four marital options with the stored status preselected; a
 * pick goes to MaritalStatusSelectListener, which reads the chosen label from maritalOptions by
 * its index.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.View;

class MaritalStatusClickListener implements View.OnClickListener {

    final HealthProfile profile;
    /**
     * The order must match the index mapping in onClick and is also used by the select handler.
     */
    String[] maritalOptions = new String[] { "已婚", "未婚", "离异", "丧偶" };

    MaritalStatusClickListener(HealthProfile HealthProfile) {
        this.profile = HealthProfile;
    }

    @Override
    public void onClick(View v) {
        // The index stays 0, the first option, when profiles is null or the stored status matches
        // no label; for example, "离异" gives 2.
        int stat = 0;
        if (this.profile.profiles != null) {
            if ("已婚".equals(this.profile.profiles[0].maritalStatus)) {
                stat = 0;
            } else if ("未婚".equals(this.profile.profiles[0].maritalStatus)) {
                stat = 1;
            } else if ("离异".equals(this.profile.profiles[0].maritalStatus)) {
                stat = 2;
            } else if ("丧偶".equals(this.profile.profiles[0].maritalStatus)) {
                stat = 3;
            }
        }
        new AlertDialog.Builder(this.profile).setTitle("请选择婚姻情况").setSingleChoiceItems(maritalOptions, stat, new MaritalStatusSelectListener(this)).setNegativeButton("取消", null).show();
    }
}
