package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D16: the hosts I follow (room likes) and the rooms I was invited to, and entering their rooms. */
@RunWith(RobolectricTestRunner.class)
public class RecommendUserListActivityTest {
    private static int n;

    private static Activity open() {
        return TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), RecommendUserListActivity.class));
    }

    /** Waits for the page's row of this name, taps its 进入房间 and answers the room id the app then opens. */
    private static int enter(Activity a, int page, String name) {
        ViewPager vp = a.findViewById(R.id.vp);
        vp.setCurrentItem(page, false);
        View list = ((FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView();
        TestEnv.waitFor(name, () -> TestEnv.find(list, name) != null);
        View row = TestEnv.find(list, name);
        while (row.findViewById(R.id.ll_live) == null) {
            row = (View) row.getParent();
        }
        assertTrue(page == 0 || TestEnv.text(row).contains("邀请你去相亲"));
        TestEnv.click(row, R.id.ll_live);
        Intent room = TestEnv.startedLast();
        assertEquals(LiveRtcViewerActivity.class.getName(), room.getComponent().getClassName());
        return room.getIntExtra("room_id", 0);
    }

    @Test
    public void likesAndInvites() {
        UserModel host = TestEnv.loggedIn("1371600" + (1000 + ++n));
        int roomId = TestEnv.openRoom(host, 1).getJSONObject("room_info").getIntValue("id");
        UserModel me = TestEnv.loggedIn("1371601" + (1000 + n));
        TestEnv.as(me, "personal_api/click_attention?id=" + host.getId());
        TestEnv.as(host, "room_api/invitation_user?location=2&to_uid=" + me.getId());
        Activity a = open();
        assertEquals(roomId, enter(a, 0, host.getUser_nickname()));
        assertEquals(roomId, enter(a, 1, host.getUser_nickname()));
    }

    @Test
    public void expiredLogin() {
        UserModel me = TestEnv.loggedIn("1371601" + (1000 + ++n));
        TestEnv.login(me.getMobile());
        com.dalvetec.voice.manage.SaveData.getInstance().saveData(me);
        open();
        TestEnv.toasted("登录已过期，请重新登录");
    }
}
