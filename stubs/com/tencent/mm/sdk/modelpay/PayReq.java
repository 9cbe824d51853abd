/*
 * Stand-in for the WeChat SDK's payment request (billing is not rebuilt here): the fields the
 * callers fill in before handing it to IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
