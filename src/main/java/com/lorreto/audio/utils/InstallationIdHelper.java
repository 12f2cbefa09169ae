/*
 * Gives each install a persistent numeric ID. The first call writes a generated ID to a file in
 * the app's private files directory. Later calls read it back, and the result is cached in a
 * static field for the life of the process.
 */
package com.lorreto.audio.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationIdHelper {

    private final static String installationFileName = "INSTALLATION";
    private static String cachedId;

    public static String generateId() {
        int hash = UUID.randomUUID().toString().hashCode();
        if (hash < 0) {
            hash = -hash;
        }
        // Zero-padding to 15 digits plus the leading 1 gives a 16-character string; a hash of
        // 12345 becomes 1000000000012345.
        return "1" +String.format("%015d", hash);
    }

    /**
     * 获取安装ID
     */
    public synchronized static String getInstallationId(Context context) {
        // synchronized makes the check, write and read run only once even with concurrent callers;
        // I/O failures are rethrown unchecked.
        if (cachedId == null) {
            File installation = new File(context.getFilesDir(), installationFileName);
            try {
                if (!installation.exists()) {
                    writeIdFile(installation);
                }
                cachedId = readIdFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }

    /**
     * 读取安装ID文件
     */
    private static String readIdFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Decodes with the platform default charset, which matches getBytes in writeIdFile.
        return new String(bytes);
    }

    /**
     * 写安装ID文件
     */
    private static void writeIdFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = generateId();
        out.write(id.getBytes());
        out.close();
    }


}
