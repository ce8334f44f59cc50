/*
 * A read-only payment order whose fields, timestamp included, are all strings.
 */
package com.zt.niy.retrofit.entity;

import com.google.gson.annotations.SerializedName;

public class WXPayOrder {
    private String orderId;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson reads the JSON key package into packageX, because package is a Java keyword and cannot
     * be a field name. The field can be renamed safely, but removing the annotation breaks the
     * mapping.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
