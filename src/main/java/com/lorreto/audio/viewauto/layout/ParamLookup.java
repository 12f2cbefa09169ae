/*
 * Looks up parameter values in the current sound effect and shapes them for sending to the device.
 * Device rules from DeviceParamMap can merge several parameters into bit fields of one value.
 * buildParam stores a new value in the current effect and then, for a merged parameter, repacks
 * all its siblings with buildParamsByMerge. filterSendable applies this to a list, drops repeated
 * parameter numbers and keeps only parameters whose rule allows sending.
 */
package com.lorreto.audio.viewauto.layout;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.DeviceRuleBean;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.viewauto.params.DeviceParamMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamLookup {
  /**
   * Packs each rule with this mergeNo whose parameter exists in the current effect into its
   * startBit..endBit field, starting from 0; parameters not found are skipped. E.g. value 5 in
   * bits 3..0 and 2 in bits 7..4 give 5, then 5 | 2<<4 = 37. The result carries mergeNo as its
   * paramNo.
   */
  public static ParamsModelBean buildParamsByMerge(
    HashMap<Integer, DeviceRuleBean.AppDeviceBean.AppGenreBean.AppGenreGroupListBean.ParamListBean> paramMaps,
    int mergeNo
  ) {
    List<ParamsModelBean> params = new ArrayList<>();
    List<DeviceRuleBean.AppDeviceBean.AppGenreBean.AppGenreGroupListBean.ParamListBean> paramRules = new ArrayList<>();
    for (Map.Entry<Integer, DeviceRuleBean.AppDeviceBean.AppGenreBean.AppGenreGroupListBean.ParamListBean> p : paramMaps.entrySet()) {
      DeviceRuleBean.AppDeviceBean.AppGenreBean.AppGenreGroupListBean.ParamListBean rule = p.getValue();
      if (rule.getMergeNo() == mergeNo) {
        ParamsModelBean param = findDeviceParam(rule.getParamNo());
        if (param != null) {
          params.add(param);
          paramRules.add(rule);
        }
      }
    }
    
    ParamsModelBean template = new ParamsModelBean();
    template.setParamNo(mergeNo);
    int paramValue = 0;
    for (int i = 0; i < params.size(); i++) {
      paramValue = BitUtils.setBits(
        paramValue,
        paramRules.get(i).getStartBit(), paramRules.get(i).getEndBit(),
        params.get(i).getParamValue()
      );
    }
    template.setParamValue(paramValue);
    
    return template;
  }
  
  public static ParamsModelBean buildParam(int paramNo, int v) {
    // The found object belongs to the current effect, so setting its value here also changes the
    // effect, and the merge below reads the new value.
    ParamsModelBean ret = findDeviceParam(paramNo);
    if (ret != null) {
      ret.setParamValue(v);
    } else {
      ret = new ParamsModelBean(
        paramNo,
        v
      );
    }
    
    HashMap<Integer, DeviceRuleBean.AppDeviceBean.AppGenreBean.AppGenreGroupListBean.ParamListBean> paramMaps = DeviceParamMap.loadParamMap();
    if (paramMaps == null) return ret;
    DeviceRuleBean.AppDeviceBean.AppGenreBean.AppGenreGroupListBean.ParamListBean paramRule = paramMaps.get(paramNo);
    if (paramRule == null) return ret;
    if (paramRule.getMergeNo() < 0) return ret;
    // A rule spanning the whole byte 7..0 needs no packing and is treated like an unmerged
    // parameter.
    if (paramRule.getStartBit() == 7 && paramRule.getEndBit() == 0) return ret;
    
    ret = buildParamsByMerge(paramMaps, paramRule.getMergeNo());
    return ret;
  }
  
  /**
   * Falls back to the base sound from PreferenceStore when no effect is current; returns the first
   * match or null.
   */
  public static ParamsModelBean findSoundEffectParam(int paramNo) {
    SoundEffectBean soundEffectBean = LorretoApplication.getInstance().getCurrentSoundEffect();
    if (soundEffectBean == null) {
      soundEffectBean = PreferenceStore.getBaseApplicationSound();
    }
    for (int i = 0; i < soundEffectBean.getGroupList().size(); i++) {
      for (int j = 0; j < soundEffectBean.getGroupList().get(i).getParamList().size(); j++) {
        if (soundEffectBean.getGroupList().get(i).getParamList().get(j).getParamNo() == paramNo) {
          return soundEffectBean.getGroupList().get(i).getParamList().get(j);
        }
      }
    }
    return null;
  }
  
  /**
   * Unlike findSoundEffectParam, it has no fallback and returns null when no effect is current.
   */
  public static ParamsModelBean findDeviceParam(int paramNo) {
    SoundEffectBean soundEffectBean = LorretoApplication.getInstance().getCurrentSoundEffect();
    if (soundEffectBean == null) {
      return null;
    }
    for (int i = 0; i < soundEffectBean.getGroupList().size(); i++) {
      for (int j = 0; j < soundEffectBean.getGroupList().get(i).getParamList().size(); j++) {
        if (soundEffectBean.getGroupList().get(i).getParamList().get(j).getParamNo() == paramNo) {
          return soundEffectBean.getGroupList().get(i).getParamList().get(j);
        }
      }
    }
    return null;
  }
  
  /**
   * Works in place: the list is cleared and refilled, and the same instance is returned. Later
   * entries with an already seen paramNo are skipped, merged parameters are rebuilt under their
   * mergeNo, and output order follows HashMap iteration.
   */
  public static List<ParamsModelBean> filterSendable(List<ParamsModelBean> soundList) {
    try {
      HashMap<Integer, ParamsModelBean> paramMap = new HashMap<>();
      
      for (ParamsModelBean p : soundList) {
        if (paramMap.get(p.getParamNo()) == null) {
          ParamsModelBean param = buildParam(
            p.getParamNo(), p.getParamValue()
          );
          if (paramMap.get(p.getParamNo()) == null)
            paramMap.put(param.getParamNo(), param);
        }
      }
      soundList.clear();
      
      HashMap<Integer, DeviceRuleBean.AppDeviceBean.AppGenreBean.AppGenreGroupListBean.ParamListBean> paramRule =
        DeviceParamMap.loadParamMap();
      for (Map.Entry<Integer, ParamsModelBean> v : paramMap.entrySet()) {
        ParamsModelBean param = v.getValue();
        try {
          // A parameter with no rule, or a missing rule map, throws here; that parameter is left
          // out and the loop continues with the rest.
          if (paramRule.get(param.getParamNo()).getSendDevice() == 1) {
            soundList.add(param);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return soundList;
  }
  
  /**
   * Unlike the lookups, this sets every matching entry, not just the first.
   */
  public static void setParamValue2(SoundEffectBean soundEffectBean, int paramNo, int v) {
    if (soundEffectBean == null) {
      return;
    }
    for (int i = 0; i < soundEffectBean.getGroupList().size(); i++) {
      for (int j = 0; j < soundEffectBean.getGroupList().get(i).getParamList().size(); j++) {
        if (soundEffectBean.getGroupList().get(i).getParamList().get(j).getParamNo() == paramNo) {
          soundEffectBean.getGroupList().get(i).getParamList().get(j).setParamValue(v);
        }
      }
    }
  }
}
