/*
 * Checks searching from the live tab. `matchmaker` creates a user with a paid public group,
 * `search` opens the search screen from the hub, and `feeAsked` waits for the fee dialog. Joining
 * must charge the fee, record membership on the server and open the group chat with id "group_"
 * plus the matchmaker's id. Search history is kept and reused across reopened screens and cleared
 * on the server. A blank key, a declined fee and a fee the user can no longer pay must each leave
 * coins, membership and navigation unchanged.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dalvetec.TestEnv;
import com.dalvetec.uikitchat.ChatActivity;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search users and matchmakers, the search history, joining a matchmaker's group. */
@RunWith(RobolectricTestRunner.class)
public class CuckooSearchActivityTest {
    private static int n;

    static String mobile() {
        // Five zero-padded digits after "186630": n = 1 gives "18663000001". The counter is shared
        // by matchmakers and searchers alike.
        return String.format("186630%05d", ++n);
    }

    /** A matchmaker under this nickname with a public group (fee 10). */
    static UserModel matchmaker(String nick) {
        UserModel u = TestEnv.user(mobile(), nick, "上海");
        TestEnv.group(u, nick + "的群");
        return u;
    }

    /** The search screen as the live tab's search button opens it, after the hub has logged in to IM. */
    static Activity search() {
        Activity hub = TestEnv.openHub();
        TestEnv.clickText(hub, "直播");
        TestEnv.startedLast();
        TestEnv.click(hub, R.id.click_search);
        return TestEnv.start(TestEnv.startedLast());
    }

    /** The text of the question about the group fee, once it is shown. */
    static String feeAsked() {
        // Waits for a dialog that has its "确定" button, then returns all of its text.
        TestEnv.waitFor("the fee question", () -> TestEnv.dialog() != null && TestEnv.find(TestEnv.dialog().getWindow().getDecorView(), "确定") != null);
        return TestEnv.text(TestEnv.dialog().getWindow().getDecorView());
    }

    static void searchFor(Activity s, String key) {
        TestEnv.type(s, R.id.et_key_word, key);
        TestEnv.click(s, R.id.tv_search);
    }

    @Test
    public void findMatchmakerPayAndJoinHerGroup() {
        TestEnv.loggedOut();
        UserModel mm = matchmaker("搜索红娘甲");
        UserModel me = TestEnv.loggedIn(mobile());
        TestEnv.coins(me.getId(), 100);
        Activity s = search();
        searchFor(s, "搜索红娘甲");
        TestEnv.waitFor("the result", () -> TestEnv.text(s.findViewById(R.id.rv_result)).contains("搜索红娘甲"));
        // The result row also shows the group's fee of 10.
        assertTrue(TestEnv.text(s.findViewById(R.id.rv_result)).contains("10"));
        TestEnv.clickTextIn(s.findViewById(R.id.rv_result), s.getString(R.string.join_group_chat));
        // The dialog text is the app's fee question with "10" filled in.
        assertTrue(feeAsked().contains(String.format(s.getString(R.string.pay_coin_join_group), "10")));
        TestEnv.clickText(s, "确定");
        // A paid join closes the search screen and starts the group chat.
        TestEnv.waitFor("the group chat", s::isFinishing);
        Intent chat = TestEnv.startedLast();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("group_" + mm.getId(), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        assertTrue(TestEnv.as(me, "user_api/get_user_public_list").getJSONArray("list").toString().contains("group_" + mm.getId()));
        // With 100 coins and a fee of 10, 90 are left.
        assertEquals("90", TestEnv.as(me, "page_data_api/get_wealth_page_info").getString("coin"));
    }

    @Test
    public void historyIsKeptSearchedAgainAndCleared() {
        TestEnv.loggedOut();
        matchmaker("搜索红娘乙");
        UserModel me = TestEnv.loggedIn(mobile());
        Activity s = search();
        searchFor(s, "搜索红娘乙");
        TestEnv.waitFor("the result", () -> TestEnv.text(s.findViewById(R.id.rv_result)).contains("搜索红娘乙"));
        // Each reopen checks that the last search shows in the history. A click there searches
        // again without typing.
        Activity again = reopen(s);
        TestEnv.clickTextIn(again.findViewById(R.id.history_table_layout), "搜索红娘乙");
        TestEnv.waitFor("the result", () -> TestEnv.text(again.findViewById(R.id.rv_result)).contains("搜索红娘乙"));
        Activity third = reopen(again);
        TestEnv.click(third, R.id.emptying_search_history);
        // The history is cleared asynchronously: wait until the table has no children.
        TestEnv.waitFor("the history cleared", () -> ((ViewGroup) third.findViewById(R.id.history_table_layout)).getChildCount() == 0);
        assertEquals(third.getString(R.string.clear_history_success), TestEnv.toast());
        // Clearing also empties the server's search log, not just the screen.
        assertTrue(TestEnv.as(me, "page_data_api/search_log").getJSONArray("list").isEmpty());
    }

    /** The search screen closed and opened again: the history shows the last search. */
    static Activity reopen(Activity s) {
        // Finished first so the new screen is a fresh start that loads the history again.
        s.finish();
        Activity a = TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), CuckooSearchActivity.class));
        TestEnv.waitFor("the history", () -> TestEnv.find(a.findViewById(R.id.history_table_layout), "搜索红娘乙") != null);
        return a;
    }

    @Test
    public void blankKeyDeclinedFeeAndTooFewCoins() {
        TestEnv.loggedOut();
        UserModel mm = matchmaker("搜索红娘丙");
        UserModel me = TestEnv.loggedIn(mobile());
        TestEnv.coins(me.getId(), 100);
        Activity s = search();
        searchFor(s, "  ");
        assertEquals(s.getString(R.string.plase_input_search_keyword), TestEnv.toast());
        // A blank search is never sent, so nothing is logged.
        assertTrue(TestEnv.as(me, "page_data_api/search_log").getJSONArray("list").isEmpty());

        searchFor(s, "搜索红娘丙");
        TestEnv.waitFor("the result", () -> TestEnv.text(s.findViewById(R.id.rv_result)).contains("搜索红娘丙"));
        TestEnv.clickTextIn(s.findViewById(R.id.rv_result), s.getString(R.string.join_group_chat));
        feeAsked();
        TestEnv.clickText(s, "取消");
        assertFalse(s.isFinishing());
        // Cancelling charges nothing: still 100 coins.
        assertEquals("100", TestEnv.as(me, "page_data_api/get_wealth_page_info").getString("coin"));

        // the coins are spent elsewhere: the server refuses the fee and the screen says so
        TestEnv.as(me, "gift_api/private_give_gift", "gid", "3", "count", "2", "to_user_id", mm.getId());
        TestEnv.clickTextIn(s.findViewById(R.id.rv_result), s.getString(R.string.join_group_chat));
        feeAsked();
        TestEnv.clickText(s, "确定");
        // The server refuses the fee, and the screen shows its message and stays open.
        TestEnv.waitFor("the refusal", () -> "余额不足，请充值".equals(TestEnv.toast()));
        assertFalse(s.isFinishing());
        // Nothing was started, so there is no chat intent.
        assertNull(TestEnv.startedLast());
        assertFalse(TestEnv.as(me, "user_api/get_user_public_list").getJSONArray("list").toString().contains("group_" + mm.getId()));
    }
}
