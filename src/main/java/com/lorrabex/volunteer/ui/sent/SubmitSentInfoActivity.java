/*
 * Second screen of posting: it takes the SentDataBean from the first screen, adds a deadline date,
 * a contact name, a phone number and an address, then compresses each photo in turn and hands the
 * bean to SentService. The result comes back as EventBus events: success hides the waiting dialog,
 * returns RESULT_OK and closes, while failure only hides the dialog. The activity registers with
 * EventBus in init and unregisters in onDestroy.
 */
package com.lorrabex.volunteer.ui.sent;

import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.SentDataBean;
import com.lorrabex.volunteer.event.EventSentFail;
import com.lorrabex.volunteer.event.EventSentSuccess;
import com.lorrabex.volunteer.service.SentService;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.StringUtils;
import com.lorrabex.volunteer.util.TimeUtils;
import com.lorrabex.volunteer.util.ToastHelper;

import de.greenrobot.event.EventBus;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SubmitSentInfoActivity extends BaseHeadActivity {
    @Bind(R.id.et_time) EditText mEtTime;
    @Bind(R.id.et_name) EditText mEtName;
    @Bind(R.id.et_phone) EditText mEtPhone;
    @Bind(R.id.et_location) EditText mEtLocation;
    @Bind(R.id.bt_submit) Button mBtSubmit;
    SentDataBean sentDataBean;
    /**
     * The deadline sent with the post; it stays empty until a date is confirmed in the picker.
     */
    String timeStamp = "";
    public static final String EXTRA_BEAN = "EXTRA_BEAN";

    @Override protected int getLayoutRes() {
        return R.layout.activity_submit_sent_info;
    }

    @Override protected void init() {
        EventBus.getDefault().register(this);
        setLeftBackOptListener();
        setTitle("发布求助");
        // For any role other than 3, the title uses the service wording.
        if (AccountHelper.getUser().getUser_info().getRole() != 3) {
            setTitle("发布服务");
        }
        // Its images list ends with the placeholder entry from the first screen.
        sentDataBean = (SentDataBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        mEtTime.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A new picker is built on each touch, with the calendar view hidden.
                    final DatePicker datePicker = new DatePicker(mContext);
                    datePicker.setCalendarViewShown(false);
                    new MaterialDialog.Builder(SubmitSentInfoActivity.this).title("选择发布时间")
                            .customView(datePicker, true)
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // DatePicker months are zero-based, hence the +1; month index
                                    // 2 is shown as 3.
                                    mEtTime.setText(datePicker.getYear()
                                            + "年"
                                            + (datePicker.getMonth() + 1)
                                            + "月"
                                            + datePicker.getDayOfMonth()
                                            + "日");
                                    // The same date, as a yyyy-MM-dd string, is turned into the
                                    // timestamp used as the deadline.
                                    timeStamp = TimeUtils.date2TimeStamp(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth(),
                                            "yyyy-MM-dd");
                                }
                            })
                            .negativeText("取消")
                            .show();
                }
                // Returning false lets the EditText also handle the touch.
                return false;
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String time = mEtTime.getText().toString();
                String name = mEtName.getText().toString();
                String phone = mEtPhone.getText().toString();
                String location = mEtLocation.getText().toString();
                // The fields are checked in screen order, and only the first empty one is
                // reported.
                if (StringUtils.isEmpty(time)) {
                    toast("请选择时间");
                } else if (StringUtils.isEmpty(name)) {
                    toast("姓名不能为空");
                } else if (StringUtils.isEmpty(phone)) {
                    toast("电话不能为空");
                } else if (StringUtils.isEmpty(location)) {
                    toast("地址不能为空");
                } else {
                    sentDataBean.setDeadline(timeStamp);
                    sentDataBean.setName(name);
                    sentDataBean.setTelephone(phone);
                    sentDataBean.setAddress(location);
                    // The compression chain starts at the first photo, with the files of an
                    // earlier try dropped.
                    sentDataBean.getImageFiles().clear();
                    // Compression runs in the background, so the waiting dialog appears right
                    // after the chain starts.
                    fetchUpload(0);
                    showWaiting("发布信息提交中...");
                }
            }
        });
    }

    // compresses images one after another; the last list entry is the "add" placeholder, so sending starts there
    private void fetchUpload(final int index) {
        // The real photos sit at indices 0 to size-2; for example, with two photos the list has
        // size 3, indices 0 and 1 are compressed, and reaching 2 starts the send, while a list
        // holding only the placeholder sends at once.
        if (index != sentDataBean.getImages().size() - 1) {
            handleImage(index);
        } else {
            // Role 3 sends through the Gaoji action, and every other role through Fuwu.
            if (AccountHelper.getUser().getUser_info().getRole() == 3) {
                SentService.startActionSentGaoji(mContext, sentDataBean);
            } else {
                SentService.startActionSentFuwu(mContext, sentDataBean);
            }
        }
    }

    private void handleImage(final int index) {
        // Compresses one photo with Luban at gear 1; each success starts the next index, so
        // imageFiles keeps the same order as images.
        Luban.get(this).load(new File(sentDataBean.getImages().get(index).getPhotoPath())).putGear(1).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                System.out.println("压缩后" + file.length());
                // The compressed file is added before the chain moves on.
                sentDataBean.getImageFiles().add(file);
                fetchUpload(index + 1);
            }

            @Override
            public void onError(Throwable e) {
                // A compression error ends the chain, so no send is started and the user can press
                // submit again.
                hideLoading();
                ToastHelper.showToast("图片出错,发送失败", mContext);
                e.printStackTrace();
            }
        }).launch();
    }

    /**
     * On success the result is RESULT_OK, which makes the first screen close too.
     */
    public void onEventMainThread(EventSentSuccess event) {
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * On failure the screen stays open with its entries kept, so the user can resubmit.
     */
    public void onEventMainThread(EventSentFail event) {
        hideLoading();
    }

    @Override protected void onDestroy() {
        // Unregisters before the activity is torn down, so events no longer reach it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
