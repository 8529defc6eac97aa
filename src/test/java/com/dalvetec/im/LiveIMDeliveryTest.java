/*
 * Tests that a room text message sent through LiveIM reaches another member. setUp starts a local
 * HTTP server with an ImRelay mounted, points the "xiangqin.server" system property at it, puts
 * host and viewer into room_1 on the relay, and registers a listener on the TIMManager singleton
 * that collects every delivered message. The test logs in as host, joins through LiveIM, sends,
 * and waits for its own copy. It then logs in as viewer and checks the sender, peer, custom type
 * and text of the first message delivered. tearDown removes the listener, logs out, stops the
 * server and restores the earlier property.
 */
package com.dalvetec.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsgText;
import com.dalvetec.voice.modle.custommsg.TIMMsgModel;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.ImRelay;

/** A room message sent through LiveIM reaches another member's TIMMessageListener and parses back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveIMDeliveryTest {
    private HttpServer server;
    /**
     * Read when the test instance is built, before setUp overwrites the property, so tearDown can
     * put the earlier value back.
     */
    private final String base = System.getProperty("xiangqin.server");
    private final List<TIMMessage> received = new ArrayList<>();
    private final TIMMessageListener listener = msgs -> {
        received.addAll(msgs);
        return false;
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port; the real port is read back when the property is
        // set.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        ImRelay relay = new ImRelay();
        relay.mount(server);
        server.start();
        System.setProperty("xiangqin.server", "http://localhost:" + server.getAddress().getPort());
        // as the server stand-in does when a room opens and a viewer enters
        relay.createGroup("room_1", "host", "room");
        // The viewer becomes a member before anything is sent, so the later message is addressed
        // to it even though it has not logged in yet.
        relay.joinGroup("room_1", "viewer");
        // Registered before any login, so messages delivered during a login are also collected.
        TIMManager.getInstance().addMessageListener(listener);
    }

    @After
    public void tearDown() {
        TIMManager.getInstance().removeMessageListener(listener);
        // The logout result is not awaited; the flag array only satisfies the callback helper.
        TIMManager.getInstance().logout(callBack(new boolean[1]));
        server.stop(0);
        if (base != null) {
            System.setProperty("xiangqin.server", base); // the other tests' server
        }
    }

    @Test
    public void roomTextReachesOtherMember() throws Exception {
        login("host");
        LiveIM liveIM = new LiveIM();
        boolean[] joined = new boolean[1];
        liveIM.joinGroup("room_1", callBack(joined));
        await(() -> joined[0]);
        CustomMsgText text = new CustomMsgText();
        text.setText("hello");
        boolean[] sent = new boolean[1];
        liveIM.sendGroupMsg(text, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                fail(code + " " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                sent[0] = true;
            }
        });
        await(() -> sent[0]);
        // the sender's room hears its own room message too
        await(() -> !received.isEmpty());
        // Without clearing, the host's own copy would satisfy the next wait at once, and get(0)
        // would return that copy instead of the viewer's delivery.
        received.clear();

        login("viewer");
        await(() -> !received.isEmpty());
        // Index 0 is the first message delivered after the viewer logged in.
        assertEquals("host", received.get(0).getSender());
        TIMMsgModel model = new TIMMsgModel(received.get(0), true);
        assertEquals("room_1", model.getConversationPeer());
        assertEquals(LiveConstant.CustomMsgType.MSG_TEXT, model.getCustomMsgType());
        assertEquals("hello", model.getCustomMsgText().getText());
    }

    private void login(String user) throws InterruptedException {
        boolean[] done = new boolean[1];
        TIMManager.getInstance().login(user, "sig", callBack(done));
        await(() -> done[0]);
    }

    /**
     * Sets the flag only on success and ignores errors, so a failed login or join surfaces as the
     * await timing out after 10 s.
     */
    private static TIMCallBack callBack(boolean[] done) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        };
    }

    // Runs the main looper, where the IM stand-in delivers, until done.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 10000 ms deadline; each pass costs at least 20 ms of sleep.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks queued on the main looper, where the callbacks and deliveries are
            // posted; the sleep gives other threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
