package com.lorrabex.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorrabex.volunteer.bean.UserBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.MD5;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import server.VolunteerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in in-process on a free port and points the app at it; helpers to wait
 * for answers on the main looper and to set up users through the app's own Api.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static VolunteerServer server;
    private static final AtomicInteger PHONES = new AtomicInteger(1000);

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = VolunteerServer.start(0);
        }
        System.setProperty("volunteer.server", server.url());
    }

    @Before
    public void pointAtServer() {
        System.setProperty("volunteer.server", server.url());
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most 10 s. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet());
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
    }

    /** Registers a user through the Api as RegActivity does (SMS code from the server), logs in. */
    protected static UserBean newUser(int role, String name) throws IOException {
        String phone = newPhone();
        RetrofitClientManager.api.getVel(phone, "register").execute();
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("id_card[0]", "a.jpg", image)
                .addFormDataPart("id_card[1]", "b.jpg", image)
                .addFormDataPart("username", name)
                .addFormDataPart("password", MD5.encryptMD5("secret1"))
                .addFormDataPart("phone", phone)
                .addFormDataPart("code", server.smsCode(phone, "register"))
                .addFormDataPart("role", "" + role)
                .addFormDataPart("community_id", "1")
                .addFormDataPart("resume", "")
                .build();
        assertEquals(0, RetrofitClientManager.api.reg(body).execute().body().getStatus());
        return login(phone, "secret1");
    }

    protected static UserBean login(String phone, String password) throws IOException {
        UserBean user = RetrofitClientManager.api.login(phone, MD5.encryptMD5(password)).execute().body().getData();
        AccountHelper.setUser(user);
        return user;
    }
}
