/*
 * Stand-in for the Pangle (bytedance openadsdk) ad manager (ads are not rebuilt here), got from
 * TTAdSdk.getAdManager(). Its loaders never load an ad: each request ends, on the main thread,
 * with the listener's onError and the "no ad" code.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdManager {

    /** The error code for a request that no ad fills. */
    private static final int ERROR_NO_AD = 20001;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(ERROR_NO_AD, "no ad for code id " + adSlot.getCodeId()
                                + ": ads are not served in this build");
                    }
                });
            }
        };
    }

    /** No permission is asked for: no ad is ever loaded. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
