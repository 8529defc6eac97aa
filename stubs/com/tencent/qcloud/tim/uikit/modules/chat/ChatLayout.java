// Stand-in for Tencent TUIKit (modified kit, see com.tencent.qcloud.tim.uikit.TUIKit): a chat screen of title bar,
// the peer's live status, messages and input, sending through the IM SDK stand-in; a non-friend's free messages are
// counted by the app's server (com.dalvetec.api.Api).
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.json.JsonFreeChatNum;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChatLayout extends LinearLayout implements IChatLayout {
    private final TitleBarLayout titleBar;
    private final TextView liveStatus;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private final ChatManagerKit chatManager = new ChatManagerKit();
    private final TIMMessageListener listener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (TIMMessage m : msgs) {
                if (isOfThisChat(m)) {
                    messageLayout.addMessage(new MessageInfo(m));
                    conversation().setReadMessage(m, null);
                }
            }
            return false;
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        liveStatus = new TextView(context);
        liveStatus.setVisibility(GONE);
        addView(liveStatus);
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        inputLayout.setChatLayout(this);
        addView(inputLayout);
    }

    /** The views are built in the constructor; nothing more to set up. */
    public void initDefault() {
    }

    /** Shows the chat's name and its last messages, and marks it read. */
    public void setChatInfo(ChatInfo info) {
        chatManager.setCurrentChatInfo(info);
        titleBar.setTitle(info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        conversation().getMessage(50, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                List<MessageInfo> infos = new ArrayList<>();
                for (TIMMessage m : list) {
                    infos.add(new MessageInfo(m));
                }
                messageLayout.setMessages(infos);
                conversation().setReadMessage(null, null);
            }
        });
    }

    /** Starts showing new messages of this chat. */
    public void register() {
        TIMManager.getInstance().addMessageListener(listener);
    }

    public void unRegister() {
        TIMManager.getInstance().removeMessageListener(listener);
    }

    /**
     * Only playback is stopped here. TUIKit's exitChat also stops recording and has the chat
     * manager destroy the current chat.
     */
    public void exitChat() {
        AudioPlayer.getInstance().stopPlay();
    }

    public ChatManagerKit getChatManager() {
        return chatManager;
    }

    /**
     * A C2C chat with someone who is not a friend may send only the free messages left (ChatInfo.setCanUse): the server
     * counts one first (as the app's own sender does), the message goes out on code 1 and the count left is its answer's.
     */
    @Override
    public void sendMessage(final MessageInfo msg, final boolean retry) {
        final ChatInfo info = chatManager.getCurrentChatInfo();
        if (info.getType() != TIMConversationType.C2C || info.isFriend()) {
            send(msg, retry);
            return;
        }
        if (info.getCanUse() <= 0) {
            ToastUtil.toastShortMessage("免费消息已用完");
            return;
        }
        Api.doAddFreeChatNum(info.getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonFreeChatNum answer = (JsonFreeChatNum) JsonFreeChatNum.getJsonObj(s, JsonFreeChatNum.class);
                if (answer.isOk()) {
                    info.setCanUse(answer.getData().getSum() - answer.getData().getUser_sum());
                    send(msg, retry);
                } else {
                    ToastUtil.toastShortMessage(answer.getMsg());
                }
            }
        });
    }

    private void send(final MessageInfo msg, boolean retry) {
        chatManager.sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                messageLayout.addMessage(msg);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }
        });
    }

    /** Shows that the peer is in a room (roomId not empty or "0"). */
    public void setLiveStatus(String nickname, String avatar, String roomId, String roomType) {
        boolean live = !TextUtils.isEmpty(roomId) && !"0".equals(roomId);
        liveStatus.setVisibility(live ? VISIBLE : GONE);
        liveStatus.setText(nickname + " 正在房间 " + roomId);
    }

    /** Makes the peer a friend, which lifts the free-message limit. */
    public void addFriend(String userId) {
        TIMFriendshipManager.getInstance().addFriend(new TIMFriendRequest(userId), new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                chatManager.getCurrentChatInfo().setFriend(true);
            }
        });
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    private TIMConversation conversation() {
        ChatInfo info = chatManager.getCurrentChatInfo();
        return TIMManager.getInstance().getConversation(info.getType(), info.getId());
    }

    private boolean isOfThisChat(TIMMessage m) {
        ChatInfo info = chatManager.getCurrentChatInfo();
        return info != null && m.getConversation().getType() == info.getType() && m.getConversation().getPeer().equals(info.getId());
    }
}
