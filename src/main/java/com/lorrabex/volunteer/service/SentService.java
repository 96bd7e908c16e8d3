/*
 * Uploads a form post as a multipart request from a background IntentService, in two variants that
 * differ only in the API method, the picture part prefix and the toast wording. Callers use the
 * static start methods, which pack a SentDataBean into an Intent under an action-specific extra
 * key. onHandleIntent then routes by action on the worker thread. Each handler builds the form
 * from the bean's image files and text fields plus the current user's token, and sends it through
 * RetrofitClientManager with CachePolicy.POLICY_NOCACHE. It reports the result by posting
 * EventSentSuccess or EventSentFail on the default EventBus and showing a toast.
 */
package com.lorrabex.volunteer.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.lorrabex.volunteer.MyApplication;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.SentDataBean;
import com.lorrabex.volunteer.event.EventSentFail;
import com.lorrabex.volunteer.event.EventSentSuccess;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.ToastHelper;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SentService extends IntentService {
    // Actions this IntentService can perform
    private static final String ACTION_SENT_GAOJI = "com.lorrabex.volunteer.service.action.ACTION_SENT_GAOJI";
    /**
     * Action strings select the handler in onHandleIntent by equals, so an intent with any other
     * action, or none, is ignored.
     */
    private static final String ACTION_SENT_SERVICE = "com.lorrabex.volunteer.service.action.ACTION_SENT_SERVICE";



    /**
     * Each action reads its bean only from its own extra key, so the start method and
     * onHandleIntent must use the same key. A mismatch yields a null bean and a
     * NullPointerException at bean.getImageFiles() in the handler.
     */
    private static final String EXTRA_BEAN_GAOJI = "EXTRA_BEAN_GAOJI";
    private static final String EXTRA_BEAN_SERVICE = "EXTRA_BEAN_SERVICE";


    /**
     * The name given to IntentService names its worker thread, and queued requests run on it one
     * at a time in arrival order.
     */
    public SentService() {
        super("SentService");
    }

    /**
     * Starts this service to perform action sent gaoji with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionSentGaoji(Context context, SentDataBean bean) {
        Intent intent = new Intent(context, SentService.class);
        intent.setAction(ACTION_SENT_GAOJI);
        // The bean travels as a Serializable extra and is read back with getSerializableExtra, so
        // it and everything it holds must serialize for the intent to be delivered.
        intent.putExtra(EXTRA_BEAN_GAOJI, bean);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action sent fuwu with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionSentFuwu(Context context, SentDataBean bean) {
        Intent intent = new Intent(context, SentService.class);
        intent.setAction(ACTION_SENT_SERVICE);
        intent.putExtra(EXTRA_BEAN_SERVICE, bean);
        context.startService(intent);
    }



    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SENT_GAOJI.equals(action)) {
                SentDataBean bean=(SentDataBean)intent.getSerializableExtra(EXTRA_BEAN_GAOJI);
                handleActionSentGaoji(bean);
            } else if (ACTION_SENT_SERVICE.equals(action)) {
                SentDataBean bean=(SentDataBean)intent.getSerializableExtra(EXTRA_BEAN_SERVICE);
                handleActionSentFuwu(bean);
            }
        }
    }

    /**
     * Handle action sent Gaoji in the provided background thread with the provided
     * parameters.
     */
    private void handleActionSentGaoji(SentDataBean bean) {
        MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
        MultipartBuilder multipartBuilder=new MultipartBuilder();
        multipartBuilder.type(MultipartBuilder.FORM);
        // Image files and image infos are read as parallel lists by index, so getImages() must
        // have at least as many entries as getImageFiles(). An empty file list sends no picture
        // parts, only the text fields.
        for(int i=0;i<bean.getImageFiles().size();i++){
            RequestBody requestBody=RequestBody.create(MEDIA_TYPE_JPEG,bean.getImageFiles().get(i));
            String photoPath=bean.getImages().get(i).getPhotoPath();
            // The part name carries the index, as in need_pics[0] and need_pics[1]. The file name
            // is the prefix, the current time in milliseconds and the text after the last dot of
            // the photo path, so /x/a.png gives need<millis>.png. For a path with no dot,
            // lastIndexOf returns -1 and the whole path becomes the suffix. Parts built within the
            // same millisecond share a file name.
            multipartBuilder.addFormDataPart("need_pics["+i+"]","need"+System.currentTimeMillis()+"."+photoPath.substring(photoPath.lastIndexOf('.')+1),requestBody);
        }
        multipartBuilder.addFormDataPart("title",bean.getTitle());
        multipartBuilder.addFormDataPart("category",""+bean.getCategory());
        multipartBuilder.addFormDataPart("describe",bean.getDescribe());
        multipartBuilder.addFormDataPart("telephone",bean.getTelephone());
        multipartBuilder.addFormDataPart("name",bean.getName());
        multipartBuilder.addFormDataPart("address",bean.getAddress());
        multipartBuilder.addFormDataPart("deadline",bean.getDeadline());
        // The token goes in field t. The result of getUser() is dereferenced directly, so a null
        // user at this point throws before anything is sent.
        multipartBuilder.addFormDataPart("t", AccountHelper.getUser().getToken());
        // The callback is bound to the application context rather than to the service, and caching
        // is switched off for this post.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.sentGaoji(multipartBuilder.build()), new MyRetrofitCallBackWithGson<CommonBean>(MyApplication.getSingleInstance(), CachePolicy.POLICY_NOCACHE){
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                // Subscribers learn the outcome only through EventSentSuccess and EventSentFail,
                // which both variants share, so a subscriber cannot tell which kind of post
                // finished.
                EventBus.getDefault().post(new EventSentSuccess());
                ToastHelper.showToast("求助发布成功", MyApplication.getSingleInstance());
                System.out.println("求助发布成功");
            }

            @Override
            public void onFail(ResponseBodyBean response) {
                super.onFail(response);
                // On failure the user is asked by toast to resubmit. Nothing is retried here.
                EventBus.getDefault().post(new EventSentFail());
                ToastHelper.showToast("求助发布失败，请重新提交", MyApplication.getSingleInstance());
                System.out.println("求助发布失败，请重新提交");
            }
        });
    }
    /**
     * Handle action sent Fuwu in the provided background thread with the provided
     * parameters.
     */
    private void handleActionSentFuwu(SentDataBean bean) {
        MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
        MultipartBuilder multipartBuilder=new MultipartBuilder();
        multipartBuilder.type(MultipartBuilder.FORM);
        // Same steps as handleActionSentGaoji; only the service_pics and fuwu names, the sentFuwu
        // call and the toast text differ, so form field changes need making in both handlers.
        for(int i=0;i<bean.getImageFiles().size();i++){
            RequestBody requestBody=RequestBody.create(MEDIA_TYPE_JPEG,bean.getImageFiles().get(i));
            String photoPath=bean.getImages().get(i).getPhotoPath();
            multipartBuilder.addFormDataPart("service_pics["+i+"]","fuwu"+System.currentTimeMillis()+"."+photoPath.substring(photoPath.lastIndexOf('.')+1),requestBody);
        }
        multipartBuilder.addFormDataPart("title",bean.getTitle());
        multipartBuilder.addFormDataPart("category",""+bean.getCategory());
        multipartBuilder.addFormDataPart("describe",bean.getDescribe());
        multipartBuilder.addFormDataPart("telephone",bean.getTelephone());
        multipartBuilder.addFormDataPart("name",bean.getName());
        multipartBuilder.addFormDataPart("address",bean.getAddress());
        multipartBuilder.addFormDataPart("deadline",bean.getDeadline());
        multipartBuilder.addFormDataPart("t",AccountHelper.getUser().getToken());
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.sentFuwu(multipartBuilder.build()), new MyRetrofitCallBackWithGson<CommonBean>(MyApplication.getSingleInstance(), CachePolicy.POLICY_NOCACHE){
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                EventBus.getDefault().post(new EventSentSuccess());
                ToastHelper.showToast("服务发布成功", MyApplication.getSingleInstance());
                System.out.println("服务发布成功");
            }

            @Override
            public void onFail(ResponseBodyBean response) {
                super.onFail(response);
                EventBus.getDefault().post(new EventSentFail());
                ToastHelper.showToast("服务发布失败，请重新提交", MyApplication.getSingleInstance());
                System.out.println("服务发布失败，请重新提交");
            }
        });
    }

}
