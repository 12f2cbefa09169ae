/*
 * Shows the user agreement HTML from a string resource in a web view; the back button steps back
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
 * The user agreement (《用户协议》), R.string.protocol_txt.
 */
public class ProtocolActivity extends BaseActivity {
    TextView mTvStatusBar;
    FrameLayout back;
    TextView title;
    DWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initData() {
        title.setText("用户协议");
        setViewHeightToStatusBar(mTvStatusBar);
        // With a null base URL the resource text is rendered as an HTML page based at about:blank.
        webView.loadDataWithBaseURL(null, getString(R.string.protocol_txt), "text/html", "utf-8", null);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Pages reached through links in the agreement are undone one by one before the
                // screen closes.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else
                    finish();
                break;
        }
    }
}
