/*
 * Listens to EvaluateActivity's sex RadioGroup and rewrites the two protein option labels to that
 * sex's threshold: 50 mg/dl for women and 40 for men. Any protein choice already made is kept.
 * Other IDs, including -1 when the group is cleared, change nothing.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.widget.RadioGroup;

/**
 * 选择性别监听器
 *
 */
class GlucoseCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EvaluateActivity activity;

    GlucoseCheckListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //选择了女性
        if (checkedId == activity.sexWomen.getId()){
            activity.proteinAbove.setText("大于50mg/dl");
            activity.proteinBelow.setText("小于等于50mg/dl");

            // Re-checking the button that is already checked changes no state, so the selection
            // stays on the same option under its new label.
            if (activity.proteinAbove.isChecked()) activity.proteinAbove.setChecked(true);
            else if (activity.proteinBelow.isChecked()) activity.proteinBelow.setChecked(true);

        }
        //选择了男性
        else if(checkedId==activity.sexMan.getId()){
            activity.proteinAbove.setText("大于40mg/dl");
            activity.proteinBelow.setText("小于等于40mg/dl");

            if (activity.proteinAbove.isChecked()) activity.proteinAbove.setChecked(true);
            else if (activity.proteinBelow.isChecked()) activity.proteinBelow.setChecked(true);
        }
    }
}
