package com.lorreto.audio.download2;

import e.c0;
import e.k0;

import java.io.IOException;

public class TaskProgressInterceptor implements c0 {

    private TaskProgressListener listener;

    public TaskProgressInterceptor(TaskProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public k0 intercept(a_2 chain) throws IOException {
        k0 originResponse = chain.proceed(chain.request());
        return originResponse.r0()
                .b(new TaskProgressResponseBody(originResponse.a(),listener))
                .c();
    }
}
