/*
 * Builds in memory the default preset data labelled Boba II, as a PresuppositionValueBean whose
 * data list has five entries. Entries 1, 2 and 3 each receive four named presets from
 * buildVoicePresets, buildVocalPresets and buildBasicPresets; entries 0 and 4 are created but
 * never given a preset list. Each preset's settings are written as a comma-separated string of
 * parameter-number|value pairs, which parseSoundParams turns into SoundParameterListBean objects.
 * Every call to createPresuppositionValue builds new objects, so a caller may change the result
 * without affecting later calls.
 */
package com.lorreto.audio.preset.data.boba2;

import com.lorreto.audio.bean.PresuppositionValueBean;
import com.lorreto.audio.bean.SoundParameterListBean;

import java.util.ArrayList;
import java.util.List;

public class DefaultValueFactory {

    // 解析 "参数号|参数值" 以逗号分隔的列表
    private void parseSoundParams(String soundParams, PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoList){
        // Every preset built here starts unchecked.
        appSoundDtoList.setCheck(false);
        // The strings below put a space after each comma, so an entry such as " 26|12" splits into
        // " 26" and "12". The trim calls are what keep Integer.parseInt from throwing on that
        // space.
        String[] params = soundParams.split(",");
        List<SoundParameterListBean> soundParameterList = new ArrayList<>();
        for (int j = 0; j < params.length; j++) {
            // The pipe is escaped because split takes a regular expression, in which a bare |
            // would match the empty string. An entry without a pipe leaves pair with one element
            // and pair[1] throws, and a non-numeric half throws NumberFormatException.
            String[] pair = params[j].split("\\|");
            SoundParameterListBean soundParameterListBean = new SoundParameterListBean(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim()));
            soundParameterList.add(soundParameterListBean);
        }
        // The list is attached only after every entry has parsed, so a bad entry leaves the preset
        // with no parameter list from this call.
        appSoundDtoList.setSoundParameterList(soundParameterList);
    }

    /**
     * Four presets whose strings each set parameters 25 to 34, ten pairs apiece; for example, the
     * first gives parameter 25 the value 11 and parameter 30 the value 19.
     */
    private void buildVoicePresets(PresuppositionValueBean.DataBean dataBean) {
        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoListBean.setSoundName("明亮");
        parseSoundParams("25|11, 26|12, 27|13, 28|14, 29|16, 30|19, 31|18, 32|14, 33|14, 34|11", appSoundDtoListBean);

        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean1 = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoListBean1.setSoundName("温暖");
        parseSoundParams("25|12, 26|14, 27|15, 28|15, 29|15, 30|13, 31|12, 32|10, 33|9, 34|10", appSoundDtoListBean1);

        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean2 = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoListBean2.setSoundName("磁性");
        parseSoundParams("25|12, 26|13, 27|18, 28|17, 29|15, 30|14, 31|14, 32|15, 33|16, 34|17", appSoundDtoListBean2);

        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean3 = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoListBean3.setSoundName("大众");
        parseSoundParams("25|7, 26|11, 27|13, 28|14, 29|14, 30|16, 31|15, 32|13, 33|11, 34|8", appSoundDtoListBean3);

        // The explicit indices 0 to 3 match plain append order; the list keeps the presets in the
        // order they were built.
        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> appSoundDtoList= new ArrayList<>();
        appSoundDtoList.add(0,appSoundDtoListBean);
        appSoundDtoList.add(1,appSoundDtoListBean1);
        appSoundDtoList.add(2,appSoundDtoListBean2);
        appSoundDtoList.add(3,appSoundDtoListBean3);
        dataBean.setAppSoundDtoList(appSoundDtoList);
    }

    /**
     * Four presets that each set parameters 12, 20, 22, 23 and 38; all four give parameter 12 the
     * value 1 and differ in the other four.
     */
    private void buildVocalPresets(PresuppositionValueBean.DataBean dataBean) {
        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoListBean.setSoundName("专业歌手");
        parseSoundParams("12|1, 20|23, 22|100, 23|40, 38|21", appSoundDtoListBean);

        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean1 = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoListBean1.setSoundName("业余歌手");
        parseSoundParams("12|1, 20|22, 22|85, 23|60, 38|37", appSoundDtoListBean1);

        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean2 = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoListBean2.setSoundName("现场表演");
        parseSoundParams("12|1, 20|21, 22|90, 23|76, 38|56", appSoundDtoListBean2);

        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoList3 = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoList3.setSoundName("说唱表演");
        parseSoundParams("12|1, 20|18, 22|95, 23|61, 38|72", appSoundDtoList3);

        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> appSoundDtoList= new ArrayList<>();
        appSoundDtoList.add(0,appSoundDtoListBean);
        appSoundDtoList.add(1,appSoundDtoListBean1);
        appSoundDtoList.add(2,appSoundDtoListBean2);
        appSoundDtoList.add(3,appSoundDtoList3);
        dataBean.setAppSoundDtoList(appSoundDtoList);
    }

    /**
     * Four presets over parameters 15, 16 and 17; all set 15 to 1 and 16 to 100 and differ only in
     * 17 (22, 4, 18 and 6). The second one's values for 15 to 17 equal those in monsterParams of
     * SoundEffectFactory.
     */
    private void buildBasicPresets(PresuppositionValueBean.DataBean dataBean) {
        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoListBean.setSoundName("娃娃音");
        parseSoundParams("15|1, 16|100, 17|22", appSoundDtoListBean);

        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean1 = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoListBean1.setSoundName("魔兽音");
        parseSoundParams("15|1, 16|100, 17|4", appSoundDtoListBean1);

        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean2 = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoListBean2.setSoundName("男变女");
        parseSoundParams("15|1, 16|100, 17|18", appSoundDtoListBean2);

        PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean3 = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        appSoundDtoListBean3.setSoundName("女变男");
        parseSoundParams("15|1, 16|100, 17|6", appSoundDtoListBean3);

        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> appSoundDtoList= new ArrayList<>();
        appSoundDtoList.add(0,appSoundDtoListBean);
        appSoundDtoList.add(1,appSoundDtoListBean1);
        appSoundDtoList.add(2,appSoundDtoListBean2);
        appSoundDtoList.add(3,appSoundDtoListBean3);
        dataBean.setAppSoundDtoList(appSoundDtoList);
    }

    /**
     * Readers that take data entries by index depend on the fixed order built below.
     */
    public PresuppositionValueBean createPresuppositionValue(){
        PresuppositionValueBean presuppositionValueBean = new PresuppositionValueBean();
        presuppositionValueBean.setMessage("Boba II");

        // dataBean0 and, further down, dataBean4 get no preset list, so positions 0 and 4 hold
        // beans in their default state.
        PresuppositionValueBean.DataBean dataBean0 = new PresuppositionValueBean.DataBean();
        PresuppositionValueBean.DataBean dataBean1 = new PresuppositionValueBean.DataBean();
        buildVoicePresets(dataBean1);
        PresuppositionValueBean.DataBean dataBean2 = new PresuppositionValueBean.DataBean();
        buildVocalPresets(dataBean2);
        PresuppositionValueBean.DataBean dataBean3 = new PresuppositionValueBean.DataBean();
        buildBasicPresets(dataBean3);
        PresuppositionValueBean.DataBean dataBean4 = new PresuppositionValueBean.DataBean();

        // Final order: 0 empty, 1 voice presets, 2 vocal presets, 3 basic presets, 4 empty.
        List<PresuppositionValueBean.DataBean> dataBeans = new ArrayList<>();
        dataBeans.add(0, dataBean0);
        dataBeans.add(1,dataBean1);
        dataBeans.add(2,dataBean2);
        dataBeans.add(3,dataBean3);
        dataBeans.add(4,dataBean4);
        presuppositionValueBean.setData(dataBeans);
        return presuppositionValueBean;
    }
}
