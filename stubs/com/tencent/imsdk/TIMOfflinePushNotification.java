// Stand-in for the Tencent IM SDK (see TIMManager): an offline push notification.
package com.tencent.imsdk;

public class TIMOfflinePushNotification {
    private TIMGroupReceiveMessageOpt groupReceiveMsgOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }
}
