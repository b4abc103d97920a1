/*
 * Builds two Retrofit clients at init, a primary one and a plan B one, each with its own OkHttp
 * cache, logging interceptor and base URL, and hands them out through static getters. getClient
 * picks one by flag and records the choice in AppConfig.isPlanB. Both getters return null, after
 * logging an error, until init has run. Because the interceptors read Globals.Package,
 * ApplicationContext must hold a Context before init is called. Callbacks of either client are
 * posted to the main looper.
 */
package com.obvovan.base.rpc;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.obvovan.base.config.AppConfig;
import com.obvovan.base.global.Globals;
import com.obvovan.framework.log.Log;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.http.interceptor.logging.Level;
import me.goldze.mvvmhabit.http.interceptor.logging.Logger;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RpcServerInit {

    public static final String BASE_URL = "https://api-main.example";
    public static final String BASE_URL_PLAN_B = "https://api-backup.example";
    /** System properties that point the clients at another server; the URLs above are the defaults. */
    public static final String BASE_URL_SETTING = "rpc.baseUrl";
    public static final String BASE_URL_PLAN_B_SETTING = "rpc.baseUrlPlanB";

    /**
     * Null until init; rebuilt by each call to buildClient.
     */
    private static Retrofit retrofit=null;
    /** Callbacks run on the main thread, as Retrofit does on Android, also when the app runs on a JVM host. */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);
    private static Retrofit retrofitPlanB = null;

    /**
     * Replaces the primary client; its response cache lives in "_cache" under the app's cache
     * directory.
     */
    private static void buildClient(Application application) {
        File httpCacheDirectory = new File(application.getCacheDir(), "_cache");
        // Header values are read once here as strings, so a later change to AppConfig.uuid does
        // not reach this client; a failed package lookup sends version code "0".
        LogInterceptor logInterceptor = new LogInterceptor.Builder()
                .loggable(true)
                .setLevel(Level.BODY)
                .log(android.util.Log.INFO)
                .request("Request")
                .response("Response")
                .addHeader("version", Globals.Package.getVersionName())
                .addHeader("sourceversion", "" + Globals.Package.getVersionCode())
                .addHeader("appname", application.getPackageName())
                .addHeader("uuid", AppConfig.uuid)
                .logger(new Logger() {
                    @Override
                    public void log(int priority, String tag, String message) {
                        Log.i(tag, message);
                    }
                })
                .build();

        // 10 * 1024 * 1024 = 10,485,760 bytes before OkHttp starts evicting cached responses.
        final int cacheSize = 10 * 1024 * 1024; // 10 MiB

        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        // Only the read timeout is set; connect and write timeouts keep OkHttp's defaults.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .readTimeout(15, TimeUnit.SECONDS)
                .cache(cache);

        // Debuggable builds take the socket factory and hostname verifier from SSLSocketClient;
        // other builds keep OkHttp's defaults.
        if (Globals.Package.isDebuggable()) {
            okHttpClient.sslSocketFactory(SSLSocketClient.getSSLSocketFactory());
            okHttpClient.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        }
        // The system property wins when set; a value that is not a valid HTTP URL makes the
        // builder throw during init.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, BASE_URL))
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    private static void buildClientPlanB(Application application) {
        // OkHttp expects one Cache per directory, hence a folder apart from the primary client's.
        File httpCacheDirectory = new File(application.getCacheDir(), "_cache_planB");
        // Same setup as buildClient, except that it logs only headers, uses BASE_URL_PLAN_B and
        // keeps its response cache in a folder of its own.
        LogInterceptor logInterceptor = new LogInterceptor.Builder()
                .loggable(true)
                .setLevel(Level.HEADERS)
                .log(android.util.Log.INFO)
                .request("Request")
                .response("Response")
                .addHeader("version", Globals.Package.getVersionName())
                .addHeader("sourceversion", "" + Globals.Package.getVersionCode())
                .addHeader("appname", application.getPackageName())
                .addHeader("uuid", AppConfig.uuid)
                .logger(new Logger() {
                    @Override
                    public void log(int priority, String tag, String message) {
                        Log.i(tag, message);
                    }
                }).build();

        final int cacheSize = 10 * 1024 * 1024; // 10 MiB

        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .readTimeout(15, TimeUnit.SECONDS)
                .cache(cache);

        if (Globals.Package.isDebuggable()) {
            okHttpClient.sslSocketFactory(SSLSocketClient.getSSLSocketFactory());
            okHttpClient.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        }
        retrofitPlanB = new Retrofit
                .Builder()
                .baseUrl(System.getProperty(BASE_URL_PLAN_B_SETTING, BASE_URL_PLAN_B))
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    /**
     * Writes AppConfig.isPlanB on every call, even when the chosen client is still null, so that
     * flag shows the last caller's choice.
     */
    public static Retrofit getClient (boolean planB) {
        AppConfig.isPlanB = planB;
        if (planB) {
            return getClientPlanB();
        } else {
            return getClientPlanA();
        }
    }

    /**
     * Logs and still returns null before init, so callers must handle a null client.
     */
    public static Retrofit getClientPlanA() {
        if (retrofit==null){
            KLog.e("please waiting util the RpcService init call");
        }
        return retrofit;
    }

    public static Retrofit getClientPlanB() {
        if (retrofitPlanB==null){
            KLog.e("please waiting util the RpcService init call");
        }
        return retrofitPlanB;
    }

    /**
     * Both clients are built eagerly in one call; calling again replaces both instances.
     */
    public static void init(Application application) {
        buildClient(application);
        buildClientPlanB(application);
    }

}
