/*
 * Callback with one method, onQuitRoomApiSuccess, which receives a single boolean argument.
 */
package com.dalvetec.rtcroom.inter;

public interface CloseRoomCallback {
    void onQuitRoomApiSuccess(boolean isAlertDialogEvent);
}
