package com.mivatix.lib.base.utils;

import aa.r0;

import com.google.gson.Gson;
import com.mivatix.box.api.MainService;
import com.mivatix.lib.base.data.remote.api.BaseApiService;
import com.mivatix.lib.base.data.remote.interceptor.BasicParamInterceptor;

import i9.b_2;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.BuiltInConverters;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

import v9.e_2;

/**
 * Lazily built singleton that holds one OkHttp client and one Retrofit instance for the whole app,
 * so every service proxy shares them.
 */
public class RetrofitUtils {
    private HttpLoggingInterceptor loggingInterceptor;
    private BasicParamInterceptor requestInterceptor;
    private OkHttpClient mOkHttpClient;
    private Retrofit retrofit;
    //超时时间
    public static final int DEFAULT_TIME_OUT = 15;


    private static RetrofitUtils retrofitUtils;

    private RetrofitUtils() {
        // The field is still null here, so getRetrofit builds the instance. If getRetrofit returns
        // null, the field stays null and a later getRetrofit call tries again.
        retrofit = getRetrofit();
    }

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both saw null from each building an instance.
     */
    public static RetrofitUtils getInstance() {
        if (retrofitUtils == null) {
            synchronized (RetrofitUtils.class) {
                if (retrofitUtils == null)
                    retrofitUtils = new RetrofitUtils();
            }
        }
        return retrofitUtils;
    }

    /**
     * Each call creates a new proxy object, so callers that use it often can keep the result.
     */
    public static MainService getMainService() {
        return getInstance().getRetrofitService(MainService.class);
    }


    public HttpLoggingInterceptor getHttpLoggingInterceptor() {
        if (loggingInterceptor == null) {
            loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Timber.a("LoggingInterceptor: %s", message);
                }
            });
            // 日志级别
            loggingInterceptor.a = 4;
        }
        return loggingInterceptor;
    }

    /**
     * Built only once. Builder settings below apply to the first call only, and later calls return
     * the same client.
     */
    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder mOkHttpBuilder = new OkHttpClient.Builder();
            // The same DEFAULT_TIME_OUT value, 15 seconds, is passed to all three builder fields.
            mOkHttpBuilder.w = b_2.b(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
            mOkHttpBuilder.x = b_2.b(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
            mOkHttpBuilder.y = b_2.b(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
            //添加请求拦截器
            mOkHttpBuilder.c.add(getRequestInterceptor());

            mOkHttpClient = new OkHttpClient(mOkHttpBuilder);
        }
        return mOkHttpClient;
    }

    public BasicParamInterceptor getRequestInterceptor() {
        if (requestInterceptor == null) {
            requestInterceptor = new BasicParamInterceptor();
        }
        return requestInterceptor;
    }


    /**
     * The first call that gets past the URL check caches the result. After that the base URL from
     * BaseApiService is fixed, and later changes to it are not picked up.
     */
    public Retrofit getRetrofit() {
        if (retrofit == null) {
            Platform platform = Platform.PLATFORM;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            OkHttpClient client = getOkHttpClient();
            Objects.requireNonNull(client, "client == null");
            String baseUrlString = BaseApiService.getBASE_API_URL();
            Objects.requireNonNull(baseUrlString, "baseUrl == null");
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            urlBuilder.e(null, baseUrlString);
            HttpUrl baseUrl = urlBuilder.build();
            // baseUrl 必须以 / 结尾
            List<?> pathSegments = baseUrl.g;
            // Only a list whose last element is the empty string passes. When it fails, nothing is
            // cached.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                e_2.m(baseUrl, "baseUrl must end in /: ");
                return null;
            }
            converterFactories.add(new GsonConverterFactory(new Gson()));
            Executor callbackExecutor = platform.defaultCallbackExecutor();
            ArrayList callAdapters = new ArrayList<>(callAdapterFactories);
            DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(callbackExecutor);
            // Retrofit asks call adapters in list order and uses the first one that matches. The
            // default factory stays last as the fallback for plain Call return types.
            callAdapters.addAll(Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, defaultCallAdapterFactory}));
            // 内置转换器在前，Gson 转换器其次，Optional 转换器在最后
            ArrayList converters = new ArrayList<>(converterFactories.size() + 2);
            BuiltInConverters builtInConverters = new BuiltInConverters();
            builtInConverters.checkForKotlinUnit = true;
            // Retrofit uses the first converter that accepts a type. Built-ins must come before
            // Gson, or Gson would try to parse types such as ResponseBody.
            converters.add(builtInConverters);
            converters.addAll(converterFactories);
            converters.addAll(Collections.singletonList(OptionalConverterFactory.INSTANCE));
            retrofit = new Retrofit(client, baseUrl, Collections.unmodifiableList(converters),
                    Collections.unmodifiableList(callAdapters), callbackExecutor);
        }
        return retrofit;
    }

    /**
     * Returns a dynamic proxy for an API interface. An interface that has type parameters, or
     * extends one that does, is rejected with IllegalArgumentException.
     */
    public <T> T getRetrofitService(final Class<T> service) {
        Retrofit retrofit = getRetrofit();
        if (service.isInterface()) {
            // 服务接口及其父接口都不能带类型参数
            ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
            check.add(service);
            // Breadth-first walk over the interface and all of its super-interfaces. An interface
            // reached by two paths is simply checked twice.
            while (!check.isEmpty()) {
                Class<?> candidate = check.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != service) {
                        message.append(" which is an interface of ");
                        message.append(service.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(check, candidate.getInterfaces());
            }
            return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new r0(retrofit, service));
        }
        // A type that is not an interface never gets a proxy. The method returns null if this call
        // returns.
        e_2.o("API declarations must be interfaces.");
        return null;
    }
}
