/*
 * Drives a mixer tuning screen whose four dials, noise slider and two switches edit a per-product
 * list of device parameters. initView sets dial ranges and switch titles by product name and
 * installs listeners. initData loads that product's rows from the local database into params and
 * shows them. Each user change goes through sendParam, which writes one parameter via
 * MainActivity.setBleMode and then updates the matching params row and database row. For Boba sup4
 * several settings share one value as bit fields, so listeners merge the new bits into the value
 * kept in params. EventBus events refresh the views, reload on a product change and apply
 * remote-control values.
 */
package com.lorreto.audio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.event.TiaoParamListHolder;
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.event.RemoteControlEvent;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.view.CustomGroupViewAttunement1_1;
import com.lorreto.audio.view.MyCheckBoxTextView;
import com.lorreto.audio.view.RotarySwitchView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 第一个碎片页面
 */
public class Fragment1_1 extends BaseFragment {

    private static final String TAG = "Fragment1_1";

    /**
     * Assigned by Fragment1_1_ViewBinding when the layout is bound and set back to null by unbind,
     * so these views are only usable between the two.
     */
    @BindView(R.id.tvRecover)
    Button tvRecover;
    @BindView(R.id.diaScaleView1)
    RotarySwitchView diaScaleView1;
    @BindView(R.id.diaScaleView2)
    RotarySwitchView diaScaleView2;
    @BindView(R.id.diaScaleView3)
    RotarySwitchView diaScaleView3;
    @BindView(R.id.diaScaleView4)
    RotarySwitchView diaScaleView4;
    @BindView(R.id.noiseMax)
    CustomGroupViewAttunement1_1 noiseMax;
    @BindView(R.id.checkbox1)
    MyCheckBoxTextView checkbox1;
    @BindView(R.id.checkbox2)
    MyCheckBoxTextView checkbox2;

    /**
     * Loaded in initData and changed in place by saveParam and restorePreset. The index passed to
     * sendParam is a position in this list, and for each product the positions match the order of
     * that product's ParamNos array below. For example, for Modi position 5 holds parameter 9, the
     * noise level.
     */
    private List<TiaoParamBean> params;
    /**
     * Modi and the unnamed product "" share these arrays; restorePreset writes entry i of the
     * defaults to params position i.
     */
    private int[] modiParamNos = new int[]{0, 1, 2, 3, 6, 9, 10, 45, 46}; //调音界面需要调节的参数对应的序号
    private int[] modiDefaultValues = new int[]{12, 10, 12, 10, 0, 73, 1, 0, 0};//恢复出厂值

    /**
     * Boba II uses Modi's positions, except that its two +10 dB buttons are parameters 43 and 44
     * instead of 45 and 46.
     */
    private int[] bobaIIParamNos = new int[]{0, 1, 2, 3, 6, 9, 10, 43, 44}; //调音界面需要调节的参数对应的序号
    private int[] bobaIIDefaultValues = new int[]{6, 6, 7, 6, 0, 70, 1, 0, 0};//恢复出厂值

    /**
     * Boba sup4 uses parameters 0 to 5 at the same positions. Parameters 0 to 3 keep a dial value
     * in bits 0 to 6, and parameter 1 also keeps the monitor switch in bit 7. Parameter 5 keeps
     * the ducking flag and the two +10 dB flags in bits 0 to 2.
     */
    private int[] sup4ParamNos = new int[]{0, 1, 2, 3, 4, 5}; //调音界面需要调节的参数对应的序号
    private int[] sup4DefaultValues = new int[]{6, 6, 100, 100, 65, 25};//恢复出厂值

    /**
     * For Boba Mini Pro the noise level sits at position 4 and the monitor switch at position 5,
     * the reverse of Modi and Boba II.
     */
    private int[] miniProParamNos = new int[]{0, 1, 2, 3, 6, 7, 8, 19, 20}; //调音界面需要调节的参数对应的序号
    private int[] miniProDefaultValues = new int[]{6, 6, 6, 6, 87, 1, 0, 0, 0};//恢复出厂值

    @Override
    protected int getLayoutId() {
        return R.layout.frag1_1;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initDeviceViews();
        bindListeners();
    }

    /**
     * 按当前设备设置滚轮范围和开关标题
     */
    private void initDeviceViews() {
        // The name is read on each call rather than cached, so onChangeProductEvent can call this
        // again after the product changes. An unknown name falls to default and leaves the views
        // as they were.
        String currentDeviceName = LorretoApplication.getInstance().getProductName();
        switch (currentDeviceName) {
            case "Boba Mini Pro":
                diaScaleView1.setScaleRange(0, 6);
                diaScaleView2.setScaleRange(0, 6);
                diaScaleView3.setScaleRange(0, 6);
                diaScaleView4.setScaleRange(0, 6);
                checkbox1.setTitle(getString(R.string.shanbi));
                checkbox2.setTitle(getString(R.string.attune_1_4));
                break;
            // "" (no product name yet) gets the same 0 to 12 ranges as Modi, which matches
            // paramDevice loading Modi rows in that case.
            case "":
            case "Modi":
                diaScaleView1.setScaleRange(0, 12);
                diaScaleView2.setScaleRange(0, 12);
                diaScaleView3.setScaleRange(0, 12);
                diaScaleView4.setScaleRange(0, 12);
                checkbox1.setTitle(getString(R.string.attune_1_3));
                checkbox2.setTitle(getString(R.string.attune_1_4));
                break;
            case "Boba sup4":
                diaScaleView1.setScaleRange(0, 8);
                diaScaleView2.setScaleRange(0, 8);
                // On sup4 the last two dials span 0 to 100 while the first two span 0 to 8; every
                // range fits in the seven value bits these sup4 parameters carry.
                diaScaleView3.setScaleRange(0, 100);
                diaScaleView4.setScaleRange(0, 100);
                checkbox1.setTitle(getString(R.string.attune_1_3));
                checkbox2.setTitle(getString(R.string.attune_1_4));
                break;
            case "Boba II":
                diaScaleView1.setScaleRange(0, 8);
                diaScaleView2.setScaleRange(0, 8);
                diaScaleView3.setScaleRange(0, 8);
                diaScaleView4.setScaleRange(0, 8);
                checkbox1.setTitle(getString(R.string.attune_1_3));
                checkbox2.setTitle(getString(R.string.attune_1_4));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // paramDevice turns "" into "Modi", so the switch in updateViews reaches the Modi case
        // either way.
        String currentDeviceName = paramDevice();
        // This replaces params, so every later read-modify-write in the listeners starts from
        // these stored values.
        params = DatabaseManager.getInstance().selectAllParamListWithDevice(currentDeviceName);
        updateViews(params, currentDeviceName);

        for (int i = 0; i < params.size(); i++) {
            LogUtils.logError("调音setParams 编号：" + params.get(i).getParamNo() + " = " + params.get(i).getParamValue());
        }
    }

    /**
     * Only sets view state from a list laid out as described at params; it neither sends nor
     * saves. It is called from initData, restorePreset and the TiaoParamListHolder event, and the
     * last of these passes the event's own list instead of params.
     */
    private void updateViews(List<TiaoParamBean> paramsBeans, String currentDeviceName) {

        switch (currentDeviceName) {
            case "":
            case "Modi":
                diaScaleView1.setDiaScale(paramsBeans.get(0).getParamValue());    //直通混音
                // The +10 dB buttons on dials 1 and 3 are on only for a stored value of exactly 1.
                diaScaleView1.setAddButChecked(paramsBeans.get(7).getParamValue() == 1);      // 加10dBbutton
                diaScaleView2.setDiaScale(paramsBeans.get(1).getParamValue());
                diaScaleView3.setDiaScale(paramsBeans.get(2).getParamValue());
                diaScaleView3.setAddButChecked(paramsBeans.get(8).getParamValue() == 1);            // 加10dBbutton
                diaScaleView4.setDiaScale(paramsBeans.get(3).getParamValue());   // 音乐延迟
                noiseMax.setSeekbarValue(paramsBeans.get(5).getParamValue());   //降噪等级
                checkbox1.setToggleCheck(paramsBeans.get(6).getParamValue());
                // The monitor switch is inverted: a stored 0 shows as checked and any other value
                // as unchecked, the same convention the checkbox2 listener writes.
                checkbox2.setToggleCheck(paramsBeans.get(4).getParamValue() == 0 ? 1 : 0);     // 监听开关
                break;
            // Boba II reads its list exactly like Modi.
            case "Boba II":

                diaScaleView1.setDiaScale(paramsBeans.get(0).getParamValue());    //直通混音
                diaScaleView1.setAddButChecked(paramsBeans.get(7).getParamValue() == 1);      // 加10dBbutton
                diaScaleView2.setDiaScale(paramsBeans.get(1).getParamValue());
                diaScaleView3.setDiaScale(paramsBeans.get(2).getParamValue());
                diaScaleView3.setAddButChecked(paramsBeans.get(8).getParamValue() == 1);            // 加10dBbutton
                diaScaleView4.setDiaScale(paramsBeans.get(3).getParamValue());   // 音乐延迟
                noiseMax.setSeekbarValue(paramsBeans.get(5).getParamValue());   //降噪等级
                checkbox1.setToggleCheck(paramsBeans.get(6).getParamValue());
                checkbox2.setToggleCheck(paramsBeans.get(4).getParamValue() == 0 ? 1 : 0);     // 监听开关
                break;
            case "Boba sup4":
                LogUtils.logDebug("SetOnToggleCheckListener ... 44:" + paramsBeans.get(1).getParamValue());

                //低7位是滚轮值,第6个参数的第0位、第1位、第2位分别是闪避、话筒加10dB、音乐加10dB
                diaScaleView1.setDiaScale(paramsBeans.get(0).getParamValue() & 0b01111111);    //直通混音
                // Worked example: if position 5 holds 0b101, then (0b101 & 0b10) >> 1 is 0, so the
                // mic +10 dB button is off. (0b101 & 0b100) >> 2 is 1, so the music button on dial
                // 3 is on, and 0b101 & 0b01 is 1, so ducking is on.
                diaScaleView1.setAddButChecked(((paramsBeans.get(5).getParamValue() & 0b10) >> 1) == 1);      // 加10dBbutton
                LogUtils.logDebug("SetOnToggleCheckListener >>> :" + paramsBeans.get(1).getParamValue() + " _ " + (paramsBeans.get(1).getParamValue() & 0b01111111));
                diaScaleView2.setDiaScale(paramsBeans.get(1).getParamValue() & 0b01111111);
                diaScaleView3.setDiaScale(paramsBeans.get(2).getParamValue() & 0b01111111);
                diaScaleView3.setAddButChecked(((paramsBeans.get(5).getParamValue() & 0b100) >> 2) == 1);    // 加10dBbutton
                diaScaleView4.setDiaScale(paramsBeans.get(3).getParamValue() & 0b01111111);   // 音乐延迟
                noiseMax.setSeekbarValue(paramsBeans.get(4).getParamValue());   //降噪等级
                checkbox1.setToggleCheck(paramsBeans.get(5).getParamValue() & 0b01);
                // Bit 7 of position 1 is the monitor flag, inverted like the other products. A raw
                // 133 (0b10000101) shows 5 on dial 2 and, with bit 7 set, leaves the monitor
                // switch unchecked.
                checkbox2.setToggleCheck(((paramsBeans.get(1).getParamValue() & 0b10000000) >> 7) == 0 ? 1 : 0);     // 监听开关
                break;
            case "Boba Mini Pro":
                noiseMax.setSeekbarValue(paramsBeans.get(4).getParamValue());   //降噪等级
                diaScaleView1.setDiaScale(paramsBeans.get(0).getParamValue());    //直通混音
                diaScaleView1.setAddButChecked(paramsBeans.get(7).getParamValue() == 1);      // 加10dBbutton
                diaScaleView2.setDiaScale(paramsBeans.get(1).getParamValue());
                diaScaleView3.setDiaScale(paramsBeans.get(2).getParamValue());
                diaScaleView3.setAddButChecked(paramsBeans.get(8).getParamValue() == 1);            // 加10dBbutton
                diaScaleView4.setDiaScale(paramsBeans.get(3).getParamValue());   // 音乐延迟
                checkbox1.setToggleCheck(paramsBeans.get(6).getParamValue());
                // Mini Pro stores the monitor switch directly, without the inversion used above.
                checkbox2.setToggleCheck(paramsBeans.get(5).getParamValue());     // 监听开关
                break;
            default:
                break;
        }

    }

    /**
     * Each listener reads the product name when it fires, so the same listeners keep working after
     * a product change without being reinstalled.
     */
    private void bindListeners() {
        //直通混音
        diaScaleView1.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int currentValue) {
                String currentDeviceName = LorretoApplication.getInstance().getProductName();
                switch (currentDeviceName) {
                    case "":
                    case "Modi":
                        sendParam(0, currentValue, 0);  //直通混音写入
                        break;
                    case "Boba II":
                        sendParam(0, currentValue, 0);  //直通混音写入
                        break;
                    case "Boba sup4":
                        // Keeps bit 7 of the stored value and replaces the low seven bits. With
                        // 133 stored and the dial moved to 7, (133 & 128) | 7 gives 135, so bit 7
                        // survives.
                        int value1 = (params.get(0).getParamValue() & 0b10000000) | (currentValue & 0b01111111);
                        sendParam(0, value1, 0); //直通混音写入
                        break;
                    case "Boba Mini Pro":
                        sendParam(0, currentValue, 0);  //直通混音写入
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onAddButtonToggled(boolean currentValue) {
                String currentDeviceName = LorretoApplication.getInstance().getProductName();
                switch (currentDeviceName) {
                    case "":
                    case "Modi":
                        // Modi and Boba II use different parameter numbers for this button (45 and
                        // 43), yet both keep it at params position 7.
                        sendParam(45, currentValue ? 1 : 0, 7);     //对应添10dB开关
                        break;
                    case "Boba II":
                        sendParam(43, currentValue ? 1 : 0, 7);
                        break;
                    case "Boba sup4":
                        //设置第1位
                        int value2 = (params.get(5).getParamValue() & 0b11111101) | (currentValue ? 1 : 0) << 1;
                        // Clears bit 1 of position 5 and sets it from the button, leaving the
                        // ducking and music bits alone. Since << binds tighter than |, only the
                        // new bit is shifted: 0b101 with the button on gives (0b101 & 0b11111101)
                        // | 0b10 = 0b111.
                        sendParam(5, value2, 5);
                        break;
                    case "Boba Mini Pro":
                        sendParam(19, currentValue ? 1 : 0, 7);     //对应添10dB开关
                        break;
                    default:
                        break;
                }
                // The analytics event is recorded only when the button is switched on.
                if (currentValue) {
                    MobclickAgent.onEvent(activity, "addMic10dB");
                }
            }
        });
        diaScaleView2.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int currentValue) {
                String currentDeviceName = LorretoApplication.getInstance().getProductName();
                switch (currentDeviceName) {
                    case "":
                    case "Modi":
                        sendParam(1, currentValue, 1);
                        break;
                    case "Boba II":
                        sendParam(1, currentValue, 1);
                        break;
                    case "Boba sup4":
                        // Same merge as dial 1; here bit 7 is the monitor flag, so turning this
                        // dial never changes that switch.
                        int value3 = (params.get(1).getParamValue() & 0b10000000) | (currentValue & 0b01111111);
                        sendParam(1, value3, 1);
                        break;
                    case "Boba Mini Pro":
                        sendParam(1, currentValue, 1);
                        break;
                    default:
                        break;
                }
                LogUtils.logError("currentValue:" + currentValue);
            }

            @Override
            public void onAddButtonToggled(boolean currentValue) {

            }
        });
        diaScaleView3.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int currentValue) {
                String currentDeviceName = LorretoApplication.getInstance().getProductName();
                switch (currentDeviceName) {
                    case "":
                    case "Modi":
                        sendParam(2, currentValue, 2);
                        break;
                    case "Boba II":
                        sendParam(2, currentValue, 2);
                        break;
                    case "Boba sup4":
                        int value4 = (params.get(2).getParamValue() & 0b10000000) | (currentValue & 0b01111111);
                        sendParam(2, value4, 2);
                        break;
                    case "Boba Mini Pro":
                        sendParam(2, currentValue, 2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAddButtonToggled(boolean currentValue) {
                String currentDeviceName = LorretoApplication.getInstance().getProductName();
                switch (currentDeviceName) {
                    case "":
                    case "Modi":
                        sendParam(46, currentValue ? 1 : 0, 8);     //对应添10dB开关
                        break;
                    case "Boba II":
                        sendParam(44, currentValue ? 1 : 0, 8);
                        break;
                    case "Boba sup4":
                        //设置第2位
                        int value1 = (params.get(5).getParamValue() & 0b11111011) | (currentValue ? 1 : 0) << 2;
                        // Same as the dial 1 button, but for bit 2: 0b111 with the button off
                        // gives 0b111 & 0b11111011 = 0b011.
                        sendParam(5, value1, 5);
                        break;
                    case "Boba Mini Pro":
                        sendParam(20, currentValue ? 1 : 0, 8);     //对应添10dB开关
                        break;
                    default:
                        break;
                }
                if (currentValue) {
                    MobclickAgent.onEvent(activity, "addMusic10dB");
                }
            }
        });
        //音乐延迟
        diaScaleView4.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int currentValue) {
                String currentDeviceName = LorretoApplication.getInstance().getProductName();
                switch (currentDeviceName) {
                    case "":
                    case "Modi":
                        sendParam(3, currentValue, 3);  //音乐延迟
                        break;
                    case "Boba II":
                        sendParam(3, currentValue, 3);  //音乐延迟
                        break;
                    case "Boba sup4":
                        int value5 = (params.get(3).getParamValue() & 0b10000000) | (currentValue & 0b01111111);
                        sendParam(3, value5, 3);
                        break;
                    case "Boba Mini Pro":
                        sendParam(3, currentValue, 3);  //音乐延迟
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onAddButtonToggled(boolean currentValue) {

            }
        });
        //降噪等级
        noiseMax.setOnSeekBarSlideListener(new CustomGroupViewAttunement1_1.OnSeekBarSlideListener() {
            @Override
            public void onSlide(int currentValue) {
                String currentDeviceName = LorretoApplication.getInstance().getProductName();
                switch (currentDeviceName) {
                    case "":
                    case "Modi":
                        // Parameter and position differ per product. Modi and Boba II write
                        // parameter 9 to position 5, sup4 writes parameter 4 to position 4, and
                        // Mini Pro writes parameter 6 to position 4.
                        sendParam(9, currentValue, 5);  //降噪等级
                        break;
                    case "Boba II":
                        sendParam(9, currentValue, 5);  //降噪等级
                        break;
                    case "Boba sup4":
                        sendParam(4, currentValue, 4);   //降噪等级
                        break;
                    case "Boba Mini Pro":
                        sendParam(6, currentValue, 4);   //降噪等级
                        break;
                    default:
                        break;
                }
            }
        });
        //闪避
        checkbox1.setCheckListener(new MyCheckBoxTextView.OnCheckedListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // The analytics event fires only when switching off and before the device write;
                // vibration gives feedback for every change.
                if (!checked) {
                    MobclickAgent.onEvent(activity, "setMixerOff");
                }
                vibrate();
                String currentDeviceName = LorretoApplication.getInstance().getProductName();
                switch (currentDeviceName) {
                    case "":
                    case "Modi":
                        if (checked) {
                            sendParam(10, 1, 6);  //对应闪避开关
                        } else {
                            sendParam(10, 0, 6);  //对应闪避开关
                        }
                        break;

                    case "Boba II":
                        if (checked) {
                            sendParam(10, 1, 6);  //对应闪避开关
                        } else {
                            sendParam(10, 0, 6);  //对应闪避开关
                        }
                        break;
                    case "Boba sup4":
                        // Ducking is bit 0 of sup4 position 5: 0b110 with the switch on gives
                        // (0b110 & 0b11111110) | 1 = 0b111.
                        int value7 = (params.get(5).getParamValue() & 0b11111110) | (checked ? 1 : 0);
                        sendParam(5, value7, 5);
                        break;
                    case "Boba Mini Pro":
                        if (checked) {
                            sendParam(8, 1, 6);  //对应闪避开关
                        } else {
                            sendParam(8, 0, 6);  //对应闪避开关
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        //监听测开关
        checkbox2.setCheckListener(new MyCheckBoxTextView.OnCheckedListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                vibrate();
                String currentDeviceName = LorretoApplication.getInstance().getProductName();
                switch (currentDeviceName) {
                    case "":
                    case "Modi":
                        if (checked) {
                            // Inverted: checking writes 0 and unchecking writes 1, the convention
                            // updateViews reads back.
                            sendParam(6, 0, 4);  //对应监听测开关(使能)
                        } else {
                            sendParam(6, 1, 4);  //对应监听测开关(使能)
                            MobclickAgent.onEvent(activity, "setMonitorOff");

                        }
                        break;
                    case "Boba II":
                        if (checked) {
                            sendParam(6, 0, 4);  //对应监听测开关(使能)
                        } else {
                            sendParam(6, 1, 4);  //对应监听测开关(使能)
                            MobclickAgent.onEvent(activity, "setMonitorOff");

                        }
                        break;
                    case "Boba sup4":
                        // Keeps the dial bits of parameter 1 and sets bit 7 to 0 when checked and
                        // 1 when not. With 5 stored, unchecking gives 5 | 128 = 133.
                        int value8 = ((params.get(1).getParamValue() & 0b01111111) | ((checked ? 0 : 1) << 7));
                        LogUtils.logDebug("SetOnToggleCheckListener ... 11:" + value8);
                        sendParam(1, value8, 1);
                        if (!checked) {
                            MobclickAgent.onEvent(activity, "setMonitorOff");

                        }
                        break;
                    case "Boba Mini Pro":
                        // Mini Pro writes 1 for checked, without inversion, to parameter 7 at
                        // position 5.
                        if (checked) {
                            sendParam(7, 1, 5);  //对应监听测开关(使能)
                        } else {
                            sendParam(7, 0, 5);  //对应监听测开关(使能)
                        }
                        break;
                    default:
                        break;
                }


            }
        });
    }

    /**
     * Asks for confirmation first. Only onConfirm resets; cancel leaves every value unchanged.
     */
    @OnClick(R.id.tvRecover)
    public void onViewClicked() {
        TipDialog.getInstance()
                .setMessage(getString(R.string.recovey_tip_dialog_msg))
                .setConfirmText(getResources().getString(R.string.confirm))
                .setCancelText(getResources().getString(R.string.cancel))
                .setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onConfirm() {
                        restorePreset();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show(getActivity());
    }

    /**
     * 恢复默认参数
     * 把默认值更新到params,然后存本地,然后发送
     */
    private void restorePreset() {
        String currentDeviceName = LorretoApplication.getInstance().getProductName();
        switch (currentDeviceName) {
            case "":
            case "Modi":
                // Each loop writes defaults by position, so the chosen defaults array must have at
                // least params.size() entries. An unknown product skips every loop, and the
                // current values are then saved and sent as they are.
                for (int i = 0; i < params.size(); i++) {
                    params.get(i).setParamValue(modiDefaultValues[i]);
                }
                break;
            case "Boba II":
                for (int i = 0; i < params.size(); i++) {
                    params.get(i).setParamValue(bobaIIDefaultValues[i]);
                }
                break;
            case "Boba sup4":
                for (int i = 0; i < params.size(); i++) {
                    params.get(i).setParamValue(sup4DefaultValues[i]);
                }
                break;
            case "Boba Mini Pro":
                for (int i = 0; i < params.size(); i++) {
                    params.get(i).setParamValue(miniProDefaultValues[i]);
                }
                break;
            default:
                break;
        }
        // Views are updated first, then all rows are saved, then the whole list goes out in one
        // packet rather than one setBleMode call per parameter.
        updateViews(params, currentDeviceName);
        DatabaseManager.getInstance().updateAllParam(params);
        List<ParamsModelBean> paramsModelBeans = new ArrayList<>();
        // Each packet entry pairs a row's parameter number with its new value, in list order.
        for (int i = 0; i < params.size(); i++) {
            TiaoParamBean tiaoParamBean = params.get(i);
            paramsModelBeans.add(new ParamsModelBean(tiaoParamBean.getParamNo(), tiaoParamBean.getParamValue()));
        }
        MobclickAgent.onEvent(activity, "restorePresetMixer");
        ((MainActivity) getActivity()).sendParamPacketV2(0, true, true, paramsModelBeans, true);

    }

    /**
     * 发送参数，并且保存当前的参数到本地数据库
     *
     * @param paramNo    参数类型(序号)
     * @param paramValue 参数值
     * @param index      对应调音的参数在参数列表中的位置
     */
    private void sendParam(int paramNo, int paramValue, int index) {
        ((MainActivity) getActivity()).setBleMode(paramNo, 1, paramValue);
        // Saving after the write keeps params equal to what was last sent, which is what the sup4
        // bit merges read on the next change.
        saveParam(paramValue, index);
    }

    /**
     * 发送参数或者不发送参数，都会保存当前的参数到本地数据库
     *
     * @param paramNo    参数类型(序号)
     * @param paramValue 参数值
     * @param index      对应调音的参数在参数列表中的位置
     * @param shouldSend 是否发送参数
     */
    private void sendParamOrSkip(int paramNo, int paramValue, int index, boolean shouldSend) {
        // Every call in this class passes false, all from the remote-control handler, so those
        // values are only stored in params and the database.
        if (shouldSend) {
            ((MainActivity) getActivity()).setBleMode(paramNo, 1, paramValue);
        } else {
            LogUtils.logError("不发送参数");
        }
        saveParam(paramValue, index);
    }

    /**
     * Changes the bean held in params in place, so the list and the database row stay in step. The
     * row is tagged with paramDevice, so a missing product name still saves under Modi. index must
     * be a valid position, or get throws IndexOutOfBoundsException.
     */
    private void saveParam(int paramValue, int index) {
        TiaoParamBean capsTiaoParamBean = params.get(index);
        capsTiaoParamBean.setParamValue(paramValue);
        capsTiaoParamBean.setDevice(paramDevice());
        DatabaseManager.getInstance().updateParam(capsTiaoParamBean);
    }

    /**
     * The device whose mixer rows are read and written: no card yet ("") is handled as Modi, under
     * whose name the seeder keeps the rows (none are tagged "").
     */
    private static String paramDevice() {
        String productName = LorretoApplication.getInstance().getProductName();
        return productName.isEmpty() ? "Modi" : productName;
    }

    /**
     * 震动
     */
    private void vibrate() {
        // Vibrates for 200 milliseconds when the service is available.
        Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if(null != vib){
            vib.vibrate(200);
        }
    }

    /**
     * Only redraws the views from the event's list with the current product name; params and the
     * database are not touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangVolCustomOrAdjuestEvent(TiaoParamListHolder event) {
        String currentDeviceName = LorretoApplication.getInstance().getProductName();
        updateViews(event.getParamList(), currentDeviceName);
    }

    //产品换了
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeProductEvent(ProductChangeEvent event) {
        // Ranges are reset before initData reloads params and sets the dial values, so the new
        // values land in the new product's ranges.
        initDeviceViews();
        initData();
    }

    //遥控来参数了
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoteControlEvent ev) {
        // A negative value means no value for that slot; each slot is applied only when it is zero
        // or above.
        int p0 = ev.getParam0();
        int p1 = ev.getParam1();
        // Only Boba II uses param 6.
        int p6 = ev.getParam6();

        LogUtils.logDebug("遥控器64字节:=================frag1==================" + p0 + "___" + p1);

        String currentDeviceName = LorretoApplication.getInstance().getProductName();
        switch (currentDeviceName) {
            case "Boba Mini Pro":
                // Mini Pro values update the dials, params and the database but are not written
                // back to the device.
                if (p0 >= 0) {
                    diaScaleView1.setDiaScale(p0);
                    sendParamOrSkip(0, p0, 0, false);
                }
                if (p1 >= 0) {
                    diaScaleView2.setDiaScale(p1);
                    sendParamOrSkip(1, p1, 1, false);
                }
                break;
            case "":
            case "Modi":
                // For Modi, unlike the other products, each received value is also sent to the
                // device through sendParam.
                if (p0 < 0 && p1 < 0) {
                    return;
                }
                if (p0 >= 0) {
                    diaScaleView1.setDiaScale(p0);
                    sendParam(0, p0, 0);
                }
                if (p1 >= 0) {
                    diaScaleView2.setDiaScale(p1);
                    sendParam(1, p1, 1);
                }
                break;
            case "Boba sup4":
                // sup4 stores the raw value including bit 7 and shows only its low seven bits: a
                // received 133 sets dial 1 to 5 and saves 133.
                if (ev.getBoba4_0() >= 0) {
                    diaScaleView1.setDiaScale(ev.getBoba4_0() & 0b01111111);
                    sendParamOrSkip(0, ev.getBoba4_0(), 0, false);
                }
                // For position 1, bit 7 also drives the monitor switch, inverted as in
                // updateViews.
                if (ev.getBoba4_1() >= 0) {
                    diaScaleView2.setDiaScale(ev.getBoba4_1() & 0b01111111);
                    checkbox2.setToggleCheck(((ev.getBoba4_1() & 0b10000000) >> 7) == 0 ? 1 : 0);
                    sendParamOrSkip(1, ev.getBoba4_1(), 1, false);
                }
                break;
            case "Boba II":
                if (p0 < 0 && p1 < 0) {
                    return;
                }
                //值没有变化时跳过
                if (p0 >= 0) {
                    // Boba II skips values equal to what params already holds, so a repeated
                    // remote packet causes no redraw or database write.
                    if (p0 != params.get(0).getParamValue()) {
                        diaScaleView1.setDiaScale(p0);
                        sendParamOrSkip(0, p0, 0, false);
                    }
                }
                if (p1 >= 0) {
                    if (p1 != params.get(1).getParamValue()) {
                        diaScaleView2.setDiaScale(p1);
                        sendParamOrSkip(1, p1, 1, false);
                    }
                }
                if (p6 >= 0) {
                    // Parameter 6 lives at params position 4 for Boba II, and the switch shows
                    // checked for 0, as in updateViews.
                    if (p6 != params.get(4).getParamValue()) {
                        checkbox2.setToggleCheck(p6 == 0 ? 1 : 0);
                        sendParamOrSkip(6, p6, 4, false);
                    }
                }
                break;
            default:
                break;
        }

    }
}
