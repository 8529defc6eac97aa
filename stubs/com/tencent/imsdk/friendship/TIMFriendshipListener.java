// Stand-in for the Tencent IM SDK (see TIMManager): friends added or removed.
package com.tencent.imsdk.friendship;

import java.util.List;

public interface TIMFriendshipListener {
    void onAddFriends(List<String> users);

    void onDelFriends(List<String> users);
}
