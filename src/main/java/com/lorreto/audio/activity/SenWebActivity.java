package com.lorreto.audio.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.SenWebInfo;
import com.lorreto.audio.WebShareHelper;
import com.lorreto.audio.view.webview.DWebView;
import com.lorreto.audio.view.webview.WebErrorListener;
import com.jaeger.library.StatusBarUtil;

public class SenWebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    DWebView mWebView;
    @BindView(R.id.title)
    TextView title;

    private SenWebInfo webInfo;
    private View errorView;
    private boolean firstLoad = true;

    @OnClick({R.id.back, R.id.web_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.web_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_points_mall;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        webInfo = getIntent().getParcelableExtra("WEB_INFO_KEY");
        setupWebView();
        loadWebPage();

        mWebView.setErrorListener(new WebErrorListener() {
            @Override
            public void onError(WebView view, int errorCode, String description, String failingUrl) {
                showErrorView();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100 && mWebView != null && firstLoad) {
                    String script = WebShareHelper.getNativeCallScript(webInfo.getType());
                    mWebView.evaluateJavascript(script, null);
                    firstLoad = false;
                }
            }
        });
    }

    /**
     * 加载网页
     */
    private void loadWebPage() {
        if (webInfo == null)
            return;

        applyBarStyle();

        title.setText(webInfo.getTitle());
        mWebView.loadUrl(webInfo.getUrl());
    }

    /**
     * 初始化错误页面
     */
    private void initErrorView() {
        if (errorView == null) {
            errorView = View.inflate(this, R.layout.view_web_error, null);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mWebView.removeView(errorView);
                        mWebView.loadUrl(webInfo.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void applyBarStyle() //显示顶部标题栏
    {
        findViewById(R.id.appbar).setVisibility(webInfo.isShowBar() ? View.VISIBLE : View.GONE);

        //是否是白色主题
        if (!webInfo.isDarkMode()) {
            StatusBarUtil.setLightMode(this);

            title.setTextColor(Color.BLACK);
            findViewById(R.id.ll_toolbar).setBackgroundColor(Color.WHITE);
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.common_return).mutate();
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
            ((ImageView)findViewById(R.id.back_img)).setImageDrawable(drawable);
        }
        else {
            //是否有标题背景
            if (webInfo.isBarThemeBg()) {
                ((LinearLayout)findViewById(R.id.ll_toolbar).getParent()).setBackgroundResource(R.mipmap.bg);
            }
            else {
                ((LinearLayout)findViewById(R.id.ll_toolbar).getParent()).setBackgroundColor(Color.BLACK);
            }
            title.setTextColor(Color.WHITE);
        }
    }

    /**
     * 配置WebView
     */
    private void setupWebView() {
        initErrorView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(this, "$app");
    }

    /**
     * 显示网络错误页面
     */
    private void showErrorView() {
        mWebView.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.addView(errorView, 0, layoutParams);
    }

    /**
     * 是否隐藏标题栏
     *
     * @param show：是否显示
     */
    @JavascriptInterface
    public void hiddenActionBar(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.appbar).setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @JavascriptInterface
    public void inviteShare(String title,String content){
        WebShareHelper.shareToWechat(this,title,content);
    }

    @JavascriptInterface
    public void refToken() {
        refreshLoopData();
    }

    @JavascriptInterface
    public void inviteShare(String string) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.removeAllViews();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
