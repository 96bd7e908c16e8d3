/*
 * Changes the signed-in user's phone number in two steps. First, a code-request button sends the
 * typed number to getVel with the "ch_phone" type. On success it starts a 60-second TimeCount that
 * keeps the button disabled and shows the seconds left. Then the submit button sends the number
 * and the typed code with the user's token, and closes the screen on success. The time field is
 * shared by handleVel, which replaces any running countdown, and onDestroy, which cancels it.
 */
package com.lorrabex.volunteer.ui.my.setting;

import android.os.CountDownTimer;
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
import com.lorrabex.volunteer.util.StringUtils;

public class ChangePhoneActivity extends BaseHeadActivity {

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.bt_obtain_vel)
    Button mBtObtainVel;
    @Bind(R.id.et_vel)
    EditText mEtVel;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void init() {
        setTitle("更改手机号码");
        setLeftBackOptListener();
        mBtObtainVel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked: any 11-character text passes, whether or not it is
                // all digits.
                if (mEtPhone.getText().toString().length() == 11) {
                    handleVel();
                } else {
                    toast("请输入11位有效的手机号码");
                }
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleChangePhone();
            }
        });
    }

    private void handleVel() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getVel(mEtPhone.getText().toString(), "ch_phone"), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                // 60 second resend countdown, ticking every second; it replaces a running one, and
                // none starts once the screen is closing.
                if (time != null) time.cancel();
                if (isFinishing()) return;
                time = new TimeCount(60000, 1000);
                time.start();
            }
        });
    }

    /**
     * Submit checks only that both fields are non-empty. It does not repeat the 11-character
     * check, so any number accepted by the server can be sent.
     */
    private void handleChangePhone() {
        if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
            toast("手机号码不能为空");
        } else if (StringUtils.isEmpty(mEtVel.getText().toString())) {
            toast("验证码不能为空");
        } else {
            RetrofitClientManager.getAsyn(RetrofitClientManager.api.changePhone(AccountHelper.getUser().getToken(), mEtPhone.getText().toString(), mEtVel.getText().toString()), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                @Override
                public void onDo(ResponseBodyBean<CommonBean> response) {
                    super.onDo(response);
                    toast("修改手机号码成功");
                    finish();
                }
            });
        }
    }

    /**
     * Holds the countdown started by the last successful code request. It is null until the first
     * one.
     */
    TimeCount time;

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // the button after the activity is destroyed.
        if (time != null) time.cancel();
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long interval) {
            super(millisInFuture, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick, so it stays unclickable for the whole
            // countdown.
            mBtObtainVel.setClickable(false);
            // Integer division truncates: a millisUntilFinished of 59999 or 59000 both show "59S".
            mBtObtainVel.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is relabelled and becomes clickable again, so a
            // new code can be requested.
            mBtObtainVel.setText("重新验证");
            mBtObtainVel.setClickable(true);
        }

    }

}
