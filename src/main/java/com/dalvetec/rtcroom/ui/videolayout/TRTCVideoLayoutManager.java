/*
 * Hosts the room's seat views as absolutely positioned children and keeps a TRTCLayoutEntity per
 * seat recording which user and stream type occupy it. setMaxUser builds the seats and must run
 * before any other call can find one; before it every lookup returns null or -1. A user claims a
 * seat through allocCloudVideoViewInPos, later calls find it by userId, and recycling returns the
 * entity to an empty userId. Clicks from each TRTCVideoLayout arrive through the layout's listener
 * methods, are resolved to their entity, and are forwarded to an outer listener held only weakly.
 */
package com.dalvetec.rtcroom.ui.videolayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalvetec.rtcroom.model.RtcRoomData;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 房间的麦位画面。3 人房：两列方格，1 号麦左上、2 号右上、3 号左下（右下留给心愿/榜单）；
 * 7 人房：房主占顶部整行（高为列宽的 5/3），其余 6 个麦位两行三列方格。
 * 麦位 location 从 1 起，对应下标 location - 1。
 */
public class TRTCVideoLayoutManager extends RelativeLayout implements TRTCVideoLayout.IVideoLayoutListener {
    /**
     * One entry per seat in index order; a seat's position in the list equals its entity.index,
     * set in setMaxUser.
     */
    private final ArrayList<TRTCLayoutEntity> mLayoutEntityList = new ArrayList<>();
    /**
     * Substituted for an empty userId in volume and network updates; null until setMySelfUserId,
     * in which case those updates find no seat.
     */
    private String mSelfUserId;
    /**
     * Applied to seats when they are created, when they are recycled, and whenever setIsHost runs.
     */
    private boolean mIsHost;
    /**
     * Weak, so this view never keeps the listener alive; once it is collected, click events are
     * dropped.
     */
    private WeakReference<IVideoLayoutListener> mWefListener;

    /**
     * Mutable per-seat record; layout and index are fixed by setMaxUser, the other fields change
     * as users take and leave the seat.
     */
    public static class TRTCLayoutEntity {
        public TRTCVideoLayout layout;
        public int index;
        // 空串表示空麦位
        public String userId = "";
        /**
         * -1 means no stream; findCloudViewView and recyclerCloudViewView act only when the
         * caller's streamType equals this value.
         */
        public int streamType = -1;
        /**
         * Passed through to the view, gift and follow callbacks and cleared to null on recycle.
         */
        public RtcRoomData.WheatListBean wheatUserInfo;
    }

    /**
     * This class's own outer listener, distinct from the TRTCVideoLayout listener it implements;
     * userId arguments are empty for a free seat.
     */
    public interface IVideoLayoutListener {
        void onClickItemFill(String userId, int streamType, boolean enableFill);

        void onClickItemMuteAudio(String userId, boolean isMute);

        void onClickItemMuteVideo(String userId, int streamType, boolean isMute);

        void onClickView(String userId, RtcRoomData.WheatListBean bean, int pos);

        void onClickFlower(String userId);

        void onClickSendGift(String userId, RtcRoomData.WheatListBean bean);

        void onClickUserInfo(String userId);

        void onClickFollow(String userId, RtcRoomData.WheatListBean bean);

        void onClickRank(String userId);

        void onClickAdd(String userId, int pos);
    }

    public TRTCVideoLayoutManager(Context context) {
        this(context, null);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMySelfUserId(String userId) {
        mSelfUserId = userId;
    }

    public void setIVideoLayoutListener(IVideoLayoutListener listener) {
        mWefListener = listener == null ? null : new WeakReference<>(listener);
    }

    /**
     * Updates existing seats at once and is also remembered for seats built later by setMaxUser.
     */
    public void setIsHost(boolean isHost) {
        mIsHost = isHost;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            entity.layout.setIshost(isHost, entity.index);
        }
    }

    /**
     * 按人数（3 或 7）重建全部麦位
     */
    public void setMaxUser(int maxUser) {
        // Drops every previous seat and its occupant, so views returned by earlier alloc calls are
        // no longer part of this layout.
        removeAllViews();
        mLayoutEntityList.clear();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < maxUser; i++) {
            TRTCLayoutEntity entity = new TRTCLayoutEntity();
            entity.index = i;
            entity.layout = new TRTCVideoLayout(getContext());
            entity.layout.setMatchRoomView(maxUser == 3);
            entity.layout.setIndex(i);
            entity.layout.setIshost(mIsHost, i);
            entity.layout.setIVideoLayoutListener(this);
            // Each seat starts with no user shown.
            entity.layout.clearUserInfoView();
            LayoutParams params;
            // The check is exactly 3; every other maxUser, not only 7, uses the top-row-plus-grid
            // layout. Three-seat example at 1080 px wide and density 3: space is 15, width is
            // (1080 - 45) / 2 = 517, so seat 0 sits at (15, 0), seat 1 at (547, 0) and seat 2 at
            // (15, 532).
            if (maxUser == 3) {
                int space = Utils.dip2px(getContext(), 5);
                int width = (screenWidth - space * 3) / 2;
                params = new LayoutParams(width, width);
                params.leftMargin = space + (i % 2) * (width + space);
                params.topMargin = (i / 2) * (width + space);
            } else if (i == 0) {
                // The host seat spans the full width; at 1080 px its height is 1080 * 5 / 9 = 600.
                params = new LayoutParams(screenWidth, screenWidth * 5 / 9);
            } else {
                // Remaining seats fill a three-column grid under the host row, counted from i - 1:
                // at 1080 px the width is 360, seat 1 lands at (0, 600), seat 3 at (720, 600) and
                // seat 4 at (0, 960).
                int width = screenWidth / 3;
                params = new LayoutParams(width, width);
                params.leftMargin = (i - 1) % 3 * width;
                params.topMargin = screenWidth * 5 / 9 + (i - 1) / 3 * width;
            }
            addView(entity.layout, params);
            mLayoutEntityList.add(entity);
        }
    }

    /**
     * Returns the first seat whose userId matches exactly. The empty check matters because free
     * seats hold an empty userId, so without it an empty argument would match the first free seat.
     */
    public TRTCLayoutEntity findEntity(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (userId.equals(entity.userId)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Matches by reference identity, which is how clicks from a child layout are traced back to
     * their seat.
     */
    private TRTCLayoutEntity findEntity(TRTCVideoLayout layout) {
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.layout == layout) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 给用户分配下标 pos 的麦位画面；该用户已有麦位时沿用，pos 越界或已被别人占用时返回 null
     */
    public TXCloudVideoView allocCloudVideoViewInPos(String userId, int streamType, int pos) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // A user who already holds a seat keeps it and pos is ignored; only the stream type is
        // replaced.
        TRTCLayoutEntity entity = findEntity(userId);
        if (entity == null) {
            // pos is a 0-based list index here, unlike the 1-based location of
            // checkLocationIsEmpty; in a 3-seat room pos 2 is the lower-left seat.
            if (pos < 0 || pos >= mLayoutEntityList.size() || !TextUtils.isEmpty(mLayoutEntityList.get(pos).userId)) {
                return null;
            }
            entity = mLayoutEntityList.get(pos);
            entity.userId = userId;
        }
        entity.streamType = streamType;
        return entity.layout.getVideoView();
    }

    /**
     * Returns null both for an unknown user and for a known user registered with a different
     * stream type.
     */
    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        TRTCLayoutEntity entity = findEntity(userId);
        if (entity == null || entity.streamType != streamType) {
            return null;
        }
        return entity.layout.getVideoView();
    }

    /**
     * Does nothing unless both userId and streamType match the seat.
     */
    public void recyclerCloudViewView(String userId, int streamType) {
        TRTCLayoutEntity entity = findEntity(userId);
        if (entity != null && entity.streamType == streamType) {
            recycler(entity);
        }
    }

    /**
     * Skips free seats so their layouts are not reset a second time.
     */
    public void recyclerAllCloudViewView() {
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (!TextUtils.isEmpty(entity.userId)) {
                recycler(entity);
            }
        }
    }

    /**
     * Returns a seat to the free state: clears the shown user, reapplies the host flag for its
     * index, and restores the empty userId and -1 stream so later lookups treat it as free.
     */
    private void recycler(TRTCLayoutEntity entity) {
        entity.layout.clearUserInfoView();
        entity.layout.setIshost(mIsHost, entity.index);
        entity.userId = "";
        entity.streamType = -1;
        entity.wheatUserInfo = null;
    }

    /**
     * @param location 麦位，从 1 起
     */
    public boolean checkLocationIsEmpty(int location) {
        // Location 1 checks the host seat at index 0; location 0 or one past the seat count
        // returns false instead of throwing.
        int index = location - 1;
        return index >= 0 && index < mLayoutEntityList.size() && TextUtils.isEmpty(mLayoutEntityList.get(index).userId);
    }

    /**
     * 第一个空的嘉宾麦位（从 2 号起），没有时返回 -1
     */
    public int findEmptyWheatLocation() {
        // Starts at index 1 so the host seat is never offered; the result is 1-based, so with
        // index 1 taken and index 2 free it returns 3.
        for (int i = 1; i < mLayoutEntityList.size(); i++) {
            if (TextUtils.isEmpty(mLayoutEntityList.get(i).userId)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * 有人的麦位露出画面，空麦位盖上占位
     */
    public void updateVideoStatus() {
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            // Free seats show the no-video cover and occupied seats hide it; only userId is read,
            // not whether video is actually arriving.
            entity.layout.updateNoVideoLayout(TextUtils.isEmpty(entity.userId) ? VISIBLE : GONE);
        }
    }

    // TRTC 回调里本地用户的 userId 为空串
    private TRTCLayoutEntity findEntityOrSelf(String userId) {
        return findEntity(TextUtils.isEmpty(userId) ? mSelfUserId : userId);
    }

    /**
     * Users who hold no seat are ignored without error.
     */
    public void updateAudioVolume(String userId, int volume) {
        TRTCLayoutEntity entity = findEntityOrSelf(userId);
        if (entity != null) {
            entity.layout.setAudioVolumeProgress(volume);
        }
    }

    public void updateNetworkQuality(String userId, int quality) {
        TRTCLayoutEntity entity = findEntityOrSelf(userId);
        if (entity != null) {
            entity.layout.updateNetworkQuality(quality);
        }
    }

    /**
     * May return null at any time once the weakly held listener is collected, so each caller
     * checks it.
     */
    private IVideoLayoutListener getListener() {
        return mWefListener != null ? mWefListener.get() : null;
    }

    /**
     * The click handlers resolve the clicked layout to its seat and forward seat data; events from
     * a layout not in the list, or with no listener, are dropped.
     */
    @Override
    public void onClickFill(TRTCVideoLayout videoFrame, boolean bFill) {
        TRTCLayoutEntity entity = findEntity(videoFrame);
        if (entity != null && getListener() != null) {
            getListener().onClickItemFill(entity.userId, entity.streamType, bFill);
        }
    }

    @Override
    public void onClickMuteVideo(TRTCVideoLayout videoFrame, boolean mute) {
        TRTCLayoutEntity entity = findEntity(videoFrame);
        if (entity != null && getListener() != null) {
            getListener().onClickItemMuteVideo(entity.userId, entity.streamType, mute);
        }
    }

    @Override
    public void onClickMuteAudio(TRTCVideoLayout videoFrame, boolean mute) {
        TRTCLayoutEntity entity = findEntity(videoFrame);
        if (entity != null && getListener() != null) {
            getListener().onClickItemMuteAudio(entity.userId, mute);
        }
    }

    @Override
    public void onClickVIew(TRTCVideoLayout videoFrame) {
        TRTCLayoutEntity entity = findEntity(videoFrame);
        if (entity != null && getListener() != null) {
            getListener().onClickView(entity.userId, entity.wheatUserInfo, entity.index);
        }
    }

    /**
     * Flower, user info and rank forward the userId supplied by the layout without a seat lookup,
     * so they fire even for a layout not in the list.
     */
    @Override
    public void onClickFlower(TRTCVideoLayout videoFrame, String userId) {
        if (getListener() != null) {
            getListener().onClickFlower(userId);
        }
    }

    @Override
    public void onClickSendGift(TRTCVideoLayout videoFrame, String userId) {
        TRTCLayoutEntity entity = findEntity(videoFrame);
        if (entity != null && getListener() != null) {
            getListener().onClickSendGift(userId, entity.wheatUserInfo);
        }
    }

    @Override
    public void onClickUserInfo(TRTCVideoLayout videoFrame, String userId) {
        if (getListener() != null) {
            getListener().onClickUserInfo(userId);
        }
    }

    @Override
    public void onClickFollow(TRTCVideoLayout videoFrame, String userId) {
        TRTCLayoutEntity entity = findEntity(videoFrame);
        if (entity != null && getListener() != null) {
            getListener().onClickFollow(userId, entity.wheatUserInfo);
        }
    }

    @Override
    public void onClickRank(TRTCVideoLayout videoFrame, String userId) {
        if (getListener() != null) {
            getListener().onClickRank(userId);
        }
    }

    /**
     * Passes the seat's 0-based index as pos along with its userId, which is empty for a free
     * seat.
     */
    @Override
    public void onClickAdd(TRTCVideoLayout videoFrame) {
        TRTCLayoutEntity entity = findEntity(videoFrame);
        if (entity != null && getListener() != null) {
            getListener().onClickAdd(entity.userId, entity.index);
        }
    }
}
