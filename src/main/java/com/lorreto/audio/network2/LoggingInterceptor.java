package com.lorreto.audio.network2;

import android.util.Log;

import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.network.ApiException;
import com.lorreto.audio.utils.LogUtils;
import com.google.gson.Gson;

import e.c0;
import e.d0;
import e.k0;
import e.l0;

import java.io.IOException;

/**
 * 校验服务器返回状态码的拦截器
 */

public class LoggingInterceptor implements c0 {
    /**
     * Reads the whole body, logs it, and throws ApiException unless the parsed status equals
     * 2000000.
     */
    @Override
    public k0 intercept(c0.a_2 chain) throws IOException {
        k0 response = chain.proceed(chain.request());
        // Responses without a body or without a content type pass through unread and unchecked.
        if (response.a() != null&&response.a().contentType()!=null) {
            d0 contentType = response.a().contentType();
            // string() consumes the body stream, so a replacement body must be built before
            // returning.
            String respStr = response.a().string();
            LogUtils.logDebug("response:"+respStr);

            Gson gson=new Gson();
            // A body that is not JSON matching BaseBean makes Gson throw here, and an empty body
            // leaves baseBean null.
            BaseBean baseBean=gson.fromJson(respStr,BaseBean.class);
            LogUtils.logDebug("resultcode转化:"+baseBean.toString());
            if(baseBean.getStatus()!=2000000){
                Log.i("=============","抛出服务器状态码异常");
                throw new ApiException(baseBean.getStatus(),baseBean.getMessage());
            }
            // 响应体已被读取，需用同样内容重新包装
            l0 body = l0.create(contentType, respStr);
            return response.r0().b(body).c();//返回一个新的response
        }
        return response;

    }
}
