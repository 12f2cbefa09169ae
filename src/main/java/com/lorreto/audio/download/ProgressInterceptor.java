package com.lorreto.audio.download;

import e.c0;
import e.k0;

import java.io.IOException;

/**
 * Network interceptor that swaps the response body for one reporting read progress to the
 * listener.
 */
public class ProgressInterceptor implements c0 {

    private ProgressResponseBody.ProgressBodyListener listener;

    public ProgressInterceptor(ProgressResponseBody.ProgressBodyListener listener) {
        this.listener = listener;
    }

    @Override
    public k0 intercept(c0.a_2 chain) throws IOException {
        k0 originResponse = chain.proceed(chain.request());
        // Only the body is replaced; status and headers are copied from the original response.
        return originResponse.r0().b(new ProgressResponseBody(originResponse.a(), listener)).c();
    }
}
