/*
 * Stand-in for the Easemob chat SDK's com.easemob.EMNotifierEvent: what an EMEventListener
 * is told; for a new message the data is the EMMessage.
 */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage
    }

    private Event event;
    private Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
