package com.prisaren.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.prisaren.games.Utils.Util;
import com.prisaren.games.models.User;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free port of 127.0.0.1 for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() {
        server = StubServer.start("127.0.0.1", 0);
        System.setProperty("api.base.url", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    /**
     * Runs the main looper, its clock moving on (animations end on it), until the condition holds
     * (server answers arrive there), for 5 s at most.
     */
    protected static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Logs user 1 in on the server and stores the user and PIN 1234 as FrontLogin does.
     */
    protected User login() throws Exception {
        User user = ApiClient.getClient().create(ApiInterface.class)
                .userLogin("9876543210", "secret1", "device").execute().body().getUser();
        user.setPassword("secret1");
        Util.saveUserDetailFull(context, user);
        Util.saveStringPreferences(context, "security_pin", "1234");
        return user;
    }

    /**
     * Waits for the next activity that from starts, checks its class and starts it in turn.
     */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        assertTrue("nothing started from " + from, idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
