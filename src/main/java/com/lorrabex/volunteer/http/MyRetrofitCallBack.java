/*
 * Handles Retrofit results whose body is turned into JSON text and wrapped in a Response. A
 * successful HTTP call with status 0 is stored in the LiteOrm Cache table under a key built from
 * the request URL, then passed to onDo. Other statuses go to onFail(Response), and HTTP errors
 * show a toast and call onFail(). Transport failures go through onNetError, which under
 * POLICY_ON_NET_ERROR can replay stored JSON to onDo before reporting a status -100 failure.
 * Subclasses override the empty hooks.
 */
package com.lorrabex.volunteer.http;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.squareup.okhttp.Request;
import com.lorrabex.volunteer.MyApplication;
import com.lorrabex.volunteer.util.Const;
import com.lorrabex.volunteer.util.MD5;
import com.lorrabex.volunteer.util.ToastHelper;

import java.util.List;

import retrofit.Callback;
import retrofit.Retrofit;

public class MyRetrofitCallBack<T> implements Callback<T> {
    /**
     * Read by onFailure and handed to onNetError, whose cache lookup dereferences its URL, so it
     * has to be set with setRequest before a failure arrives.
     */
    Request request;
    TypeToken typeToken;
    /**
     * Becomes true once cached data has reached onDo without an exception.
     */
    boolean isCacheOkf;
    /**
     * Cache lifetime in milliseconds; -1 means no expiry and is stored as an expire time of -1.
     */
    Long existTime;
    private CachePolicy cachePolicy;
    private Context mContext;

    public MyRetrofitCallBack(Context mContext, CachePolicy cachePolicy) {
        super();
        isCacheOkf = false;
        existTime = -1L;
        this.mContext = mContext;
        this.cachePolicy = cachePolicy;
    }

    public MyRetrofitCallBack(Context mContext, CachePolicy cachePolicy,
                              TypeToken<T> typeToken) {
        super();
        isCacheOkf = false;
        existTime = -1L;
        this.mContext = mContext;
        this.cachePolicy = cachePolicy;
        this.typeToken = typeToken;
    }

    public MyRetrofitCallBack(Context mContext, CachePolicy cachePolicy,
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
    public void onResponse(retrofit.Response<T> response, Retrofit retrofitInstance) {
        if (response.isSuccess()) {
            // This toString result is both what Response parses and what gets cached.
            String responseJson = response.body().toString();
            Response re = new Response(responseJson);
            re.isCache(false);
            int status = re.getStatus();
            if (status == 0) {
                // Nothing is cached under POLICY_NOCACHE or when Response produced no JSON object
                // in jo.
                if ((cachePolicy != CachePolicy.POLICY_NOCACHE) && (re.jo != null)) {

                    // Old rows for this key are removed first, so onNetError's caches.get(0) finds
                    // the fresh row.
                    MyApplication.liteOrmDb.delete(Cache.class,
                            WhereBuilder
                                    .create()
                                    .equals(
                                            "_key",
                                            buildKey(response.raw().request().url().toString())));

                    Cache c = new Cache();
                    c.setKey(buildKey(response.raw().request().url().toString()));
                    c.setResult(responseJson);
                    c.setUpdateTime(System.currentTimeMillis());
                    // For example, existTime 60000 saved at time T gives an expire time of T +
                    // 60000.
                    if (existTime != -1) {
                        c.setExpireTime(System.currentTimeMillis() + existTime);

                    } else {
                        c.setExpireTime(-1L);
                    }
                    MyApplication.liteOrmDb.save(c);

                }
                onDo(re);
            } else {
                onFail(re);
            }
        } else {
            // Code 0 gets the connection message, any code of 400 or more the no-response message,
            // and other codes the busy message; without a context no toast is shown, but onFail()
            // still runs.
            int code = response.code();
            if (mContext != null) {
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
            }
            onFail();
        }
        onFinish();
    }

    @Override
    public void onFailure(Throwable t) {
        t.printStackTrace();
        onNetError(request, (Exception) t, isCacheOkf);
    }

    /**
     * Keys rows by the MD5 of the full URL, or by the plain URL if hashing throws.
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


    public void onNetError(Request request, Exception e, Boolean isFromCache) {
        boolean usedCache = false;

        String errorJson;

        if (cachePolicy == CachePolicy.POLICY_ON_NET_ERROR) {
            List<Cache> caches = MyApplication.liteOrmDb.query(QueryBuilder.create(Cache.class).whereEquals("_key",
                    buildKey(request.url().toString())));
            if (caches != null && caches.size() > 0) {
                usedCache = true;
                // The first matching row is replayed and marked as cached, so onDo can tell it
                // from a live response.
                Response re = new Response(caches.get(0).getResult());
                re.isCache(true);
                try {

                    // Exceptions from onDo on cached data are swallowed, so the -100 failure is
                    // still reported and isCacheOkf stays false.
                    onDo(re);

                    isCacheOkf = true;
                } catch (Exception e2) {

                }

                if (cachePolicy == CachePolicy.POLICY_CACHE_ONLY) {
                    return;
                }
            }
        }
        if (usedCache) {
            // The failure body has single-quoted keys named by Const, status -100, and a message
            // that differs by whether cached data was shown; the exception is attached under key
            // e.
            errorJson = "{'" + Const.response_status
                    + "':-100,'" + Const.response_info
                    + "':'当前网络信号不好,使用缓存数据'}";
        } else {
            errorJson = "{'" + Const.response_status + "':-100,'" + Const.response_info
                    + "':'当前网络信号不好'}";
        }
        Response re = new Response(errorJson);
        re.addBundle("e", e);
        onFail(re);
        onFinish();
    }

    /**
     * Empty hooks for subclasses: onDo gets live or cached data, onFail(Response) payload and
     * network failures, onFail() HTTP errors.
     */
    public void onFinish() {
    }

    public void onDo(Response r) {
    }

    public void onFail(Response r) {
    }

    public void onFail() {
    }
}
