/*
 * Shows the privacy terms HTML from a string resource in a web view; the back button steps back
 * through the web history before it closes the screen.
 */
package com.lorreto.audio.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.view.webview.DWebView;

/**
 * The privacy terms (《隐私条款》), R.string.term_txt.
 */
public class TermActivity extends BaseActivity {
    TextView mTvStatusBar;
    FrameLayout back;
    TextView title;
    DWebView webView;

    @Override
    public int getLayoutId() {
        // Reuses the agreement screen's layout, so the same view ids are bound here.
        return R.layout.activity_protocol;
    }

    @Override
    public void initData() {
        title.setText("隐私条款");
        setViewHeightToStatusBar(mTvStatusBar);
        webView.loadDataWithBaseURL(null, getString(R.string.term_txt), "text/html", "utf-8", null);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Pages reached through links in the terms are undone one by one before the screen
                // closes.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else
                    finish();
                break;
        }
    }
}
