/*
 * Single-method callback: implementers supply check, which takes no arguments and returns nothing.
 */
package com.dalvetec.rtcroom.inter;

public interface CheckLinkMicCallback {
    void check();
}
