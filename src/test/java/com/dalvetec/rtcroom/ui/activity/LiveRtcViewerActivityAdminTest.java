/*
 * Drives the admin tools menu on a viewer's screen. adminInRoom opens a room for a fresh host,
 * appends a fresh number to the standin.admins system property, logs that number in, enters the
 * room and opens the admin submenu from the tools dialog. menu clicks an entry by its text in the
 * current dialog. banHost checks that the screen leaves and the server marks the host banned.
 * warnThenCloseRoom checks that a warning keeps the room open and that closing it ends both the
 * room and the screen.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A system admin (standin.admins) warns, closes or bans a host from the room's tools menu. */
@RunWith(RobolectricTestRunner.class)
public class LiveRtcViewerActivityAdminTest {
    private static int n;
    private UserModel host;
    private JSONObject room;
    private LiveRtcViewerActivity a;

    private void adminInRoom() {
        host = TestEnv.loggedIn("1371500" + (1000 + ++n));
        room = TestEnv.openRoom(host, 1);
        String admin = "1371501" + (1000 + n);
        // The number is appended rather than replaced, so admins from earlier tests in the same
        // JVM stay listed; on the first run this gives a leading comma, as in ",13715011001".
        System.setProperty("standin.admins", System.getProperty("standin.admins", "") + "," + admin);
        TestEnv.loggedIn(admin);
        a = TestEnv.enterRoom(room);
        TestEnv.click(a, R.id.iv_tools);
        // The tools dialog must show 管理 before the admin entry is clicked.
        assertTrue(TestEnv.text(TestEnv.dialog().getWindow().getDecorView()).contains("管理"));
        TestEnv.click(TestEnv.dialog(), R.id.tv_tools_sys_admin);
        TestEnv.idle();
    }

    private void menu(String item) {
        TestEnv.clickTextIn(TestEnv.dialog().getWindow().getDecorView(), item);
    }

    private int roomCode() {
        // The code of the host's own seat-list call: 1 while the room is open, 0 after it closes,
        // as warnThenCloseRoom asserts.
        return TestEnv.as(host, "room_api/get_room_wheat_list?room_id=" + room.getJSONObject("room_info").get("id")).getIntValue("code");
    }

    @Test
    public void banHost() {
        adminInRoom();
        menu("封号");
        // The ban entry opens a second choice, and 永久封禁 is picked from it.
        menu("永久封禁");
        TestEnv.waitFor("leaving the closed room", a::isFinishing);
        // ban_seal_status 1 for the host shows that the ban was recorded.
        assertEquals(1, TestEnv.as(host, "user_api/get_matchmaker_yuelao_permissions").getJSONObject("data").getIntValue("ban_seal_status"));
    }

    @Test
    public void warnThenCloseRoom() {
        adminInRoom();
        menu("警告");
        TestEnv.toasted("操作成功");
        assertEquals(1, roomCode());
        assertFalse(a.isFinishing());
        TestEnv.click(a, R.id.iv_tools);
        TestEnv.click(TestEnv.dialog(), R.id.tv_tools_sys_admin);
        TestEnv.idle();
        menu("关播");
        TestEnv.waitFor("leaving the closed room", a::isFinishing);
        assertEquals(0, roomCode());
    }
}
