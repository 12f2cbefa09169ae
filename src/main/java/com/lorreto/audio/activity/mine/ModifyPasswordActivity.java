/*
 * Lets the user change a password. The old-password hint depends on the account name, and the
 * three inputs are checked before a single request is sent. A successful request shows a toast,
 * opens the success screen with this screen's title and a re-login tip, and closes this screen. A
 * failed check shows a toast, or returns silently when the password validation rejects the input,
 * and nothing is sent.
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
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.view.PasswordEditText;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPasswordActivity extends BaseActivity {
    /**
     * The same text is used as this screen's title and is passed on as the title of the success
     * screen.
     */
    public static final String TITLE = "修改密码";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit1)
    PasswordEditText edit1;
    @BindView(R.id.edit2)
    PasswordEditText edit2;
    @BindView(R.id.edit3)
    PasswordEditText edit3;
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. Only
     * success is handled here, and failures are left to ProgressSubscriber.
     */
    private void resetPassword(String oldPwd, String newPwd) {
        ApiClient.getInstance().getApiService().modifyPassword(LorretoApplication.getInstance().getToken(), oldPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastCompat.showMessageToast("设置成功");

                        Intent intent = new Intent(ModifyPasswordActivity.this, BindSuccessActivity.class);
                        intent.putExtra("title", TITLE);
                        intent.putExtra("tipTitle", "密码修改成功，请重新登录");
                        startActivity(intent);
                        // Finishing after starting the success screen keeps this form out of the
                        // back stack.
                        finish();
                    }
                });
    }

    @Override
    public void initViews() {
        if (LorretoApplication.getInstance().getUserInfo().getUsername().contains("@")) {
            edit1.setEditHint("请输入邮箱账户原密码");
        } else {
            edit1.setEditHint("请输入手机账户原密码");
        }
    }

    @Override
    public void initData() {

        setViewHeightToStatusBar(mTvStatusBar);
        title.setText(TITLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_modifypwd;
    }


    @OnClick({R.id.back, R.id.btnResetPwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnResetPwd:
                // The checks run in a fixed order and the first failure stops the click: empty
                // fields, new password equal to the old one, the two new entries differing, then
                // the password rules. For example, old "abc" and new "abc" stop at the second
                // check even if the confirmation differs.
                String oldPwd = edit1.getEditText();
                String newPwd1 = edit2.getEditText();
                String newPwd2 = edit3.getEditText();
                if (oldPwd.isEmpty() || newPwd1.isEmpty() || newPwd2.isEmpty()) {
                    ToastCompat.showMessageToast("输入不能为空");
                    return;
                } else if (oldPwd.equals(newPwd1)) {
                    ToastCompat.showMessageToast("新旧密码不能相同");
                    return;
                } else if (!newPwd1.equals(newPwd2)) {
                    ToastCompat.showMessageToast("两次密码不一致");
                    return;
                } else if (!edit3.validatePassword()) {
                    return;
                } else resetPassword(oldPwd, newPwd1);
                break;
        }
    }
}
