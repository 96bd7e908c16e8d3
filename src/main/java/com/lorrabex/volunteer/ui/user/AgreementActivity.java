/*
 * Shows the user agreement screen by giving the agreement layout to the base header activity, with
 * a back button and a title.
 */
package com.lorrabex.volunteer.ui.user;

import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;

public class AgreementActivity extends BaseHeadActivity {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void init() {
        setLeftBackOptListener();
        setTitle("用户协议");
    }
}
