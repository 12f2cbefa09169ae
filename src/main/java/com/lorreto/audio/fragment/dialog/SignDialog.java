/*
 * Dialog fragment telling the user they earned 10 points. It has one button that hands the dialog
 * to a GoStoreListener and one that dismisses it.
 */
package com.lorreto.audio.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorreto.audio.R;

public class SignDialog extends DialogFragment {

    public interface GoStoreListener {
        void onGoStore(SignDialog dlg);
    }

    private GoStoreListener listener;
    private void onGoStoreClick(View view) {
        // With no listener set, the store button does nothing; the listener itself decides whether
        // to dismiss the dialog.
        if( this.listener != null )
            this.listener.onGoStore(this);
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    public void setListener(GoStoreListener listener) { this.listener = listener; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_dialog_frag, container, false);
        TextView textView = view.findViewById(R.id.sign_title);
        // Html.fromHtml renders the font tag, so only the points amount is shown in color.
        textView.setText(Html.fromHtml("恭喜你获得" + "<font color=\"#FFB60F\">10积分</font>," + "积分可在商城兑礼品哦~"));
        view.findViewById(R.id.go_store).setOnClickListener(v -> this.onGoStoreClick(v));
        view.findViewById(R.id.close).setOnClickListener(v -> this.onCloseClick(v));
        // Touching outside the dialog does not close it.
        this.getDialog().setCanceledOnTouchOutside(false);
        return view;
    }
}
