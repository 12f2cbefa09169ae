/*
 * Collects a name, a save slot, a server-provided category and a remark, then stores the current
 * sound effect under that name. On each resume the category list is fetched into
 * networkCategories. The category row opens a bottom popup from that list, and the radio group
 * sets saveAddress to one of four labels. The save button runs saveSound, which validates the
 * form, derives a new negative id and, only while Bluetooth is connected, clones the current
 * effect. saveSoundEffect then fills the chosen custom slot of the host SaveEffectActivity and
 * saveLocalSound inserts a database row. resetForm finally clears the form and finishes the
 * activity after 200 ms.
 */
package com.lorreto.audio.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.SaveEffectActivity;
import com.lorreto.audio.adapter.CategoryPopupWindowAdapter;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.CategoryListForPopBean;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.SavaLocalSoundEffectDb;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.utils.SoftKeyBoardListener;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.utils.DensityUtils;
import com.lorreto.audio.utils.KeyboardUtils;
import com.lorreto.audio.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

//自定义模式另存为save fragment
public class SavaAsFragment extends BaseFragment {

    /**
     * Built by showConfirmDialog; onDestroy dismisses it if showing and drops the reference.
     */
    private AlertDialog dialog;
    @BindView(R.id.edit_name_frg6)
    AppCompatEditText mEtName;
    @BindView(R.id.rl_frg6_sava_address)
    RelativeLayout mRlAdressSava;
    @BindView(R.id.rl_frg6_sava_category)
    RelativeLayout mRlCategorySava;
    @BindView(R.id.tv_frg6_sava_category)
    TextView mTvCategory;
    @BindView(R.id.et_remark_frg6)
    AppCompatEditText mEtRemark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.save)
    Button mBtnSave;
    @BindView(R.id.rg_save_addr)
    RadioGroup mRgSaveAddr;
    @BindView(R.id.tv_sava_remark_size)
    TextView mTvRemarkSize;
    @BindView(R.id.ll_sava_frag)
    LinearLayout mLlSava;
    /**
     * Refilled from the server on every onResume; while empty, the category row shows a toast
     * instead of a popup.
     */
    private List<CategoryListForPopBean> networkCategories = new ArrayList<>();
    /**
     * Built in initView from the four slot labels; in this class it is only touched again by
     * resetForm, which unmarks its items.
     */
    private List<CategoryListForPopBean> presetCategories = new ArrayList<>();
    /**
     * Set by a tap in the category popup and cleared by resetForm; saveSound stops with a toast
     * while it is null.
     */
    private CategoryListForPopBean selectedCategory = null;

    private final int diy1Type = 1;
    private final int diy2Type = 2;

    private final String diy1Name = "自定义1";
    private final String diy2Name = "自定义2";
    private final String diy3Name = "自定义3";
    private final String localName = "本地音效";
    /**
     * Stays empty until a radio button is checked, then holds one of the four label strings that
     * saveSoundEffect and saveLocalSound compare against.
     */
    private String saveAddress = "";

    /**
     * Mirrors the name field's focus: true after it loses focus. The layout listener in onResume
     * does nothing while this is false.
     */
    private boolean nameFocusLost = false;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sava_as;
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests categories with the session token and argument 1, runs the call on the io scheduler
     * and handles the reply on the main thread. The reply's data array is parsed with Gson into
     * popup items.
     */
    private void fetchSoundCategories() {
        ApiClient.getInstance()
                .getApiService()
                .getSoundCategories(LorretoApplication.getInstance().getToken(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(getActivity(), false) {
                    @Override
                    public void onSuccess(ResponseBody staffResponse) {

                        try {
                            String string = staffResponse.string();
                            LogUtils.logError("获取音效分类" + string);
                            JSONObject object = new JSONObject(string);
                            String string1 = object.getJSONArray("data").toString();

                            Gson gson = new Gson();
                            ArrayList<CategoryListForPopBean> categoryBeans = gson.fromJson(string1, new TypeToken<ArrayList<CategoryListForPopBean>>() {
                            }.getType());
                            // The list is cleared before adding so repeated resumes do not stack
                            // duplicates; if reading or parsing throws first, the previous list is
                            // kept.
                            networkCategories.clear();
                            networkCategories.addAll(categoryBeans);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initPresetCategories();
        mRlCategorySava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the popup appears at the bottom of the screen.
                KeyboardUtils.hideSoftInputFromView(getActivity(), mRlCategorySava);

                // An empty list means no fetch has filled it yet, so the user is asked to connect
                // to the network.
                if (networkCategories.size() == 0) {
                    ToastHelper.showLongToast(getActivity(), "请先连接网络");
                } else {
                    // Type 2 gives the popup a fixed 300 dp height and makes a tap store the item
                    // in selectedCategory.
                    showCategoryPopup(mTvCategory, 2, networkCategories);
                }
            }
        });
        mRgSaveAddr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkid) {
                // Maps each radio id to its label; an id matching none of the four leaves
                // saveAddress unchanged.
                if (checkid == R.id.rb_save_diy1) {
                    saveAddress = diy1Name;
                } else if (checkid == R.id.rb_save_diy2) {
                    saveAddress = diy2Name;
                } else if (checkid == R.id.rb_save_diy3) {
                    saveAddress = diy3Name;
                } else if (checkid == R.id.rb_save_local) {
                    saveAddress = localName;
                }
            }
        });

        mEtRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.logDebug("mEtRemark w : " + v.getText().toString().trim().length());
                // Returns true, consuming the action, only when a key event with the Enter key
                // code arrives; IME actions with a null event return false and get default
                // handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.logDebug("mEtRemark beforeTextChanged: " + charSequence.toString().trim().length());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.logDebug("mEtRemark onTextChanged: " + charSequence.toString().trim().length());
                // Shows the trimmed length against 100, so typing "  ab " shows 2/100.
                mTvRemarkSize.setText(charSequence.toString().trim().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.logDebug("mEtRemark afterTextChanged: " + editable.toString().trim().length());

            }
        });

        mEtRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasfocus) {

            }
        });

        mEtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasfocus) {

                // Tracks focus for the layout listener, which repositions the form only after the
                // name field has lost focus.
                if (hasfocus) {
                    nameFocusLost = false;
                } else {
                    nameFocusLost = true;
                }
            }
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSound();
            }
        });
    }

    private void initPresetCategories() {
        presetCategories.add(new CategoryListForPopBean(diy1Name));
        presetCategories.add(new CategoryListForPopBean(diy2Name));
        presetCategories.add(new CategoryListForPopBean(diy3Name));
        presetCategories.add(new CategoryListForPopBean(localName));
    }

    /**
     * Empties both text fields, the category choice and the slot, restores the grey placeholder
     * text and unmarks every item in both lists. It then finishes the host activity 200 ms later
     * on the main looper, so every successful save closes the screen.
     */
    private void resetForm() {
        mEtName.setText("");
        mEtRemark.setText("");
        selectedCategory = null;
        saveAddress = "";
        mTvCategory.setText("请选择分类");
        mTvCategory.setTextColor(Color.parseColor("#666666"));
        for (CategoryListForPopBean category : networkCategories) {
            category.setSelected(false);
        }
        for (CategoryListForPopBean category : presetCategories) {
            category.setSelected(false);
        }

        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment can be detached during the 200 ms delay, in which case getActivity
                // returns null and nothing is finished.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 200);
    }

    /**
     * Uploads the effect with the current genre id. On success it stores a local row with the
     * server's soundId and the current effect serialized with Gson, then resets the form and shows
     * a toast.
     */
    private void saveRemoteSound(String soundString, int categoryId, String remark, String soundName) {
        int genreId = LorretoApplication.getInstance().getGenreId();
        // A genre id of -1 skips the upload: a StringHolder carrying "SaveEffectActivity" is
        // posted on the event bus and nothing is stored.
        if (genreId == -1) {
            EventBus.getDefault().post(new StringHolder("SaveEffectActivity"));
            return;
        }
        ApiClient.getInstance().getApiService().saveCustomSoundEffect(
                        LorretoApplication.getInstance().getToken(),
                        genreId, soundString, categoryId, remark, soundName
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(getActivity(), false) {
                    @Override
                    public void onSuccess(ResponseBody staffResponse) {
                        try {
                            String string = staffResponse.string();
                            LogUtils.logError("自定义音效保存" + string);

                            JSONObject object = new JSONObject(string);
                            JSONObject data = object.getJSONObject("data");
                            // The row's soundId comes from data.soundId in the reply; if that key
                            // is missing, getInt throws and the insert, reset and toast are all
                            // skipped.
                            int soundId = data.getInt("soundId");

                            SavaLocalSoundEffectDb savaLocalSoundEffectDb = new SavaLocalSoundEffectDb();
                            savaLocalSoundEffectDb.setSoundId(soundId);
                            savaLocalSoundEffectDb.setCategpryId(categoryId);
                            savaLocalSoundEffectDb.setRemark(remark);
                            savaLocalSoundEffectDb.setSoundString(soundString);
                            savaLocalSoundEffectDb.setSoundName(soundName);
                            savaLocalSoundEffectDb.setSoundEffectBeanString(new Gson().toJson(LorretoApplication.getInstance().getCurrentSoundEffect()));
                            DatabaseManager.getInstance().insertSaveLocalSound(savaLocalSoundEffectDb);
                            resetForm();
                            LogUtils.logError("自定义音效保存,,,,,,,,,,,,,,,,,," + string);
                            ToastHelper.showLongToast(getActivity(), "保存成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Takes the clone built in saveSound, which already carries the typed name and the new
     * negative id.
     */
    private void saveSoundEffect(SoundEffectBean soundEffectBean) {

        // The unsaved-effect marker is cleared first; the current effect stays.
        LorretoApplication.getInstance().setUnsavedSoundEffect(null);
        MobclickAgent.onEvent(activity, "saveUserEffect");
        LogUtils.logDebug("音效id  soundEffectBean：" + soundEffectBean.getId());
        // The three custom labels map to slots 1, 2 and 3 of the host activity, each getting its
        // own clone. The local label writes no slot, so for it only the database row is stored.
        if (saveAddress.equals(diy1Name)) {
            try {
                SoundEffectBean copyBean = (SoundEffectBean) soundEffectBean.clone();
                ((SaveEffectActivity) activity).setSoundEffect(1, copyBean);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (saveAddress.equals(diy2Name)) {
            try {
                SoundEffectBean copyBean = (SoundEffectBean) soundEffectBean.clone();
                ((SaveEffectActivity) activity).setSoundEffect(2, copyBean);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (saveAddress.equals(diy3Name)) {
            try {
                SoundEffectBean copyBean = (SoundEffectBean) soundEffectBean.clone();
                ((SaveEffectActivity) activity).setSoundEffect(3, copyBean);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // For one product name, the last parameter in group index 5 of the application's current
        // effect, not of the passed clone, is set to 4.
        switch (LorretoApplication.getInstance().getProductName()) {
            case "Boba II":
                SoundEffectBean.GroupListBean groupListBean = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(5);
                List<ParamsModelBean> paramsModelBeans = groupListBean.getParamList();
                ParamsModelBean paramsModelBean = paramsModelBeans.get(paramsModelBeans.size() - 1);
                paramsModelBean.setParamValue(4);
                break;
        }

        // selectedCategory cannot be null here because saveSound returns earlier when it is; name
        // and remark are trimmed the same way the checks trimmed them.
        saveLocalSound(selectedCategory.getId(), mEtRemark.getText().toString().trim(), mEtName.getText().toString().trim(), soundEffectBean.getId(), soundEffectBean);

    }

    /**
     * Fills a row with the current genre id and the given fields, serializes the bean with Gson
     * and inserts it. The success toast shows only for the local slot, and resetForm runs for
     * every slot.
     */
    private void saveLocalSound(int categoryId, String remark, String soundName, int soundId, SoundEffectBean soundEffectBean) {


        SavaLocalSoundEffectDb savaLocalSoundEffectDb = new SavaLocalSoundEffectDb();

        savaLocalSoundEffectDb.setGenreId(LorretoApplication.getInstance().getGenreId());
        savaLocalSoundEffectDb.setSoundId(soundId);
        savaLocalSoundEffectDb.setCategpryId(categoryId);
        savaLocalSoundEffectDb.setRemark(remark);
        savaLocalSoundEffectDb.setSoundName(soundName);

        switch (LorretoApplication.getInstance().getProductName()) {
            case "Boba sup4":
                int soudEffectNum = soundEffectBean.getSounEffectNum().getParamValue();
                // ORs 0x40 into the effect number and leaves the other bits alone: 5 becomes 69,
                // and 69 stays 69. The bean is changed before serialization, so the stored JSON
                // carries the new value.
                soundEffectBean.setBoba4SoundEffectNum(soudEffectNum | 0x40);
                break;
        }

        savaLocalSoundEffectDb.setSoundEffectBeanString(new Gson().toJson(soundEffectBean));
        LogUtils.logError("另存为保存的音效对象:" + savaLocalSoundEffectDb.toString());
        DatabaseManager.getInstance().insertSaveLocalSound(savaLocalSoundEffectDb);
        if (saveAddress.equals(localName)) {
            ToastCompat.showMessageToast("本地音效保存成功");
        }
        resetForm();
    }

    /**
     * Shows the given list as a full-width, focusable popup anchored at the bottom of the window.
     * Type 2 uses a fixed 300 dp height and records the tapped item; any other type wraps its
     * content and only marks the item.
     */
    private void showCategoryPopup(View view, int type, List<CategoryListForPopBean> categorylist) {
        View sortView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindows, null,
                false);
        RecyclerView recyclerView = sortView.findViewById(R.id.select);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        CategoryPopupWindowAdapter categoryAdapter = new CategoryPopupWindowAdapter(
                R.layout.category_popup_item, categorylist);
        recyclerView.setAdapter(categoryAdapter);
        final PopupWindow popupWindow = new PopupWindow(getActivity());
        popupWindow.setContentView(sortView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        if (type == 2) {
            popupWindow.setHeight(DensityUtils.dp2px(300));
        } else {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == 2) {
                    selectedCategory = (CategoryListForPopBean) adapter.getData().get(position);
                    mTvCategory.setTextColor(Color.WHITE);
                    mTvCategory.setText(selectedCategory.getCategoryName());

                }
                // The adapter's earlier marks are cleared, the tapped item is marked and the list
                // is redrawn before the popup closes.
                categoryAdapter.clearSelected();
                ((CategoryListForPopBean) adapter.getData().get(position)).setSelected(true);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Each check returns early with a toast, in this order: non-empty name, name not among the
     * device's preset names, no stored row for this genre with the same name, a slot chosen, a
     * category chosen, and a remark of at most 10 lines.
     */
    public void saveSound() {
        String deviceString = LorretoApplication.getInstance().getProductName();
        String inputSoundName = mEtName.getText().toString().trim();
        if (inputSoundName.isEmpty()) {
            ToastHelper.showLongToast(getActivity(), "音效名称不能为空");
            return;
        }
        // An empty product name is checked against the same preset list as the first named
        // product; product names matching no case skip the preset check.
        switch (deviceString) {
            case "":
            case "Modi":
                for (String soundName : com.lorreto.audio.defaultdata.SoundEffectPresetBuilder.soundEffectNames) {
                    if (soundName.equals(inputSoundName)) {
                        ToastCompat.showToast("不能与默认音效名称相同");
                        return;
                    }
                }
                break;
            case "Boba II":
                for (String soundName : com.lorreto.audio.preset.data.boba2.SoundEffectFactory.soundNames) {
                    if (soundName.equals(inputSoundName)) {
                        ToastCompat.showToast("不能与默认音效名称相同");
                        return;
                    }
                }
                break;
            case "Boba sup4":
                for (String soundName : com.lorreto.audio.preset.data.boba4.SoundEffectFactory.soundNames) {
                    if (soundName.equals(inputSoundName)) {
                        ToastCompat.showToast("不能与默认音效名称相同");
                        return;
                    }
                }
                break;
        }
        List<SavaLocalSoundEffectDb> savaLocalSoundEffectDbs = DatabaseManager.getInstance().selectAllSaveLocalSound(LorretoApplication.getInstance().getGenreId());
        // minId starts at -3 and ends below every stored id that is -3 or lower. Ids -3 then -5
        // give -4, then -6. Ids -5 then -3 give -6, then -3 is above -6 and changes nothing.
        // Positive ids never change it.
        int minId = -3;

        if (mEtName.getText().toString().trim().isEmpty()) {
            ToastHelper.showLongToast(getActivity(), "音效名称不能为空");
            return;
        }
        for (SavaLocalSoundEffectDb dbItem : savaLocalSoundEffectDbs) {
            LogUtils.logDebug("音效id：" + dbItem.getSoundId());
            // minId only goes down, so an id skipped as greater than minId stays greater than the
            // final value.
            if (dbItem.getSoundId() <= minId) minId = dbItem.getSoundId() - 1;
            if (dbItem.getSoundName().equals(mEtName.getText().toString().trim())) {
                ToastCompat.showMessageToast("存在同名本地音效，请修改音效名称");
                return;
            }
        }
        LogUtils.logDebug("音效id  minId：" + minId);
        if (saveAddress.isEmpty()) {
            ToastHelper.showLongToast(getActivity(), "请选择存储地址");
            return;
        }
        if (selectedCategory == null) {
            ToastHelper.showLongToast(getActivity(), "请选择音效分类");
            return;
        }
        // getLineCount counts the lines laid out on screen, wrapped lines included, so one long
        // paragraph can also exceed 10.
        if (mEtRemark.getLineCount() > 10) {
            ToastHelper.showLongToast(getActivity(), "描述超过行数规定");
            return;
        }

        // Saving requires an active Bluetooth connection; otherwise a tip dialog offers to start a
        // scan and nothing is stored.
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            SoundEffectBean soundEffectBean = LorretoApplication.getInstance().getCurrentSoundEffect();
            try {
                // The new name and id are set on the clone, not on the application's current
                // effect object.
                SoundEffectBean copyBean = (SoundEffectBean) soundEffectBean.clone();
                copyBean.setSoundName(mEtName.getText().toString().trim());
                copyBean.setId(minId);
                saveSoundEffect(copyBean);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else {
            TipDialog.getInstance().setMessage(getString(R.string.tips)).setConfirmText("现在连接").setCancelText(getString(R.string.cancel)).setListener(new TipDialog.OnTipClickListener() {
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

    /**
     * Builds an AlertDialog with a custom layout whose confirm text starts a Bluetooth scan and
     * closes the dialog; the cancel text only closes it.
     */
    public void showConfirmDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.sava_dialog_tip_attunu, null, false);
        // 设置内部TextView的文本
        TextView message = (TextView) view.findViewById(R.id.tv_sava_dialog_message);
        message.setText(getResources().getString(R.string.tips));
        TextView ok = (TextView) view.findViewById(R.id.tv_sava_dialog_confirg);
        ok.setText("现在连接");

        // 设置Cancel按钮
        view.findViewById(R.id.tv_sava_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 设置OK按钮
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBluetoothScan();
                dialog.dismiss();
            }
        });
        // The window's content view is replaced after show, because AlertDialog installs its own
        // content when first shown and would overwrite an earlier one.
        dialog.show();
        // 设置可取消
        dialog.setCancelable(true);
        // 设置内容视图
        dialog.getWindow().setContentView(view);

        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(dialogParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if it is showing, then dropped, so a later null check in
        // this class sees no dialog.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A 5 dp margin, kept between the save button and the keyboard and used as the resting
        // scroll position.
        int offset=DensityUtils.dp2px(5);
        // Adds another layout listener each time the fragment resumes.
        mLlSava.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(!nameFocusLost){
                    return;
                }
                Rect rect = new Rect();
                mLlSava.getWindowVisibleDisplayFrame(rect);
                int screenHeight = mLlSava.getRootView().getHeight();
                // The keyboard's height is the root height minus the bottom of the visible frame:
                // a 2000 px root and a 1200 px visible bottom give 800.
                int keyboardHeight = screenHeight - rect.bottom;

                int[] viewLocation = new int[2];
                mBtnSave.getLocationInWindow(viewLocation);
                // viewBottom is the distance from the button's top edge to the bottom of the root
                // view.
                int viewBottom = screenHeight - viewLocation[1];
                // Differences of 100 px or less count as no keyboard. With an 800 px keyboard and
                // a viewBottom of 500, the form scrolls by 300 plus the offset so the button sits
                // above the keyboard.
                if (keyboardHeight > 100) {
                    if (keyboardHeight - viewBottom > 0) {
                        mLlSava.scrollTo(0, keyboardHeight+offset - viewBottom);
                    }
                } else {
                    mLlSava.scrollTo(0, offset);
                }
            }
        });

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.KeyboardCallback() {
            @Override
            public void keyBoardShow(int keyBoardHeight) {
                LogUtils.logDebug("否则判断为输入法隐藏了 keyBoardShow " + keyBoardHeight);
            }

            @Override
            public void keyBoardHide() {
                // Restores the resting scroll of one offset once the keyboard hides.
                mLlSava.scrollTo(0, offset);
                LogUtils.logDebug("否则判断为输入法隐藏了 keyBoardHide");
            }
        });
        // Categories are fetched again on every resume, replacing networkCategories on success.
        fetchSoundCategories();
    }

}
