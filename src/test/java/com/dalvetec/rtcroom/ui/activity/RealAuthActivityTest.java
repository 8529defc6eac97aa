/*
 * Tests real-name verification reached through the choice screen's ID card button. Each test logs
 * in a new user, fills name and ID number, picks the card photos from the gallery and submits.
 * authInfo then reads the server's auth_info record for that user. The second test walks the
 * checks in order: an empty name, a wrong check digit, a photo over the size limit, and missing
 * photos refused by the server.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Real-name verification from the choice screen: name, ID number and both ID card photos. */
@RunWith(RobolectricTestRunner.class)
public class RealAuthActivityTest {
    /**
     * An ID number the screen accepts; the same number ending in 4 instead of 2 is refused with
     * the check-digit toast.
     */
    static final String ID = "110105199001011232";
    /**
     * Each test logs in with a new mobile, e.g. 15970500001.
     */
    private static int n;
    private UserModel me;

    @Before
    public void setUp() {
        me = TestEnv.loggedIn(String.format("1597050%04d", ++n));
    }

    /** What the server holds of the submitted verification, or null. */
    private static JSONObject authInfo(UserModel u) {
        // Null until a verification has been submitted for the user, as the refused test checks.
        return TestEnv.server().user(u.getId()).getJSONObject("auth_info");
    }

    private RealAuthActivity open() {
        Activity ready = Robolectric.buildActivity(ReadyRealAuthActivity.class).setup().get();
        TestEnv.click(ready, R.id.btn_id_card_auth);
        Intent i = shadowOf(ready).getNextStartedActivity();
        // The choice screen must target RealAuthActivity; that intent is then started directly.
        assertEquals(RealAuthActivity.class.getName(), i.getComponent().getClassName());
        return (RealAuthActivity) TestEnv.start(i);
    }

    @Test
    public void infoAndBothPhotosReachTheServer() throws Exception {
        // 3 << 20 is 3,145,728 bytes, under the 6 MB limit checked below; the back photo is only
        // 100 bytes.
        File front = TestEnv.photo("front.jpg", 3 << 20), back = TestEnv.photo("back.jpg", 100);
        RealAuthActivity a = open();
        // Opened from the choice screen, the skip option stays hidden.
        assertEquals(View.GONE, a.tvSkip.getVisibility());
        TestEnv.type(a, R.id.ed_name, "张三");
        TestEnv.type(a, R.id.ed_id, ID);
        TestEnv.gallery(a, R.id.rl_add_id_card_1, front);
        TestEnv.gallery(a, R.id.rl_add_id_card_2, back);
        TestEnv.click(a, R.id.go_auth);
        TestEnv.waitFor("submitted", a::isFinishing);

        JSONObject info = authInfo(me);
        assertEquals("张三", info.getString("name"));
        assertEquals(ID, info.getString("id_number"));
        // Both photos are fetched back and compared byte for byte, so neither was altered on
        // upload.
        assertArrayEquals(Files.readAllBytes(front.toPath()), TestEnv.fetch(info.getString("img1")));
        assertArrayEquals(Files.readAllBytes(back.toPath()), TestEnv.fetch(info.getString("img2")));
        // Submitting alone leaves is_auth at 0.
        assertEquals(0, TestEnv.server().user(me.getId()).getIntValue("is_auth"));
    }

    @Test
    public void wrongInputIsRefused() throws Exception {
        RealAuthActivity a = open();
        TestEnv.click(a, R.id.go_auth);
        assertEquals("请输入你的真实姓名", TestEnv.toast());
        TestEnv.type(a, R.id.ed_name, "张三");
        TestEnv.type(a, R.id.ed_id, "110105199001011234");
        TestEnv.click(a, R.id.go_auth);
        assertEquals("身份证号码校验码错误", TestEnv.toast());

        // (6 << 20) + 1 is 6,291,457 bytes, one byte over 6 MB, so the pick is refused with the
        // size toast.
        TestEnv.gallery(a, R.id.rl_add_id_card_1, TestEnv.photo("big.jpg", (6 << 20) + 1));
        assertEquals("文件大小超过6M，请重新选择", TestEnv.toast());

        TestEnv.type(a, R.id.ed_id, ID);
        TestEnv.click(a, R.id.go_auth);
        // The missing-photo refusal comes from the server with a prefix on the toast, so the wait
        // lasts until that answer arrives.
        TestEnv.waitFor("answer", () -> TestEnv.toast().startsWith("提交认证信息:"));
        assertEquals("提交认证信息:请上传身份证照片", TestEnv.toast());
        assertFalse(a.isFinishing());
        assertNull(authInfo(me));
    }
}
