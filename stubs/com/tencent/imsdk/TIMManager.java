// Stand-in for the Tencent IM SDK 4.x API (com.tencent.imsdk:imsdk, native + Tencent cloud): the IM
// relay of the server stand-in (<xiangqin.server>/im/...) carries messages, over okhttp.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every SDK call becomes an HTTP POST to the relay under the xiangqin.server system property, run
 * on a daemon thread pool with results posted to the main thread; after login a long-poll loop
 * pulls messages and friend changes, and it ends once the session field no longer equals the one
 * it started with.
 */
public class TIMManager {
    static final int ERR_NETWORK = 6012;
    static final int ERR_KICKED = 6208;
    private static final TIMManager INSTANCE = new TIMManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "im-stand-in");
        t.setDaemon(true);
        return t;
    });
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser;
    private volatile String session;
    private TIMUserConfig userConfig;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** No offline pushes here: messages wait in the relay until the user polls. */
    public void setOfflinePushListener(TIMOfflinePushListener listener) {
    }

    /** The relay trusts the identifier; the signature is not checked. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        session = null; // this device's old session ends here: the relay's kick of it is no forced offline
        request("login", new JSONObject().fluentPut("user", identifier), r -> {
            loginUser = identifier;
            session = r.getString("session");
            TIMFriendshipManager.getInstance().clear();
            String s = session;
            long seq = r.getLongValue("seq");
            IO.execute(() -> poll(identifier, s, seq));
            cb.onSuccess();
        }, cb::onError);
    }

    public void logout(TIMCallBack cb) {
        // The session is cleared before the relay answers, so the poll loop stops at its next
        // check even if logout fails.
        JSONObject b = body("session", session);
        loginUser = null;
        session = null;
        request("logout", b, r -> cb.onSuccess(), cb::onError);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** Reads the chat conversations from the relay on the calling thread (empty when offline). */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (loginUser == null) {
            return list;
        }
        try {
            JSONArray a = call("conversations", body()).getJSONArray("list");
            for (int i = 0; a != null && i < a.size(); i++) {
                list.add(TIMConversation.fromJson(a.getJSONObject(i)));
            }
        } catch (IOException ignored) {
        }
        return list;
    }

    // Long-polls the user's queue until this session ends; delivers on the main thread.
    private void poll(String user, String s, long after) {
        // Network errors retry after a one-second pause, so no connection-loss callback reaches
        // the app; only ERR_KICKED ends the login from the relay's side.
        while (s.equals(session)) {
            try {
                JSONObject r = call("poll", new JSONObject().fluentPut("user", user)
                        .fluentPut("session", s).fluentPut("after", after).fluentPut("wait", 20000));
                if (!s.equals(session)) {
                    return;
                }
                if (r.getIntValue("code") == ERR_KICKED) {
                    session = null;
                    loginUser = null;
                    MAIN.post(() -> {
                        // userConfig is read when the event arrives, not at login, so setting it
                        // later still takes effect.
                        if (userConfig != null && userConfig.userStatusListener != null) {
                            userConfig.userStatusListener.onForceOffline();
                        }
                    });
                    return;
                }
                after = r.getLongValue("seq");
                JSONArray items = r.getJSONArray("msgs");
                if (items != null && !items.isEmpty()) {
                    MAIN.post(() -> deliver(items));
                }
            } catch (IOException e) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    private void deliver(JSONArray items) {
        List<TIMMessage> msgs = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject o = items.getJSONObject(i);
            String kind = o.getString("kind");
            if ("msg".equals(kind)) {
                msgs.add(TIMMessage.fromJson(o));
                continue;
            }
            List<String> users = o.getJSONArray("users").toJavaList(String.class);
            TIMFriendshipManager.getInstance().friendsChanged(users, "friend_add".equals(kind));
            if (userConfig != null && userConfig.friendshipListener != null) {
                if ("friend_add".equals(kind)) {
                    userConfig.friendshipListener.onAddFriends(users);
                } else {
                    userConfig.friendshipListener.onDelFriends(users);
                }
            }
        }
        if (!msgs.isEmpty()) {
            for (TIMMessageListener l : listeners) {
                if (l.onNewMessages(msgs)) {
                    break;
                }
            }
        }
    }

    static JSONObject body(Object... kv) {
        JSONObject o = new JSONObject().fluentPut("user", INSTANCE.loginUser);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONObject call(String path, JSONObject body) throws IOException {
        Request req = new Request.Builder().url(System.getProperty("xiangqin.server") + "/im/" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString())).build();
        try (Response resp = HTTP.newCall(req).execute()) {
            if (!resp.isSuccessful()) {
                throw new IOException("HTTP " + resp.code());
            }
            return JSON.parseObject(resp.body().string());
        }
    }

    /** Runs a relay call off the main thread; the answer (code 0) or the error comes back on the main thread. */
    static void request(String path, JSONObject body, Consumer<JSONObject> ok, BiConsumer<Integer, String> err) {
        IO.execute(() -> {
            try {
                JSONObject r = call(path, body);
                if (r.getIntValue("code") == 0) {
                    MAIN.post(() -> ok.accept(r));
                } else {
                    MAIN.post(() -> err.accept(r.getIntValue("code"), r.getString("desc")));
                }
            } catch (IOException e) {
                MAIN.post(() -> err.accept(ERR_NETWORK, String.valueOf(e)));
            }
        });
    }
}
