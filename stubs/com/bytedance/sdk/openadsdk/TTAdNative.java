/*
 * Stand-in for the Pangle (bytedance openadsdk) ad loader (ads are not rebuilt here). Made by
 * TTAdManager.createAdNative, it loads no ad and tells the listener so through onError.
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {

    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
