/*
 * Hosts a two-page ViewPager, with the sound-effect page Fragment2_1 at index 0 and the music page
 * Fragment2_3 at index 1, and keeps it in step with the RadioGroup above it. The tvPlayer button
 * shows only on page 0. It opens a popup SeekBar that sets the MainActivity player volume as the
 * user drags, posts a VolumeChangedEvent, and saves the value when the drag ends. popupHandler
 * closes the popup on a timer. EventBus subscribers refresh the Bluetooth icon, the mute look of
 * tvPlayer and the device name label. onHiddenChanged posts the page hidden and visible events
 * that Fragment2_1 listens for.
 */
package com.lorreto.audio.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.adapter.MyTabPagerAdapter;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.event.NameHolder;
import com.lorreto.audio.event.PageHiddenEvent;
import com.lorreto.audio.event.PageVisibleEvent;
import com.lorreto.audio.event.VolumeChangedEvent;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.MessageEvent;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PopupLocationUtils;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.view.TopViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment2 extends BaseFragment {
    /**
     * Both dismiss timers, the 2000 ms one after opening and the 800 ms one after a drag, use this
     * single message code, so one removeMessages call cancels whichever is pending.
     */
    public static final int DISMISS_POPUP_WHAT = 0x65;
    @BindView(R.id.bluetoothIcon)
    AppCompatImageView bluetoothIcon;
    @BindView(R.id.ll_f2_top)
    LinearLayout mLlTop;
    @BindView(R.id.rb_special)
    RadioButton mRbSpecial;
    @BindView(R.id.rg_nav)
    RadioGroup mRgNav;
    @BindView(R.id.rb_music)
    RadioButton mRbMusic;
    @BindView(R.id.vp_fr_special)
    TopViewPager mainViewPager;
    @BindView(R.id.tvCurrentProduct)
    TextView tvCurrentProduct;
    @BindView(R.id.player)
    TextView tvPlayer;
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.playProgress)
    volatile ProgressBar playProgress;
    private Fragment2_1 effectFragment;
    private Fragment2_3 musicFragment;
    private MyTabPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private PopupWindow volumePopup;

    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that constructs
     * the fragment, and handleMessage runs on that thread.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The popup may already be gone through an outside touch before the timer fires, so
            // both null and isShowing are checked before dismiss.
            if (msg.what == DISMISS_POPUP_WHAT) {
                if (null != volumePopup) {
                    if (volumePopup.isShowing()) {
                        volumePopup.dismiss();
                    }
                }
            }
        }

    };

    /**
     * Each call inflates a new layout and a new PopupWindow and replaces the volumePopup
     * reference. The SeekBar range is fixed at 0–100 and starts at
     * MainActivity.getSpecialVolume().
     */
    private void showVolumePopup(View parent) {
        LogUtils.logDebug("tvPlayer ...........initPopup");
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.layout_play_popup, null);
        AppCompatSeekBar seekBar = popupView.findViewById(R.id.seek_play);
        TextView tvCurrent = popupView.findViewById(R.id.tv_current);
        TextView tvTotle = popupView.findViewById(R.id.tv_totle);
        seekBar.setMax(100);
        tvTotle.setText("/100");
        seekBar.setProgress(((MainActivity) activity).getSpecialVolume());
        tvCurrent.setText(((MainActivity) activity).getSpecialVolume() + "");

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the player volume and post a VolumeChangedEvent. Its
                // first argument is 2, and changeMediaPlayerMusicVolume receives the event to
                // update the mute look.
                if (fromUser) {
                    tvCurrent.setText(progress + "");
                    ((MainActivity) activity).setPlayerVolume(progress);
                    EventBus.getDefault().post(new VolumeChangedEvent(2, progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels any pending dismiss while the finger is on the bar, so the popup cannot
                // close mid-drag.
                popupHandler.removeMessages(DISMISS_POPUP_WHAT);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // The value is saved under "specialMusicVolume_new" and in MainActivity only
                    // on release, not on every progress step. A dismiss is then rescheduled 800 ms
                    // later.
                    SpUtils.put(activity, "specialMusicVolume_new", seekBar.getProgress());
                    ((MainActivity) activity).setSpecialVolume(seekBar.getProgress());
                    popupHandler.sendEmptyMessageDelayed(DISMISS_POPUP_WHAT, 800);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        volumePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Giving the popup a background drawable is what lets setOutsideTouchable close it on
        // older Android releases.
        volumePopup.setBackgroundDrawable(new BitmapDrawable());
        volumePopup.setOutsideTouchable(true);
        volumePopup.setFocusable(true);
        // Returns an x, y pair that places the popup relative to the parent view, which is mLlTop
        // when opened from onViewClicked.
        int[] location = PopupLocationUtils.calculatePopupLocation(parent, popupView);
        volumePopup.showAtLocation(popupView, Gravity.START | Gravity.TOP, location[0], location[1]);
        // Closes the popup after 2 s unless onStartTrackingTouch removes this message first.
        popupHandler.sendEmptyMessageDelayed(DISMISS_POPUP_WHAT, 2000);
    }

    public synchronized ProgressBar getPlayProgress() {
        return playProgress;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMediaPlayerMusicVolume(VolumeChangedEvent event) {
        // A volume of exactly 0 puts tvPlayer in the selected state, and any other value clears
        // it. For example, a drag down to 0 selects it and a drag back to 5 deselects it.
        if (event.getVolume()==0){
            tvPlayer.setSelected(true);
        }else{
            tvPlayer.setSelected(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag2;
    }

    @Override
    protected void initData() {
        // Applies the same rule as changeMediaPlayerMusicVolume to the stored volume, so the first
        // draw matches it before any event arrives.
        if (((MainActivity) activity).getSpecialVolume()==0){
            tvPlayer.setSelected(true);
        }else{
            tvPlayer.setSelected(false);
        }
        //radiouGroup 监听事件
        mRgNav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The radio ids map to the pager indices set up in initView: rb_special is page 0
                // and rb_music is page 1.
                switch (checkedId) {
                    case R.id.rb_special:
                        mainViewPager.setCurrentItem(0);
                        tvPlayer.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_music:
                        mainViewPager.setCurrentItem(1);
                        tvPlayer.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        //ViewPager控件滑动的事件
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int positon) {
                // Any position other than 1 counts as the effects page. Calling setChecked fires
                // onCheckedChanged, which calls setCurrentItem with the page already shown.
                // ViewPager ignores that call, so the two listeners do not loop.
                if (positon == 1) {
                    mRbMusic.setChecked(true);
                    tvPlayer.setVisibility(View.GONE);
                } else {
                    mRbSpecial.setChecked(true);
                    tvPlayer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setStatusBarPlaceholder(mTvStatusBar);
        // The order of insertion sets the page indices that both listeners above rely on.
        fragments = new ArrayList<>();
        effectFragment = new Fragment2_1();
        fragments.add(effectFragment);
        musicFragment = new Fragment2_3();
        fragments.add(musicFragment);
        FragmentManager manager = getChildFragmentManager();
        pagerAdapter = new MyTabPagerAdapter(manager, fragments);
        // With only two pages, a limit of 2 keeps both child fragments alive, so their state
        // survives tab switches.
        mainViewPager.setOffscreenPageLimit(2);
        mainViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // refresh the icon on connection events
        if (event.getCode() == 109) {
            // The icon state comes from BluetoothConnectionManager, not from the event. Only
            // events whose code is 109 trigger the check.
            if (BluetoothConnectionManager.getInstance().isConnected()) {
                bluetoothIcon.setSelected(true);
            } else {
                bluetoothIcon.setSelected(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.logDebug("show : " + hidden);
        super.onHiddenChanged(hidden);
        if (hidden) {
            EventBus.getDefault().post(new PageHiddenEvent());
        }
        // The visible event is posted only when the user-visible hint is also true.
        // Fragment2_1.updateData uses it to retry loading.
        if (this.getUserVisibleHint() && !hidden) {
            EventBus.getDefault().post(new PageVisibleEvent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the connection state again on each resume, so the icon is right even without a
        // code-109 event.
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            bluetoothIcon.setSelected(true);
        } else {
            bluetoothIcon.setSelected(false);
        }

    }

    @OnClick({R.id.bluetoothIcon, R.id.player})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bluetoothIcon:
                openBluetoothScan();
                break;
            case R.id.player:
                LogUtils.logDebug("tvPlayer ...........");
                // The popup is placed against the top bar, not against the tapped view.
                showVolumePopup(mLlTop);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeviceName(NameHolder name) {
        // Skips the update while the view is not bound. One particular device name is shown with a
        // longer display label, and every other name is shown as received.
        if (tvCurrentProduct != null) {
            if (name.getName().equals("Boba II")) {
                tvCurrentProduct.setText("Boba II Pro");
            } else {
                tvCurrentProduct.setText(name.getName());
            }

        }
    }
}
