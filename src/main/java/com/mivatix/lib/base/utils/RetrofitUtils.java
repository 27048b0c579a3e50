/*
 * Builds and caches one Retrofit setup for the app and hands out typed service proxies from it.
 * getInstance creates the singleton, and its constructor calls getRetrofit. getRetrofit pulls in
 * getOkHttpClient, which in turn pulls in getRequestInterceptor; each object is created on first
 * use and kept in its field. getRetrofitService checks that the requested type is an interface
 * with no type parameters anywhere in its interface tree before asking Retrofit for a proxy, and
 * getMainService is the static shortcut for MainService.
 */
package com.mivatix.lib.base.utils;

import com.google.gson.Gson;
import com.mivatix.box.api.MainService;
import com.mivatix.lib.base.data.remote.api.BaseApiService;
import com.mivatix.lib.base.data.remote.interceptor.BasicParamInterceptor;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class RetrofitUtils {
    /**
     * Created lazily by getHttpLoggingInterceptor and stays null until that method is called.
     */
    private HttpLoggingInterceptor loggingInterceptor;
    private BasicParamInterceptor requestInterceptor;
    private OkHttpClient mOkHttpClient;
    /**
     * Built once by getRetrofit and then reused for every service proxy, so all services share the
     * same client, base URL and Gson converter.
     */
    private Retrofit retrofit;
    //超时时间
    public static final int DEFAULT_TIME_OUT = 15;


    /**
     * Marked volatile so a thread that sees a non-null reference in the unlocked first check also
     * sees a fully constructed object.
     */
    private static volatile RetrofitUtils retrofitUtils;

    private RetrofitUtils() {
        // The field is still null here, so getRetrofit builds the instance. If getRetrofit throws,
        // the field stays null and a later getRetrofit call tries again.
        retrofit = getRetrofit();
    }

    public static RetrofitUtils getInstance() {
        // Double-checked locking: once the instance exists, the outer check skips the lock. The
        // inner check under the lock stops two threads that both saw null from each building an
        // instance.
        if (retrofitUtils == null) {
            synchronized (RetrofitUtils.class) {
                if (retrofitUtils == null)
                    retrofitUtils = new RetrofitUtils();
            }
        }
        return retrofitUtils;
    }

    public static MainService getMainService() {
        // Each call asks the cached Retrofit for a fresh MainService proxy.
        return getInstance().getRetrofitService(MainService.class);
    }


    public HttpLoggingInterceptor getHttpLoggingInterceptor() {
        if (loggingInterceptor == null) {
            // Log lines go to Timber at debug level, and level BODY logs request and response
            // lines, headers and bodies.
            loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Timber.d("LoggingInterceptor: %s", message);
                }
            });
            // 日志级别
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        return loggingInterceptor;
    }

    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder mOkHttpBuilder = new OkHttpClient.Builder();
            // All three timeouts use DEFAULT_TIME_OUT, which is 15 seconds each.
            mOkHttpBuilder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
            mOkHttpBuilder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
            mOkHttpBuilder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
            //添加请求拦截器
            mOkHttpBuilder.addInterceptor(getRequestInterceptor());

            // The built client is kept, so later calls, including the one from getRetrofit, reuse
            // the same connection pool and interceptor.
            mOkHttpClient = mOkHttpBuilder.build();
        }
        return mOkHttpClient;
    }

    public BasicParamInterceptor getRequestInterceptor() {
        if (requestInterceptor == null) {
            requestInterceptor = new BasicParamInterceptor();
        }
        return requestInterceptor;
    }


    public Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = getOkHttpClient();
            Objects.requireNonNull(client, "client == null");
            // The base URL is read only when the Retrofit instance is first built; after that the
            // cached instance keeps it.
            String baseUrlString = BaseApiService.getBASE_API_URL();
            Objects.requireNonNull(baseUrlString, "baseUrl == null");
            // HttpUrl.get throws IllegalArgumentException for a string that is not a well-formed
            // http or https URL.
            HttpUrl baseUrl = HttpUrl.get(baseUrlString);
            // baseUrl 必须以 / 结尾
            List<String> pathSegments = baseUrl.pathSegments();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            // Retrofit asks converters in list order: its built-in converters come first, then Gson,
            // so Gson never tries to parse types such as ResponseBody.
            retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
        }
        return retrofit;
    }

    public <T> T getRetrofitService(final Class<T> service) {
        Retrofit retrofit = getRetrofit();
        if (service.isInterface()) {
            // 服务接口及其父接口都不能带类型参数
            ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
            check.add(service);
            while (!check.isEmpty()) {
                Class<?> candidate = check.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    // For an inherited generic interface the message names both types, e.g. "Type
                    // parameters are unsupported on Base which is an interface of MainService".
                    if (candidate != service) {
                        message.append(" which is an interface of ");
                        message.append(service.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                // Queues the superinterfaces for checking. An interface reachable by two paths is
                // simply checked twice.
                Collections.addAll(check, candidate.getInterfaces());
            }
            return retrofit.create(service);
        }
        // A type that is not an interface never gets a proxy.
        throw new IllegalArgumentException("API declarations must be interfaces.");
    }
}
