/*
 * Handles the submit of EvaluateNoCheckoutActivity by checking height and weight, age, waist and
 * gender in that order, stopping with a toast at the first missing or out-of-range entry. From the
 * valid inputs it derives two flags on the activity: checkedFlag for a truncated BMI above 25, and
 * validFlag for any listed risk. It sets score to 1 only when both flags hold. The result goes to
 * ResultActivity with a checkout marker, the score and the measurements.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.content.Intent;
import android.view.View;

class NoCheckoutSubmitListener implements View.OnClickListener {
    final EvaluateNoCheckoutActivity activity;

    NoCheckoutSubmitListener(EvaluateNoCheckoutActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // 身高体重验证
        if (activity.weightInput.getText().length() > 0 && activity.heightInput.getText().length() > 0) {
            // Both fields must hold text that Double.parseDouble accepts.
            double height = Double.parseDouble(activity.heightInput.getText().toString());
            double weight = Double.parseDouble(activity.weightInput.getText().toString());

            if (height < 73 || height > 300 || weight < 25 || weight > 283) {
                activity.showToast("请输入正确的身高和体重");
            } else {
                // The measurements are stored before age and waist are checked, so an early stop
                // still leaves them on the activity.
                activity.heightValue = height;
                activity.weightValue = weight;
                // Squaring height and dividing by 10000 turns centimetres into square metres:
                // height 170 and weight 80 give 80 / 2.89 = 27.68.
                double bmi = (weight / ((height * height) / 10000));
                // The cast truncates, so 27.68 becomes 27 and 25.9 becomes 25.
                int bmiInt = (int) bmi;

                if (activity.ageInput.getText().length() > 0) {
                    double age = Double.parseDouble(activity.ageInput.getText().toString());
                    if (age < 0 || age > 120) {
                        activity.showToast("请输入正确的年龄");
                    } else {
                        activity.ageValue = age;
                        if (activity.waistInput.getText().length() > 0) {
                            double waist = Double.parseDouble(activity.waistInput.getText().toString());
                            if (waist < 20 || waist > 350) {
                                activity.showToast("请输入正确的腰围");
                            } else {
                                activity.waistValue = waist;
                                //判断腰围高
                                int waistHigh = 0;
                                // Gender is checked only after the waist passes; with neither box
                                // checked the method returns without opening the result.
                                if (!activity.sexTrue.isChecked() && !activity.sexFalse.isChecked()) {
                                    activity.showToast("请选择性别");
                                    return;
                                } else if (activity.sexTrue.isChecked()) {
                                    // The thresholds are strict: a waist of exactly 90, or 85 for
                                    // the other box, does not count as high.
                                    if (activity.waistValue > 90)
                                        waistHigh = 1;
                                    else
                                        waistHigh = 0;
                                } else if (activity.sexFalse.isChecked()) {
                                    if (activity.waistValue > 85)
                                        waistHigh = 1;
                                    else
                                        waistHigh = 0;
                                }
                                // A BMI of 25.9 truncates to 25 and so leaves checkedFlag false.
                                if (bmiInt > 25)
                                    activity.checkedFlag = true;
                                else
                                    activity.checkedFlag = false;

                                // 合法性验证
                                if (activity.glycoregulationTrue.isChecked() || activity.familyTrue.isChecked() ||
                                        activity.hypertensionTreatingTrue.isChecked() || activity.dyslipidemiaTrue.isChecked() ||
                                        activity.cardiovascularTrue.isChecked() || activity.glucocorticoidTrue.isChecked() ||
                                        activity.depressionTrue.isChecked() || activity.sitLifeTrue.isChecked() ||
                                        activity.babyHugeTrue.isChecked() || activity.pcosTrue.isChecked() ||
                                        activity.ageValue >= 45 || waistHigh == 1) {
                                    // validFlag is true when any one of the ten boxes is checked,
                                    // age is 45 or over, or the waist is high; for example, age 50
                                    // with no box checked is enough.
                                    activity.validFlag = true;
                                } else {
                                    activity.validFlag = false;
                                }

                                // 筛查得分
                                if (activity.checkedFlag) {
                                    // score is 1 only when both flags are true; a BMI of 27 with
                                    // no risk factor gives 0.
                                    if (activity.validFlag) {
                                        activity.score = 1;
                                    } else {
                                        activity.score = 0;
                                    }
                                } else {
                                    activity.score = 0;
                                }
                                Intent intent = new Intent(activity, ResultActivity.class);
                                // The checkout extra is set true here, while
                                // EvaluateSubmitListener sends no such extra.
                                intent.putExtra("checkout", true);
                                intent.putExtra("score", activity.score);
                                intent.putExtra("weight", activity.weightValue);
                                intent.putExtra("height", activity.heightValue);
                                activity.startActivity(intent);

                            }
                        } else {
                            activity.showToast("请输入腰围");
                        }
                    }
                } else {
                    activity.showToast("请输入年龄");
                }
            }

        } else {
            activity.showToast("请输入身高和体重");
        }

    }


}
