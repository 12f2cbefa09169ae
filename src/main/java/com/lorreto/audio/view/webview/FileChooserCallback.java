/*
 * Callback contract through which a file chooser request hands over its ValueCallback.
 */
package com.lorreto.audio.view.webview;

import android.webkit.ValueCallback;

public interface FileChooserCallback {
     void openFileChooser(ValueCallback uploadFile);
}
