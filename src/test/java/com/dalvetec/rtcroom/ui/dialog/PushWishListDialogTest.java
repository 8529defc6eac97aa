/*
 * Robolectric tests of the host's wish-list dialog and the viewer's wish views, run against
 * TestEnv. room() logs in a fresh host, seeds wishes through the server, and opens either the
 * host's screen or a second user's viewer screen. Host tests open the list from the tools dialog
 * and add wishes through the count dialog and its nested gift picker. They then check toasts, the
 * dialog text and the server's wish list. The static counter gives each room() call mobile numbers
 * no earlier call in the run used.
 */
package com.dalvetec.rtcroom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LiveRtcBaseActivity;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host adds and deletes today's wishes; a viewer watches them and helps. */
@RunWith(RobolectricTestRunner.class)
public class PushWishListDialogTest {
    /**
     * Grows by one per room() call. Adding 1000 keeps four digits: the first call gives host
     * 13710001001 and viewer 13710011001.
     */
    private static int n;
    private UserModel host;
    private JSONObject room;
    private LiveRtcBaseActivity a;

    /** A room whose host has these wishes (gift id, count), then the host's screen or (viewer) a viewer's. */
    private void room(boolean viewer, int... wishes) {
        n++;
        host = TestEnv.loggedIn("1371000" + (1000 + n));
        room = TestEnv.openRoom(host, 1);
        // Values come in pairs of gift id and count, so the call must pass an even number of them.
        // For example, (1,1,2,5,3,10) adds gift 1 ×1, gift 2 ×5 and gift 3 ×10.
        for (int i = 0; i < wishes.length; i += 2) {
            wish(wishes[i], wishes[i + 1]);
        }
        if (viewer) {
            // The viewer is logged in but not kept; the viewer tests use only the host's ids.
            TestEnv.loggedIn("1371001" + (1000 + n));
            a = TestEnv.enterRoom(room);
        } else {
            a = TestEnv.hostRoom(room);
        }
    }

    private void wish(int gift, int count) {
        // Adds the wish on the server as the host. Seeded wishes go in before any screen opens, so
        // the dialog starts with them.
        TestEnv.as(host, "room_index_api/add_wish?gid=" + gift + "&num=" + count);
    }

    private JSONArray wishes() {
        // Reads the host's wishes for this room from the server; the asserts check this list
        // rather than the screen.
        return TestEnv.as(host, "room_index_api/wish_list?id=" + room.getJSONObject("room_info").get("id")).getJSONArray("data");
    }

    /**
     * Each tap opens the next dialog later, so this waits until the top dialog has the expected
     * class and then returns it.
     */
    private static Dialog shown(String what, Class<?> type) {
        TestEnv.waitFor(what, () -> type.isInstance(TestEnv.dialog()));
        return TestEnv.dialog();
    }

    /**
     * Two taps reach the list: the tools button, then the wish entry in the tools dialog.
     */
    private PushWishListDialog openWishes() {
        TestEnv.click(a, R.id.iv_tools);
        TestEnv.click(TestEnv.dialog(), R.id.tv_tools_wish);
        TestEnv.idle();
        return (PushWishListDialog) shown("the wish list", PushWishListDialog.class);
    }

    /** Add slot, gift, count: the number dialog is left open when it refuses. */
    private void addWish(PushWishListDialog d, String gift, String count) {
        // The add slot is waited for because it only turns up once the list has loaded.
        TestEnv.waitFor("the add slot", () -> d.getWindow().getDecorView().findViewById(R.id.rl_add_wish) != null);
        TestEnv.click(d, R.id.rl_add_wish);
        Dialog num = shown("the count dialog", AddWishSelectNumDialog.class);
        // The gift is chosen in a nested dialog. Its OK returns to the count dialog, still open,
        // where the count is then clicked by its text.
        TestEnv.click(num, R.id.ll_gift);
        Dialog gifts = shown("the gift dialog", AddWishSelectGiftDialog.class);
        TestEnv.waitFor("the gifts", () -> TestEnv.find(gifts.getWindow().getDecorView(), gift) != null);
        TestEnv.clickTextIn(gifts.getWindow().getDecorView(), gift);
        TestEnv.click(gifts, R.id.tv_ok);
        TestEnv.waitFor("the counts", () -> TestEnv.find(num.getWindow().getDecorView(), count) != null);
        TestEnv.clickTextIn(num.getWindow().getDecorView(), count);
        // No wait follows this OK, so each caller checks the outcome itself, by toast or by dialog
        // text.
        TestEnv.click(num, R.id.tv_ok);
    }

    @Test
    public void hostAddsWish() {
        room(false);
        PushWishListDialog d = openWishes();
        addWish(d, "爱心", "5个");
        // The new wish shows as ×5 in the dialog. Only after the publish tap and its toast does
        // the test read the server list.
        assertTrue(TestEnv.text(d.getWindow().getDecorView()).contains("×5"));
        TestEnv.click(d, R.id.rl_push_wish);
        TestEnv.toasted("心愿单发布成功");
        assertEquals("爱心", wishes().getJSONObject(0).getString("g_name"));
        assertEquals(5, wishes().getJSONObject(0).getIntValue("g_num"));
        // The room's wish view shows progress as sent over target, 0/5 for a new wish of five.
        TestEnv.waitFor("the wish in the room", () -> TestEnv.text(a.findViewById(R.id.wish_view)).contains("0/5"));
    }

    @Test
    public void wishRefusals() {
        // Starts with one wish of gift 2, five times.
        room(false, 2, 5);
        PushWishListDialog d = openWishes();
        TestEnv.waitFor("today's wish", () -> TestEnv.text(d.getWindow().getDecorView()).contains("×5"));
        TestEnv.click(d, R.id.rl_add_wish);
        Dialog num = shown("the count dialog", AddWishSelectNumDialog.class);
        // OK with no gift chosen is refused by toast and leaves the count dialog open, so it is
        // dismissed by hand before the next try.
        TestEnv.click(num, R.id.tv_ok);
        TestEnv.toasted("请选择礼物");
        num.dismiss();
        // A second wish of this gift is refused by toast, and the server keeps just the one wish.
        addWish(d, "爱心", "1个");
        TestEnv.toasted("你已添加过此商品的心愿单，请先完成后再添加");
        assertEquals(1, wishes().size());
    }

    @Test
    public void deleteFromFullListKeepsAddSlot() {
        // Three seeded wishes fill the list; ×10 belongs to the last of them, so it shows once all
        // three are drawn.
        room(false, 1, 1, 2, 5, 3, 10);
        PushWishListDialog d = openWishes();
        TestEnv.waitFor("three wishes", () -> TestEnv.text(d.getWindow().getDecorView()).contains("×10"));
        TestEnv.click(d, R.id.iv_delete_wish);
        // The delete is confirmed in a separate prompt, found by its button text.
        TestEnv.clickText(a, "确定");
        // Waits on both the server count and the list dialog staying open. The idle that follows
        // lets the refreshed list draw before the add slot's text is checked.
        TestEnv.waitFor("the delete", () -> wishes().size() == 2 && d.isShowing());
        TestEnv.idle();
        assertTrue(TestEnv.text(d.getWindow().getDecorView()).contains("添加心愿"));
    }

    @Test
    public void viewerWatchesAndHelps() {
        room(true, 2, 5);
        TestEnv.waitFor("the wish", () -> TestEnv.text(a.findViewById(R.id.wish_view)).contains("0/5"));
        // This adds a second wish after the viewer is in. The room learns of it through IM 206,
        // and the wish list then grows to two children.
        wish(3, 10);
        TestEnv.waitFor("the new wish (IM 206)", () -> ((ViewGroup) a.findViewById(R.id.view_wish_list)).getChildCount() == 2);
        // Touching the wish area opens the viewer's list. Its send button opens the gift panel,
        // whose tag is gif.
        TestEnv.click(a, R.id.touch_view);
        Dialog w = shown("the wish list", WatchWishListDialog.class);
        TestEnv.waitFor("the wishes", () -> w.getWindow().getDecorView().findViewById(R.id.send_gift) != null);
        TestEnv.click(w, R.id.send_gift);
        TestEnv.idle();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("gif"));
    }

    @Test
    public void longCountIsCappedAt999() {
        room(false, 2, 5);
        PushWishListDialog d = openWishes();
        TestEnv.waitFor("today's wish", () -> TestEnv.text(d.getWindow().getDecorView()).contains("×5"));
        TestEnv.click(d, R.id.rl_add_wish);
        Dialog num = shown("the count dialog", AddWishSelectNumDialog.class);
        TestEnv.waitFor("the counts", () -> TestEnv.find(num.getWindow().getDecorView(), "5个") != null);
        EditText field = (EditText) TestEnv.shown(num.getWindow().getDecorView(), R.id.ed_gift_num);
        TestEnv.tap(field);
        // Eleven nines typed in are cut to 999, both in the edit field and in the count label
        // beside it.
        field.setText("99999999999"); // a long number pasted into the count field
        TestEnv.idle();
        assertEquals("999", field.getText().toString());
        assertEquals("999", ((TextView) num.findViewById(R.id.tv_gift_num)).getText().toString());
    }
}
