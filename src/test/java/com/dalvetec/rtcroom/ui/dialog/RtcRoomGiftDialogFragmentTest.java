/*
 * Robolectric tests of sending and showing gifts in a viewer's room, against TestEnv. watch()
 * makes a host and a viewer with 100 coins and enters the room. The helpers open the gift panel by
 * its tag, tap a gift by its name, and count the type-1 gift messages this viewer sent the host.
 * Balances and bag counts are read back from the server. Gifts from others are played as a server
 * call plus a group message. The tests then watch the gift strip and the chat list, where a combo
 * should show once with its total.
 */
package com.dalvetec.rtcroom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.rtcroom.ui.videolayout.TRTCVideoLayoutManager;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.widget.GiftItemView;
import com.tencent.trtc.TRTCCloud;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A viewer sends the host a gift: coins or the bag go down on the server, the room hears it; no coins opens the top-up. */
@RunWith(RobolectricTestRunner.class)
public class RtcRoomGiftDialogFragmentTest {
    private UserModel host, me;
    private JSONObject room;
    private LiveRtcViewerActivity v;

    private void watch(String n) {
        // The suffix ends both numbers: "1" gives host 13890000001 and viewer 13990000001.
        host = TestEnv.loggedIn("1389000000" + n);
        room = TestEnv.openRoom(host, 1);
        me = TestEnv.loggedIn("1399000000" + n);
        // Every viewer starts with 100 coins, and the coin asserts count down from there.
        TestEnv.coins(me.getId(), 100);
        TestEnv.started();
        v = TestEnv.enterRoom(room);
    }

    private View giftPanel(String n) {
        watch(n);
        return panel();
    }

    private View panel() {
        TestEnv.click(v, R.id.im_send_gift);
        return ((DialogFragment) v.getSupportFragmentManager().findFragmentByTag("gif")).getDialog().getWindow().getDecorView();
    }

    /** Picks the gift that shows this name (on the shown tab). */
    private static void pick(View panel, String name) {
        TestEnv.waitFor(name, () -> TestEnv.find(panel, name) != null);
        View item = TestEnv.find(panel, name);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        TestEnv.tap(item);
        TestEnv.idle();
    }

    private long giftsAtHost(String name) {
        // Counts instead of taking the last match, so a gift sent twice fails the checks for one.
        return TestEnv.received(host.getId()).stream().filter(m -> m.getIntValue("type") == 1
                && me.getId().equals(m.getJSONObject("sender").getString("user_id")) && name.equals(m.getJSONObject("info").getString("prop_name"))).count();
    }

    private JSONObject mine(String api) {
        return TestEnv.api(api, "uid", me.getId(), "token", me.getToken());
    }

    @Test
    public void giftToHostCostsCoins() {
        View panel = giftPanel("1");
        pick(panel, "棒棒糖");
        TestEnv.click(panel, R.id.btn_send);
        TestEnv.waitFor("the gift at the host", () -> giftsAtHost("棒棒糖") == 1);
        // 100 coins minus this gift's cost leaves 50, both in the panel's balance and on the
        // server.
        assertEquals("50", ((TextView) panel.findViewById(R.id.tv_diamonds)).getText().toString());
        assertEquals("50", mine("page_data_api/get_wealth_page_info").getString("coin"));
    }

    /** The host's app gives me a rose in the room: the server takes it, the app tells the room's IM group. */
    private void roseFromHost() {
        // The host's gift is made on the server first. The first data entry of its answer becomes
        // the info of the type-1 group message.
        JSONObject info = TestEnv.as(host, "gift_api/room_gift_giving_wheat", "to_user_id", me.getId(), "gid", "1", "count", "1",
                "room_id", room.getJSONObject("room_info").getString("id")).getJSONArray("data").getJSONObject(0);
        TestEnv.groupMsg(host.getId(), room.getJSONObject("room_info").getString("group_id"), TestEnv.msg(1, host).fluentPut("info", info));
    }

    @Test
    public void oneRoseShowsOnceAndAComboAddsUp() {
        watch("5");
        // The host is given coins to pay for the roses it sends.
        TestEnv.coins(host.getId(), 100);
        GiftItemView strip = v.findViewById(R.id.gift_item_first);
        TextView count = strip.findViewById(R.id.gift_num);
        roseFromHost();
        roseFromHost();
        TestEnv.waitRunning("the rose in the strip", strip::isShow);
        // Two roses sent back to back show in the first strip as x1, then grow to x2 in place.
        assertEquals("x1", count.getText().toString());
        TestEnv.waitRunning("the second rose", () -> "x2".contentEquals(count.getText()));
        // Three seconds of main-looper time pass. The chat must then hold 玫瑰 x2 and no x1 line, so
        // the combo is logged once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String chat = TestEnv.text(v.findViewById(R.id.msg_recy));
        assertTrue(chat, chat.contains("玫瑰 x2") && !chat.contains("玫瑰 x1"));
    }

    @Test
    public void bagGiftUsesTheBag() {
        watch("2");
        // The bag holds 3 of gift 1. Sending from the bag tab leaves 2 there and the coins at 100.
        TestEnv.bag(me.getId(), 1, 3);
        View panel = panel();
        TestEnv.click(panel, R.id.ll_bag);
        pick(panel, "玫瑰");
        TestEnv.click(panel, R.id.btn_send);
        TestEnv.waitFor("the gift at the host", () -> giftsAtHost("玫瑰") == 1);
        assertEquals(2, mine("page_data_api/get_bag_list").getJSONArray("list").getJSONObject(0).getIntValue("giftnum"));
        assertEquals("100", mine("page_data_api/get_wealth_page_info").getString("coin"));
    }

    @Test
    public void flowerFromTheHostsTile() {
        watch("4");
        TRTCVideoLayoutManager tiles = v.findViewById(R.id.trtc_video_view_layout);
        // Reports the host as a remote user so the layout gives the host a tile with a flower
        // button.
        TRTCCloud.remoteUser(host.getId(), true);
        TestEnv.waitFor("the host's tile", () -> TestEnv.text(tiles).contains(host.getUser_nickname()));
        TestEnv.tap(tiles.findEntity(host.getId()).layout.findViewById(R.id.btn_live_flower));
        TestEnv.waitFor("the flower at the host", () -> giftsAtHost("鲜花") == 1);
        // The flower costs one coin, taking 100 down to 99.
        assertEquals("99", mine("page_data_api/get_wealth_page_info").getString("coin"));
    }

    @Test
    public void notEnoughCoinsOpensTopUp() {
        watch("3");
        // With 10 coins the heart is refused. The test checks the toast, the top-up dialog, the
        // panel closing and that no gift reached the host.
        TestEnv.coins(me.getId(), 10); // fewer than a heart costs
        View panel = panel();
        pick(panel, "爱心");
        TestEnv.click(panel, R.id.btn_send);
        TestEnv.waitFor("the top-up", () -> ShadowDialog.getLatestDialog() instanceof LiveChargeDialog);
        assertEquals("余额不足，请充值", TestEnv.toast());
        assertNull("the gift panel closes", v.getSupportFragmentManager().findFragmentByTag("gif"));
        assertEquals(0, giftsAtHost("爱心"));
    }

    @Test
    public void aComboOfThreesAddsUpToSix() {
        UserModel fan = TestEnv.loggedIn("13990000016"); // another viewer, on its own phone
        watch("6");
        TestEnv.coins(fan.getId(), 100);
        // The fan enters only by server call; its gifts are played as a server call plus a group
        // message.
        TestEnv.enter(fan, room);
        GiftItemView strip = v.findViewById(R.id.gift_item_first);
        TextView count = strip.findViewById(R.id.gift_num);
        for (int i = 0; i < 2; i++) { // the fan's app sends the host 3 roses, twice in a row
            JSONObject info = TestEnv.as(fan, "gift_api/room_gift_giving_wheat", "to_user_id", host.getId(), "gid", "1", "count", "3",
                    "room_id", room.getJSONObject("room_info").getString("id")).getJSONArray("data").getJSONObject(0);
            TestEnv.groupMsg(fan.getId(), room.getJSONObject("room_info").getString("group_id"), TestEnv.msg(1, fan).fluentPut("info", info));
        }
        TestEnv.waitRunning("the roses in the strip", strip::isShow);
        // The first send of three shows x3. The second merges into the same strip for x6, and the
        // chat then holds 玫瑰 x6.
        assertEquals("x3", count.getText().toString());
        TestEnv.waitRunning("the second send merged", () -> !"x3".contentEquals(count.getText()));
        assertEquals("x6", count.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String chat = TestEnv.text(v.findViewById(R.id.msg_recy));
        assertTrue(chat, chat.contains("玫瑰 x6"));
    }
}
