/*
 * Shows one paged feed of dynamic posts, loaded through Api.doRequestDynamicList with the type,
 * user and topic that getInstance stores in the fragment arguments. A scroll listener records the
 * visible adapter range and pauses the playing video when it leaves that range. When scrolling
 * stops, it starts the first fully visible video. Taps open the detail screen. Child-view taps
 * toggle likes, delete a post after confirmation, open chat, the user page or a topic list, or
 * open comments. dataList and baseQuickAdapter, shared with BaseListFragment, are the state every
 * handler reads and updates.
 */
package com.dalvetec.voice.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseListFragment;
import com.dalvetec.rtcroom.ui.activity.DynamicDetailActivity;
import com.dalvetec.rtcroom.ui.activity.DynamicListActivity;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.view.SampleCoverVideo;
import com.dalvetec.utils.StringUtils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.adapter.DynamicAdapter;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestDoGetDynamicList;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.DynamicListModel;
import com.dalvetec.voice.modle.LikeUser;
import com.dalvetec.voice.ui.common.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc 动态列表
 */
public class DynamicListFragment extends BaseListFragment<DynamicListModel> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Bundle keys written by getInstance and read back in both initView and requestGetData.
     */
    public static final String ACTION = "actionType";//请求类型
    public static final String TO_USER_ID = "to_user_id";//查看其它用户
    public static final String TOPIC = "topic";//查看话题
    public static final String USER_HOME = "user_home";//是否用户主页

    /**
     * Derived from actionType: "guangchang" becomes an empty string and any other value, such as
     * "friends", is passed to the request unchanged.
     */
    private String action; //请求时使用的动态类型
    private String topic; //动态话题
    private String toUserId;//查看动态的用户
    private boolean isUserHomePage; // 是否用户主页
    private String actionType;//动态类型
    boolean scrollState = false;//recyclerView滑动状态
    /**
     * Written only by onScrolled, and only when the layout manager is a LinearLayoutManager; until
     * the first scroll all three stay 0.
     */
    public int firstVisibleItem, lastVisibleItem, visibleCount;//第一个可见条目、最后一个可见条目、可见条目数

    /**
     * 获得一个DynamicListFragment实例
     *
     * @param userId 查看其他人
     * @param topic  查看话题
     */
    public static DynamicListFragment getInstance(String actionType, String userId, String topic, boolean isSelf) {

        // The parameters go into the arguments Bundle rather than fields, so Android can restore
        // them if the fragment is recreated. isSelf is stored under USER_HOME and only chooses
        // which empty layout is shown.
        DynamicListFragment fragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TO_USER_ID, userId);
        bundle.putString(ACTION, actionType);
        bundle.putString(TOPIC, topic);
        bundle.putBoolean(USER_HOME, isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // The same parsing runs again in requestGetData, so both places derive identical fields
        // from the Bundle.
        if (getArguments() != null) {
            toUserId = getArguments().getString(TO_USER_ID);
            actionType = getArguments().getString(ACTION);
            this.isUserHomePage = getArguments().getBoolean(USER_HOME, false);
            // For example, "guangchang" gives action "" while "friends" gives action "friends".
            // actionType keeps the raw value for getTitle.
            if ("guangchang".equals(actionType)) {
                action = "";
            } else {
                action = actionType;
            }
            topic = getArguments().getString(TOPIC);
        }

        // The user-home flag picks between the two empty-list layouts.
        if(isUserHomePage){
            baseQuickAdapter.setEmptyView(R.layout.empt_dynamic_top);
        }else{
            baseQuickAdapter.setEmptyView(R.layout.empt_dynamic);
        }

        mRvContentList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滑动
                        scrollState = false;
                        // Autoplay runs only once scrolling has fully stopped, so no video starts
                        // during a drag or a fling.
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //用户拖动
                        scrollState = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //手指滑到另一屏
                        scrollState = true;
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // With any other layout manager the visible range keeps its previous values.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // This is the number of visible rows. For example, first 2 and last 5 give 4,
                    // so autoPlayVideo checks child indexes 0 to 3.
                    visibleCount = lastVisibleItem - firstVisibleItem + 1;
                }
                //不小于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Only a video started under DynamicAdapter's tag is checked. The play
                    // position is an adapter position, compared with the visible range; for
                    // example, a video playing at position 7 with items 2 to 5 visible gets
                    // paused.
                    if (GSYVideoManager.instance().getPlayTag().equals(DynamicAdapter.TAG)) {
                        //当前播放的视频滑出可见范围时暂停
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            GSYVideoManager.onPause();
                        }
                    }
                }
            }
        });
    }

    /**
     * 自动播放视频
     *
     * @param recyclerView
     */

    private void autoPlayVideo(RecyclerView recyclerView) {

        // Walks layout children 0 to visibleCount-1, which are child indexes, not adapter
        // positions. The first child whose player is fully on screen is started if it is idle or
        // in error, and the method stops there. If no child qualifies, every video is released.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null) {
                // Posts without a video player in their row are skipped.
                if (layoutManager.getChildAt(i).findViewById(R.id.videoplayer) == null) {
                    continue;
                }
                SampleCoverVideo gsyVideoPlayer = layoutManager.getChildAt(i).findViewById(R.id.videoplayer);
                Rect rect = new Rect();
                gsyVideoPlayer.getLocalVisibleRect(rect);
                int videoHeight = gsyVideoPlayer.getHeight();
                // Fully visible means the player's visible rect starts at its top and reaches its
                // full height. For example, a 400px player with rect 0 to 400 qualifies, while 0
                // to 250 is only partly shown and is skipped.
                if (rect.top == 0 && rect.bottom == videoHeight) {
                    //当前的视频未开始播放（0）或播放出错（7）时，需要播放视频
                    if (gsyVideoPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_NORMAL
                            || gsyVideoPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_ERROR) {
                        // Starting through the start button makes the player run its own start
                        // logic, the same as a user tap.
                        gsyVideoPlayer.getStartButton().performClick();//执行开始播放
                    }
                    // Returning here also leaves an already playing fully visible video running,
                    // and stops the loop from reaching the release below.
                    return;
                }

            }
        }
        // Reached only when no visible row has a fully shown video, so any video still playing is
        // stopped.
        GSYVideoManager.releaseAllVideos();

    }


    @Override
    public String getTitle() {

        // Titles come from the application instance, so they do not depend on this fragment's
        // context. Any unmatched type, including null, falls back to the generic dynamic title.
        if ("guangchang".equals(actionType)) {
            return CuckooApplication.getInstances().getString(R.string.guangchang);
        } else if ("friends".equals(actionType)) {
            return CuckooApplication.getInstances().getString(R.string.friend);
        } else if ("att".equals(actionType)) {
            return CuckooApplication.getInstances().getString(R.string.att);
        } else {
            return CuckooApplication.getInstances().getString(R.string.dynamic);
        }
    }

    @Override
    protected void initSet(View view) {

    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        // The adapter wraps the same dataList object the handlers below change, so their updates
        // show up after notifyDataSetChanged.
        return new DynamicAdapter(getContext(), dataList,false);
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void requestGetData(boolean isLoadMore) {

        if (getArguments() != null) {
            toUserId = getArguments().getString(TO_USER_ID);
            actionType = getArguments().getString(ACTION);
            this.isUserHomePage = getArguments().getBoolean(USER_HOME, false);
            if ("guangchang".equals(actionType)) {
                action = "";
            } else {
                action = actionType;
            }
            topic = getArguments().getString(TOPIC);
        }
        // page comes from the base list fragment. On code 1 the list goes to onLoadDataResult;
        // otherwise this method stops the refresh spinner itself and shows the server message.
        Api.doRequestDynamicList(page, action, toUserId, topic, new ListCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestDoGetDynamicList jsonRequestGetDynamicList = JsonRequestDoGetDynamicList.getJsonObj(s, JsonRequestDoGetDynamicList.class);
                if (StringUtils.toInt(jsonRequestGetDynamicList.getCode()) == 1) {
                    onLoadDataResult(jsonRequestGetDynamicList.getList());
                } else {
                    mSwRefresh.setRefreshing(false);
                    ToastUtils.showLong(jsonRequestGetDynamicList.getMsg());
                }
            }
        });

    }

    @Override
    protected boolean isRegEvent() {
        // Returns true to the base class's event-registration hook.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        //跳转动态详情页
        Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
        // The whole model is passed under "DYNAMIC_DATA", the same key the comment button uses
        // below.
        intent.putExtra("DYNAMIC_DATA", dataList.get(position));
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {

        // The model is captured at tap time. The like callback and the delete dialog use this
        // reference rather than position, since the list can change before they run.
        final DynamicListModel model = dataList.get(position);

        // The same request is sent for both like and unlike. Local state is flipped only after the
        // server returns code 1, based on the current is_like value.
        if (view.getId() == R.id.ll_item_iv_like_count) {

            //点赞取消点赞接口
            Api.doRequestDynamicLike(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), model.getId(), new StringCallback() {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                    if (StringUtils.toInt(jsonRequestBase.getCode()) == 1) {

                        // Unlike: is_like becomes "0", the count drops by one and every entry with
                        // the current user's id is dropped. For example, [A, me, B] becomes [A,
                        // B].
                        if (StringUtils.toInt(model.getIs_like()) == 1) {
                            model.setIs_like("0");
                            model.decLikeCount(1);
                            List<LikeUser> likeUsers = new ArrayList<>();
                            for (LikeUser likeUser : model.getLike_list()) {
                                if (!likeUser.getId().equals(SaveData.getInstance().getId())) {
                                    likeUsers.add(likeUser);
                                }
                            }
                            // Cleared and refilled in place, so the model keeps the same list
                            // object that the adapter rows read.
                            model.getLike_list().clear();
                            model.getLike_list().addAll(likeUsers);
                        } else {
                            // Like: is_like becomes "1", the count rises by one and the current
                            // user's avatar, id and nickname are added as a new entry.
                            model.setIs_like("1");
                            model.plusLikeCount(1);
                            LikeUser likeUser = new LikeUser();
                            likeUser.setAvatar(SaveData.getInstance().getUserInfo().getAvatar());
                            likeUser.setId(SaveData.getInstance().getId());
                            likeUser.setUser_nickname(SaveData.getInstance().getUserInfo().getUser_nickname());
                            model.getLike_list().add(0, likeUser);
                        }
                        // After a like, the new entry is put at the front; the other entries keep
                        // their order.
                        baseQuickAdapter.notifyDataSetChanged();
                    }

                }
            });
        } else if (view.getId() == R.id.item_del) {

            // The post is deleted only after the right-hand button confirms; the left button and
            // cancelling do nothing.
            new ConfirmDialog(getContext())
                    .setCancelable(true)
                    .setContent(getString(R.string.sure_delete_dynamic))
                    .setLeftButton("取消")
                    .setRightButton("确定")
                    .setRightButtonTextColor(getResources().getColor(R.color.color_666666))
                    .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void onClickRight() {

                            // Looks up the clicked item's position again when the dialog is
                            // confirmed.
                            int current = dataList.indexOf(model);
                            if (current >= 0) {
                                clickDelDynamic(current);
                            }
                        }

                        @Override
                        public void onClickLeft() {

                        }
                    }).show();

        } else if (view.getId() == R.id.item_tv_chat) {
            // Chat and avatar taps both use the post author's id from the model's user info.
            Common.startPrivatePage(getContext(),model.getUserInfo().getId());
        } else if (view.getId() == R.id.rl_item_iv_avatar) {
            Common.jumpUserPage(getContext(), model.getUserInfo().getId());
        } else if (view.getId() == R.id.tv_topic && TextUtils.isEmpty(topic)) {

            // A topic tap opens the topic list only when this fragment is not already filtered by
            // a topic; otherwise the tap is ignored.
            DynamicListActivity.startWithTitle(getContext(),DynamicListActivity.Type.TOPIC_DYNAMIC,model.getTopic());
        }else if (view.getId() == R.id.ll_send_comment){

            // The comment button opens the same detail screen as a tap on the row.
            Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
            intent.putExtra("DYNAMIC_DATA", dataList.get(position));
            startActivity(intent);
        }
    }


    /**
     * 删除自己的动态
     */
    private void clickDelDynamic(final int position) {

        // The loading dialog is hidden in both onSuccess and onError. On a code other than 1 it is
        // hidden but the post stays in the list.
        showLoadingDialog(getString(R.string.data_sending));
        // The id is read when the request is sent. The same item is removed after success.
        final DynamicListModel item = dataList.get(position);
        Api.doRequestDelDynamic(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), item.getId(),
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideLoadingDialog();
                        JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                        if (StringUtils.toInt(jsonRequestBase.getCode()) == 1) {

                            // Removing by object rather than index still hits the right post even
                            // if positions shifted while the request ran.
                            dataList.remove(item);
                            baseQuickAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public void onResume() {
        // Only delegates to the base lifecycle; no video handling happens here or in onStop.
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

}
