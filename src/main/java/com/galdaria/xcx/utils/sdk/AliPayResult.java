package com.galdaria.xcx.utils.sdk;

import java.util.Map;

/**
 * Result map of PayTask.payV2: resultStatus "9000" is paid, "6001" cancelled by the user.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null.
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
