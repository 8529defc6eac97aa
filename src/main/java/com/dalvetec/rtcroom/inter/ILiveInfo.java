/*
 * Query-only view of a room: every method returns a value and none changes state, covering role
 * checks, ids, type, RtcRoomData, the wheat list and string attributes.
 */
package com.dalvetec.rtcroom.inter;

import com.dalvetec.rtcroom.model.RtcRoomData;

import java.util.List;

public interface ILiveInfo {
    boolean isCreater();

    boolean isSysAdmin();

    int getRoomId();

    String getGroupId();

    String getRoomType();

    RtcRoomData getRoomInfo();

    // 主播
    String getCreaterId();

    boolean isPrivate();

    /**
     * Maps an int sex argument to an int; implementers define the mapping.
     */
    int getLocation(int sex);

    int getGlamour_label();

    int getGlory_label();

    List<RtcRoomData.WheatListBean> getWheatList();

    String getGuardian();

    String getVipSpecial();

    String getCouples_uid();

    String getCouples_name();
}
