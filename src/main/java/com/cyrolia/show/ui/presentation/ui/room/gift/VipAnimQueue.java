/*
 * Plays welcome animations one at a time through a single player and queues the rest in arrival
 * order. The constructor binds this controller to the player. enqueue starts a welcome at once if
 * the player reports itself available, or else adds it to the queue. onPlayerAvailable takes the
 * oldest queued welcome and starts it.
 */
package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.support.annotation.NonNull;

import com.cyrolia.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;

import java.util.LinkedList;
import java.util.Queue;

public class VipAnimQueue implements VipAnimController{

    private Queue<SystemWelcome> actionQueue = new LinkedList<>();

    private VipAnimPlayer vipAnimPlayer;

    public VipAnimQueue(VipAnimPlayer list){
        vipAnimPlayer = list;
        vipAnimPlayer.bindAnimController(this);
    }


    @Override
    public void enqueue(@NonNull SystemWelcome action) {

        if(findAvailablePlayer())
        {
            vipAnimPlayer.startAnim(action);
        }else{
            actionQueue.add(action);
        }
    }

    @Override
    public void enqueue(@NonNull String action, int type) {

    }

    @Override
    public void enqueue(@NonNull NoticeSystemMsg action) {

    }

    @Override
    public void onPlayerAvailable() {
        synchronized(this){
            synchronized(this){
                // poll returns null on an empty queue, so nothing is started then.
                SystemWelcome action = actionQueue.poll();
                if (vipAnimPlayer != null && action != null) {
                    vipAnimPlayer.startAnim(action);
                }
            }
        }


    }

    @Override
    public void removeAll() {
        // The running animation is cancelled, and then every waiting welcome is dropped.
        vipAnimPlayer.cancelAnim();
        actionQueue.clear();
    }

    private boolean findAvailablePlayer() {
       return vipAnimPlayer.available();
    }
}
