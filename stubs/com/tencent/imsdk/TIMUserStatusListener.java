// Stand-in for the Tencent IM SDK (see TIMManager): the user was logged in elsewhere.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();
}
