// Stand-in for the Tencent IM SDK (see TIMManager): offline push notifications (none are sent).
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
