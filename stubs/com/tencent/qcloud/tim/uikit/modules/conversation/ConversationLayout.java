// Stand-in for Tencent TUIKit (modified kit, see com.tencent.qcloud.tim.uikit.TUIKit): title bar, this kit's rows of
// likes, replies and system messages (setNum/setContent), and the chat conversations from the IM SDK stand-in.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationLayout extends LinearLayout {
    private static final String[] NOTICES = {"点赞", "评论", "系统消息"};
    /** Pinned conversations (type|id), for this process only. */
    private static final Set<String> PINNED = Collections.synchronizedSet(new HashSet<>());

    private final TitleBarLayout titleBar;
    private final TextView[] notices = new TextView[3];
    private final int[] nums = new int[3];
    private final String[] contents = {"", "", ""};
    private final ConversationListLayout list;
    private final TIMMessageListener listener = msgs -> {
        load();
        return false;
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        int pad = ScreenUtil.getPxByDp(12);
        for (int i = 0; i < 3; i++) {
            notices[i] = new TextView(context);
            notices[i].setPadding(pad, pad, pad, pad);
            addView(notices[i]);
        }
        showNotices();
        list = new ConversationListLayout(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void initDefault() {
        load();
    }

    public ConversationListLayout getConversationList() {
        return list;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    /** Pins the conversation, or unpins a pinned one. */
    public void setConversationTop(int position, ConversationInfo info) {
        String key = info.isGroup() + "|" + info.getId();
        if (!PINNED.remove(key)) {
            PINNED.add(key);
        }
        load();
    }

    /** Reloads the list whenever messages come in. */
    public void register() {
        TIMManager.getInstance().addMessageListener(listener);
    }

    public void unRegister() {
        TIMManager.getInstance().removeMessageListener(listener);
    }

    public void setNum(int likeNum, int replyNum, int systemNum) {
        nums[0] = likeNum;
        nums[1] = replyNum;
        nums[2] = systemNum;
        showNotices();
    }

    public void setContent(String like, String reply, String system) {
        contents[0] = like == null ? "" : like;
        contents[1] = reply == null ? "" : reply;
        contents[2] = system == null ? "" : system;
        showNotices();
    }

    // Back from a chat: the unread counts changed.
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            load();
        }
    }

    private void showNotices() {
        for (int i = 0; i < 3; i++) {
            notices[i].setText(NOTICES[i] + (nums[i] > 0 ? " (" + nums[i] + ")" : "") + "  " + contents[i]);
        }
    }

    // Pinned first, then newest first; read off the main thread.
    private void load() {
        new Thread(() -> {
            List<ConversationInfo> top = new ArrayList<>();
            List<ConversationInfo> rest = new ArrayList<>();
            for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
                boolean group = c.getType() == TIMConversationType.Group;
                ConversationInfo info = new ConversationInfo(c, PINNED.contains(group + "|" + c.getPeer()));
                (info.isTop() ? top : rest).add(info);
            }
            top.addAll(rest);
            new Handler(Looper.getMainLooper()).post(() -> list.setDataSource(top));
        }).start();
    }
}
