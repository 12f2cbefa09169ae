/*
 * Shows one privacy-policy dialog at a time from a single shared instance. Callers chain the
 * setters, then show or display builds a fresh AlertDialog from a layout and turns four ranges of
 * the message into links. Both buttons and the links report to one OnPolicyClickListener. Because
 * the instance is shared, text and listener set by one caller stay in place for the next.
 */
package com.lorreto.audio.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorreto.audio.R;

public class PrivacyPolicyDialog {
    private String cancelText;
    private String confirmText;
    private String title = "温馨提示";
    private OnPolicyClickListener listener;
    private Dialog dialog;
    private String message;
    /**
     * Elapsed-realtime stamp of the last disagree tap. It stays 0 until then, so the first display
     * is not blocked.
     */
    private float lastDismissTime = 0;

    private static PrivacyPolicyDialog instance;

    /**
     * Created on the first call; every later call returns the same object, together with its
     * state.
     */
    public static PrivacyPolicyDialog newInstance() {
        if (instance == null) {
            synchronized (PrivacyPolicyDialog.class) {
                if (instance == null)
                    instance = new PrivacyPolicyDialog();
            }
        }
        return instance;
    }

    public PrivacyPolicyDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public void show(Context context) {
        display(context);
    }

    /**
     * Closes a dialog that is on screen and drops the reference. It does not touch
     * lastDismissTime, so it never causes the 500 ms block.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public PrivacyPolicyDialog setContent(String message) {
        this.message = message;
        return this;
    }

    public PrivacyPolicyDialog setListener(OnPolicyClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void display(Context context) {
        dismiss();

        // dismiss has already cleared dialog, so a blocked call leaves no dialog at all. After a
        // disagree at 10,000 ms, a display at 10,300 does nothing, and one at 10,600 shows.
        if (SystemClock.elapsedRealtime() - lastDismissTime < 500f) {
            return;
        }

        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_private_dialog, null, false);
        TextView tvTitle = rootView.findViewById(R.id.tv_sava_dialog_title);
        TextView tvMessage = rootView.findViewById(R.id.tv_sava_dialog_message);
        TextView tvCancel = rootView.findViewById(R.id.tv_sava_dialog_cancel);
        TextView tvConfirm = rootView.findViewById(R.id.tv_sava_dialog_confirg);
        // An empty message keeps the layout's own text. message, cancelText and confirmText must
        // all be set before display, because isEmpty is called on each of them.
        SpannableStringBuilder style = new SpannableStringBuilder(message.isEmpty() ? tvMessage.getText().toString() : message);
        // Fixed character offsets into the message text; they must fit that text or
        // setSpan throws. Type 1 spans call onTermsClick, the others onProtocolClick.
        style.setSpan(new ActionLinkSpan(context, 1), 21, 29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ActionLinkSpan(context, 2), 30, 36, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ActionLinkSpan(context, 1), 77, 85, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ActionLinkSpan(context, 2), 86, 92, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Since the last range ends at offset 92, the message needs at least 92 characters.
        tvMessage.setText(style);


        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it, the links
        // do not respond.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        if (!title.isEmpty()) {
            tvTitle.setText(title);
        }

        if (!cancelText.isEmpty()) {
            tvCancel.setText(cancelText);
        }

        if (!confirmText.isEmpty()) {
            tvConfirm.setText(confirmText);
        }

        rootView.findViewById(R.id.tv_sava_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastDismissTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                if (listener != null)
                    listener.onDisagree();
            }
        });

        rootView.findViewById(R.id.tv_sava_dialog_confirg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onAgree();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes only the search key. Other keys pass on, but setCancelable(false) below
                // stops back from closing the dialog.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The content view and width are set after show(), so AlertDialog's own layout, installed
        // at first show, cannot replace them. The transparent window background leaves only the
        // layout's background visible.
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(rootView);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The width is 80% of the display width, so a 1080 px screen gives 864 px.
        p.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);
    }

    public PrivacyPolicyDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public PrivacyPolicyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public interface OnPolicyClickListener {

        void onDisagree();

        void onAgree();

        void onTermsClick();

        void onProtocolClick();
    }

    /**
     * An inner class, so a tap uses the listener the outer instance holds at tap time. The context
     * is used only for the link colour.
     */
    class ActionLinkSpan extends ClickableSpan {
        Context context;
        Integer linkType;

        public ActionLinkSpan() {

        }

        public ActionLinkSpan(Context context, Integer linkType) {
            this.context = context;
            this.linkType = linkType;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                if (linkType == 1) {
                    listener.onTermsClick();
                } else {
                    listener.onProtocolClick();
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            ds.setUnderlineText(false);
        }
    }
}
