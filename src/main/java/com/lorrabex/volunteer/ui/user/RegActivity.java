/*
 * Registration screen where the user picks a role and a community, enters name, phone, SMS code,
 * password and a description, attaches two ID-card photos, and submits everything as one multipart
 * request. init wires the listeners and then calls initData, which loads the community list the
 * picker dialog needs. Requesting a code starts a 60-second countdown on the code button.
 * Submitting validates the text fields and then runs a strict chain: compress the first photo,
 * then the second, then upload. Role, chosen community, photo paths and compressed files are
 * fields shared across these asynchronous callbacks.
 */
package com.lorrabex.volunteer.ui.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.ShequTypeBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.GlideImageLoader;
import com.lorrabex.volunteer.util.InitGallery;
import com.lorrabex.volunteer.util.MD5;
import com.lorrabex.volunteer.util.StringUtils;
import com.lorrabex.volunteer.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RegActivity extends BaseHeadActivity {

    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.et_shequ)
    EditText mEtShequ;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reg;
    }

    /**
     * Every listener below reads bound fields, so the views must be bound before this runs;
     * initData is called last so the community list loads while the form is filled in.
     */
    @Override
    protected void init() {
        setLeftBackOptListener();
        setTitle("注册");


        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Each radio button maps to the value later sent as the form field role; any other
                // id leaves role_id as it was.
                switch (checkId) {
                    case R.id.rb_1:
                        mEtShequ.setVisibility(View.VISIBLE);
                        role_id = 4;
                        break;
                    case R.id.rb_2:
                        mEtShequ.setVisibility(View.VISIBLE);
                        role_id = 5;
                        break;
                    case R.id.rb_3:
                        mEtShequ.setVisibility(View.VISIBLE);
                        role_id = 3;
                        break;
                }
            }
        });

        mEtShequ.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press opens the picker, so one tap opens one dialog, and returning
                // false still lets the EditText handle the touch. Until initData fills list, a
                // toast asks the user to try again instead.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (list.size() > 0) {
                        showDialog();
                    } else {
                        toast("数据加载中，请稍后再试");
                    }
                }
                return false;
            }
        });
        mBtObtainVel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleVel();
            }
        });

        // Request codes 1001 here and 1002 below tell mOnHanlderResultCallback which ID-card slot
        // the picked photo fills.
        mImgIDCard_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InitGallery.initGallerySingle(mContext);
                GalleryFinal.openGallerySingle(1001, mOnHanlderResultCallback);
            }
        });

        mImgIDCard_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InitGallery.initGallerySingle(mContext);
                GalleryFinal.openGallerySingle(1002, mOnHanlderResultCallback);
            }
        });

        mTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AgreementActivity.class));
            }
        });

        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleReg();
            }
        });
        initData();
    }

    /**
     * Index preselected when the picker reopens; it changes only when the user confirms with the
     * positive button.
     */
    private int indexShequSelected = 0;

    /**
     * alwaysCallSingleChoiceCallback records every tap in temp_community_id, and
     * autoDismiss(false) keeps the dialog open until the positive button copies that index into
     * indexShequSelected. The same handler resolves the index against shequTypeBean's community
     * list for the cid and the name shown, then dismisses. The index lines up because list was
     * built in that list's order.
     */
    private void showDialog() {

        new MaterialDialog.Builder(mContext)
                .title("请选择您所在的社区")
                .items(list)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(indexShequSelected, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        temp_community_id = which;
                        return true; // allow selection
                    }
                })
                .positiveText("完成")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        indexShequSelected = temp_community_id;
                        community_id = shequTypeBean.getCommunity().get(temp_community_id).getCid();
                        mEtShequ.setText(shequTypeBean.getCommunity().get(temp_community_id).getName());
                        dialog.dismiss();
                    }
                })
                .autoDismiss(false)
                .show();
    }

    /**
     * Each tick keeps the code button unclickable and shows the whole seconds left; for example,
     * 59,400 ms left shows 59S by integer division. onFinish makes the button clickable again and
     * shows the retry label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mBtObtainVel.setText("重新验证");
            mBtObtainVel.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mBtObtainVel.setClickable(false);
            mBtObtainVel.setText(millisUntilFinished / 1000 + "S");
        }
    }

    /**
     * Null until the first code is requested; it is cancelled in onDestroy so no tick touches the
     * button after the screen is gone.
     */
    TimeCount time;

    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * role_id stays 4 until the radio group reports a change. community_id is set to the first
     * community's cid when the list loads and to the chosen cid in the picker. temp_community_id
     * holds a list index, not a cid.
     */
    private int role_id = 4;
    private int community_id = 0;
    private int temp_community_id = 0;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.bt_obtain_vel)
    Button mBtObtainVel;
    @Bind(R.id.et_vel)
    EditText mEtVel;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_user_dec)
    EditText mEtUserDec;
    @Bind(R.id.cb_agree)
    CheckBox mCbAgree;
    @Bind(R.id.tv_agreement)
    TextView mTvAgreement;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.img_idcard_1)
    ImageView mImgIDCard_1;
    @Bind(R.id.img_idcard_2)
    ImageView mImgIDCard_2;
    ShequTypeBean shequTypeBean;

    /**
     * Requests a code for the typed phone with the purpose register. The countdown starts only
     * inside onDo, so the button locks only once that callback runs.
     */
    private void handleVel() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getVel(mEtPhone.getText().toString(), "register"),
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
     * Checks name, phone, code and password in that order, stopping with a toast at the first
     * empty one; the agreement box must also be checked. The description and the photos are not
     * checked here. When every check passes, loading is shown and the compress-then-upload chain
     * starts.
     */
    private void handleReg() {
        String name = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String vel = mEtVel.getText().toString();
        String password = mEtPassword.getText().toString();

        if (StringUtils.isEmpty(name)) {
            toast("姓名不能为空");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            toast("手机号码不能为空");
            return;
        }
        if (StringUtils.isEmpty(vel)) {
            toast("验证码不能为空");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            toast("密码不能为空");
            return;
        }

        if (!mCbAgree.isChecked()) {
            toast("请确认勾选《用户协议》");
            return;
        }
        showLoading();
        handleImage1();
    }

    File imageFile1;
    File imageFile2;

    /**
     * Compresses the first photo from its picked path. Only on success does it store the file and
     * start handleImage2, so after an error the second photo is not compressed and the loading
     * shown in handleReg is hidden.
     */
    private void handleImage1() {
        Luban.get(this)
                .load(new File(IDCard_1))
                .putGear(1)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        System.out.println("压缩后" + file.length());
                        imageFile1 = file;
                        handleImage2();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastHelper.showToast("图片出错,发送失败", mContext);
                        e.printStackTrace();
                    }
                }).launch();

    }

    /**
     * Mirrors handleImage1 for the second photo; its success is the only call into submitData, so
     * both compressed files are set by the time the upload is built.
     */
    private void handleImage2() {
        Luban.get(this)
                .load(new File(IDCard_2))
                .putGear(1)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        System.out.println("压缩后" + file.length());
                        imageFile2 = file;
                        submitData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastHelper.showToast("图片出错,发送失败", mContext);
                        e.printStackTrace();
                    }
                }).launch();

    }

    /**
     * Text fields are read again here rather than passed on from handleReg. Each photo part is
     * named reg, then the current millis, then the text after the last dot of the picked path; for
     * example, /sdcard/a.jpg gives reg followed by the millis and .jpg. The two names come from
     * separate time reads.
     */
    private void submitData() {
        String name = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String vel = mEtVel.getText().toString();
        String password = mEtPassword.getText().toString();

        String dec = mEtUserDec.getText().toString();
        MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
        RequestBody requestBody1 = RequestBody.create(MEDIA_TYPE_JPEG, imageFile1);
        RequestBody requestBody2 = RequestBody.create(MEDIA_TYPE_JPEG, imageFile2);
        // The password is sent as MD5.encryptMD5 of the typed text, and role and community_id are
        // sent as decimal strings.
        RequestBody useBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("id_card[0]", "reg"+System.currentTimeMillis() + "." + IDCard_1.substring(IDCard_1.lastIndexOf('.') + 1), requestBody1)
                .addFormDataPart("id_card[1]", "reg"+System.currentTimeMillis() + "." + IDCard_2.substring(IDCard_2.lastIndexOf('.') + 1), requestBody2)
                .addFormDataPart("username", name)
                .addFormDataPart("password", MD5.encryptMD5(password))
                .addFormDataPart("phone", phone)
                .addFormDataPart("code", vel)
                .addFormDataPart("role", role_id + "")
                .addFormDataPart("community_id", community_id + "")
                .addFormDataPart("resume", dec)
                .build();

        // On success a toast confirms registration and the screen closes; on this path the loading
        // indicator is hidden in the onFinish override.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.reg(useBody),
                new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                    @Override
                    public void onDo(ResponseBodyBean<CommonBean> response) {
                        super.onDo(response);
                        toast("注册成功");
                        finish();
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                });
    }

    /**
     * Only the first returned photo is used. Its path is shown in the matching ImageView and kept
     * in IDCard_1 or IDCard_2 for compression and for the upload's file extension. Other request
     * codes are ignored.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (reqeustCode == 1001) {
                GlideImageLoader.load(mContext,
                        resultList.get(0).getPhotoPath(),
                        mImgIDCard_1
                );
                IDCard_1 = resultList.get(0).getPhotoPath();
            } else if (reqeustCode == 1002) {
                GlideImageLoader.load(mContext,
                        resultList.get(0).getPhotoPath(),
                        mImgIDCard_2
                );
                IDCard_2 = resultList.get(0).getPhotoPath();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    private String IDCard_1 = "";
    private String IDCard_2 = "";
    /**
     * Community names for the picker, in the same order as shequTypeBean's community list; empty
     * until initData succeeds.
     */
    private List<String> list = new ArrayList<>();

    /**
     * onDo keeps the bean and presets community_id to the first community's cid, so a value is set
     * even if the picker is never opened. It then clears list before refilling it, so repeated
     * loads do not duplicate names.
     */
    @Override
    protected void initData() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getShequType(),
                new MyRetrofitCallBackWithGson<ShequTypeBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
                    @Override
                    public void onDo(ResponseBodyBean<ShequTypeBean> response) {
                        super.onDo(response);
                        shequTypeBean = response.getData();
                        community_id = response.getData().getCommunity().get(0).getCid();
                        list.clear();
                        for (ShequTypeBean.CommunityEntity communityEntity : shequTypeBean.getCommunity()) {
                            list.add(communityEntity.getName());
                        }
                    }

                    // These overrides only defer to the base callback; after a failure list stays
                    // empty, which the touch listener reports with a toast.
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
