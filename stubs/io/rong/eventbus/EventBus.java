/*
 * Stand-in for the chat SDK's event bus (io.rong, not served by any registry). Its API is the one
 * of de.greenrobot:eventbus 2.4.0, so it hands on to that library; it keeps its own default
 * instance, a bus apart from de.greenrobot.event.EventBus.getDefault().
 */
package io.rong.eventbus;

public class EventBus extends de.greenrobot.event.EventBus {

    private static volatile EventBus sDefault;

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }
}
