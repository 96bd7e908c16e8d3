/*
 * Sends a message with pictures, tagged with an aid, from a background IntentService.
 * startActionSentMessage packs a ZhiboSentDataBean into an Intent, and onHandleIntent unpacks it
 * on the worker thread. handleActionSentMessage compresses the photos with ImageCutdown and builds
 * a multipart form from the pictures, aid, message text and user token. It posts the form through
 * RetrofitClientManager. Success shows a toast and posts EventZhibo with "success"; failure shows
 * a toast.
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
import com.lorrabex.volunteer.bean.ZhiboSentDataBean;
import com.lorrabex.volunteer.event.EventZhibo;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.ImageCutdown;
import com.lorrabex.volunteer.util.ToastHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class ZhiboService extends IntentService {

    private static final String ACTION_SENT_MESSAGE = "com.lorrabex.volunteer.service.action.ACTION_SENT_MESSAGE";


    /**
     * The action and this extra key must match between startActionSentMessage and onHandleIntent;
     * any other action is ignored.
     */
    private static final String EXTRA_BEAN_MESSAGE = "EXTRA_BEAN_MESSAGE";

    public ZhiboService() {
        super("ZhiboService");
    }

    /**
     * Starts this service to perform action Sent Message with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */

    public static void startActionSentMessage(Context context, ZhiboSentDataBean bean) {
        Intent intent = new Intent(context, ZhiboService.class);
        intent.setAction(ACTION_SENT_MESSAGE);
        intent.putExtra(EXTRA_BEAN_MESSAGE,bean);
        context.startService(intent);
    }




    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SENT_MESSAGE.equals(action)) {
                // A missing extra gives a null bean, which fails at bean.getImages() in the
                // handler.
                ZhiboSentDataBean bean = (ZhiboSentDataBean) intent.getSerializableExtra(EXTRA_BEAN_MESSAGE);
                handleActionSentMessage(bean);
            }
        }
    }




    /**
     * Handle action Sent Message in the provided background thread with the provided
     * parameters.
     */
    private void handleActionSentMessage(ZhiboSentDataBean bean) {
        // Compressed bytes are gathered first, so that img.get(i) lines up with getImages().get(i)
        // in the second loop. With three photos, entries 0 and 1 are compressed and sent. An empty
        // list gives size()-1 = -1, so the loop does not run.
        List<byte[]> img=new ArrayList<>();
        // the last entry of the image list is skipped
        for(int i=0;i<bean.getImages().size()-1;i++){
            PhotoInfo photoInfo=bean.getImages().get(i);
            img.add(ImageCutdown.compressImageByPixel2(photoInfo.getPhotoPath()));
        }
        MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");
        MultipartBuilder multipartBuilder=new MultipartBuilder();
        multipartBuilder.type(MultipartBuilder.FORM);
        for(int i=0;i<img.size();i++){
            RequestBody requestBody=RequestBody.create(MEDIA_TYPE_IMAGE, img.get(i));
            // Every picture uses the same part name conversation_pics[] with no index. The full
            // photo path, not only its file name, is sent as the file name.
            multipartBuilder.addFormDataPart("conversation_pics[]",bean.getImages().get(i).getPhotoPath(),requestBody);
        }
        multipartBuilder.addFormDataPart("aid",bean.getAid());
        multipartBuilder.addFormDataPart("message",bean.getMessage());
        // getUser() is dereferenced directly, so a null user throws here, before the request is
        // built.
        multipartBuilder.addFormDataPart("t", AccountHelper.getUser().getToken());

        // Same callback arrangement as SentService: bound to the application context, with
        // POLICY_NOCACHE.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.sentZhiboMessage(multipartBuilder.build()), new MyRetrofitCallBackWithGson<CommonBean>(MyApplication.getSingleInstance(), CachePolicy.POLICY_NOCACHE){
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                ToastHelper.showToast("直播留言发布成功", MyApplication.getSingleInstance());
                System.out.println("直播留言发布成功");
                // The event is posted after the toast, and subscribers read the text "success"
                // from EventZhibo.
                EventBus.getDefault().post(new EventZhibo("success"));
            }

            @Override
            public void onFail(ResponseBodyBean response) {
                // On failure only a toast and a log line are produced; no EventZhibo is posted.
                super.onFail(response);
                ToastHelper.showToast("直播留言发布失败，请重新提交", MyApplication.getSingleInstance());
                System.out.println("直播留言失败，请重新提交");
            }
        });
    }

}
