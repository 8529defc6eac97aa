/*
 * Forwards a join-group request, with the caller's reason and callback, straight to
 * TIMGroupManager.
 */
package com.dalvetec.im;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

/**
 * IM 群组
 */
public class IMHelper {

    public static void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, reason, callBack);
    }
}
