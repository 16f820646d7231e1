/*
 * Stand-in for the Alipay SDK's payment call (outside code that can't be had).
 * No payment is made: pay() answers as a cashier left without paying (resultStatus 6001, empty
 * result), so AlipayResult finds no successful, signed payment. Only a test may set another answer,
 * through answer(String); AlipayResult's checks still apply to it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static String answer = "resultStatus={6001};memo={用户中途取消};result={}";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return answer;
	}

	public static void answer(String next) {
		answer = next;
	}
}
