/*
 * Fetches channel configuration on a worker thread, then leaves the welcome screen for Index.
 * buildChannelUrl reads the UMENG_CHANNEL meta-data value and passes it, with the vcode_notice
 * string, to updateChecker.getChannelConfig. openIndex saves the parsed result when one came back.
 * It always starts Index with selected set to 1, then finishes Welcome.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.health.util.MetaDataUtil;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

class WelcomeTask extends AsyncTask {

    final Welcome welcome;

    WelcomeTask(Welcome activity)
    {
        super();
        welcome = activity;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return buildChannelUrl((Void[])params);
    }

    protected String buildChannelUrl(Void[] params)
    {
        String channel = MetaDataUtil.getMetaString(welcome, "UMENG_CHANNEL");
        String channelUrl = welcome.updateChecker.getChannelConfig(welcome.getString(R.string.vcode_notice), channel);
        return channelUrl;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        openIndex(((String)result));
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    protected void openIndex(String result)
    {
        super.onPostExecute(result);
        // A null result skips saving but does not stop navigation.
        if (result != null)
        {
            welcome.configManager.save(ShareUtil.parse(result));
        }

        Intent intent = new Intent(welcome, Index.class);
        intent.putExtra("selected", 1);
        welcome.startActivity(intent);
        welcome.finish();
    }
}
