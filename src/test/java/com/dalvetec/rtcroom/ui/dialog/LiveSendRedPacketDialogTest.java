/*
 * Tests red packets from the viewer's side in a host's room, driving LiveSendRedPacketDialog
 * through its public fields and the test server. setUp gives each test a new host with 20 coins
 * and a new viewer with 100, then enters the room as the viewer. hostSends has the host send
 * 10-coin packets over the API; in the tests these then pop up for the viewer as
 * ReceiveRedPacketDialog. The tests cover sending and its refusals, a custom best-luck text,
 * guest-only packets, a second grab, and the history list and detail screens.
 */
package com.dalvetec.rtcroom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Red packets in a room, as a viewer: send, grab, history and detail. */
@RunWith(RobolectricTestRunner.class)
public class LiveSendRedPacketDialogTest {
    /**
     * Bumped once per setUp so each test gets its own host and viewer numbers.
     */
    private static int n;
    private UserModel host;
    private UserModel viewer;
    private String roomId;
    private LiveRtcViewerActivity a;

    @Before
    public void setUp() {
        n++;
        // With n = 1 the host is 13709001001; the viewer below becomes 13709012001.
        host = TestEnv.loggedIn("1370900" + (1000 + n));
        TestEnv.coins(host.getId(), 20); // two packets of 10
        JSONObject room = TestEnv.openRoom(host, 1);
        roomId = room.getJSONObject("room_info").getString("id");
        viewer = TestEnv.loggedIn("1370901" + (2000 + n)); // named apart from the host
        TestEnv.coins(viewer.getId(), 100);
        // Entered after the viewer's login, so the room screen runs as the viewer.
        a = TestEnv.enterRoom(room);
    }

    /** The host sends a packet of this type (1 all, 2 guests) with one share of 10. */
    private String hostSends(int type) {
        // Sent over the API as the host; each call uses 10 of the host's 20 coins, so a test can
        // call it at most twice.
        TestEnv.as(host, "room_api/send_red_envelope?red_envelope_sum=10&red_envelope_count=1&user_best_luck=x&room_id=" + roomId + "&type=" + type);
        // Takes the first entry of the list as the packet just sent, which
        // guestPacketAndSecondGrab relies on to get the type-1 packet.
        return TestEnv.as(host, "room_api/get_red_envelope_list").getJSONObject("data").getJSONArray("red_envelope").getJSONObject(0).getString("id");
    }

    private int coin() {
        return TestEnv.as(viewer, "room_api/get_red_envelope").getJSONObject("data").getIntValue("coin");
    }

    private LiveSendRedPacketDialog open() {
        TestEnv.click(a, R.id.im_send_red_packet);
        LiveSendRedPacketDialog d = (LiveSendRedPacketDialog) TestEnv.dialog();
        // The tests address the options by child index 0 to 2, so they wait until all four exist.
        TestEnv.waitFor("the luck options", () -> d.radioGroup.getChildCount() == 4);
        return d;
    }

    private static void send(LiveSendRedPacketDialog d, String sum, String count) {
        // Sets the fields directly, then taps send as a user would.
        d.edTotalCoin.setText(sum);
        d.edPacketNum.setText(count);
        TestEnv.click(d, R.id.tv_btn_send);
    }

    @Test
    public void sendAndGrab() {
        LiveSendRedPacketDialog d = open();
        assertEquals("我的玫瑰 100", d.tvCoin.getText().toString());
        // Index 2 is a ready-made option, unlike index 0, which opens a prompt.
        TestEnv.tap(d.radioGroup.getChildAt(2));
        send(d, "30", "3");
        TestEnv.toasted("红包已发出");
        assertTrue(!d.isShowing());
        // 100 minus the 30 sent.
        assertEquals(70, coin());

        hostSends(1);
        // my own packet shows too: wait for the host's
        TestEnv.waitFor("the host's packet", () -> TestEnv.dialog() instanceof ReceiveRedPacketDialog
                && TestEnv.text(TestEnv.dialog().getWindow().getDecorView()).contains("[" + host.getUser_nickname() + "]"));
        // The grab adds the one share of 10 to 70, giving 80.
        TestEnv.click(TestEnv.dialog(), R.id.ll_red_packet);
        TestEnv.toasted("恭喜抢到10金币");
        assertEquals(80, coin());
    }

    @Test
    public void customBestLuckNamesThePacket() {
        LiveSendRedPacketDialog d = open();
        // The first option asks for a custom text before it can be used.
        TestEnv.tap(d.radioGroup.getChildAt(0));
        android.app.Dialog prompt = TestEnv.dialog();
        // Confirming the empty input is refused first, and the prompt stays open for the text.
        TestEnv.clickTextIn(prompt.getWindow().getDecorView(), "确认");
        TestEnv.toasted("不能设置空字段");
        ((android.widget.EditText) prompt.findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input)).setText("唱首歌");
        TestEnv.clickTextIn(prompt.getWindow().getDecorView(), "确认");
        // The typed text becomes the option's label and is later sent as the packet's center text.
        assertEquals("唱首歌", ((android.widget.TextView) d.radioGroup.getChildAt(0)).getText().toString());
        send(d, "20", "2");
        TestEnv.toasted("红包已发出");
        // The viewer's own packet is the only one sent, so it is first in the list.
        String id = TestEnv.as(viewer, "room_api/get_red_envelope_list").getJSONObject("data").getJSONArray("red_envelope").getJSONObject(0).getString("id");
        assertEquals("唱首歌", TestEnv.as(viewer, "room_api/receive_red_packet_log", "red_envelope_id", id).getJSONObject("data").getJSONObject("send").getString("center"));
    }

    @Test
    public void sendRefusals() {
        LiveSendRedPacketDialog d = open();
        // The refusals come in order: empty sum, no best-luck choice, sum above the 100 balance,
        // sum below 10, more than 20 packets, and 11 packets for only 10 coins.
        send(d, "", "3");
        TestEnv.toasted("请输入玫瑰数量");
        send(d, "20", "2");
        TestEnv.toasted("请选择手气最佳");
        TestEnv.tap(d.radioGroup.getChildAt(1));
        send(d, "200", "2");
        TestEnv.toasted("余额不足，请先充值");
        send(d, "5", "2");
        TestEnv.toasted("玫瑰数量至少10朵");
        send(d, "20", "21");
        TestEnv.toasted("红包个数最大20个");
        send(d, "10", "11");
        TestEnv.toasted("红包个数不正确");
        // No send went through, so the dialog stays open and the balance is still 100.
        assertTrue(d.isShowing());
        assertEquals(100, coin());
    }

    @Test
    public void guestPacketAndSecondGrab() {
        // A guest-only packet (type 2) first, then one for all; only one receive dialog should pop
        // up for this viewer.
        hostSends(2);
        String id = hostSends(1);
        TestEnv.waitFor("the packet for all", () -> TestEnv.dialog() instanceof ReceiveRedPacketDialog);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof ReceiveRedPacketDialog).count());
        // The viewer grabs through the API first, so the tap that follows is a second grab.
        TestEnv.as(viewer, "room_api/receive_red_packet", "red_envelope_id", id);
        TestEnv.click(TestEnv.dialog(), R.id.ll_red_packet);
        TestEnv.toasted("你已经领取过了");
        // 100 plus the single share of 10; the second grab adds nothing.
        assertEquals(110, coin());
    }

    @Test
    public void historyAndDetail() {
        hostSends(1);
        TestEnv.waitFor("the host's packet", () -> TestEnv.dialog() instanceof ReceiveRedPacketDialog);
        TestEnv.click(TestEnv.dialog(), R.id.ll_red_packet);
        TestEnv.toasted("恭喜抢到10金币");
        LiveSendRedPacketDialog d = open();
        // The history screen is opened from the send dialog, on the received list.
        TestEnv.click(d, R.id.tv_red_type_select);
        Activity history = TestEnv.next();
        TestEnv.waitFor("the received list", () -> TestEnv.find(history.getWindow().getDecorView(), host.getUser_nickname()) != null);
        assertTrue(TestEnv.text(history.getWindow().getDecorView()).contains("10金币"));
        TestEnv.click(history, R.id.more); // the menu's entries switch between the sent and received lists
        TestEnv.clickText(history, "发出的红包");
        // The viewer sent nothing, so the sent list has no entry naming the host.
        TestEnv.waitFor("the sent list", () -> TestEnv.find(history.getWindow().getDecorView(), host.getUser_nickname()) == null);
        TestEnv.click(history, R.id.more);
        TestEnv.clickText(history, "收到的红包");
        TestEnv.waitFor("the received list again", () -> TestEnv.find(history.getWindow().getDecorView(), host.getUser_nickname()) != null);
        TestEnv.clickText(history, host.getUser_nickname());
        // The detail is started for a result; the test builds it from that intent and later hands
        // its result back itself.
        Intent open = shadowOf(history).getNextStartedActivityForResult().intent;
        Activity detail = TestEnv.start(open);
        TestEnv.waitFor("the detail", () -> TestEnv.text(detail.getWindow().getDecorView()).contains("已领取1个"));
        assertTrue(TestEnv.text(detail.getWindow().getDecorView()).contains(host.getUser_nickname() + "的全员红包"));

        TestEnv.click(detail, R.id.send);
        // Robolectric passes no result between activities by itself, so the detail's code and
        // intent are given to history here.
        shadowOf(history).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestEnv.idle();
        // History finishes on that result, and the send dialog is again the one shown.
        assertTrue(history.isFinishing());
        assertTrue(TestEnv.dialog() instanceof LiveSendRedPacketDialog);
    }
}
