/*
 * Holds nine built-in sound effects, each as a comma-separated string of parameter-number|value
 * pairs, and turns one of them into a SoundEffectBean on request. presetParamTable lists the
 * strings in the same order as soundNames, so one index picks both the parameters and the name.
 * buildSoundEffect splits the chosen string with splitParamEntries and deals the pairs out by
 * position into six groups of 6, 10, 5, 3, 3 and 11 entries, 38 in all. Each string must hold at
 * least 38 pairs in that group order, since the grouping never looks at the parameter numbers
 * themselves.
 */
package com.lorreto.audio.preset.data.boba2;

import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 默认音效的数据在这里
 */
public class SoundEffectFactory {

    /**
     * Names by preset index 0 to 8; several keep a leading space, which is passed to setSoundName
     * unchanged.
     */
    public static final String[] soundNames = new String[]{"原声", "唱歌", "迷幻", " R&B", " 闪避", "魔兽音", " 萝莉音", "老唱片", "电音"};

    // 原声
    private String originalParams = "0|6,1|6,2|8,3|8,9|70,10|1,25|7,26|11,27|14,28|15,29|16,30|19,31|18,32|15,33|14,34|10" +
            ",12|0,20|13,22|0,23|100,38|3,15|0,16|0,17|0,14|0,18|0,19|0,4|0,35|100" +
            ",36|100,37|7,39|100,40|65,41|90,42|180,43|0,44|0,11|0";
    // 唱歌
    private String singingParams = "0|6,1|6,2|8,3|8,9|70,10|1,25|4,26|10,27|15,28|16,29|18,30|19,31|16,32|14,33|10,34|4" +
            ",12|1,20|14,22|100,23|54,38|21,15|0,16|0,17|0,14|0,18|0,19|0,4|1,35|119" +
            ",36|72,37|0,39|100,40|65,41|90,42|180,43|0,44|0,11|0";
    // 迷幻
    private String psychedelicParams = "0|6,1|6,2|8,3|8,9|70,10|1,25|11,26|12,27|13,28|14,29|16,30|19,31|18,32|14,33|14,34|11" +
            ",12|1,20|18,22|100,23|72,38|72,15|0,16|0,17|0,14|0,18|0,19|0,4|2,35|119" +
            ",36|72,37|0,39|100,40|65,41|90,42|180,43|0,44|0,11|0";
    // RNB
    private String rnbParams = "0|6,1|6,2|8,3|8,9|70,10|1,25|24,26|24,27|24,28|18,29|0,30|0,31|0,32|0,33|17,34|24" +
            ",12|1,20|26,22|100,23|18,38|48,15|0,16|0,17|0,14|0,18|0,19|0,4|3,35|124" +
            ",36|67,37|9,39|100,40|65,41|90,42|180,43|0,44|0,11|0";
    // 闪避
    private String dodgeParams = "0|6,1|6,2|8,3|8,9|70,10|1,25|8,26|11,27|14,28|16,29|17,30|18,31|16,32|14,33|11,34|10" +
            ",12|1,20|9,22|100,23|37,38|0,15|0,16|0,17|0,14|0,18|0,19|0,4|4,35|116" +
            ",36|122,37|0,39|100,40|65,41|90,42|180,43|0,44|0,11|0";
    // 魔兽音
    private String monsterParams = "0|6,1|6,2|8,3|8,9|70,10|1,25|6,26|10,27|13,28|15,29|18,30|18,31|16,32|14,33|12,34|9" +
            ",12|1,20|9,22|100,23|0,38|0,15|1,16|100,17|4,14|0,18|0,19|0,4|5,35|116" +
            ",36|122,37|1,39|100,40|65,41|90,42|180,43|0,44|0,11|0";
    // 萝莉音
    private String loliParams = "0|6,1|6,2|8,3|8,9|70,10|1,25|8,26|11,27|13,28|15,29|17,30|17,31|15,32|12,33|9,34|9" +
            ",12|1,20|9,22|100,23|0,38|0,15|1,16|100,17|22,14|0,18|0,19|0,4|6,35|116" +
            ",36|122,37|0,39|100,40|65,41|90,42|180,43|0,44|0,11|0";
    // 老唱片
    private String oldRecordParams = "0|6,1|6,2|8,3|8,9|70,10|1,25|0,26|0,27|0,28|0,29|15,30|18,31|18,32|14,33|0,34|0" +
            ",12|1,20|7,22|90,23|9,38|6,15|0,16|100,17|0,14|0,18|0,19|0,4|7,35|116" +
            ",36|122,37|1,39|100,40|65,41|90,42|180,43|0,44|0,11|0";
    // 电音
    private String electronicParams = "0|6,1|6,2|8,3|8,9|80,10|1,25|2,26|5,27|8,28|12,29|17,30|18,31|15,32|12,33|14,34|9" +
            ",12|0,20|10,22|100,23|29,38|9,15|0,16|0,17|0,14|1,18|0,19|0,4|8,35|100" +
            ",36|100,37|0,39|100,40|65,41|90,42|180,43|0,44|0,11|0";


    // 各音效的参数表，顺序与 soundNames 一致
    public String[] presetParamTable = {
            originalParams,
            singingParams,
            psychedelicParams,
            rnbParams,
            dodgeParams,
            monsterParams,
            loliParams,
            oldRecordParams,
            electronicParams};

    /**
     * preset must be 0 to 8; any other value throws ArrayIndexOutOfBoundsException from
     * presetParamTable before anything is built.
     */
    public SoundEffectBean buildSoundEffect(int preset) {
        // For preset 1 this yields the 38 singing entries, starting with "0|6" and ending with
        // "11|0".
        String[] presetParams = splitParamEntries(preset);

        SoundEffectBean soundEffectBean = new SoundEffectBean();

        // currentIndex runs on across all six loops, so each group starts where the previous one
        // stopped: group 0 takes entries 0 to 5, group 1 entries 6 to 15, group 2 entries 16 to
        // 20, group 3 entries 21 to 23, group 4 entries 24 to 26 and group 5 entries 27 to 37.
        int currentIndex = 0;
        SoundEffectBean.GroupListBean groupListBean = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramModelList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // For preset 1, group 0 reads parameters 0, 1, 2, 3, 9 and 10 with values 6, 6, 8, 8,
            // 70 and 1.
            String entry = presetParams[currentIndex++];
            String[] pair = entry.split("\\|");
            ParamsModelBean paramsModelBean = new ParamsModelBean(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim()));
            paramModelList.add(paramsModelBean);
        }
        groupListBean.setParamList(paramModelList);

        SoundEffectBean.GroupListBean groupListBean1 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramModelList1 = new ArrayList<>();
        // Ten entries; in every table string these are parameters 25 to 34.
        for (int i = 0; i < 10; i++) {
            String entry = presetParams[currentIndex++];
            String[] pair = entry.split("\\|");
            ParamsModelBean paramsModelBean = new ParamsModelBean(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim()));
            paramModelList1.add(paramsModelBean);
        }
        groupListBean1.setParamList(paramModelList1);

        SoundEffectBean.GroupListBean groupListBean2 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramModelList2 = new ArrayList<>();
        // Five entries, parameters 12, 20, 22, 23 and 38 in every string; for preset 1 the values
        // are 1, 14, 100, 54 and 21.
        for (int i = 0; i < 5; i++) {
            String entry = presetParams[currentIndex++];
            String[] pair = entry.split("\\|");
            ParamsModelBean paramsModelBean = new ParamsModelBean(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]));
            paramModelList2.add(paramsModelBean);
        }
        groupListBean2.setParamList(paramModelList2);

        SoundEffectBean.GroupListBean groupListBean3 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramModelList3 = new ArrayList<>();
        // Three entries, parameters 15, 16 and 17 in every string.
        for (int i = 0; i < 3; i++) {
            String entry = presetParams[currentIndex++];
            String[] pair = entry.split("\\|");
            ParamsModelBean paramsModelBean = new ParamsModelBean(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim()));
            paramModelList3.add(paramsModelBean);
        }
        groupListBean3.setParamList(paramModelList3);

        SoundEffectBean.GroupListBean groupListBean4 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramModelList4 = new ArrayList<>();
        // Three entries, parameters 14, 18 and 19 in every string.
        for (int i = 0; i < 3; i++) {
            String entry = presetParams[currentIndex++];
            String[] pair = entry.split("\\|");
            ParamsModelBean paramsModelBean = new ParamsModelBean(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim()));
            paramModelList4.add(paramsModelBean);
        }
        groupListBean4.setParamList(paramModelList4);

        SoundEffectBean.GroupListBean groupListBean5 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramModelList5 = new ArrayList<>();
        // The last eleven entries: parameters 4, 35, 36, 37, 39 to 44 and 11. In each string
        // parameter 4 carries that string's own index in the table, for example 4|1 for preset 1.
        for (int i = 0; i < 11; i++) {
            String entry = presetParams[currentIndex++];
            String[] pair = entry.split("\\|");
            ParamsModelBean paramsModelBean = new ParamsModelBean(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim()));
            paramModelList5.add(paramsModelBean);
        }
        groupListBean5.setParamList(paramModelList5);

        // Group positions 0 to 5 follow the order in which the entries were consumed.
        List<SoundEffectBean.GroupListBean> grouplist = new ArrayList<>();
        grouplist.add(0, groupListBean);
        grouplist.add(1, groupListBean1);
        grouplist.add(2, groupListBean2);
        grouplist.add(3, groupListBean3);
        grouplist.add(4, groupListBean4);
        grouplist.add(5, groupListBean5);
        soundEffectBean.setGroupList(grouplist);
        // The name comes from soundNames at the same index, so both arrays must keep the same
        // length and order.
        soundEffectBean.setSoundName(soundNames[preset]);
        return soundEffectBean;
    }

    /**
     * Returns a fresh array on each call, with no trimming. presetParamTable can hold the
     * parameter strings only because instance initializers run top to bottom and it is declared
     * after them; moved above them, it would hold nulls.
     */
    public String[] splitParamEntries(int preset) {
        return presetParamTable[preset].split(",");
    }

}
