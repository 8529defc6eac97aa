package com.dalvetec.rtcroom.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.json.JsonRtcRoom;
import com.dalvetec.voice.modle.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProbeD2Test {
    @Test
    public void probeCreator() {
        UserModel host = TestEnv.loggedIn("13900000001");
        System.out.println("PROBE " + TestEnv.api("match_apply_api/answer_info", "status", "1", "uid", host.getId(), "token", host.getToken()));
        System.out.println("PROBE " + TestEnv.api("user_api/add_matchmaker_yuelao", "uid", host.getId(), "token", host.getToken()));
        JSONObject room = TestEnv.api("room_api/start_room", "type", "1", "uid", host.getId(), "token", host.getToken());
        JsonRtcRoom r = room.toJavaObject(JsonRtcRoom.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveRtcCreaterActivity.class);
        i.putExtra("room_id", r.getRoom_info().getId());
        i.putExtra("creater_id", host.getId());
        i.putExtra("role", 20);
        i.putExtra("room_data", r.getRoom_info());
        i.putExtra("key_room_user", r.getUser());
        i.putExtra("key_up_mic_location", 1);
        i.putExtra("room_max_user", 3);
        LiveRtcCreaterActivity a = Robolectric.buildActivity(LiveRtcCreaterActivity.class, i).setup().get();
        TestEnv.idle();
        System.out.println("PROBE creator up " + a.isFinishing() + " toast " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void probeViewer() {
        UserModel host = TestEnv.loggedIn("13900000002");
        TestEnv.api("match_apply_api/answer_info", "status", "1", "uid", host.getId(), "token", host.getToken());
        TestEnv.api("user_api/add_matchmaker_yuelao", "uid", host.getId(), "token", host.getToken());
        JSONObject room = TestEnv.api("room_api/start_room", "type", "1", "uid", host.getId(), "token", host.getToken());
        UserModel viewer = TestEnv.loggedIn("13900000003");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveRtcViewerActivity.class);
        i.putExtra("room_id", room.getJSONObject("room_info").getIntValue("id"));
        i.putExtra("role", 21);
        i.putExtra("key_up_mic_location", 0);
        i.putExtra("room_max_user", 3);
        LiveRtcViewerActivity a = Robolectric.buildActivity(LiveRtcViewerActivity.class, i).setup().get();
        TestEnv.waitFor("in room", () -> com.dalvetec.rtcroom.LiveInformation.getInstance().getGroupId() != null);
        TestEnv.idle();
        System.out.println("PROBE viewer up " + a.isFinishing() + " toast " + ShadowToast.getTextOfLatestToast() + " group " + com.dalvetec.rtcroom.LiveInformation.getInstance().getGroupId());
    }
}
