/*
 * Reads and clears the system clipboard through the application-wide context, so callers need no
 * Context of their own.
 */
package com.lorreto.audio.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.lorreto.audio.LorretoApplication;

public class ClipboardUtils {
    /**
     * 清空复制板
     */
    public static void clearClipboard() {
        ClipboardManager cmb = (ClipboardManager) LorretoApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                // Writes the current clip back before clearing the text. Any exception from the
                // clipboard service is only logged at debug level.
                cmb.setPrimaryClip(cmb.getPrimaryClip());
                cmb.setText(null);
            } catch (Exception e) {
                LogUtils.logDebug(e.getMessage());
            }
        }
    }

    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) LorretoApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

        //获取到被粘贴的文本内容
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            String pastText = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
            if (!TextUtils.isEmpty(pastText)) {
                return pastText;
            }
        }

        return "";
    }

}
