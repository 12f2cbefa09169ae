/*
 * Shows a four-column grid of frequently used sound effects above a tabbed pager of effect
 * categories. The grid list, effectList, is filled from the server when the network is up.
 * Otherwise it comes from JSON saved under "getUsuallyUserSpecialEffects2", and failing that from
 * a built-in list. Dragging an item reorders effectList, and every drop saves the list locally,
 * posts UsualEffectsChangedEvent and uploads the id order. An AddSpecialsEvent swaps in a new
 * effect at a given position after the user confirms. The tabs are a local tab followed by one
 * SpecialFragment per server category. initView must run before initData, because the lists and
 * adapters it creates are used there.
 */
package com.lorreto.audio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.adapter.LiveAdapter;
import com.lorreto.audio.adapter.MyTablayoutPagerAdapter;
import com.lorreto.audio.adapter.itemDecoration.GridItemSpaceDecoration;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.LiveCategoryBean;
import com.lorreto.audio.bean.LiveCategoryListBean;
import com.lorreto.audio.bean.SpecialEffectLiveListBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.event.AddSpecialsEvent;
import com.lorreto.audio.event.LoginChangeEvent;
import com.lorreto.audio.event.PageHiddenEvent;
import com.lorreto.audio.event.PageVisibleEvent;
import com.lorreto.audio.event.SpecialPlayingEvent;
import com.lorreto.audio.event.UsualEffectsChangedEvent;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.DialogUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.NetworkUtils;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.view.NoScrollViewPager;
import com.lorreto.audio.view.tab.MyLinerTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tapping a grid item plays it through MainActivity and marks it selected. A selected item cannot
 * be replaced until onSpecialPlaying clears the selection.
 */
public class Fragment2_1 extends BaseFragment {
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.container)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tabLayout)
    MyLinerTabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;
    private MyTablayoutPagerAdapter tabPagerAdapter;
    private LiveAdapter effectAdapter;
    private ArrayList<SpecialEffectLiveListBean> effectList;
    private ArrayList<LiveCategoryBean> categoryList;
    /**
     * Set after each drag drop or replacement and cleared only when an upload succeeds. onDestroy
     * uploads again while it is still true.
     */
    private boolean isSortChanged;

    /**
     * Shows the local tab at once, so the pager has a page before the network replies. The whole
     * tab list is then rebuilt when the categories arrive. For example, three server categories
     * produce four tabs: the local tab plus three SpecialFragment tabs.
     */
    private void loadCategories() {
        fragments.clear();
        tabTitles.clear();
        SpecialLocalFragment localFragment = new SpecialLocalFragment();
        fragments.add(localFragment);
        tabTitles.add("本地");
        tabPagerAdapter.notifyDataSetChanged();
        tabLayout.setTabWithVP(mViewPager);
        ApiClient.getInstance().getApiService().getSpecialEffectCategory(LorretoApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<ArrayList<LiveCategoryBean>>>(activity, false) {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<LiveCategoryBean>> effectListBeanBaseBean) {
                        // categoryList is appended to, never cleared. Once it holds entries,
                        // updateData stops calling this method.
                        categoryList.addAll(effectListBeanBaseBean.getData());
                        // The local tab added before the request is still in the lists, so they
                        // are cleared and rebuilt to avoid a second local tab.
                        fragments.clear();
                        tabTitles.clear();
                        SpecialLocalFragment localFragment = new SpecialLocalFragment();
                        fragments.add(localFragment);
                        tabTitles.add("本地");
                        LogUtils.logDebug("特效列表 getSpecialEffectCategory ：" + effectListBeanBaseBean.toString());
                        for (int i = 0; i < categoryList.size(); i++) {
                            LogUtils.logTrace("特效列表 getSpecialEffectCategory ：" + categoryList.get(i));
                            SpecialFragment specialFragment = SpecialFragment.newInstance(categoryList.get(i).getId());
                            fragments.add(specialFragment);
                            tabTitles.add(categoryList.get(i).getCategoryName());
                        }
                        tabPagerAdapter.notifyDataSetChanged();
                        tabLayout.setTabWithVP(mViewPager);
                    }
                });
    }

    private void loadUsualEffects() {
        // Without a network there is no request, and the saved or built-in list is shown instead.
        if (NetworkUtils.isNetworkAvailable()) {
            ApiClient.getInstance().getApiService().getUsuallyUserSpecialEffects(LorretoApplication.getInstance().getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<BaseBean<LiveCategoryListBean>>(activity, true) {
                        @Override
                        public void onSuccess(BaseBean<LiveCategoryListBean> liveCategoryListBean) {
                            LogUtils.logDebug("getUsuallyUserSpecialEffects " + liveCategoryListBean.toString());
                            LogUtils.logDebug("getUsuallyUserSpecialEffects " + liveCategoryListBean.getData().getSpecialEffectNowList().size());
                            // The adapter holds this same ArrayList instance, so its contents are
                            // replaced in place and the adapter notified, rather than the field
                            // being reassigned.
                            effectList.clear();
                            effectList.addAll(liveCategoryListBean.getData().getSpecialEffectNowList());
                            effectAdapter.notifyDataSetChanged();
                            // Saves the server list under the same key that saveSort writes and
                            // loadDefaultEffects reads, so an offline start shows it.
                            SpUtils.saveObject(liveCategoryListBean.getData().getSpecialEffectNowList(), activity, "getUsuallyUserSpecialEffects2");
                            EventBus.getDefault().post(new UsualEffectsChangedEvent());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request falls back to the saved or built-in list, the same
                            // as having no network.
                            loadDefaultEffects();
                        }
                    });
        } else {
            loadDefaultEffects();
        }
    }

    private void initDragSort() {
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Vibrates once for 200 ms when an item is picked up, meaning any state other than
                // idle.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null)
                        vibrator.vibrate(200);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Runs when the dragged item is released. The list is saved and uploaded on every
                // release, even if the item ended where it started.
                super.clearView(recyclerView, viewHolder);
                isSortChanged = true;
                saveSort();
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // Moves the item one step at a time with adjacent swaps, which matches
                // notifyItemMoved. For example, moving from 1 to 4 swaps (1,2), (2,3) and (3,4),
                // so the item lands at 4 and items 2–4 shift down by one. Moving from 4 to 1 swaps
                // (4,3), (3,2) and (2,1).
                int pos = viewHolder.getAdapterPosition();
                int targetPos = target.getAdapterPosition();
                if (pos < targetPos) {
                    for (int i = pos; i < targetPos; i++) {
                        Collections.swap(effectList, i, i + 1);
                    }
                } else {
                    for (int i = pos; i > targetPos; i--) {
                        Collections.swap(effectList, i, i - 1);
                    }
                }
                effectAdapter.notifyItemMoved(pos, targetPos);
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // A grid allows dragging in all four directions, and any other layout only
                // vertically. The swipe flags are 0, so swiping is disabled and onSwiped never
                // acts.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT
                            | ItemTouchHelper.RIGHT, 0);
                } else
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

        };

        ItemTouchHelper itemTouchHelpers = new ItemTouchHelper(callback);
        itemTouchHelpers.attachToRecyclerView(recyclerView);
    }

    /**
     * Always clears effectList first. A saved JSON list wins, and an absent or empty string falls
     * through to 16 built-in entries. In each built-in entry the id equals the number that starts
     * its file name.
     */
    private void loadDefaultEffects() {
        effectList.clear();
        String defaultData = (String) SpUtils.get(activity, "getUsuallyUserSpecialEffects2", "");
        if (defaultData != null && !defaultData.isEmpty()) {
            // The TypeToken keeps the generic element type, so Gson builds
            // SpecialEffectLiveListBean objects instead of plain maps.
            ArrayList<SpecialEffectLiveListBean> liveCategoryBeans = new Gson().fromJson(defaultData, new TypeToken<ArrayList<SpecialEffectLiveListBean>>() {
            }.getType());
            effectList.addAll(liveCategoryBeans);
        } else {
            effectList.add(new SpecialEffectLiveListBean("1.大哄笑.mp3", 1));
            effectList.add(new SpecialEffectLiveListBean("2.掌声.mp3", 2));
            effectList.add(new SpecialEffectLiveListBean("3.亲嘴.mp3", 3));
            effectList.add(new SpecialEffectLiveListBean("4.小哄笑.mp3", 4));
            effectList.add(new SpecialEffectLiveListBean("5.打耳光.mp3", 5));
            effectList.add(new SpecialEffectLiveListBean("6.感谢.mp3", 6));
            effectList.add(new SpecialEffectLiveListBean("7.欢迎大哥.mp3", 7));
            effectList.add(new SpecialEffectLiveListBean("8.爱你.mp3", 8));
            effectList.add(new SpecialEffectLiveListBean("9.神话情话.mp3", 9));
            effectList.add(new SpecialEffectLiveListBean("10.鄙视.mp3", 10));
            effectList.add(new SpecialEffectLiveListBean("258.超级玛丽.mp3", 258));
            effectList.add(new SpecialEffectLiveListBean("283.点关注.mp3", 283));
            effectList.add(new SpecialEffectLiveListBean("208.赌神出场.mp3", 208));
            effectList.add(new SpecialEffectLiveListBean("117.曾小贤狂笑.mp3", 117));
            effectList.add(new SpecialEffectLiveListBean("262.功夫.mp3", 262));
            effectList.add(new SpecialEffectLiveListBean("224.救护车.mp3", 224));
        }
        effectAdapter.notifyDataSetChanged();
    }

    /**
     * The local save and UsualEffectsChangedEvent happen before the upload, so listeners see the
     * new order even if the request fails. The upload sends the ids as strings in list order: ids
     * 3, 1, 2 become {"3","1","2"}.
     */
    private void saveSort() {
        LogUtils.logError("==============saveSort");
        MobclickAgent.onEvent(activity, "editUserSoundOnHomePag");
        SpUtils.saveObject(effectList, activity, "getUsuallyUserSpecialEffects2");
        EventBus.getDefault().post(new UsualEffectsChangedEvent());

        String[] data = new String[effectList.size()];
        for (int i = 0; i < effectList.size(); i++) {
            data[i] = effectList.get(i).getId() + "";
        }

        ApiClient.getInstance().getApiService().saveUserSpecialEffectsSort(LorretoApplication.getInstance().getToken(),data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(activity, false) {
                    @Override
                    public void onSuccess(BaseBean o) {
                        LogUtils.logError("排序已经上传至服务器");
                        // Only a successful upload clears the flag, so onDestroy retries after a
                        // failure.
                        isSortChanged = false;
                    }
                });
    }

    public void refreshAdapter() {
        tabPagerAdapter.notifyDataSetChanged();
    }

    public void expandAppBar() {
        appbarLayout.setExpanded(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag2_1;
    }

    @Override
    protected void initData() {
        // Shows the saved or built-in list at once. updateData(null) then asks the server for the
        // current lists.
        loadDefaultEffects();
        updateData(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginChange(LoginChangeEvent event) {
        // Reloads only when a login is present after the change.
        if (LorretoApplication.getInstance().isLogin()) {
            loadUsualEffects();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        FragmentManager manager = getChildFragmentManager();
        effectList = new ArrayList<>();
        categoryList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.addItemDecoration(new GridItemSpaceDecoration(getActivity(), 1));
        // The adapter keeps a reference to effectList, which is why every later change edits that
        // list in place and then notifies.
        effectAdapter = new LiveAdapter(R.layout.item_main_1, effectList);
        recyclerView.setAdapter(effectAdapter);
        effectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event is posted before the item is marked. A MAIN-mode subscriber such as
                // onSpecialPlaying, posted to from the main thread, runs right away and clears the
                // old selection first, so the new mark is kept.
                EventBus.getDefault().post(new SpecialPlayingEvent());
                SpecialEffectLiveListBean item = (SpecialEffectLiveListBean) adapter.getData().get(position);
                item.setSelected(true);
                adapter.notifyDataSetChanged();
                LogUtils.logError("url:" + item.getUrl());
                ((MainActivity) getActivity()).playEffect(item);
                // Records a play of this effect id. The second argument is passed as 2.
                DatabaseManager.getInstance().insterOrUpdatePlayTime(item.getId(), 2);
            }
        });
        tabPagerAdapter = new MyTablayoutPagerAdapter(manager, fragments, tabTitles);
        // With a limit of 2, up to two pages on each side of the current tab stay alive.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(tabPagerAdapter);
        initDragSort();
    }

    @Override
    public void onDestroy() {
        LogUtils.logError("frgament2 onDestroy:isSortChange - " + isSortChanged);
        // Uploads an order that has not yet been sent, for example after a failed upload.
        if (isSortChanged) {
            saveSort();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundsSelect(AddSpecialsEvent event) {
        // event.getPosition() must be a valid index into effectList. The currently playing,
        // selected item at that slot is refused.
        if (effectList.get(event.getPosition()).isSelected()) {
            ToastCompat.showMessageToast("请等待特效播放完进行替换");
            return;
        }
        for (SpecialEffectLiveListBean soundEffectsChildrenBean : effectList) {
            // Duplicates are matched by id or by exact name. The name is also compared after
            // removing its leading number: "12.Bell.mp3" splits on dots, and part [1], "Bell", is
            // compared with each existing name. A name with no dot has no part [1], and that
            // exception is caught so the loop goes on.
            if (event.getEffect().getId() == soundEffectsChildrenBean.getId() ||event.getEffect().getName().equals(soundEffectsChildrenBean.getName())) {
                ToastCompat.showMessageToast("特效已存在");
                return;
            }
            try {
                if (event.getEffect().getName().split("\\.")[1].equals(soundEffectsChildrenBean.getName())) {
                    ToastCompat.showMessageToast("特效已存在");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Records an analytics event before the confirm dialog is shown.
        MobclickAgent.onEvent(activity, "modifyUserSound");

        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showTipDialog(getActivity(), getString(R.string.tip_addUsuallyLiveEffect), getResources().getString(R.string.confirm));
        dialogUtils.setConfirmListener(new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirm(View v) {
                // The bounds are checked again at confirm time, because effectList may have been
                // changed while the dialog was open.
                if (effectList.size() > 0 && effectList.size() > event.getPosition()) {
                    effectList.remove(event.getPosition());
                    // The replacement is a new unselected bean with the chosen effect's id, name,
                    // uId and url. It goes in at the same index, so the list size does not change.
                    SpecialEffectLiveListBean mscBean = new SpecialEffectLiveListBean();
                    mscBean.setSelected(false);
                    mscBean.setId(event.getEffect().getId());
                    mscBean.setName(event.getEffect().getName());
                    mscBean.setUId(event.getEffect().getUId());
                    mscBean.setUrl(event.getEffect().getUrl());
                    effectList.add(event.getPosition(), mscBean);
                    effectAdapter.notifyDataSetChanged();
                    // Marked dirty before saveSort, so onDestroy retries if the upload fails.
                    isSortChanged = true;
                    saveSort();
                    ToastCompat.showMessageToast("替换成功");
                } else {
                    LogUtils.logError("直播常用列表为空");
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecialPlaying(SpecialPlayingEvent event) {
        // The adapter clears every selected mark whenever any effect starts playing, including one
        // started from this grid.
        effectAdapter.clearSelection();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(PageVisibleEvent event) {
        // A null event comes from initData, and a non-null one from Fragment2 being shown again. A
        // load starts only while no categories have arrived, for example after starting offline,
        // and then both the grid and the tabs are requested again.
        if (event != null) {
            LogUtils.logError("没网之后有网的刷新");
        } else {
            LogUtils.logError("初始化");
        }
        if (categoryList.size() == 0) {
            loadUsualEffects();
            loadCategories();
        }
    }

    @Subscribe
    public void uploadSort(PageHiddenEvent event) {
    }
}
