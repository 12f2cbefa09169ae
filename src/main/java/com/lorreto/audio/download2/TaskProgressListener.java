/*
 * Callback for bytes read so far, response length and completion.
 */
package com.lorreto.audio.download2;

public interface TaskProgressListener {
    void onProgress(long progress,long contentLength, boolean done);
}
