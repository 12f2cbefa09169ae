/*
 * Displays one official message. The message id comes from the launching intent, and the detail is
 * fetched from the API with the app's token. The request runs on an IO thread and its result
 * arrives on the main thread. There the title and creation time are set, and the HTML body is
 * rewritten so images fit the page width before it loads into a WebView. A Chrome client watches
 * load progress and, at 100, reveals the WebView and ends the loading indicator.
 */
package com.lorreto.audio.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.MessageDetailBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class OfficialMessageActivity extends BaseActivity {


    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.msgTitle)
    TextView msgTitle;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.webView)
    WebView web;

    /**
     * Read from the msgId intent extra in initData, defaulting to 0 when absent; the request sends
     * whatever value this holds when loadMessageDetail runs.
     */
    private long msgId;

    private void loadMessageDetail() {
        ApiClient.getInstance().getApiService().getMessageDetail(LorretoApplication.getInstance().getToken(), msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<MessageDetailBean>>(this) {
                    @Override
                    public void onSuccess(BaseBean<MessageDetailBean> messageDetailBeanBaseBean) {
                        // A null response leaves the screen unchanged. An empty content string
                        // skips the WebView, so only the title and time appear.
                        if (messageDetailBeanBaseBean != null) {
                            msgTitle.setText(messageDetailBeanBaseBean.getData().getTitle());
                            time.setText(messageDetailBeanBaseBean.getData().getCreateTimeString());
                            String htmlData = messageDetailBeanBaseBean.getData().getContent();
                            if (!htmlData.isEmpty()) {
                                web.loadDataWithBaseURL("about:blank", processContentHtml(htmlData), "text/html", "UTF-8", "");
                            }
                        }
                    }
                });
    }

    // Limits images to the page width so they scale inside the WebView
    public String processContentHtml(String sourceHtml) {
        // Jsoup wraps a fragment in a full html, head and body document, so the returned string is
        // a whole page.
        Document document = Jsoup.parse(sourceHtml);
        ArrayList<Element> imgElements = document.getElementsByTag("img");
        if (imgElements.size() != 0) {
            for (Element element : imgElements) {
                // Overwrites any existing style on the image. For example, <img src="a.png"
                // width="900"> becomes <img src="a.png" width="900"
                // style="max-width:100%;height:auto;">, which caps it at the view width and keeps
                // its aspect ratio.
                element.attr("style", "max-width:100%;height:auto;");
            }
        }
        return document.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_officemessage;
    }

    @Override
    public void initViews() {
        loadMessageDetail();
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        msgId = getIntent().getLongExtra("msgId", 0);

        title.setText("示例官方");
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setSupportMultipleWindows(true);
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Fires on each progress step. Only the final value of 100 schedules the reveal,
                // which runs 100 ms later on the WebView's message queue.
                if (newProgress == 100) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(View.VISIBLE);
                            // Lifts any network-image block on the WebView so remote images in the
                            // body can load.
                            web.getSettings().setBlockNetworkImage(false);
                            dismissLoadingDelayed();
                        }
                    }, 100);
                }
            }
        });
    }


    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
