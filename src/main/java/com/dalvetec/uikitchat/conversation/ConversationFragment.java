/*
 * Shows the conversation list and routes user actions from it. initView reads the isTop flag from
 * the arguments, sets up and registers the conversation layout, and wires taps to open a chat
 * screen and long presses to a popup menu whose single action pins or unpins the conversation;
 * onDestroy unregisters the layout. Each onResume asks the server for unread counts and, on
 * success, pushes them into the layout and posts an update event. The popup's action list is a
 * shared field rebuilt on every long press and read again when a popup row is tapped.
 */
package com.dalvetec.uikitchat.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.rtcroom.json.JsonCheckMessageUnread;
import com.dalvetec.uikitchat.ChatActivity;
import com.dalvetec.uikitchat.contact.GroupListActivity;
import com.dalvetec.uikitchat.helper.ConversationLayoutHelper;
import com.dalvetec.utils.BGViewUtil;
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

public class ConversationFragment extends BaseFragment {

	@BindView(R.id.bg)
	View bg;

	private ConversationLayout mConversationLayout;

	private View mBaseView;

	private ListView mConversationPopList;
	private PopDialogAdapter mConversationPopAdapter;
	/**
	 * Rebuilt by initPopMenuAction on each long press, relabelled in showItemPopMenu, handed to
	 * the adapter and indexed by row position in the popup's click handler, so its order must
	 * match the adapter rows.
	 */
	private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
	private PopupWindow mConversationPopWindow;

	/**
	 * Read from the arguments in initView; stays false when the fragment has no arguments or the
	 * key is absent.
	 */
	private boolean isTop;

	@Override
	protected View getBaseView(LayoutInflater inflater, ViewGroup container) {

		return inflater.inflate(R.layout.conversation_fragment, container, false);
	}

	/**
	 * The flag goes into the arguments bundle, not a field, so it is restored when the system
	 * recreates the fragment.
	 */
	public static ConversationFragment getInstance(boolean isTop) {
        ConversationFragment conversationFragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTop", isTop);
        conversationFragment.setArguments(bundle);
        return conversationFragment;
    }

	@Override
	protected void initDate(View baseView) {

	}

	@Override
	protected void initView(View baseView) {

		if(getArguments() != null){
			isTop = getArguments().getBoolean("isTop", false);
		}


		if (isTop){
			BGViewUtil.initTransPF(bg);
		}

		mBaseView = baseView;
		mConversationLayout = mBaseView.findViewById(R.id.conversation_layout);
		// initDefault runs before the helper styles the list and before listeners are attached to
		// it; register comes after all listeners are set and is paired with unRegister in
		// onDestroy.
		mConversationLayout.initDefault();
		ConversationLayoutHelper.customizeConversation(mConversationLayout);
		mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
				startChatActivity(conversationInfo);
			}
		});
		mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
			@Override
			public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
				// The popup is anchored to the row's inner message view rather than the whole item
				// view.
				startPopShow(view.findViewById(R.id.rl_msg_item), position, conversationInfo);
			}
		});
		initTitleAction();
		mConversationLayout.register();
	}

	@Override
	protected void initSet(View baseView) {

	}

	@Override
	protected void initDisplayData(View baseView) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The layout is assigned only in initView, so it can still be null if the fragment is
		// destroyed before its view was set up.
		if(mConversationLayout!=null){
			mConversationLayout.unRegister();
		}
	}

	private void initTitleAction() {
		mConversationLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent intent = new Intent(getContext(), GroupListActivity.class);
				getContext().startActivity(intent);
			}
		});
	}

	/**
	 * Always starts from a single action labelled with the pin string; showItemPopMenu swaps the
	 * label afterwards if the conversation is already pinned.
	 */
	private void initPopMenuAction(ConversationInfo conversationInfo) {
		List<PopMenuAction> menuActions = new ArrayList<>();
		PopMenuAction action = new PopMenuAction();
		action.setActionName(getResources().getString(R.string.chat_top));
		action.setActionClickListener(new PopActionClickListener() {
			@Override
			public void onActionClick(int position, Object data) {
				mConversationLayout.setConversationTop(position, (ConversationInfo) data);
			}
		});
		menuActions.add(action);
		mConversationPopActions.clear();
		mConversationPopActions.addAll(menuActions);
	}

	private void showItemPopMenu(final int position, final ConversationInfo conversationInfo, View view, float x, float y) {
		initPopMenuAction(conversationInfo);
		View itemPop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
		mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
		mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos is the popup row and only picks the action; the action itself receives the
				// list position and conversation captured at long press.
				PopMenuAction action = mConversationPopActions.get(pos);
				if (action.getActionClickListener() != null) {
					action.getActionClickListener().onActionClick(position, conversationInfo);
				}
				// mConversationPopWindow is assigned at the end of showItemPopMenu, before any
				// popup row can be tapped.
				mConversationPopWindow.dismiss();
			}
		});
		for (int i = 0; i < mConversationPopActions.size(); ++i) {
			PopMenuAction action = mConversationPopActions.get(i);
			// Example: for a pinned conversation the freshly built pin label becomes the unpin
			// label; for an unpinned one any unpin label goes back to the pin label.
			if (conversationInfo.isTop()) {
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

		mConversationPopWindow = PopWindowUtil.popupWindow(getActivity(),
				itemPop, view, (int) x, (int) y);

	}

	private void startPopShow(View v, int position, ConversationInfo conversationInfo) {
		float x = v.getX();
		// getHeight returns an int, so the halving is integer division: a 121-pixel row at y 300
		// gives 300 + 60 = 360, the vertical middle of the view.
		float y = v.getY() + v.getHeight() / 2;
		showItemPopMenu(position, conversationInfo, v, x, y);
	}

	private void startChatActivity(ConversationInfo conversationInfo) {

		ChatInfo chatInfo = new ChatInfo();
		if (conversationInfo.isGroup()) {
			chatInfo.setType(TIMConversationType.Group);
		} else {
			chatInfo.setType(TIMConversationType.C2C);
		}
		chatInfo.setId(conversationInfo.getId());
		chatInfo.setChatName(conversationInfo.getTitle());
		// Started from the application context, which is not an Activity, so
		// FLAG_ACTIVITY_NEW_TASK is required.
		Intent intent = new Intent(CuckooApplication.getInstances(), ChatActivity.class);
		intent.putExtra("chatInfo", chatInfo);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		CuckooApplication.getInstances().startActivity(intent);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume; the layout is left unchanged when the response is not OK.
		Api.getUnreadMessages(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				JsonCheckMessageUnread jsonObj = JsonCheckMessageUnread.getJsonObj(s, JsonCheckMessageUnread
						.class);
				if (jsonObj.isOk()) {
					// setNum gets the like, reply and system counts and setContent the matching
					// latest messages; the event is posted only after both are set.
					mConversationLayout.setNum(jsonObj.getData().getBzone_like_sum(), jsonObj.getData()
							.getBzone_reply_sum(), jsonObj.getData().getSystem_message_sum());
					mConversationLayout.setContent(jsonObj.getData().getLike_message(), jsonObj.getData()
							.getBzone_message
							(), jsonObj
							.getData().getSystem_message());
					EventBus.getDefault().post(new EImUpdateMessages());
				}
			}
		});
	}
}
