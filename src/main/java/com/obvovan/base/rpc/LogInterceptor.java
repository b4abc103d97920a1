/*
 * An OkHttp interceptor configured through Builder. Each request is rebuilt with the builder's
 * headers and then passed down the chain. Logging runs only when loggable is set and the level is
 * not NONE: the request line is logged before proceeding and the response status after, with
 * headers or the body added by level. Lines go to the Builder's Logger with the chosen priority
 * and tags, and nothing is written when no logger is set.
 */
package com.obvovan.base.rpc;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import me.goldze.mvvmhabit.http.interceptor.logging.Level;
import me.goldze.mvvmhabit.http.interceptor.logging.Logger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Adds the fixed headers to every request and logs requests and responses at the chosen level. */
public class LogInterceptor implements Interceptor {
    /**
     * The builder is held by reference, so later builder calls still change how this interceptor
     * behaves.
     */
    private final Builder builder;

    private LogInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces rather than adds, so a caller's header with the same name is
        // overwritten.
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            requestBuilder.header(header.getKey(), header.getValue());
        }
        Request request = requestBuilder.build();
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        // BASIC logs only the method and URL, while HEADERS and BODY also log the request headers.
        log(builder.requestTag, request.method() + " " + request.url()
                + (builder.level == Level.BASIC ? "" : "\n" + request.headers()));
        Response response = chain.proceed(request);
        String text = response.code() + " " + request.url();
        if (builder.level == Level.HEADERS) {
            text += "\n" + response.headers();
        } else if (builder.level == Level.BODY) {
            // peekBody copies at most 1024 * 1024 bytes without consuming the body, so the caller
            // still reads the full response, while a larger body is logged cut short.
            ResponseBody body = response.peekBody(1024 * 1024);
            text += "\n" + body.string();
        }
        log(builder.responseTag, text);
        return response;
    }

    private void log(String tag, String message) {
        if (builder.logger != null) {
            builder.logger.log(builder.priority, tag, message);
        }
    }

    public static class Builder {
        /**
         * Insertion order is kept, and adding the same name twice keeps the last value.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();
        /**
         * False by default, so nothing is logged until loggable(true) is called.
         */
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private Logger logger;

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        /** A null value is not sent. */
        public Builder addHeader(String name, String value) {
            if (value != null) {
                headers.put(name, value);
            }
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public LogInterceptor build() {
            return new LogInterceptor(this);
        }
    }
}
