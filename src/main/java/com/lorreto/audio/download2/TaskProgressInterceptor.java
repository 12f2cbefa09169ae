/*
 * Wraps each response body in a TaskProgressResponseBody, so reading the body reports byte
 * progress and the response length to the given listener.
 */
package com.lorreto.audio.download2;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class TaskProgressInterceptor implements Interceptor {

    private TaskProgressListener listener;

    public TaskProgressInterceptor(TaskProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originResponse = chain.proceed(chain.request());
        return originResponse.newBuilder()
                .body(new TaskProgressResponseBody(originResponse.body(),listener))
                .build();
    }
}
