/*
 * Checks publishing and the My screens of volunteers and residents. Most tests set up needs,
 * services, applications and points through the Api client and then read what the screens list.
 * row and shown find a list row in the screen's RecyclerView by one of its texts, waiting until
 * the list has loaded, and my reaches views inside MainActivity's fragment tagged my. Because
 * tests open screens as the user newUser just created, tests that create several users pick the
 * one they need with AccountHelper.setUser. Titles carry System.nanoTime, so searches on the
 * shared server find only this run's record.
 */
package com.lorrabex.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.volunteer.bean.CommunityInfoBean;
import com.lorrabex.volunteer.bean.MyFuwuBean;
import com.lorrabex.volunteer.bean.MyJiNengBean;
import com.lorrabex.volunteer.bean.UserBean;
import com.lorrabex.volunteer.bean.jumin.JuminGaojiBean;
import com.lorrabex.volunteer.service.SentService;
import com.lorrabex.volunteer.ui.MainActivity;
import com.lorrabex.volunteer.ui.my.DuihuanRecordActivity;
import com.lorrabex.volunteer.ui.my.FuwuRecordActivity;
import com.lorrabex.volunteer.ui.my.JiFenRecordActivity;
import com.lorrabex.volunteer.ui.my.MyActivityActivity;
import com.lorrabex.volunteer.ui.my.MyFuwuActivity;
import com.lorrabex.volunteer.ui.my.MyGaojiActivity;
import com.lorrabex.volunteer.ui.my.MyJiNengActivity;
import com.lorrabex.volunteer.ui.my.MyJifenActivity;
import com.lorrabex.volunteer.ui.my.MyPingjiaActivity;
import com.lorrabex.volunteer.ui.my.SystemMessageActivity;
import com.lorrabex.volunteer.ui.sent.SentInfoActivity;
import com.lorrabex.volunteer.ui.sent.SubmitSentInfoActivity;
import com.lorrabex.volunteer.ui.user.LoginActivity;
import com.lorrabex.volunteer.util.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import static com.lorrabex.volunteer.http.RetrofitClientManager.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-24 (publish, and the volunteer's "我的" screens) and the rules of MyFragment and SentInfoActivity. */
public class VolunteerJobsTest extends AppTestBase {

    @Test
    public void residentPublishesNeedWithPhotoInTwoSteps() throws Exception {
        newUser(3, "居民发布");
        // nanoTime makes the title unique, so the search at the end finds exactly one need.
        String title = "换灯泡" + System.nanoTime();
        File photo = picture("bulb" + System.nanoTime() + ".jpg");

        SentInfoActivity sent = openPublish(SentInfoActivity.class);
        assertEquals("发布求助", text(sent, R.id.tv_head_title));

        GridView grid = (GridView) sent.findViewById(R.id.grid_img);
        // Clicking grid position 0 opens the photo picker; the test expects two grid entries once
        // one picture has been picked.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        pick(next(sent, PhotoPickerActivity.class), photo);
        assertEquals(2, grid.getAdapter().getCount());

        type(sent, R.id.et_name, title);
        type(sent, R.id.et_detail_dec, "楼道灯坏了");
        click(sent, R.id.bt_submit);
        // peek leaves the intent for next() while keeping it, so step two's result can be
        // delivered back to step one later.
        Intent toSubmit = shadowOf(sent).peekNextStartedActivity();
        SubmitSentInfoActivity submit = next(sent, SubmitSentInfoActivity.class);
        assertEquals("发布求助", text(submit, R.id.tv_head_title));

        touch(submit.findViewById(R.id.et_time));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.getCustomView()).updateDate(2030, 5, 1);
        confirm();
        assertEquals("2030年6月1日", text(submit, R.id.et_time));
        type(submit, R.id.et_name, "居民发布");
        type(submit, R.id.et_phone, "13900001111");
        type(submit, R.id.et_location, "3号楼2单元");
        // A try while the server is out of reach fails and frees the form; the next try sends the photo once.
        offline();
        click(submit, R.id.bt_submit);
        // The submit starts SentService, which the test runs itself so that the upload and its
        // toast actually happen.
        runStartedService(SentService.class);
        waitForToast("求助发布失败，请重新提交");
        pointAtServer();
        // After pointAtServer the second try goes through, and the form must have been freed by
        // the failed one.
        click(submit, R.id.bt_submit);

        runStartedService(SentService.class);
        waitForToast("求助发布成功");
        assertTrue(submit.isFinishing());
        // Delivers step two's result code to step one, which must then close as well.
        shadowOf(sent).receiveResult(toSubmit, shadowOf(submit).getResultCode(), null);
        waitUntil("step one closes", () -> sent.isFinishing());

        List<CommunityInfoBean.ResultEntity> found = api.getCommunityInfoList(title, 1, 10)
                .execute().body().getData().getResult();
        assertEquals(1, found.size());
        assertEquals("楼道灯坏了", found.get(0).getDescribe());
        // The image field must point at an uploaded file; passing the value as the message shows
        // it if the check fails.
        assertTrue(found.get(0).getImage(), found.get(0).getImage().contains("/files/"));
        String page = new String(download(api.getInfoDetail(found.get(0).getNid()).execute().body().getData().getLink()), "UTF-8");
        // Splitting a page with one img tag gives two pieces, so a count of 1 means the photo
        // appears once despite the failed offline attempt.
        assertEquals(page, 1, page.split("<img ").length - 1);
    }

    @Test
    public void skillsTickedAndSavedAreHeldByServer() throws Exception {
        newUser(4, "志愿者技能");
        MyJiNengActivity skills = openMy(R.id.layout_nengli, MyJiNengActivity.class);

        ((CheckBox) row(skills, R.id.tv_title, "水电安装").findViewById(R.id.cb_select)).performClick();
        ((CheckBox) row(skills, R.id.tv_title, "法律咨询").findViewById(R.id.cb_select)).performClick();
        click(skills, R.id.tv_opt);
        waitForToast("技能修改成功");

        List<String> held = new ArrayList<>();
        // Collects the names the server marks with is_selected equal to 1, in the server's order;
        // the list's toString must name exactly the two ticked skills.
        for (MyJiNengBean.ResultBean b : api.getMyJiNeng(AccountHelper.getUser().getToken())
                .execute().body().getData().getResult()) {
            if (b.getIs_selected() == 1) {
                held.add(b.getName());
            }
        }
        assertEquals("[水电安装, 法律咨询]", held.toString());
    }

    @Test
    public void systemMessagesShowTheAcceptedApplication() throws Exception {
        // acceptedNeed leaves the chosen volunteer logged in, so the messages listed are that
        // volunteer's.
        String need = acceptedNeed();
        SystemMessageActivity messages = openMy(R.id.layout_message, SystemMessageActivity.class);

        // The acceptance message must name the need's title, and the registration message must be
        // listed too.
        View row = row(messages, R.id.tv_title, "报名通过");
        assertEquals("您已被选为求助「" + need + "」的志愿者", text(row, R.id.tv_body));
        row(messages, R.id.tv_title, "注册成功");
    }

    @Test
    public void appliedNeedAsksForPointsAndListRefreshes() throws Exception {
        String need = acceptedNeed();
        MyGaojiActivity applied = openMy(R.id.layout_yingpin, MyGaojiActivity.class);

        View row = row(applied, R.id.tv_title, need);
        assertEquals("进行中", text(row, R.id.tv_state));
        // Asking for points needs a confirm. Afterwards the list must reload with the row in the
        // finished state, and the server's total must be 10.
        row.findViewById(R.id.bt_shenqing).performClick();
        confirm();
        waitForToast("申请成功");

        waitUntil("row done", () -> shown(applied, R.id.tv_state, "已完成") != null);
        assertEquals(10, api.getMyJifen(AccountHelper.getUser().getToken(), 1, 10)
                .execute().body().getData().getTotal_point());
    }

    @Test
    public void remarkFromResidentShows() throws Exception {
        UserBean volunteer = newUser(4, "志愿者被评");
        UserBean resident = newUser(3, "居民评价人");
        String sid = servedService(volunteer, resident, "陪老人散步");
        // The resident rates the served volunteer 4 through the api, and status 0 is the success
        // the test requires.
        assertEquals(0, api.postJuminPingjia(resident.getToken(), "" + volunteer.getUser_info().getUid(),
                sid, "非常耐心", 4, "3").execute().body().getStatus());
        // The resident was created last, so the volunteer is set as the session user before the My
        // screens open.
        AccountHelper.setUser(volunteer);

        MyPingjiaActivity remarks = openMy(R.id.layout_pingjia, MyPingjiaActivity.class);
        View row = row(remarks, R.id.tv_body, "非常耐心");
        assertEquals("居民评价人", text(row, R.id.tv_name));
        assertEquals("陪老人散步", text(row, R.id.tv_action));
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.rat_num)).getRating(), 0.01f);
    }

    @Test
    public void myServiceShowsQrAndRecordsAndAsksForPoints() throws Exception {
        UserBean volunteer = newUser(4, "志愿者服务");
        UserBean resident = newUser(3, "居民被服务");
        servedService(volunteer, resident, "上门理发");
        AccountHelper.setUser(volunteer);

        MyFuwuActivity services = openMy(R.id.layout_fuwu, MyFuwuActivity.class);
        View row = row(services, R.id.tv_title, "上门理发");
        // tv_QR opens a dialog whose custom view is an image; a drawable there means the code was
        // drawn.
        row.findViewById(R.id.tv_QR).performClick();
        MaterialDialog qr = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertNotNull(((ImageView) qr.getCustomView()).getDrawable());
        qr.dismiss();

        // tv_record opens the service's records. The resident's row asks for points, and the
        // server's first history entry must then name this service.
        row.findViewById(R.id.tv_record).performClick();
        FuwuRecordActivity records = next(services, FuwuRecordActivity.class);
        row(records, R.id.tv_name, "居民被服务").findViewById(R.id.tv_submit).performClick();
        confirm();
        waitForToast("申请成功");
        assertEquals("服务「上门理发」", api.getJifenRecord(volunteer.getToken(), 1, 10)
                .execute().body().getData().getHistory().get(0).getTitle());
    }

    @Test
    public void myActivityAsksForPointsAndListRefreshes() throws Exception {
        UserBean volunteer = newUser(4, "志愿者活动");
        // Applies to activity id 2 through the api, so the list already has a row in the accepted
        // state.
        api.postActivityApply(volunteer.getToken(), "2").execute();
        MyActivityActivity activities = openMy(R.id.layout_huodong, MyActivityActivity.class);

        View row = row(activities, R.id.tv_title, "敬老院探访");
        assertEquals("应聘成功", text(row, R.id.tv_state));
        row.findViewById(R.id.tv_submit).performClick();
        confirm();
        waitForToast("申请成功");

        // After asking for points, the row must show the finished state and hide its submit
        // button.
        waitUntil("row done", () -> {
            View r = shown(activities, R.id.tv_state, "已完成");
            return r != null && r.findViewById(R.id.tv_submit).getVisibility() == View.GONE;
        });
    }

    @Test
    public void pointsExchangeLowersAvailableAndShowsRecords() throws Exception {
        UserBean volunteer = newUser(4, "志愿者积分");
        // An activity application and a points request through the api give this user 15 points
        // before the screen opens.
        api.postActivityApply(volunteer.getToken(), "3").execute();
        api.applyJifen(volunteer.getToken(), "3", 2, "").execute();
        MyJifenActivity points = openMy(R.id.layout_jifen, MyJifenActivity.class);

        View prize = row(points, R.id.tv_title, "环保购物袋");
        assertEquals("15", text(points, R.id.tv_total_jifen));
        assertEquals("15", text(points, R.id.tv_duihuan_jifen));
        assertEquals("需要：10积分", text(prize, R.id.tv_jifen));
        // Exchanging a 10-point prize lowers the available points from 15 to 5, while the total
        // earned stays at 15.
        prize.findViewById(R.id.bt_duihuan).performClick();
        confirm();
        waitForToast("兑换成功");
        waitUntil("available points drop", () -> "5".equals(text(points, R.id.tv_duihuan_jifen)));
        assertEquals("15", text(points, R.id.tv_total_jifen));

        // The total panel opens the points diary and the available panel opens the exchange
        // records, where the prize must appear with the state checked below.
        click(points, R.id.layout_total_jifen);
        JiFenRecordActivity diary = next(points, JiFenRecordActivity.class);
        assertEquals("+15", text(row(diary, R.id.tv_title, "活动「社区环境清洁日」"), R.id.tv_jifen));

        click(points, R.id.layout_duihuan_jifen);
        DuihuanRecordActivity exchanges = next(points, DuihuanRecordActivity.class);
        assertEquals("兑换中", text(row(exchanges, R.id.tv_title, "环保购物袋"), R.id.tv_state));
    }

    @Test
    public void myTabGroupsFollowLoginAndRole() throws Exception {
        AccountHelper.LogOut();
        // Built with a controller instead of start, so the test can pause and resume the same
        // MainActivity; each resume must redraw the My tab for whoever is logged in now.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.tv_tab_my);
        assertEquals(View.VISIBLE, my(main, R.id.content_volunteer).getVisibility());
        assertEquals(View.GONE, my(main, R.id.content_jumin).getVisibility());
        assertEquals("未登录", ((TextView) my(main, R.id.tv_name)).getText().toString());
        // While logged out, a My row sends the user to LoginActivity.
        my(main, R.id.layout_message).performClick();
        assertStarted(main, LoginActivity.class);

        newUser(3, "居民分组");
        controller.pause().resume();
        // Role 3 shows the resident group and a fixed role label in place of service time.
        assertEquals(View.GONE, my(main, R.id.content_volunteer).getVisibility());
        assertEquals(View.VISIBLE, my(main, R.id.content_jumin).getVisibility());
        assertEquals("居民分组", ((TextView) my(main, R.id.tv_name)).getText().toString());
        assertEquals("社区居民", ((TextView) my(main, R.id.tv_account)).getText().toString());

        // Roles 4 and 5 both get the volunteer group, with zero hours of service for a new
        // account.
        for (int role : new int[]{4, 5}) {
            newUser(role, "志愿者分组" + role);
            controller.pause().resume();
            assertEquals(View.VISIBLE, my(main, R.id.content_volunteer).getVisibility());
            assertEquals(View.GONE, my(main, R.id.content_jumin).getVisibility());
            assertEquals("志愿者分组" + role, ((TextView) my(main, R.id.tv_name)).getText().toString());
            assertEquals("服务时长：0小时", ((TextView) my(main, R.id.tv_account)).getText().toString());
        }
    }

    @Test
    public void publishWordingFollowsRoleAndDefaultCategoryIsFirst() throws Exception {
        newUser(4, "志愿者发布");
        SentInfoActivity sent = openPublish(SentInfoActivity.class);
        assertEquals("发布服务", text(sent, R.id.tv_head_title));
        assertEquals("请输入服务标题", ((TextView) sent.findViewById(R.id.et_name)).getHint().toString());
        assertEquals("社区服务类别", ((TextView) sent.findViewById(R.id.spinner_type)).getHint().toString());

        // Confirming the category dialog without choosing anything must fill in the first
        // category.
        touchUntilDialog("categories", sent.findViewById(R.id.spinner_type));
        confirm();
        assertEquals("生活帮扶", text(sent, R.id.spinner_type));

        type(sent, R.id.et_name, "陪读");
        type(sent, R.id.et_detail_dec, "周末陪孩子读书");
        click(sent, R.id.bt_submit);
        SubmitSentInfoActivity submit = next(sent, SubmitSentInfoActivity.class);
        assertEquals("发布服务", text(submit, R.id.tv_head_title));
    }

    // ---- setup through the Api and small helpers

    /** A resident's need that the logged-in volunteer (left in AccountHelper) applied to and was chosen for. */
    private static String acceptedNeed() throws Exception {
        // nanoTime keeps the title unique, so the message and list rows match only this need.
        String title = "搬家具" + System.nanoTime();
        UserBean resident = newUser(3, "居民求助");
        JuminGaojiBean.NeedEntity need = publishNeed(resident, title);
        UserBean volunteer = newUser(4, "志愿者应聘");
        // The volunteer applies and then the resident accepts; the volunteer, created last, is the
        // session user the callers open screens as.
        apply(volunteer, need);
        accept(resident, need, volunteer);
        return title;
    }

    /** The volunteer's service, scanned twice (start and end) by the resident; returns its sid. */
    private static String servedService(UserBean volunteer, UserBean resident, String title) throws Exception {
        MyFuwuBean.ServiceEntity service = publishService(volunteer, title);
        // The resident scans twice, once for the start and once for the end of the service, and
        // each scan must return status 0.
        for (int i = 0; i < 2; i++) {
            assertEquals(0, api.getScanResult(resident.getToken(), service.getIdentity()).execute().body().getStatus());
        }
        return service.getSid();
    }

    private static View my(MainActivity main, int id) {
        // Looks inside the fragment tagged my, so the My tab must have been shown before;
        // assertNotNull fails for an id that fragment lacks.
        View v = main.getSupportFragmentManager().findFragmentByTag("my").getView().findViewById(id);
        assertNotNull(v);
        return v;
    }

    /** Waits until the screen's list shows a row whose view `id` reads `text`; returns the row. */
    private static View row(final Activity a, final int id, final String text) {
        // Waits for the row to appear, then looks it up again to return it.
        waitUntil("row " + text, () -> shown(a, id, text) != null);
        return shown(a, id, text);
    }

    private static View shown(Activity a, int id, String text) {
        RecyclerView list = recycler(a);
        // Only rows currently attached to the RecyclerView are searched, so a row scrolled out of
        // view is not found; a view with the id that is not a TextView is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(id);
            if (t instanceof TextView && text.equals(((TextView) t).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // null tells row's wait to keep polling.
        return null;
    }
}
