/*
 * Shows the user's bound phone with its country prefix and offers to change it. The change button
 * opens UnBindForCodeActivity with type 1, the displayed text as "currentAccount" and the prefix
 * as "areaCode", then closes this screen.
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

public class ChangeBindPhoneActivity extends BaseActivity {
    /**
     * Prefix shared by the display and the hand-off; it stays 86 unless the "areaCode" extra sets
     * it.
     */
    private int countryCode = 86;
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvCurrentPhone)
    TextView tvCurrentPhone;

    @Override
    public void initViews() {
        UserBean userBean = LorretoApplication.getInstance().getUserInfo();
        // Built from countryCode as it stands when initViews runs, so the shown prefix depends on
        // whether initData has already read the extra. Example: 86 with username "5551234" gives
        // "+86 5551234".
        tvCurrentPhone.setText("+" + countryCode + " " + userBean.getUsername());
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        title.setText("绑定手机号");
        // A missing extra falls back to 86.
        countryCode = getIntent().getIntExtra("areaCode",86);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_bindphoneforchange;
    }

    @OnClick({R.id.back, R.id.btnChangePhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnChangePhone:
                Intent intent_bindphone = new Intent(this, UnBindForCodeActivity.class);
                intent_bindphone.putExtra("type",1);
                // currentAccount is the full displayed text, including the "+code " prefix, while
                // areaCode carries the number on its own.
                intent_bindphone.putExtra("currentAccount",tvCurrentPhone.getText().toString());
                intent_bindphone.putExtra("areaCode",countryCode);
                startActivity(intent_bindphone);
                finish();
                break;
        }
    }
}
