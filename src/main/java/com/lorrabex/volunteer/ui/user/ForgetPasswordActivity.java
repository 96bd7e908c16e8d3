/*
 * Lets a user reset a forgotten password by phone number. Tapping the code button checks the
 * number's format and requests a verification code; when that request's onDo runs, a 60-second
 * countdown in the shared time field locks the button. Tapping submit checks the code and the new
 * password locally, then sends the account, the MD5 hash of the password and the code. On success
 * it returns RESULT_OK, stops the countdown and closes, and onDestroy cancels any countdown still
 * running.
 */
package com.lorrabex.volunteer.ui.user;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.UserBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.MD5;
import com.lorrabex.volunteer.util.StringUtils;
import com.lorrabex.volunteer.util.ToastHelper;
import com.lorrabex.volunteer.util.Util;

public class ForgetPasswordActivity extends BaseHeadActivity {

    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.bt_vel)
    Button   mBtVel;
    @Bind(R.id.et_vel)
    EditText mEtVel;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.bt_submit)
    Button   mBtSubmit;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init() {
        setLeftBackOptListener();
        setTitle("重置密码");
        mBtVel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a number that passes Util.isMobileNO triggers a code request; otherwise the
                // user is asked to enter it again.
                if (Util.isMobileNO(mEtAccount.getText().toString()))
                    handleVel4ForgetPassword();
                else toast("手机号码错误，请重新输入");
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleResetPassword();
            }
        });
    }

    /**
     * Holds the current countdown, if any; the code request, the reset success path and onDestroy
     * each cancel it through this field.
     */
    TimeCount time;

    private void handleVel4ForgetPassword() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getVel(mEtAccount.getText().toString(), "ch_pwd"),
                new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                    @Override
                    public void onDo(ResponseBodyBean<CommonBean> response) {
                        super.onDo(response);
                        // A new countdown replaces a running one; none starts once the screen is closing.
                        if (time != null) {
                            time.cancel();
                        }
                        if (isFinishing()) return;
                        time = new TimeCount(60000, 1000);
                        time.start();
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure: empty code, then empty password, then a
     * password under six characters, so a five-character password is rejected while a
     * six-character one passes.
     */
    private void handleResetPassword() {
        String vel = mEtVel.getText().toString();
        String password = mEtPassword.getText().toString();
        if (StringUtils.isEmpty(vel)) {
            toast("验证码不能为空，请重新输入");
        } else if (StringUtils.isEmpty(password)) {
            toast("密码不能为空，请重新输入");
        } else if (password.length() < 6) {
            toast("密码长度不能小于6位");
        } else {
            // The password is hashed with MD5 before it is sent, while the account and the code go
            // as typed.
            RetrofitClientManager.getAsyn(RetrofitClientManager.api.resetPassword(mEtAccount.getText().toString()
                    , MD5.encryptMD5(password), vel), new MyRetrofitCallBackWithGson<UserBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                @Override
                public void onDo(ResponseBodyBean<UserBean> response) {
                    super.onDo(response);
                    hideLoadBar();
                    ToastHelper.showToast("重置密码成功，请重新登陆", mContext);
                    // RESULT_OK lets a caller that started this screen for a result know the reset
                    // worked.
                    setResult(RESULT_OK);
                    if (time != null) {
                        time.cancel();
                    }
                    finish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoadBar();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from reaching the code button after the screen is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Drives the code button during the 60-second wait: disabled with a seconds label while
     * ticking, enabled again with a retry label at the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtVel.setText("重新验证");
            mBtVel.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtVel.setClickable(false);
            // Integer division truncates, so 45,300 ms remaining shows as "45S".
            mBtVel.setText(millisUntilFinished / 1000 + "S");
        }
    }
}
