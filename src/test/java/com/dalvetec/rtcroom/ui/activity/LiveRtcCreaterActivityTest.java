/*
 * Checks hosting a type 1 room end to end. The host screen joins TRTC as anchor, with local
 * preview and a video tile for the host. A viewer who then enters shows up in the chat list with
 * nickname, city and age, is added to the online count, and receives the host app's greeting
 * through the group. The host is logged in last, just before the room opens.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hosting a room: TRTC as anchor with my seat tile, the IM group with a viewer in it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRtcCreaterActivityTest {

    @Test
    public void hostSeesViewerAndGreetsIt() {
        UserModel viewer = TestEnv.loggedIn("13920000001");
        UserModel host = TestEnv.loggedIn("13820000001");
        JSONObject room = TestEnv.openRoom(host, 1);
        LiveRtcCreaterActivity a = TestEnv.hostRoom(room);
        TRTCCloud trtc = TRTCCloud.sharedInstance(a);
        // The checks below only hold once isInRoom turns true.
        TestEnv.waitFor("the TRTC room", trtc::isInRoom);
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, trtc.getRole());
        assertTrue(trtc.isLocalPreview());
        assertNotNull(a.mTRTCVideoLayout.findEntity(host.getId()));

        TestEnv.enter(viewer, room);
        TestEnv.waitFor("the join line", () -> TestEnv.text(a.msg_recy).contains(viewer.getUser_nickname() + " (北京|30岁) : 进入直播间"));
        // With one viewer in, the count reads 1, so the host is not counted.
        assertEquals("1", a.tv_online_user_num.getText().toString());
        // the host's app greets the new viewer through the group
        JSONObject greet = TestEnv.received(viewer.getId()).stream().filter(m -> m.getIntValue("type") == 330).findFirst().get();
        assertEquals(viewer.getId(), greet.getJSONObject("user").getString("user_id"));
        assertEquals("@" + viewer.getUser_nickname() + "，你喜欢什么类型的女生？上麦了我帮你介绍哦~", greet.getString("text"));
    }
}
