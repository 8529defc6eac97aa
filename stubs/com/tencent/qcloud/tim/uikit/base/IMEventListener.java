// Stand-in for Tencent TUIKit (see TUIKit): IM events for the app (this kit's friend events included).
package com.tencent.qcloud.tim.uikit.base;

import java.util.List;

public abstract class IMEventListener {
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onDisconnected(int code, String desc) {
    }

    public void onAddFriends(List<String> users) {
    }

    public void onDelFriends(List<String> users) {
    }
}
