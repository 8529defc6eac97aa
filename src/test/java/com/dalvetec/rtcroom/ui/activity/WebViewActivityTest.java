/*
 * Opens the app's H5 pages in WebViewActivity and InviteWebViewActivity and drives them the way a
 * page would. Links are fed to the WebViewClient, and the AndroidJs bridge object is called
 * directly, since Robolectric's WebView runs no script. open() fetches the remote config first,
 * then starts a page through openH5Activity; web, link and js all reach the same web_view of that
 * activity. The tests check that loaded URLs carry uid and token, and which links the app takes
 * over and what they start. They also cover the real-name and profile bridge calls, and that
 * wallet payments leave no coins or VIP.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dalvetec.TestEnv;
import com.dalvetec.helper.JsClickInterface;
import com.dalvetec.voice.manage.RequestConfig;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Web pages (WebViewActivity, its link handling in CuckooWebViewClient, the JS bridge,
 * InviteWebViewActivity), and paying from the wallet pages, which the billing side leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Shared by every test so each call to mobile() gives a new number.
     */
    private static int n;

    static String mobile() {
        // Five zero-padded digits after the prefix: the first call gives 18668000001.
        return String.format("186680%05d", ++n);
    }

    /** A page of the config's app_h5 opened as the app's ~30 callers open it (with uid and token). */
    static Activity open(String title, String urlKey) {
        // A one-element array lets the callback set a flag that the waitFor lambda can read; a
        // plain local could not be assigned inside a lambda.
        boolean[] done = new boolean[1];
        RequestConfig.requestConfig(() -> done[0] = true);
        TestEnv.waitFor("the config", () -> done[0]);
        WebViewActivity.openH5Activity(RuntimeEnvironment.getApplication(), true, title, TestEnv.server().baseUrl() + "/h5/" + urlKey);
        // Returns the activity that openH5Activity just started.
        return TestEnv.next();
    }

    static WebView web(Activity a) {
        return a.findViewById(R.id.web_view);
    }

    /** The page navigates to this link (a tap on it): true when the app takes it over. */
    static boolean link(Activity a, String url) {
        // Discards any earlier started intent, so a startedLast() after the link sees only what
        // this link started.
        TestEnv.startedLast();
        // Calls shouldOverrideUrlLoading as the WebView would on a tap; true means the app handled
        // the link itself.
        boolean taken = shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), url);
        // Runs main-looper work the link posted before the caller checks its effects.
        TestEnv.idle();
        return taken;
    }

    static JsClickInterface js(Activity a) {
        // Looked up under the name the page's script uses; the cast fails if another type was
        // registered under it.
        return (JsClickInterface) shadowOf(web(a)).getJavascriptInterface("AndroidJs");
    }

    static int coin(UserModel u) {
        // Read from the server as u, so it shows what billing credited, not what a screen shows.
        return TestEnv.as(u, "page_data_api/get_wealth_page_info").getIntValue("coin");
    }

    @Test
    public void pageLoadsWithLoginAndHandlesAppLinksAndScriptCalls() {
        UserModel me = TestEnv.loggedIn(mobile());
        Activity w = open("邀请好友", "invitation_url");
        // Login parameters are appended to the given URL as uid then token.
        assertEquals(TestEnv.server().baseUrl() + "/h5/invitation_url?uid=" + me.getId() + "&token=" + me.getToken(), shadowOf(web(w)).getLastLoadedUrl());
        assertEquals("邀请好友", ((QMUITopBar) w.findViewById(R.id.bast_top_bar)).getTitle().toString());

        // A page on the same server stays in the WebView; app schemes and tel: links are taken
        // over.
        assertFalse(link(w, TestEnv.server().baseUrl() + "/h5/rule"));
        assertTrue(link(w, "bogo://become_match_maker"));
        assertEquals(MatchMakerUpActivity.class.getName(), TestEnv.startedLast().getComponent().getClassName());
        assertTrue(link(w, "tel:10086"));
        Intent call = TestEnv.startedLast();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:10086", call.getDataString());
        // The voice link's link parameter is copied to the clipboard, as the next lines check.
        assertTrue(link(w, "bogo://voice?link=XQ123"));
        ClipboardManager cm = (ClipboardManager) w.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XQ123", cm.getPrimaryClip().getItemAt(0).getText().toString());

        js(w).homepage("100001");
        Intent page = TestEnv.startedLast();
        assertEquals(UserHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("100001", page.getStringExtra("str"));
        js(w).guardianJump("100001");
        // The guardian URL is built from guard_url with uid, a token of any value and touid, in
        // that order.
        assertTrue(TestEnv.startedLast().getStringExtra("url").matches(".*/h5/guard_url\\?uid=" + me.getId() + "&token=.*&touid=100001"));
        js(w).copyText("ABC");
        assertEquals("ABC", cm.getPrimaryClip().getItemAt(0).getText().toString());
        js(w).closeWebView("");
        // Runs pending main-looper work so the close has taken effect before the check.
        TestEnv.idle();
        assertTrue(w.isFinishing());
    }

    @Test
    public void realNameScriptCallFollowsTheAuthStatus() {
        UserModel me = TestEnv.loggedIn(mobile());
        Activity w = open("", "personal_url");
        // A fresh account has no auth info, so this first call leads to the real-name screen.
        js(w).authentication_YN_url("");
        // peek waits without consuming the intent, so startedLast() below still finds it.
        TestEnv.waitFor("the real-name screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(ReadyRealAuthActivity.class.getName(), TestEnv.startedLast().getComponent().getClassName());
        // Submits auth info on the server as this user, so the same call now answers with the
        // authing toast and starts nothing.
        TestEnv.as(me, "user_api/request_submit_auth_info", "nickname", "张三",
                "id_number", "110101199001011234", "auth_id_card_img_url1", "a.png", "auth_id_card_img_url2", "b.png");
        js(w).authentication_YN_url("");
        TestEnv.waitFor("the answer", () -> w.getString(R.string.authing).equals(TestEnv.toast()));
        assertNull(TestEnv.startedLast());
    }

    @Test
    public void profilePageBindsWeChatAndChangesTheAvatar() throws Exception {
        UserModel me = TestEnv.loggedIn(mobile());
        Activity w = open("我的资料", "personal_url");
        // Supplies a distinct WeChat user id through a system property for the grant call; the
        // finally clears it even if the wait fails, so later tests do not inherit it.
        System.setProperty("sharesdk.Wechat.userId", "wx" + System.nanoTime());
        try {
            js(w).grant_url("");
            TestEnv.waitFor("the binding", () -> "绑定成功".equals(TestEnv.toast()));
        } finally {
            System.clearProperty("sharesdk.Wechat.userId");
        }
        assertEquals(1, TestEnv.as(me, "user_api/is_binding_mobile").getIntValue("is_wx"));

        java.io.File photo = TestEnv.photo("avatar.jpg", 1500);
        TestEnv.pick(w, () -> js(w).upload_avatar(""), photo);
        // The page's second reload is awaited as the end of the avatar flow.
        TestEnv.waitFor("the page reloaded", () -> shadowOf(web(w)).getReloadInvocations() == 2);
        String avatar = SaveData.getInstance().getUserInfo().getAvatar();
        // The stored avatar is the picked file byte for byte, and the server's profile names the
        // same URL.
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), TestEnv.fetch(avatar));
        assertEquals(avatar, TestEnv.as(me, "user_api/get_user_page_info", "touid", me.getId()).getJSONObject("data").getString("avatar"));
    }

    @Test
    public void rechargeAndVipStayUnpaid() {
        UserModel me = TestEnv.loggedIn(mobile());
        Activity w = open("金币", "recharge_url");
        // pay_type=1 leads to Alipay and pay_type=2 to WeChat Pay, as the awaited toasts show.
        assertTrue(link(w, "wallet://open_native?id=2&pay_type=1"));
        TestEnv.waitFor("Alipay's answer", () -> "支付已取消".equals(TestEnv.toast()));
        assertEquals(0, coin(me)); // unpaid: no coins

        assertTrue(link(w, "wallet://open_central?id=1&pay_type=2"));
        TestEnv.waitFor("WeChat Pay's answer", () -> "无法调起微信支付".equals(TestEnv.toast()));
        assertEquals(0, TestEnv.as(me, "user_api/get_user_page_info", "touid", me.getId())
                .getJSONObject("data").getIntValue("is_vip"));

        // logged in elsewhere meanwhile: the order is refused and no pay page opens
        TestEnv.expire(me.getMobile());
        // The same link as the first, now with an expired token.
        assertTrue(link(w, "wallet://open_native?id=2&pay_type=1"));
        TestEnv.waitFor("the refusal", () -> "登录已过期，请重新登录".equals(TestEnv.toast()));
        // Null means the refused order started no activity.
        assertNull(TestEnv.startedLast());
    }

    @Test
    public void invitePageAddsLoginAndOpensIncome() {
        UserModel me = TestEnv.loggedIn(mobile());
        Activity from = open("", "invitation_url");
        // Started from an open page, which serves as its context.
        InviteWebViewActivity.openH5Activity(from, true, "邀请", TestEnv.server().baseUrl() + "/h5/invite");
        Activity a = TestEnv.next();
        // Like WebViewActivity, the invite page appends uid and token to its URL.
        assertEquals(TestEnv.server().baseUrl() + "/h5/invite?uid=" + me.getId() + "&token=" + me.getToken(),
                shadowOf((WebView) a.findViewById(R.id.webview_detail)).getLastLoadedUrl());
        TestEnv.click(a, R.id.btn_more);
        // The withdrawal page is reached through a url extra, again with uid added.
        assertTrue(TestEnv.startedLast().getStringExtra("url").startsWith(TestEnv.server().baseUrl() + "/h5/share_withdrawal_url?uid="));
    }
}
