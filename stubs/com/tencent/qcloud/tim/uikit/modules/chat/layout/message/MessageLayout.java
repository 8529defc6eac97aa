// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): the list of a chat's messages.
// Positions passed to the listener count from 1, as in the kit, whose list has a header row.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(new Row(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((Row) holder.itemView).bind(messages.get(position), position + 1);
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(messages.size() - 1);
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
    }

    /** Offers to copy a text message. */
    public void showItemPopMenu(int index, final MessageInfo info, View view) {
        // Only a copy action is offered here, and a custom message gets no menu at all; the kit's
        // own menu also lists other actions such as delete and revoke.
        if (info.getTIMMessage().getElement(0) instanceof TIMCustomElem) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制").setOnMenuItemClickListener(item -> {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("message", info.getExtra()));
            return true;
        });
        menu.show();
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    // One message: the sender's name (tap: user icon) and the content (long tap: menu); tips are centred; the kit
    // shows a gift as its name and count, other custom messages are drawn by the app's listener.
    private class Row extends LinearLayout implements ICustomMessageViewGroup {
        private final TextView user;
        private final FrameLayout content;

        Row(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            int pad = ScreenUtil.getPxByDp(8);
            setPadding(pad, pad, pad, pad);
            user = new TextView(context);
            user.setPadding(0, 0, pad, 0);
            addView(user);
            content = new FrameLayout(context);
            addView(content);
        }

        void bind(final MessageInfo info, final int position) {
            content.removeAllViews();
            setGravity(info.isGroupTips() ? Gravity.CENTER_HORIZONTAL : info.isSelf() ? Gravity.END : Gravity.START);
            user.setVisibility(info.isGroupTips() ? GONE : VISIBLE);
            user.setText(info.getFromUser());
            user.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position, info);
                }
            });
            content.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, info);
                }
                return true;
            });
            if (!info.isGroupTips() && !info.isGift() && onCustomMessageDrawListener != null && info.getTIMMessage().getElement(0) instanceof TIMCustomElem) {
                onCustomMessageDrawListener.onDraw(this, info);
            } else {
                TextView tv = new TextView(getContext());
                tv.setText(info.getExtra());
                content.addView(tv);
            }
        }

        @Override
        public void addMessageContentView(View view) {
            content.removeAllViews();
            content.addView(view);
        }
    }
}
