/*
 * Turns height and weight into a one-decimal BMI string, maps that string to a category label, and
 * derives an ideal weight at BMI 22, all returned as text.
 */
package com.zalnelix.phone.android.plugin.bmi;

public class BmiCalculator {

	// 计算BMI，只保留一位小数
	public String calculateBmi(Double height, Double weight) {
		// 以kg为单位的BMI计算公式是：体重除以身高的平方

		String result = String.valueOf(weight / (height * height));
		// Truncates rather than rounds: 22.857142857142858 keeps one digit after the point, giving
		// 22.8.
		return result.substring(0, (result.indexOf(".") + 2));

	}

	// 根据计算出的BMI，获得相关判断信息，偏轻，正常，肥胖等等
	public String getBmiCategory(String bmi) {

		double bmiValue = Double.valueOf(bmi);
		
		String result = null;
		if (bmiValue < 20.00)
			result = "偏轻";
		else if ((bmiValue < 25.00) && (bmiValue >= 20.00))
			result = "正常";
		else if ((bmiValue < 30.00) && (bmiValue >= 25.00))
			result = "偏重";
		else if ((bmiValue < 35.00) && (bmiValue >= 30.00))
			result = "肥胖";
		else if (bmiValue >= 35.00)
			result = "非常肥胖";

		return result;
	}

	// 计算正常体重
	public String calculateIdealWeight(double height) {
		double BMI = 22.00;
		String result = String.valueOf(height*height*BMI);
		// Drops the whole fraction: height 1.75 gives 67.375, returned as 67kg.
		result= result.substring(0,result.indexOf("."))+"kg";
		return result;

	}
}
