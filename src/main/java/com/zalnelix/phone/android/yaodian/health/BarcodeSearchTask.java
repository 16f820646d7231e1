/*
 * Looks up a medicine name for a barcode on a background thread and passes it to the search
 * screen. doInBackground hands the code to MedicalSearch.fetchDrugName. onPostExecute either shows
 * a toast saying nothing matched, or writes the name into the input box and clicks the search
 * button, so the normal search flow runs.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

public class BarcodeSearchTask extends AsyncTask<String, Integer, String> {

    final MedicalSearch search;

    @Override
    protected String doInBackground(String[] params) {
        return queryBarcode(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    /**
     * 针对获取的条形码剥出对应的药品
     */
    public BarcodeSearchTask(MedicalSearch search) {
        this.search = search;
    }

    /**
     * @param result 药品名 输出扫描的药品名称到搜索框，并查询之
     */
    protected void showResult(String result) {
        super.onPostExecute(result);
        if (result.equals("")) {
            Toast.makeText(search.activity, "搜索不到该条码的相关药品", Toast.LENGTH_LONG).show();
        } else {
            AppLog.trace("条形码查询结果：" + result);// 显示出条形码中对应的药品名称
            AutoCompleteTextView autoText = (AutoCompleteTextView) search.activity.findViewById(R.id.input);
            ImageView button = (ImageView) search.activity.findViewById(R.id.btnSearch);
            autoText.setText(result);
            // performClick runs the search button's own listener, which uses the text that was
            // just set as the query.
            button.performClick();
        }
        AppLog.trace("pos:" + result + ":");
    }

    protected String queryBarcode(String... params) {
        String drugName;
        // A missing or empty barcode returns null without calling fetchDrugName.
        if (params.length == 0 || "".equals(params[0])) {
            return null;
        } else {
        	drugName = search.fetchDrugName(params[0]);
        	return drugName;
        }
    }

}
