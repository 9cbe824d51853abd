package com.cyrolia.show.ui.util.Event;

/**
 * Asks the player screens to act as if their root view were tapped; msg must not be empty.
 */
public class Eventgif {
    private String msg;

    public Eventgif(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
