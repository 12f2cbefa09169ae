/*
 * Displays the e-mail currently bound to the user and offers to change it. The change button hands
 * off to UnBindForCodeActivity with type 2 and the shown address as "currentAccount". It then
 * closes this screen, so back from the next step skips it.
 */
package com.lorreto.audio.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.UserBean;

public class ChangeBindEmailActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvCurrentPhone)
    TextView tvCurrentPhone;

    @Override
    public void initViews() {
        // Reads the cached user. The e-mail goes into the view whose id names a phone, and that
        // view's text is later sent as currentAccount.
        UserBean userBean = LorretoApplication.getInstance().getUserInfo();
        tvCurrentPhone.setText(userBean.getEmail());
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        title.setText("绑定邮箱");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_bindemailforchange;
    }

    @OnClick({R.id.back, R.id.btnChangePhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnChangePhone:
                // The type extra is 2 here and 1 from ChangeBindPhoneActivity; that value is what
                // separates the two entry points in the intent.
                Intent intent_bindphone = new Intent(this, UnBindForCodeActivity.class);
                intent_bindphone.putExtra("type",2);
                intent_bindphone.putExtra("currentAccount",tvCurrentPhone.getText().toString());
                startActivity(intent_bindphone);
                finish();
                break;
        }
    }
}
