/*
 * Stand-in for the WeChat SDK's API handle (billing is not rebuilt here). See WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    /** Returns whether the app could be registered with WeChat. */
    boolean registerApp(String appId);

    /** Returns whether the request reached WeChat. */
    boolean sendReq(PayReq req);
}
