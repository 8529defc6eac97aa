package com.dalvetec;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvetec.helper.AppUpgradeHelper;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.json.JsonRtcRoom;
import com.dalvetec.rtcroom.ui.activity.LiveRtcCreaterActivity;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.voice.manage.AppConfig;
import com.dalvetec.voice.manage.AppManager;
import com.dalvetec.voice.manage.RequestConfig;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvetec.voice.ui.common.Common;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.trtc.TRTCCloudDef;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.AppServer;

/**
 * What the tests share: the server stand-in, started once per test JVM on the port of the setting
 * xiangqin.server (surefire sets it, AppConfig reads it), waiting for answers that arrive on the
 * main looper, the app's singletons reset between tests, and driving screens as a person would.
 */
public final class TestEnv {
    /** A phone screen for @Config(qualifiers = ...): Robolectric's default (320x470 dp) leaves lists a few pixels high. */
    public static final String PHONE = "w360dp-h640dp-xhdpi";
    private static AppServer server;
    private static final OkHttpClient HTTP = new OkHttpClient();

    private TestEnv() {
    }

    /** The server stand-in of this JVM (started on first use). */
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

    /** Idles the main looper until the condition holds (HTTP answers come from other threads); up to 30 s on a loaded machine. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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

    /** Waits for the condition with the clock running about as on a phone (timers fire, frames are drawn). */
    public static void waitRunning(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            return condition.getAsBoolean();
        });
    }

    /** Idles the main looper for ms milliseconds: lets answers arrive when there is no one thing to wait for. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    /**
     * Call first in every test (@Before): Robolectric makes a new Application per test but keeps
     * static singletons, so this empties what an earlier test left: the saved login, the server
     * config, the room, the activity stack, EventBus subscribers, the IM session and the IM
     * listeners of earlier Applications (the current one's are the last added), the TRTC engine.
     */
    public static void loggedOut() {
        server();
        System.setProperty("xiangqin.server", AppConfig.MAIN_URL); // the IM stand-in reads it; a test may have moved it
        com.tencent.trtc.TRTCCloud.destroySharedInstance();
        SaveData.getInstance().clearData();
        set(RequestConfig.class, "configObj", null);
        set(RequestConfig.class, "configJson", new JSONObject());
        LiveInformation.getInstance().exitRoom();
        AppManager.getAppManager().finishAllActivity();
        set(EventBus.class, "defaultInstance", null);
        set(AppUpgradeHelper.class, "isAutoNotified", false);
        // a click in an earlier test can leave ButterKnife's click guard shut
        set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // so can the static click guards of the picture picker and of the gift panel's send button
        set(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
        set(com.dalvetec.rtcroom.ui.view.OnMultiClickListener.class, "lastClickTime", 0L);
        if (TIMManager.getInstance().getLoginUser() != null) {
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        keepLast(get(TIMManager.getInstance(), "listeners"));
        keepLast(get(null, TUIKit.class, "LISTENERS"));
    }

    /** loggedOut(), then login(mobile). */
    public static UserModel loggedIn(String mobile) {
        loggedOut();
        return login(mobile);
    }

    /**
     * The user of this mobile (new or not) logs in on the server with a finished profile (男, 30,
     * 北京) and is saved as LoginUtils.doLogin saves it, without the screens; the IM login follows
     * when the main hub resumes.
     */
    public static UserModel login(String mobile) {
        api("login_api/code", "mobile", mobile);
        JSONObject u = api("login_api/do_login", "mobile", mobile, "code", server().smsCode(mobile)).getJSONObject("data");
        u = api("user_api/vue_perfect_information", "uid", u.getString("id"), "token", u.getString("token"),
                "user_nickname", "用户" + mobile.substring(7), "sex", "1", "age", "30", "province", "北京", "city", "北京").getJSONObject("data");
        UserModel user = JSON.parseObject(u.toJSONString(), UserModel.class);
        SaveData.getInstance().saveData(user);
        return user;
    }

    /** Calls the app API on the server stand-in (POST form; the path may carry a query) and returns its answer. */
    public static JSONObject api(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request req = new Request.Builder().url(AppConfig.MAIN_URL + "/mapi/public/index.php/api/" + path).post(form.build()).build();
        try (Response r = HTTP.newCall(req).execute()) {
            return JSON.parseObject(r.body().string());
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** The server pushes a custom IM message (type, fields) to a user, as from the system account. */
    public static void push(String toUid, JSONObject msg) {
        server().im().sendC2C("admin", toUid, msg.toJSONString());
    }

    /** A user sends another a chat text through the IM relay, as that user's app would. */
    public static void chat(String fromUid, String toUid, String text) {
        im(fromUid, "send", "conv", "C2C", "peer", toUid, "elems",
                new JSONArray().fluentAdd(new JSONObject().fluentPut("elem", "Text").fluentPut("text", text)));
    }

    /** Starts the launcher activity of the manifest as the home screen does. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the activity the intent names, as Android does, and idles. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity the app started last (from any context), started; fails when none was. */
    public static Activity next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", i);
        return start(i);
    }

    /** Taps a view of the activity by id (of several, as in a list's rows, the one shown). */
    public static void click(Activity a, int id) {
        tap(shown(a.getWindow().getDecorView(), id));
    }

    /** Taps a view of the dialog by id (of several, the one shown). */
    public static void click(Dialog d, int id) {
        tap(shown(d.getWindow().getDecorView(), id));
    }

    /** Taps a view of this id under root (of several, the one shown). */
    public static void click(View root, int id) {
        tap(shown(root, id));
    }

    /** The first view of this id under root that is shown with a size (a list has one a row), else the first of this id. */
    public static View shown(View root, int id) {
        View first = root.findViewById(id);
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(List.of(root));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == id && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0) {
                return v;
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return first;
    }

    /**
     * Taps the view as a person does, then idles: it must be shown, have a width and height and
     * lie (at least in part) inside its window as Robolectric lays that window out; a scrolling
     * parent first scrolls it into view. Otherwise fails, naming the view's id and size.
     */
    public static void tap(View v) {
        tappable(v);
        v.performClick();
        idle();
    }

    /** Fails unless a person could see and tap the view (see tap); a list scrolls it into view first. */
    public static void tappable(View v) {
        assertNotNull("no such view", v);
        // a page still sliding in settles: time passes and the frames (which Robolectric doesn't draw) advance the scrolls
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            p.computeScroll();
        }
        idle();
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            idle();
        }
        android.graphics.Rect r = new android.graphics.Rect();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View w = v.getRootView();
        assertTrue(name(v) + " (" + v.getWidth() + "x" + v.getHeight() + " at " + at[0] + "," + at[1] + " in a "
                        + w.getWidth() + "x" + w.getHeight() + " window) can't be tapped",
                v.isShown() && v.isAttachedToWindow() && v.getGlobalVisibleRect(r) && !r.isEmpty());
    }

    private static String name(View v) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        try {
            return v.getResources().getResourceEntryName(v.getId()) + text;
        } catch (RuntimeException noId) {
            return v.getClass().getSimpleName() + text;
        }
    }

    /** Types text into a text field of the activity. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The dialog shown last, or null when it is closed. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The open dialog (of all shown) that shows this text, or null. */
    public static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Clicks what shows this text in the open dialog (or, with none, in the activity): the view
     * or the nearest clickable one around it; a row of a list is clicked as an item.
     */
    public static void clickText(Activity a, String text) {
        View root = dialog() != null ? dialog().getWindow().getDecorView() : a.getWindow().getDecorView();
        tapText(root, text);
    }

    /** Taps the shown view of this text under root: the text, clicking the nearest clickable view around it; a list's row as an item. */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows \"" + text + "\"", v);
        tappable(v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            View p = (View) v.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                idle();
                return;
            }
            v = p;
        }
        v.performClick();
        idle();
    }

    /** The text of the last toast, also of blankj ToastUtils' (its text sits in a custom view). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        TextView m = v == null ? null : v.findViewById(android.R.id.message);
        return m != null ? m.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text has shown in this test (a later toast may cover it). */
    public static void toasted(String text) {
        waitFor("toast " + text, () -> org.robolectric.shadows.ShadowToast.showedToast(text)
                || shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(t -> t.getView() != null
                && t.getView().findViewById(android.R.id.message) != null
                && text.contentEquals(((TextView) t.getView().findViewById(android.R.id.message)).getText())));
    }

    /** The first shown view under root whose text is this text. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Calls the app API as this user (its uid and token; the path may carry a query), for set-up. */
    public static JSONObject as(UserModel u, String path, String... kv) {
        String[] all = java.util.Arrays.copyOf(kv, kv.length + 4);
        System.arraycopy(new String[]{"uid", u.getId(), "token", u.getToken()}, 0, all, kv.length, 4);
        return api(path, all);
    }

    /**
     * This user (login) becomes a matchmaker (exam passed) and opens a room of this type on the
     * server (1 match, 2 private: 3 seats; 3-5: 7 seats): start_room's answer (room_info, user).
     */
    public static JSONObject openRoom(UserModel host, int type) {
        String[] auth = {"uid", host.getId(), "token", host.getToken()};
        api("match_apply_api/answer_info?status=1", auth);
        api("user_api/add_matchmaker_yuelao", auth);
        return api("room_api/start_room?type=" + type, auth);
    }

    /**
     * The saved user (the host), with the app started (config, IM login), opens the host screen of
     * openRoom's answer as the create screens do (camera and mic allowed).
     */
    public static LiveRtcCreaterActivity hostRoom(JSONObject room) {
        started();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JsonRtcRoom r = room.toJavaObject(JsonRtcRoom.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveRtcCreaterActivity.class);
        i.putExtra("room_id", r.getRoom_info().getId());
        i.putExtra("creater_id", SaveData.getInstance().getId());
        i.putExtra("role", TRTCCloudDef.TRTCRoleAnchor);
        i.putExtra("room_data", r.getRoom_info());
        i.putExtra("key_room_user", r.getUser());
        i.putExtra("key_up_mic_location", 1);
        i.putExtra("room_max_user", 3);
        return (LiveRtcCreaterActivity) start(i);
    }

    /** The saved user, with the app started, enters openRoom's room as Common.enterRtcRoom does (watching); returns once it is in the IM group. */
    @SuppressWarnings("unchecked")
    public static LiveRtcViewerActivity enterRoom(JSONObject room) {
        started();
        JSONObject info = room.getJSONObject("room_info");
        Common.enterRtcRoom(RuntimeEnvironment.getApplication(), info.getIntValue("room_type"), info.getIntValue("id"), TRTCCloudDef.TRTCRoleAudience, 0);
        LiveRtcViewerActivity a = (LiveRtcViewerActivity) next();
        Map<String, Set<String>> groups = (Map<String, Set<String>>) get(server().im(), "groups");
        waitFor("joining the room's IM group", () -> groups.get(info.getString("group_id")).contains(SaveData.getInstance().getId()));
        return a;
    }

    /** All texts shown under root, one a line (what a person reads on the screen). */
    public static String text(View root) {
        StringBuilder b = new StringBuilder();
        if (root != null && root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                b.append(((TextView) root).getText()).append('\n');
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    b.append(text(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return b.toString();
    }

    /** The owner passes the exam, becomes a matchmaker and creates a public IM group (fee 10) on the server; returns its id. */
    public static String group(UserModel owner, String name) {
        api("match_apply_api/answer_info", "uid", owner.getId(), "token", owner.getToken(), "status", "1");
        api("user_api/add_matchmaker_yuelao", "uid", owner.getId(), "token", owner.getToken());
        return api("user_api/create_user_group", "uid", owner.getId(), "token", owner.getToken(), "name", name, "img", "",
                "introduction", "周末一起爬山", "notification", "文明交友").getString("public_group");
    }

    /**
     * The saved login opens the app from the launcher: splash, config, then the main hub (returned).
     * The new-user ticket was given before, so its notice does not cover the hub. Returns once the
     * hub has logged in to IM.
     */
    public static Activity openHub() {
        api("page_data_api/register_blind_date_card", "uid", SaveData.getInstance().getId(), "token", SaveData.getInstance().getToken());
        Activity splash = launch();
        waitFor("the config", splash::isFinishing);
        Activity hub = next();
        waitFor("the IM login", () -> SaveData.getInstance().getId().equals(TIMManager.getInstance().getLoginUser()));
        return hub;
    }

    /** Another user (login) with a finished profile: this nickname, female, 26, living in this city. */
    public static UserModel user(String mobile, String nickname, String city) {
        UserModel u = login(mobile);
        api("user_api/vue_perfect_information", "uid", u.getId(), "token", u.getToken(), "user_nickname", nickname,
                "sex", "2", "age", "26", "province", city, "city", city);
        return u;
    }

    /** The account of this mobile logs in on another phone: the token saved here is no longer valid. */
    public static void expire(String mobile) {
        api("login_api/code", "mobile", mobile);
        api("login_api/do_login", "mobile", mobile, "code", server().smsCode(mobile));
    }

    /** The intent the app started last (earlier ones are dropped), or null when none was. */
    public static Intent startedLast() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    /** Taps what shows this text under root: the text, clicking the nearest clickable view around it. */
    public static void clickTextIn(View root, String text) {
        tapText(root, text);
    }

    /**
     * Opens the picture picker (PictureSelector) by open (a click) and answers it with these files, as the picker does on
     * Android Q+. Its guard against double clicks (800 ms, a static time) is cleared first: the test clock is not a person's.
     */
    public static void pick(Activity a, Runnable open, java.io.File... files) {
        set(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
        open.run();
        org.robolectric.shadows.ShadowActivity.IntentForResult req;
        do { // the picker is the first start that waits for a result
            req = shadowOf(a).getNextStartedActivityForResult();
        } while (req.requestCode < 0);
        java.util.ArrayList<LocalMedia> list = new java.util.ArrayList<>();
        for (java.io.File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCutPath(f.getPath());
            m.setAndroidQToPath(f.getPath());
            list.add(m);
        }
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        idle();
    }

    /** A file of these bytes in the app's cache folder (a picture to pick). */
    public static java.io.File file(String name, byte[] data) {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            java.nio.file.Files.write(f.toPath(), data);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** Another user's IM client: the relay call /im/<call> as that user (e.g. "send", "history"). */
    public static JSONObject im(String user, String call, Object... kv) {
        JSONObject body = new JSONObject().fluentPut("user", user);
        for (int i = 0; i < kv.length; i += 2) {
            body.put((String) kv[i], kv[i + 1]);
        }
        Request req = new Request.Builder().url(AppConfig.MAIN_URL + "/im/" + call)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        try (Response r = HTTP.newCall(req).execute()) {
            return JSON.parseObject(r.body().string());
        } catch (Exception e) {
            throw new IllegalStateException(call, e);
        }
    }

    /** The saved user's IM login as the main hub makes it on resume (a room joins its IM group with it). */
    public static void imLogin() {
        com.dalvetec.voice.ui.common.LoginUtils.doTCloudLogin();
        waitFor("the IM login", () -> SaveData.getInstance().getId().equals(TIMManager.getInstance().getLoginUser()));
    }

    /** The saved user's app as the splash and the main hub leave it: server config loaded, IM logged in. */
    public static void started() {
        boolean[] config = new boolean[1];
        RequestConfig.requestConfig(() -> config[0] = true);
        imLogin();
        waitFor("the config", () -> config[0]);
    }

    /** A user's app (not the app under test) sends a custom message (type, fields) to an IM group. */
    public static void groupMsg(String fromUid, String groupId, JSONObject msg) {
        im(fromUid, "send", "conv", "Group", "peer", groupId, "elems", new JSONArray().fluentAdd(new JSONObject().fluentPut("elem", "Custom").fluentPut("data", msg.toJSONString())));
    }

    /** The custom messages (type, fields) that reached a user other than the app's user so far. */
    public static List<JSONObject> received(String uid) {
        List<JSONObject> l = new java.util.ArrayList<>();
        for (Object o : im(uid, "poll", "session", im(uid, "login").getString("session"), "after", 0, "wait", 0).getJSONArray("msgs")) {
            JSONArray elems = ((JSONObject) o).getJSONArray("elems");
            for (int i = 0; elems != null && i < elems.size(); i++) {
                if ("Custom".equals(elems.getJSONObject(i).getString("elem"))) {
                    l.add(JSON.parseObject(elems.getJSONObject(i).getString("data")));
                }
            }
        }
        return l;
    }

    /** Test code alone gives coins: this user's record on the server stand-in gets n coins (new users have none, payments stay unpaid). */
    public static void coins(String uid, int n) {
        synchronized (server()) {
            server().user(uid).put("coin", n);
        }
    }

    /** Test code alone puts gifts in a bag: this user's record on the server stand-in gets n of this gift in the bag. */
    public static void bag(String uid, int giftId, int n) {
        synchronized (server()) {
            server().user(uid).getJSONObject("bag").put(String.valueOf(giftId), n);
        }
    }

    /** The intent of the next activity the app started (from any context), not started; null when none was. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Picks a row of the open list dialog (bottom sheet or picker), scrolling the list down to it as a person does. */
    public static void pickRow(Activity a, String text) {
        reveal(dialog() != null ? dialog().getWindow().getDecorView() : a.getWindow().getDecorView(), text);
        clickText(a, text);
    }

    /**
     * The shown view of this text under root, scrolling its list as a person does: down until it
     * shows, else back up; null when it is nowhere in the list.
     */
    public static TextView reveal(View root, String text) {
        for (int dir : new int[]{1, -1}) {
            for (View list; find(root, text) == null && (list = scrolling(root, dir)) != null; ) {
                int by = dir * list.getHeight() / 2;
                if (list instanceof android.widget.AbsListView) {
                    ((android.widget.AbsListView) list).scrollListBy(by);
                } else {
                    list.scrollBy(0, by);
                }
                idle();
            }
        }
        return find(root, text);
    }

    /** The texts of this view in every row of the list, top down, read as a person scrolls through it (then back to the top). */
    public static List<String> rows(androidx.recyclerview.widget.RecyclerView list, int id) {
        java.util.TreeMap<Integer, String> seen = new java.util.TreeMap<>();
        list.scrollToPosition(0);
        idle();
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View t = list.getChildAt(i).findViewById(id);
                int at = list.getChildAdapterPosition(list.getChildAt(i));
                if (at >= 0 && t instanceof TextView && t.isShown()) {
                    seen.put(at, ((TextView) t).getText().toString());
                }
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            list.scrollBy(0, list.getHeight() / 2);
            idle();
        }
        list.scrollToPosition(0);
        idle();
        return new java.util.ArrayList<>(seen.values());
    }

    /** The first view under root that can still scroll that way (1 down, -1 up), or null. */
    private static View scrolling(View root, int dir) {
        if (root.isShown() && root.canScrollVertically(dir)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = scrolling(((ViewGroup) root).getChildAt(i), dir);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * A user of this mobile with this sex (1 man, 2 woman), 28, 北京, left saved as the app's user (make the app's own user after).
     * Its nickname holds the whole mobile: lists of all users tell it from other tests' users.
     */
    public static UserModel user(String mobile, int sex) {
        server();
        UserModel u = login(mobile);
        u.setUser_nickname("用户" + mobile);
        api("user_api/vue_perfect_information", "uid", u.getId(), "token", u.getToken(), "user_nickname", u.getUser_nickname(),
                "sex", "" + sex, "age", "28", "province", "北京", "city", "北京");
        return u;
    }

    /** The app's user (loggedIn) becomes a matchmaker through the server (exam passed) and sees it in the saved profile. */
    public static UserModel matchmaker(String mobile) {
        UserModel me = loggedIn(mobile);
        api("match_apply_api/answer_info?status=1", "uid", me.getId(), "token", me.getToken());
        api("user_api/add_matchmaker_yuelao", "uid", me.getId(), "token", me.getToken());
        me.setMatchmaker_yuelao_id(1);
        SaveData.getInstance().saveData(me);
        return me;
    }

    /** Clicks "start a room" on the home tab of the main hub. */
    public static Activity startRoomButton() {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), com.dalvetec.rtcroom.ui.activity.MainActivityNewActivity.class));
        click(main, com.yiyuan.xiangqin.R.id.btn_start_room);
        return main;
    }

    /** The pop menu after the start-room permission check: clicks its entry of this text. */
    public static void roomMenu(Activity main, String entry) {
        waitFor("the room menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickTextIn(w.getContentView().findViewById(com.yiyuan.xiangqin.R.id.conversation_pop_list), entry);
    }

    /** In the open pick list (InviteUserListActivity), the invite button of the row of this user. */
    public static void invite(Activity list, UserModel u) {
        waitFor(u.getUser_nickname() + " in the list", () -> find(list.getWindow().getDecorView(), u.getUser_nickname()) != null);
        tap(((View) find(list.getWindow().getDecorView(), u.getUser_nickname()).getParent()).findViewById(com.yiyuan.xiangqin.R.id.ll_add));
    }

    /** A custom room message of this type as a user's app sends it, with the user as sender. */
    public static JSONObject msg(int type, UserModel u) {
        return new JSONObject().fluentPut("type", type).fluentPut("sender", new JSONObject().fluentPut("id", u.getId()).fluentPut("user_id", u.getId())
                .fluentPut("user_nickname", u.getUser_nickname()).fluentPut("sex", u.getSex()).fluentPut("age", "30").fluentPut("city", "北京"));
    }

    /** A user other than the app's enters openRoom's room: the server lets it in, its app joins the IM group and says so. */
    public static void enter(UserModel u, JSONObject room) {
        JSONObject info = room.getJSONObject("room_info");
        api("room_api/in_room?room_id=" + info.getString("id"), "uid", u.getId(), "token", u.getToken());
        im(u.getId(), "group/join", "group", info.getString("group_id"));
        groupMsg(u.getId(), info.getString("group_id"), msg(5, u));
    }

    /** A local file of this size, as the gallery would hand it over. */
    public static java.io.File photo(String name, int size) {
        byte[] b = new byte[size];
        new java.util.Random(size).nextBytes(b);
        return file(name, b);
    }

    /** Taps what opens the gallery and picks this file there. */
    public static void gallery(Activity a, int id, java.io.File f) {
        pick(a, () -> click(a, id), f);
    }

    /** The bytes the server serves at this URL. */
    public static byte[] fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void keepLast(Object list) {
        List<?> l = (List<?>) list;
        while (l.size() > 1) {
            l.remove(0);
        }
    }

    private static Object get(Object owner, String field) {
        return get(owner, owner.getClass(), field);
    }

    private static Object get(Object owner, Class<?> cls, String field) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> cls, String field, Object value) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
