/*
 * Shows the signed-in user's profile and lets them edit gender, address, description and avatar
 * before saving. initData fetches the profile with the stored token and fills the avatar and five
 * text views. The gender, address and description dialogs write their values straight into those
 * views. An avatar tap checks storage permissions, then opens an image picker whose result
 * onActivityResult passes to a crop step; newUri and isChange carry the cropped file from there to
 * changeUserInfo. Saving posts the views' text plus any cropped avatar, and on success it stores
 * the new avatar in the saved account and finishes with RESULT_OK.
 */
package com.lorrabex.volunteer.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.lorrabex.volunteer.MyApplication;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.ChangeUserInfoBean;
import com.lorrabex.volunteer.bean.UserBean;
import com.lorrabex.volunteer.bean.UserInfoBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.permissions.PermissionsActivity;
import com.lorrabex.volunteer.permissions.PermissionsChecker;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.Const;
import com.lorrabex.volunteer.util.GlideImageLoader;
import com.lorrabex.volunteer.util.ToastHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseHeadActivity {
    @Bind(R.id.img_user)
    CircleImageView mImgUser;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_dec)
    TextView mTvDec;
    /**
     * Where the crop step writes the cropped avatar. onActivityResult sets it before starting the
     * crop, and changeUserInfo reads it as a file path.
     */
    Uri newUri;
    /**
     * Becomes true only when the crop returns RESULT_OK and is never reset here, so from then on
     * every save includes the avatar file.
     */
    boolean isChange = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_info;
    }


    @Override
    protected void init() {
        // Created first because the avatar click handler below depends on it.
        mPermissionsChecker = new PermissionsChecker(this);
        setTitle("我的信息");
        setLeftBackOptListener();
        // The header option button, labelled save, submits the form through changeUserInfo.
        setTvOpt("保存");
        setOptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUserInfo();
            }
        });
        mImgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either storage permission is missing, this tap only opens the permissions
                // screen and does not start the picker.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    getImage();
                }
            }
        });
        mTvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen label is written into mTvSex, and changeUserInfo later sends that
                // text as gender.
                List<String> sex = new ArrayList<>();
                sex.add("男");
                sex.add("女");
                new MaterialDialog.Builder(mContext)
                        .title("性别")
                        .items(sex)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                mTvSex.setText(text);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(mContext)
                        .title("地址")
                        .input("请输入您的地址（如：广东-广州-番禺）", "广东-广州-番禺", true, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                            }
                        })
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The typed text is read from the dialog's edit field only when
                                // confirm is pressed, so closing the dialog any other way leaves
                                // the view unchanged.
                                mTvAddress.setText(dialog.getInputEditText().getText().toString());
                            }
                        })
                        .show();
            }
        });
        mTvDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(mContext)
                        .title("个人简介")
                        .input("请输入个人简介", "你好，我叫" + mTvName.getText().toString(), true, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                            }
                        })
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mTvDec.setText(dialog.getInputEditText().getText().toString());
                            }
                        })
                        .show();
            }
        });
        initData();
    }

    @Override
    protected void initData() {
        // The response fills the views that changeUserInfo later reads back, so unchanged fields
        // are resent as fetched.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getUserInfo(AccountHelper.getUser().getToken()), new MyRetrofitCallBackWithGson<UserInfoBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<UserInfoBean> userInfoBeanResponseBodyBean) {
                super.onDo(userInfoBeanResponseBodyBean);
                UserInfoBean bean = userInfoBeanResponseBodyBean.getData();
                GlideImageLoader.load(mContext, bean.getAvatar(), mImgUser);
                mTvName.setText(bean.getUsername());
                mTvPhone.setText(bean.getPhone());
                mTvSex.setText(bean.getGender());
                mTvAddress.setText(bean.getAddress());
                mTvDec.setText(bean.getResume());
            }

            @Override
            public void onFail(ResponseBodyBean userInfoBeanResponseBodyBean) {
                super.onFail(userInfoBeanResponseBodyBean);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Name and phone are displayed but not sent; only gender, address and description go in the
     * form, each taken from its view's current text.
     */
    private void changeUserInfo() {
        // The loading indicator stays up until onFinish calls hideLoading.
        showLoading();
        MultipartBuilder multipartBuilder = new MultipartBuilder();
        multipartBuilder.type(MultipartBuilder.FORM);
        // The avatar part is added only after a successful crop. Its file is the crop output at
        // newUri, sent as image/jpeg under its own file name.
        if (isChange) {
            File file = new File(newUri.getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            multipartBuilder.addFormDataPart("avatar", file.getName(), requestBody);
        }
        multipartBuilder.addFormDataPart("necessary", "1");
        multipartBuilder.addFormDataPart("resume", mTvDec.getText().toString());
        multipartBuilder.addFormDataPart("address", mTvAddress.getText().toString());
        multipartBuilder.addFormDataPart("gender", mTvSex.getText().toString());
        // The account token travels in the form as field "t".
        multipartBuilder.addFormDataPart("t", AccountHelper.getUser().getToken());
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.changeUserInfo(multipartBuilder.build()), new MyRetrofitCallBackWithGson<ChangeUserInfoBean>(MyApplication.getSingleInstance(), CachePolicy.POLICY_NOCACHE) {
            @Override
            public void onDo(ResponseBodyBean<ChangeUserInfoBean> changeUserInfoBeanResponseBodyBean) {
                super.onDo(changeUserInfoBeanResponseBodyBean);
                UserBean userBean = AccountHelper.getUser();
                // Only the avatar in the stored account is updated from the response; the stored
                // gender, address and resume stay as they were.
                userBean.getUser_info().setAvatar(changeUserInfoBeanResponseBodyBean.getData().getAvatar());
                AccountHelper.setUser(userBean);
                // RESULT_OK lets a caller that started this screen for a result see that the save
                // succeeded.
                setResult(RESULT_OK);
                finish();
                // The toast uses the application instance, which outlives this activity after
                // finish().
                ToastHelper.showToast("修改成功", MyApplication.getSingleInstance());
            }

            @Override
            public void onFail(ResponseBodyBean userInfoBeanResponseBodyBean) {
                super.onFail(userInfoBeanResponseBodyBean);
                ToastHelper.showToast("修改失败，请重新提交", MyApplication.getSingleInstance());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    //处理返回的图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the picker started by getImage; the picked URI is handed to
        // the system crop activity.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Intent intent = new Intent("com.android.camera.action.CROP");
            // Grants the crop activity read access to the picked content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // Equal aspect values give a square crop, and outputX and outputY scale the result to
            // 380 by 380 pixels.
            intent.putExtra("aspectX", 10);
            intent.putExtra("aspectY", 10);
            intent.putExtra("outputX", 380);
            intent.putExtra("outputY", 380);
            intent.putExtra("scale", true);
            AccountHelper.checkFileIsEmpty();
            // The crop output target is kept in newUri, so the result branch and changeUserInfo
            // use the same location.
            newUri = Uri.parse(Const.Avatar);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, newUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // Request code 111 marks the crop result, which the next branch handles.
            startActivityForResult(intent, 111);
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            try {
                // The flag is set before the image is shown, so changeUserInfo still attaches the
                // file even if setImageURI throws.
                isChange = true;
                mImgUser.setImageURI(newUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Other request codes, including the permissions screen's REQUEST_CODE, get no handling
        // here and only reach super.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //动态加载权限
    private static final int REQUEST_CODE = 0; // 请求码
    /**
     * Both storage permissions are checked on each avatar tap before the picker opens.
     */
    static final String[] PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    // 所需的全部权限
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    private void startPermissionsActivity() {
        // Hands PERMISSIONS to PermissionsActivity with REQUEST_CODE 0.
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }


    //获取内存中的图片
    private void getImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }
}
