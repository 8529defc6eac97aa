/*
 * Event wrapping one message string, set in the constructor and replaceable through setMessage.
 */
package com.dalvetec.voice.event;

public class RefreshMessageEvent {
    private String message;

    public RefreshMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
