/*
 * A small replacement for SVProgressHUD of the SVProgressHUD library (com.bigkoo.svprogresshud), written for
 * this build from the app's callers: only the members the app calls. The notice is a short Toast, which goes
 * away by itself.
 */
package com.bigkoo.svprogresshud;

import android.content.Context;
import android.widget.Toast;

public class SVProgressHUD {
    private final Context context;

    /** {@code context} may be null (a detached fragment); nothing is shown then. */
    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showSuccessWithStatus(String status) {
        show(status);
    }

    public void showErrorWithStatus(String status) {
        show(status);
    }

    private void show(String status) {
        if (context != null) {
            Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
        }
    }
}
