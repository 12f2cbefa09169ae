/*
 * Confirm-button listener for the relink dialog. Confirming starts relinkPhoneAccount with the
 * open id and share type from the bind reply, and cancelling does nothing.
 */
package com.lorreto.audio.activity.mine;

import com.lorreto.audio.utils.TipDialog;

class RelinkConfirmCallback implements TipDialog.OnTipClickListener {
    final BindPhoneCallback bindCallback;

    RelinkConfirmCallback(BindPhoneCallback callback) {
        bindCallback = callback;
    }

    @Override
    public void onConfirm() {
        bindCallback.activity.relinkPhoneAccount(bindCallback.openId, bindCallback.shareType);
    }

    @Override
    public void onCancel() {
    }
}
