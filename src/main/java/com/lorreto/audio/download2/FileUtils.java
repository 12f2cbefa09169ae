package com.lorreto.audio.download2;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class FileUtils {

    /**
     * Writes the body into the task's save path from its read length on, so a resumed download
     * continues the file.
     */
    public static void writeFile(ResponseBody responseBody, DownInfoBean info) {
        // Taken before reading: the progress interceptor moves readLength on while the body streams.
        long startPoint = info.getReadLength();
        InputStream is = responseBody.byteStream();
        RandomAccessFile randomAccessFile = null;
        try {
            // "rwd" writes each change through to storage, so bytes already written survive an
            // interruption.
            randomAccessFile = new RandomAccessFile(new File(info.getSavePath()), "rwd");
            // With a read length of 0 this writes from the start; bytes before startPoint are left
            // as they are.
            randomAccessFile.seek(startPoint);
            int len;
            byte[] bytes = new byte[1024];
            while ((len = is.read(bytes)) != -1) {
                randomAccessFile.write(bytes, 0, len);
            }
        } catch (IOException e) {
            // Rethrown unchecked, so the caller receives the failure instead of a silently short
            // file.
            throw new RuntimeException(e);
        } finally {
            try {
                is.close();
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void renameFile(String from, String to) {
        new File(from).renameTo(new File(to));
    }
}
