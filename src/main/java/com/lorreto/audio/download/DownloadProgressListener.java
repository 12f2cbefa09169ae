/*
 * Callback for download progress: bytes done, total bytes and a completion flag.
 */
package com.lorreto.audio.download;

public interface DownloadProgressListener {
    void onProgress(long progress, long total, boolean done);
}
