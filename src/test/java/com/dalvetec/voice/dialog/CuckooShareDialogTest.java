/*
 * Opens the invite web page as a logged-in user and follows its share button into the share
 * dialog. It checks that copying the link puts the server's download address, with the user's id
 * as invite code, on the clipboard, and that the QR code in the dialog decodes to that same link.
 * Saving the picture is expected to end in a success toast.
 */
package com.dalvetec.voice.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.voice.manage.RequestConfig;
import com.dalvetec.voice.modle.UserModel;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Share the app from the invite page: the share panel, copy the link, the QR code and saving it. */
@RunWith(RobolectricTestRunner.class)
public class CuckooShareDialogTest {

    @Test
    public void invitePageSharesCopiesAndShowsTheQrCode() throws Exception {
        UserModel me = TestEnv.loggedIn("18669000001");
        // A one-element array gives the callback a flag it can set from inside the lambda.
        boolean[] done = new boolean[1];
        RequestConfig.requestConfig(() -> done[0] = true);
        TestEnv.waitFor("the config", () -> done[0]);
        // The invite page's address comes from the config just loaded.
        WebViewActivity.openH5Activity(RuntimeEnvironment.getApplication(), true, "邀请好友", RequestConfig.getConfigObj().getApp_h5().getInvitation_url());
        Activity w = TestEnv.next();
        WebView web = w.findViewById(R.id.web_view);
        // the page's share button
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "bogo://invite_share");
        TestEnv.idle();
        assertTrue(TestEnv.dialog() instanceof CuckooShareDialog);
        // The link is expected to be the server base URL, the download path and the user id as
        // invite code.
        String link = TestEnv.server().baseUrl() + "/h5/download_url?invite_code=" + me.getId();

        TestEnv.clickText(w, "微信");
        TestEnv.clickText(w, "复制链接");
        ClipboardManager cm = (ClipboardManager) w.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the invite link built above.
        assertEquals(link, cm.getText().toString());
        assertEquals("复制成功", TestEnv.toast());

        TestEnv.clickText(w, "二维码");
        ImageView qr = TestEnv.dialog().findViewById(R.id.iv_qrcode);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The pixels are read row by row into an array of width times height, the form
        // RGBLuminanceSource takes.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing binarizes the bitmap and decodes the QR code back to text, so the image is checked
        // by its content and not by its pixels.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertEquals(link, read);
        TestEnv.clickText(w, "保存图片");
        assertEquals("保存成功", TestEnv.toast());
    }
}
