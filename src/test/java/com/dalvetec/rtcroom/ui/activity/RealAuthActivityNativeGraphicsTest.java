package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dalvetec.TestEnv;
import com.yiyuan.xiangqin.R;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Real-name verification under the start's native graphics: the ID card picture is decoded for its preview. Apart from
 * RealAuthActivityTest, whose set-up logs in on the server stand-in: this graphics mode runs in a
 * sandbox of its own, which can't start a second stand-in on the JVM's port, and picking needs none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealAuthActivityNativeGraphicsTest {
    @Test
    public void pickedIdCardPictureIsShown() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Activity ready = Robolectric.buildActivity(ReadyRealAuthActivity.class).setup().get();
        TestEnv.click(ready, R.id.btn_id_card_auth);
        RealAuthActivity a = (RealAuthActivity) TestEnv.start(shadowOf(ready).getNextStartedActivity());
        TestEnv.gallery(a, R.id.rl_add_id_card_1, TestEnv.file("front.png", png.toByteArray()));
        assertEquals(View.VISIBLE, a.iv_id_card_1.getVisibility());
        assertEquals(64, ((BitmapDrawable) a.iv_id_card_1.getDrawable()).getBitmap().getWidth());
    }
}
