package com.dalvetec.voice.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.live.OtherActivity;
import com.yiyuan.xiangqin.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Real-name verification in two steps from the account security screen (OtherActivity REAL_AUTH). */
@RunWith(RobolectricTestRunner.class)
public class RealAuthFragmentTest {
    private static final String ID = "110105199001011232";

    @Test
    public void nameAndIdThenBothPhotosAreSubmitted() throws Exception {
        UserModel me = TestEnv.loggedIn("15970600001");
        File front = TestEnv.photo("front.jpg", 2000), back = TestEnv.photo("back.jpg", 1000);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("type", OtherActivity.Type.REAL_AUTH);
        ActivityController<OtherActivity> step1 = Robolectric.buildActivity(OtherActivity.class, i).setup();
        TestEnv.type(step1.get(), R.id.ed_name, "李四");
        TestEnv.type(step1.get(), R.id.ed_id, "1101051990");
        TestEnv.click(step1.get(), R.id.btn_next);
        assertEquals("身份证号码应为18位", TestEnv.toast());
        TestEnv.type(step1.get(), R.id.ed_id, ID);
        TestEnv.click(step1.get(), R.id.btn_next);
        Intent next = shadowOf(step1.get()).getNextStartedActivity();
        step1.pause().stop();

        OtherActivity step2 = Robolectric.buildActivity(OtherActivity.class, next).setup().get();
        TestEnv.click(step2, R.id.btn_submit);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.real_auth_upload_card), TestEnv.toast());
        TestEnv.gallery(step2, R.id.iv_id_card_1, front);
        TestEnv.gallery(step2, R.id.iv_id_card_2, back);
        TestEnv.click(step2, R.id.btn_submit);
        TestEnv.waitFor("both steps closed", () -> step2.isFinishing() && step1.get().isFinishing());
        assertEquals("提交成功，请等待审核", TestEnv.toast());

        JSONObject info = TestEnv.server().user(me.getId()).getJSONObject("auth_info");
        assertEquals("李四", info.getString("name"));
        assertEquals(ID, info.getString("id_number"));
        assertArrayEquals(Files.readAllBytes(front.toPath()), TestEnv.fetch(info.getString("img1")));
        assertArrayEquals(Files.readAllBytes(back.toPath()), TestEnv.fetch(info.getString("img2")));
    }
}
