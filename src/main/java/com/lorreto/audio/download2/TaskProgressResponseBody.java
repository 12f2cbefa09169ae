package com.lorreto.audio.download2;

import com.lorreto.audio.utils.LogUtils;

import e.d0;
import e.l0;

import f.a0;
import f.p;

import java.io.IOException;

/**
 * Like ProgressResponseBody, but it passes the response length with each update and reports
 * nothing at construction.
 */
public class TaskProgressResponseBody extends l0 {

    private l0 body;
    private TaskProgressListener listener;
    private f.e_2 source;

    public TaskProgressResponseBody(l0 body, TaskProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public d0 contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        LogUtils.logDebug("此次下载的responseBody.contentLength()："+body.contentLength());
        return body.contentLength();
    }

    @Override
    public f.e_2 source() {
        if (source == null){
            //包装
            source = p.d(wrapSource(body.source()));
        }
        return source;
    }


    private a0 wrapSource(a0 source) {
        return new f.i(source) {
            long totalRead = 0;
            @Override
            public long read(f.c_2 sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                totalRead += bytesRead == -1?0:bytesRead;
                if (listener!=null){
                    // The length passed is that of this response, which is only the remaining part
                    // when the download resumes.
                    listener.onProgress(totalRead, body.contentLength(),bytesRead==-1);
                }
                return bytesRead;
            }
        };
    }
}
