/*
 * Shows the about screen: app name and version, long-press copying of two account names, and links
 * to the protocol, the terms, the feature introduction, a phone number and a website. Butter Knife
 * fills the @BindView fields, which therefore cannot be private. It also routes clicks on the ids
 * listed in @OnClick to onViewClicked. The feature-introduction item is wired by hand in initData
 * instead.
 */
package com.lorreto.audio.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.IntroduceActivity;
import com.lorreto.audio.activity.mine.ProtocolActivity;
import com.lorreto.audio.activity.mine.TermActivity;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.utils.ToastCompat;

public class Mine_AboutActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.version)
    TextView tvVersion;
    @BindView(R.id.tvVersion)
    TextView tvVersion2;
    @BindView(R.id.wechat)
    TextView tvWchat;
    @BindView(R.id.weibo)
    TextView tvWeibo;
    @Override
    public void initViews() {
        try {
            // The version comes from the package's own PackageInfo. For example, name "App" with
            // version "1.2" shows "App 1.2" in one view and "1.2" in the other. If the lookup
            // fails, both views keep their layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String name = getResources().getString(R.string.app_name);
            name = name + " " + versionName;
            tvVersion.setText(name);
            tvVersion2.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        title.setText("关于");
        // Returning true consumes the long press so no ordinary click follows. Both listeners copy
        // the same fixed text and differ only in the toast.
        tvWchat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText("ExampleAudio");
                ToastCompat.showMessageToast("复制公众号成功");
                return true;
            }
        });
        tvWeibo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText("ExampleAudio");
                ToastCompat.showMessageToast("复制新浪微博账号成功");
                return true;
            }
        });

        // This item is wired by hand with a lambda rather than through @OnClick.
        findViewById(R.id.item_introduce).setOnClickListener(v -> openIntroduce(v));

    }

    private void openIntroduce(View v) {
        Intent intent = new Intent(Mine_AboutActivity.this, IntroduceActivity.class);
        // Uses the same system property and default as WebShareHelper's webUrl, giving the same
        // address as its Features page.
        intent.putExtra("url", System.getProperty("lorreto.webUrl", "https://webapp.example") + "/index");
        intent.putExtra("title","功能介绍");
        startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_aboutus;
    }

    @OnClick({R.id.back, R.id.tvProtocol, R.id.tvTerms,R.id.serverPhone,R.id.companyWeb})
    public void onViewClicked(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvProtocol:
                openActivity(ProtocolActivity.class);
                break;
            case R.id.tvTerms:
                openActivity(TermActivity.class);
                break;
            case R.id.serverPhone:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"4000000000"));
                startActivity(intent);
                break;
            case R.id.companyWeb:
               Intent webIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://company.example/"));
                startActivity(webIntent);
                break;
        }
    }
}
