/*
 * Header of the room list: a two-column grid of HomeHeadData entries plus two rank tiles that open
 * weekly H5 pages, with setData replacing the entries in place. A tap on an entry picks
 * make-friend data for type 1 and match data for any other type. If the room's uid equals the
 * saved user id, it asks the server to enter the room and opens LiveRtcCreaterActivity as anchor.
 * Otherwise it calls Common.enterRtcRoom as audience, which casts the hosting context to
 * MainActivityNewActivity.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.adapter.MatchRoomHeadListAdapterNew;
import com.dalvetec.rtcroom.json.HomeHeadData;
import com.dalvetec.rtcroom.json.JsonGertMakeFriendRoomList;
import com.dalvetec.rtcroom.json.JsonGertMatchRoomList;
import com.dalvetec.rtcroom.json.JsonRtcRoom;
import com.dalvetec.rtcroom.ui.activity.LiveRtcCreaterActivity;
import com.dalvetec.rtcroom.ui.activity.MainActivityNewActivity;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.ui.common.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MatchRoomListHeaderView extends FrameLayout {

    @BindView(R.id.rv_head_list)
    RecyclerView rvHeadList;
    private MatchRoomHeadListAdapterNew matchRoomListAdapter;
    /**
     * Shared with the adapter by reference; setData refills this instance rather than replacing
     * it.
     */
    protected List<HomeHeadData> headList = new ArrayList<>();

    /**
     * This constructor is the one that calls init; the view lookup, adapter and listeners exist
     * only after it runs, and setData depends on them.
     */
    public MatchRoomListHeaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public MatchRoomListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchRoomListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the header layout and binds it through ButterKnife, which also routes the rank tile
     * clicks to onViewClicked, then sets up the grid and its tap handling.
     */
    private void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.header_match_room_list, null, false);
        addView(view,
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);

        rvHeadList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        matchRoomListAdapter = new MatchRoomHeadListAdapterNew(headList);
        rvHeadList.setAdapter(matchRoomListAdapter);
        matchRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeHeadData homeHeadData=headList.get(position);
                // Type 1 reads getMakeFriendData and any other type reads getMatchData; the two
                // branches otherwise take the same steps, differing in the first number passed to
                // Common.enterRtcRoom.
                if(homeHeadData.getType()==1){
                    JsonGertMakeFriendRoomList.DataBean.ListBean listBean=homeHeadData.getMakeFriendData();
                    // Comparing the room's uid to the saved id decides between entering as anchor
                    // and joining as audience; equals is called on getUid, so that value must be
                    // non-null.
                    if(listBean.getUid().equals(SaveData.getInstance().getId())){
                        // The owner enters through the server first; the activity starts only on
                        // an ok reply, carrying room id, anchor role, room_info, creator id, the
                        // user object if present, mic location 1 and room_max_user 7.
                        Api.enterRoom(listBean.getId(), new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JsonRtcRoom jsonRtcRoom = JsonRtcRoom.getJsonObj(s, JsonRtcRoom.class);
                                if (jsonRtcRoom.isOk()) {
                                    Intent intent = new Intent(getContext(), LiveRtcCreaterActivity.class);
                                    intent.putExtra("room_id", listBean.getId());
                                    intent.putExtra("role", TRTCCloudDef.TRTCRoleAnchor);
                                    intent.putExtra("room_data", jsonRtcRoom.getRoom_info());
                                    intent.putExtra("creater_id", SaveData.getInstance().getId());
                                    // key_room_user is added only when the reply carries a user.
                                    if (jsonRtcRoom.getUser() != null) {
                                        intent.putExtra("key_room_user", jsonRtcRoom.getUser());
                                    }
                                    intent.putExtra("key_up_mic_location", 1);
                                    intent.putExtra("room_max_user", 7);
                                    getContext().startActivity(intent);
                                } else {
                                    ToastUtils.showShort(jsonRtcRoom.getMsg());
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // A failed request shows the exception message as a toast.
                                ToastUtils.showShort(e.getMessage());
                            }
                        });

                    }else {
                        // Requires getContext() to be a MainActivityNewActivity, otherwise this
                        // cast throws ClassCastException; this branch passes 3 where the match
                        // branch passes 1.
                        Common.enterRtcRoom((MainActivityNewActivity) getContext(), 3,
                                listBean.getId(), TRTCCloudDef.TRTCRoleAudience,
                                0, false);
                    }

                }else {
                    JsonGertMatchRoomList.DataBean.ListBean listBean=homeHeadData.getMatchData();
                    if(listBean.getUid().equals(SaveData.getInstance().getId())){
                        // Same owner flow as the type-1 branch, using the match room's id.
                        Api.enterRoom(listBean.getId(), new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JsonRtcRoom jsonRtcRoom = JsonRtcRoom.getJsonObj(s, JsonRtcRoom.class);
                                if (jsonRtcRoom.isOk()) {
                                    Intent intent = new Intent(getContext(), LiveRtcCreaterActivity.class);
                                    intent.putExtra("room_id", listBean.getId());
                                    intent.putExtra("role", TRTCCloudDef.TRTCRoleAnchor);
                                    intent.putExtra("room_data", jsonRtcRoom.getRoom_info());
                                    intent.putExtra("creater_id", SaveData.getInstance().getId());
                                    if (jsonRtcRoom.getUser() != null) {
                                        intent.putExtra("key_room_user", jsonRtcRoom.getUser());
                                    }
                                    intent.putExtra("key_up_mic_location", 1);
                                    intent.putExtra("room_max_user", 7);
                                    getContext().startActivity(intent);
                                } else {
                                    ToastUtils.showShort(jsonRtcRoom.getMsg());
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(e.getMessage());
                            }
                        });

                    }else {
                        Common.enterRtcRoom((MainActivityNewActivity) getContext(), 1,
                                listBean.getId(), TRTCCloudDef.TRTCRoleAudience,
                                0, false);
                    }
                }

            }
        });
    }

    /**
     * Each rank tile opens its H5 page, taken from the app's init config, passing true and an
     * empty string through to WebViewActivity.
     */
    @OnClick({R.id.rl_home_rank_1, R.id.rl_home_rank_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_rank_1:
                WebViewActivity.openH5Activity(getContext(), true, "", ConfigModel.getInitData().getApp_h5().getGlamourlistSunday_url());
                break;
            case R.id.rl_home_rank_2:
                WebViewActivity.openH5Activity(getContext(), true, "", ConfigModel.getInitData().getApp_h5().getHonorlistSunday_url());
                break;
        }
    }

    /**
     * Clears and refills headList, then redraws the grid; an empty list leaves the grid empty.
     */
    public void setData(List<HomeHeadData> list) {
        this.headList.clear();
        this.headList.addAll(list);
        matchRoomListAdapter.notifyDataSetChanged();
    }
}
