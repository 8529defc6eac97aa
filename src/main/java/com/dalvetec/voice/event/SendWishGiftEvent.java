/*
 * Event carrying a single int gid, which is 0 if never set.
 */
package com.dalvetec.voice.event;

public class SendWishGiftEvent {
    private int gid;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }
}
