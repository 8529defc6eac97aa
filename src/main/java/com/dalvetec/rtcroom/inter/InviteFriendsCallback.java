/*
 * Callback that is handed one BaseUserData through onInvite; implementers decide what to do with
 * it.
 */
package com.dalvetec.rtcroom.inter;

import com.dalvetec.rtcroom.model.BaseUserData;

public interface InviteFriendsCallback {
    void onInvite(BaseUserData data);
}
