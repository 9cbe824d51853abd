/*
 * Stand-in for the Pangle (bytedance openadsdk) entry point (ads are not rebuilt here). Nothing is
 * set up, as no ad is ever loaded; it only hands out the one TTAdManager.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
