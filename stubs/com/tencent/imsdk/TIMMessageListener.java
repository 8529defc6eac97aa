// Stand-in for the Tencent IM SDK (see TIMManager): new messages, called on the main thread.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
