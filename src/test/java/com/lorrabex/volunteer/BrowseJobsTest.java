/*
 * Drives the app's browsing screens end to end under Robolectric, against the in-process server
 * that AppTestBase starts once and shares across tests. Each test first sets up users, needs and
 * services through the Api, then logs out or switches the stored user with AccountHelper. It then
 * walks the screens from MainActivity and checks rows, detail pages, toasts and started intents
 * against what the Api reports. A fresh key() goes into every title and name, so a search finds
 * only that test's data among everything the shared server holds. The private helpers open each
 * list, search it and read rows by binding the real adapter.
 */
package com.lorrabex.volunteer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorrabex.volunteer.bean.UserBean;
import com.lorrabex.volunteer.bean.jumin.JuminCollectBean;
import com.lorrabex.volunteer.bean.jumin.JuminGaojiBean;
import com.lorrabex.volunteer.bean.jumin.SelectVolunteerBean;
import com.lorrabex.volunteer.bean.MyActivityBean;
import com.lorrabex.volunteer.bean.StarVolunteerBean;
import com.lorrabex.volunteer.service.ZhiboService;
import com.lorrabex.volunteer.ui.MainActivity;
import com.lorrabex.volunteer.ui.main.ActivityDetailActivity;
import com.lorrabex.volunteer.ui.main.CommunityActivityActivity;
import com.lorrabex.volunteer.ui.main.CommunityInfoActivity;
import com.lorrabex.volunteer.ui.main.CommunityServiceActivity;
import com.lorrabex.volunteer.ui.main.FuwuDetailActivity;
import com.lorrabex.volunteer.ui.main.HuodongZhiboActivity;
import com.lorrabex.volunteer.ui.main.InfoDetailActivity;
import com.lorrabex.volunteer.ui.main.OtherGaijiRecordActivity;
import com.lorrabex.volunteer.ui.main.OtherPingjiaActivity;
import com.lorrabex.volunteer.ui.main.SentZhiboMessageActivity;
import com.lorrabex.volunteer.ui.main.StarVolunteerActivity;
import com.lorrabex.volunteer.ui.main.VolunteerActivity;
import com.lorrabex.volunteer.ui.main.VolunteerDetailActivity;
import com.lorrabex.volunteer.util.AccountHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import static com.lorrabex.volunteer.http.RetrofitClientManager.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-16: the lists behind the home tab's entries, their detail screens and the live page. */
public class BrowseJobsTest extends AppTestBase {
    /**
     * Counter appended by key(), so two keys made in the same millisecond still differ.
     */
    private static final AtomicInteger KEYS = new AtomicInteger();

    /** Job 7: needs list, search, refresh, then a need's detail. */
    @Test
    public void needsListSearchesRefreshesAndOpensNeed() throws Exception {
        String key = key();
        UserBean resident = newUser(3, "居民" + key);
        String nid = publishNeed(resident, key + "修水管").getNid();
        // newUser left the resident stored as the signed-in user; logging out means the lists are
        // browsed with nobody signed in.
        AccountHelper.LogOut();

        CommunityInfoActivity list = openList(R.id.tv_info, CommunityInfoActivity.class);
        // Searching by the key narrows the shared list to this test's single need.
        RecyclerView rows = search(list, key, 1);
        assertEquals(key + "修水管", text(rows, 0, R.id.tv_title));
        // A need that was just published has no applicants yet.
        assertEquals("0人报名", text(rows, 0, R.id.tv_info_num));

        publishNeed(resident, key + "换灯泡");
        ((EasyRecyclerView) list.findViewById(R.id.recyclerView)).setRefreshing(true, true);
        waitUntil("refreshed rows", () -> count(rows) == 2);
        // Newest first: the need published later heads the list.
        assertEquals(key + "换灯泡", text(rows, 0, R.id.tv_title));
        assertEquals(key + "修水管", text(rows, 1, R.id.tv_title));

        // Opens the older need at position 1, whose nid the detail URL must carry.
        tapRow(rows, 1);
        InfoDetailActivity detail = next(list, InfoDetailActivity.class);
        waitUntil("need detail", () -> ("居民" + key).equals(text(detail, R.id.tv_name)));
        // The detail's WebView loads the need's page, keyed by nid.
        assertTrue(loadedUrl(detail).endsWith("/pages/need?nid=" + nid));
    }

    /** Job 8: services list, then a service's detail. */
    @Test
    public void servicesListOpensService() throws Exception {
        String key = key();
        // Role 4 is the volunteer role, and the volunteer publishes the service.
        String sid = publishService(newUser(4, "志愿者" + key), key + "上门理发").getSid();
        AccountHelper.LogOut();

        CommunityServiceActivity list = openList(R.id.tv_service, CommunityServiceActivity.class);
        RecyclerView rows = search(list, key, 1);
        // A new service has served nobody yet.
        assertEquals("已服务过0人", text(rows, 0, R.id.tv_info_num));
        tapRow(rows, 0);
        FuwuDetailActivity detail = next(list, FuwuDetailActivity.class);
        waitUntil("service detail", () -> ("志愿者" + key).equals(text(detail, R.id.tv_name)));
        assertTrue(loadedUrl(detail).endsWith("/pages/service?sid=" + sid));
    }

    /** Job 9: activities list, searched with the keyboard's search key, then an activity's detail. */
    @Test
    public void activitiesListSearchesAndOpensActivity() throws Exception {
        // Runs with nobody signed in and uses activities the server already holds, so no setup
        // comes first.
        AccountHelper.LogOut();
        CommunityActivityActivity list = openList(R.id.tv_activity, CommunityActivityActivity.class);
        // search() fires the keyboard's search action on et_search, which is the route this job
        // checks.
        RecyclerView rows = search(list, "敬老院", 1);
        assertEquals("敬老院探访", text(rows, 0, R.id.tv_title));
        tapRow(rows, 0);
        ActivityDetailActivity detail = next(list, ActivityDetailActivity.class);
        waitUntil("activity page", () -> loadedUrl(detail) != null);
        // The activity found by this search has aid 2 on the server.
        assertTrue(loadedUrl(detail).endsWith("/pages/activity?aid=2"));
    }

    /** Job 10: find volunteers by role tab and name, then a volunteer's page. */
    @Test
    public void findVolunteersByRoleAndName() throws Exception {
        String key = key();
        newUser(4, "志愿者" + key);
        newUser(5, "团体" + key);
        AccountHelper.LogOut();

        VolunteerActivity list = openList(R.id.tv_volunteer, VolunteerActivity.class);
        // The tab shown first lists only the role-4 volunteer whose name carries the key.
        RecyclerView rows = search(list, key, 1);
        assertEquals("志愿者" + key, text(rows, 0, R.id.tv_title));
        // rb_2 switches to the group tab. Its rows reload asynchronously, so the wait checks both
        // the new count and the group's name.
        click(list, R.id.rb_2);
        waitUntil("group tab", () -> count(rows) == 1 && ("团体" + key).equals(text(rows, 0, R.id.tv_title)));
        tapRow(rows, 0);
        VolunteerDetailActivity page = next(list, VolunteerDetailActivity.class);
        waitUntil("volunteer page", () -> ("团体" + key).equals(text(page, R.id.tv_name)));
        // The page names the role of a role-5 account.
        assertEquals("志愿者团体", text(page, R.id.tv_type));
    }

    /** Job 11: the star list ranks volunteers by service time; its tab shows the groups' rank. */
    @Test
    public void starVolunteersShowTheRank() throws Exception {
        String key = key();
        UserBean vol = newUser(4, "志愿者" + key);
        // Serving a need (scanned in and out) gives the volunteer time to rank.
        serve(newUser(3, "居民" + key), vol, key + "陪诊", "很好");
        AccountHelper.LogOut();

        MainActivity main = start(MainActivity.class, null);
        ViewPager banner = bannerPager(main);
        // The banner pages arrive from the server after the activity starts, so the test waits for
        // the adapter to fill.
        waitUntil("banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        // The newest banner, staff's type 5, opens the star list.
        ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
        StarVolunteerActivity star = next(main, StarVolunteerActivity.class);
        RecyclerView rows = recycler(star);
        waitUntil("rank", () -> count(rows) > 0);
        // The expected rank comes straight from the Api, so the check holds whatever volunteers
        // other tests have added.
        StarVolunteerBean rank = api.getStarVolunteerList().execute().body().getData();
        // The list shows no more than ten rows, exactly as many as the Api returns, in the same
        // order with the same service totals.
        assertTrue(count(rows) <= 10);
        assertEquals(rank.getVolunteer().size(), count(rows));
        for (int i = 0; i < count(rows); i++) {
            assertEquals(rank.getVolunteer().get(i).getUsername(), text(rows, i, R.id.tv_title));
            assertEquals(rank.getVolunteer().get(i).getTotal(), text(rows, i, R.id.tv_time));
        }

        // rb_2 is checked without a wait, so the group ranking must already be held from the same
        // answer.
        click(star, R.id.rb_2);
        assertEquals(rank.getVolunteer_group().size(), count(rows));
        for (int i = 0; i < rank.getVolunteer_group().size(); i++) {
            assertEquals(rank.getVolunteer_group().get(i).getUsername(), text(rows, i, R.id.tv_title));
        }
        // Back on the volunteer tab, row 0 is the top volunteer, whose uid the detail intent must
        // carry as EXTRA_ID.
        click(star, R.id.rb_1);
        tapRow(rows, 0);
        VolunteerDetailActivity page = next(star, VolunteerDetailActivity.class);
        assertEquals("" + rank.getVolunteer().get(0).getUid(), page.getIntent().getStringExtra("EXTRA_ID"));
    }

    /** Job 12: a resident follows and unfollows a volunteer, dials, reads past needs and remarks. */
    @Test
    public void volunteerPageFollowCallRecordsRemarks() throws Exception {
        String key = key();
        UserBean vol = newUser(4, "志愿者" + key);
        UserBean resident = newUser(3, "居民" + key);
        // The resident is created last, so the page is viewed by a signed-in resident, who can
        // follow.
        serve(resident, vol, key + "陪诊", "非常耐心");
        publishService(vol, key + "上门测血糖");
        // The uid as a string, the form followed() returns.
        String uid = "" + vol.getUser_info().getUid();

        VolunteerDetailActivity page = openVolunteerPage(key);
        // The resident's remark shows on the volunteer's page.
        assertEquals("非常耐心", text(page, R.id.tv_body_pingjia));
        // The preview under "应聘过的求助" lists the needs that tv_record opens, not the services offered.
        ListView preview = (ListView) page.findViewById(R.id.lst);
        assertEquals(1, preview.getAdapter().getCount());
        assertEquals(key + "陪诊", text(preview.getAdapter().getView(0, null, preview), R.id.tv_title));
        ImageView follow = (ImageView) page.findViewById(R.id.iv_opt);
        // The icon is checked by the resource it was made from; it starts out unfollowed.
        assertEquals(R.mipmap.uncollected, shadowOf(follow.getDrawable()).getCreatedFromResId());
        click(page, R.id.iv_opt);
        // The icon changes only after the server answers, so the test waits before the Api
        // confirms the follow.
        waitUntil("followed", () -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.collected);
        assertTrue(followed(resident).contains(uid));
        // A second tap unfollows, leaving the resident following nobody.
        click(page, R.id.iv_opt);
        waitUntil("unfollowed", () -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.uncollected);
        assertTrue(followed(resident).isEmpty());

        // Dialing only opens the dialer, with the volunteer's phone as read back through the Api.
        click(page, R.id.img_phone);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phoneOf(vol), dial.getDataString());

        click(page, R.id.tv_record);
        OtherGaijiRecordActivity needs = next(page, OtherGaijiRecordActivity.class);
        RecyclerView needRows = recycler(needs);
        waitUntil("past needs", () -> count(needRows) == 1);
        assertEquals(key + "陪诊", text(needRows, 0, R.id.tv_title));
        // A need that was scanned in and out shows as done.
        assertEquals("已完成", text(needRows, 0, R.id.tv_state));

        click(page, R.id.tv_all_pingjia);
        OtherPingjiaActivity remarks = next(page, OtherPingjiaActivity.class);
        RecyclerView remarkRows = recycler(remarks);
        waitUntil("remarks", () -> count(remarkRows) == 1);
        assertEquals("非常耐心", text(remarkRows, 0, R.id.tv_body));
        // The remark row names the resident who wrote it.
        assertEquals("居民" + key, text(remarkRows, 0, R.id.tv_name));
    }

    /** Job 13: on a need a volunteer leaves a message and applies; its owner stops it. */
    @Test
    public void needDetailMessageApplyStop() throws Exception {
        String key = key();
        UserBean resident = newUser(3, "居民" + key);
        String nid = publishNeed(resident, key + "搬家具").getNid();
        // The volunteer is created last, so the volunteer is the signed-in user who opens the
        // need.
        UserBean vol = newUser(4, "志愿者" + key);

        InfoDetailActivity detail = openNeed(key);
        // iv_opt, the owner's stop button, is hidden from a user who does not own the need.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_opt).getVisibility());
        View row = leaveMessage(detail, "周六上午可以来");
        assertEquals("周六上午可以来", text(row, R.id.tv_body));
        assertEquals("志愿者" + key, text(row, R.id.tv_name));

        // tv_submit asks for confirmation first; confirm() taps the dialog's positive button.
        click(detail, R.id.tv_submit);
        confirm();
        waitForToast("报名成功");
        // The need's applicant list, read with the owner's token, must hold exactly this
        // volunteer.
        List<SelectVolunteerBean.ApplyEntity> applied = api.getJuminGaojiVolunteer(resident.getToken(), nid).execute().body().getData().getApply();
        assertEquals(1, applied.size());
        assertEquals(vol.getUser_info().getUid(), applied.get(0).getUid());

        // Replacing the stored user makes the screens opened next act as the owner.
        AccountHelper.setUser(resident);
        InfoDetailActivity own = openNeed(key);
        click(own, R.id.iv_opt);
        confirm();
        waitForToast("成功停止求助");
        // After the stop, the need stays in the search result, with recruit reading 0.
        assertEquals(0, api.getCommunityInfoList(key, 1, 10).execute().body().getData().getResult().get(0).getRecruit());
    }

    /** Job 14: on a service a resident leaves a message; its owner stops it. */
    @Test
    public void serviceDetailMessageStop() throws Exception {
        String key = key();
        UserBean vol = newUser(4, "志愿者" + key);
        publishService(vol, key + "修自行车");
        // The resident, signed in last, is the one who views the service.
        newUser(3, "居民" + key);

        FuwuDetailActivity detail = openService(key);
        assertEquals(View.GONE, detail.findViewById(R.id.iv_opt).getVisibility());
        assertEquals("车胎漏气能修吗", text(leaveMessage(detail, "车胎漏气能修吗"), R.id.tv_body));

        AccountHelper.setUser(vol);
        FuwuDetailActivity own = openService(key);
        click(own, R.id.iv_opt);
        confirm();
        waitForToast("成功停止服务");
        // A stopped service drops out of the search result entirely, unlike the stopped need
        // above, which stays with recruit 0.
        assertEquals(0, api.getCommunityServiceList(key, 1, 10).execute().body().getData().getResult().size());
    }

    /** Job 15: a volunteer group enrols in an activity, shares it and opens its live page. */
    @Test
    public void activityDetailEnrolShareLive() throws Exception {
        // A signed-in group account (role 5) is the one that enrols.
        UserBean group = newUser(5, "团体" + key());
        ActivityDetailActivity detail = openActivity("清洁日");
        // The tap is repeated until something is started, since the share button may do nothing
        // before the page data has come.
        waitUntil("share ready", () -> {
            detail.findViewById(R.id.iv_opt).performClick();
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, as Intent.createChooser does.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the page's own URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(loadedUrl(detail)));

        click(detail, R.id.layout_submit);
        confirm();
        waitForToast("报名成功");
        List<MyActivityBean.ActivityBean> mine = api.getMyActivity(group.getToken(), 1, 10).execute().body().getData().getActivity();
        // The activity found by searching its title has aid 3 and now heads the group's own
        // activity list.
        assertEquals("3", mine.get(0).getAid());

        HuodongZhiboActivity live = openLive(detail);
        assertTrue(loadedUrl(live).endsWith("/pages/live?aid=3"));
    }

    /** Job 16: a volunteer posts a message with a photo on the live page; ZhiboService sends it. */
    @Test
    public void livePagePostsMessageWithPhoto() throws Exception {
        String key = key();
        // The new volunteer is signed in and posts the message.
        newUser(4, "志愿者" + key);
        File photo = picture(key + ".jpg");

        HuodongZhiboActivity live = openLive(openActivity("清洁日"));
        click(live, R.id.layout_submit);
        SentZhiboMessageActivity sent = next(live, SentZhiboMessageActivity.class);
        type(sent, R.id.et_body, key + "大家正在清理楼道杂物");
        GridView grid = (GridView) sent.findViewById(R.id.grid_img);
        // Cell 0 opens the picker; after one pick the grid holds the photo plus a cell to add
        // more, hence 2.
        grid.performItemClick(null, 0, 0);
        pick(next(sent, PhotoPickerActivity.class), photo);
        assertEquals(2, grid.getAdapter().getCount());

        // tv_opt finishes the screen and starts ZhiboService, which does the sending.
        click(sent, R.id.tv_opt);
        assertTrue(sent.isFinishing());
        // Robolectric does not run started services by itself, so the test runs it, and the
        // success toast follows from it.
        runStartedService(ZhiboService.class);
        waitForToast("直播留言发布成功");
        // The live page is fetched straight from the server to check the posted text and image.
        String page = fetch(loadedUrl(live));
        assertTrue(page.contains(key + "大家正在清理楼道杂物"));
        // The photo appears as an img whose src lies under /files/; downloading some bytes from it
        // shows it was stored.
        Matcher img = Pattern.compile("<img src=\"([^\"]+/files/[^\"]+)\"").matcher(page);
        assertTrue("photo on the live page", img.find());
        assertTrue(download(img.group(1)).length > 0);
    }

    /** Rule: page 1 replaces the rows, later pages append, an empty page shows "no more". */
    @Test
    public void needsListPaging() throws Exception {
        String key = key();
        UserBean resident = newUser(3, "居民" + key);
        // Twelve needs are more than one page of ten, so paging has to fetch a second page.
        for (int i = 1; i <= 12; i++) {
            publishNeed(resident, key + "求助" + i);
        }
        CommunityInfoActivity list = openList(R.id.tv_info, CommunityInfoActivity.class);
        // Page 1 holds ten of the twelve, newest first, so row 0 is 求助12.
        RecyclerView rows = search(list, key, 10);
        assertEquals(key + "求助12", text(rows, 0, R.id.tv_title));
        // The footer still offers more, because page 1 came back full.
        assertEquals("正在加载更多…", footer(rows));

        // Scrolling to position 10 reaches the footer, which loads page 2 and appends the last two
        // needs after the first ten.
        rows.scrollToPosition(10);
        waitUntil("page 2", () -> count(rows) == 12);
        assertEquals(key + "求助12", text(rows, 0, R.id.tv_title));
        assertEquals(key + "求助1", text(rows, 11, R.id.tv_title));
        // Position 12 is now the footer; page 3 is empty, so the footer turns to "没有更多了" and the
        // count stays 12.
        rows.scrollToPosition(12);
        waitUntil("no more", () -> "没有更多了".equals(footer(rows)));
        assertEquals(12, count(rows));

        // Worked example: searching key+"求助1" matches 求助1 and 求助10 to 求助12, four rows. A new
        // search replaces the rows rather than appending to them.
        search(list, key + "求助1", 4);
        // Newest first, so 求助12 leads and 求助1 ends up at row 3.
        assertEquals(key + "求助12", text(rows, 0, R.id.tv_title));
        assertEquals(key + "求助1", text(rows, 3, R.id.tv_title));
    }

    /** Rule: a resident (role 3) may follow a volunteer but may not apply for a need or enrol. */
    @Test
    public void residentFollowsButCannotApplyOrEnrol() throws Exception {
        String key = key();
        newUser(4, "志愿者" + key);
        UserBean resident = newUser(3, "居民" + key);
        String nid = publishNeed(resident, key + "修电脑").getNid();

        VolunteerDetailActivity page = openVolunteerPage(key);
        // A resident does get the follow button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_opt).getVisibility());

        // Keeps the latest dialog from before the taps; if either tap opened a confirm dialog, the
        // latest dialog would change.
        Dialog before = ShadowDialog.getLatestDialog();
        InfoDetailActivity need = openNeed(key);
        click(need, R.id.tv_submit);
        ActivityDetailActivity activity = openActivity("敬老院");
        click(activity, R.id.layout_submit);
        assertSame("no confirm dialog", before, ShadowDialog.getLatestDialog());
        // Nothing reached the server either: the need has no applicants.
        assertTrue(api.getJuminGaojiVolunteer(resident.getToken(), nid).execute().body().getData().getApply().isEmpty());
    }

    /** Rule: volunteers (roles 4 and 5) may apply for a need but get no follow button. */
    @Test
    public void volunteersApplyButCannotFollow() throws Exception {
        String key = key();
        newUser(4, "志愿者" + key);
        publishNeed(newUser(3, "居民" + key), key + "遛狗");
        // One pass for each of roles 4 and 5; each newUser signs in the new member in place of the
        // previous one.
        for (int role = 4; role <= 5; role++) {
            // The names 成员4 and 成员5 lack the key, so searching by the key still finds only the
            // first volunteer.
            newUser(role, "成员" + role);
            VolunteerDetailActivity page = openVolunteerPage(key);
            assertEquals(View.GONE, page.findViewById(R.id.iv_opt).getVisibility());
            InfoDetailActivity need = openNeed(key);
            click(need, R.id.tv_submit);
            MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            assertEquals("是否确定报名？", confirm.getTitleView().getText().toString());
            // The dialog is dismissed without confirming, so no application is made before the
            // next pass.
            confirm.dismiss();
        }
    }

    // ---- routes from the home tab

    private static <A extends Activity> A openList(int entry, Class<A> type) {
        // Each call starts a fresh MainActivity and opens the entry's screen from the intent it
        // started.
        MainActivity main = start(MainActivity.class, null);
        click(main, entry);
        A list = next(main, type);
        RecyclerView rows = recycler(list);
        // Waits for the first page before returning, so a caller's search is not mixed up with the
        // initial load.
        waitUntil("first page", () -> count(rows) > 0);
        return list;
    }

    private static InfoDetailActivity openNeed(String key) {
        CommunityInfoActivity list = openList(R.id.tv_info, CommunityInfoActivity.class);
        tapRow(search(list, key, 1), 0);
        InfoDetailActivity detail = next(list, InfoDetailActivity.class);
        // The detail is ready once the poster's name has been filled in from the server.
        waitUntil("need detail", () -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    private static FuwuDetailActivity openService(String key) {
        CommunityServiceActivity list = openList(R.id.tv_service, CommunityServiceActivity.class);
        tapRow(search(list, key, 1), 0);
        FuwuDetailActivity detail = next(list, FuwuDetailActivity.class);
        waitUntil("service detail", () -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    private static ActivityDetailActivity openActivity(String keyword) {
        CommunityActivityActivity list = openList(R.id.tv_activity, CommunityActivityActivity.class);
        tapRow(search(list, keyword, 1), 0);
        ActivityDetailActivity detail = next(list, ActivityDetailActivity.class);
        // The activity detail is ready once its WebView has loaded a URL.
        waitUntil("activity page", () -> loadedUrl(detail) != null);
        return detail;
    }

    private static VolunteerDetailActivity openVolunteerPage(String key) {
        VolunteerActivity list = openList(R.id.tv_volunteer, VolunteerActivity.class);
        tapRow(search(list, key, 1), 0);
        VolunteerDetailActivity page = next(list, VolunteerDetailActivity.class);
        waitUntil("volunteer page", () -> text(page, R.id.tv_name).length() > 0);
        return page;
    }

    /** Taps the live link in the activity page, as the user does in its WebView. */
    private static HuodongZhiboActivity openLive(ActivityDetailActivity detail) throws IOException {
        // The link comes from the page's HTML, fetched directly, since Robolectric's WebView
        // renders no content to tap.
        WebView web = (WebView) detail.findViewById(R.id.webView);
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\"").matcher(fetch(loadedUrl(detail)));
        assertTrue("live link in the page", link.find());
        // Handing the link to the page's WebViewClient does what a tap on it would, and the client
        // starts HuodongZhiboActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        HuodongZhiboActivity live = next(detail, HuodongZhiboActivity.class);
        assertNotNull(loadedUrl(live));
        return live;
    }

    // ---- screen helpers

    private static RecyclerView search(Activity list, String text, int rows) {
        EditText field = (EditText) list.findViewById(R.id.et_search);
        field.setText(text);
        // onEditorAction delivers the IME search action, as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView view = recycler(list);
        // Done only when the count is exactly rows and every title contains the text, so an older
        // result with the right count is not accepted.
        waitUntil(rows + " rows for " + text, () -> {
            if (count(view) != rows) {
                return false;
            }
            for (int i = 0; i < rows; i++) {
                if (!text(view, i, R.id.tv_title).contains(text)) {
                    return false;
                }
            }
            return true;
        });
        return view;
    }

    /** A row's text as the real adapter binds it. */
    @SuppressWarnings("unchecked")
    private static String text(RecyclerView rows, int position, int id) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        // Creates and binds a fresh holder instead of reading a laid-out row, so rows off screen
        // can be read too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The footer's text (created, not bound: binding the "more" footer loads the next page). */
    private static String footer(RecyclerView rows) {
        RecyclerView.Adapter<?> adapter = rows.getAdapter();
        // Example: ten rows plus a footer give an item count of 11, so last is 10, not below the
        // data count of 10, and the footer is read; with no footer, last falls below the count and
        // null is returned.
        int last = adapter.getItemCount() - 1;
        if (last < count(rows)) {
            return null;
        }
        // The footer's view is itself the TextView.
        return ((TextView) adapter.createViewHolder(rows, adapter.getItemViewType(last)).itemView).getText().toString();
    }

    private static void tapRow(RecyclerView rows, int position) {
        // row() scrolls to the position and waits for its holder before the click.
        row(rows, position).performClick();
    }

    /** Leaves a message through the detail screen's dialog; returns its row, the only one. */
    private static View leaveMessage(Activity detail, String message) {
        click(detail, R.id.tv_add_message);
        answer(message);
        waitForToast("留言已发出");
        ListView comments = (ListView) detail.findViewById(R.id.lst_comment);
        // The comments load from the server after the toast, so the test waits until there is
        // exactly one row.
        waitUntil("message row", () -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        return comments.getAdapter().getView(0, null, comments);
    }

    private static String loadedUrl(Activity a) {
        // Robolectric's shadow records the last URL passed to loadUrl; it is null before any load.
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    // ---- setup through the app's Api

    private static String key() {
        // Example: a clock value mod 10^7 of 1234567 is "qglj" in base 36; with the counter at 3
        // the key is "kqglj3".
        return "k" + Long.toString(System.currentTimeMillis() % 10000000, 36) + KEYS.incrementAndGet();
    }

    private static String fetch(String url) throws IOException {
        // The page is decoded as UTF-8 so that Chinese titles match.
        return new String(download(url), "UTF-8");
    }

    /** The volunteer serves the resident's need (chosen, scanned in and out); the resident remarks on it. */
    private static void serve(UserBean resident, UserBean volunteer, String title, String remark) throws IOException {
        JuminGaojiBean.NeedEntity need = publishNeed(resident, title);
        served(volunteer, resident, need);
        // Posts the resident's remark on the need that was served; only status 0 is checked.
        assertEquals(0, api.postJuminPingjia(resident.getToken(), "" + volunteer.getUser_info().getUid(), need.getNid(),
                remark, 5, "1").execute().body().getStatus());
    }

    private static List<String> followed(UserBean resident) throws IOException {
        List<String> uids = new ArrayList<>();
        // Reads the first page of up to 10 follows, which is enough here since the resident
        // follows at most one volunteer.
        for (JuminCollectBean.ResultEntity e : api.getJuminCollect(resident.getToken(), 1, 10).execute().body().getData().getResult()) {
            uids.add("" + e.getUid());
        }
        return uids;
    }
}
