/*
 * Lets the user swap effects into the current product's custom sound effect slots by long-pressing
 * an effect in one of three source grids (defaults, DIY, cloud) and dropping it on a slot in the
 * top grid. initData builds the four grids and their listeners, and initViews fills the source
 * lists; initViews notifies adapters created in initData, so initData must run first. onResume and
 * SoundEffectChangeEvent reload customEffects from CustomSoundEffectDao2. A long press calls
 * startDrag, which shows the floating label ivEffectDrag; dispatchTouchEvent then moves it with
 * the finger, and on release maps the drop point to slot 0–7 and goes through confirmReplace and
 * replaceEffect, which update the grid, store the effect's JSON and apply it. The top grid can
 * also be reordered by dragging, and clearView writes the new order back to storage.
 */
package com.lorreto.audio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.adapter.Frag5Adapter1;
import com.lorreto.audio.adapter.Frag5CustomReplaceAdapter1;
import com.lorreto.audio.adapter.itemDecoration.SpaceItemDecoration;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.dao2.SoundEffectJsonDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.LocalSoundEffectBean;
import com.lorreto.audio.db.LocalSoundEffectBeanForBoba;
import com.lorreto.audio.db.LocalSoundEffectBeanForBoba2;
import com.lorreto.audio.db.bean.CustomSoundEffect;
import com.lorreto.audio.db.bean.DefaultSoundBean;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.db.bean.SoundEffectJsonBean;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.SoundEffectIndexHolder;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.MessageEvent;
import com.lorreto.audio.utils.DensityUtils;
import com.lorreto.audio.utils.DialogUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.viewauto.cache.SoundEffectStore;
import com.lorreto.audio.voicepreset.SoundEffectPresets;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplaceEffectActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler1)
    RecyclerView mRecyTop;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyDefault;
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyDiy;
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyClound;
    @BindView(R.id.tvKindTitle3)
    TextView mTvKind3;
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.ivEffectDrag)
    AppCompatTextView ivEffectDrag;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    /**
     * These lists are passed to the adapters in initData; the code refills them in place and then
     * notifies the adapter.
     */
    private ArrayList<SoundEffectBean> defaultEffects = new ArrayList<>();
    private ArrayList<SoundEffectBean> diyEffects = new ArrayList<>();
    private ArrayList<SoundEffectBean> cloudEffects = new ArrayList<>();
    /**
     * Index i is custom slot i and matches row i of findByName for the current product name;
     * replaceEffect and clearView both rely on that match.
     */
    private ArrayList<SoundEffectBean> customEffects = new ArrayList<>();
    Frag5CustomReplaceAdapter1 defaultAdapter;
    Frag5CustomReplaceAdapter1 diyAdapter;
    Frag5CustomReplaceAdapter1 cloudAdapter;
    /**
     * Adapter for the top grid of custom slots, which is the drop target and is reorderable via
     * ItemTouchHelper.
     */
    Frag5Adapter1 customAdapter;


    /**
     * Rebuilds customEffects from the stored rows for the current product name by decoding each
     * row's JSON with Gson, then marks the current effect through checkSound; customAdapter must
     * already exist, so this relies on initData having run.
     */
    private void refreshCustomEffects() {
        String currentDeviceType = LorretoApplication.getInstance().getProductName();
        customEffects.clear();
        List<CustomSoundEffect> byName = CustomSoundEffectDao2.getInstance().findByName(currentDeviceType);
        for (CustomSoundEffect effect : byName) {
            SoundEffectBean soundEffectBean = new Gson().fromJson(effect.getSoundEffectBeanString(), SoundEffectBean.class);
            customEffects.add(soundEffectBean);
        }
        customAdapter.checkSound(LorretoApplication.getInstance().getCurrentSoundEffect());
    }

    /**
     * Applies an effect to the device through the application object; when not connected it only
     * shows a tip whose confirm button starts a scan, and the effect is applied either way without
     * waiting.
     */
    private void applyGroupParams(SoundEffectBean effectBean) {
        if (!BluetoothConnectionManager.getInstance().isConnected()) {
            TipDialog.getInstance().setMessage(getString(R.string.tips)).setConfirmText("现在连接").setCancelText(getString(R.string.cancel)).setListener(new TipDialog.OnTipClickListener() {
                @Override
                public void onConfirm() {
                    startScanDevice();
                }

                @Override
                public void onCancel() {
                }
            }).show(this);
        }
        // Only effects with a positive id on "Boba II" get this step, and it changes the passed
        // bean itself: if group 5 has no param numbered 0x0b, one with value 4 is appended; e.g.
        // params 1..10 in group 5 become 1..10 plus (0x0b, 4), while a list that already has 0x0b
        // is left as is.
        if (effectBean.getId() > 0) {
            String currentDeviceType = LorretoApplication.getInstance().getProductName();
            switch (currentDeviceType) {
                case "Boba II":
                    boolean bHave11 = false;
                    try {
                        for (ParamsModelBean paramsModelBean : effectBean.getGroupList().get(5).getParamList()) {
                            if (paramsModelBean.getParamNo() == 0x0b) {
                                bHave11 = true;
                            }
                        }
                        if (!bHave11) {
                            effectBean.getGroupList().get(5).getParamList().add(new ParamsModelBean(0x0b, 4));
                        }
                    } catch (Exception e) {
                        LogUtils.logError("播吧2云音效添加最后一个11参数错误");
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
        LorretoApplication.getInstance().applySoundEffect(effectBean);
    }

    /**
     * Short 200 ms haptic pulse used for long presses and for picking up a slot; the null check
     * covers a missing vibrator service.
     */
    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    /**
     * Rejects an effect whose name already appears in a custom slot, with a vibration and toast;
     * otherwise the replacement runs only if the user confirms the dialog.
     */
    private void confirmReplace(SoundEffectBean effectBean, int position) {
        for (SoundEffectBean effectBean1 : customEffects) {
            if (effectBean.getSoundName().equals(effectBean1.getSoundName())) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(200);
                }
                ToastCompat.showMessageToast("已经存在此音效");
                return;
            }
        }
        DialogUtils utils = new DialogUtils();
        utils.showTipDialog(this, "确定要替换音效吗？", getResources().getString(R.string.confirm));
        utils.setConfirmListener(new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirm(View view) {
                replaceEffect(effectBean, position);
            }
        });
    }

    /**
     * Puts the effect in the grid, then in storage, then applies it to the device. When the slot
     * exists, the old item is removed and the new one inserted at the same index, e.g. position 2
     * of 8 keeps 8 items; when it doesn't, the effect is appended at the end, so a drop on slot 6
     * with 3 items lands at index 3.
     */
    private void replaceEffect(SoundEffectBean effectBean, int position) {
        if (customAdapter.getData().size() > position) {
            customAdapter.remove(position);
            customAdapter.addData(position, effectBean);
            customAdapter.getData().get(position).setCheck(true);
        } else {
            customAdapter.addData(effectBean);
            customAdapter.getData().get(customAdapter.getData().size() - 1).setCheck(true);
        }
        customAdapter.notifyDataSetChanged();
        try {
            String currentDeviceType = LorretoApplication.getInstance().getProductName();
            List<CustomSoundEffect> byName = CustomSoundEffectDao2.getInstance().findByName(currentDeviceType);
            // An existing row at this index has its JSON overwritten in place, keeping its
            // position among the stored rows.
            if (byName.size() > position) {
                CustomSoundEffect customSoundEffect = byName.get(position);
                customSoundEffect.setSoundEffectBeanString(new Gson().toJson(effectBean));
                CustomSoundEffectDao2.getInstance().update(customSoundEffect);
                applyGroupParams(effectBean);
                MobclickAgent.onEvent(ReplaceEffectActivity.this, "editUserEffectOnHomePage");
            } else {
                // With no row at this index, a new entry is saved at index byName.size(), which is
                // the next free slot and matches the grid's append above.
                SoundEffectStore.saveCustomEffect(LorretoApplication.getInstance().getProductName(), byName.size(), new Gson().toJson(effectBean));
                applyGroupParams(effectBean);
                MobclickAgent.onEvent(ReplaceEffectActivity.this, "editUserEffectOnHomePage");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastCompat.showMessageToast("替换失败");
            return;
        }
        ToastCompat.showMessageToast("替换完成");
    }

    /**
     * Fills defaultEffects according to the product name: "" and "Modi" read local IDs "0" to "7",
     * "Boba sup4" and "Boba II" read IDs "0" to "8" from their own tables, and every other name,
     * including "Boba Mini Pro", uses DefaultSoundDao. Missing rows are skipped. It then loads DIY
     * effects and starts the cloud query.
     */
    @Override
    public void initViews() {
        String currentDeviceType = LorretoApplication.getInstance().getProductName();
        switch (currentDeviceType) {
            case "":
            case "Modi":
                for (int i = 0; i < 8; i++) {
                    LocalSoundEffectBean localSoundEffectBean = DatabaseManager.getInstance().selectLocalByID(String.valueOf(i));
                    if (localSoundEffectBean != null) {
                        Gson gson = new Gson();
                        try {
                            SoundEffectBean soundEffectBean = gson.fromJson(localSoundEffectBean.getSoundEffectStr(), SoundEffectBean.class);
                            // Group 4, param 2 is overwritten with the stored getDianYinKeynote
                            // value; because the add comes after this, an effect whose JSON fails
                            // or lacks that index is left out of the list entirely.
                            soundEffectBean.getGroupList().get(4).getParamList().get(2).setParamValue(PreferenceStore.getDianYinKeynote());
                            defaultEffects.add(soundEffectBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "Boba sup4":
                for (int i = 0; i < 9; i++) {
                    LocalSoundEffectBeanForBoba localSoundEffectBean = DatabaseManager.getInstance().selectLocalByIDForBoba4(String.valueOf(i));
                    if (localSoundEffectBean != null) {
                        Gson gson = new Gson();
                        try {
                            SoundEffectBean soundEffectBean = gson.fromJson(localSoundEffectBean.getSoundEffectStr(), SoundEffectBean.class);
                            defaultEffects.add(soundEffectBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "Boba II":
                for (int i = 0; i < 9; i++) {
                    LocalSoundEffectBeanForBoba2 localSoundEffectBean = DatabaseManager.getInstance().selectLocalByIDForBoba2(String.valueOf(i));
                    if (localSoundEffectBean != null) {
                        Gson gson = new Gson();
                        try {
                            SoundEffectBean soundEffectBean = gson.fromJson(localSoundEffectBean.getSoundEffectStr(), SoundEffectBean.class);
                            // Same override as for "Modi", so these defaults also carry the stored
                            // keynote value.
                            soundEffectBean.getGroupList().get(4).getParamList().get(2).setParamValue(PreferenceStore.getDianYinKeynote());
                            defaultEffects.add(soundEffectBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "Boba Mini Pro":
            default:
                // Here a row whose JSON fails to parse is replaced by the preset built for its
                // index, so the list keeps one entry per non-null row.
                List<DefaultSoundBean> defaultSoundBeanList = DefaultSoundDao.getInstance().findAllByName(currentDeviceType);
                if (defaultSoundBeanList != null && defaultSoundBeanList.size() > 0) {
                    for (int i = 0; i < defaultSoundBeanList.size(); i++) {
                        DefaultSoundBean bean = defaultSoundBeanList.get(i);
                        SoundEffectBean soundEffectBean;
                        if (bean != null) {
                            Gson gson = new Gson();
                            try {
                                soundEffectBean = gson.fromJson(bean.getSoundEffectStr(), SoundEffectBean.class);
                                defaultEffects.add(soundEffectBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                defaultEffects.add(SoundEffectPresets.buildSoundEffect(i));
                            }
                        }
                    }
                }
        }
        // Null DIY rows are skipped; the decode has no try block, so a parse failure here
        // propagates out of initViews.
        List<DiySoundEffectBean> diySoundEffectBeanList = DiySoundEffectDao.getInstance().findAllByName(currentDeviceType);
        for (DiySoundEffectBean diySound :
                diySoundEffectBeanList) {
            if (diySound == null) continue;
            SoundEffectBean soundEffectBean = new Gson().fromJson(diySound.getSoundEffectBeanString(), SoundEffectBean.class);
            diyEffects.add(soundEffectBean);
        }
        defaultAdapter.notifyDataSetChanged();
        // Selection in the DIY grid is cleared again after the list is filled.
        diyAdapter.clearSelection();
        diyAdapter.notifyDataSetChanged();
        // Cloud effects load only for a known device type (genre id other than -1). The query runs off the
        // main thread, and the list is filled on the main thread. An empty result hides the cloud
        // section title.
        final int id = LorretoApplication.getInstance().getGenreId();
        if (id != -1) {
            new AsyncTask<Void, Void, List<SoundEffectJsonBean>>() {
                @Override
                protected List<SoundEffectJsonBean> doInBackground(Void... params) {
                    return SoundEffectJsonDao.getInstance().searchByName(String.valueOf(id));
                }

                @Override
                protected void onPostExecute(List<SoundEffectJsonBean> list) {
                    if (list.size() > 0) {
                        // The list is cleared first so it holds only this query's results.
                        cloudEffects.clear();
                        for (int i = 0; i < list.size(); i++) {
                            SoundEffectBean soundEffectBean = new Gson().fromJson(list.get(i).getJson(), SoundEffectBean.class);
                            cloudEffects.add(soundEffectBean);
                        }
                        cloudAdapter.notifyDataSetChanged();
                    } else {
                        mTvKind3.setVisibility(View.GONE);
                    }
                }
            }.execute();
        }
    }

    /**
     * Size of the pressed item in pixels, set by startDrag and used to center and clamp the drag
     * label; the initial values are only used before any drag.
     */
    int itemViewWidth = 243;
    int itemViewHeight = 174;
    int screenWidth = 0;
    /**
     * Set in initData to 50dp in pixels and subtracted from the raw Y so the label sits above the
     * finger within the content area.
     */
    int statusBarHeight = 0;

    /**
     * Marks the start of a drag: the bean is stored as the label's tag, to be read back on drop,
     * and making the label visible is what switches dispatchTouchEvent into drag mode.
     */
    public void startDrag(Bitmap bitmap, SoundEffectBean effectBean, View itemView) {
        try {
            screenWidth = DensityUtils.getScreenWidth(this);
            ivEffectDrag.setTag(effectBean);
            ivEffectDrag.setText(effectBean.getSoundName());
            itemViewWidth = itemView.getWidth();
            itemViewHeight = itemView.getHeight();
            LogUtils.logDebug("dispatchTouchEvent itemViewWidth " + itemViewWidth + " " + itemViewWidth);
            LogUtils.logDebug("dispatchTouchEvent itemViewWidth2 " + DensityUtils.px2dp(this, itemViewWidth));
            ivEffectDrag.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sees every touch in the activity. On down or move it places the label centered horizontally
     * on the finger and one item height above it, clamped inside the parent; e.g. rawX 100 with
     * width 243 gives -21, clamped to 0, and rawY 600 with a 150 px offset and height 174 gives
     * 276. On up or cancel during a drag it works out the target slot.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        boolean drag = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                LogUtils.logDebug("dispatchTouchEvent " + rawX + " " + rawY);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivEffectDrag.getLayoutParams();
                int relativeX = rawX - itemViewWidth / 2;
                int relativeY = rawY - statusBarHeight - itemViewHeight;
                if (relativeX < 0) relativeX = 0;
                if (relativeX > ((ViewGroup) ivEffectDrag.getParent()).getWidth() - itemViewWidth){
                    relativeX = ((ViewGroup) ivEffectDrag.getParent()).getWidth() - itemViewWidth;
                }
                if (relativeY < 0) relativeY = 0;
                if (relativeY > ((ViewGroup) ivEffectDrag.getParent()).getHeight() - itemViewHeight){
                    relativeY = ((ViewGroup) ivEffectDrag.getParent()).getHeight() - itemViewHeight;
                }

                layoutParams.leftMargin = relativeX;
                layoutParams.topMargin = relativeY;
                ivEffectDrag.setLayoutParams(layoutParams);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release that ends a visible drag counts; ordinary taps pass through
                // untouched.
                if (ivEffectDrag.getVisibility() == View.VISIBLE) {
                    ivEffectDrag.setVisibility(View.GONE);
                    // 判断四个item区域
                    float dpRawX = DensityUtils.px2dp(this, rawX);
                    float dpRawY = DensityUtils.px2dp(this, rawY);
                    float dpScreenWidth = DensityUtils.px2dp(this, screenWidth);
                    int position = 0;
                    if (dpRawY > 75 && dpRawY < 130) {
                        if (dpRawX < dpScreenWidth / 4) {
                            position = 0;
                            drag = true;
                        } else if (dpRawX >= dpScreenWidth / 4 && dpRawX < dpScreenWidth * 2 / 4) {
                            position = 1;
                            drag = true;
                        } else if (dpRawX >= dpScreenWidth * 2 / 4 && dpRawX < dpScreenWidth * 3 / 4) {
                            position = 2;
                            drag = true;
                        } else if (dpRawX >= dpScreenWidth * 2 / 4) {
                            position = 3;
                            drag = true;
                        }
                    } else if (dpRawY >= 130 && dpRawY < 185) {
                        if (dpRawX < dpScreenWidth / 4) {
                            position = 4;
                            drag = true;
                        } else if (dpRawX >= dpScreenWidth / 4 && dpRawX < dpScreenWidth * 2 / 4) {
                            position = 5;
                            drag = true;
                        } else if (dpRawX >= dpScreenWidth * 2 / 4 && dpRawX < dpScreenWidth * 3 / 4) {
                            position = 6;
                            drag = true;
                        } else if (dpRawX >= dpScreenWidth * 2 / 4) {
                            position = 7;
                            drag = true;
                        }
                    }
                    if (drag) {
                        LogUtils.logDebug("position=" + position);
                        confirmReplace((SoundEffectBean) ivEffectDrag.getTag(), position);
                    }
                }
                break;
            default:
                break;
        }
        ((ViewGroup)ivEffectDrag.getParent()).invalidate();
        // While the label is visible, events are kept from the views below so the scroll view and
        // grids don't react to the drag; on release the label is hidden first, so that event is
        // dispatched normally.
        if (ivEffectDrag.getVisibility() == View.VISIBLE) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Builds the four 4-column grids and their listeners; initViews, refreshCustomEffects and the
     * drop logic all use the adapters created here.
     */
    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        title.setText("替换音效");
        statusBarHeight = DensityUtils.dp2px(50);
        screenWidth = DensityUtils.getScreenWidth(this);
        GridLayoutManager gridLayoutManagerTop = new GridLayoutManager(this, 4);
        SpaceItemDecoration orderItemDecoratio = new SpaceItemDecoration(1);
        customAdapter = new Frag5Adapter1(customEffects);
        // The top grid starts dimmed; message events 109 and 502 later set this from the
        // connection state.
        customAdapter.setDimmed(true);
        mRecyTop.setLayoutManager(gridLayoutManagerTop);
        mRecyTop.addItemDecoration(orderItemDecoratio);
        mRecyTop.setAdapter(customAdapter);
        GridLayoutManager gridLayoutManagerDefault = new GridLayoutManager(this, 4);
        SpaceItemDecoration orderItemDecoratio1 = new SpaceItemDecoration(1);
        defaultAdapter = new Frag5CustomReplaceAdapter1(defaultEffects);
        mRecyDefault.addItemDecoration(orderItemDecoratio1);
        mRecyDefault.setLayoutManager(gridLayoutManagerDefault);
        mRecyDefault.setAdapter(defaultAdapter);
        // A long press scrolls back to the top, since the drop bands are fixed dp distances from
        // the screen top, then vibrates and starts a drag with the pressed item's effect;
        // returning true consumes the press.
        defaultAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mScrollView.scrollTo(0, 0);
                vibrateDevice();
                view.setDrawingCacheEnabled(true);
                startDrag(view.getDrawingCache(), defaultEffects.get(position), view);
                return true;
            }
        });
        diyAdapter = new Frag5CustomReplaceAdapter1(diyEffects);
        diyAdapter.clearSelection();
        GridLayoutManager gridLayoutManagerDiy = new GridLayoutManager(this, 4);
        mRecyDiy.addItemDecoration(orderItemDecoratio1);
        mRecyDiy.setLayoutManager(gridLayoutManagerDiy);
        mRecyDiy.setAdapter(diyAdapter);
        diyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mScrollView.scrollTo(0, 0);
                vibrateDevice();
                view.setDrawingCacheEnabled(true);
                startDrag(view.getDrawingCache(), diyEffects.get(position), view);
                return true;
            }
        });
        cloudAdapter = new Frag5CustomReplaceAdapter1(cloudEffects);
        GridLayoutManager gridLayoutManagerCloud = new GridLayoutManager(this, 4);
        mRecyClound.addItemDecoration(orderItemDecoratio1);
        mRecyClound.setLayoutManager(gridLayoutManagerCloud);
        mRecyClound.setAdapter(cloudAdapter);
        cloudAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mScrollView.scrollTo(0, 0);
                vibrateDevice();
                view.setDrawingCacheEnabled(true);
                startDrag(view.getDrawingCache(), cloudEffects.get(position), view);
                return true;
            }
        });
        // Reorders the top grid by dragging in all four directions; swipe flags are 0, so items
        // cannot be swiped away.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(customEffects, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(customEffects, i, i - 1);
                    }
                }
                customAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // Runs when a drag ends, even if nothing moved, and writes the JSON of
            // customEffects[i] into stored row i in a single transaction, then posts
            // SoundEffectIndexHolder(1). If the counts differ, rows and slots cannot be paired, so
            // nothing is written and an error toast is shown.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // 完成拖拽
                super.clearView(recyclerView, viewHolder);
                // 更新数据库
                List<CustomSoundEffect> byName = CustomSoundEffectDao2.getInstance().findByName(LorretoApplication.getInstance().getProductName());
                if (byName.size() == customEffects.size()) {
                    for (int i = 0; i < byName.size(); i++) {
                        CustomSoundEffect customSoundEffect = byName.get(i);
                        customSoundEffect.setSoundEffectBeanString(new Gson().toJson(customEffects.get(i)));
                    }
                    CustomSoundEffect[] effect2Array = byName.toArray(new CustomSoundEffect[byName.size()]);
                    CustomSoundEffectDao2.getInstance().updateInTx(effect2Array);
                    EventBus.getDefault().post(new SoundEffectIndexHolder(1));
                } else {
                    ToastCompat.showMessageToast("数据有误");
                }
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // 长按选中状态改变
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    vibrateDevice();
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        });
        itemTouchHelper.attachToRecyclerView(mRecyTop);
    }

    /**
     * Events 109 and 502 set the top grid's dimmed state from the connection state (dimmed when
     * connected, undimmed otherwise); the null checks cover events that arrive before initData has
     * built the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        int eventCode = event.getCode();
        switch (eventCode) {
            case 109:
            case 502:
                // 按连接状态切换自定义音效列表的显示
                if (BluetoothConnectionManager.getInstance().isConnected()) {
                    if (customAdapter != null) {
                        customAdapter.setDimmed(true);
                        customAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (customAdapter != null) {
                        customAdapter.setDimmed(false);
                        customAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the custom slots each time the screen returns so it shows what is currently stored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCustomEffects();
    }

    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Same reload as onResume, triggered by a SoundEffectChangeEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent event) {
        // 自定义音效发生改变，刷新数据
        refreshCustomEffects();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_effect;
    }
}
