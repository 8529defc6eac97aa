/*
 * Checks a group owner removing a member. `setUp` makes an owner with a group, and a member who
 * pays the 10-coin fee and joins both through the server API and in IM. It then logs the owner
 * back in with an IM session. `sendAsMember` posts a text to the group as the member and returns
 * the IM result code: 0 while they belong, and 10007 after removal. Removal needs at least one
 * evidence picture, and the "其他原因" reason needs a description. A refused removal can be sent
 * again.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dalvetec.TestEnv;
import com.dalvetec.uikitchat.contact.GroupListActivity;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.tencent.imsdk.TIMManager;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeleteGroupUserActivityTest {
    /**
     * Bumped once per test, giving each test new owner and member numbers.
     */
    private static int n;
    private UserModel owner, member;
    private String gid;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        owner = TestEnv.login("1361200" + String.format("%04d", ++n));
        gid = TestEnv.group(owner, "深圳相亲群");
        // For n = 1 this is "1361300" + "0101".
        member = TestEnv.login("1361300" + String.format("%04d", 100 + n));
        TestEnv.coins(member.getId(), 10); // the group's fee
        TestEnv.api("room_api/add_public_group", "uid", member.getId(), "token", member.getToken(), "touid", owner.getId());
        // Membership is set up on both sides: the server record at 619 and the IM group here.
        TestEnv.im(member.getId(), "group/join", "group", gid);
        // The member's login replaced the owner's, so the owner logs in again before the screens
        // open.
        owner = TestEnv.login(owner.getMobile());
        LoginUtils.doTCloudLogin();
        TestEnv.waitFor("IM login", () -> owner.getId().equals(TIMManager.getInstance().getLoginUser()));
    }

    private int sendAsMember() {
        // The element is given in JSON written without strict quoting, and `parseArray` reads it
        // into an array.
        return TestEnv.im(member.getId(), "send", "conv", "Group", "peer", gid, "elems", JSON.parseArray("[{elem:'Text',text:'hi'}]")).getIntValue("code");
    }

    private static void addPicture(Activity a) {
        RecyclerView pics = a.findViewById(R.id.rv_select_pic);
        // The picture grid's last child is the add slot. Tapping its first child starts the pick,
        // which returns this file.
        TestEnv.pick(a, () -> TestEnv.tap(((ViewGroup) pics.getChildAt(pics.getChildCount() - 1)).getChildAt(0)),
                TestEnv.file("evidence.png", new byte[]{1, 2, 3}));
    }

    @Test
    public void ownerRemovesMember() {
        GroupListActivity groups = (GroupListActivity) TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class));
        TestEnv.waitFor("my group", () -> groups.findViewById(R.id.ll_my_create_group_info).getVisibility() == View.VISIBLE);
        TestEnv.click(groups, R.id.ll_my_create_group_info);
        Activity page = TestEnv.next();
        // Both the member count "（2人）" and the group action button must be loaded before the test
        // goes on.
        TestEnv.waitFor("group page", () -> TestEnv.text(page.getWindow().getDecorView()).contains("群成员（2人）")
                && page.findViewById(R.id.btn_group_action).getVisibility() == View.VISIBLE);
        TestEnv.click(page, R.id.ll_group_members);
        Activity members = TestEnv.start(shadowOf(page).getNextStartedActivity());
        View root = members.getWindow().getDecorView();
        TestEnv.waitFor("members", () -> TestEnv.find(root, member.getUser_nickname()) != null);
        // The owner's own row has no delete button.
        assertEquals(View.GONE, ((View) TestEnv.find(root, owner.getUser_nickname()).getParent()).findViewById(R.id.ll_delete).getVisibility());
        TestEnv.tap(((View) TestEnv.find(root, member.getUser_nickname()).getParent()).findViewById(R.id.ll_delete));

        Activity remove = TestEnv.start(shadowOf(members).getNextStartedActivity());
        // The removal screen is ready once all three reasons have loaded.
        TestEnv.waitFor("reasons", () -> ((RadioGroup) remove.findViewById(R.id.radioGroup)).getChildCount() == 3);
        addPicture(remove);
        addPicture(remove);
        // The add slot stays after the two picked pictures.
        assertEquals("two pictures and the add slot", 3, ((RecyclerView) remove.findViewById(R.id.rv_select_pic)).getChildCount());
        TestEnv.click(remove, R.id.send_btn);
        TestEnv.waitFor("removed", remove::isFinishing);
        assertEquals(remove.getString(R.string.remove_group_member_success), TestEnv.toast());
        // After removal, the member's IM send fails with 10007.
        assertEquals(10007, sendAsMember());
        // The server no longer counts the member as in the group.
        assertEquals(0, TestEnv.api("room_api/is_public_group", "uid", member.getId(), "token", member.getToken(), "touid", owner.getId())
                .getJSONObject("data").getIntValue("status"));
    }

    /** The removal screen as the member list opens it. */
    private Activity openRemove() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeleteGroupUserActivity.class);
        i.putExtra("DELETE_USER_ID", member.getId());
        i.putExtra("DELETE_USER_NAME", member.getUser_nickname());
        i.putExtra("GROUP_ID", gid);
        Activity remove = TestEnv.start(i);
        TestEnv.waitFor("reasons", () -> ((RadioGroup) remove.findViewById(R.id.radioGroup)).getChildCount() == 3);
        return remove;
    }

    @Test
    public void refusedRemovalCanBeSentAgain() {
        // The member leaves first, so the server refuses the removal.
        TestEnv.api("room_api/delete_user_public_group", "uid", member.getId(), "token", member.getToken(), "touid", owner.getId());
        Activity remove = openRemove();
        addPicture(remove);
        for (int i = 0; i < 2; i++) {
            // Resetting the toasts makes each wait see the refusal from its own click, which shows
            // the button still works after a refusal.
            ShadowToast.reset();
            TestEnv.click(remove, R.id.send_btn);
            TestEnv.waitFor("refused", () -> "该用户不在群中".equals(TestEnv.toast()));
        }
    }

    @Test
    public void evidenceAndReasonRequired() {
        Activity remove = openRemove();
        // Sending with no picture is refused first.
        TestEnv.click(remove, R.id.send_btn);
        assertEquals(remove.getString(R.string.please_upload_delete_group_user_img), TestEnv.toast());
        addPicture(remove);
        // This reason needs a description, so sending without one is refused.
        TestEnv.clickText(remove, "其他原因");
        TestEnv.click(remove, R.id.send_btn);
        assertEquals(remove.getString(R.string.des_content_not_empty), TestEnv.toast());
        // Neither refusal removed anything: the screen is open and the member can still send.
        assertTrue(!remove.isFinishing() && sendAsMember() == 0);
    }
}
