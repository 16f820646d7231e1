/*
 * Handles the submit button of EvaluateActivity. It checks gender, then height and weight, then
 * four answer groups in a fixed order, and builds activity.score through the activity's bmiScore
 * and addScore. The first unanswered group shows a toast and ends the click. Only when every group
 * is answered does it open ResultActivity with the score, weight and height.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.content.Intent;
import android.view.View;

class EvaluateSubmitListener implements View.OnClickListener {
	final EvaluateActivity activity;
	EvaluateSubmitListener(EvaluateActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		//验证性别选择	
		if (!activity.sexMan.isChecked() && !activity.sexWomen.isChecked()) {
			activity.showToast("请选择性别");

        } else if (activity.statureInput.getText().length() > 0 && activity.weightInput.getText().length() > 0) {

                // Both fields are non-empty to get here; an empty one falls to the toast in the
                // final else.
                Double height = EvaluateActivity.toDouble(activity.statureInput.getText().toString());
                Double weight = EvaluateActivity.toDouble(activity.weightInput.getText().toString());

                // The limits are inclusive: 73 and 25 pass, while 72.9 or 283.5 are rejected.
                if (height < 73 || height > 300 || weight < 25 || weight > 283) {
                    activity.showToast("请输入正确的身高和体重");

                }  else{
					int bmiScore = activity.bmiScore(height,weight);
					// Points from a submit stopped at an unanswered group are not kept.
					activity.score = 0;
					activity.score = activity.addScore(bmiScore);

					// These two fields are written before the later groups are checked, so a
					// submit stopped below still leaves them set.
					activity.heightValue=weight;
					activity.weightValue=height;

					//验证是否选择病史，累加病史分数
					if (!activity.illTrue.isChecked() && ! activity.illFalse.isChecked()) {
						activity.showToast("请选择患病史");
					}else{
						if (activity.illTrue.isChecked()){
							activity.score = activity.addScore(3);
						}

						//验证是否选择蛋白质的量，累加得分
						if (!activity.proteinAbove.isChecked() && !activity.proteinBelow.isChecked()) {
							activity.showToast("请选择脂蛋白");
						}else{
							if (activity.proteinBelow.isChecked()){
								activity.score = activity.addScore(5);
							}

							//验证甘油三酯的数值，累加得分
							if (!activity.tgAbove.isChecked() && !activity.tgBelow.isChecked()) {
								activity.showToast("请选择甘油三酯");
							}else{
								if (activity.tgAbove.isChecked()) {
									activity.score = activity.addScore(3);
								}

								//验证血压，累加得分
								if (!activity.bpNoZero.isChecked() && !activity.bpZero.isChecked()) {
									activity.showToast("请选择血压");
								} else {
									if (activity.bpNoZero.isChecked()) {
										activity.score = activity.addScore(2);
									}

									Intent intent = new Intent(activity, ResultActivity.class);
									intent.putExtra("score", activity.score);
									// The "weight" extra takes heightValue, which was given the
									// entered weight above, so each extra carries the value its
									// key names.
									intent.putExtra("weight",activity.heightValue);
									intent.putExtra("height",activity.weightValue);
									activity.startActivity(intent);
								}

							}
						}

					}

				}
		}else{
            activity.showToast("请输入正确的身高和体重");
        }
	}
}
