package com.lorreto.audio.network2;

import android.text.TextUtils;

import com.lorreto.audio.LorretoApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * First interceptor of every API client: adds the login session's token as a "token" header
 * while a user is logged in.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = LorretoApplication.getInstance().getToken();
        // A null or empty token sends no header at all. header() replaces any "token" header the
        // request already carries rather than adding a second one.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
