/*
 * Hosts the screen for saving a sound effect. getLayoutId supplies the layout, and initData places
 * one of two save fragments in the container according to the application's product name. Saving
 * goes through setSoundEffect, which stores the effect per product and slot, posts a change event
 * on the EventBus, and only then hands the effect to the base activity. The back view finishes the
 * activity, each stop posts a SerializableStub event, and a StringHolder event carrying this
 * class's TAG opens the connection dialog.
 */
package com.lorreto.audio.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.event.SerializableStub;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.fragment.SavaAsFragment;
import com.lorreto.audio.fragment.SavaAsNewFragment;
import com.lorreto.audio.bluetooth.MessageEvent;
import com.lorreto.audio.view.CustomTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaveEffectActivity extends BaseActivity {

    /**
     * TAG is also the value that showTipDialog matches, so a StringHolder whose value equals this
     * text is aimed at this screen.
     */
    public static final String TAG = "SaveEffectActivity";
    /**
     * These fields are assigned by id in the matching view-binding class and set back to null by
     * its unbind, so they hold views only between bind and unbind.
     */
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.frag1_tab)
    TabLayout frag1Tab;
    @BindView(R.id.fragmentsContainer)
    FrameLayout fragmentsContainer;
    @BindView(R.id.ll_sava_frag)
    LinearLayout mLlSava;
    private Fragment currentFragment;
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        // This layout must contain every id that the view-binding class requires, or binding
        // throws.
        return R.layout.ac_saveeffect;
    }

    /**
     * Left empty because this screen does its setup in initData.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        fragmentManager = getSupportFragmentManager();

        // Matching uses equals, so it is exact and case-sensitive. One of the four listed names
        // selects SavaAsFragment, while the same name in a different case, or any other name,
        // falls through to SavaAsNewFragment.
        final String mDeviceName = LorretoApplication.getInstance().getProductName();
        if (mDeviceName.equals("Modi") || mDeviceName.equals("Boba II") ||
                mDeviceName.equals("Boba sup4") || mDeviceName.equals("Boba Mini Pro")){
            SavaAsFragment savaFragment = new SavaAsFragment();
            // add places the fragment on top of whatever the container already holds. commit
            // schedules the transaction rather than running it at once.
            fragmentManager.beginTransaction()
                    .add(R.id.fragmentsContainer, savaFragment)
                    .commit();
        }else {
            SavaAsNewFragment savaNewFragment = new SavaAsNewFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.fragmentsContainer, savaNewFragment)
                    .commit();
        }

    }


    private void setupTabs(int count) {
        frag1Tab.setTabMode(TabLayout.MODE_FIXED);
        if (count < 6) {
            CustomTextView view1 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view1.setText("简介");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view1));
            CustomTextView view2 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view2.setText("调音");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view2));
            CustomTextView view3 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view3.setText("均衡");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view3));
            CustomTextView view4 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view4.setText("混响");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view4));
            frag1Tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.hide(currentFragment);
                    currentFragment = fragments.get(tab.getPosition());
                    ft.show(currentFragment);
                    ft.commit();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else if (count == 6) {
            CustomTextView view1 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view1.setText("简介");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view1));
            CustomTextView view2 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view2.setText("调音");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view2));
            CustomTextView view3 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view3.setText("均衡");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view3));
            CustomTextView view4 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view4.setText("混响");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view4));
            CustomTextView view5 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view5.setText("变声");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view5));
            frag1Tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.hide(currentFragment);
                    currentFragment = fragments.get(tab.getPosition());
                    ft.show(currentFragment);
                    ft.commit();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }else if (count == 7){
            CustomTextView view1 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view1.setText("简介");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view1));
            CustomTextView view2 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view2.setText("调音");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view2));
            CustomTextView view3 = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.view_tab_attune, null, false);
            view3.setText("电音");
            frag1Tab.addTab(frag1Tab.newTab().setCustomView(view3));
            frag1Tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.hide(currentFragment);
                    currentFragment = fragments.get(tab.getPosition());
                    ft.show(currentFragment);
                    ft.commit();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    private void clearTabs(int count) {

    }




    /**
     * Writes the effect into the device's custom slot and into the stored DIY slot, whose name the
     * tuning grid then shows again (a DIY-marked change, nothing sent). The stored effect carries
     * its slot, so a tap on it sends param 11 = slot.
     */
    @Override
    public void setSoundEffect(int slot, SoundEffectBean soundEffectBean) {
        // The slot is stamped onto the bean first so that the DAO stores the bean with its slot
        // already set.
        soundEffectBean.setIsDIYDate(slot);
        // Stored entries are keyed by both the product name and the slot, so the same slot number
        // under another product name is a separate entry.
        DiySoundEffectDao.getInstance().updateSoundEffect(LorretoApplication.getInstance().getProductName(), slot, soundEffectBean);
        SoundEffectChangeEvent slotSaved = new SoundEffectChangeEvent(soundEffectBean, false);
        slotSaved.setDiySet(slot);
        // Storage and the change event both happen before the base activity's setSoundEffect runs.
        // If that call throws, the stored effect and the posted event remain.
        EventBus.getDefault().post(slotSaved);
        super.setSoundEffect(slot, soundEffectBean);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Switching on the id keeps one handler for any view wired to it. Only the back id is
        // handled, and other ids do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Posted after super.onStop on every stop, which includes the screen being covered by
        // another activity, not only finishing.
        EventBus.getDefault().post(new SerializableStub());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msgEvent) {
        msgEvent.getCode();
    }

    /**
     * Delivered on the main thread because showConnectDialog shows UI. Posts whose value differs
     * from TAG are ignored, which lets other screens use the same event type, and the value must
     * be non-null because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTipDialog(StringHolder msgContent) {
        if (msgContent.getValue().equals(TAG)){
            showConnectDialog();
        }
    }
}
