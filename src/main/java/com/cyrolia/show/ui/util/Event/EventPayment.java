package com.cyrolia.show.ui.util.Event;

/**
 * Result of a payment; "200" means paid.
 */
public class EventPayment {
    private String resultStatus;

    public EventPayment(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
