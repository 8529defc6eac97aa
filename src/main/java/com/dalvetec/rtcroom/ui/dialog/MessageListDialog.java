package com.dalvetec.rtcroom.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.json.JsonCheckMessageUnread;
import com.dalvetec.uikitchat.ChatActivity;
import com.dalvetec.uikitchat.contact.GroupListActivity;
import com.dalvetec.utils.SDViewUtil;
import com.dalvetec.voice.dialog.CuckooBaseDialogFragment;
import com.dalvetec.voice.event.BaseEvent;
import com.dalvetec.voice.event.EImUpdateMessages;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom-anchored dialog that lists IM conversations. It opens a chat on tap and shows a pin/unpin
 * menu on long press. EventBus registration is tied to onStart/onStop, so each start must be
 * matched by a stop.
 */
@SuppressLint("ValidFragment")
public class MessageListDialog extends CuckooBaseDialogFragment {
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;
    private ConversationLayout mConversationLayout;


    public MessageListDialog() {
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialogGift);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set up on every start: full width, a fixed height of 450dp converted to
        // pixels, no dimming behind it, and a transparent background so only the layout's own
        // background shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = SDViewUtil.dp2px(450);
        params.dimAmount = 0.0f;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.LiveGiftDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Registering twice without unregistering throws, so this must stay paired with the
        // unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Undoes the register() done in initView; the layout must already exist, so initView has
        // to have run before the first stop.
        mConversationLayout.unRegister();
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {

    }


    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mConversationLayout = view.findViewById(R.id.conversation_layout);
        //初始化聊天布局
        mConversationLayout.initDefault();


        //设置点击事件
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                startChatActivity(messageInfo);
            }
        });

        //长按事件
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                // The popup is anchored to the row's inner rl_msg_item view, not the whole row
                // passed in.
                startPopShow(view.findViewById(R.id.rl_msg_item), position, messageInfo);
            }
        });

        // Listeners are wired before register() and before the first unread-count request fills
        // the header.
        initTitleAction();
        mConversationLayout.register();
        getUnreadMessages();


    }

    /**
     * Fetches the like, reply and system-message counts and their latest content for the layout
     * header. A response that is not ok is dropped silently, and EImUpdateMessages is posted only
     * after a successful update.
     */
    public void getUnreadMessages() {
        Api.getUnreadMessages(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonCheckMessageUnread jsonObj = JsonCheckMessageUnread.getJsonObj(s, JsonCheckMessageUnread.class);

                if (jsonObj.isOk()) {
                    mConversationLayout.setNum(jsonObj.getData().getBzone_like_sum(),
                            jsonObj.getData().getBzone_reply_sum(), jsonObj.getData().getSystem_message_sum());
                    mConversationLayout.setContent(jsonObj.getData().getLike_message(),
                            jsonObj.getData().getBzone_message(),
                            jsonObj.getData().getSystem_message());

                    EventBus.getDefault().post(new EImUpdateMessages());

                }


            }
        });
    }

    private void initTitleAction() {
        mConversationLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() is non-null only while the fragment is attached.
                Intent intent = new Intent(getContext(), GroupListActivity.class);
                getContext().startActivity(intent);
            }
        });
    }


    /**
     * Rebuilds the menu from scratch on every long press, so it always starts with the chat_top
     * label. Without the clear(), actions would pile up across presses.
     */
    private void initPopMenuAction(ConversationInfo messageInfo) {
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction pop = new PopMenuAction();
        pop.setActionName(getResources().getString(R.string.chat_top));
        pop.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actions.add(pop);

        mConversationPopActions.clear();
        mConversationPopActions.addAll(actions);
    }

    private void showItemPopMenu(final int position, final ConversationInfo messageInfo, View view, float x, float y) {
        initPopMenuAction(messageInfo);
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = popView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int clickPosition, long id) {
                // clickPosition indexes the menu entries and matches the adapter's data source.
                // position is the conversation's index in the list, captured when the menu opened.
                PopMenuAction action = mConversationPopActions.get(clickPosition);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });

        // Labels are compared against string resources. Since the list was just rebuilt with
        // chat_top, only the pinned case actually renames an entry.
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (messageInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        mConversationPopWindow = PopWindowUtil.popupWindow(getActivity(), popView, view, (int) x, (int) y);

    }


    private void startPopShow(View view, int position, ConversationInfo conversationInfo) {
        // Places the menu at the row's left edge, halfway down. For example, getY 200 and height
        // 120 give y = 260; the height is halved with integer division before the add.
        showItemPopMenu(position, conversationInfo, view, view.getX(), view.getY() + view.getHeight() / 2);
    }


    /**
     * 启动聊天页面
     */
    private void startChatActivity(final ConversationInfo messageInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Group conversations open as Group, everything else as one-to-one C2C.
        chatInfo.setType(messageInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(messageInfo.getId());
        chatInfo.setChatName(messageInfo.getTitle());

        Intent intent = new Intent(CuckooApplication.getInstances(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // The activity is started from the application context rather than an Activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CuckooApplication.getInstances().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes counts whenever the dialog comes back to the front. EImUpdateMessages is
        // posted right away and posted again once the request succeeds.
        if (isAdded()) {
            getUnreadMessages();
            EventBus.getDefault().post(new EImUpdateMessages());

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_message_list;
    }
}
