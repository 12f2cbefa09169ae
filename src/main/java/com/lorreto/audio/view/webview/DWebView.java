/*
 * Sets itself up as a web page host in its constructor. The WebViewClient and WebChromeClient
 * installed there read the two listener fields each time a callback fires, so the listeners can be
 * set or replaced at any time, and a null listener means the event is ignored.
 */
package com.lorreto.audio.view.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript and DOM storage on (links open inside it), that reports main-frame
 * load errors to the WebErrorListener and hands a page's file-upload request to the
 * FileChooserCallback.
 */
public class DWebView extends WebView {

    private WebErrorListener errorListener;
    private FileChooserCallback fileChooserCallback;

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of subresources such as images or scripts are dropped, and only a
                // main-frame failure reaches the listener.
                if (request.isForMainFrame() && errorListener != null) {
                    errorListener.onError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning false lets the WebView cancel the request; returning true means the
                // callback must later be answered, for example through
                // FileChooserHelper.handleResult.
                if (fileChooserCallback == null) {
                    return false;
                }
                fileChooserCallback.openFileChooser(filePathCallback);
                return true;
            }
        });
    }

    public void setErrorListener(WebErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setBnWebFileChoseListener(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }
}
