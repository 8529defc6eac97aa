// Stand-in for the Tencent IM SDK (see com.tencent.imsdk.TIMManager): a friend.
package com.tencent.imsdk.friendship;

import java.io.Serializable;

public class TIMFriend implements Serializable {
    private final String identifier;

    public TIMFriend(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
