/*
 * Reads resultStatus and result from the map, then splits result on '&' and picks out the
 * auth_code and result_code pairs. When removeBrackets is true, their surrounding double quotes
 * are stripped. A null map, or one without "result", leaves the fields it would fill null.
 */
package com.eltalin.baidushenghuo.zhifubao;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果: the map of an Alipay auth call. Its "result" is a string of key="value" pairs
 * joined by '&'; result_code 200 with resultStatus 9000 means authorised.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        if (result == null) {
            return;
        }
        // Example: auth_code="A1"&result_code="200" gives authCode A1 and resultCode 200; with
        // removeBrackets false the quotes are kept.
        for (String value : result.split("&")) {
            if (value.startsWith("auth_code")) {
                authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
            }
        }
    }

    private String removeBrackets(String str, boolean remove) {
        // At most one quote is removed from each end; null or empty strings come back unchanged.
        if (remove && !TextUtils.isEmpty(str)) {
            if (str.startsWith("\"")) {
                str = str.replaceFirst("\"", "");
            }
            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    private String getValue(String header, String data) {
        // The text after header, e.g. 200 from result_code=200.
        return data.substring(header.length());
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
