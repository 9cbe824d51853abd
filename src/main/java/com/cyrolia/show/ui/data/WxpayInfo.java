package com.cyrolia.show.ui.data;

import com.google.gson.annotations.SerializedName;

public class WxpayInfo {
    private String appid;
    private String noncestr;
    /**
     * package is a Java keyword, so the JSON key "package" is mapped onto a differently named field.
     */
    @SerializedName("package")
    private String packagee;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackagee() {
        return packagee;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
