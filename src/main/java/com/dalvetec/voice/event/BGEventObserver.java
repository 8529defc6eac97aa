/*
 * Single-method callback interface that receives a BaseEvent through onEventMainThread.
 */
package com.dalvetec.voice.event;

public interface BGEventObserver {
    void onEventMainThread(BaseEvent event);
}
