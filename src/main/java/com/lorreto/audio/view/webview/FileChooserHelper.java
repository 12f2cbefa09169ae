package com.lorreto.audio.view.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Answers a WebView's file-upload callback with the file picked in the chooser.
 */
public class FileChooserHelper {

    /**
     * The callback is a raw ValueCallback, hence the unchecked call.
     */
    @SuppressWarnings("unchecked")
    public static void handleResult(Intent data, ValueCallback callback) {
        // No data or no URI (a cancelled pick) answers null, which still ends the page's request.
        Uri uri = data == null ? null : data.getData();
        callback.onReceiveValue(uri == null ? null : new Uri[]{uri});
    }
}
