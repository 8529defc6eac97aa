/*
 * Event carrying a single int position, which is 0 when never set.
 */
package com.dalvetec.voice.event;

public class BlackEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
