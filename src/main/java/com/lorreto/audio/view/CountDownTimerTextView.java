/*
 * Text view that runs a 60-second resend countdown and tracks whether a code is awaited.
 * startCountDown first stops any running timer through setFinish, then disables the view and shows
 * the seconds left. When the timer ends, it clears the timer, re-enables and hides the view, and
 * calls the listener. setFinish(true) is the quiet stop, and a caller may also set receivingCode
 * directly.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Resend-code countdown: startCountDown disables the view and shows the seconds left (60 s); at the
 * end the view is hidden and enabled again, and the listener is called.
 */
public class CountDownTimerTextView extends AppCompatTextView {

    private static final int SECONDS = 60;

    private CountDownTimer timer;
    private boolean receivingCode;
    private OnCountDownFinishListener listener;

    public CountDownTimerTextView(Context context) {
        super(context);
    }

    public CountDownTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        setFinish(true);
        receivingCode = true;
        setEnabled(false);
        setText(SECONDS + "s");
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the count never shows 0s. With 59,400 ms left, (59400+999)/1000 =
                // 60, and with 400 ms left it shows 1.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                receivingCode = false;
                setEnabled(true);
                // The view ends hidden, so a caller that wants it again must make it visible.
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    /**
     * true stops a running countdown without calling the listener.
     */
    public void setFinish(boolean finish) {
        if (finish && timer != null) {
            timer.cancel();
            timer = null;
            receivingCode = false;
            setEnabled(true);
        }
    }

    public boolean isReceivingCode() {
        return receivingCode;
    }

    public void setReceivingCode(boolean receivingCode) {
        this.receivingCode = receivingCode;
    }

    public void setListener(OnCountDownFinishListener listener) {
        this.listener = listener;
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
