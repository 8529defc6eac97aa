/*
 * Sets up a chat screen's message area and input panel. customizeChatLayout registers
 * CustomMessageDraw, which parses each custom message's bytes as JSON into CustomMessageData and
 * shows a tappable view that opens http or https links; it also toggles input panel actions and,
 * when isGift is true, adds an action that opens the gift dialog. A successful gift send dismisses
 * the dialog and sends the gift bean into the chat as a custom JSON message. CustomInputFragment
 * offers two buttons that each send a default CustomMessageData.
 */
package com.dalvetec.uikitchat.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.rtcroom.ui.dialog.RtcRoomGiftDialogFragment;
import com.dalvetec.rtcroom.ui.view.RtcRoomSendGiftView;
import com.dalvetec.voice.dialog.LiveWebViewDialogFragment;
import com.dalvetec.voice.json.live.LiveGetGift;
import com.dalvetec.voice.json.live.LiveGiftToBean;
import com.dalvetec.voice.modle.ConfigModel;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yiyuan.xiangqin.R;

/**
 * 自定义聊天输入栏和自定义消息的绘制
 */
public class ChatLayoutHelper {

	private static final String TAG = "ChatLayoutHelper";
	/**
	 * Not assigned. Each showSendGiftView call keeps its dialog in a local variable, and the
	 * callbacks dismiss that dialog.
	 */
	private static RtcRoomGiftDialogFragment giftDialogFragment;

	/**
	 * context and fragmentManager are captured by the gift action's listener and reused each time
	 * it is tapped.
	 */
	public static void customizeChatLayout(Context context, FragmentManager fragmentManager, ChatLayout layout,
	                                       boolean isGift) {
		// 获取消息区域并进行设置
		MessageLayout messageLayout = layout.getMessageLayout();
		// 注册自定义消息渲染监听器
		messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());

		InputLayout inputLayout = layout.getInputLayout();

		// 输入面板 + 号事件
		inputLayout.disableCaptureAction(false);
		inputLayout.disableSendFileAction(true);
		inputLayout.disableSendPhotoAction(false);
		inputLayout.disableVideoRecordAction(true);

		// 增加自定义Action
		if (isGift) {
			InputMoreActionUnit action = new InputMoreActionUnit();
			action.setIconResId(R.mipmap.private_send_gift);
			action.setTitleId(R.string.test_custom_action);
			action.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showSendGiftView(context, fragmentManager, layout);
				}
			});
			inputLayout.addAction(action);
		}
	}

	/**
	 * Gson fills these fields by name through the implicit no-argument constructor, so keys
	 * missing from incoming JSON keep the defaults below and unknown keys are ignored.
	 */
	public static class CustomMessageData {
		// 版本号
		int version = 1;
		// 文本消息
		String text = "";
		// 文本链接
		String link = "https://cloud.tencent.com/document/product/269/3794";
	}


	public static class CustomMessageDraw implements IOnCustomMessageDrawListener {
		@Override
		public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {

			// 自定义View的使用Demo
			// 解析自定义消息的json
			TIMCustomElem elem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
			CustomMessageData data;
			// A parse exception and a null result from Gson both leave data null; the two log
			// lines tell the cases apart.
			try {
				data = new Gson().fromJson(new String(elem.getData()), CustomMessageData.class);
			} catch (Exception e) {
				LogUtils.e(TAG, "invalid json: " + new String(elem.getData()));
				data = null;
			}
			if (data == null) {
				LogUtils.e(TAG, "No Custom Data: " + new String(elem.getData()));
			}

			// 将自定义布局填充到内容区域
			View customView = LayoutInflater.from(CuckooApplication.getInstances()).inflate(R.layout.test_custom_message_layout1, null, false);

			parent.addMessageContentView(customView);
			// 给自定义布局中的控件添加消息处理逻辑
			TextView tvButton = customView.findViewById(R.id.test_custom_message_tv);
			// Fallback text is the resource string followed by the raw payload, shown when parsing
			// gave no data and toasted when no web link can be opened.
			final String text = CuckooApplication.getInstances().getString(R.string.test_custom_message_tv) + new String(elem.getData());
			if (data == null) {
				tvButton.setText(text);
			} else {
				tvButton.setText(data.text);
			}

			customView.setClickable(true);
			// Copied into a final local so the click listener can capture it.
			final CustomMessageData customData = data;
			customView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (customData == null) {
						LogUtils.e(TAG, "Do what?");
						ToastUtil.toastShortMessage(text);
						return;
					}
					// Only http and https links with a host are opened; anything else just shows
					// the fallback text.
					if (!isWebLink(customData.link)) {
						LogUtils.e(TAG, "Unsupported link: " + customData.link);
						ToastUtil.toastShortMessage(text);
						return;
					}
					Intent action = new Intent();
					action.setAction(Intent.ACTION_VIEW);
					action.addCategory(Intent.CATEGORY_BROWSABLE);
					action.setData(Uri.parse(customData.link));
					// Needed because the view intent is started from the application context
					// rather than an Activity.
					action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					CuckooApplication.getInstances().startActivity(action);
				}
			});

		}

		/**
		 * Parses with Uri and compares the scheme case-insensitively: an HTTPS link with a host
		 * passes, an ftp link fails, and an http link with no authority fails because its host is
		 * null.
		 */
		private static boolean isWebLink(String link) {
			if (link == null) {
				return false;
			}
			Uri uri = Uri.parse(link);
			String scheme = uri.getScheme();
			return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& uri.getHost() != null && !uri.getHost().isEmpty();
		}
	}

	// 在这里自定义Fragment内容
	public static class CustomInputFragment extends BaseInputFragment {

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.test_chat_input_custom_fragment, container, false);

			final Button button1 = view.findViewById(R.id.test_send_message_btn1);
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks do nothing while no chat layout is attached.
					if (getChatLayout() == null) {
						return;
					}

					// Sends an all-default CustomMessageData serialized to JSON; the second button
					// below sends the identical payload.
					CustomMessageData data = new CustomMessageData();
					String dataStr = new Gson().toJson(data);
					final MessageInfo info = MessageInfoUtil.buildCustomMessage(dataStr);
					getChatLayout().sendMessage(info, false);
				}
			});

			// 第二个按钮的点击响应
			final Button button2 = view.findViewById(R.id.test_send_message_btn2);
			button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getChatLayout() == null) {
						return;
					}

					CustomMessageData data = new CustomMessageData();
					String dataStr = new Gson().toJson(data);
					final MessageInfo info = MessageInfoUtil.buildCustomMessage(dataStr);
					getChatLayout().sendMessage(info, false);
				}
			});
			return view;
		}
	}


	/**
	 * 加载送礼物父布局
	 */
	protected static void showSendGiftView(Context context, FragmentManager fragmentManager, ChatLayout layout) {
		// A new dialog is created on every call and kept only in this local variable.
		final RtcRoomGiftDialogFragment giftDialogFragment = new RtcRoomGiftDialogFragment(0);
		// Only onSendGiftSuccess, charge and exchange act; the other callbacks are left empty.
		giftDialogFragment.setmCallback(new RtcRoomSendGiftView.SendGiftViewCallback() {
			@Override
			public void onSendMsg(String msg) {

			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onUserInfo(String targetUserId) {

			}

			@Override
			public void onSendGiftSuccess(String targetUserId, LiveGiftToBean liveGiftToBean, boolean isGift) {
				if (giftDialogFragment != null) {
					giftDialogFragment.dismiss();
				}
				// After dismissing, calls addFriend on the gift's target and sends the gift bean
				// as JSON; CustomMessageDraw keeps only keys named version, text or link from such
				// a payload.
				layout.addFriend(targetUserId);
				MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(liveGiftToBean));
				layout.sendMessage(info, false);
			}

			@Override
			public void userCoin(String userCoin) {

			}

			@Override
			public void charge() {
				// Opens the recharge page from the init config in a web activity titled with the
				// coin name, then closes the gift dialog.
				WebViewActivity.openH5Activity(context, true, CuckooApplication.getInstances().getString(R
						.string.coin_name),
						ConfigModel.getInitData().getApp_h5().getRecharge_url());
				if (giftDialogFragment != null) {
					giftDialogFragment.dismiss();
				}
			}

			@Override
			public void exchange() {
				// Shows the exchange page from the init config in a web dialog on the same
				// fragment manager before closing the gift dialog.
				LiveWebViewDialogFragment.newInstance(ConfigModel.getInitData().getApp_h5().getExchange_coin(), true,
						true, "", "").show(fragmentManager, "liveWebViewDialogFragment");
				if (giftDialogFragment != null) {
					giftDialogFragment.dismiss();
				}
			}

			@Override
			public void onClickSend(LiveGetGift.DataBean dataBean, int receiver_position) {

			}
		});
		// The recipient is the id of the chat currently open in this layout.
		giftDialogFragment.setToUser(layout.getChatManager().getCurrentChatInfo().getId(),
				true, "", 0);

		giftDialogFragment.show(fragmentManager, "gif");
	}

}
