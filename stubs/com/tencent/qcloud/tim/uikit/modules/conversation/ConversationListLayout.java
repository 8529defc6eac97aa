// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): the list of conversations. Each row
// has the app's id rl_msg_item.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationListLayout extends RecyclerView {
    private final List<ConversationInfo> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private boolean unreadDotHidden;
    private int topTextSize = 16;
    private int bottomTextSize = 12;
    private int dateTextSize = 10;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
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
                ((Row) holder.itemView).bind(items.get(position), position);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    void setDataSource(List<ConversationInfo> list) {
        items.clear();
        items.addAll(list);
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** Rows show no avatars here. */
    public void enableItemRoundIcon(boolean round) {
    }

    public void disableItemUnreadDot(boolean disable) {
        unreadDotHidden = disable;
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    private class Row extends LinearLayout {
        private final TextView title = new TextView(getContext());
        private final TextView date = new TextView(getContext());
        private final TextView last = new TextView(getContext());
        private final TextView unread = new TextView(getContext());

        Row(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setId(context.getResources().getIdentifier("rl_msg_item", "id", context.getPackageName()));
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            int pad = ScreenUtil.getPxByDp(12);
            setPadding(pad, pad, pad, pad);
            LinearLayout top = new LinearLayout(context);
            top.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            top.addView(date);
            LinearLayout bottom = new LinearLayout(context);
            bottom.addView(last, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            bottom.addView(unread);
            addView(top);
            addView(bottom);
        }

        void bind(final ConversationInfo info, final int position) {
            title.setTextSize(topTextSize);
            last.setTextSize(bottomTextSize);
            date.setTextSize(dateTextSize);
            title.setText((info.isTop() ? "[置顶] " : "") + info.getTitle());
            last.setText(info.getLastMessage().getExtra());
            date.setText(DateFormat.format("MM-dd HH:mm", info.getLastMessage().getTIMMessage().timestamp() * 1000));
            unread.setText(String.valueOf(info.getUnRead()));
            unread.setVisibility(info.getUnRead() > 0 && !unreadDotHidden ? VISIBLE : GONE);
            setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, info);
                }
            });
            setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.OnItemLongClick(v, position, info);
                }
                return true;
            });
        }
    }
}
