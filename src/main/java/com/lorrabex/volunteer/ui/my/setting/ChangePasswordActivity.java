/*
 * Lets the signed-in user change their password. init sets the title and back action and sends
 * submit clicks to handleChangePassword. That method checks the three inputs in order and stops at
 * the first problem, then sends the MD5 form of each value with the user's token. A successful
 * response shows a toast and closes the screen.
 */
package com.lorrabex.volunteer.ui.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.MD5;
import com.lorrabex.volunteer.util.StringUtils;

public class ChangePasswordActivity extends BaseHeadActivity {

    @Bind(R.id.et_old_password)
    EditText mEtOldPassword;
    @Bind(R.id.et_new_password)
    EditText mEtNewPassword;
    @Bind(R.id.et_re_password)
    EditText mEtRePassword;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init() {
        setTitle("修改密码");
        setLeftBackOptListener();
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleChangePassword();
            }
        });
    }

    /**
     * Checks run in order: old password not empty, new password not empty, then repeat equal to
     * new. Only the first failing check shows its toast. The repeat is not checked for emptiness
     * on its own, because it must equal the new password, which is already known to be non-empty.
     */
    private void handleChangePassword() {
        String oldPsw = mEtOldPassword.getText().toString();
        String newPsw = mEtNewPassword.getText().toString();
        String rePsw = mEtRePassword.getText().toString();
        if (StringUtils.isEmpty(oldPsw)) {
            toast("原始密码不能为空");
        } else if (StringUtils.isEmpty(newPsw)) {
            toast("新密码不能为空");
        } else if (!rePsw.equals(newPsw)) {
            toast("新密码输入不一致，请重新输入");
        } else {
            // All three values, including the repeat, are hashed with MD5.encryptMD5 before
            // sending, so the server receives hashes rather than the typed text.
            RetrofitClientManager.getAsyn(RetrofitClientManager.api.changePassword(AccountHelper.getUser().getToken(), MD5.encryptMD5(oldPsw), MD5.encryptMD5(newPsw), MD5.encryptMD5(rePsw)), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                @Override
                public void onDo(ResponseBodyBean<CommonBean> response) {
                    super.onDo(response);
                    toast("密码修改成功");
                    finish();
                }

                @Override
                public void onFail(ResponseBodyBean response) {
                    super.onFail(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }
}
