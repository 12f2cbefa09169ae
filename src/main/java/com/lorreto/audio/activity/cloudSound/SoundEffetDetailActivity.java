/*
 * Shows one cloud sound effect in two steps: initViews asks the API for its detail with the
 * "soundId" extra and the user's token, and only when the answer arrives is Fragment_SoundDetail
 * added. Because the fragment reads the bean back through getDetail, it is attached only after
 * soundDetail is set. StringHolder events reach this screen because BaseActivity registers every
 * activity on EventBus.
 */
package com.lorreto.audio.activity.cloudSound;

import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.SoundDetailBean;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.fragment.Fragment_SoundDetail;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Detail page of one cloud sound effect (extras "soundId" and "name"). It loads the effect's
 * detail, then shows it in Fragment_SoundDetail, which reads it back through getDetail().
 */
public class SoundEffetDetailActivity extends BaseActivity {
    /**
     * Value a StringHolder must carry for this screen to react; holders with other values are
     * ignored.
     */
    public static final String TAG = "SoundEffetDetailActivity";
    private SoundDetailBean soundDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_detail;
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar((TextView) findViewById(R.id.status_bar));
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        // Runs after initData, from BaseActivity.onCreate; a missing "soundId" extra is sent as 0.
        // The request runs on the io scheduler and its answer is handled on the main thread, where
        // fragment transactions must happen.
        ApiClient.getInstance().getApiService().getSoundDetail(getIntent().getIntExtra("soundId", 0), LorretoApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<SoundDetailBean>>(this, true) {
                    @Override
                    public void onSuccess(BaseBean<SoundDetailBean> bean) {
                        soundDetail = bean.getData();
                        // commitAllowingStateLoss lets the fragment be added even when the answer
                        // arrives after the activity has saved its state.
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.fl_sound_detail, new Fragment_SoundDetail())
                                .commitAllowingStateLoss();
                    }
                });
    }

    public SoundDetailBean getDetail() {
        return soundDetail;
    }

    /**
     * Fragment_SoundDetail posts this when the device is not connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTipDialog(StringHolder stringHolder) {
        if (stringHolder.getValue().equals(TAG)) {
            showConnectDialog();
        }
    }
}
