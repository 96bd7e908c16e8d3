/*
 * Handles Retrofit results that the converter has already turned into ResponseBodyBean objects, so
 * nothing is written to the cache here; it only reads rows stored elsewhere. onResponse passes
 * status 0 to onDo and other statuses to onFail, whose default toasts the message, and shows a
 * toast and calls onFail() for HTTP errors. All of this, onFinish included, is skipped when no
 * context was given. onUseCache and onNetError read the row for the request URL and rebuild the
 * data with Gson as the subclass's type argument, so the callback must be a subclass that fixes T.
 */
package com.lorrabex.volunteer.http;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.squareup.okhttp.Request;
import com.lorrabex.volunteer.MyApplication;
import com.lorrabex.volunteer.util.MD5;
import com.lorrabex.volunteer.util.ToastHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.Retrofit;

/**
 * 不要混淆此类名和其子类名称
 */
public class MyRetrofitCallBackWithGson<T> implements Callback<ResponseBodyBean> {
    Request request;
    /**
     * Set to true only after cached data reaches onDo without an exception.
     */
    boolean isCacheOkf;
    /**
     * Defaults to -1 with the two-argument constructor; the three-argument one takes the caller's
     * value.
     */
    Long existTime;
    @Expose
    static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    private CachePolicy cachePolicy;
    private Context mContext;

    public MyRetrofitCallBackWithGson(Context mContext, CachePolicy cachePolicy) {
        super();
        isCacheOkf = false;
        existTime = -1L;
        this.mContext = mContext;
        this.cachePolicy = cachePolicy;
    }

    public MyRetrofitCallBackWithGson(Context mContext, CachePolicy cachePolicy,
                                      Long existTime) {
        super();
        isCacheOkf = false;
        this.mContext = mContext;
        this.cachePolicy = cachePolicy;
        this.existTime = existTime;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public boolean isCacheOkf() {
        return isCacheOkf;
    }

    public void setIsCacheOkf(boolean isCacheOkf) {
        this.isCacheOkf = isCacheOkf;
    }

    public Long getExistTime() {
        return existTime;
    }

    public void setExistTime(Long existTime) {
        this.existTime = existTime;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public void onResponse(retrofit.Response<ResponseBodyBean> response, Retrofit retrofitInstance) {
        if (mContext != null) {
            if (response.isSuccess()) {
                // Unchecked cast: the converted body is treated as carrying data of type T.
                ResponseBodyBean<T> responseBodyBean = (ResponseBodyBean<T>) response.body();
                int status = responseBodyBean.getStatus();
                // Status comes from the code field; 0 is success, other values reach onFail.
                if (status == 0) {
                    onDo(responseBodyBean);
                } else {
                    onFail(responseBodyBean);
                }
            } else {
                int code = response.code();
                // Code 0 gets the connection message, any code of 400 or more the no-response
                // message, and the rest the busy message; toast errors are only logged so onFail()
                // still runs.
                try {
                    if (code == 0) {
                        ToastHelper.showToast(
                                "无法连接到服务器，请检查网络", mContext);
                    } else if (code >= 400) {
                        ToastHelper.showToast(
                                "服务器无响应，请稍后重试", mContext);
                    } else if (code >= 500) {
                        ToastHelper.showToast(
                                "服务器无响应，请稍后重试", mContext);
                    } else {
                        ToastHelper.showToast(
                                "服务器繁忙，请稍后重试", mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onFail();
            }
            onFinish();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Only logged here: RetrofitClientManager.getAsyn calls onNetError after this.
        t.printStackTrace();
    }

    /**
     * Cache rows are keyed by the MD5 of the URL, or by the plain URL if hashing throws.
     */
    private String buildKey(String url) {
        String ret = url;
        try {
            ret = MD5.encryptMD5(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void onBefore(Request request) {
    }

    /**
     * Reads stored data whatever the cache policy; unlike onNetError it never calls onFinish, and
     * when no row exists it reports status -100 through onFail.
     */
    public void onUseCache(Request request) {
        List<Cache> caches = MyApplication.liteOrmDb.query(QueryBuilder.create(Cache.class).whereEquals("_key",
                buildKey(request.url().toString())));
        if (caches != null && caches.size() > 0) {
            ResponseBodyBean<T> responseBodyBean;
            // The stored text is parsed as the data itself, not as a whole ResponseBodyBean, so
            // the row must hold JSON of type T.
            String json = caches.get(0).getResult();
            // the data type comes from the subclass's generic parameter
            ParameterizedType superclass = (ParameterizedType) getClass().getGenericSuperclass();
            // For example, an anonymous subclass of MyRetrofitCallBackWithGson<List<String>>
            // yields List<String> here, keeping the element type for Gson; a plain instance of
            // this class is not a ParameterizedType superclass and the cast fails.
            Type dataType = superclass.getActualTypeArguments()[0];
            Gson gson = new Gson();
            T data = gson.fromJson(json, dataType);
            responseBodyBean = new ResponseBodyBean<>();
            responseBodyBean.setData(data);
            responseBodyBean.setIsCache(true);
            try {

                // If onDo throws, the error is logged and isCacheOkf stays false.
                onDo(responseBodyBean);

                isCacheOkf = true;
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            if (cachePolicy == CachePolicy.POLICY_CACHE_ONLY) {
                return;
            }
        } else {
            ResponseBodyBean<T> responseBodyBean = new ResponseBodyBean<>();
            responseBodyBean.setStatus(-100);
            responseBodyBean.setInfo("没有缓存数据");
            onFail(responseBodyBean);
        }

    }

    /**
     * Only under POLICY_ON_NET_ERROR, and only when a row exists, is the stored data sent to onDo.
     * After that, onFail with status -100 and onFinish always run.
     */
    public void onNetError(Request request) {
        boolean usedCache = false;
        ResponseBodyBean<T> responseBodyBean;

        if (cachePolicy == CachePolicy.POLICY_ON_NET_ERROR) {
            // Only rows under the same URL key are looked up, and only the first is used.
            List<Cache> caches = MyApplication.liteOrmDb.query(QueryBuilder.create(Cache.class).whereEquals("_key",
                    buildKey(request.url().toString())));
            if (caches != null && caches.size() > 0) {
                usedCache = true;
                String json = caches.get(0).getResult();
                ParameterizedType superclass = (ParameterizedType) getClass().getGenericSuperclass();
                Type dataType = superclass.getActualTypeArguments()[0];
                Gson gson = new Gson();
                // A fresh plain Gson fills every field of T, not just the @Expose ones.
                T data = gson.fromJson(json, dataType);
                responseBodyBean = new ResponseBodyBean<>();
                responseBodyBean.setData(data);
                responseBodyBean.setIsCache(true);
                try {

                    onDo(responseBodyBean);

                    isCacheOkf = true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                if (cachePolicy == CachePolicy.POLICY_CACHE_ONLY) {
                    return;
                }
            }
        }

        // A new bean replaces the cached one, so onFail receives only status and message, with no
        // data.
        responseBodyBean = new ResponseBodyBean<>();
        if (usedCache) {
            responseBodyBean.setStatus(-100);
            responseBodyBean.setInfo("当前网络信号不好,使用缓存数据");
        } else {
            responseBodyBean.setStatus(-100);
            responseBodyBean.setInfo("当前网络信号不好");
        }
        // The callers' failure handling gets the bean, and the default Toast shows its info.
        onFail(responseBodyBean);
        onFinish();
    }


    public void onFinish() {
    }

    /**
     * Gets live data with status 0 or cached data with isCache set; empty by default.
     */
    public void onDo(ResponseBodyBean<T> responseBodyBean) {
    }

    public void onFail(ResponseBodyBean responseBodyBean) {
        // Without info no Toast is shown. Two specific messages are kept from showing a Toast.
        if (responseBodyBean.getInfo() != null && !responseBodyBean.getInfo().equals("数据为空") && !responseBodyBean.getInfo().equals("购物车json解释失败")) {
            Toast.makeText(mContext, responseBodyBean.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called after the toast for HTTP error codes; empty by default.
     */
    public void onFail() {
    }
}
