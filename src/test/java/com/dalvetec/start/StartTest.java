/*
 * Checks app start-up under Robolectric: the application singleton with its DAO session and
 * simplified-Chinese locale, then the launcher screen, which fetches the server config and
 * finishes, handing over to the login choice when logged out or to the main hub when a login is
 * saved. The third test points the config request at an address nothing answers on, so the splash
 * shows its failure toast and stays open. It then restores the address and moves the main looper's
 * clock on, so a later attempt reaches the server and the login choice opens.
 */
package com.dalvetec.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalvetec.CuckooApplication;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LoginSelectActivity;
import com.dalvetec.rtcroom.ui.activity.MainActivityNewActivity;
import com.dalvetec.rtcroom.ui.activity.SplashActivity;
import com.dalvetec.voice.manage.AppConfig;
import com.dalvetec.voice.manage.RequestConfig;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

/** The Application, then the launcher (SplashActivity) loads the config and picks the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newInstallOpensLoginChoice() {
        TestEnv.loggedOut();
        CuckooApplication app = CuckooApplication.getInstances();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertNotNull(app.getDaoSession());
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().locale);
        Activity splash = TestEnv.launch();
        assertTrue(splash instanceof SplashActivity);
        // The splash finishing is the sign that the config has arrived and the next screen was
        // started, so the currency check below can only follow this wait.
        TestEnv.waitFor("the config", splash::isFinishing);
        assertEquals("玫瑰", RequestConfig.getConfigObj().getCurrency());
        Activity next = TestEnv.next();
        assertTrue(next instanceof LoginSelectActivity);
        // The agreement dialog is matched by its title text, which the screen builds from tips the
        // server sent.
        assertNotNull("the agreement with the server's tips", TestEnv.dialog("欢迎使用相亲交友"));
    }

    @Test
    public void savedLoginOpensMainHub() {
        TestEnv.loggedIn("13555000001");
        Activity splash = TestEnv.launch();
        TestEnv.waitFor("the config", splash::isFinishing);
        assertTrue(TestEnv.next() instanceof MainActivityNewActivity);
    }

    @Test
    public void configFailingSaysSoAndRetriesUntilTheServerAnswers() {
        TestEnv.loggedOut();
        String url = AppConfig.MAIN_URL;
        // MAIN_URL is a static field that lives for the whole JVM, so it is changed only inside
        // the try block.
        AppConfig.MAIN_URL = "http://localhost:1";
        Activity splash;
        try {
            splash = TestEnv.launch();
            TestEnv.waitFor("the failure notice", () -> TestEnv.toast() != null);
        } finally {
            AppConfig.MAIN_URL = url;
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.splash_config_failed), TestEnv.toast());
        // Not finishing after the toast shows that the splash stays put instead of moving on
        // without a config.
        assertFalse(splash.isFinishing());
        // Moving the paused main looper three seconds on lets work posted with a delay, such as
        // the retry, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestEnv.waitFor("the config", splash::isFinishing);
        assertTrue(TestEnv.next() instanceof LoginSelectActivity);
    }
}
