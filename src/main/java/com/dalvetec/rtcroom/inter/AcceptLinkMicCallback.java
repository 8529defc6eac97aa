/*
 * Single-method callback whose onAccept takes no arguments and returns nothing.
 */
package com.dalvetec.rtcroom.inter;

public interface AcceptLinkMicCallback {
    void onAccept();
}
