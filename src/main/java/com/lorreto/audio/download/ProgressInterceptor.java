/*
 * Replaces each response body with a ProgressResponseBody, so reading the body reports its length
 * and byte progress to the listener given at construction.
 */
package com.lorreto.audio.download;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class ProgressInterceptor implements Interceptor {

    private ProgressResponseBody.ProgressBodyListener listener;

    public ProgressInterceptor(ProgressResponseBody.ProgressBodyListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originResponse = chain.proceed(chain.request());
        return originResponse.newBuilder().body(new ProgressResponseBody(originResponse.body(), listener)).build();
    }
}
