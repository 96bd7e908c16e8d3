package com.lorrabex.volunteer;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.bean.MyFuwuBean;
import com.lorrabex.volunteer.bean.UserBean;
import com.lorrabex.volunteer.bean.jumin.JuminGaojiBean;
import com.lorrabex.volunteer.ui.MainActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import cn.finalteam.galleryfinal.PhotoPickerActivity;
import server.VolunteerServer;

import static com.lorrabex.volunteer.http.RetrofitClientManager.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in in-process on a free port and points the app at it; helpers to wait
 * for answers on the main looper, to read and tap the screens, and to set up users, needs and
 * services through the app's own Api.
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

    /** Points the app at a port where nothing listens. */
    protected static void offline() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty("volunteer.server", "http://127.0.0.1:" + port + "/");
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
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        return start(type, assertStarted(from, type));
    }

    /** The intent of the activity that the given one started last, which must be of the type. */
    protected static Intent assertStarted(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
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
        api.getVel(phone, "register").execute();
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
        assertEquals(0, api.reg(body).execute().body().getStatus());
        return login(phone, "secret1");
    }

    protected static UserBean login(String phone, String password) throws IOException {
        UserBean user = api.login(phone, MD5.encryptMD5(password)).execute().body().getData();
        AccountHelper.setUser(user);
        return user;
    }

    protected static String phoneOf(UserBean user) throws IOException {
        return api.getUserInfo(user.getToken()).execute().body().getData().getPhone();
    }

    // ---- needs and services through the Api

    /** Publishes a need as the resident; returns it as the resident's "my needs" lists it. */
    protected static JuminGaojiBean.NeedEntity publishNeed(UserBean resident, String title) throws IOException {
        assertEquals(0, api.sentGaoji(form(resident, title)).execute().body().getStatus());
        return api.getJuminGaoji(resident.getToken(), 1, 1).execute().body().getData().getNeed().get(0);
    }

    /** Publishes a service as the volunteer; returns it as the volunteer's "my services" lists it. */
    protected static MyFuwuBean.ServiceEntity publishService(UserBean volunteer, String title) throws IOException {
        assertEquals(0, api.sentFuwu(form(volunteer, title)).execute().body().getStatus());
        return api.getMyFuwu(volunteer.getToken(), 1, 1).execute().body().getData().getService().get(0);
    }

    private static RequestBody form(UserBean user, String title) {
        return new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("title", title).addFormDataPart("category", "1")
                .addFormDataPart("describe", "请帮忙：" + title).addFormDataPart("telephone", "13900000000")
                .addFormDataPart("name", "联系人").addFormDataPart("address", "1号楼")
                .addFormDataPart("deadline", "" + (System.currentTimeMillis() / 1000 + 86400))
                .addFormDataPart("t", user.getToken()).build();
    }

    protected static void apply(UserBean volunteer, JuminGaojiBean.NeedEntity need) throws IOException {
        assertEquals(0, api.postDetailApply(volunteer.getToken(), need.getNid()).execute().body().getStatus());
    }

    protected static void accept(UserBean resident, JuminGaojiBean.NeedEntity need, UserBean volunteer) throws IOException {
        assertEquals(0, api.postGaojiVolunteer(resident.getToken(), need.getNid(),
                "{\"uid\":[\"" + volunteer.getUser_info().getUid() + "\"]}").execute().body().getStatus());
    }

    /** The volunteer applies, is chosen and scans the need's QR at the start and the end. */
    protected static void served(UserBean volunteer, UserBean resident, JuminGaojiBean.NeedEntity need) throws IOException {
        apply(volunteer, need);
        accept(resident, need, volunteer);
        for (int i = 0; i < 2; i++) {
            assertEquals(0, api.getScanResult(volunteer.getToken(), need.getIdentity()).execute().body().getStatus());
        }
    }

    // ---- routes from MainActivity

    /** Starts MainActivity and taps its "发布" tab; returns the screen that opens. */
    protected static <A extends Activity> A openPublish(Class<A> type) {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_publish);
        return next(main, type);
    }

    /** Starts MainActivity and shows its "我的" tab. */
    protected static MainActivity myTab() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_my);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the given entry of the "我的" tab; returns the screen it opens. */
    protected static <A extends Activity> A openMy(int entry, Class<A> type) {
        MainActivity main = myTab();
        click(main, entry);
        return next(main, type);
    }

    /** The home tab's list of the newest needs, once its rows have come. */
    protected static ListView homeNeeds(MainActivity main) {
        ListView needs = (ListView) main.findViewById(R.id.lst_new_info);
        waitUntil("home rows", () -> needs.getAdapter() != null && needs.getAdapter().getCount() > 0);
        return needs;
    }

    protected static String homeNeedTitle(MainActivity main) {
        ListView needs = homeNeeds(main);
        return text(needs.getAdapter().getView(0, null, needs), R.id.tv_title);
    }

    protected static ViewPager bannerPager(MainActivity main) {
        ViewPager pager = find(main.findViewById(R.id.convenientBanner), ViewPager.class);
        assertNotNull("no pager in the banner", pager);
        return pager;
    }

    // ---- reading and tapping the screens

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first view of the type in the tree under view (view itself included), or null. */
    protected static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The RecyclerView inside the screen's EasyRecyclerView. */
    protected static RecyclerView recycler(Activity a) {
        return find(a.findViewById(R.id.recyclerView), RecyclerView.class);
    }

    /** The rows an EasyRecyclerView's adapter holds (without header and footer). */
    protected static int count(RecyclerView rows) {
        return ((RecyclerArrayAdapter<?>) rows.getAdapter()).getCount();
    }

    /** Scrolls to the row, waits until it has come and is laid out, and returns it. */
    protected static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        waitUntil("row " + position + " shown",
                () -> count(rows) > position && rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row as the user would: the laid-out row when there is one. */
    protected static void tapRow(ListView list, int position) {
        waitUntil("rows laid out", () -> list.getChildCount() > 0);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            row = list.getAdapter().getView(position, null, list);
        }
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    protected static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Touches the field until the list dialog it opens (once its rows have come) shows; returns it. */
    protected static MaterialDialog touchUntilDialog(String what, View field) {
        waitUntil(what, () -> {
            touch(field);
            return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the positive button of the latest dialog. */
    protected static void confirm() {
        answer(null);
    }

    /** Fills the latest dialog's input (when given) and taps its positive button. */
    protected static void answer(String input) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (input != null) {
            dialog.getInputEditText().setText(input);
        }
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Runs the IntentService that the app started last, as the system would. */
    protected static void runStartedService(Class<? extends IntentService> type) {
        waitUntil(type.getSimpleName() + " started",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(type.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(type, service).create().handleIntent().destroy();
    }

    // ---- photos and files

    /** A small real JPEG in the device's Pictures folder, where the picker looks. */
    protected static File picture(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Ticks the file in the GalleryFinal picker and taps its done button. */
    protected static void pick(PhotoPickerActivity picker, File file) {
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        int position = -1;
        for (int i = 0; i < files.getCount(); i++) {
            if (file.getName().equals(files.getItemAtPosition(i))) {
                position = i;
            }
        }
        assertTrue("picker lists " + file.getName(), position >= 0);
        tapRow(files, position);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        assertTrue(picker.isFinishing());
    }

    protected static byte[] download(String url) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            for (int r; (r = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, r);
            }
        }
        return bytes.toByteArray();
    }
}
