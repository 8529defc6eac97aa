// Stand-in for the Tencent IM SDK (see TIMManager): per-user listeners.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendshipListener;

/**
 * Only stores the two listeners for package code to read.
 */
public class TIMUserConfig {
    TIMUserStatusListener userStatusListener;
    TIMFriendshipListener friendshipListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setFriendshipListener(TIMFriendshipListener listener) {
        friendshipListener = listener;
        return this;
    }
}
