/*
 * Two-outcome callback: onSuccess carries a WheatListBean, while onError carries no detail.
 */
package com.dalvetec.rtcroom.inter;

import com.dalvetec.rtcroom.model.RtcRoomData;

public interface RequestWheatUserInfoCallBack {
    void onSuccess(RtcRoomData.WheatListBean wheatUserInfo);

    void onError();
}
