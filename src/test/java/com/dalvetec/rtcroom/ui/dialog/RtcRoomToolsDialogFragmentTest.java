/*
 * Robolectric tests that open a live room through TestEnv, as its host or as a viewer, and then
 * drive the room's tools menu, beauty panel, share sheet, message list dialog and web-view panels.
 * Each test checks what the user would see: dialog text, view visibility, clipboard contents, the
 * intent a tap starts, or the URL the panel's WebView loaded. room() fills the host and activity
 * fields that each test then reads. tools() and panelUrl() read from whichever dialog is showing
 * at the moment, so they must be called after the tap that opens it.
 */
package com.dalvetec.rtcroom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LiveRtcBaseActivity;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The room's tools menu, beauty panel, share, message list and H5 panels. */
@RunWith(RobolectricTestRunner.class)
public class RtcRoomToolsDialogFragmentTest {
    /**
     * The counter is static, so it keeps counting while JUnit builds a new instance for each test;
     * each room() or h5Panels() call takes the next value, so every test gets accounts no earlier
     * test used.
     */
    private static int n;
    private UserModel host;
    private LiveRtcBaseActivity a;

    /**
     * The host logs in and opens a type 1 room. A viewer then logs in with the 1371401 prefix and
     * the same n, and joins with enterRoom; otherwise the host's own screen opens. With n = 1 the
     * host is 13714001001 and the viewer 13714011001.
     */
    private void room(boolean viewer) {
        host = TestEnv.loggedIn("1371400" + (1000 + ++n));
        JSONObject room = TestEnv.openRoom(host, 1);
        if (viewer) {
            // The viewer logs in after the room exists, so enterRoom runs with the viewer as the
            // logged-in account.
            TestEnv.loggedIn("1371401" + (1000 + n));
            a = TestEnv.enterRoom(room);
        } else {
            a = TestEnv.hostRoom(room);
        }
    }

    /**
     * Taps the tools button and returns all text in the dialog window that opens; the asserts show
     * each entry ending in a newline.
     */
    private String tools() {
        TestEnv.click(a, R.id.iv_tools);
        return TestEnv.text(TestEnv.dialog().getWindow().getDecorView());
    }

    /**
     * Finds the web dialog by its fragment tag and returns the last URL loaded by the first
     * WebView in its window; if that dialog is not showing, the lookup fails with a
     * NullPointerException.
     */
    private String panelUrl() {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("liveWebViewDialogFragment");
        return shadowOf(web(f.getDialog().getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * Searches depth first, checking children before the view itself, and returns null when the
     * tree holds no WebView. The instanceof test in the loop condition means a plain View never
     * enters the loop.
     */
    private static WebView web(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return v instanceof WebView ? (WebView) v : null;
    }

    @Test
    public void hostToolsAndBeauty() {
        room(false);
        // The host's menu has exactly these five entries in this order; a viewer's has only the
        // red-packet entry (see viewerToolsAndShare).
        assertEquals("邀请上麦\n许愿\n发红包\n转私密房\n美颜\n", tools());
        TestEnv.click(TestEnv.dialog(), R.id.tv_tools_beauty);
        // Lets the posted work that opens the panel run before its visibility is read.
        TestEnv.idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.trtc_beauty_view).getVisibility());
        // A tap on the empty area beside the beauty panel must hide the panel again.
        TestEnv.click(a, R.id.trtc_beauty_empty_view);
        assertEquals(View.GONE, a.findViewById(R.id.trtc_beauty_view).getVisibility());
    }

    @Test
    public void viewerToolsAndShare() {
        room(true);
        assertEquals("发红包\n", tools());
        // Closes the tools dialog so the next click reaches the activity's share button.
        TestEnv.dialog().dismiss();
        TestEnv.click(a, R.id.im_share);
        TestEnv.clickText(a, "复制链接");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is the test server's base URL plus the saved user's id as invite_code; the
        // saved user is the viewer, who logged in last.
        assertEquals(TestEnv.server().baseUrl() + "/h5/download_url?invite_code=" + com.dalvetec.voice.manage.SaveData.getInstance().getId(), clip.getText().toString());
    }

    @Test
    public void messageListOpensChat() {
        room(false);
        UserModel friend = TestEnv.login("1371402" + (1000 + n));
        // The friend's message to the host is sent before the list opens, so it must come from the
        // server when the list loads.
        TestEnv.chat(friend.getId(), host.getId(), "今晚来看你的房间");
        TestEnv.click(a, R.id.iv_chat);
        View list = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("messageListDialog")).getDialog().getWindow().getDecorView();
        // The message list loads asynchronously, so the test polls until the line appears before
        // tapping it.
        TestEnv.waitFor("the chat", () -> TestEnv.find(list, "今晚来看你的房间") != null);
        TestEnv.clickTextIn(list, "今晚来看你的房间");
        Intent chat = TestEnv.startedLast();
        // Tapping the conversation starts a chat whose ChatInfo carries the sender's id, not the
        // host's.
        assertEquals(friend.getId(), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void h5Panels() {
        // Sets up the room by hand instead of calling room(), because the fan's gift has to land
        // before the host screen opens.
        host = TestEnv.loggedIn("1371400" + (1000 + ++n));
        JSONObject room = TestEnv.openRoom(host, 1);
        UserModel fan = TestEnv.login("1371403" + (1000 + n)); // with an avatar, gives the host a rose in the room
        TestEnv.as(fan, "user_api/vue_perfect_information", "user_nickname", "粉丝" + n, "avatar", "/files/fan.png", "sex", "2", "age", "26", "province", "北京", "city", "北京");
        // Coins are credited before the gift call below so the fan can pay for gift 1.
        TestEnv.coins(fan.getId(), 10);
        TestEnv.as(fan, "gift_api/room_gift_giving_wheat", "gid", "1", "count", "1", "room_id", room.getJSONObject("room_info").getString("id"), "to_user_id", host.getId());
        // Saves the host again as the app's user before the host screen opens, after the fan's
        // server calls.
        com.dalvetec.voice.manage.SaveData.getInstance().saveData(host);
        a = TestEnv.hostRoom(room);
        TestEnv.click(a, R.id.ll_week_rank);
        // The weekly-rank button opens the glamour list with type=1 and the host as uid; the next
        // line also checks that touid is the host.
        assertTrue(panelUrl().startsWith(TestEnv.server().baseUrl() + "/h5/glamourlist_url?type=1&uid=" + host.getId()));
        assertTrue(panelUrl().contains("&touid=" + host.getId()));
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("liveWebViewDialogFragment")).dismiss();
        TestEnv.idle();
        // The fan's avatar reaches the host's rank seat only after the room data loads, so the
        // test waits until it is shown.
        TestEnv.waitFor("the fan on the host's seat", () -> TestEnv.shown(a.getWindow().getDecorView(), R.id.im_user_rank_1).isShown());
        TestEnv.click(a, R.id.im_user_rank_1);
        TestEnv.idle();
        // Tapping that avatar opens the love list for the host; only the room_id key is checked,
        // not its value.
        assertTrue(panelUrl().startsWith(TestEnv.server().baseUrl() + "/h5/love_list?touid=" + host.getId() + "&room_id="));
    }
}
