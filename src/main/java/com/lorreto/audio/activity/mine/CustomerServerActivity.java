/*
 * Opens an in-app customer-service chat page in a DWebView. initViews asks the server for a chat
 * URL through requestImUrl. A non-empty URL is loaded directly. An empty URL, a parse failure or a
 * request error falls back to loadSignedUrl, which fetches the user's profile and appends visitor
 * details plus a nonce, timestamp and signature to the url field before loading. The url field is
 * shared state: both loaders write it, and the error view's retry reloads whatever it holds.
 * initData wires two listeners: a load-error listener that overlays a retry view, and a
 * file-chooser listener whose callback waits in uploadCallback until onActivityResult answers it.
 */
package com.lorreto.audio.activity.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.UserBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.SignUtil;
import com.lorreto.audio.view.webview.DWebView;
import com.lorreto.audio.view.webview.FileChooserHelper;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.net.URLEncoder;
import java.security.SecureRandom;

import org.json.JSONObject;

public class CustomerServerActivity extends BaseActivity {

    /**
     * Request code that onActivityResult uses to recognise the file picker's result.
     */
    public static final int REQUEST_FILE_CHOOSER = 1002;
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wv_introduce)
    DWebView webView;
    /**
     * The base comes from the lorreto.customerServiceUrl system property, falling back to the
     * literal default, and already carries a query, so later code appends parameters with '&'.
     * requestImUrl may replace it and loadSignedUrl extends it.
     */
    private String url = System.getProperty("lorreto.customerServiceUrl", "https://customer-service.example") + "/im_client/?web_plugin_id=YOUR_WEB_PLUGIN_ID";
    /**
     * Holds the page's upload callback from the moment the picker is launched until its result
     * arrives.
     */
    private ValueCallback uploadCallback;

    private View errorView;

    @Override
    public void initViews() {
        title.setText("在线客服");
        requestImUrl();
    }

    /**
     * If the profile request fails, url is loaded as it stands, without visitor or signature
     * parameters.
     */
    private void loadSignedUrl() {
        // 设置用户信息
        ApiClient.getInstance().getApiService().getUserInfo(LorretoApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<UserBean>>(CustomerServerActivity.this, true) {
                    @Override
                    public void onSuccess(BaseBean<UserBean> userInfoResponse) {
                        try {
                            UserBean userBean = userInfoResponse.getData();
                            String c_name = userBean.getNickname(); //当前访客的姓名
                            String c_phone = userBean.getUsername(); //当前访客的电话号码
                            // Sex code 1 maps to the female label and 2 to the male label; any
                            // other value, including 0, maps to the unknown label.
                            String c_desc = userBean.getSex() == 1 ? "女" : userBean.getSex() == 2 ? "男" : "性别未知";
                            // The random part is a SecureRandom int in [0, Integer.MAX_VALUE), so
                            // the nonce is the fixed prefix followed by up to ten digits.
                            String nonce = "acme" + NONCE_RANDOM.nextInt(Integer.MAX_VALUE);
                            long timestamp = System.currentTimeMillis();
                            // The nonce, timestamp and web_token pairs are joined with '&' in
                            // alphabetical order, and the sign key is the last part. The shape is
                            // "nonce=acme123&timestamp=<millis>&web_token=<username>".
                            String signBody = "nonce=" + nonce + "&timestamp=" + timestamp + "&web_token=" + c_phone + "&YOUR_SIGN_KEY";
                            String signature = SignUtil.generateSign(signBody).toUpperCase();
                            // String.valueOf turns a null username into the text "null" instead of
                            // throwing; the encoded phone is reused for both c_phone and
                            // web_token.
                            String encPhone = URLEncoder.encode(String.valueOf(c_phone), "UTF-8");
                            // Names, phone and description are URL-encoded, so a nickname "A B"
                            // becomes c_name=A+B. The result is written back to the url field, so
                            // the error view's retry reloads the full signed address.
                            url = url + "&c_name=" + URLEncoder.encode(String.valueOf(c_name), "UTF-8") + "&c_phone=" + encPhone + "&c_desc=" + URLEncoder.encode(c_desc, "UTF-8") + "&c_vip=normal" + "&nonce=" + nonce + "&timestamp=" + timestamp + "&web_token=" + encPhone + "&signature=" + signature;
                            LogUtils.logInfo("CustomServer =>loadUrl ........................ " + url);
                            webView.loadUrl(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        webView.loadUrl(url);
                        LogUtils.logDebug("CustomServer => onError ........................ " + url);
                    }
                });
    }

    private void requestImUrl() {
        ApiClient.getInstance().getApiService().getImUrl(LorretoApplication.getInstance().getToken(),1,1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(CustomerServerActivity.this, true) {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            // The body must look like {"data":{"url":...}}; a missing key throws
                            // JSONException, which reaches the catch and triggers the signed
                            // fallback just as an empty url does.
                            String imImStr = response.string();
                            JSONObject object = new JSONObject(imImStr);
                            JSONObject dataObj = object.getJSONObject("data");
                            String imUrl = dataObj.getString("url");
                            if (!imUrl.isEmpty()) {
                                url = imUrl;
                                webView.loadUrl(url);
                            }else {
                                loadSignedUrl();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadSignedUrl();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadSignedUrl();
                        LogUtils.logDebug("CustomServer =>getImUrl onError ........................ " + url);
                    }
                });
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        createErrorView();
        // Any load error swaps the web view's child views for the retry overlay.
        webView.setErrorListener((view, errorCode, description, failingUrl)->{
            showErrorView();
        });
        // Runs when the page asks for a file; the callback is kept so onActivityResult can answer
        // it later.
        webView.setBnWebFileChoseListener(uploadCallback -> {
            this.uploadCallback = uploadCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            CustomerServerActivity.this.startActivityForResult(i, REQUEST_FILE_CHOOSER);
        });
    }

    /**
     * The overlay is inflated only once. Tapping it detaches it from the web view and reloads the
     * current url; any exception during this is only logged.
     */
    private void createErrorView() {
        if (errorView == null) {
            errorView = View.inflate(this, R.layout.view_web_error, null);
            errorView.setOnClickListener(view -> {
                try {
                    webView.removeView(errorView);
                    webView.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private void showErrorView() {
        // Removing every child first detaches errorView if it is already shown, because adding a
        // view that still has a parent throws IllegalStateException.
        webView.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, // 宽
                LinearLayout.LayoutParams.MATCH_PARENT); // 高
        webView.addView(errorView, 0, layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_FILE_CHOOSER && uploadCallback != null) {
            if (resultCode == RESULT_OK) {
                FileChooserHelper.handleResult(intent, uploadCallback);
            } else {
                // A cancelled pick answers the callback with null and clears it.
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is detached from its parent before it is destroyed. JavaScript is
            // turned off and history cleared first, so no more script or navigation runs during
            // teardown.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({ R.id.back})
    public void onViewClicked(View view) {
        // Back steps through the web history first and closes the screen only when no earlier page
        // exists.
        switch (view.getId()) {
            case R.id.back:
                if (webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
                break;
        }
    }
}
