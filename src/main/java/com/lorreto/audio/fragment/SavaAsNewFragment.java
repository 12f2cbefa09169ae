/*
 * Provides the "save as" form for the current sound effect: the user enters a name and a remark,
 * picks a category from a bottom popup, and picks a storage slot from radio buttons. The radio
 * buttons come from the cached device data, and the categories are fetched from the network on
 * every resume. A click on save runs through a chain of checks and, if Bluetooth is connected,
 * writes the effect to the chosen device slot and always to the local database. It then clears the
 * form and finishes the activity. Three listeners share the same enable rule for the save button,
 * and each re-checks it when its own input changes.
 */
package com.lorreto.audio.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import android.text.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.SaveEffectActivity;
import com.lorreto.audio.adapter.CategoryPopupWindowAdapter;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.CategoryListForPopBean;
import com.lorreto.audio.bean.HomeData;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.SavaLocalSoundEffectDb;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.utils.DensityUtils;
import com.lorreto.audio.utils.KeyboardUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.SoftKeyBoardListener;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.utils.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 另存为
 */
public class SavaAsNewFragment extends BaseFragment {
    @BindView(R.id.edit_name_frg6)
    AppCompatEditText mEtName;
    @BindView(R.id.et_remark_frg6)
    AppCompatEditText mEtRemark;
    @BindView(R.id.rl_frg6_sava_category)
    RelativeLayout mRlCategorySava;
    @BindView(R.id.tv_frg6_sava_category)
    TextView mTvCategory;
    @BindView(R.id.rl_frg6_sava_address)
    RelativeLayout mRlAdressSava;
    @BindView(R.id.rg_save_addr)
    RadioGroup mRgSaveAddr;
    @BindView(R.id.save)
    Button mBtnSave;
    @BindView(R.id.ll_sava_frag)
    LinearLayout mLlSava;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_sava_remark_size)
    TextView mTvRemarkSize;
    /**
     * Only showConnectDialog creates this dialog; onDestroy dismisses it and drops the reference.
     */
    private AlertDialog saveDialog;
    /**
     * Shared with the category popup adapter, so selection flags set in the popup stay on these
     * same objects until resetFormAndFinish clears them.
     */
    private List<CategoryListForPopBean> categoryList = new ArrayList<>();
    private CategoryListForPopBean selectedCategory = null;
    /**
     * -1 means no radio button is checked, 0 is the "local effect" button, and any other value is
     * the id of an entry in the cached defined list.
     */
    private int selectedStorageId = -1;
    /**
     * True after the name field loses focus; the layout listener in onResume only shifts the form
     * while this is set.
     */
    private boolean nameFieldFocusLost = false;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sava_as;
    }

    @Override
    protected void initData() {

    }

    /**
     * Called from onResume, so the list is refreshed each time the screen comes back. On success
     * it replaces the contents of categoryList with the response's "data" array, parsed by Gson.
     * Any parse or read error is only printed, and the previous list stays as it was.
     */
    private void loadSoundCategories() {
        ApiClient.getInstance().getApiService()
                .getSoundCategories(LorretoApplication.getInstance().getProductId(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(getActivity(), false) {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String responseJson = responseBody.string();
                            LogUtils.logError("获取音效分类" + responseJson);
                            JSONObject json = new JSONObject(responseJson);
                            String dataStr = json.getJSONArray("data").toString();
                            Gson gson = new Gson();
                            ArrayList<CategoryListForPopBean> categories = gson.fromJson(dataStr,
                                    new TypeToken<ArrayList<CategoryListForPopBean>>() {
                                    }.getType());
                            // Clears and refills the list rather than reassigning it, because a
                            // popup adapter may already hold this same list instance.
                            categoryList.clear();
                            categoryList.addAll(categories);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns the form to its empty state and un-marks every category, then finishes the host
     * activity after a 200 ms delay.
     */
    private void resetFormAndFinish() {
        mEtName.setText("");
        mEtRemark.setText("");
        selectedCategory = null;
        mTvCategory.setText("请选择分类");
        mTvCategory.setTextColor(Color.parseColor("#666666"));
        for (CategoryListForPopBean model : categoryList) {
            model.setSelected(false);
        }
        // Use a Handler with Looper to delay activity finish
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                // The fragment may be detached by the time the delayed task runs, so getActivity()
                // can be null here.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 200);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled only when the trimmed name is non-blank, a storage button is
                // checked, and the category label no longer shows the select_kind placeholder. For
                // example, a name of "  " keeps the button disabled.
                if (s.toString().trim().length() > 0 && selectedStorageId != -1 && (!getResources().getText(R.string.select_kind).equals(mTvCategory.getText()))) {
                    mBtnSave.setBackground(getResources().getDrawable(R.drawable.shap_list_black_bg_alpha16));
                    mBtnSave.setClickable(true);
                } else {
                    mBtnSave.setBackground(getResources().getDrawable(R.drawable.selector_reset_bg));
                    mBtnSave.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRlCategorySava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInputFromView(getActivity(), mRlCategorySava);
                // An empty list means the category request has not succeeded yet, so the user is
                // asked to connect to the network instead of being shown an empty popup.
                if (categoryList.size() == 0) {
                    ToastHelper.showShortToast(getActivity(), "请先连接网络");
                } else {
                    showCategoryPopup(mTvCategory, categoryList);
                }
            }
        });

        // Rebuilds the radio buttons from the cache so that each view id is a slot id, which the
        // checked-change listener stores as selectedStorageId.
        mRgSaveAddr.removeAllViews();
        String deviceId = LorretoApplication.getInstance().getProductName();
        HomeData homeData = ProductCacheDao.getInstance().getHomeData(deviceId);
        // Without cached device data no storage buttons are added at all, and save stays disabled
        // because selectedStorageId stays -1.
        if (homeData != null) {
            for (HomeData.DefinedListBean definedListBean : homeData.getDefinedList()) {
                LogUtils.logDebug("sava frag definedListBean : " + definedListBean.getId() + " " + definedListBean.getSoundName());
                RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.custom_my_radio_button, mRgSaveAddr, false);
                radioButton.setId(definedListBean.getId());
                radioButton.setText(definedListBean.getSoundName());
                mRgSaveAddr.addView(radioButton);
            }
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.custom_my_radio_button, mRgSaveAddr, false);
            // Id 0 marks the local-only choice; prepareAndSaveEffect skips the device-slot write
            // when this is selected.
            radioButton.setId(0);
            radioButton.setText("本地音效");
            mRgSaveAddr.addView(radioButton);
        }
        mRgSaveAddr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This checks the name with TextUtils.isEmpty, which does not trim, whereas the
                // name watcher checks the trimmed text. The storage check is left out because a
                // button has just been checked.
                if ((!getResources().getText(R.string.select_kind).equals(mTvCategory.getText())) && !TextUtils.isEmpty(mEtName.getText())) {
                    mBtnSave.setBackground(getResources().getDrawable(R.drawable.shap_list_black_bg_alpha16));
                    mBtnSave.setClickable(true);
                } else {
                    mBtnSave.setBackground(getResources().getDrawable(R.drawable.selector_reset_bg));
                    mBtnSave.setClickable(false);
                }

                LogUtils.logInfo("sava frag definedListBean checkedId : " + checkedId);
                // This is set after the button state has been updated, so the other two enable
                // checks see the new slot on their next run.
                selectedStorageId = checkedId;
            }
        });
        mEtRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.logDebug("mEtRemark w : " + v.getText().toString().trim().length());
                // Reports the event as handled only when it comes from an Enter key event; editor
                // actions without a key event get the default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.logDebug("mEtRemark beforeTextChanged: " + s.toString().trim().length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.logDebug("mEtRemark onTextChanged: " + s.toString().trim().length());
                // Shows the trimmed length against 100, so "  ab " is shown as "2/100".
                mTvRemarkSize.setText(s.toString().trim().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.logDebug("mEtRemark afterTextChanged: " + s.toString().trim().length());
            }
        });
        mEtRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        mEtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Tracks focus so that the keyboard-driven scroll in onResume applies only once
                // the name field has lost focus.
                if (hasFocus) {
                    nameFieldFocusLost = false;
                } else {
                    nameFieldFocusLost = true;
                }
            }
        });
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });
        // Save starts disabled until one of the three enable checks turns it on.
        mBtnSave.setClickable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so that its window does not outlive the
        // fragment.
        if (saveDialog != null) {
            if (saveDialog.isShowing()) {
                saveDialog.dismiss();
            }
            saveDialog = null;
        }
    }

    /**
     * Opens a full-width popup, 300 dp tall, at the bottom of the window and lists the given
     * categories in a vertical RecyclerView. Picking an item records it as selectedCategory, moves
     * the selection mark to it, closes the popup and re-checks whether save can be enabled.
     */
    private void showCategoryPopup(View parent, List<CategoryListForPopBean> dataList) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindows, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.select);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        CategoryPopupWindowAdapter popupAdapter = new CategoryPopupWindowAdapter(R.layout.category_popup_item, dataList);
        recyclerView.setAdapter(popupAdapter);


        PopupWindow popupWindow = new PopupWindow(getActivity());
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//PopupWindow窗体不能为空，不然不能进行关闭
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(DensityUtils.dp2px(300));
        // Focusable so that touches outside the popup or the back key dismiss it, together with
        // the background drawable set above.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which is the same categoryList passed in, so the
                // selection mark set below persists across popups.
                selectedCategory = ((List<CategoryListForPopBean>) adapter.getData()).get(position);
                mTvCategory.setTextColor(Color.WHITE);
                mTvCategory.setText(selectedCategory.getCategoryName());
                // Clears any earlier mark first, so that at most one category is flagged as
                // selected.
                popupAdapter.clearSelected();
                ((List<CategoryListForPopBean>) adapter.getData()).get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();

                // Same enable rule as in initView, but the category is known to be set here, so
                // only the storage slot and the untrimmed name are checked.
                if (selectedStorageId != -1 && (!TextUtils.isEmpty(mEtName.getText()))) {
                    mBtnSave.setBackground(getResources().getDrawable(R.drawable.shap_list_black_bg_alpha16));
                    mBtnSave.setClickable(true);
                } else {
                    mBtnSave.setBackground(getResources().getDrawable(R.drawable.selector_reset_bg));
                    mBtnSave.setClickable(false);
                }
            }
        });
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: a non-empty
     * name, cached device data, a name that differs from every default sound name, a storage slot,
     * a category, a remark of at most 10 lines, and a name not used by any local save for the
     * current genre. Only then does it save or, if Bluetooth is not connected, offer to connect.
     */
    public void onSaveClick() {
        String deviceId = LorretoApplication.getInstance().getProductName();
        String soundNameStr = mEtName.getText().toString().trim();
        if (soundNameStr.isEmpty()) {
            ToastHelper.showShortToast(getActivity(), "音效名称不能为空");
        } else {
            HomeData homeData = ProductCacheDao.getInstance().getHomeData(deviceId);
            if (homeData != null) {
                // Default sound names are reserved, so an exact, case-sensitive match aborts the
                // save.
                for (HomeData.SoundListBean soundListBean : homeData.getSoundList()) {
                    if (soundListBean.getSoundName().equals(soundNameStr)) {
                        ToastCompat.showMessageToast("不能与默认音效名称相同");
                        return;
                    }
                }
                if (selectedStorageId == -1) {
                    ToastHelper.showShortToast(getActivity(), "请选择存储地址");
                } else {
                    if (selectedCategory == null) {
                        ToastHelper.showShortToast(getActivity(), "请选择音效分类");
                    } else {
                        // Counts lines as laid out on screen, so wrapped text counts as well as
                        // explicit line breaks.
                        if (mEtRemark.getLineCount() > 10) {
                            ToastHelper.showShortToast(getActivity(), "描述超过行数规定");
                        } else {
                            //保存本地音效
                            int minId = -3;
                            // Loads local saves for the current genre only, so both the
                            // duplicate-name check and the id search are scoped to that genre.
                            List<SavaLocalSoundEffectDb> list = DatabaseManager.getInstance().selectAllSaveLocalSound(LorretoApplication.getInstance().getGenreId());
                            for (SavaLocalSoundEffectDb local : list) {
                                LogUtils.logDebug("音效id：" + local.getSoundId());
                                // Moves minId below each stored id that is at or under it, so the
                                // final value is at most -3 and differs from every stored id. For
                                // example, stored ids -3 and -5 give -4 and then -6.
                                if (local.getSoundId() <= minId) {
                                    minId = local.getSoundId() - 1;
                                }
                                if (local.getSoundName().equals(mEtName.getText().toString().trim())) {
                                    ToastCompat.showMessageToast("存在同名本地音效，请修改音效名称");
                                    return;
                                }
                            }
                            LogUtils.logDebug("音效id  minId：" + minId);
                            // The save runs only while connected; otherwise nothing is written,
                            // and the user can start a Bluetooth scan from the tip dialog.
                            if (BluetoothConnectionManager.getInstance().isConnected()) {//已连接
                                prepareAndSaveEffect(deviceId, homeData, minId);
                            } else {
                                TipDialog.getInstance()
                                        .setMessage(getString(R.string.tips))
                                        .setConfirmText("现在连接")
                                        .setCancelText(getString(R.string.cancel))
                                        .setListener(new TipDialog.OnTipClickListener() {
                                            @Override
                                            public void onConfirm() {
                                                openBluetoothScan();
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        }).show(getActivity());
                            }

                        }
                    }
                }
            } else {
                ToastCompat.showMessageToast("设备数据有误，先下载设备相关参数。");
            }
        }
    }

    /**
     * Serializes the current effect once and builds fresh copies from that JSON, so the edits
     * below never touch the application's current effect or each other. If a device slot is
     * chosen, one copy is written to that slot. A second copy is always saved locally with the new
     * negative id.
     */
    private void prepareAndSaveEffect(String deviceId, HomeData homeData, int minId) {
        MobclickAgent.onEvent(activity, "saveUserEffect");
        //在线
        LorretoApplication.getInstance().setUnsavedSoundEffect(null);
        SoundEffectBean tempEffect = LorretoApplication.getInstance().getCurrentSoundEffect();
        Gson gson = new Gson();
        String jsonData = gson.toJson(tempEffect);
        // A value of 0 means local-only, so the device-slot branch is skipped.
        if (selectedStorageId != 0) {
            for (int k = 0; k < homeData.getDefinedList().size(); k++) {
                if (homeData.getDefinedList().get(k).getId() == selectedStorageId) {
                    // The slot number is the 1-based position of the matching entry in the defined
                    // list, so the second entry gives index 2.
                    int index = k + 1;
                    try {
                        SoundEffectBean soundEffectBean = gson.fromJson(jsonData, SoundEffectBean.class);
                        soundEffectBean.setSoundName(mEtName.getText().toString().trim());
                        soundEffectBean.setId(1);
                        soundEffectBean.setIsDIYDate(index);
                        soundEffectBean.setType(5);
                        // Keeps the low four bits of the first parameter in the last group and
                        // sets the high four bits. For example, 0x23 becomes 0xF3.
                        int diyCanshu = (soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(0).getParamValue() & 0x0f) | 0xF0;
                        soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(0).setParamValue(diyCanshu);
                        // The slot copy is both stored under this device and index and handed to
                        // the host activity, which this cast requires to be a SaveEffectActivity.
                        DiySoundEffectDao.getInstance().updateSoundEffect(deviceId, index, soundEffectBean);
                        ((SaveEffectActivity) activity).setSoundEffect(index, soundEffectBean);
                        LogUtils.logDebug("音效id  soundEffectBean diyCanshu：" + diyCanshu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The local copy gets the same nibble change, a type of 2, an isDIYDate of 0, the computed
        // negative id, the remark and the category.
        SoundEffectBean currentSoundEffect = gson.fromJson(jsonData, SoundEffectBean.class);
        int diyCanshu = (currentSoundEffect.getGroupList().get(currentSoundEffect.getGroupList().size() - 1).getParamList().get(0).getParamValue() & 0x0f) | 0xF0;
        currentSoundEffect.getGroupList().get(currentSoundEffect.getGroupList().size() - 1).getParamList().get(0).setParamValue(diyCanshu);
        currentSoundEffect.setId(minId);
        currentSoundEffect.setIsDIYDate(0);
        currentSoundEffect.setSoundName(mEtName.getText().toString().trim());
        currentSoundEffect.setType(2);
        currentSoundEffect.setRemark(mEtRemark.getText().toString().trim());
        currentSoundEffect.setCategoryId(selectedCategory.getId());
        saveLocalSoundEffect(selectedCategory.getId(), mEtRemark.getText().toString().trim(), mEtName.getText().toString().trim(), currentSoundEffect.getId(), currentSoundEffect);
    }

    /**
     * Stores one local record under the current genre, with the effect kept as JSON, then resets
     * the form. The success toast appears only for the local-only choice; a slot save finishes
     * without one.
     */
    private void saveLocalSoundEffect(int categoryId, String description, String name, int id, SoundEffectBean soundEffectBean) {
        SavaLocalSoundEffectDb localSoundEffectDb = new SavaLocalSoundEffectDb();
        localSoundEffectDb.setGenreId(LorretoApplication.getInstance().getGenreId());
        localSoundEffectDb.setSoundId(id);
        localSoundEffectDb.setCategpryId(categoryId);
        localSoundEffectDb.setRemark(description);
        localSoundEffectDb.setSoundName(name);
        localSoundEffectDb.setSoundEffectBeanString(new Gson().toJson(soundEffectBean));
        LogUtils.logError("另存为保存的音效对象:" + localSoundEffectDb.toString());
        DatabaseManager.getInstance().insertSaveLocalSound(localSoundEffectDb);
        if (selectedStorageId == 0) {
            ToastCompat.showMessageToast("本地音效保存成功");
        }
        resetFormAndFinish();
    }

    /**
     * Builds and shows a custom connect dialog: cancel only closes it, while confirm starts a
     * Bluetooth scan and closes it.
     */
    public void showConnectDialog(Context context) {
        saveDialog = new AlertDialog.Builder(context)
                .create();
        View view = LayoutInflater.from(context).inflate(R.layout.sava_dialog_tip_attunu, null, false);
        TextView tv_r1_choose_tip_dialog_message = (TextView) view.findViewById(R.id.tv_sava_dialog_message);
        tv_r1_choose_tip_dialog_message.setText(getResources().getString(R.string.tips));
        TextView tv_r1_connet_rapairliyt_confirg = (TextView) view.findViewById(R.id.tv_sava_dialog_confirg);
        tv_r1_connet_rapairliyt_confirg.setText("现在连接");
        view.findViewById(R.id.tv_sava_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
            }
        });
        tv_r1_connet_rapairliyt_confirg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBluetoothScan();
                saveDialog.dismiss();
            }
        });
        // The custom view is installed on the window after show(), which replaces the dialog's
        // default content with this layout.
        saveDialog.show();
        saveDialog.setCancelable(true);
        saveDialog.getWindow().setContentView(view);
        WindowManager.LayoutParams params = saveDialog.getWindow().getAttributes();
        saveDialog.getWindow().setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 5 dp in pixels is used as the resting scroll offset of the form.
        int padding = DensityUtils.dp2px(5);
        // A global layout listener is added on each resume. After the name field loses focus, it
        // scrolls the form up just enough to keep the save button above the keyboard.
        mLlSava.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (!nameFieldFocusLost) return;
                        Rect rect = new Rect();
                        mLlSava.getWindowVisibleDisplayFrame(rect);
                        int height = mLlSava.getRootView().getHeight();
                        // The keyboard height is the part of the root view below the visible
                        // frame. A value over 100 px is taken as the keyboard being open.
                        int keyboardHeight = height - rect.bottom;
                        int[] location1 = new int[2];
                        mBtnSave.getLocationInWindow(location1);
                        if (keyboardHeight > 100) {
                            // This is how far the keyboard reaches past the button's top edge. For
                            // example, with a root height of 2000, a visible bottom of 1200 and
                            // the button at y 1500, the keyboard is 800 tall, 500 px lie below the
                            // button's top, and the form scrolls to padding plus 300.
                            int diffValue = keyboardHeight - (height - location1[1]);
                            if (diffValue > 0) {
                                mLlSava.scrollTo(0, padding + diffValue);
                            }
                        } else {
                            mLlSava.scrollTo(0, padding);
                        }
                    }
                });
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.KeyboardCallback() {
            @Override
            public void keyBoardShow(int height) {
                LogUtils.logDebug("否则判断为输入法隐藏了 keyBoardShow " + height);
            }

            @Override
            public void keyBoardHide() {
                // When the keyboard closes, the form scrolls back to the resting offset, undoing
                // any shift made by the layout listener.
                mLlSava.scrollTo(0, padding);
                LogUtils.logDebug("否则判断为输入法隐藏了 keyBoardHide");
            }
        });
        loadSoundCategories();
    }

}
