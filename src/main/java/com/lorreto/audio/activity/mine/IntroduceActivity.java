/*
 * Shows a page in a DWebView under a title bar, and lays an inflated error view over the web view
 * when loading fails. initViews takes the URL and title from the intent and loads the page.
 * initData styles the bar, prepares the error view and registers the error listener. Tapping the
 * error view removes it and reloads the URL. Back, from the hardware key or the back view, steps
 * through web history before leaving, and onDestroy empties, detaches and destroys the web view.
 */
package com.lorreto.audio.activity.mine;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.view.webview.DWebView;
import com.lorreto.audio.view.webview.WebErrorListener;

public class IntroduceActivity extends BaseActivity {

    /**
     * Fallback read from a system property. initViews replaces it with the "url" intent extra,
     * which is null if that extra is absent.
     */
    private String url = System.getProperty("lorreto.introduceUrl", "http://192.168.2.121:82/#/index");
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wv_introduce)
    DWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce;
    }

    private View errorView;

    /**
     * Inflated only once; later calls keep the existing view and listener.
     */
    private void setupErrorView() {
        if (errorView == null) {
            errorView = View.inflate(this, R.layout.view_web_error, null);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Errors from removing or reloading are printed and swallowed, so a tap on the
                    // error view cannot crash the screen.
                    try {
                        webView.removeView(errorView);
                        webView.loadUrl(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void showErrorView() {
        // Clears earlier child views first, so repeated errors leave at most one error view in
        // place.
        webView.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 with MATCH_PARENT in both directions makes the error view fill the web view.
        webView.addView(errorView, 0, layoutParams);
    }

    @Override
    public void initViews() {
        url = getIntent().getStringExtra("url");
        String titleText = getIntent().getStringExtra("title");
        title.setText(titleText);
        webView.loadUrl(url);
        LogUtils.logDebug("WebView initData url: " + url);
    }

    @Override
    public void initData() {
        // Both this method and initViews set the title, so whichever runs last decides the text
        // shown.
        title.setText("功能介绍");
        setViewHeightToStatusBar(mTvStatusBar);
        setupErrorView();

        // The toolbar's parent is cast to LinearLayout, so the layout must keep ll_toolbar inside
        // one.
        LinearLayout toolbarParent = (LinearLayout) findViewById(R.id.ll_toolbar).getParent();
        toolbarParent.setBackgroundResource(R.mipmap.bg);

        webView.setErrorListener(new WebErrorListener() {
            @Override
            public void onError(WebView webView, int errorCode, String description, String failingUrl) {
                showErrorView();
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loads empty HTML and clears history before detaching; the parent cast assumes the
            // web view is still attached at this point.
            webView.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
            webView.clearHistory();
            webView.getSettings()
                    .setJavaScriptEnabled(false);

            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While history remains, going back a page takes the place of leaving the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())//表示按返回键 时的操作
        {
            webView.goBack();   //后退
            return true;    //已处理
        }
        // Without history, the key calls onBackPressed and is still passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({
            R.id.back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The on-screen back view mirrors the hardware key: web history first, then
                // finish.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else
                    finish();
                break;
        }
    }


}
