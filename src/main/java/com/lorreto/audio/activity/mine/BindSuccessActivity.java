/*
 * Shows a result page whose title and tip text come from the starting intent's "title" and
 * "tipTitle" extras. Back and confirm share one handler. Depending on which title literal was
 * passed, it either just closes, or first logs the user out by clearing the stored status and
 * token, posting login and password events and opening LoginActivity.
 */
package com.lorreto.audio.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.event.PasswordModifiedEvent;
import com.lorreto.audio.event.LoginChangeEvent;
import com.lorreto.audio.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

public class BindSuccessActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvTipTitle)
    TextView tvTipTitle;
    @BindView(R.id.comfirm)
    Button comfirm;

    /**
     * Kept from initData so the click handler can choose its branch from the same title the page
     * shows.
     */
    String pageTitle;

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        pageTitle = getIntent().getStringExtra("title");
        String tipTitle = getIntent().getStringExtra("tipTitle");
        title.setText(pageTitle);
        tvTipTitle.setText(tipTitle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_bindsuccess;
    }

    @OnClick({R.id.back, R.id.comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.comfirm:
                // Back and confirm fall through to the same code. The first branch does nothing on
                // purpose, and a title matching neither branch also just closes. equals is called
                // on pageTitle, so the starting intent must carry a "title" extra.
                if (pageTitle.equals(BindPhoneActivity.TITLE_BIND_PHONE) || pageTitle.equals("绑定邮箱")) {
                    // binding a phone or e-mail keeps the session
                } else if (pageTitle.equals("修改密码")) {
                    // Clears the login state in preferences and in the application object before
                    // the events are posted, so subscribers reacting to LoginChangeEvent read the
                    // cleared token.
                    SpUtils.put(this, "loginStatus", false);
                    SpUtils.put(this, "token", "");
                    LorretoApplication.getInstance().setToken("");
                    EventBus.getDefault().post(new LoginChangeEvent());
                    EventBus.getDefault().post(new PasswordModifiedEvent());
                    openActivity(LoginActivity.class);
                }
                // Runs in every case, after LoginActivity has been started if that branch ran.
                finish();
                break;
        }
    }
}
