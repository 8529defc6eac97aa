package com.dalvetec.ch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.CuckooSearchActivity;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.voice.manage.RequestConfig;
import com.dalvetec.voice.ui.common.Common;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dalvetec.ch.ProbeCHTest.dump;
import static com.dalvetec.ch.ProbeCHTest.other;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Probe2CHTest {
    @Test
    public void search() throws Exception {
        TestEnv.loggedOut();
        JSONObject host = other("13550000012", "hostgrp", 2);
        String[] a = {"uid", host.getString("id"), "token", host.getString("token")};
        TestEnv.api("match_apply_api/answer_info", "status", "1", a[0], a[1], a[2], a[3]);
        TestEnv.api("user_api/add_matchmaker_yuelao", a);
        System.out.println("PROBE grp " + TestEnv.api("user_api/create_user_group", "name", "grpname", a[0], a[1], a[2], a[3]));
        TestEnv.loggedIn("13550000013");
        boolean[] d = new boolean[1];
        RequestConfig.requestConfig(() -> d[0] = true);
        TestEnv.waitFor("cfg", () -> d[0]);
        Activity s = TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), CuckooSearchActivity.class));
        Thread.sleep(500); TestEnv.idle();
        TestEnv.type(s, R.id.et_key_word, "hostgrp");
        TestEnv.click(s, R.id.tv_search);
        Thread.sleep(500); TestEnv.idle();
        dump(s.getWindow().getDecorView(), "");
        System.out.println("PROBE toast " + ShadowToast.getTextOfLatestToast());
        TestEnv.clickText(s, "加入群聊");
        Thread.sleep(500); TestEnv.idle();
        System.out.println("PROBE dialog " + TestEnv.dialog());
        if (TestEnv.dialog() != null) dump(TestEnv.dialog().getWindow().getDecorView(), "");
        System.out.println("PROBE toast " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userPage() throws Exception {
        TestEnv.loggedOut();
        JSONObject al = other("13550000022", "alicep", 2);
        TestEnv.loggedIn("13550000023");
        boolean[] d = new boolean[1];
        RequestConfig.requestConfig(() -> d[0] = true);
        TestEnv.waitFor("cfg", () -> d[0]);
        Common.jumpUserPage(RuntimeEnvironment.getApplication(), al.getString("id"));
        Activity p = TestEnv.next();
        Thread.sleep(800); TestEnv.idle();
        dump(p.getWindow().getDecorView(), "");
        TestEnv.click(p, R.id.float_meun);
        System.out.println("PROBE dialog " + TestEnv.dialog());
        if (TestEnv.dialog() != null) dump(TestEnv.dialog().getWindow().getDecorView(), "");
        TestEnv.dialog().findViewById(R.id.report_this_user).performClick();
        Activity r = TestEnv.next();
        Thread.sleep(800); TestEnv.idle();
        dump(r.getWindow().getDecorView(), "");
    }

    @Test
    public void web() throws Exception {
        TestEnv.loggedIn("13550000033");
        boolean[] d = new boolean[1];
        RequestConfig.requestConfig(() -> d[0] = true);
        TestEnv.waitFor("cfg", () -> d[0]);
        WebViewActivity.openH5Activity(RuntimeEnvironment.getApplication(), true, "充值", RequestConfig.getConfigObj().getApp_h5().getRecharge_url());
        Activity w = TestEnv.next();
        WebView wv = w.findViewById(R.id.web_view);
        System.out.println("PROBE url " + shadowOf(wv).getLastLoadedUrl());
        boolean o = shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "wallet://open_native?id=2&pay_type=1");
        Thread.sleep(800); TestEnv.idle();
        System.out.println("PROBE o " + o + " next " + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() + " toast " + ShadowToast.getTextOfLatestToast());
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://x/invite_share");
        TestEnv.idle();
        System.out.println("PROBE dialog " + TestEnv.dialog());
        if (TestEnv.dialog() != null) dump(TestEnv.dialog().getWindow().getDecorView(), "");
        Object js = shadowOf(wv).getJavascriptInterface("AndroidJs");
        System.out.println("PROBE js " + js);
    }
}
