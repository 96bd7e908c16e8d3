/*
 * Drives the user screens through Robolectric against the test server. Each test either prepares
 * data with the Api client and checks what the screens show, or acts through the screens and then
 * asks the server what it stored. The logged-in account lives in AccountHelper, so tests that need
 * an anonymous start call LogOut first, while tests that call newUser then open screens as that
 * user. SMS codes are read from the server's record of what it sent. Helpers play the parts of the
 * photo picker, the crop screen and dialog answers, so no system app is needed.
 */
package com.lorrabex.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lorrabex.volunteer.bean.IndexBean;
import com.lorrabex.volunteer.bean.UserBean;
import com.lorrabex.volunteer.bean.UserInfoBean;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.ui.CommonWebViewActivity;
import com.lorrabex.volunteer.ui.MainActivity;
import com.lorrabex.volunteer.ui.main.ActivityDetailActivity;
import com.lorrabex.volunteer.ui.main.CommunityActivityActivity;
import com.lorrabex.volunteer.ui.main.CommunityInfoActivity;
import com.lorrabex.volunteer.ui.main.CommunityServiceActivity;
import com.lorrabex.volunteer.ui.main.FuwuDetailActivity;
import com.lorrabex.volunteer.ui.main.InfoDetailActivity;
import com.lorrabex.volunteer.ui.main.StarVolunteerActivity;
import com.lorrabex.volunteer.ui.main.VolunteerActivity;
import com.lorrabex.volunteer.ui.my.UserInfoActivity;
import com.lorrabex.volunteer.ui.my.setting.AboutUsActivity;
import com.lorrabex.volunteer.ui.my.setting.ChangePasswordActivity;
import com.lorrabex.volunteer.ui.my.setting.ChangePhoneActivity;
import com.lorrabex.volunteer.ui.my.setting.SettingActivity;
import com.lorrabex.volunteer.ui.sent.SentInfoActivity;
import com.lorrabex.volunteer.ui.user.ForgetPasswordActivity;
import com.lorrabex.volunteer.ui.user.LoginActivity;
import com.lorrabex.volunteer.ui.user.RegActivity;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.MD5;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import static com.lorrabex.volunteer.http.RetrofitClientManager.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-6 and 25: home entries, register, log in, reset password, settings, my info. */
public class UserJobsTest extends AppTestBase {

    // ---- job 2: home rows and banner

    @Test
    public void homeEntriesRowsAndBannerOpenTheirScreens() throws Exception {
        publishNeed(newUser(3, "居民乙"), "换灯泡");
        AccountHelper.LogOut();
        // Fetches the index straight from the server, so each tapped row and banner can be
        // compared with the id or link the screen passes on.
        IndexBean index = api.getIndex("4", "4", "4", "4").execute().body().getData();

        MainActivity main = start(MainActivity.class, null);
        ListView needs = homeNeeds(main);

        // Each entry click is checked with assertStarted before the next click, so every assertion
        // looks at the intent that click produced.
        click(main, R.id.tv_info);
        assertStarted(main, CommunityInfoActivity.class);
        click(main, R.id.tv_service);
        assertStarted(main, CommunityServiceActivity.class);
        click(main, R.id.tv_volunteer);
        assertStarted(main, VolunteerActivity.class);
        click(main, R.id.tv_activity);
        assertStarted(main, CommunityActivityActivity.class);

        tapRow(needs, 0);
        // Position 0 of the needs list must map to the first need in the index, and the detail
        // screen gets its id in EXTRA_NID.
        assertEquals(index.getNeed().get(0).getNid(), assertStarted(main, InfoDetailActivity.class).getStringExtra("EXTRA_NID"));
        tapRow((ListView) main.findViewById(R.id.lst_activity), 1);
        // Row 1 of the activity list is tapped rather than row 0, so an offset between list
        // positions and index entries would show up as a wrong EXTRA_AID.
        assertEquals(index.getActivity().get(1).getAid(), assertStarted(main, ActivityDetailActivity.class).getStringExtra("EXTRA_AID"));
        tapRow((ListView) main.findViewById(R.id.lst_info), 0);
        // A notice opens the shared web view with a fixed title and the notice's link as its URL,
        // not a dedicated detail screen.
        Intent notice = assertStarted(main, CommonWebViewActivity.class);
        assertEquals("社区公告", notice.getStringExtra("extra_title"));
        assertEquals(index.getNotice().get(0).getLink(), notice.getStringExtra("extra_url"));

        // each banner page opens what its type names: 1 a need, 2 an activity, 3 a service, 4 a web page, 5 the stars
        ViewPager pager = bannerPager(main);
        List<IndexBean.RotatainEntity> banners = index.getRotatain();
        for (int i = 0; i < banners.size(); i++) {
            // Jumps without animation so that the pager's scroll offset lands exactly on page i,
            // which currentPage relies on.
            pager.setCurrentItem(i, false);
            waitUntil("banner page " + i, () -> true);
            // Clicks the page view found by its position, because the pager also keeps
            // neighbouring pages as children.
            currentPage(pager).performClick();
            IndexBean.RotatainEntity b = banners.get(i);
            switch (b.getType()) {
                case 1:
                    assertEquals(b.getTid(), assertStarted(main, InfoDetailActivity.class).getStringExtra("EXTRA_NID"));
                    break;
                case 2:
                    assertEquals(b.getTid(), assertStarted(main, ActivityDetailActivity.class).getStringExtra("EXTRA_AID"));
                    break;
                case 3:
                    assertEquals(b.getTid(), assertStarted(main, FuwuDetailActivity.class).getStringExtra("EXTRA_FID"));
                    break;
                case 4:
                    assertEquals(b.getLink(), assertStarted(main, CommonWebViewActivity.class).getStringExtra("extra_url"));
                    break;
                default:
                    // Any type outside 1 to 4 must be 5, so an unexpected banner type fails here
                    // instead of passing as the stars list.
                    assertEquals(5, b.getType());
                    assertStarted(main, StarVolunteerActivity.class);
            }
        }
    }

    // ---- job 3: register

    @Test
    public void registerFromMyTabThenTheNewPhoneLogsIn() throws Exception {
        AccountHelper.LogOut();
        // Both ID pictures are created before the screen opens and are then handed to the photo
        // picker one at a time.
        File front = picture("id_front.jpg");
        File back = picture("id_back.jpg");
        // While logged out, the user header on the My tab leads to LoginActivity, whose register
        // link opens RegActivity.
        LoginActivity login = openMy(R.id.layout_user_info, LoginActivity.class);
        click(login, R.id.tv_reg);
        RegActivity reg = next(login, RegActivity.class);

        // Picks the resident role; the account read back at the end must have role 3.
        click(reg, R.id.rb_3);
        // Touches the community field until its list dialog appears, then picks the second row and
        // confirms; the field must then show that community's name.
        tapRow(touchUntilDialog("community list", reg.findViewById(R.id.et_shequ)).getListView(), 1);
        confirm();
        assertEquals("和平社区", text(reg, R.id.et_shequ));

        String phone = newPhone();
        type(reg, R.id.et_name, "新居民");
        type(reg, R.id.et_phone, phone);
        // Requesting the code makes the server record one for this phone under the register
        // operation, which smsCode then reads back.
        click(reg, R.id.bt_obtain_vel);
        type(reg, R.id.et_vel, smsCode(phone, "register"));
        type(reg, R.id.et_password, "abc12345");
        type(reg, R.id.et_user_dec, "住3号楼");
        click(reg, R.id.img_idcard_1);
        pick(next(reg, PhotoPickerActivity.class), front);
        ImageView idPhoto = (ImageView) reg.findViewById(R.id.img_idcard_1);
        // Waits until Glide has drawn the first photo before the picker opens for the second one.
        waitUntil("ID photo drawn", () -> idPhoto.getDrawable() instanceof GlideDrawable);
        click(reg, R.id.img_idcard_2);
        pick(next(reg, PhotoPickerActivity.class), back);
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        click(reg, R.id.bt_submit);

        // Success shows a toast and closes the screen. Logging in with the new phone through the
        // api then proves the account exists with the chosen role and name.
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        UserBean user = login(phone, "abc12345");
        assertEquals(3, user.getUser_info().getRole());
        assertEquals("新居民", user.getUser_info().getUsername());
    }

    // ---- job 4: log in

    @Test
    public void logInFromThePublishEntry() throws Exception {
        // The user is created and then logged out, so the publish tab has to go through
        // LoginActivity; the password typed below is the one these accounts are created with.
        String phone = phoneOf(newUser(4, "志愿者乙"));
        AccountHelper.LogOut();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_publish);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.bt_submit);

        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // LoginActivity must hand RESULT_OK back to its caller. After that, the same publish tab
        // must open SentInfoActivity instead of the login screen.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("志愿者乙", AccountHelper.getUser().getUser_info().getUsername());
        click(main, R.id.tv_tab_publish);
        assertStarted(main, SentInfoActivity.class);
    }

    // ---- job 5: reset password

    @Test
    public void resetPasswordBySmsThenOnlyTheNewOneLogsIn() throws Exception {
        String phone = phoneOf(newUser(3, "居民丙"));
        AccountHelper.LogOut();
        LoginActivity login = openPublish(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);

        type(forget, R.id.et_account, phone);
        click(forget, R.id.bt_vel);
        // The reset flow sends its code under the ch_pwd operation, so that is the code looked up
        // here.
        type(forget, R.id.et_vel, smsCode(phone, "ch_pwd"));
        type(forget, R.id.et_password, "newpass9");
        click(forget, R.id.bt_submit);

        waitForToast("重置密码成功，请重新登陆");
        assertTrue(forget.isFinishing());
        assertNotNull(login(phone, "newpass9").getToken());
        // Logs in through the api with the MD5 of the old password to show that the server now
        // refuses it and returns no user data.
        ResponseBodyBean<UserBean> old = api.login(phone, MD5.encryptMD5("secret1")).execute().body();
        assertEquals("密码错误", old.getInfo());
        assertNull(old.getData());
    }

    // ---- job 6: settings

    @Test
    public void settingsChangePasswordAndPhoneAboutUsAndLogOut() throws Exception {
        String phone = phoneOf(newUser(4, "志愿者丙"));
        // The volunteer created above is the session user, so the My tab's settings row opens
        // SettingActivity directly.
        SettingActivity setting = openMy(R.id.layout_shezhi, SettingActivity.class);

        // Each sub-screen is started from the same SettingActivity, which stays open underneath
        // until the log-out at the end finishes it.
        click(setting, R.id.layout_change_password);
        ChangePasswordActivity password = next(setting, ChangePasswordActivity.class);
        type(password, R.id.et_old_password, "secret1");
        type(password, R.id.et_new_password, "secret2");
        type(password, R.id.et_re_password, "secret2");
        click(password, R.id.bt_submit);
        waitForToast("密码修改成功");
        assertTrue(password.isFinishing());

        // A fresh number gets its SMS code under the ch_phone operation.
        String newPhone = newPhone();
        click(setting, R.id.layout_change_phone);
        ChangePhoneActivity changePhone = next(setting, ChangePhoneActivity.class);
        type(changePhone, R.id.et_phone, newPhone);
        click(changePhone, R.id.bt_obtain_vel);
        type(changePhone, R.id.et_vel, smsCode(newPhone, "ch_phone"));
        click(changePhone, R.id.bt_submit);
        waitForToast("修改手机号码成功");
        assertTrue(changePhone.isFinishing());
        // After the change, the old number is unknown to the server and the new one logs in with
        // the password set above, so both changes must have reached the server.
        assertEquals("该手机号未注册", api.login(phone, MD5.encryptMD5("secret2")).execute().body().getInfo());
        assertEquals("志愿者丙", login(newPhone, "secret2").getUser_info().getUsername());

        click(setting, R.id.layout_about_us);
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_head_title));

        click(setting, R.id.layout_logout);
        // The log-out row asks first; only confirming its dialog clears the session and closes the
        // settings screen.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", dialog.getContentView().getText().toString());
        confirm();
        assertFalse(AccountHelper.isLogin());
        assertTrue(setting.isFinishing());
    }

    // ---- job 25: my info

    @Test
    public void myInfoSavesGenderAddressIntroAndCroppedAvatar() throws Exception {
        UserBean user = newUser(4, "志愿者丁");
        MainActivity main = myTab();
        // The header shows the name above its service time, inside its own bounds.
        View name = main.findViewById(R.id.tv_name);
        assertEquals("志愿者丁", text(main, R.id.tv_name));
        // tv_name must start inside the header and end at or above the top of tv_account, so the
        // two never overlap.
        assertTrue(name.getTop() >= 0 && name.getBottom() <= main.findViewById(R.id.tv_account).getTop());
        // A user without a photo still sees the placeholder avatar.
        waitUntil("placeholder avatar", () -> ((ImageView) main.findViewById(R.id.img_user)).getDrawable() != null);
        click(main, R.id.layout_user_info);
        // peek leaves the intent queued for next() while the test keeps a copy, so the result can
        // be delivered back to MainActivity later.
        Intent toInfo = shadowOf(main).peekNextStartedActivity();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        waitUntil("my info", () -> "志愿者丁".equals(text(info, R.id.tv_name)));

        click(info, R.id.tv_sex);
        // Gender comes from a list dialog, and row 1 must be written into tv_sex.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        assertEquals("女", text(info, R.id.tv_sex));
        // Address and introduction are each entered through an input dialog and must appear in
        // their fields before saving.
        answerInput(info, R.id.tv_address, "广东-广州-天河");
        answerInput(info, R.id.tv_dec, "会修电器");

        // Storage permissions are granted beforehand, so the avatar click goes on to the
        // content-picker intent the test expects.
        shadowOf(RuntimeEnvironment.application).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        click(info, R.id.img_user);
        // getNextStartedActivity removes the intent it returns, so the next call sees the crop
        // request caused by the picked image.
        Intent get = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // Answers the picker with a file URI, as a gallery would, which makes the screen ask for a
        // crop.
        shadowOf(info).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("me.jpg"))));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // answerCrop writes the square where the crop intent asked, and the empty result intent
        // then tells the screen the crop is done.
        File cropped = answerCrop(crop);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // tv_opt saves every edit at once and closes the screen after the success toast.
        click(info, R.id.tv_opt);
        waitForToast("修改成功");
        assertTrue(info.isFinishing());

        // Reads the profile back from the server with the user's token to check all four edits.
        UserInfoBean saved = api.getUserInfo(user.getToken()).execute().body().getData();
        assertEquals("女", saved.getGender());
        assertEquals("广东-广州-天河", saved.getAddress());
        assertEquals("会修电器", saved.getResume());
        // The downloaded avatar must have the same byte length as the cropped file, so the screen
        // must upload the cropped picture and not the original pick.
        assertEquals(cropped.length(), download(saved.getAvatar()).length);

        ImageView avatar = (ImageView) main.findViewById(R.id.img_user);
        // Until MainActivity receives UserInfoActivity's result, its avatar does not point at the
        // saved image; delivering that result must make Glide load the saved avatar URL.
        assertNotEquals(saved.getAvatar(), glideModel(avatar));
        shadowOf(main).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals(saved.getAvatar(), glideModel(avatar));
        waitUntil("avatar drawn", () -> avatar.getDrawable() instanceof GlideDrawable);
    }

    // ---- rules

    @Test
    public void registerAndLoginCheckTheirFieldsInOrderAndShowTheServersRefusal() throws Exception {
        // An existing account is needed so the login checks can try a wrong password against a
        // real phone.
        String phone = phoneOf(newUser(3, "居民丁"));
        AccountHelper.LogOut();
        RegActivity reg = start(RegActivity.class, null);
        // Each press with a field still empty must show that field's message, so filling the
        // fields one at a time walks through the order of the checks; once all are filled, the
        // unticked agreement box is the last refusal.
        submitExpecting(reg, R.id.bt_submit, "姓名不能为空");
        type(reg, R.id.et_name, "甲");
        submitExpecting(reg, R.id.bt_submit, "手机号码不能为空");
        type(reg, R.id.et_phone, newPhone());
        submitExpecting(reg, R.id.bt_submit, "验证码不能为空");
        // This code never reaches the server, because submission stops at the agreement check
        // first.
        type(reg, R.id.et_vel, "123456");
        submitExpecting(reg, R.id.bt_submit, "密码不能为空");
        type(reg, R.id.et_password, "abc12345");
        submitExpecting(reg, R.id.bt_submit, "请确认勾选《用户协议》");

        LoginActivity login = start(LoginActivity.class, null);
        submitExpecting(login, R.id.bt_submit, "手机号码不能为空");
        type(login, R.id.et_account, phone);
        submitExpecting(login, R.id.bt_submit, "密码不能为空");
        type(login, R.id.et_password, "wrong1");
        // The wrong password is refused by the server: its message is shown, the screen stays open
        // and no session is stored.
        click(login, R.id.bt_submit);
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(AccountHelper.isLogin());
        // A phone with no account gets a different refusal from the server.
        type(login, R.id.et_account, newPhone());
        click(login, R.id.bt_submit);
        waitForToast("该手机号未注册");
    }

    @Test
    public void resetAndChangePasswordCheckTheirFieldsAndShowTheServersRefusal() throws Exception {
        String phone = phoneOf(newUser(3, "居民戊"));
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        // A five-digit account fails the phone check on the SMS button before any request is sent.
        type(forget, R.id.et_account, "12345");
        submitExpecting(forget, R.id.bt_vel, "手机号码错误，请重新输入");
        type(forget, R.id.et_account, phone);
        submitExpecting(forget, R.id.bt_submit, "验证码不能为空，请重新输入");
        type(forget, R.id.et_vel, "000000");
        submitExpecting(forget, R.id.bt_submit, "密码不能为空，请重新输入");
        // Five characters are refused locally and six pass, so six is the shortest password the
        // screen sends on.
        type(forget, R.id.et_password, "12345");
        submitExpecting(forget, R.id.bt_submit, "密码长度不能小于6位");
        type(forget, R.id.et_password, "123456");
        // With all local checks passed, the server refuses the made-up code and the screen stays
        // open.
        click(forget, R.id.bt_submit);
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());

        ChangePasswordActivity change = start(ChangePasswordActivity.class, null);
        submitExpecting(change, R.id.bt_submit, "原始密码不能为空");
        // A wrong old password passes the local checks; only the server rejects it, further down.
        type(change, R.id.et_old_password, "notmine");
        submitExpecting(change, R.id.bt_submit, "新密码不能为空");
        type(change, R.id.et_new_password, "secret2");
        type(change, R.id.et_re_password, "secret3");
        submitExpecting(change, R.id.bt_submit, "新密码输入不一致，请重新输入");
        type(change, R.id.et_re_password, "secret2");
        click(change, R.id.bt_submit);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        // The refused change must leave the original password working.
        assertNotNull(login(phone, "secret1").getToken());

        // A change made once is not replayed from the stored answers when the server is out of reach:
        // the failure is shown and the screen stays.
        type(change, R.id.et_old_password, "secret1");
        click(change, R.id.bt_submit);
        waitForToast("密码修改成功");
        // The new screen is filled in while online, and only the submit happens offline.
        ChangePasswordActivity offlineChange = start(ChangePasswordActivity.class, null);
        type(offlineChange, R.id.et_old_password, "secret2");
        type(offlineChange, R.id.et_new_password, "secret3");
        type(offlineChange, R.id.et_re_password, "secret3");
        offline();
        click(offlineChange, R.id.bt_submit);
        waitForToast("当前网络信号不好");
        assertFalse(offlineChange.isFinishing());
    }

    @Test
    public void changePhoneChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        String taken = phoneOf(newUser(3, "居民己"));
        newUser(4, "志愿者戊");
        ChangePhoneActivity change = start(ChangePhoneActivity.class, null);
        // Seven digits are refused when a code is requested; the check asks for eleven.
        type(change, R.id.et_phone, "1390000");
        submitExpecting(change, R.id.bt_obtain_vel, "请输入11位有效的手机号码");
        // Clearing the field switches the check to the empty-phone message on submit.
        type(change, R.id.et_phone, "");
        submitExpecting(change, R.id.bt_submit, "手机号码不能为空");
        type(change, R.id.et_phone, newPhone());
        submitExpecting(change, R.id.bt_submit, "验证码不能为空");
        // A code that was never sent is refused by the server.
        type(change, R.id.et_vel, "000000");
        click(change, R.id.bt_submit);
        waitForToast("验证码错误");
        // A phone that already has an account is refused as soon as a code is requested, and the
        // screen stays open.
        type(change, R.id.et_phone, taken);
        click(change, R.id.bt_obtain_vel);
        waitForToast("该手机号已注册");
        assertFalse(change.isFinishing());
    }

    // ---- helpers

    private static void submitExpecting(Activity a, int button, String toast) {
        // Clears earlier toasts so that only a toast raised by this click can match; a click that
        // shows a different toast, or none, fails the assertion.
        ShadowToast.reset();
        click(a, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the server's answer to the SMS request the screen just sent, and reads the code. */
    private static String smsCode(final String phone, final String op) {
        // Polls until the server has a code for this phone and operation, then reads it again to
        // return it.
        waitUntil("sms code", () -> server.smsCode(phone, op) != null);
        return server.smsCode(phone, op);
    }

    /** The page shown: the child laid out where the pager has scrolled to. */
    private static View currentPage(ViewPager pager) {
        // Matches the child whose left edge equals the scroll offset. For example, with pages 1080
        // pixels wide, item 2 scrolls to 2160, and the page laid out at left 2160 is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        // No match means the pager has not yet laid out a page at its current offset.
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }

    private static void answerInput(Activity a, int id, String value) {
        // Clicks the field to open its input dialog, answers it, and checks that the field now
        // shows the answer.
        click(a, id);
        answer(value);
        assertEquals(value, text(a, id));
    }

    /** Does what the system's crop screen does: a square of the picked image, written to EXTRA_OUTPUT. */
    private static File answerCrop(Intent crop) throws Exception {
        // The picked image's path comes from the crop intent's data URI.
        Bitmap source = BitmapFactory.decodeFile(crop.getData().getPath());
        // Takes the largest square from the top-left corner: an 800 by 600 picture gives a 600 by
        // 600 square, which is then scaled to outputX by outputY if the intent sets them and
        // otherwise stays 600.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createScaledBitmap(Bitmap.createBitmap(source, 0, 0, side, side),
                crop.getIntExtra("outputX", side), crop.getIntExtra("outputY", side), true);
        // Writes to the file named in EXTRA_OUTPUT, where the screen looks for the cropped
        // picture.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (OutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // A non-empty file shows the JPEG was written before its length is later compared with the
        // upload.
        assertTrue(out.length() > 0);
        return out;
    }

    /** The URL that Glide was asked to load into the view (its request sits in the view's tag). */
    private static Object glideModel(ImageView view) throws Exception {
        // Glide keeps its request in the view's tag, so an empty tag means no load was started.
        Object request = view.getTag();
        assertNotNull("Glide loaded nothing into the view", request);
        // Reads the request's private model field by reflection; a request class without that
        // field throws NoSuchFieldException.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
