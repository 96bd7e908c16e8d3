/*
 * Drives the app's resident screens under Robolectric against the server reached through the
 * shared `api` client. Each test first sets up users, needs, follows and applications by direct
 * API calls. It then opens activities, clicks views and checks texts, toasts and server state read
 * back through the same client. The response-cache tests look up LiteOrm `Cache` rows keyed by the
 * MD5 of the full request URL. The scanner tests tap into `QrActivity` via `openScanner`, then
 * `scan` feeds it camera frames built by `frame`, while `bitmapIn` and `decode` read back the QR
 * image a dialog shows.
 */
package com.lorrabex.volunteer;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorrabex.volunteer.bean.MyPingjiaBean;
import com.lorrabex.volunteer.bean.UserBean;
import com.lorrabex.volunteer.bean.jumin.JuminGaojiBean;
import com.lorrabex.volunteer.bean.jumin.SelectVolunteerBean;
import com.lorrabex.volunteer.http.Cache;
import com.lorrabex.volunteer.ui.MainActivity;
import com.lorrabex.volunteer.ui.main.VolunteerDetailActivity;
import com.lorrabex.volunteer.ui.my.jumin.JuminCollectActivity;
import com.lorrabex.volunteer.ui.my.jumin.JuminGaojiActivity;
import com.lorrabex.volunteer.ui.my.jumin.JuminPingjiaActivity;
import com.lorrabex.volunteer.ui.my.jumin.PingjiaVolunteerActivity;
import com.lorrabex.volunteer.ui.my.jumin.SelectVolunteerActivity;
import com.lorrabex.volunteer.ui.scanner.QrActivity;
import com.lorrabex.volunteer.ui.user.LoginActivity;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.MD5;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.lorrabex.volunteer.http.RetrofitClientManager.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 26-30: a resident's needs (QR, picking volunteers), rating volunteers, followed volunteers,
 * the check-in scanner, and lists shown from the response cache when the server can't be reached.
 */
public class ResidentJobsTest extends AppTestBase {
    /**
     * Prefix of every request URL; cache keys are the MD5 of this plus path and query, so the keys
     * computed in the cache tests only match if it equals the prefix the client really requests.
     */
    private static final String APP = "https://app.service.example/mobile/";

    // ---- job 26

    @Test
    public void myNeedsShowTheQrAndPickAnApplicant() throws Exception {
        UserBean vol = newUser(4, "志愿者甲");
        UserBean res = newUser(3, "居民甲");
        JuminGaojiBean.NeedEntity need = publishNeed(res, "修水管");
        apply(vol, need);
        // The resident becomes the current account only after the need and the application exist,
        // so the list opened next already has them to load.
        AccountHelper.setUser(res);

        JuminGaojiActivity needs = openMy(R.id.layout_gaoji_jumin, JuminGaojiActivity.class);
        View row = row(recycler(needs), 0);
        assertEquals("修水管", text(row, R.id.tv_title));
        assertEquals("招聘中", text(row, R.id.tv_state));

        row.findViewById(R.id.tv_QR).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's image must decode to the need's identity, the same string the scanner test
        // later shows to the camera.
        assertEquals(need.getIdentity(), decode(bitmapIn(dialog.getWindow().getDecorView())));

        row.findViewById(R.id.tv_record).performClick();
        SelectVolunteerActivity select = next(needs, SelectVolunteerActivity.class);
        View applicant = row(recycler(select), 0);
        assertEquals("志愿者甲", text(applicant, R.id.tv_title));
        CheckBox box = (CheckBox) applicant.findViewById(R.id.cb_select);
        assertFalse(box.isChecked());
        // Ticking the box and pressing the submit view sends the choice; the toast and the
        // finishing activity show the request came back.
        box.performClick();
        click(select, R.id.tv_opt);
        waitForToast("选择志愿者成功");
        assertTrue(select.isFinishing());

        // Read back with the resident's token: the single applicant must be the volunteer, with
        // `is_accepted` set to 1.
        SelectVolunteerBean.ApplyEntity held = api.getJuminGaojiVolunteer(res.getToken(), need.getNid())
                .execute().body().getData().getApply().get(0);
        assertEquals(vol.getUser_info().getUid(), held.getUid());
        assertEquals(1, held.getIs_accepted());
    }

    // ---- job 27

    @Test
    public void rateAVolunteerWhoServedMe() throws Exception {
        UserBean vol = newUser(4, "志愿者乙");
        UserBean res = newUser(3, "居民乙");
        JuminGaojiBean.NeedEntity need = publishNeed(res, "陪同就医");
        served(vol, res, need);

        JuminPingjiaActivity list = openMy(R.id.layout_pinglun_jumin, JuminPingjiaActivity.class);
        View row = row(recycler(list), 0);
        assertEquals("志愿者乙", text(row, R.id.tv_name));
        assertEquals("陪同就医", text(row, R.id.tv_action));

        row.findViewById(R.id.bt_pingjia).performClick();
        PingjiaVolunteerActivity form = next(list, PingjiaVolunteerActivity.class);
        ((RatingBar) form.findViewById(R.id.rat_num)).setRating(4);
        type(form, R.id.et_body, "非常耐心，谢谢");
        click(form, R.id.tv_opt);
        waitForToast("评价志愿者成功");
        assertTrue(form.isFinishing());

        // Page 1 of 10 remarks for a fresh volunteer, so exactly the one just written is expected.
        List<MyPingjiaBean.RemarkEntity> remarks = api.getOtherPingjiaList("" + vol.getUser_info().getUid(), 1, 10)
                .execute().body().getData().getRemark();
        assertEquals(1, remarks.size());
        assertEquals("非常耐心，谢谢", remarks.get(0).getRemark());
        assertEquals("陪同就医", remarks.get(0).getTitle());
        assertEquals(4, remarks.get(0).getStar());
    }

    // ---- job 28

    @Test
    public void followedVolunteersAreListedAndOpenTheirPage() throws Exception {
        UserBean vol = newUser(4, "志愿者丙");
        UserBean res = newUser(3, "居民丙");
        follow(res, vol);

        JuminCollectActivity list = openMy(R.id.layout_guanzhu_jumin, JuminCollectActivity.class);
        View row = row(recycler(list), 0);
        assertEquals("志愿者丙", text(row, R.id.tv_title));
        // A new volunteer has served no time, hence zero hours.
        assertEquals("0小时", text(row, R.id.tv_time));

        row.performClick();
        VolunteerDetailActivity page = next(list, VolunteerDetailActivity.class);
        // The detail page fills in asynchronously, so the test waits for the name before reading
        // the time.
        waitUntil("volunteer page", () -> "志愿者丙".equals(text(page, R.id.tv_name)));
        assertEquals("服务时长：0小时", text(page, R.id.tv_time));
    }

    // ---- job 29

    @Test
    public void scanningANeedsQrTwiceChecksInAndCreditsTheTime() throws Exception {
        UserBean vol = newUser(4, "志愿者丁");
        UserBean res = newUser(3, "居民丁");
        JuminGaojiBean.NeedEntity need = publishNeed(res, "搬运家具");
        apply(vol, need);
        accept(res, need, vol);
        AccountHelper.setUser(vol);
        // Camera permission is granted before the scanner opens; `scan` fails with "camera not
        // opened" if the activity holds no camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MainActivity main = start(MainActivity.class, null);
        // The first scan of the need's QR checks in; the second, below, checks out and reports the
        // time served.
        String first = scan(openScanner(main), need.getIdentity());
        assertTrue(first, first.contains("签到成功：「搬运家具」"));

        String second = scan(openScanner(main), need.getIdentity());
        assertTrue(second, second.contains("签退成功：「搬运家具」本次服务0小时1分钟"));
        // The checkout text is also the latest toast, and the server's length of service must
        // match the reported "0小时1分钟".
        assertEquals(second, ShadowToast.getTextOfLatestToast());
        assertEquals("0小时1分钟", api.getVolunteerDetail("", "" + vol.getUser_info().getUid())
                .execute().body().getData().getLength_of_service());
    }

    // ---- job 30

    @Test
    public void homeSeenBeforeShowsItsStoredDataWhenTheServerIsDown() throws Exception {
        publishNeed(newUser(3, "居民戊"), "离线也能看到");
        AccountHelper.LogOut();
        // The first online start lets the home list load and be stored; the title it returns is
        // not needed here.
        homeNeedTitle(start(MainActivity.class, null));

        // With the server unreachable, the second start can only fill the list, including its 3
        // rows, from what was stored.
        offline();
        MainActivity again = start(MainActivity.class, null);
        assertEquals("离线也能看到", homeNeedTitle(again));
        assertEquals(3, ((ListView) again.findViewById(R.id.lst_info)).getAdapter().getCount());
    }

    // ---- rules: the response cache

    @Test
    public void anAnswerIsStoredOncePerKeyAsItsDataAndReplayedOffline() throws Exception {
        UserBean vol = newUser(4, "志愿者己");
        UserBean res = newUser(3, "居民己");
        follow(res, vol);
        // Key for page 1, 10 per page of the follow list, built the same way the cache keys its
        // rows.
        String key = MD5.encryptMD5(APP + "user/follow_list?page=1&num=10");

        row(recycler(start(JuminCollectActivity.class, null)), 0);
        // Opening the list twice issues the same request twice, yet only one row may exist for
        // that key.
        row(recycler(start(JuminCollectActivity.class, null)), 0);
        List<Cache> stored = MyApplication.liteOrmDb.query(QueryBuilder.create(Cache.class).whereEquals("_key", key));
        assertEquals(1, stored.size());
        String json = stored.get(0).getResult();
        // The stored text is the response's data part, a `result` array, not the envelope that
        // carries `code`.
        assertTrue(json, json.startsWith("{\"result\":[{") && json.contains("\"username\":\"志愿者己\""));
        assertFalse(json, json.contains("\"code\""));

        // A second follow made after storing is never seen offline: the list shows one row, the
        // cached volunteer, so it came from the cache and not the server.
        follow(res, newUser(4, "志愿者庚"));
        AccountHelper.setUser(res);
        offline();
        JuminCollectActivity list = start(JuminCollectActivity.class, null);
        View row = row(recycler(list), 0);
        assertEquals("志愿者己", text(row, R.id.tv_title));
        assertEquals(1, count(recycler(list)));
    }

    @Test
    public void aLoginAnswerIsNotStored() throws Exception {
        String phone = phoneOf(newUser(3, "居民辛"));
        // Logged out, so the settings entry on the My tab leads to the login screen.
        AccountHelper.LogOut();

        MainActivity main = myTab();
        click(main, R.id.layout_shezhi);
        final ListView notices = (ListView) main.findViewById(R.id.lst_info);
        // Waiting for the home rows first ensures the home-page answer is stored before login. The
        // single stored row then shows the login answer added nothing.
        waitUntil("home rows", () -> notices.getAdapter() != null);
        final LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.bt_submit);
        waitUntil("login", () -> login.isFinishing());
        assertTrue(AccountHelper.isLogin());

        List<Cache> stored = MyApplication.liteOrmDb.query(QueryBuilder.create(Cache.class));
        assertEquals(1, stored.size());
        assertEquals(MD5.encryptMD5(APP + "common/home_page?n1=4&n2=4&n3=4&n4=4"), stored.get(0).getKey());
    }

    // ---- rules: role 3 against the volunteer roles

    @Test
    public void aNeedsQrChecksInOnlyItsChosenVolunteerWhileAResidentChecksInAtAService() throws Exception {
        UserBean vol = newUser(4, "志愿者壬");
        String service = publishService(vol, "理发上门").getIdentity();
        UserBean res = newUser(3, "居民壬");
        JuminGaojiBean.NeedEntity need = publishNeed(res, "代买药品");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MainActivity main = start(MainActivity.class, null);
        // The account current after setup is not the need's chosen volunteer, so its QR is
        // refused. The volunteer's service QR checks it in.
        assertEquals("您不是该求助选定的志愿者", scan(openScanner(main), need.getIdentity()));
        assertTrue(scan(openScanner(main), service).contains("签到成功：「理发上门」"));

        AccountHelper.setUser(vol);
        // As the publisher, the volunteer may not scan their own service.
        assertEquals("不能扫描自己发布的服务", scan(openScanner(main), service));
    }

    // ---- helpers

    private static void follow(UserBean res, UserBean vol) throws IOException {
        // Status 0 is taken as a successful follow.
        assertEquals(0, api.collectVolunteer(res.getToken(), "" + vol.getUser_info().getUid())
                .execute().body().getStatus());
    }

    /**
     * Depth-first, in child order: returns the first `ImageView` holding a `BitmapDrawable`, or
     * null when the tree has none.
     */
    private static Bitmap bitmapIn(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Bitmap b = bitmapIn(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        assertNotNull("no QR image", bitmap);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Pixels go to luminance, then a hybrid binarizer. `PURE_BARCODE` tells the reader the
        // image holds only the code, as the dialog's bitmap does.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** Taps the home tab's head icon, as the user does to scan. */
    private static QrActivity openScanner(MainActivity main) {
        // Fragment 0 is treated as the home tab; its `iv_opt` click starts `QrActivity`, which
        // `next` picks up.
        main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_opt).performClick();
        return next(main, QrActivity.class);
    }

    /** Shows the camera a QR code of text; returns what the scanner then shows. */
    private static String scan(final QrActivity qr, String text) throws Exception {
        SurfaceView surface = (SurfaceView) qr.findViewById(R.id.surface_view);
        // The fake holder only records callbacks, so the test fires `surfaceCreated` itself. This
        // lets the activity run its surface-created path before `mCamera` is read by reflection.
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Field field = QrActivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(qr);
        assertNotNull("camera not opened", camera);
        // Frames are built at the camera's preview size, so they match the dimensions the preview
        // callback is set up for.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final TextView result = (TextView) qr.findViewById(R.id.tv_result);
        // As a hand-held camera does, frames show the code a few ways (zxing misreads a few of
        // its own pixel-perfect codes in one orientation) until the scanner reads one.
        for (int i = 0; i < 8 && !"正在提交...".equals(result.getText().toString()); i++) {
            // Frame i uses error-correction level `values()[i % 4]` and a quarter turn of `i / 4`;
            // for example, i = 5 gives the second level, turned. The loop stops once the result
            // shows the submitting text, after at most 8 frames.
            shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height, ErrorCorrectionLevel.values()[i % 4], i / 4));
        }
        // A frame must have been read, shown by the submitting text, before the test waits for the
        // server's answer to replace it.
        assertEquals("正在提交...", result.getText().toString());
        waitUntil("scan answer", () -> result.getText().length() > 0 && !"正在提交...".equals(result.getText().toString()));
        return result.getText().toString();
    }

    /** An NV21 preview frame: the QR code dark on a light ground, centred, turned a quarter turns. */
    private static byte[] frame(String text, int width, int height, ErrorCorrectionLevel level, int quarter)
            throws Exception {
        // The code takes five sixths of the shorter side, e.g. 400 for a 640×480 preview. The
        // encoder may return a larger matrix, so `n` is read from it.
        int side = Math.min(width, height) * 5 / 6;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, level));
        int n = matrix.getWidth();
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution. For
        // 640×480 that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Luma 235 and 16 are the video-range white and black, and chroma 128 is neutral, so the
        // frame is grey-scale.
        Arrays.fill(nv21, 0, width * height, (byte) 235);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        int left = (width - n) / 2;
        int top = (height - n) / 2;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                // With `quarter` 0 the matrix is copied as is; otherwise pixel (x, y) takes matrix
                // cell (y, n−1−x), a quarter turn.
                if (quarter == 0 ? matrix.get(x, y) : matrix.get(y, n - 1 - x)) {
                    nv21[(top + y) * width + left + x] = 16;
                }
            }
        }
        return nv21;
    }
}
