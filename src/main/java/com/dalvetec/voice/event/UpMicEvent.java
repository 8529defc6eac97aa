/*
 * Event carrying an int room id and an int position, both plain mutable fields defaulting to 0.
 */
package com.dalvetec.voice.event;

public class UpMicEvent {
    private int roomId;
    private int position;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
