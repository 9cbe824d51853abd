/*
 * Stand-in for the Pangle (bytedance openadsdk) dislike types (ads are not rebuilt here).
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
