/*
 * Builds a fixed PresuppositionValueBean with five DataBean slots, three of which hold four named
 * presets each. buildPresuppositionValue creates the slots in order, and each fill method makes
 * its four AppSoundDtoListBean entries. Each fill method hands a comma-separated "id|value" string
 * to applyParamString, which turns it into the entry's parameter list. Slots 0 and 4 get no sound
 * list set. Every call builds new objects, so a caller can change one result without affecting
 * later ones.
 */
package com.lorreto.audio.preset.data.boba4;

import com.lorreto.audio.bean.PresuppositionValueBean;
import com.lorreto.audio.bean.SoundParameterListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so each call to buildPresuppositionValue stands on its own.
 */
public class DefaultValueFactory4 {

    /**
     * 将参数字符串（格式："paramId|paramValue, paramId|paramValue, ..."）解析并设置到 soundBean 的声音参数列表中
     */
    private void applyParamString(String paramString,
                                  PresuppositionValueBean.DataBean.AppSoundDtoListBean soundBean) {
        // Every preset built here is left with check false; nothing in this class sets it to true.
        soundBean.setCheck(false);
        // Splitting on the comma leaves a leading space on every pair after the first: "9|110,
        // 10|120" gives "9|110" and " 10|120". The trim calls below remove that space.
        String[] pairs = paramString.split(",");
        List<SoundParameterListBean> params = new ArrayList<>();
        for (int i = 0; i < pairs.length; i++) {
            // The bar is escaped because split takes a regex, and a bare | is an empty alternation
            // that would split between every character. " 10|120" gives [" 10", "120"], which
            // becomes SoundParameterListBean(10, 120). A pair with no bar, or with non-digit text,
            // throws and stops the whole build.
            String[] tokens = pairs[i].split("\\|");
            params.add(new SoundParameterListBean(
                    Integer.parseInt(tokens[0].trim()),
                    Integer.parseInt(tokens[1].trim())));
        }
        // The new list replaces whatever the bean held and keeps the order of the pairs in the
        // string.
        soundBean.setSoundParameterList(params);
    }

    /**
     * 构建"timbre"（音色）分组的声音列表（data索引1），共4个预设声音。
     */
    private void fillTimbreSounds(PresuppositionValueBean.DataBean dataBean) {
        // ── 声音1：明亮 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound1 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        // All four timbre presets set the same 15 ids, 9 through 23. Ids 19 to 23 are 120 in every
        // one, so only ids 9 to 18 differ between them.
        sound1.setSoundName("明亮");
        applyParamString(
                "9|110"   +", 10|120"  +", 11|130"  +", 12|140"  +", 13|160"  +", 14|190"  +
                        ", 15|180"  +", 16|140"  +", 17|140"  +", 18|110"  +", 19|120"  +", 20|120"  +
                        ", 21|120"  +", 22|120"  +", 23|120",
                sound1);

        // ── 声音2：温暖 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound2 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        sound2.setSoundName("温暖");
        applyParamString(
                "9|120"   +", 10|140"  +", 11|150"  +", 12|150"  +", 13|150"  +", 14|130"  +
                        ", 15|120"  +", 16|100"  +", 17|90"   +", 18|100"  +", 19|120"  +", 20|120"  +
                        ", 21|120"  +", 22|120"  +", 23|120",
                sound2);

        // ── 声音3：磁性 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound3 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        sound3.setSoundName("磁性");
        applyParamString(
                "9|120"   +", 10|130"  +", 11|180"  +", 12|170"  +", 13|150"  +", 14|140"  +
                        ", 15|140"  +", 16|150"  +", 17|160"  +", 18|170"  +", 19|120"  +", 20|120"  +
                        ", 21|120"  +", 22|120"  +", 23|120",
                sound3);

        // ── 声音4：大众 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound4 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        sound4.setSoundName("大众");
        applyParamString(
                "9|70"    +", 10|110"  +", 11|130"  +", 12|140"  +", 13|140"  +", 14|160"  +
                        ", 15|150"  +", 16|130"  +", 17|110"  +", 18|80"   +", 19|120"  +", 20|120"  +
                        ", 21|120"  +", 22|120"  +", 23|120",
                sound4);

        // ── 将4个声音赋值给 data[1] ──
        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> list = new ArrayList<>();
        list.add(sound1);
        list.add(sound2);
        list.add(sound3);
        list.add(sound4);
        // List order is the build order here: 明亮, 温暖, 磁性, 大众.
        dataBean.setAppSoundDtoList(list);
    }

    /**
     * 构建"performance"（演唱表演）分组的声音列表（data索引2），共4个预设声音。
     */
    private void fillPerformanceSounds(PresuppositionValueBean.DataBean dataBean) {
        // ── 声音1：专业歌手 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound1 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        // Performance presets set ids 30, 32, 35 and 36, the same ids that SoundEffectFactory
        // reads as its third group. Id 36 is 40 in all four.
        sound1.setSoundName("专业歌手");
        applyParamString(
                "30|40"   +", 32|100"  +", 35|23"   +", 36|40",
                sound1);

        // ── 声音2：业余歌手 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound2 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        sound2.setSoundName("业余歌手");
        applyParamString(
                "30|60"   +", 32|85"   +", 35|22"   +", 36|40",
                sound2);

        // ── 声音3：现场表演 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound3 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        sound3.setSoundName("现场表演");
        applyParamString(
                "30|76"   +", 32|90"   +", 35|21"   +", 36|40",
                sound3);

        // ── 声音4：说唱表演 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound4 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        sound4.setSoundName("说唱表演");
        applyParamString(
                "30|61"   +", 32|95"   +", 35|18"   +", 36|40",
                sound4);

        // ── 将4个声音赋值给 data[2] ──
        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> list = new ArrayList<>();
        list.add(sound1);
        list.add(sound2);
        list.add(sound3);
        list.add(sound4);
        dataBean.setAppSoundDtoList(list);
    }

    /**
     * 构建"voiceChanger"（变声）分组的声音列表（data索引3），共4个预设声音。
     */
    private void fillVoiceChangerSounds(PresuppositionValueBean.DataBean dataBean) {
        // ── 声音1：娃娃音 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound1 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        // Voice changer presets set only ids 27 and 28, the ids SoundEffectFactory reads as its
        // fourth group. Id 27 is 228 in all four, so only id 28 varies.
        sound1.setSoundName("娃娃音");
        applyParamString(
                "27|228"  +", 28|228",
                sound1);

        // ── 声音2：魔兽音 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound2 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        sound2.setSoundName("魔兽音");
        applyParamString(
                "27|228"  +", 28|71",
                sound2);

        // ── 声音3：男变女 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound3 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        sound3.setSoundName("男变女");
        applyParamString(
                "27|228"  +", 28|189",
                sound3);

        // ── 声音4：女变男 ──
        PresuppositionValueBean.DataBean.AppSoundDtoListBean sound4 =
                new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        sound4.setSoundName("女变男");
        applyParamString(
                "27|228"  +", 28|71",
                sound4);

        // ── 将4个声音赋值给 data[3] ──
        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> list = new ArrayList<>();
        list.add(sound1);
        list.add(sound2);
        list.add(sound3);
        list.add(sound4);
        dataBean.setAppSoundDtoList(list);
    }

    /**
     * 入口方法：构造并返回完整的预设值 Bean
     * @return PresuppositionValueBean
     */
    public PresuppositionValueBean buildPresuppositionValue() {
        PresuppositionValueBean presetValue = new PresuppositionValueBean();
        // A label string on the result; nothing in this class reads it back.
        presetValue.setMessage("Boba sup4");
        // data[0]: 空（无声音）
        PresuppositionValueBean.DataBean data0 = new PresuppositionValueBean.DataBean();
        // data[1]: timbre（音色）— 4个预设，填入 AppSoundDtoListBean
        PresuppositionValueBean.DataBean data1 = new PresuppositionValueBean.DataBean();
        // Each fill method fills only the DataBean it is given, so the add order below alone
        // decides which slot holds which group.
        fillTimbreSounds(data1);
        // data[2]: performance（演唱表演）— 4个预设
        PresuppositionValueBean.DataBean data2 = new PresuppositionValueBean.DataBean();
        fillPerformanceSounds(data2);
        // data[3]: voiceChanger（变声）— 4个预设
        PresuppositionValueBean.DataBean data3 = new PresuppositionValueBean.DataBean();
        fillVoiceChangerSounds(data3);
        // data[4]: 空（无声音）
        PresuppositionValueBean.DataBean data4 = new PresuppositionValueBean.DataBean();
        // 将5个 DataBean 存入列表
        List<PresuppositionValueBean.DataBean> dataList = new ArrayList<>();
        // Slots 0 and 4 stay freshly built DataBeans with no sound list set, which keeps the list
        // at five entries.
        dataList.add(data0);
        dataList.add(data1);
        dataList.add(data2);
        dataList.add(data3);
        dataList.add(data4);
        presetValue.setData(dataList);
        return presetValue;
    }
}
