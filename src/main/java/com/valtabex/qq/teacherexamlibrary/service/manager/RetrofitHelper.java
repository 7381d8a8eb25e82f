/*
 * Builds one lazily created Retrofit service. Its OkHttp client adds the current login token as a
 * header to every request and inspects every response. A connection failure posts a CONNECT_ERROR
 * event and rethrows. A response whose JSON body has code 1001 posts a LOGIN_EXIT event carrying
 * the server message, and the response still reaches the caller unchanged. Callers reach the
 * endpoints through getInstance(...).getService().
 */
package com.valtabex.qq.teacherexamlibrary.service.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求: 每个请求的请求头带上登录token, 登录失效和网络错误通过EventBus通知
 */
public class RetrofitHelper {
    public static final String TOKEN_HEADER = "token";
    public static final int LOGIN_INVALID = 1001;//登录失效

    private static RetrofitHelper instance;
    private RetrofitService mRetrofitService;

    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read from ConstantInfo on each request, so a new login
                        // token applies to later calls without rebuilding the client.
                        Request request = chain.request().newBuilder()
                                .header(TOKEN_HEADER, ConstantInfo.user_token == null ? "" : ConstantInfo.user_token)
                                .build();
                        Response response;
                        try {
                            response = chain.proceed(request);
                        } catch (IOException e) {
                            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.CONNECT_ERROR, e.getMessage()));
                            // Rethrown after the event, so the call still fails for whoever made
                            // it.
                            throw e;
                        }
                        BaseResultEntity<?> result = null;
                        try {
                            // peekBody buffers a copy and leaves the original body unread, so
                            // Retrofit's converter can still parse it afterwards. A body that is
                            // not this JSON shape throws, and the exception is swallowed, leaving
                            // result null.
                            result = new Gson().fromJson(response.peekBody(Long.MAX_VALUE).string(), BaseResultEntity.class);
                        } catch (Exception ignored) {
                        }
                        if (result != null && result.getCode() == LOGIN_INVALID) {
                            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.LOGIN_EXIT, result.getMessage()));
                        }
                        return response;
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("baseUrl", ConstantInfo.baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mRetrofitService = retrofit.create(RetrofitService.class);
    }

    /**
     * The context argument is not used. Synchronization keeps two threads calling this for the
     * first time from building two clients.
     */
    public static synchronized RetrofitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public RetrofitService getService() {
        return mRetrofitService;
    }
}
