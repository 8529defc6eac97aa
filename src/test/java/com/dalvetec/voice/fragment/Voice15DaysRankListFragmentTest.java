/*
 * Shows a user's 15-day gift ranking in a plain host screen. Each test logs out, registers the
 * ranked user, has givers each bought 100 coins send gifts to that user through the API, and logs
 * in a separate viewer before the page loads. One test checks that givers are ordered by coins,
 * highest first, each with their gifts; the other expires the viewer's login and expects the
 * server's message, no rows and the saved login left in place.
 */
package com.dalvetec.voice.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The 15-day gift ranking of a user (who gave how much, which gifts). Nothing in the app hosts
 * this page, so the test puts it in a plain screen as a host would.
 */
@RunWith(RobolectricTestRunner.class)
public class Voice15DaysRankListFragmentTest {
    private static int n;

    static String mobile() {
        // Numbers come from a static counter, e.g. 18666000001, then 18666000002, so every user in
        // the class is new.
        return String.format("186660%05d", ++n);
    }

    /**
     * gidCount alternates a gift id and its count, so it must have an even length; an odd one
     * fails with an index error on the missing count.
     */
    static UserModel giver(String nick, UserModel to, String... gidCount) {
        UserModel u = TestEnv.user(mobile(), nick, "北京");
        TestEnv.coins(u.getId(), 100); // more than the gifts below cost
        for (int i = 0; i < gidCount.length; i += 2) {
            TestEnv.as(u, "gift_api/private_give_gift", "gid", gidCount[i],
                    "count", gidCount[i + 1], "to_user_id", to.getId());
        }
        return u;
    }

    static View rank(String touid) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // setTouid returns the fragment itself, so it can be created and given the ranked user in
        // one line.
        Voice15DaysRankListFragment f = new Voice15DaysRankListFragment().setTouid(touid);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The list is returned at once; it fills asynchronously, so callers wait for its text.
        return f.getView().findViewById(R.id.rv_content_list);
    }

    @Test
    public void giversRankedByCoinsWithTheirGifts() {
        TestEnv.loggedOut();
        UserModel star = TestEnv.login(mobile());
        giver("榜单小李", star, "2", "1");           // 20
        giver("榜单老王", star, "1", "2", "3", "1"); // 20 + 50
        // The viewer is a new user and not the one being ranked.
        TestEnv.loggedIn(mobile());
        View list = rank(star.getId());
        TestEnv.waitFor("the ranking", () -> TestEnv.text(list).contains("榜单小李"));
        String shown = TestEnv.text(list);
        // A row reads nickname, total coins, then the count of each gift given, so 老王's 70 coins
        // must come before 小李's 20.
        assertTrue(shown, shown.indexOf("榜单老王\n70金币\n2\n1\n") < shown.indexOf("榜单小李\n20金币\n1\n"));
        assertTrue(shown, shown.contains("榜单老王\n70金币\n2\n1\n"));
    }

    @Test
    public void expiredLoginShowsTheServerMessageAndNoRow() {
        TestEnv.loggedOut();
        UserModel star = TestEnv.login(mobile());
        giver("榜单小张", star, "1", "1");
        String mine = mobile();
        UserModel me = TestEnv.loggedIn(mine);
        // The viewer's login is expired before the page asks the server for the ranking.
        TestEnv.expire(mine);
        View list = rank(star.getId());
        TestEnv.waitFor("the answer", () -> "登录已过期，请重新登录".equals(TestEnv.toast()));
        assertFalse(TestEnv.text(list).contains("榜单小张"));
        // The saved id is still the viewer's, so the expiry message does not log the app out.
        assertEquals(me.getId(), com.dalvetec.voice.manage.SaveData.getInstance().getId());
    }
}
