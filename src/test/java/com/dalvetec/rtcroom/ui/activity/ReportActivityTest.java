/*
 * Tests of reporting a user from the profile page. report() opens the profile through
 * Common.jumpUserPage, opens its menu and taps the report item. It then starts the report screen
 * from the intent that item fired. reportsOn reads the test server's stored reports by reflection
 * and filters them by to_user_id, so the assertions see what the server received. One test submits
 * a type, a note and a picture and checks the stored report; the other submits with no type and
 * then against an unknown user id, and both leave the form open.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Report a user from their profile page: a type, a note and a picture reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private static int n;

    /**
     * Gives each caller a new number: with n at 1 it returns "18665000001", and the %05d padding
     * keeps 11 digits up to 99999.
     */
    static String mobile() {
        return String.format("186650%05d", ++n);
    }

    /** The reports the server holds about this user. */
    @SuppressWarnings("unchecked")
    static List<JSONObject> reportsOn(String userId) throws Exception {
        Object server = TestEnv.server();
        // The fields st and reports are looked up by name on the runtime classes; if either is
        // absent, NoSuchFieldException propagates out of the test.
        Field st = server.getClass().getDeclaredField("st");
        st.setAccessible(true);
        Object store = st.get(server);
        Field reports = store.getClass().getDeclaredField("reports");
        reports.setAccessible(true);
        List<JSONObject> l = new ArrayList<>();
        // The filtering holds the server object's monitor, so it does not interleave with other
        // code that synchronizes on that object.
        synchronized (server) {
            for (JSONObject r : (List<JSONObject>) reports.get(store)) {
                // Calling equals on userId means a report with no to_user_id is skipped rather
                // than throwing.
                if (userId.equals(r.getString("to_user_id"))) {
                    l.add(r);
                }
            }
        }
        return l;
    }

    /** The report screen as the profile page's menu opens it, with the report types shown. */
    static Activity report(UserModel who) {
        com.dalvetec.voice.ui.common.Common.jumpUserPage(org.robolectric.RuntimeEnvironment.getApplication(), who.getId());
        Activity page = TestEnv.next();
        // The trailing newline in the wait keeps a longer id with the same prefix from matching.
        TestEnv.waitFor("the profile", () -> TestEnv.text(page.getWindow().getDecorView()).contains("ID: " + who.getId() + "\n"));
        TestEnv.waitFor("the profile data", () -> TestEnv.text(page.findViewById(R.id.tv_user_name)).length() > 0);
        TestEnv.click(page, R.id.float_meun);
        // Reading startedLast here takes whatever the menu tap started, so the next read sees only
        // what the report item starts.
        TestEnv.startedLast();
        TestEnv.clickText(page, page.getString(R.string.report));
        Intent i = TestEnv.startedLast();
        assertEquals(who.getId(), i.getStringExtra("REPORT_USER_ID"));
        Activity r = TestEnv.start(i);
        // The report types arrive asynchronously; one visible tag shows the list is loaded.
        TestEnv.waitFor("the report types", () -> TestEnv.find(r.findViewById(R.id.tab_flow), "广告骚扰") != null);
        return r;
    }

    @Test
    public void reportWithTypeNoteAndPicture() throws Exception {
        TestEnv.loggedOut();
        UserModel bad = TestEnv.login(mobile());
        TestEnv.loggedIn(mobile());
        Activity r = report(bad);
        TestEnv.clickText(r, "广告骚扰");
        // The note field and the picture list are found by position, as the first and second
        // siblings after tab_flow in its parent, so a reordered layout breaks these casts.
        ViewGroup form = (ViewGroup) r.findViewById(R.id.tab_flow).getParent();
        ((android.widget.EditText) form.getChildAt(form.indexOfChild(r.findViewById(R.id.tab_flow)) + 1)).setText("一直发广告");

        // add a picture: the gallery answers with one image
        RecyclerView pics = (RecyclerView) form.getChildAt(form.indexOfChild(r.findViewById(R.id.tab_flow)) + 2);
        File png = File.createTempFile("evidence", ".png");
        // Four bytes opening a PNG header are enough for the picker to return a file.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Tapping the first cell of the picture list opens the picker, and pick answers it with
        // png.
        TestEnv.pick(r, () -> TestEnv.tap(((ViewGroup) pics.getChildAt(0)).getChildAt(0)), png);

        TestEnv.click(r, R.id.btn_submit);
        TestEnv.waitFor("the report sent", r::isFinishing);
        assertEquals("举报成功", TestEnv.toast());
        List<JSONObject> got = reportsOn(bad.getId());
        assertEquals(1, got.size());
        // The tag 广告骚扰 is stored on the server as type 3.
        assertEquals(3, got.get(0).getIntValue("type"));
        assertEquals("一直发广告", got.get(0).getString("content"));
        // One entry in img for the one picked picture.
        assertEquals(1, got.get(0).getJSONArray("img").size());
    }

    @Test
    public void noTypeIsRefusedAndServerErrorKeepsTheForm() throws Exception {
        TestEnv.loggedOut();
        UserModel bad = TestEnv.login(mobile());
        TestEnv.loggedIn(mobile());
        Activity r = report(bad);
        TestEnv.click(r, R.id.btn_submit);
        // With no type chosen, the submit is refused on the device with the report_select_type
        // toast, and the screen stays open.
        assertEquals(r.getString(R.string.report_select_type), TestEnv.toast());
        assertFalse(r.isFinishing());

        // the reported account is gone by the time the report is sent
        Intent gone = new Intent(r, ReportActivity.class).putExtra("REPORT_USER_ID", "999999");
        Activity goneReport = TestEnv.start(gone);
        TestEnv.waitFor("the report types", () -> TestEnv.find(goneReport.findViewById(R.id.tab_flow), "诈骗") != null);
        TestEnv.clickText(goneReport, "诈骗");
        TestEnv.click(goneReport, R.id.btn_submit);
        // The server answers this id with 用户不存在, and the screen must stay open rather than finish.
        TestEnv.waitFor("the answer", () -> "用户不存在".equals(TestEnv.toast()));
        assertFalse(goneReport.isFinishing());
        // No report reached the server for the real user: the first submit never left the form and
        // the second named another id.
        assertTrue(reportsOn(bad.getId()).isEmpty());
    }
}
