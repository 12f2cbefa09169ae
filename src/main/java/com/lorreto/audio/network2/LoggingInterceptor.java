/*
 * OkHttp interceptor that reads each response body that has a content type, logs it, parses it as
 * a BaseBean and throws ApiException when the status is not 2000000. Otherwise it returns a copy
 * of the response carrying the same body text.
 */
package com.lorreto.audio.network2;

import android.util.Log;

import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.network.ApiException;
import com.lorreto.audio.utils.LogUtils;
import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

/**
 * 校验服务器返回状态码的拦截器
 */

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() != null&&response.body().contentType()!=null) {
            MediaType contentType = response.body().contentType();
            // string() consumes the body stream, which is why a new body is built from respStr
            // before returning.
            String respStr = response.body().string();
            LogUtils.logDebug("response:"+respStr);

            Gson gson=new Gson();
            // A body that is not JSON matching BaseBean makes Gson throw here, so such responses
            // with a content type fail in this interceptor.
            BaseBean baseBean=gson.fromJson(respStr,BaseBean.class);
            LogUtils.logDebug("resultcode转化:"+baseBean.toString());
            if(baseBean.getStatus()!=2000000){
                Log.i("=============","抛出服务器状态码异常");
                throw new ApiException(baseBean.getStatus(),baseBean.getMessage());
            }
            // 响应体已被读取，需用同样内容重新包装
            ResponseBody body = ResponseBody.create(contentType, respStr);
            return response.newBuilder().body(body).build();//返回一个新的response
        }
        // Responses without a body or content type pass through unchecked.
        return response;

    }
}
