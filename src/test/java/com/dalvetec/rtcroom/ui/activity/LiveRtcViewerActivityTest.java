/*
 * Tests a viewer entering a type 1 room. The first test checks the TRTC audience role without
 * local preview, the host's name from the room info, and a host tile once the host's video
 * arrives. It also checks the join message sent to the host over the group and the server's online
 * list. The second test has the host kick the viewer first, then enters through
 * Common.enterRtcRoom and checks that the screen finishes with the kicked toast.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.Common;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Watching a room: room info from in_room, TRTC as audience, the IM group. */
@RunWith(RobolectricTestRunner.class)
public class LiveRtcViewerActivityTest {

    @Test
    public void viewerWatchesRoom() {
        UserModel host = TestEnv.loggedIn("13840000001");
        JSONObject room = TestEnv.openRoom(host, 1);
        UserModel me = TestEnv.loggedIn("13940000001");
        TestEnv.started();
        LiveRtcViewerActivity v = TestEnv.enterRoom(room);
        TRTCCloud trtc = TRTCCloud.sharedInstance(v);
        TestEnv.waitFor("the TRTC room", trtc::isInRoom);
        assertEquals(TRTCCloudDef.TRTCRoleAudience, trtc.getRole());
        assertFalse(trtc.isLocalPreview());
        assertEquals(host.getUser_nickname(), v.tv_head_name.getText().toString());
        // the host's video arrives: its seat tile shows it
        TRTCCloud.remoteUser(host.getId(), true);
        TestEnv.waitFor("the host's tile", () -> TestEnv.text(v.mTRTCVideoLayout).contains(host.getUser_nickname()));
        // the host's app hears of me through the group, the server lists me
        TestEnv.waitFor("my join message", () -> TestEnv.received(host.getId()).stream().anyMatch(m -> m.getIntValue("type") == 5));
        // Called with the host's credentials; the whole reply is searched as text for my id.
        String online = TestEnv.api("room_api/in_user_lists?room_id=" + room.getJSONObject("room_info").getString("id"), "uid", host.getId(), "token", host.getToken()).toJSONString();
        assertTrue(online.contains(me.getId()));
    }

    @Test
    public void kickedViewerIsRefused() {
        UserModel host = TestEnv.loggedIn("13840000002");
        JSONObject room = TestEnv.openRoom(host, 1);
        int id = room.getJSONObject("room_info").getIntValue("id");
        UserModel me = TestEnv.loggedIn("13940000002");
        TestEnv.api("room_api/in_room?room_id=" + id, "uid", me.getId(), "token", me.getToken());
        // The kick names only touid and carries the host's uid and token.
        TestEnv.api("room_api/kick_out_room?touid=" + me.getId(), "uid", host.getId(), "token", host.getToken());
        TestEnv.started();
        // Enters as audience through the app's own entry point rather than TestEnv.enterRoom, with
        // the room id as an int.
        Common.enterRtcRoom(RuntimeEnvironment.getApplication(), 1, id, TRTCCloudDef.TRTCRoleAudience, 0);
        LiveRtcViewerActivity v = (LiveRtcViewerActivity) TestEnv.next();
        // The screen closes itself after the refusal, and the toast below gives the reason.
        TestEnv.waitFor("leaving", v::isFinishing);
        assertEquals("你已被踢出该房间", TestEnv.toast());
    }
}
