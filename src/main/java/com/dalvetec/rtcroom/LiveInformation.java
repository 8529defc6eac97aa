/*
 * Holds the state of the room the user is currently in as one process-wide object reached through
 * getInstance. That state covers the room id, group and creator ids, room data, mic-seat list, the
 * user's seat, role flags and assorted labels. Room setup code fills it through the setters, and
 * other code reads it through the ILiveInfo getters. Group and creator ids can be set only once
 * per room, because their setters ignore new values until exitRoom nulls them. exitRoom returns
 * the fields to their starting values so the next room begins from defaults.
 */
package com.dalvetec.rtcroom;

import android.text.TextUtils;

import com.dalvetec.rtcroom.inter.ILiveInfo;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.rtcroom.ui.videolayout.TRTCVideoLayoutManager;
import com.dalvetec.voice.manage.SaveData;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Module:   @LiveInformation
 * <p>
 * 直播间关于房间信息内容的管理类
 */
public class LiveInformation implements ILiveInfo {

    /**
     * Created lazily by getInstance and shared by every caller for the life of the process.
     */
    private static LiveInformation sInstance;

    /**
     * 0 means no room; exitRoom resets it to 0.
     */
    private int mRoomId = 0;
    /**
     * Written once per room through setGroupId; null until set, and read back as an empty string
     * by getGroupId.
     */
    private String mGroupId;
    private String mCreaterId;
    private RtcRoomData mRoomInfo;
    private boolean mIsPrivate = false;
    private boolean mIsStartStarRoom = false;
    /**
     * Starts as an empty list, but exitRoom sets it to null. After leaving a room, getWheatList
     * returns null until setWheatList or changeWheatList runs.
     */
    private List<RtcRoomData.WheatListBean> mWheatList = new ArrayList();
    private String mRoomType;
    protected TRTCVideoLayoutManager mTRTCVideoLayout;
    private boolean is_sys_admin = false;
    private boolean isAnchor = false;
    private boolean isMute = false;
    private int star_number = 0;
    private int canMuteNum;
    private String guardian;
    private String vip_special;
    private String couples_name;
    private String couples_uid;
    private int location = -1;//玩家当前的麦位，没上麦为-1
    private int glory_label;
    private int glamour_label;

    private LiveInformation() {
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists. The second test inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static LiveInformation getInstance() {
        if (sInstance == null) {
            synchronized (LiveInformation.class) {
                if (sInstance == null) {
                    sInstance = new LiveInformation();
                }
            }
        }
        return sInstance;
    }

    @Override
    public int getRoomId() {
        return mRoomId;
    }

    @Override
    public String getGroupId() {
        // Stores an empty string in place of null, so callers never get null. setGroupId still
        // treats the stored empty string as unset and accepts a value.
        if (mGroupId == null) {
            mGroupId = "";
        }
        return mGroupId;
    }

    @Override
    public String getRoomType() {
        if (mRoomType == null) {
            mRoomType = "";
        }
        return mRoomType;
    }

    @Override
    public String getGuardian() {
        return guardian;
    }

    @Override
    public String getVipSpecial() {
        return vip_special;
    }

    @Override
    public String getCouples_name() {
        return couples_name;
    }

    @Override
    public String getCouples_uid() {
        return couples_uid;
    }

    @Override
    public int getLocation(int loction) {
        return 0;
    }

    @Override
    public int getGlory_label() {
        return glory_label;
    }

    @Override
    public int getGlamour_label() {
        return glamour_label;
    }


    @Override
    public boolean isSysAdmin() {
        return is_sys_admin;
    }

    @Override
    public String getCreaterId() {
        // Same null-to-empty rule as getGroupId; the stored empty string still lets setCreaterId
        // accept a value.
        if (mCreaterId == null) {
            mCreaterId = "";
        }
        return mCreaterId;
    }

    public TRTCVideoLayoutManager getTRTCVideoLayout() {
        return mTRTCVideoLayout;
    }

    @Override
    public RtcRoomData getRoomInfo() {
        return mRoomInfo;
    }

    @Override
    public boolean isPrivate() {
        return mIsPrivate;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    @Override
    public boolean isCreater() {
        // With no creator id the user is never the creator, and SaveData is not consulted.
        // Otherwise the stored id is compared with the signed-in user's id from SaveData.
        if (TextUtils.isEmpty(getCreaterId())) {
            return false;
        }
        return getCreaterId().equals(SaveData.getInstance().getId());
    }

    @Override
    public List<RtcRoomData.WheatListBean> getWheatList() {
        return mWheatList;
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
        LogUtil.i("setRoomId:" + roomId);
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
        LogUtil.i("guardian:" + guardian);
    }

    public void setVip_special(String vip_special) {
        this.vip_special = vip_special;
    }

    public void setCouples_name(String couples_name) {
        this.couples_name = couples_name;
        LogUtil.i("couples_name:" + couples_name);
    }

    public void setCouples_uid(String couples_uid) {
        this.couples_uid = couples_uid;
    }

    public void setGlory_label(int glory_label) {
        this.glory_label = glory_label;
    }

    public void setGlamour_label(int glamour_label) {
        this.glamour_label = glamour_label;
    }


    public void setIsSysAdmin(boolean is_sys_admin) {
        this.is_sys_admin = is_sys_admin;
        LogUtil.i("is_sys_admin:" + is_sys_admin);
    }

    public void setTRTCVideoLayout(TRTCVideoLayoutManager mTRTCVideoLayout) {
        this.mTRTCVideoLayout = mTRTCVideoLayout;
    }

    /**
     * Accepts a value only when the current id is null or empty and the new one is non-null. A
     * second call with a different id is ignored until exitRoom. Passing an empty string stores it
     * but leaves the field open for the next call.
     */
    public void setGroupId(String groupId) {
        //只能设置一次
        if (TextUtils.isEmpty(mGroupId) && groupId != null) {
            mGroupId = groupId;
            LogUtil.i("setGroupId:" + groupId);
        }
    }

    /**
     * Same write-once rule as setGroupId; a non-null value is accepted only while the current id
     * is null or empty.
     */
    public void setCreaterId(String createrId) {
        //只能设置一次
        if (TextUtils.isEmpty(mCreaterId) && createrId != null) {
            mCreaterId = createrId;
            LogUtil.i("setCreaterId:" + createrId);
        }
    }

    public void setRoomInfo(RtcRoomData roomInfo) {
        mRoomInfo = roomInfo;
        LogUtil.i("setRoomInfo:" + roomInfo);
    }

    public void setmRoomType(String mRoomType) {
        this.mRoomType = mRoomType;
        LogUtil.i("mRoomType:" + mRoomType);
    }

    public void setPrivate(boolean aPrivate) {
        mIsPrivate = aPrivate;
        LogUtil.i("setPrivate:" + aPrivate);
    }

    public void setWheatList(List<RtcRoomData.WheatListBean> wheatList) {
        mWheatList = wheatList;
    }

    /**
     * Also writes the list into mRoomInfo so both copies agree, whereas setWheatList updates only
     * the field. setRoomInfo must have run first: a null mRoomInfo, as after exitRoom, makes this
     * throw NullPointerException.
     */
    public void changeWheatList(List<RtcRoomData.WheatListBean> wheatList) {
        mWheatList = wheatList;
        mRoomInfo.setWheat_list(wheatList);
    }

    public int getStar_number() {
        return star_number;
    }

    public void setStar_number(int star_number) {
        this.star_number = star_number;
    }

    public int getCanMuteNum() {
        return canMuteNum;
    }

    public void setCanMuteNum(int canMuteNum) {
        this.canMuteNum = canMuteNum;
    }

    public boolean isStartStarRoom() {
        return mIsStartStarRoom;
    }

    public void setIsStartStarRoom(boolean mIsStartStarRoom) {
        this.mIsStartStarRoom = mIsStartStarRoom;
    }

    /**
     * 退出房间，清除房间信息
     */
    public void exitRoom() {
        // Resets each field to its declared default, except mWheatList, which becomes null rather
        // than an empty list. mGroupId and mCreaterId go to null so their write-once setters
        // accept the next room's ids.
        mRoomId = 0;
        mGroupId = null;
        mCreaterId = null;
        mRoomInfo = null;
        mIsPrivate = false;
        mIsStartStarRoom = false;
        mWheatList = null;
        mRoomType = null;
        mTRTCVideoLayout = null;
        isAnchor = false;
        isMute = false;
        star_number = 0;
        canMuteNum = 0;
        guardian = null;
        vip_special = null;
        couples_name = null;
        couples_uid = null;
        location = -1;
        is_sys_admin = false;
        glory_label = 0;
        glamour_label = 0;
    }
}
