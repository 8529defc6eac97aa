package com.dalvetec;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dalvetec.rtcroom.ui.activity.PerfectRegisterInfoNewActivity;
import com.dalvetec.voice.manage.AppConfig;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;


/**
 * Starts the app under Robolectric the way the home screen would: the launcher intent from the
 * manifest, the Application, the launcher activity; prints what is on screen and writes a PNG
 * screenshot to target/. With -Dlaunch.mobile=<mobile> that user then logs in through the login
 * screens (a new user fills in the profile) up to the main hub, printed and saved as well. The
 * server stand-in is started in-process unless one answers at xiangqin.server. Robolectric has no
 * entry point besides its JUnit runner, so main() drives that runner; surefire does not pick this
 * class up (its name, a nested class).
 *   mvn -B test-compile exec:exec@launch [-Dlaunch.mobile=13800000001]
 */
public final class Launch {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Session.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = TestEnv.PHONE)
    public static class Session {
        @Test
        public void run() throws Exception {
            URI uri = URI.create(AppConfig.MAIN_URL);
            boolean inProcess;
            try (Socket s = new Socket(uri.getHost(), uri.getPort())) {
                inProcess = false;
                System.out.println("server: " + AppConfig.MAIN_URL);
            } catch (Exception nothing) {
                inProcess = true;
                System.out.println("server stand-in started in-process on " + TestEnv.server().baseUrl());
            }
            Activity top = TestEnv.launch();
            System.out.println("launcher: " + top.getClass().getName());
            TestEnv.waitFor("the config", top::isFinishing);
            top = TestEnv.next();
            show(top, "launch.png");
            String mobile = System.getProperty("launch.mobile", "");
            if (mobile.isEmpty()) {
                return;
            }
            // LoginSelectActivity: accept the agreement, phone login
            TestEnv.clickText(top, "确定");
            TestEnv.click(top, R.id.btn_submit);
            top = TestEnv.next();
            TestEnv.type(top, R.id.et_mobile, mobile);
            TestEnv.click(top, R.id.tv_send_code);
            String code;
            if (inProcess) {
                TestEnv.waitFor("the SMS code", () -> TestEnv.server().smsCode(mobile) != null);
                code = TestEnv.server().smsCode(mobile);
            } else {
                System.out.print("SMS code (the server printed it): ");
                System.out.flush();
                code = new BufferedReader(new InputStreamReader(System.in)).readLine().trim();
            }
            TestEnv.type(top, R.id.et_code, code);
            TestEnv.click(top, R.id.btn_submit);
            TestEnv.waitFor("the login", top::isFinishing);
            top = TestEnv.next();
            if (top instanceof PerfectRegisterInfoNewActivity) {
                top = register(top);
            }
            TestEnv.settle(2000);
            show(top, "launch-main.png");
        }

        // A new user: avatar, sex, age, city; partner age; video verification skipped.
        private static Activity register(Activity a) throws Exception {
            File png = new File(a.getCacheDir(), "avatar.png");
            try (OutputStream o = new FileOutputStream(png)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            TestEnv.gallery(a, R.id.iv_avatar, png);
            TestEnv.waitFor("the avatar upload", () -> TestEnv.dialog() == null);
            TestEnv.click(a, R.id.ll_sex);
            TestEnv.clickText(a, "男");
            TestEnv.click(a, R.id.ll_age);
            TestEnv.clickText(a, "25");
            TestEnv.click(a, R.id.ll_city);
            TestEnv.clickText(a, "北京");
            TestEnv.clickText(a, "北京");
            TestEnv.click(a, R.id.btn_submit);
            TestEnv.waitFor("the profile", a::isFinishing);
            a = TestEnv.next();
            TestEnv.click(a, R.id.ll_age);
            TestEnv.clickText(a, "25");
            TestEnv.click(a, R.id.btn_submit);
            TestEnv.waitFor("the partner requirements", a::isFinishing);
            a = TestEnv.next();
            TestEnv.click(a, R.id.tv_skip);
            return TestEnv.next();
        }

        private static void show(Activity a, String png) throws Exception {
            View root = a.getWindow().getDecorView();
            System.out.println("--- screen: " + a.getClass().getSimpleName() + " ---");
            System.out.print(TestEnv.text(root));
            if (TestEnv.dialog() != null) {
                System.out.println("--- dialog ---");
                System.out.print(TestEnv.text(TestEnv.dialog().getWindow().getDecorView()));
            }
            Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            root.draw(c);
            if (TestEnv.dialog() != null) {
                // the dialog's window, on white, over the dimmed screen, centred
                View d = TestEnv.dialog().getWindow().getDecorView();
                c.drawColor(0x99000000);
                c.translate((b.getWidth() - d.getWidth()) / 2f, (b.getHeight() - d.getHeight()) / 2f);
                c.clipRect(0, 0, d.getWidth(), d.getHeight());
                c.drawColor(Color.WHITE);
                d.draw(c);
            }
            File out = new File("target", png);
            try (OutputStream o = new FileOutputStream(out)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("screenshot: " + out + " (" + b.getWidth() + "x" + b.getHeight() + ")");
        }
    }
}
