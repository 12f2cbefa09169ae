/*
 * Builds the cloud sound-effect screen: a ViewPager of child fragments with a top tab bar, a row
 * describing the active sound effect, a Bluetooth icon and a product name label. initView wires
 * the pager and tab view to an adapter over two empty lists, and setupTabs fills those lists for
 * the current product, both from initData and again on every ProductChangeEvent. The top row and
 * Bluetooth icon follow the connection state. They are refreshed on resume, when the fragment
 * becomes visible, on three message codes and on sound-effect change events. Every EventBus
 * handler runs on the main thread, so the views are touched only there.
 */
package com.lorreto.audio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.SearchCloundActivity;
import com.lorreto.audio.adapter.MyTablayoutPagerAdapter;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.event.NameHolder;
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.MessageEvent;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.view.tab.LinerTabLayoutView;
import com.lorreto.audio.viewauto.cache.SoundRuleParser;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云音效
 */

public class CloundFragment extends BaseFragment {
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.vp_clound)
    ViewPager mVpClound;
    @BindView(R.id.tab_top)
    LinerTabLayoutView mTabTop;
    @BindView(R.id.ll_top_item)
    ConstraintLayout mLlTopItem;
    @BindView(R.id.name)
    TextView mTvTopName;
    @BindView(R.id.author)
    TextView mTvTopAuthor;
    @BindView(R.id.bluetoothIcon)
    AppCompatImageView bluetoothIcon;


    /**
     * Holds the pager's pages; always index-aligned with titles, so entry i of each describes the
     * same tab.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Tab labels in the same order as fragments; a size mismatch would pair tabs with the wrong
     * page.
     */
    private ArrayList<String> titles;
    private MyTablayoutPagerAdapter pagerAdapter;
    /**
     * The five page fields keep the most recent instance of each page kind; setupTabs replaces
     * them on every call.
     */
    private NewCloundFragment newFragment;
    private HotCloundFragment hotFragment;
    private UpLoadFragment uploadFragment;
    private DownLoadFragment downloadFragment;
    private LocalFragment localFragment;

    @BindView(R.id.tvCurrentProduct)
    TextView tvCurrentProduct;


    @Override
    protected int getLayoutId() {
        return R.layout.frag3;
    }

    /**
     * Creates an adapter over empty lists so the pager and tab view are linked before any page
     * exists; setupTabs later swaps in a filled adapter.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        setStatusBarPlaceholder(mTvStatusBar);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        FragmentManager childFragmentManager = getChildFragmentManager();

        pagerAdapter = new MyTablayoutPagerAdapter(childFragmentManager, fragments, titles);
        // Keeps up to two pages on each side of the current one alive, so neighbouring tabs are
        // not rebuilt when swiping a short distance.
        mVpClound.setOffscreenPageLimit(2);
        mVpClound.setAdapter(pagerAdapter);
        mTabTop.setTabWithVP(mVpClound);

    }

    /**
     * Rebuilds the tab set from the product name in LorretoApplication. Two hard-coded groups of
     * names, one including the empty name, get fixed tab lists. Any other name asks
     * SoundRuleParser for a list of tab codes. Each branch builds a fresh adapter rather than
     * notifying the old one, so the pager drops its previous pages and starts from the new lists.
     */
    private void setupTabs() {
        int[] tabCounts;
        switch (LorretoApplication.getInstance().getProductName()) {
            case "Modi":
            case "Boba II":
            case "":
            case "Boba sup4":
                if (newFragment != null) newFragment = null;
                newFragment = new NewCloundFragment();
                if (hotFragment != null) hotFragment = null;
                hotFragment = new HotCloundFragment();
                if (uploadFragment != null) uploadFragment = null;
                uploadFragment = new UpLoadFragment();
                if (downloadFragment != null) downloadFragment = null;
                downloadFragment = new DownLoadFragment();
                if (localFragment != null) localFragment = null;
                localFragment = new LocalFragment();
                // Pages are added in the order newest, hottest, downloaded, uploaded, local, which
                // differs from the creation order above; the titles below follow this same add
                // order.
                fragments.clear();
                fragments.add(newFragment);
                fragments.add(hotFragment);
                fragments.add(downloadFragment);
                fragments.add(uploadFragment);
                fragments.add(localFragment);
                titles.clear();
                titles.add("最新");
                titles.add("最热");
                titles.add("已下载");
                titles.add("已上传");
                titles.add("本地");
                mVpClound.removeAllViewsInLayout();
                pagerAdapter = new MyTablayoutPagerAdapter(getChildFragmentManager(), fragments, titles);
                mVpClound.setAdapter(pagerAdapter);
                mTabTop.setTabWithVP(mVpClound);
                break;
            // This product gets only the first three tabs: newest, hottest and downloaded.
            case "Boba Mini Pro":
                if (newFragment != null) newFragment = null;
                newFragment = new NewCloundFragment();
                if (hotFragment != null) hotFragment = null;
                hotFragment = new HotCloundFragment();
                if (downloadFragment != null) downloadFragment = null;
                downloadFragment = new DownLoadFragment();
                fragments.clear();
                fragments.add(newFragment);
                fragments.add(hotFragment);
                fragments.add(downloadFragment);
                titles.clear();
                titles.add("最新");
                titles.add("最热");
                titles.add("已下载");
                mVpClound.removeAllViewsInLayout();
                pagerAdapter = new MyTablayoutPagerAdapter(getChildFragmentManager(), fragments, titles);
                mVpClound.setAdapter(pagerAdapter);
                mTabTop.setTabWithVP(mVpClound);
                break;
            default:
                // Each code in the returned array adds one tab in array order: 1 newest, 2
                // hottest, 3 downloaded, 4 uploaded, 5 local; other values are skipped. For
                // example {1, 3} gives two tabs, newest then downloaded.
                tabCounts = SoundRuleParser.getCloudTabCounts(LorretoApplication.getInstance().getProductName());
                // When the parser returns null, the lists are not cleared, so the new adapter
                // below is built over whatever tabs the previous call left.
                if (tabCounts != null) {
                    mVpClound.removeAllViewsInLayout();
                    fragments.clear();
                    titles.clear();
                    for (int counts : tabCounts) {
                        if (counts == 1) {
                            newFragment = new NewCloundFragment();
                            fragments.add(newFragment);
                            titles.add("最新");
                        } else if (counts == 2) {
                            hotFragment = new HotCloundFragment();
                            fragments.add(hotFragment);
                            titles.add("最热");
                        } else if (counts == 3) {
                            downloadFragment = new DownLoadFragment();
                            fragments.add(downloadFragment);
                            titles.add("已下载");
                        } else if (counts == 4) {
                            uploadFragment = new UpLoadFragment();
                            fragments.add(uploadFragment);
                            titles.add("已上传");
                        } else if (counts == 5) {
                            localFragment = new LocalFragment();
                            fragments.add(localFragment);
                            titles.add("本地");
                        }
                    }
                }

                pagerAdapter = new MyTablayoutPagerAdapter(getChildFragmentManager(), fragments, titles);
                mVpClound.setAdapter(pagerAdapter);
                mTabTop.setTabWithVP(mVpClound);
                break;
        }
    }

    /**
     * Shows the top row only while Bluetooth is connected, filling in the effect's name and an
     * author label chosen by id. Id 0 gets the official-sample label and id 1 the custom label.
     * Any id below -1 gets the local label, for example -2. Every other id, including -1 and
     * values above 1, shows the effect's nickname.
     */
    private void updateTopItem(SoundEffectBean currentSoundEffect) {
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            mLlTopItem.setVisibility(View.VISIBLE);
            mTvTopName.setText(currentSoundEffect.getSoundName());
            if (currentSoundEffect.getId() == 0) {
                mTvTopAuthor.setText("示例官方");
            } else if (currentSoundEffect.getId() == 1) {
                mTvTopAuthor.setText("自定义");
            } else if (currentSoundEffect.getId() < -1) {
                mTvTopAuthor.setText("本地");
            } else {
                mTvTopAuthor.setText(currentSoundEffect.getNickname());
            }
        } else {
            mLlTopItem.setVisibility(View.GONE);
        }

    }


    @Override
    protected void initData() {
        LogUtils.logDebug("initData frag3 ..............");
        // Tabs depend on the product name, so they are built here rather than in initView.
        setupTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeProduct(ProductChangeEvent iProductChange) {
        // A product switch can change which tabs exist, so the whole tab set is rebuilt.
        setupTabs();

    }

    /**
     * Any other message code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // codes after which the connection state is refreshed
        switch (messageEvent.getCode()) {
            case 109:
            case 502:
            case 1013:
                // The icon's selected state mirrors the connection, so drawable state lists can
                // show connected and disconnected looks.
                if (BluetoothConnectionManager.getInstance().isConnected()) {
                    bluetoothIcon.setSelected(true);
                } else {
                    bluetoothIcon.setSelected(false);
                }

                // Reads the current effect from LorretoApplication, because a message event
                // carries no effect of its own.
                updateTopItem(LorretoApplication.getInstance().getCurrentSoundEffect());

                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the top row on resume, since the connection or active effect may have changed
        // while the fragment was paused.
        updateTopItem(LorretoApplication.getInstance().getCurrentSoundEffect());
    }


    /**
     * One handler serves both clickable views; the binding class passes the clicked view, so the
     * switch on its id picks the action.
     */
    @OnClick({R.id.tv_search, R.id.bluetoothIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(getActivity(), SearchCloundActivity.class);
                // Starts the search screen in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.bluetoothIcon:
                openBluetoothScan();
                break;
        }
    }

    /**
     * Runs the same icon and top-row refresh as onEvent each time the fragment becomes visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            bluetoothIcon.setSelected(true);
        } else {
            bluetoothIcon.setSelected(false);
        }

        updateTopItem(LorretoApplication.getInstance().getCurrentSoundEffect());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeviceName(NameHolder holder) {
        // The binding class sets this field to null on unbind, so the check keeps a late event
        // from touching a released view.
        if (tvCurrentProduct != null) {
            // One specific device name is shown with a suffix appended; every other name is shown
            // unchanged.
            if (holder.getName().equals("Boba II")) {
                tvCurrentProduct.setText("Boba II Pro");
            } else {
                tvCurrentProduct.setText(holder.getName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent event) {
        // Uses the effect carried by the event rather than the one stored in LorretoApplication.
        updateTopItem(event.getSoundEffectBean());
    }
}
