/*
 * The view contract that NotificationPresenter drives with the results of its network calls.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.chat.NotificationInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * 功能描述：Notification  UI入口
 */
public interface NotificationInterface extends BaseUiInterface {
    /*刷新通知列表*/
    void showNotification(List<NotificationInfo> notification);
    /*刷新通知列表*/
    void addNotification(List<NotificationInfo> notification);
    /*发送评论*/
    void sendComment();

    /**
     * Receives the presenter's original click arguments together with the NotificationInfo that
     * the server returned.
     */
    void getExistence(int clickType,String type,String cid,String pid,Reply item,NotificationInfo notification);

    /**
     * Called after a dynamic has been deleted successfully.
     */
    void delDynamic();

    /**
     * Receives the server's anonymity string for the Reply it was requested for.
     */
    void commentIsAnonymous(String data,Reply mReply);
}
