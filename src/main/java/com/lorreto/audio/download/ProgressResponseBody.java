package com.lorreto.audio.download;

import e.d0;
import e.l0;

import f.a0;
import f.i;
import f.p;

import java.io.IOException;

/**
 * Wraps a body so every read reports the running byte count; the total is reported once, at
 * construction.
 */
public class ProgressResponseBody extends l0 {

    //实际的待包装响应体
    private l0 body;
    //进度回调接口
    private ProgressBodyListener listener;
    //包装完成的BufferedSource
    private f.e_2 source;

    public ProgressResponseBody(l0 body, ProgressBodyListener listener) {
        this.body = body;
        this.listener = listener;
        if (listener != null) {
            // Called from the constructor, so the listener learns the length before any byte is
            // read.
            listener.onContentLength(contentLength());
        }
    }

    /**
     * 包装
     */
    private a0 wrapSource(a0 source) {

        // totalRead counts only bytes of this response, not bytes saved by earlier partial
        // downloads.
        return new i(source) {
            //当前读取字节数
            long totalRead = 0L;

            @Override
            public long read(f.c_2 sink, long byteCount) throws IOException {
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
    public d0 contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public f.e_2 source() {
        // The source is wrapped once and cached, so repeated calls share one counter and one
        // buffer.
        if (source == null) {
            //包装
            source = p.d(wrapSource(body.source()));
        }
        return source;
    }

}
