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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.yiyuan.xiangqin.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** G5: real-name verification from the choice screen: name, ID number and both ID card photos. */
@RunWith(RobolectricTestRunner.class)
public class RealAuthActivityTest {
    public static final String ID = "110105199001011232";
    private static int n;
    private UserModel me;

    @Before
    public void setUp() {
        me = TestEnv.loggedIn(String.format("1597050%04d", ++n));
    }

    /** A local file of this size, as the gallery would hand it over. */
    public static File photo(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] b = new byte[size];
        new java.util.Random(size).nextBytes(b);
        Files.write(f.toPath(), b);
        return f;
    }

    /** Taps what opens the gallery and picks this file there (the gallery ignores taps 0.8 s apart). */
    public static void pick(Activity a, int id, File f) throws InterruptedException {
        Thread.sleep(850);
        TestEnv.click(a, id);
        ShadowActivity.IntentForResult req;
        do {
            req = shadowOf(a).getNextStartedActivityForResult();
        } while (req.requestCode < 0);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setAndroidQToPath(f.getPath());
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
    }

    /** What the server holds of the submitted verification, or null. */
    public static JSONObject authInfo(UserModel u) {
        return TestEnv.server().user(u.getId()).getJSONObject("auth_info");
    }

    public static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private RealAuthActivity open() {
        Activity ready = Robolectric.buildActivity(ReadyRealAuthActivity.class).setup().get();
        TestEnv.click(ready, R.id.btn_id_card_auth);
        Intent i = shadowOf(ready).getNextStartedActivity();
        assertEquals(RealAuthActivity.class.getName(), i.getComponent().getClassName());
        return (RealAuthActivity) TestEnv.start(i);
    }

    @Test
    public void infoAndBothPhotosReachTheServer() throws Exception {
        File front = photo("front.jpg", 3 << 20), back = photo("back.jpg", 100);
        RealAuthActivity a = open();
        assertEquals(View.GONE, a.tvSkip.getVisibility());
        TestEnv.type(a, R.id.ed_name, "张三");
        TestEnv.type(a, R.id.ed_id, ID);
        pick(a, R.id.rl_add_id_card_1, front);
        pick(a, R.id.rl_add_id_card_2, back);
        TestEnv.click(a, R.id.go_auth);
        TestEnv.waitFor("submitted", a::isFinishing);

        JSONObject info = authInfo(me);
        assertEquals("张三", info.getString("name"));
        assertEquals(ID, info.getString("id_number"));
        assertArrayEquals(Files.readAllBytes(front.toPath()), fetch(info.getString("img1")));
        assertArrayEquals(Files.readAllBytes(back.toPath()), fetch(info.getString("img2")));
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

        pick(a, R.id.rl_add_id_card_1, photo("big.jpg", (6 << 20) + 1));
        assertEquals("文件大小超过6M，请重新选择", TestEnv.toast());

        TestEnv.type(a, R.id.ed_id, ID);
        TestEnv.click(a, R.id.go_auth);
        TestEnv.waitFor("answer", () -> TestEnv.toast().startsWith("提交认证信息:"));
        assertEquals("提交认证信息:请上传身份证照片", TestEnv.toast());
        assertFalse(a.isFinishing());
        assertNull(authInfo(me));
    }
}
