/*
 * Wraps an OkHttp response body so every read from it reports progress. The constructor reports
 * the body length to the listener at once; this is -1 when the length is unknown. source() wraps
 * the real source once, and each read adds its bytes to a running total that is passed on.
 */
package com.lorreto.audio.download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Source;
import okio.ForwardingSource;
import okio.Okio;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

    //实际的待包装响应体
    private ResponseBody body;
    //进度回调接口
    private ProgressBodyListener listener;
    //包装完成的BufferedSource
    private okio.BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressBodyListener listener) {
        this.body = body;
        this.listener = listener;
        if (listener != null) {
            listener.onContentLength(contentLength());
        }
    }

    /**
     * 包装
     */
    private Source wrapSource(Source source) {

        return new ForwardingSource(source) {
            //当前读取字节数
            long totalRead = 0L;

            @Override
            public long read(okio.Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                totalRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null) {
                    //回调
                    listener.onProgress(totalRead, bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

    /**
     * 下载进度接口回调
     */
    public interface ProgressBodyListener {

        void onProgress(long progress, boolean done);

        void onContentLength(long total);

    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public okio.BufferedSource source() {
        // The source is cached so every read goes through one wrapper and the running total is
        // never reset.
        if (source == null) {
            //包装
            source = Okio.buffer(wrapSource(body.source()));
        }
        return source;
    }

}
