package com.hw.okm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hw.okm.api.ApiRequester;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.database.DatabaseHolder;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.utils.UserSession;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.OkmServer;

/**
 * Base of the tests: the app runs under Robolectric from its manifest, its hosts point at the
 * backend stand-in, and the main looper runs until the replies of ApiRequester's pool arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void pointAtServer() throws ReflectiveOperationException {
        OkmServer.pointApp();
        // A new process starts with these singletons unset; here they would outlive the test.
        clear(CacheManager.class, "instance");
        clear(DatabaseHolder.class, "db");
        // UserSession caches the user in static fields, which outlive one test's application:
        // each test starts with the guest that this application reads from its fresh prefs.
        UserSession.setUserInfo(OkmApplication.getInstance().getUserInfo());
        UserSession.setUserData(OkmApplication.getInstance().getUserData());
    }

    private static void clear(Class<?> owner, String field) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Logs in by SMS code through the app's own API and session, as VerificationActivity does. */
    public static UserInfoBean login(String phone) {
        ApiRequester api = OkmApplication.getApiRequester();
        request(h -> api.sendSmsCode(phone, 1, h));
        int code = Integer.parseInt(OkmServer.lastSmsCode(phone));
        UserInfoPack pack = (UserInfoPack) request(h -> api.loginByPhone(phone, code, "", "uuid", h)).obj;
        UserSession.setUserInfo(pack.getData());
        return pack.getData();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sends one ApiRequester call with a handler of its own and returns the message it gets. */
    public static Message request(Consumer<Handler> call) {
        final Message[] reply = new Message[1];
        // Asynchronous, so that the reply is not held behind a frame that a paused choreographer keeps waiting.
        call.accept(Handler.createAsync(Looper.getMainLooper(), msg -> {
            reply[0] = Message.obtain(msg);
            return true;
        }));
        waitFor(() -> reply[0] != null);
        return reply[0];
    }
}
