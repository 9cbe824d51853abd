/*
 * Integer states shared by gift records and download tasks, saved to the database.
 */
package com.cyrolia.show.ui.download;

public class Status {
    /**
     * 新建
     */
    public static final int STATUS_IDLE = 0;
    /**
     * 暂停
     */
    public static final int STATUS_PAUSE = 1;
    /**
     * 开始下载
     */
    public static final int STATUS_START = 2;
    /**
     * 任务完成
     */
    public static final int STATUS_FINISH = 3;

    /**
     * Queued for downLoadLast to start.
     */
    public static final int STATUS_WAIT = 4;
}
