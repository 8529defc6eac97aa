// Stand-in for ShareSDK's Platform (sign-in/share service, not served): the user comes from -Dsharesdk.<Name>.userId (and .userName); without one the action is cancelled.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
    }

    public void showUser(String account) {
        act(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        act(ACTION_SHARE);
    }

    // 结果在之后的主线程回调，此时监听已设置
    private void act(final int action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String uid = System.getProperty("sharesdk." + name + ".userId", "");
            if (!uid.isEmpty()) {
                db.userId = uid;
                db.userName = System.getProperty("sharesdk." + name + ".userName", "");
            }
            if (listener == null) {
                return;
            }
            if (uid.isEmpty()) {
                listener.onCancel(this, action);
            } else {
                HashMap<String, Object> res = new HashMap<>();
                res.put("userId", uid);
                res.put("nickname", db.userName);
                listener.onComplete(this, action, res);
            }
        });
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
