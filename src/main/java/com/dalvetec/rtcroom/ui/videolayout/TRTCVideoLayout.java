/*
 * Shows one seat of a video chat room: a Tencent TXCloudVideoView inside a frame, a no-video
 * placeholder, mute buttons, an audio-level bar and one of two user-info panels. The
 * isMatchRoomView flag picks the panel. Clicks on child views reach onClick and are passed to an
 * IVideoLayoutListener held through a weak reference. Taps and drags on the layout itself go
 * through a GestureDetector, which either fires the plain click listener or shifts the margins.
 * setRoomInfoView fills the chosen panel and routes its callbacks with the seat's user id;
 * clearUserInfoView shows the placeholder and drops the video view, which getVideoView or addView
 * create again.
 */
package com.dalvetec.rtcroom.ui.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.inter.RtcMatchRoomUserInfoViewCallback;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.rtcroom.ui.view.Rtc7PeopleRoomUserInfoView;
import com.dalvetec.rtcroom.ui.view.RtcMatchRoomUserInfoView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.yiyuan.xiangqin.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TRTCVideoLayout extends RelativeLayout implements View.OnClickListener {
    private LinearLayout mLlController;
    private RelativeLayout mLlNoVideo;
    private ProgressBar mPbAudioVolume;
    /**
     * Created in initFuncLayout, set to null by removeView and created again on demand, so code
     * outside this class should get it through getVideoView rather than keep its own reference.
     */
    private TXCloudVideoView mVideoView;
    private Button mBtnMuteVideo;
    private Button mBtnMuteAudio;
    private FrameLayout frameLayout;
    private ViewGroup mVgFuc;
    /**
     * Holds the listener that setOnClickListener is given; taps on the layout reach it only
     * through the gesture detector, not through View's own click handling.
     */
    private OnClickListener mClickListener;
    private GestureDetector mSimpleOnGestureListener;
    private HashMap<Integer, Integer> mNoSMap = null;
    /**
     * False by default, so dragging does nothing until setMoveable(true) is called.
     */
    private boolean mMoveable;
    private boolean mEnableFill = false;
    /**
     * The two mute toggles start enabled; each click flips the flag and reports the opposite value
     * as the mute state.
     */
    private boolean mEnableAudio = true;
    private boolean mEnableVideo = true;

    private RelativeLayout rl_user_info;
    private ImageView im_ground;

    /**
     * Chooses between the match-room panel (true, the default) and the 7-people panel (false); the
     * setters below read it each time they are called, so it must be set first.
     */
    private boolean isMatchRoomView = true;
    private boolean isHost;

    private RtcMatchRoomUserInfoView view_match_room_info_view;
    private Rtc7PeopleRoomUserInfoView view_7_people_room_info_view;

    private LinearLayout ll_add_user;
    private TextView tv_loaction;
    private TextView tv_set_no;

    /**
     * Weak, so this layout does not keep the listener alive; once it is collected, every click
     * forwarded from here is dropped without notice.
     */
    public WeakReference<IVideoLayoutListener> mWefListener;

    public TRTCVideoLayout(Context context) {
        this(context, null);
    }

    /**
     * Lazily creates the video view again when clearUserInfoView or removeView has released it, so
     * callers always get a view that is attached to the frame.
     */
    public TXCloudVideoView getVideoView() {
        if (mVideoView == null) {
            addView();
        }
        return mVideoView;
    }

    /**
     * Clears every child of the frame before adding the new view, so the frame never holds more
     * than the one video view made here.
     */
    public void addView() {
        if (mVideoView == null) {
            mVideoView = new TXCloudVideoView(getContext());
            frameLayout.removeAllViews();
            frameLayout.addView(mVideoView);
        }

    }

    /**
     * After this, mVideoView is null until addView or getVideoView runs, and the null checks in
     * the other methods skip it.
     */
    public void removeView() {
        if (mVideoView != null) {
            frameLayout.removeView(mVideoView);
            mVideoView = null;
        }
    }

    public void setBottomControllerVisibility(int visibility) {
        if (mLlController != null) {
            mLlController.setVisibility(visibility);
        }
    }

    public void updateNoVideoLayout(int visibility) {
        if (mLlNoVideo != null) {
            mLlNoVideo.setVisibility(visibility);
        }
    }

    public void setAudioVolumeProgress(int volumeProgress) {
        if (mPbAudioVolume != null) {
            mPbAudioVolume.setProgress(volumeProgress);
        }
    }

    public void updateNetworkQuality(int quality) {

    }


    /**
     * Inflates the child views first because initGestureListener and all public methods depend on
     * the found views.
     */
    public TRTCVideoLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initFuncLayout();
        initGestureListener();
    }

    private void initFuncLayout() {
        // With a root given and attach set to true, inflate returns the root, so mVgFuc is this
        // layout and the lookups below search its own new children.
        mVgFuc = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_trtc_func, this, true);

        frameLayout = mVgFuc.findViewById(R.id.framelayout);

        rl_user_info = mVgFuc.findViewById(R.id.rl_user_info);
        // Child views use this class as their View.OnClickListener, so their clicks go to
        // onClick(View) below and not to the overridden setOnClickListener.
        rl_user_info.setOnClickListener(this);



        mPbAudioVolume = mVgFuc.findViewById(R.id.trtc_pb_audio);

        mLlController = mVgFuc.findViewById(R.id.trtc_ll_controller);
        mBtnMuteVideo = mVgFuc.findViewById(R.id.trtc_btn_mute_video);
        mBtnMuteVideo.setOnClickListener(this);
        mBtnMuteAudio = mVgFuc.findViewById(R.id.trtc_btn_mute_audio);
        mBtnMuteAudio.setOnClickListener(this);

        mLlNoVideo = mVgFuc.findViewById(R.id.trtc_fl_no_video);

        ll_add_user = mVgFuc.findViewById(R.id.ll_add_user);
        ll_add_user.setOnClickListener(this);
        tv_set_no = mVgFuc.findViewById(R.id.tv_set_no);

        im_ground = mVgFuc.findViewById(R.id.im_ground);



        // The first video view is made here directly, so the frame has a view right after
        // construction without calling addView.
        mVideoView = new TXCloudVideoView(getContext());
        frameLayout.addView(mVideoView);
        mVideoView.setRenderMode(0);

        view_match_room_info_view = mVgFuc.findViewById(R.id.view_match_room_info_view);
        view_7_people_room_info_view = mVgFuc.findViewById(R.id.view_7_people_room_info_view);

        tv_loaction = mVgFuc.findViewById(R.id.tv_loaction);
    }

    public ImageView getIm_ground() {
        return im_ground;
    }

    private void initGestureListener() {
        mSimpleOnGestureListener = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mClickListener != null) {
                    mClickListener.onClick(TRTCVideoLayout.this);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // When moving is disabled, returning false lets the scroll pass through.
                if (!mMoveable) return false;
                // Only RelativeLayout.LayoutParams are moved; any other params type leaves the
                // position unchanged but the scroll is still consumed.
                if (getLayoutParams() instanceof LayoutParams) {
                    LayoutParams params = (LayoutParams) TRTCVideoLayout.this.getLayoutParams();
                    // Adds the total finger travel since the down event to the current margin; for
                    // example leftMargin 100, down at x 20 and current x 50 gives leftMargin 130.
                    int leftMargin = (int) (params.leftMargin + (e2.getX() - e1.getX()));
                    int topMargin = (int) (params.topMargin + (e2.getY() - e1.getY()));
                    params.leftMargin = leftMargin;
                    params.topMargin = topMargin;
                    TRTCVideoLayout.this.setLayoutParams(params);
                }
                return true;
            }

        });

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Since onDown always returns true, this listener consumes the whole touch
                // sequence on the layout.
                return mSimpleOnGestureListener.onTouchEvent(event);
            }
        });
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        mClickListener = listener;
    }

    public void setMoveable(boolean moveable) {
        mMoveable = moveable;
    }

    public void setMatchRoomView(boolean matchRoomView) {
        isMatchRoomView = matchRoomView;
    }

    @Override
    public void onClick(View v) {
        IVideoLayoutListener listener = null;
        if (mWefListener != null) {
            listener = mWefListener.get();
        }
        if (null == listener) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.rl_user_info://头像
                listener.onClickVIew(this);
                break;
            case R.id.ll_add_user://添加主播
                listener.onClickAdd(this);
                break;
            case R.id.trtc_btn_mute_video:
                // Example: mEnableVideo starts true, the first click makes it false, shows the
                // disabled icon and reports mute as true.
                mEnableVideo = !mEnableVideo;
                if (mEnableVideo) {
                    v.setBackgroundResource(R.mipmap.remote_video_enable);
                } else {
                    v.setBackgroundResource(R.mipmap.remote_video_disable);
                }
                listener.onClickMuteVideo(this, !mEnableVideo);
                break;
            case R.id.trtc_btn_mute_audio:
                mEnableAudio = !mEnableAudio;
                if (mEnableAudio) {
                    v.setBackgroundResource(R.mipmap.remote_audio_enable);
                } else {
                    v.setBackgroundResource(R.mipmap.remote_audio_disable);
                }
                listener.onClickMuteAudio(this, !mEnableAudio);
                break;
            default:
                break;
        }

    }

    public void setIVideoLayoutListener(IVideoLayoutListener listener) {
        if (listener == null) {
            mWefListener = null;
        } else {
            mWefListener = new WeakReference<>(listener);
        }
    }

    /**
     * Has an effect only for the 7-people panel and a positive index; for an index of zero or
     * less, the label keeps its previous visibility and text.
     */
    public void setIndex(int index) {


        //只针对7人聊天室，其它都不显示
        if (!isMatchRoomView) {
            if (index > 0) {
                tv_loaction.setVisibility(View.VISIBLE);
                tv_loaction.setText(String.valueOf(index));

            }
        }
    }

    public void setStarRoomIncome(int starRoomIncome) {
        if (!isMatchRoomView) {
            view_7_people_room_info_view.setStarRoomIncome(starRoomIncome);
        }
    }

    /**
     * Redirects background changes to the no-video placeholder, so the outer layout's own
     * background is never changed through this method.
     */
    @Override
    public void setBackgroundResource(int resid) {
        mLlNoVideo.setBackgroundResource(resid);
    }

    public interface IVideoLayoutListener {
        void onClickFill(TRTCVideoLayout videoFrame, boolean bFill);

        void onClickMuteVideo(TRTCVideoLayout videoFrame, boolean mute);

        void onClickMuteAudio(TRTCVideoLayout videoFrame, boolean mute);


        //头像点击事件
        void onClickVIew(TRTCVideoLayout videoFrame);

        //用户的Id
        void onClickFlower(TRTCVideoLayout videoFrame, String userId);

        //用户的Id
        void onClickSendGift(TRTCVideoLayout videoFrame, String userId);


        //用户的Id
        void onClickUserInfo(TRTCVideoLayout videoFrame, String userId);

        //用户的Id
        void onClickFollow(TRTCVideoLayout videoFrame, String userId);

        //用户的Id
        void onClickRank(TRTCVideoLayout videoFrame, String userId);


        void onClickAdd(TRTCVideoLayout videoFrame);
    }

    /**
     * Reads the weak reference again on every call, so each callback below sees the listener that
     * is current at click time.
     */
    private IVideoLayoutListener getListener() {
        return mWefListener != null ? mWefListener.get() : null;
    }

    /**
     * Hides the placeholder, shows the video view if it exists, fills the panel chosen by
     * isMatchRoomView, hides the other one and replaces that panel's callback.
     */
    public void setRoomInfoView(RtcRoomData.WheatListBean wheatUserInfo) {
        if (mLlNoVideo != null) {
            mLlNoVideo.setVisibility(GONE);
        }
        if (mVideoView != null) {
            mVideoView.setVisibility(VISIBLE);
        }
        if (isMatchRoomView) {
            view_match_room_info_view.setVisibility(VISIBLE);
            view_7_people_room_info_view.setVisibility(GONE);

            view_match_room_info_view.setMatchRoomInfoView(wheatUserInfo);

            view_match_room_info_view.setCallback(new RtcMatchRoomUserInfoViewCallback() {
                @Override
                public void onClickFlower() {
                    if (getListener() != null) {
                        // The captured wheatUserInfo is read when the click happens, so the id
                        // sent is the one this object holds at that moment.
                        getListener().onClickFlower(TRTCVideoLayout.this, wheatUserInfo.getUser_id());
                    }
                }

                @Override
                public void onClickSendGift() {
                    if (getListener() != null) {
                        getListener().onClickSendGift(TRTCVideoLayout.this, wheatUserInfo.getUser_id());
                    }
                }

                @Override
                public void onClickUserInfo() {
                    if (getListener() != null) {
                        getListener().onClickUserInfo(TRTCVideoLayout.this, wheatUserInfo.getUser_id());
                    }
                }

                @Override
                public void onClickFollow() {
                    if (getListener() != null) {
                        getListener().onClickFollow(TRTCVideoLayout.this, wheatUserInfo.getUser_id());
                    }


                }

                @Override
                public void onClickRank() {
                    if (getListener() != null) {
                        getListener().onClickRank(TRTCVideoLayout.this, wheatUserInfo.getUser_id());
                    }

                }
            });
        } else {
            view_7_people_room_info_view.setVisibility(VISIBLE);
            view_match_room_info_view.setVisibility(GONE);
            view_7_people_room_info_view.setMatchRoomInfoView(wheatUserInfo);

            view_7_people_room_info_view.setCallback(new RtcMatchRoomUserInfoViewCallback() {
                @Override
                public void onClickFlower() {
                    if (getListener() != null) {
                        getListener().onClickFlower(TRTCVideoLayout.this, wheatUserInfo.getUser_id());
                    }
                }

                @Override
                public void onClickSendGift() {
                    if (getListener() != null) {
                        getListener().onClickSendGift(TRTCVideoLayout.this, wheatUserInfo.getUser_id());
                    }
                }

                @Override
                public void onClickUserInfo() {
                    if (getListener() != null) {
                        getListener().onClickUserInfo(TRTCVideoLayout.this, wheatUserInfo.getUser_id());
                    }
                }

                @Override
                public void onClickFollow() {

                }

                @Override
                public void onClickRank() {
                    if (getListener() != null) {
                        getListener().onClickRank(TRTCVideoLayout.this, wheatUserInfo.getUser_id());
                    }
                }

            });
        }
    }

    /**
     * Clears the last frame before removeView, because removeView sets mVideoView to null and the
     * clear would be skipped if the order were swapped.
     */
    public void clearUserInfoView() {
        if (mLlNoVideo != null) {
            mLlNoVideo.setVisibility(VISIBLE);
        }
        if (mVideoView != null) {
            mVideoView.clearLastFrame(true);
        }
        removeView();
        // Hides and clears both panels, whichever mode is active, so neither panel keeps old user
        // data.
        view_match_room_info_view.setVisibility(GONE);
        view_match_room_info_view.clearMatchRoomInfoView();

        view_7_people_room_info_view.setVisibility(GONE);
        view_7_people_room_info_view.clearMatchRoomInfoView();
    }


    /**
     * Updates the match-room panel's data only; visibility and callbacks stay as setRoomInfoView
     * left them.
     */
    public void setMatchRoomInfoView(RtcRoomData.WheatListBean wheatUserInfo) {

        if (isMatchRoomView) {
            view_match_room_info_view.setMatchRoomInfoView(wheatUserInfo);
        }
    }

    public void set7PeopleRoomInfoView(RtcRoomData.WheatListBean wheatUserInfo) {

        if (!isMatchRoomView) {
            view_7_people_room_info_view.setMatchRoomInfoView(wheatUserInfo);
        }
    }


    /**
     * Hosts see the add-user control and no tv_set_no label; for others the add control is hidden
     * and the label shows unless position is 3.
     */
    public void setIshost(boolean ishost, int position) {
        isHost = ishost;

        if (ishost) {
            ll_add_user.setVisibility(VISIBLE);
            tv_set_no.setVisibility(GONE);
        } else {
            ll_add_user.setVisibility(GONE);

            if (position == 3) {
                tv_set_no.setVisibility(GONE);
            } else {
                tv_set_no.setVisibility(VISIBLE);
            }
        }
    }
}
