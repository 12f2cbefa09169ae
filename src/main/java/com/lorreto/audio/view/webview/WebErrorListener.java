package com.lorreto.audio.view.webview;

import android.webkit.WebView;

/**
 * Told by DWebView when a page fails to load.
 */
public interface WebErrorListener {
    /**
     * Called only for main-frame errors, with the URL of the failed request.
     */
    void onError(WebView view, int errorCode, String description, String failingUrl);
}
