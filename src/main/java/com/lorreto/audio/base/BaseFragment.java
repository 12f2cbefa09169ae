/*
 * Provides a lazy-loading base for fragments: it inflates the layout from getLayoutId, binds views
 * with ButterKnife, registers with EventBus and calls initView each time a view is created.
 * initData is reached only through lazyLoad, once the view exists and the fragment has been marked
 * visible by setUserVisibleHint or onHiddenChanged, and then at most once per created view unless
 * setForceLoad(true) is called first. The flags needLoad, viewCreated, userVisible, forceLoad and
 * dataInitialized are shared by these callbacks and decide whether a visibility change runs
 * initData again or only onVisible. The hidden state is saved in onSaveInstanceState and reapplied
 * in onCreate, so a recreated fragment comes back hidden or shown as it was. The other helpers
 * start activities, manage the soft keyboard and window alpha, size a status bar placeholder, open
 * the Bluetooth scan screen and read a locally stored sound effect group.
 */
package com.lorreto.audio.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.LocalSoundEffectBean;
import com.lorreto.audio.event.StubEvent;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.ScanDeviceActivity;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastHelper;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {
    // 当前Fragment渲染的视图View
    protected View rootView;
    // 日志输出标志
    private String tag = "BaseFragment=> " + this.getClass().getSimpleName();
    /**
     * Host activity captured in onAttach and used as the Context for inflating, building intents
     * and getting the input method service.
     */
    protected Activity activity;

    /**
     * True from onCreateView until lazyLoad has run initData for that view.
     */
    public boolean isNeedLoad() {
        return needLoad;
    }

    // 初始化数据 是否需要再次调用
    private boolean needLoad = true;

    /**
     * 视图当前是否对用户可见
     */
    public boolean isUserVisible() {
        return userVisible;
    }

    /**
     * Set only by setUserVisibleHint and onHiddenChanged and false at start, so a fragment that
     * receives neither call never reaches initData through lazyLoad.
     */
    private boolean userVisible;
    /**
     * 视图是否已经初始化
     */
    private boolean viewCreated;
    /**
     * 是否强制加载数据
     */
    private boolean forceLoad = false;
    /* fragment 保存状态 */
    private static final String SAVE_HIDDEN_STATE_KEY = "STATE_SAVE_IS_HIDDEN";

    // 是否已经加载过数据
    private boolean dataInitialized = false;

    /**
     * 加载布局文件ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view的各控件
     */
    protected abstract void initView(View rootView, Bundle savedInstanceState);

    /**
     * 加载要显示的数据
     */
    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other Context type throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.logDebug(
            tag + " " + "onCreate ----------------");
        super.onCreate(savedInstanceState);

        // A non-null bundle means the fragment is being recreated, so the hidden flag stored by
        // onSaveInstanceState is reapplied and the fragment keeps the visibility it had when its
        // state was saved.
        if (savedInstanceState != null) { // 判断当前Fragment是否被回收
            boolean isHidden = savedInstanceState.getBoolean(SAVE_HIDDEN_STATE_KEY);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            if (isHidden) {
                ft.hide(this); // 如果被回收,会将当前Fragment隐藏显示
            } else {
                ft.show(this);
            }

            // commitAllowingStateLoss does not throw if the host's state has already been saved,
            // which a plain commit would.
            ft.commitAllowingStateLoss(); // 提交事物
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 当前Fragment显示时,需要重新加载数据
        needLoad = true;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), container, false);

        // The Unbinder is kept so onDestroy can release the ButterKnife bindings.
        unbinder = ButterKnife.bind(this, rootView);
        // onCreateView can run again for the same instance after onDestroyView, while unregister
        // happens only in onDestroy, so this check keeps EventBus from rejecting a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtils.logDebug(tag + " " + "initView ----------------");
        // initView runs before viewCreated is set, so a lazyLoad triggered inside initView cannot
        // reach initData before the views are set up; the lazyLoad that follows covers a fragment
        // that was made visible before its view existed.
        initView(rootView, savedInstanceState);
        viewCreated = true;
        lazyLoad();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logTrace(
                tag + " " + "onDestroy ----------------");
        // Unregistering here rather than in onDestroyView keeps events flowing to a fragment whose
        // view has been torn down while the instance lives on.
        EventBus.getDefault().unregister(this);
        // unbinder is only assigned in onCreateView; it stays null if the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.logTrace(tag + " onDestroyView ----------------");
        // Clearing both flags makes the next visibility change after a new onCreateView go through
        // lazyLoad and initData again instead of onVisible.
        viewCreated = false;
        dataInitialized = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.logError( "===========setUserVisibleHint-isVisibleToUser:" + isVisibleToUser);
        LogUtils.logDebug(
            tag + " " + "setUserVisibleHint----------------setUserVisibleHint-isVisibleToUser:" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it. Example: true arriving before the view exists
        // sets userVisible, dataInitialized is false so lazyLoad runs but finds viewCreated false
        // and does nothing; initData then runs from onCreateView. A later true after loading goes
        // to onVisible, whose lazyLoad finds needLoad false and skips initData unless
        // setForceLoad(true) was called.
        if (getUserVisibleHint()) {
            userVisible = true;
            LogUtils.logTrace(
                tag + " " + "setUserVisibleHint--------------------isInitData:" + dataInitialized);
            if (this.dataInitialized) {
                onVisible();
            } else {
                lazyLoad();
            }
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    /**
     * Fragment的视图是否已经创建
     */
    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * 是否强制加载数据
     */
    public void setForceLoad(boolean forceLoad) {
        // Makes the next lazyLoad that finds the view created and visible call initData even if it
        // already ran for this view; lazyLoad clears the flag when it does.
        this.forceLoad = forceLoad;
    }

    /**
     * 视图已创建且可见时加载数据
     */
    protected void lazyLoad() {
        LogUtils.logDebug(tag + " lazyLoad 11 ----------------" + isViewCreated() + " & " + isUserVisible());
        // Nothing happens until the view exists and userVisible is true; this is the only call
        // site of initData in this class.
        if ((isViewCreated()) && (isUserVisible())) {
            LogUtils.logDebug(tag + " lazyLoad 22----------------" + forceLoad + " & " + isNeedLoad());
            if (forceLoad || isNeedLoad()) {
                // Flags are cleared and dataInitialized set before initData runs, so a visibility
                // callback fired from inside initData goes to onVisible and does not call initData
                // again.
                this.forceLoad = false;
                this.needLoad = false;
                dataInitialized = true;
                LogUtils.logDebug(tag + " initData ----------------");
                initData();
            }
        }
    }

    /**
     * 视图不可见
     */
    protected void onInvisible() {
        // Subclass hook called when setUserVisibleHint or onHiddenChanged reports the fragment
        // hidden; the base version only logs.
        LogUtils.logDebug(tag + " onInvisible---XXXXXXXXXX----");
    }

    /**
     * 视图可见的时候加载数据
     */
    protected void onVisible() {
        LogUtils.logDebug(tag + " onVisible-------");
        // The default re-runs lazyLoad, which reaches initData only if setForceLoad(true) was
        // called since the last load; an override that skips super loses that.
        lazyLoad();
    }

    /*
     * 保存当前Fragment状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to restore hide or show after recreation.
        outState.putBoolean(SAVE_HIDDEN_STATE_KEY, isHidden());
    }

    /*
     * 当Hidden状态改变时,会被调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.logDebug(tag + " onHiddenChanged-------" + hidden);
        super.onHiddenChanged(hidden);
        // Same branching as setUserVisibleHint for fragments switched with FragmentTransaction
        // hide and show: the first showing loads data, later ones call onVisible.
        if (!hidden) { // view可见时
            userVisible = true;
            if (this.dataInitialized) {
                onVisible();
            } else {
                lazyLoad(); // 初始化数据
            }
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtils.logTrace(tag + "--------- onResume-------");
        // The keyboard is hidden each time the fragment resumes, before super.onResume.
        hideKeyboard();
        super.onResume();
    }

    // 关闭输入法
    private void hideKeyboard() {
        // Any exception, including a view that does not exist yet, is caught and printed, so it
        // never stops onResume.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                LogUtils.logError("fragment resume关闭输入法");
                imm.hideSoftInputFromWindow(rootView.getWindowToken(),
                        0); //强制隐藏键盘
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Unbinder unbinder;

    // 获取状态栏高度
    protected static int getStatusBarHeight(Context context) {
        // Stays -1 when any step of the reflective lookup fails.
        int statusBarHeight = -1;
        try {
            // Reads the status_bar_height dimension id from the platform's internal resource class
            // by reflection, then converts it to pixels with the given context's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    protected void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    protected void startActivityClass(Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        startActivity(intent);
    }

    /**
     * Builds the same explicit intent against the host activity as startActivityClass.
     */
    public void launchActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        startActivity(intent);
    }

    protected void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole host window, not just this fragment's view, and needs the
        // fragment to be attached so getActivity() returns the host.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    public void hideSoftInput(EditText editText) {
        // A null EditText is ignored; the keyboard is hidden only while the input method manager
        // reports it active, using the field's application window token.
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);//如果软键盘处于弹出状态
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0); //强制隐藏键盘
            }
        }
    }

    /**
     * 系统默认音效信息
     */
    protected SoundEffectBean.GroupListBean getSoundEffectGroup(int groupPosition) {
        // Looks up the current sound effect number from the application singleton and fetches the
        // local record keyed by that number as a string; the group is returned only if that record
        // is marked for local use.
        ParamsModelBean paramsModelBean = LorretoApplication.getInstance().getCurrentSoundEffect().getSounEffectNum();
        LocalSoundEffectBean localSoundEffectBean = DatabaseManager.getInstance().selectLocalByID(String.valueOf(paramsModelBean.getParamValue()));
        if (localSoundEffectBean != null && localSoundEffectBean.getIsUseLocal()) {
            final Gson gson = new Gson();

            SoundEffectBean data = null;
            // Any failure while parsing or indexing yields null, as do a missing record and a
            // record not marked for local use. Example: groupPosition 2 on a list of two groups
            // throws IndexOutOfBoundsException and returns null.
            try {
                data = gson.fromJson(localSoundEffectBean.getSoundEffectStr(), SoundEffectBean.class);

                SoundEffectBean.GroupListBean groupListBean = data.getGroupList().get(groupPosition);
                return groupListBean;


            } catch (Exception e) {
               return null;
            }
        }
        return null;
    }

    //通过Intent传递Bundle数据
    public void startActivityWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResultWithBundle(Class<?> clazz, int code, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this fragment's onActivityResult with the given code.
        startActivityForResult(intent, code);
    }

    @Subscribe
    public void emptyEvent(StubEvent bean) {
        //防止局部EventBus一片红
    }

    public void setStatusBarPlaceholder(TextView textView) {
        if (textView == null) {
            return;
        }
        // On API 21 and above the view's height becomes the value from getStatusBarHeight; below
        // that it is set to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int height = getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            if (textView != null) {
                textView.setLayoutParams(layoutParams);
            }
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            if (textView != null) {
                textView.setLayoutParams(layoutParams);
            }
        }
    }

    protected void openBluetoothScan() {
        //打开蓝牙页面
        if (BluetoothConnectionManager.getInstance().getAdapter() == null) {
            ToastHelper.showLongToast(getActivity(), "设备不支持蓝牙，无法使用");
            return;
        }
        if (!BluetoothConnectionManager.getInstance().isBluetoothEnabled()) {
            // enable() is only requested; the scan screen starts right away without waiting for
            // the adapter to finish turning on.
            BluetoothConnectionManager.getInstance().getAdapter().enable();
        }
        Intent intent = new Intent(getActivity(), ScanDeviceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //打开软键盘
    public void showSoftInput(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_FORCED means the keyboard is not closed implicitly and stays up until
                // hidden explicitly.
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 is handled, and only the first permission's result is checked.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);
            // The tip dialog appears only when that permission was denied and no rationale should
            // be shown, which Android reports when the user has asked not to be prompted again.
            if (!showRequestPermission) {
                DialogHelper.showPermissionTip(getActivity(), "位置");
            }
        }
    }
}
