/*
 * Shows one conversation in a ChatLayout whose ChatInfo comes from the fragment arguments. For
 * one-to-one (C2C) chats, initView first asks the server for free-message counts and stores the
 * friend flag, the total and the remaining count on ChatInfo; only after that reply does initChat
 * set up and register the layout. Group chats go straight to initChat. For C2C chats, onResume
 * reloads the peer's profile into targetUserData, which feeds the live-status header and the
 * title-bar menu for blocking and reporting. A block toggle is sent to the server first and then
 * mirrored into the IM SDK blacklist. onDestroy exits and unregisters the layout.
 */
package com.dalvetec.uikitchat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.im.IMHelp;
import com.dalvetec.rtcroom.json.JsonFreeChatNum;
import com.dalvetec.rtcroom.ui.activity.ReportActivity;
import com.dalvetec.rtcroom.ui.view.PopMenu;
import com.dalvetec.uikitchat.helper.ChatLayoutHelper;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestTarget;
import com.dalvetec.voice.json.jsonmodle.TargetUserData;
import com.dalvetec.voice.ui.common.Common;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChatFragment extends BaseFragment {
    private ChatInfo mChatInfo;
    private ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;
    private PopMenu popMenu;
    private ArrayList titleList;
    /**
     * Peer profile from the latest onResume request. It stays null until the first reply arrives,
     * and the menu, report and block actions all read it.
     */
    private TargetUserData targetUserData;

    private Dialog menuDialog;
    /**
     * Views inside the bottom dialog whose clicks are routed to onClick.
     */
    private int[] actionMenuIds;


    @Override
    protected void initDate(View view) {

    }

    @Override
    protected View getBaseView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.chat_fragment, viewGroup, false);
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // The arguments are expected to be set by the host; ChatActivity passes its whole intent
        // extras bundle here.
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (mChatInfo == null) {
            return;
        }
        mChatLayout = view.findViewById(R.id.chat_layout);
        if (mChatInfo.getType() == TIMConversationType.C2C) {//获取当前用户是否可以发消息 免费次数
            // initChat runs only inside this callback, so the layout receives a ChatInfo that
            // already carries the friend flag and the counts.
            Api.doGetFreeChatNum(mChatInfo.getId(), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    JsonFreeChatNum jsonFreeChatNum = JsonFreeChatNum.getJsonObj(s, JsonFreeChatNum.class);
                    if (jsonFreeChatNum.isOk()) {
                        mChatInfo.setFriend(jsonFreeChatNum.getData().getIs_friends() == 1);
                        mChatInfo.setSum(jsonFreeChatNum.getData().getSum());
                        // The remaining count is the total minus the number the user has already
                        // used; for example, a sum of 10 and a user_sum of 3 gives 7.
                        mChatInfo.setCanUse(jsonFreeChatNum.getData().getSum() - jsonFreeChatNum.getData().getUser_sum());

                        // The reply can arrive after the fragment has been detached, and initChat
                        // needs the context and the child fragment manager of an attached
                        // fragment.
                        if (isAdded()) {
                            initChat();
                        }
                    } else {
                        ToastUtils.showShort(jsonFreeChatNum.getMsg());
                        // A rejected reply, like a network error below, closes the host activity,
                        // so a C2C chat never opens without its counts.
                        if (getActivity() != null) getActivity().finish();
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    if (getActivity() != null) getActivity().finish();
                }
            });
        } else {

            if (isAdded()) {
                initChat();
            }
        }

        // The title bar is wired straight away rather than in the callback, so the back button
        // works while the count request is still pending.
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().finish();
            }
        });
        // Only C2C chats get the right-button menu, because block and report act on a single peer.
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFloatMeun();
                }
            });
        }

    }

    @Override
    protected void initSet(View view) {

    }

    @Override
    public void onPause() {
        super.onPause();
        //退出聊天界面时将音频播放关闭
        AudioPlayer.getInstance().stopRecord();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mChatLayout.exitChat();
        mChatLayout.unRegister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched again on every resume, for example after returning from the
        // report screen, so the block state and live status are refreshed.
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            requestTargetUserData();
        }
    }

    private void requestTargetUserData() {
        // The wait dialog is hidden on both the success path and the error path below.
        LoadingDialogHelp.showWaitTextDialog(getContext(), "获取信息中...");
        //获取 Userinfo   获取用户信息对于的地址 信息
        Api.getUserHomePageInfo(mChatInfo.getId(), uId, uToken, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestTarget jsonRequestTarget = JsonRequestTarget.getJsonObj(s);
                // A code of 1 is treated as success, as clickBlack also does with its own
                // response.
                if (jsonRequestTarget.getCode() == 1) {
                    targetUserData = jsonRequestTarget.getData();
                    // The view may already be gone when the reply lands, so the header is only
                    // updated while the fragment is added.
                    if(isAdded()) {
                        mChatLayout.setLiveStatus(targetUserData.getUser_nickname(), targetUserData.getAvatar(), targetUserData.getRoom_id(), targetUserData.getRoom_type());
                    }
                } else {
                    LogUtils.d(jsonRequestTarget.getMsg());
                }
                LoadingDialogHelp.hideWaitDialog();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingDialogHelp.hideWaitDialog();
            }
        });

    }

    private void clickReport() {
        Intent intent = new Intent(getContext(), ReportActivity.class);
        // The report screen receives the peer's server id under "REPORT_USER_ID".
        intent.putExtra("REPORT_USER_ID", targetUserData.getId());
        getContext().startActivity(intent);
    }

    private void clickBlack() {

        showLoadingDialog(getResources().getString(R.string.loading_action));

        // The server call toggles the block state; the local flag and the IM blacklist change only
        // after it returns code 1.
        Api.doRequestBlackUser(uId, uToken, targetUserData.getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoadingDialog();
                JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (jsonRequestBase.getCode() == 1) {
                    ToastUtils.showShort(getResources().getString(R.string.action_success));

                    if (targetUserData.getIs_black() == 1) { //说明是拉黑用户
                        // The local flag is flipped before the IM SDK call and regardless of its
                        // outcome, so the next menu label (unblock or block) follows the server
                        // result.
                        targetUserData.setIs_black(0);
                        IMHelp.deleteBlackUser(targetUserData.getId(), new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int i, String s) {
                                LogUtils.i("解除拉黑用户失败:" + s);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                LogUtils.i("解除拉黑用户成功");
                            }
                        });
                    } else {
                        targetUserData.setIs_black(1);
                        IMHelp.addBlackUser(targetUserData.getId(), new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int i, String s) {
                                LogUtils.i("拉黑用户失败:" + s);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                LogUtils.i("拉黑用户成功");
                                List<String> usersList = new ArrayList<>();
                                usersList.add(targetUserData.getId());
                                // After the peer is added to the IM blacklist, their profile is
                                // requested; the result is only logged.
                                TIMFriendshipManager.getInstance().getUsersProfile(usersList, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        TUIKitLog.e("ChatLayout", "getUsersProfile failed! code: " + code + " desc: " + desc);
                                    }

                                    @Override
                                    public void onSuccess(List<TIMUserProfile> data) {
                                        // A request for one id should yield exactly one profile,
                                        // and any other count is logged and ignored.
                                        if (data == null || data.size() != 1) {
                                            TUIKitLog.i("ChatLayout", "getUsersProfile No TIMUserProfile");
                                            return;
                                        }
                                        TUIKitLog.e("ChatLayout", "getUsersProfile onSuccess! ");
                                    }
                                });
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(jsonRequestBase.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Builds a popup with the same two actions as the bottom dialog. Any popup still showing is
     * hidden first, then a new one is built from the current is_black value, so its label is up to
     * date.
     */
    private void showPopMenu(View view) {
        List<PopMenuAction> actionList = new ArrayList<>();

        if (popMenu != null && popMenu.isShowing()) {
            popMenu.hide();
        }
        PopMenuAction popMenuAction = new PopMenuAction();
        // A value of 1 for is_black shows the unblock label; any other value shows the block
        // label.
        popMenuAction.setActionName((targetUserData.getIs_black() == 1) ? getResources().getString(R.string.relieve_black) : getString(R.string.add_black));
        popMenuAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                clickBlack();
                popMenu.hide();
            }
        });
        actionList.add(popMenuAction);

        PopMenuAction menuAction = new PopMenuAction();
        menuAction.setActionName(getString(R.string.report));
        menuAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                clickReport();
                popMenu.hide();
            }
        });
        actionList.add(menuAction);

        popMenu = new PopMenu(getActivity(), view, actionList);
        if (popMenu.isShowing()) {
            popMenu.hide();
        } else {
            popMenu.show(ScreenUtil.getPxByDp(150), R.mipmap.bg_select_start_room_type);
        }
    }

    private void showFloatMeun() {
        // Taps before the peer profile has loaded do nothing, since both actions need the peer's
        // id.
        if (targetUserData == null) {
            return;
        }

        // showButtomDialog registers these ids with this fragment as the click handler, and
        // onClick's switch must list the same ids.
        actionMenuIds = new int[]{R.id.join_black_list, R.id.report_this_user, R.id.dialog_dis};
        menuDialog = showButtomDialog(R.layout.dialog_float_meun_no_edit, actionMenuIds, 20);
        TextView blackBtn = menuDialog.findViewById(R.id.join_black_list);
        // The layout's own text is kept unless the peer is already blocked, in which case the
        // button offers to unblock.
        if (targetUserData.getIs_black() == 1) {
            blackBtn.setText(R.string.relieve_black);
        }
        menuDialog.show();
    }

    /**
     * Inflates the layout, registers click handling for the given view ids, and anchors the window
     * to the bottom of the screen. The offY value is written to the window's y offset; with bottom
     * gravity, 20 places the dialog 20 pixels above the bottom edge. The dialog is returned
     * unshown, so the caller must call show.
     */
    protected Dialog showButtomDialog(int layoutResID, int[] clickIds, int offY) {
        final Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        //初始化布局

        View contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        setOnclickListener(contentView, clickIds);

        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = offY;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View view) {

        // Each action dismisses the dialog after starting its work; the block request keeps
        // running with its own loading dialog.
        switch (view.getId()) {
            case R.id.join_black_list:

                clickBlack();
                menuDialog.dismiss();
                break;
            case R.id.report_this_user:

                clickReport();
                menuDialog.dismiss();
                break;
            case R.id.dialog_dis:
                menuDialog.dismiss();
                break;
        }

    }

    private void initChat() {

        // The layout is first set up with its defaults, then customized by the helper (with a flag
        // for C2C), then bound to the conversation and registered; onDestroy later exits and
        // unregisters it.
        mChatLayout.initDefault();
        ChatLayoutHelper.customizeChatLayout(getContext(), getChildFragmentManager(), mChatLayout, mChatInfo.getType() == TIMConversationType.C2C);
        mChatLayout.setChatInfo(mChatInfo);
        mChatLayout.register();
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

                // Items that have no underlying IM message do not open a profile page.
                if (messageInfo == null || messageInfo.getTIMMessage() == null) {
                    return;
                }
                Common.jumpUserPage(getActivity(), messageInfo.getFromUser());

            }

            @Override
            public void onMessageLongClick(View view, int pos, MessageInfo messageInfo) {
                // The position handed to the popup is one less than the clicked position; for
                // example, a long press at position 5 shows the menu for index 4.
                mChatLayout.getMessageLayout().showItemPopMenu(pos - 1, messageInfo, view);
            }

        });
    }


}
