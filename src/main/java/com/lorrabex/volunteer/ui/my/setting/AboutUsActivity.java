/*
 * Shows a static about-us screen by giving the base activity its layout and setting the title and
 * back action.
 */
package com.lorrabex.volunteer.ui.my.setting;

import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;

public class AboutUsActivity extends BaseHeadActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        setTitle("关于我们");
        setLeftBackOptListener();
    }
}
