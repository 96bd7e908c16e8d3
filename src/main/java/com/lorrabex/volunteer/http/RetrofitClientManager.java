package com.lorrabex.volunteer.http;

import com.google.gson.Gson;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.lorrabex.volunteer.MyApplication;
import com.lorrabex.volunteer.util.MD5;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * The one Retrofit client. Api's paths are absolute on APP_SERVER; when the System property
 * volunteer.server holds a base URL, requests for APP_SERVER go there instead, path and query
 * kept.
 */
public class RetrofitClientManager {
    private static final String APP_SERVER = "https://app.service.example/";

    public static Api api = new Retrofit.Builder()
            .baseUrl(APP_SERVER)
            .client(createClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api.class);

    private static OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(new Interceptor() {
            @Override
            public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String server = System.getProperty("volunteer.server");
                String url = request.urlString();
                if (server != null && !server.isEmpty() && url.startsWith(APP_SERVER)) {
                    if (!server.endsWith("/")) {
                        server = server + "/";
                    }
                    request = request.newBuilder().url(server + url.substring(APP_SERVER.length())).build();
                }
                return chain.proceed(request);
            }
        });
        return client;
    }

    /**
     * Enqueues call. The callback gets its request first; a status-0 answer's data is stored
     * under the request URL (unless the policy is POLICY_NOCACHE) before the callback sees it; a
     * transport failure ends in the callback's onNetError, which replays what was stored.
     */
    public static void getAsyn(Call call, final Callback callback) {
        final Request request = requestOf(call);
        if (callback instanceof MyRetrofitCallBackWithGson) {
            ((MyRetrofitCallBackWithGson) callback).setRequest(request);
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(retrofit.Response response, Retrofit retrofit) {
                if (callback instanceof MyRetrofitCallBackWithGson && response.isSuccess()
                        && response.body() instanceof ResponseBodyBean) {
                    MyRetrofitCallBackWithGson cb = (MyRetrofitCallBackWithGson) callback;
                    ResponseBodyBean body = (ResponseBodyBean) response.body();
                    if (body.getStatus() == 0 && cb.getCachePolicy() != CachePolicy.POLICY_NOCACHE) {
                        saveCache(request, new Gson().toJson(body.getData()));
                    }
                }
                callback.onResponse(response, retrofit);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
                if (callback instanceof MyRetrofitCallBackWithGson) {
                    ((MyRetrofitCallBackWithGson) callback).onNetError(request);
                }
            }
        });
    }

    private static void saveCache(Request request, String json) {
        String key = MD5.encryptMD5(request.url().toString());
        MyApplication.liteOrmDb.delete(Cache.class, WhereBuilder.create().equals("_key", key));
        Cache c = new Cache();
        c.setKey(key);
        c.setResult(json);
        MyApplication.liteOrmDb.save(c);
    }

    /**
     * Retrofit 2.0.0-beta2's Call has no request(): it is built here from the call's own request
     * factory and arguments, the way the call builds it when it runs.
     */
    private static Request requestOf(Call call) {
        try {
            Object target = call;
            try {
                Field delegate = target.getClass().getDeclaredField("delegate");
                delegate.setAccessible(true);
                target = delegate.get(target);
            } catch (NoSuchFieldException e) {
                // already the OkHttp-backed call
            }
            Field factoryField = target.getClass().getDeclaredField("requestFactory");
            Field argsField = target.getClass().getDeclaredField("args");
            factoryField.setAccessible(true);
            argsField.setAccessible(true);
            Object factory = factoryField.get(target);
            Method create = factory.getClass().getDeclaredMethod("create", Object[].class);
            create.setAccessible(true);
            return (Request) create.invoke(factory, new Object[]{argsField.get(target)});
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the request of " + call, e);
        }
    }
}
