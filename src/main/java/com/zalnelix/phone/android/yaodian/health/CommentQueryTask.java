/*
 * Fetches one page of comments for a pharmacy over HTTP on a background thread and appends it to
 * PharmacyDetail's comment list. execute takes the pharmacy id, and the request URL comes from a
 * string-resource template filled with the current comment count as offset and the URL-encoded id.
 * Each element of the JSON array reply becomes one map, and on the UI thread those maps are added
 * to pharmacyDetail.comments before the adapter is told to redraw. The load-more indicator is
 * shown before the request and hidden afterwards, and the shared loading dialog closes here only
 * once detailTask has finished.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;

import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取药店评论异步任务
 */
class CommentQueryTask extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {
    final PharmacyDetail pharmacyDetail;

    CommentQueryTask(PharmacyDetail pharmacyDetail) {
        this.pharmacyDetail = pharmacyDetail;
    }

    /**
     * Runs on the background thread. It returns null when no id is given, when the reply is empty
     * or the literal "noresult", or when the body does not parse as a JSON array; otherwise it
     * returns a list in the reply's order.
     */
    protected ArrayList<HashMap<String, String>> queryComments(String... params) {
        if (params == null || params.length == 0) return null;

        String query = pharmacyDetail.getString(R.string.query_pharmacy_comments);
        // The offset is the number of comments already loaded, so each call asks for the next
        // page. For example, with 20 loaded the query starts at 20. The offset is passed as plain
        // digits, so an offset of 1000 is written as "1000".
        int offset = (pharmacyDetail.comments == null) ? 0 : pharmacyDetail.comments.size();

        try {
            // Template argument {0} receives the offset and {1} receives the encoded id.
            query = MessageFormat.format(query, String.valueOf(offset), URLEncoder.encode(params[0], "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String result = HttpUtil.get(query.toString());
        Log.i("PharmacyDetail", "QueryComment.query=" + query);
        Log.i("PharmacyDetail", "response=" + result);

        if (!StringUtil.isNotEmpty(result, true) || result.trim().equals("noresult")) return null;

        JSONArray resultJson = null;
        try {
            resultJson = new JSONArray(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (resultJson == null) return null;

        int n = resultJson.length();
        ArrayList<HashMap<String, String>> comments = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < n; i++) {
            // A field missing from an object stops that map from being filled past the missing
            // key, yet the partial map is still added, so the list keeps one entry per array
            // element.
            HashMap<String, String> temp = new HashMap<String, String>();
            try {
                temp.put("name", resultJson.getJSONObject(i).getString("name"));
                temp.put("time", resultJson.getJSONObject(i).getString("time"));
                // "point" is kept twice: once with <br />, <p> and </p> each replaced by a space
                // for display, so "a<br />b" becomes "a b", and once unchanged under "old_point".
                temp.put("point", resultJson.getJSONObject(i).getString("point").replaceAll("<br />", " ").replaceAll("<p>", " ").replaceAll("</p>", " "));
                temp.put("old_point", resultJson.getJSONObject(i).getString("point"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            comments.add(temp);
        }

        return comments;
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
        return queryComments(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pharmacyDetail.showLoadMore();
    }

    // 更新评论列表
    protected void onCommentsLoaded(ArrayList<HashMap<String, String>> comments) {
        // A null result leaves the list unchanged. Otherwise the page is appended, so the next
        // query's offset grows by this page's size.
        if (comments != null) {
            pharmacyDetail.comments.addAll(comments);
            pharmacyDetail.commentAdapter.notifyDataSetInvalidated();
        }

        // PharmacyDetailQueryTask makes the mirror check on commentTask, so the loading dialog is
        // dismissed by whichever of the two finds the other already finished.
        if (pharmacyDetail.detailTask.getStatus() == Status.FINISHED) {
            pharmacyDetail.loadingDialog.dismiss();
        }

        // Runs whether or not comments arrived, so the footer is reset after a failed query too.
        pharmacyDetail.hideLoadMore();
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        onCommentsLoaded(result);

    }
}
