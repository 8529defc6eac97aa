/*
 * Applies fixed styling to a conversation list: item top, bottom and date text sizes of 16, 12 and
 * 10, round item icons, and false passed to disableItemUnreadDot.
 */
package com.dalvetec.uikitchat.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class ConversationLayoutHelper {

	public static void customizeConversation(ConversationLayout layout) {
		ConversationListLayout listLayout = layout.getConversationList();
		listLayout.setItemTopTextSize(16);
		listLayout.setItemBottomTextSize(12);
		listLayout.setItemDateTextSize(10);
		listLayout.enableItemRoundIcon(true);
		listLayout.disableItemUnreadDot(false);
	}

}
