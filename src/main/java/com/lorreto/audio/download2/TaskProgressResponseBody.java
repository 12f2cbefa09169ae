/*
 * Wraps an OkHttp response body so each read reports progress. source() wraps the real source
 * once; every read adds its byte count to a running total and passes it on together with this
 * response's length.
 */
package com.lorreto.audio.download2;

import com.lorreto.audio.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Source;
import okio.Okio;

import java.io.IOException;

public class TaskProgressResponseBody extends ResponseBody {

    private ResponseBody body;
    private TaskProgressListener listener;
    private okio.BufferedSource source;

    public TaskProgressResponseBody(ResponseBody body, TaskProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        LogUtils.logDebug("此次下载的responseBody.contentLength()："+body.contentLength());
        return body.contentLength();
    }

    @Override
    public okio.BufferedSource source() {
        if (source == null){
            //包装
            source = Okio.buffer(wrapSource(body.source()));
        }
        return source;
    }


    private Source wrapSource(Source source) {
        return new okio.ForwardingSource(source) {
            long totalRead = 0;
            @Override
            public long read(okio.Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A -1 read adds nothing, so the last callback repeats the final total with done
                // set to true. The total restarts at zero for each response, so a resumed download
                // reports only its remaining part.
                totalRead += bytesRead == -1?0:bytesRead;
                if (listener!=null){
                    listener.onProgress(totalRead, body.contentLength(),bytesRead==-1);
                }
                return bytesRead;
            }
        };
    }
}
