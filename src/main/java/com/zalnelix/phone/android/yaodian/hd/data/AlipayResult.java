/*
 * Checks an Alipay payment response string. getSuccess reads the success flag, getSignStatus
 * verifies the RSA signature over the signed part, and isPaymentValid requires both to pass. Each
 * method re-parses the stored response with ProgressDialogs.parseJson, splitting the whole text by
 * ';' and then the inner result by '&'.
 */
package com.zalnelix.phone.android.yaodian.hd.data;

import org.json.JSONObject;

/**
 * 支付宝返回结果解析。
 */
public class AlipayResult {

    public static final int SIGN_ERROR = 0;
    public static final int SIGN_INVALID = 1;
    public static final int SIGN_VALID = 2;

    String response;

    public AlipayResult(String response) {
        this.response = response;
    }

    public String getSuccess() {
        String s = null;
        try {
            JSONObject json = ProgressDialogs.parseJson(response, ";");
            String result = json.getString("result");
            // The first and last characters of result are cut off before splitting, so result must
            // be at least two characters long; any exception makes the method return null.
            json = ProgressDialogs.parseJson(result.substring(1, result.length() - 1), "&");
            s = json.getString("success");
            s = s.replace("\"", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    public int getSignStatus() {
        int signStatus = SIGN_INVALID;
        try {
            JSONObject json = ProgressDialogs.parseJson(response, ";");
            String result = json.getString("result");
            String safeResult = result.substring(1, result.length() - 1);
            // The signed content is everything before "&sign_type=". If that marker is missing,
            // indexOf gives -1, substring throws, and the status becomes SIGN_ERROR.
            String tradeStatus = safeResult.substring(0, safeResult.indexOf("&sign_type="));
            json = ProgressDialogs.parseJson(safeResult, "&");
            String signType = json.getString("sign_type").replace("\"", "");
            String sign = json.getString("sign").replace("\"", "");
            // Any sign type other than RSA (compared case-insensitively) returns SIGN_INVALID
            // without verifying.
            if (signType.equalsIgnoreCase("RSA")) {
                // RSA 公钥
                String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdN5DvmB8IKgeq5v9KbZm8EWt2xmLs" +
                        "Z/gIiedv 0pN8XTOOBuJWvs6y8gEzPb2fpNZ3P+vsvZFvtyBk9QdJu69i4S+0bdF6uKUF" +
                        "noDdFkrQ0ZwVsnvV cdd3cR7vmDAfVaWqsV78yslac91dAdEk6bHOG5tl2WMENyN0Yf2y" +
                        "tcpbbQIDAQAB";
                if (!RsaUtils.verifySignature(tradeStatus, sign, publicKey)) {
                    return signStatus;
                }
            } else {
                return signStatus;
            }
            signStatus = SIGN_VALID;
        } catch (Exception e) {
            e.printStackTrace();
            signStatus = SIGN_ERROR;
        }
        return signStatus;
    }

    public boolean isPaymentValid() {
        return "true".equalsIgnoreCase(getSuccess()) && getSignStatus() == SIGN_VALID;
    }

}
