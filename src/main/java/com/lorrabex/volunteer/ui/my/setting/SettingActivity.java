/*
 * Offers the user's settings entries. Change phone and change password open their own screens
 * through toActivity, and about us is started with a plain Intent. Logout asks for confirmation in
 * a MaterialDialog first. Confirming dismisses the dialog, signs the account out through
 * AccountHelper, clears the push alias and closes this screen. Cancelling leaves everything
 * unchanged.
 */
package com.lorrabex.volunteer.ui.my.setting;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.util.AccountHelper;

public class SettingActivity extends BaseHeadActivity {

    @Bind(R.id.layout_change_phone)
    LinearLayout mLayoutChangePhone;
    @Bind(R.id.layout_about_us)
    LinearLayout mLayoutAboutUs;
    @Bind(R.id.layout_change_password)
    TextView mLayoutChangePassword;
    @Bind(R.id.layout_logout)
    TextView mLayoutLogout;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        setTitle("设置");
        setLeftBackOptListener();
        mLayoutChangePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(ChangePhoneActivity.class);
            }
        });
        mLayoutAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AboutUsActivity.class));
            }
        });
        mLayoutChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(ChangePasswordActivity.class);
            }
        });
        mLayoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is signed out until the positive button is pressed; the negative button
                // only closes the dialog.
                new MaterialDialog.Builder(mContext)
                        .content("确定退出登录吗？")
                        .positiveText("退出")
                        .negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // The account is signed out before the push alias is cleared and the
                        // screen finishes.
                        AccountHelper.LogOut();
                        // clear the push alias so this device no longer receives the user's notifications
                        JPushInterface.setAlias(mContext, "", null);
                        finish();
                    }
                }).show();
            }
        });
    }

}
