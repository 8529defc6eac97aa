package com.dalvetec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvetec.voice.manage.AppConfig;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/**
 * What the tests share: the server stand-in, started once per test JVM on the port of the setting
 * xiangqin.server (surefire sets it, AppConfig reads it), and waiting for answers that arrive on
 * the main looper.
 */
public final class TestEnv {
    private static AppServer server;

    private TestEnv() {
    }

    public static synchronized AppServer server() {
        if (server == null) {
            try {
                server = AppServer.start(URI.create(AppConfig.MAIN_URL).getPort());
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in: " + AppConfig.MAIN_URL, e);
            }
        }
        return server;
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (HTTP answers come from other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle();
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Creates (or logs in) the user of this mobile on the server stand-in and saves it as the
     * logged-in user, as LoginUtils.doLogin does, without going through the login screens.
     */
    public static UserModel login(String mobile) {
        api("login_api/code?mobile=" + mobile);
        JSONObject answer = api("login_api/do_login?mobile=" + mobile + "&code=" + server().smsCode(mobile));
        UserModel user = answer.getObject("data", UserModel.class);
        SaveData.refreshUserConfig(user);
        return user;
    }

    /** Calls the server stand-in directly (not through the app), for a test's set-up. */
    public static JSONObject api(String pathAndQuery) {
        try {
            URL url = new URL(server().baseUrl() + "/mapi/public/index.php/api/" + pathAndQuery);
            try (InputStream in = url.openStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new IllegalStateException(pathAndQuery, e);
        }
    }

    /** A test starts logged out: the Application is new, the session singleton is not. */
    public static void loggedOut() {
        SaveData.getInstance().clearData();
    }
}
