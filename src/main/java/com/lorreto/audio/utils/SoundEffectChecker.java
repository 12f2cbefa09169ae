/*
 * Decides whether the device's current sound effect still matches the preset the user selected,
 * reading both from the application object. A rule keyed on the product name can accept the match
 * at once. Otherwise the parameter values of the inner groups are compared one by one. Missing
 * effects and any exception count as a match, so false means only an actual value difference.
 */
package com.lorreto.audio.utils;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.SoundEffectBean;

public class SoundEffectChecker {
    /**
     * 检查当前音效的各参数是否与所选预设音效一致
     * 设备的音效组合符合条件、任一音效为空或出错时也返回true
     *
     * @return 一致返回true, 否则返回false
     */
    public static boolean isPresetMatched() {
        try {
            //获取当前音效
            SoundEffectBean currentEffect = LorretoApplication.getInstance().getCurrentSoundEffect();
            //获取选择的预设音效
            SoundEffectBean selectedPresetEffect = LorretoApplication.getInstance().getSelectedSoundEffect();

            // A missing preset or a missing current effect is treated as matched rather than
            // mismatched.
            if (selectedPresetEffect == null) {
                return true;
            }

            //当前音效为null
            if (currentEffect == null) {
                return true;
            }

            //根据设备名称判断音效组合
            String soundName = LorretoApplication.getInstance().getProductName();
            // The combined value comes from the selected preset, not the current effect. Only
            // product names not listed below look at the current effect's save type instead.
            int currentCombinedEffect = selectedPresetEffect.getSounEffectNum().getParamValue();

            boolean isComboMatched;

            // A null product name makes this switch throw NullPointerException, which the catch
            // below turns into true.
            switch (soundName) {
                case "Modi":
                    isComboMatched = currentCombinedEffect == 7;
                    break;
                case "Boba Mini Pro":
                    isComboMatched = true;
                    break;
                case "Boba II":
                    isComboMatched = currentCombinedEffect == 8;
                    break;
                case "Boba sup4":
                    isComboMatched = currentCombinedEffect == 8;
                    break;
                case "":
                    isComboMatched = currentCombinedEffect == 7;
                    break;
                default:
                    isComboMatched = currentEffect.getSaveType() == 2;
                    break;
            }

            if (isComboMatched) {
                return true;
            }

            //遍历各效果组(首尾两组除外), 逐个比较参数值
            for (int relIndex = 1; relIndex < currentEffect.getGroupList().size() - 1; relIndex++) {
                for (int subIndex = 0; subIndex < currentEffect.getGroupList().get(relIndex).getParamList().size(); subIndex++) {
                    if (currentEffect.getGroupList().get(relIndex).getParamList().get(subIndex).getParamValue()
                            != selectedPresetEffect.getGroupList().get(relIndex).getParamList().get(subIndex).getParamValue()) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
