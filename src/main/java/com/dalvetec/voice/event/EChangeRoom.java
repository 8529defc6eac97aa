/*
 * Mutable event holding a room id, a room type string (the field is spelled rommType), a location
 * and a role, all with plain getters and setters.
 */
package com.dalvetec.voice.event;

public class EChangeRoom {
    private int roomId;
    private String rommType;
    /**
     * location and role are unchecked ints that default to 0.
     */
    private int location;
    private int role;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRommType() {
        return rommType;
    }

    public void setRommType(String rommType) {
        this.rommType = rommType;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
