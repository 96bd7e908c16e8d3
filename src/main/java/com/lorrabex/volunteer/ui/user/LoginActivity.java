/*
 * Signs a user in with phone number and password. The register and forgot-password links open
 * their screens, and submit checks that both inputs are non-empty before sending the number with
 * the MD5 hash of the password. When the request's onDo runs, the returned user is stored through
 * AccountHelper and its alias is registered with JPush. The screen then returns RESULT_OK and
 * closes.
 */
package com.lorrabex.volunteer.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.UserBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.MD5;
import com.lorrabex.volunteer.util.StringUtils;
import com.lorrabex.volunteer.util.ToastHelper;

public class LoginActivity extends BaseHeadActivity {

    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_reg)
    TextView mTvReg;
    @Bind(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @Bind(R.id.bt_submit)
    Button   mBtSubmit;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        setTitle("登录");
        setLeftBackOptListener();
        mTvReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(RegActivity.class);
            }
        });
        mTvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(ForgetPasswordActivity.class);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Only emptiness is checked here; unlike the code request on the reset screen, the phone
     * number's format is not validated.
     */
    private void login() {
        if (StringUtils.isEmpty(mEtAccount.getText().toString())) {
            toast("手机号码不能为空");
        } else if (StringUtils.isEmpty(mEtPassword.getText().toString())) {
            toast("密码不能为空");
        } else {
            // The loading bar shown here is hidden both in onDo and in the callback's onFinish.
            showLoading();
            RetrofitClientManager.getAsyn(RetrofitClientManager.api.login(mEtAccount.getText().toString()
                    , MD5.encryptMD5(mEtPassword.getText().toString())), new MyRetrofitCallBackWithGson<UserBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                @Override
                public void onDo(ResponseBodyBean<UserBean> response) {
                    super.onDo(response);
                    hideLoadBar();
                    // The response data and its user_info must be non-null here, since both are
                    // dereferenced on the next lines.
                    UserBean userBean = response.getData();
                    AccountHelper.setUser(userBean);
                    // Appending an empty string turns the alias into a String whatever its
                    // declared type.
                    JPushInterface.setAlias(mContext, userBean.getUser_info().getAlias() + "", null);
                    ToastHelper.showToast("登录成功", mContext);
                    // RESULT_OK tells a caller that started this screen for a result that login
                    // succeeded.
                    setResult(RESULT_OK);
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
}
