// Stand-in for the Tencent IM SDK (see TIMManager): group message receive options.
package com.tencent.imsdk;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, NotReceive, ReceiveNotNotify
}
