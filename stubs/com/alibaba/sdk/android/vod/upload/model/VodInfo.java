/*
 * Stand-in for the Aliyun VOD upload SDK's description of an uploaded video (the upload service
 * is not rebuilt here). The callers give none of its details.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
}
