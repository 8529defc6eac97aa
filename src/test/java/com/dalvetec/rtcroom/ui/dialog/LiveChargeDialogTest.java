/*
 * Plays one viewer's time in a paid private room on Robolectric's paused main looper, moving the
 * clock by minutes and reading the balance from the server. The host opens a type-2 room and the
 * viewer gets 100 coins. The viewer then spends 80 on a red packet, leaving 20, which covers two
 * per-minute charges of 10. Between the charges a pushed IM 301 shows the top-up bar, and the
 * unpaid Alipay order placed from it leaves the balance alone. After the second charge the viewer
 * is told to top up and leaves.
 */
package com.dalvetec.rtcroom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A viewer in a private room pays every minute, is warned, tries to top up (unpaid) and leaves when broke. */
@RunWith(RobolectricTestRunner.class)
public class LiveChargeDialogTest {
    private UserModel viewer;

    private int coin() {
        // The red-envelope endpoint's data carries the caller's coin count, so the balance comes
        // from the server.
        return TestEnv.as(viewer, "room_api/get_red_envelope").getJSONObject("data").getIntValue("coin");
    }

    private static void minutes(double m) {
        // Advances the main looper's clock and runs timers due in that span: 0.2 minutes becomes
        // 12 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds((long) (m * 60)));
    }

    @Test
    public void privateRoomChargesEveryMinute() {
        UserModel host = TestEnv.loggedIn("13712100001");
        JSONObject room = TestEnv.openRoom(host, 2);
        String roomId = room.getJSONObject("room_info").getString("id");
        viewer = TestEnv.loggedIn("13712100002");
        TestEnv.coins(viewer.getId(), 100);
        LiveRtcViewerActivity a = TestEnv.enterRoom(room);
        // Leaves 20 coins, two minutes' worth, so the money runs out within the test.
        TestEnv.as(viewer, "room_api/send_red_envelope?red_envelope_sum=80&red_envelope_count=1&type=1&room_id=" + roomId);
        TextView balance = a.findViewById(R.id.tv_blance);
        minutes(1);
        // Both the server balance and the tv_blance text must show 10 before moving on.
        TestEnv.waitFor("the first minute's charge", () -> coin() == 10 && balance.getText().toString().endsWith("：10"));

        minutes(0.2);
        TestEnv.push(viewer.getId(), new JSONObject().fluentPut("type", 301).fluentPut("room_id", roomId));
        TestEnv.waitFor("the low-balance bar (IM 301)", () -> a.findViewById(R.id.ll_need_charge).getVisibility() == View.VISIBLE);
        TestEnv.click(a, R.id.ll_need_charge);
        Dialog d = TestEnv.dialog();
        TestEnv.waitFor("the top-up rules", () -> TestEnv.find(d.getWindow().getDecorView(), "支付宝") != null);
        TestEnv.clickTextIn(d.getWindow().getDecorView(), "¥ 6");
        TestEnv.clickTextIn(d.getWindow().getDecorView(), "支付宝");
        TestEnv.click(d, R.id.tv_charge);
        TestEnv.waitFor("Alipay's answer", () -> "支付已取消".equals(TestEnv.toast()));
        assertEquals(10, coin());

        // 0.2 plus 0.8 completes the second minute after the first charge, which takes the last 10
        // coins.
        minutes(0.8);
        TestEnv.waitFor("the second minute's charge", () -> coin() == 0);
        // A further minute finds no coins, so the screen toasts and finishes.
        minutes(1);
        TestEnv.toasted("金币不足，请先充值");
        TestEnv.waitFor("leaving the room", () -> a.isFinishing());
    }
}
