/*
 * Hosts a chat screen by reading a serialized ChatInfo from the launch intent's extras under the
 * key "chatInfo" and placing a ChatFragment that receives those same extras into the empty_view
 * container. onNewIntent repeats the same steps, so delivering a new intent to an existing
 * instance swaps in a fresh fragment for the new conversation. initData checks the profile lookup
 * for the logged-in user and, when it returns null, requests the self profile asynchronously; the
 * outcome is only logged. Each onStop posts an EImUpdateMessages event on the default EventBus.
 */
package com.dalvetec.uikitchat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.voice.event.EImUpdateMessages;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yiyuan.xiangqin.R;

import org.greenrobot.eventbus.EventBus;

public class ChatActivity extends BaseActivity {

    private ChatFragment mChatFragment;
    private ChatInfo mChatInfo;

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.chat_activity;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // The fragment reads the same "chatInfo" key from its arguments, so the whole bundle
            // is passed on unchanged rather than just the ChatInfo object.
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            // Without conversation info no fragment is created and the container stays empty.
            if(mChatInfo == null){
                return;
            }
            mChatFragment = new ChatFragment();
            mChatFragment.setArguments(bundle);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Using replace keeps a single chat fragment in the container instead of stacking one
            // per call.
            transaction.replace(R.id.empty_view,mChatFragment);
            transaction.commit();
        }

    }

    @Override
    protected void initData() {
        // The lookup result itself is not used; it only decides whether the asynchronous
        // self-profile request below is made.
        TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser());
        if(userProfile == null){
            TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.d("getSelfProfile onError");
                }

                @Override
                public void onSuccess(TIMUserProfile timUserProfile) {
                    LogUtils.d("getSelfProfile onSuccess");
                }
            });
        }
    }


    @Override
    protected void initSet() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same steps as initView, so a new intent builds a new fragment whose arguments carry the
        // new conversation.
        Bundle bundle  = intent.getExtras();
        if(bundle != null){
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            if(mChatInfo == null){
                return;
            }
            mChatFragment = new ChatFragment();
            mChatFragment.setArguments(bundle);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.empty_view,mChatFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Posted on every stop, whether the user leaves the chat or the app goes to the
        // background, so subscribers hear about it in both cases.
        EventBus.getDefault().post(new EImUpdateMessages());
    }
}
