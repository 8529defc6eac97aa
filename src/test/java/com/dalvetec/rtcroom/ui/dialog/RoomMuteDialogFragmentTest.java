/*
 * Robolectric tests of a viewer's seat flow through the link-mic button, against TestEnv. watch()
 * makes a host and a viewer, grants camera and audio, and enters the room on the viewer's screen.
 * The viewer's taps send IM messages, which hostGot() reads from the host's inbox. The host's own
 * actions are played as server calls plus group messages. The TRTCCloud role shows whether the
 * viewer is on the mic, and its local-audio flag follows the mute button.
 */
package com.dalvetec.rtcroom.ui.dialog;

import static com.dalvetec.TestEnv.msg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A viewer's side: apply for a seat, be accepted, mute myself, leave; accept an invitation; apply without coins. */
@RunWith(RobolectricTestRunner.class)
public class RoomMuteDialogFragmentTest {
    private UserModel host, me;
    private JSONObject room;
    private LiveRtcViewerActivity v;

    /**
     * The suffix ends both numbers: "1" gives host 13870000001 and viewer 13970000001. Each test
     * passes its own suffix.
     */
    private void watch(String n) {
        host = TestEnv.loggedIn("1387000000" + n);
        room = TestEnv.openRoom(host, 1);
        me = TestEnv.loggedIn("1397000000" + n);
        TestEnv.started();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        v = TestEnv.enterRoom(room);
    }

    private String id() {
        return room.getJSONObject("room_info").getString("id");
    }

    /**
     * Returns the last message of this type whose sender's user_id is the viewer's, so messages of
     * that type from anyone else are skipped. It returns null when none came.
     */
    private JSONObject hostGot(int type) {
        JSONObject m = null;
        for (JSONObject o : TestEnv.received(host.getId())) if (o.getIntValue("type") == type && me.getId().equals(o.getJSONObject("sender").getString("user_id"))) m = o;
        return m;
    }

    private int role() {
        // The role is anchor while seated and audience after leaving.
        return TRTCCloud.sharedInstance(v).getRole();
    }

    private String linkMic() {
        return ((TextView) v.findViewById(R.id.tv_linkmic)).getText().toString();
    }

    /**
     * Taps the button each time to show the dialog, finds it by its fragment tag, and returns its
     * root.
     */
    private View muteDialog() {
        TestEnv.click(v, R.id.rl_linkmic);
        return ((DialogFragment) v.getSupportFragmentManager().findFragmentByTag("muteDialogFragment")).getDialog().getWindow().getDecorView();
    }

    @Test
    public void applyIsAcceptedThenMuteAndLeave() {
        watch("1");
        TestEnv.coins(me.getId(), 10); // a seat
        TestEnv.click(v, R.id.rl_linkmic);
        // The application must reach the host as type 93 and show its success toast. A second tap
        // then shows the applying string as a toast.
        TestEnv.waitFor("my application at the host", () -> hostGot(93) != null && "申请成功，等待红娘同意".equals(TestEnv.toast()));
        TestEnv.click(v, R.id.rl_linkmic);
        assertEquals(v.getString(R.string.up_mic_applying), TestEnv.toast());

        // the host's app accepts: the server seats me, the group hears it
        TestEnv.api("room_api/agree_wheat?room_id=" + id() + "&to_uid=" + me.getId() + "&location=2", "uid", host.getId(), "token", host.getToken());
        TestEnv.groupMsg(host.getId(), room.getJSONObject("room_info").getString("group_id"), msg(94, host).fluentPut("location", 2)
                .fluentPut("room_id", id()).fluentPut("user", new JSONObject().fluentPut("user_id", me.getId())));
        // Going on the mic switches the role to anchor and the button label to the on-mic text.
        TestEnv.waitFor("going on the mic", () -> role() == TRTCCloudDef.TRTCRoleAnchor);
        assertEquals("连麦中", linkMic());

        // The mute reaches the host as 302 with is_ban_voice 1 and mutes local audio.
        TestEnv.click(muteDialog(), R.id.iv_mic);
        TestEnv.waitFor("my mute at the host", () -> hostGot(302) != null);
        assertEquals(1, hostGot(302).getIntValue("is_ban_voice"));
        assertTrue(TRTCCloud.sharedInstance(v).isLocalAudioMuted());

        // Leaving sends 97 naming the viewer and turns the role back to audience. It also restores
        // the apply label and leaves adopt at 0 on the server.
        TestEnv.click(muteDialog(), R.id.tv_leave_mic);
        TestEnv.waitFor("leaving the mic", () -> role() == TRTCCloudDef.TRTCRoleAudience);
        assertEquals(me.getId(), hostGot(97).getJSONObject("user").getString("user_id"));
        assertEquals(v.getString(R.string.applu_link_mic), linkMic());
        assertEquals(0, TestEnv.api("room_api/get_wheat_list?type=2&room_id=" + id(), "uid", host.getId(), "token", host.getToken()).getIntValue("adopt"));
    }

    @Test
    public void acceptInvitationTakesSeat() {
        watch("2");
        TestEnv.coins(me.getId(), 10); // a seat
        // The invitation is only a server call. The viewer's screen shows the invite dialog, and
        // its right button accepts.
        TestEnv.api("room_api/invitation_user?to_uid=" + me.getId() + "&location=2", "uid", host.getId(), "token", host.getToken());
        TestEnv.waitFor("the invitation", () -> ShadowDialog.getLatestDialog() instanceof MatchInRoomInviteDialog);
        TestEnv.click(ShadowDialog.getLatestDialog(), R.id.tv_right);
        TestEnv.waitFor("going on the mic", () -> role() == TRTCCloudDef.TRTCRoleAnchor);
        TestEnv.waitFor("my seat at the host", () -> hostGot(96) != null);
        // Accepting reaches the host as 96 with seat 2, and adopt reads 1.
        assertEquals(2, hostGot(96).getIntValue("location"));
        assertEquals(1, TestEnv.api("room_api/get_wheat_list?type=2&room_id=" + id(), "uid", host.getId(), "token", host.getToken()).getIntValue("adopt"));
    }

    @Test
    public void unmuteAfterTheDaysLastMute() {
        watch("4");
        TestEnv.coins(me.getId(), 10); // a seat
        TestEnv.api("room_api/invitation_user?to_uid=" + me.getId() + "&location=2", "uid", host.getId(), "token", host.getToken());
        TestEnv.waitFor("the invitation", () -> ShadowDialog.getLatestDialog() instanceof MatchInRoomInviteDialog);
        TestEnv.click(ShadowDialog.getLatestDialog(), R.id.tv_right);
        TestEnv.waitFor("going on the mic", () -> role() == TRTCCloudDef.TRTCRoleAnchor && hostGot(96) != null);
        View d = muteDialog();
        for (int i = 1; i <= 9; i++) { // the 5 mutes of the day (the stand-in's limit), unmuting between them
            // Odd taps mute and even taps unmute, so the ninth tap is the fifth mute and leaves
            // the viewer muted.
            boolean muted = i % 2 == 1;
            TestEnv.click(d, R.id.iv_mic);
            TestEnv.waitFor("mute toggle " + i, () -> TRTCCloud.sharedInstance(v).isLocalAudioMuted() == muted);
        }
        // The tenth tap unmutes. No daily-limit prompt may appear for it, and the host must end
        // with ten 302 notices, the last with is_ban_voice 0.
        TestEnv.click(muteDialog(), R.id.iv_mic);
        assertEquals(null, TestEnv.dialog("今日闭麦次数已经达到上限"));
        TestEnv.waitFor("unmuted", () -> !TRTCCloud.sharedInstance(v).isLocalAudioMuted());
        TestEnv.waitFor("all my mute notices at the host", () -> TestEnv.received(host.getId()).stream().filter(o -> o.getIntValue("type") == 302).count() == 10);
        assertEquals(0, hostGot(302).getIntValue("is_ban_voice"));
    }

    @Test
    public void applyWithoutCoinsOpensTopUp() {
        watch("3");
        // Without coins, the tap opens the top-up dialog and the host gets no application.
        TestEnv.click(v, R.id.rl_linkmic);
        TestEnv.waitFor("the top-up", () -> ShadowDialog.getLatestDialog() instanceof LiveChargeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, hostGot(93));
    }
}
