package com.zt.niy.retrofit.entity;

import java.util.Map;

/**
 * The result of a payment: from the Alipay SDK, or the order state the server answers (nbNumber: the N coins now held).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String nbNumber;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getNbNumber() {
        return nbNumber;
    }

    /**
     * Reads the answer of the Alipay SDK: its resultStatus and result entries.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }
}
