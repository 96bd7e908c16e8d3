/*
 * Checks the first screen a logged-out user sees. After one need is published through the server
 * and the session is cleared, the home tab must list that need first, along with three notices,
 * some activities and four banner pages. The publish tab must then lead to LoginActivity.
 */
package com.lorrabex.volunteer;

import android.widget.ListView;

import com.lorrabex.volunteer.ui.MainActivity;
import com.lorrabex.volunteer.ui.user.LoginActivity;
import com.lorrabex.volunteer.util.AccountHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the app starts on MainActivity and shows the home tab filled from the server. */
public class StartTest extends AppTestBase {

    @Test
    public void homeShowsServerDataAndPublishAsksForLogin() throws Exception {
        publishNeed(newUser(3, "居民甲"), "修水管");
        // Logging out after publishing makes the publish tab require a login.
        AccountHelper.LogOut();

        final MainActivity main = start(MainActivity.class, null);
        assertEquals("修水管", homeNeedTitle(main));
        assertEquals(3, ((ListView) main.findViewById(R.id.lst_info)).getAdapter().getCount());
        assertTrue(((ListView) main.findViewById(R.id.lst_activity)).getAdapter().getCount() > 0);
        assertEquals(4, bannerPager(main).getAdapter().getCount());

        click(main, R.id.tv_tab_publish);
        next(main, LoginActivity.class);
    }
}
