/*
 * Posts the URL built by RegistrationSubmitListener through HttpUtil.post off the UI thread and
 * reports the outcome in a Toast on Registration. A Toast also appears before the request starts.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;

class SubmitTask extends AsyncTask
{

	protected String submit(String urls[])
	{
		// The response must be non-null, because it is compared with equals here and trimmed in
		// showSubmitResult.
		String response = HttpUtil.post(urls[0].toString());
		AppLog.trace((new StringBuilder(String.valueOf(response.equals("post_ok")))).append("response: ").append(response).toString());
		return response;
	}

	protected void showSubmitResult(String submitResult)
	{
		super.onPostExecute(submitResult);
		// Only a response equal to post_ok after trimming counts as success. Any other text is
		// shown to the user as received.
		if(submitResult.trim().toString().equals("post_ok"))
			Toast.makeText(registration, "\u63D0\u4EA4\u6210\u529F", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(registration, submitResult, Toast.LENGTH_SHORT).show();
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		Toast.makeText(registration, "\u6B63\u5728\u63D0\u4EA4\u6570\u636E...", Toast.LENGTH_SHORT).show();
	}

	protected Object doInBackground(Object params[])
	{
		return submit((String[])params);
	}

	protected void onPostExecute(Object result)
	{
		showSubmitResult((String)result);
	}

	final Registration registration;

	SubmitTask(Registration registration)
	{
		super();
		this.registration = registration;
		
	}
}
