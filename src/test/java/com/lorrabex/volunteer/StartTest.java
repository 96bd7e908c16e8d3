package com.lorrabex.volunteer;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.ui.MainActivity;
import com.lorrabex.volunteer.ui.user.LoginActivity;
import com.lorrabex.volunteer.util.AccountHelper;
import com.squareup.okhttp.MultipartBuilder;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the app starts on MainActivity and shows the home tab filled from the server. */
public class StartTest extends AppTestBase {

    @Test
    public void homeShowsServerDataAndPublishAsksForLogin() throws Exception {
        newUser(3, "居民甲");
        assertEquals(0, RetrofitClientManager.api.sentGaoji(new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("title", "修水管").addFormDataPart("category", "1")
                .addFormDataPart("describe", "厨房水管漏水").addFormDataPart("telephone", "13900000000")
                .addFormDataPart("name", "居民甲").addFormDataPart("address", "1号楼")
                .addFormDataPart("deadline", "" + (System.currentTimeMillis() / 1000 + 86400))
                .addFormDataPart("t", AccountHelper.getUser().getToken()).build()).execute().body().getStatus());
        AccountHelper.LogOut();

        final MainActivity main = start(MainActivity.class, null);
        final ListView needs = (ListView) main.findViewById(R.id.lst_new_info);
        waitUntil("home rows", () -> needs.getAdapter() != null && needs.getAdapter().getCount() > 0);

        assertEquals("修水管", ((TextView) needs.getAdapter().getView(0, null, needs).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, ((ListView) main.findViewById(R.id.lst_info)).getAdapter().getCount());
        assertTrue(((ListView) main.findViewById(R.id.lst_activity)).getAdapter().getCount() > 0);
        assertEquals(4, pager((ConvenientBanner) main.findViewById(R.id.convenientBanner)).getAdapter().getCount());

        click(main, R.id.tv_tab_publish);
        next(main, LoginActivity.class);
    }

    private static ViewPager pager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        throw new AssertionError("no pager in the banner");
    }
}
