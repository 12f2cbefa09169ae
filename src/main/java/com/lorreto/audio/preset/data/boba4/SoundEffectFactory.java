/*
 * Turns one of nine built-in effect presets into a SoundEffectBean. Each preset is a string of
 * comma-separated "id|value" pairs. createSoundEffect splits the chosen string and takes the pairs
 * strictly in order: six into the first group, then 15, 4, 2, 1 and 16, so each string must hold
 * at least 44 pairs in that layout. The preset index also picks the display name from soundNames,
 * so the name array and the preset table must stay aligned index for index.
 */
package com.lorreto.audio.preset.data.boba4;

import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance builds its own preset strings and table as fields; only soundNames is static.
 */
public class SoundEffectFactory {
    //名称列表
    public static final String[] soundNames = {"原声", "唱歌", "迷幻", "R&B", " 闪避", "魔兽音", " 萝莉音", "老唱片", "电音"};

    /**
     *一、预设声音模式参数 - 预设A：原声
     */
    private String  presetParamsA =
            "0|6"     + ",1|6"     + ",2|6"     + ",3|6"     +
                    ",4|65"    + ",5|25"    + ",9|119"   + ",10|85"   +
                    ",11|90"   + ",12|145"  + ",13|150"  + ",14|140"  +
                    ",15|144"  + ",16|126"  + ",17|140"  + ",18|132"  +
                    ",19|114"  + ",20|108"  + ",21|100"  + ",22|80"   +
                    ",23|60"   + ",30|48"   + ",32|43"   + ",35|11"   +
                    ",36|7"    + ",27|0"    + ",28|0"    + ",29|0"    +
                    ",6|0"     + ",7|85"    + ",8|121"   + ",24|80"   +
                    ",25|0"    + ",26|153"  + ",31|3"    + ",34|54"   +
                    ",33|33"   + ",37|35"   + ",38|2"    + ",39|7"    +
                    ",40|13"   + ",41|13"   + ",42|14"   + ",43|9";

    /**
     * ==================二、预设声音模式参数 - 预设B：唱歌====================
     */
    private String presetParamsB = "0|6,1|6,2|6,3|6,4|65,5|25,9|119,10|95,11|105"
            + ",12|140,13|110,14|120,15|144,16|120,17|120,18|132,19|114,20|108,21|100,22|80"
            + ",23|60,30|201,32|100,35|17,36|7,27|0,28|0,29|0,6|1,7|82,8|121,24|80,25|0"
            + ",26|153,31|3,34|65,33|78,37|35,38|9,39|12,40|12,41|13,42|14,43|39";

    /**
     * =============三、预设声音模式参数 - 预设C：迷幻===================
     */
    private String presetParamsC = "0|6,1|6,2|6,3|6,4|65,5|25,9|119,10|95,11|105"
            + ",12|140,13|110,14|120,15|144,16|120,17|120,18|132,19|114,20|108,21|100,22|80"
            + ",23|60,30|212,32|100,35|22,36|27,27|0,28|0,29|0,6|2,7|62,8|127,24|80,25|0"
            + ",26|153,31|9,34|68,33|92,37|35,38|9,39|12,40|12,41|13,42|14,43|30";

    /**
     * =====================四、预设声音模式参数 - 预设D：R&B=================
     */
    private String presetParamsD = "0|6,1|6,2|6,3|6,4|65,5|25,9|119,10|200,11|180,12|60"
            + ",13|30,14|40,15|40,16|180,17|160,18|140,19|134,20|136,21|130,22|120,23|100"
            + ",30|228,32|100,35|9,36|7,27|0,28|0,29|0,6|3,7|62,8|121,24|80,25|0,26|153"
            + ",31|3,34|18,33|31,37|35,38|9,39|12,40|12,41|13,42|14,43|39";

    /**
     * =====================五、预设声音模式参数 - 预设E：闪避================
     */
    private String presetParamsE = "0|6,1|6,2|6,3|6,4|65,5|25,9|119,10|95,11|105"
            + ",12|140,13|110,14|120,15|144,16|120,17|120,18|132,19|114,20|108,21|100,22|80"
            + ",23|60,30|140,32|100,35|17,36|7,27|0,28|0,29|0,6|4,7|82,8|121,24|204,25|18"
            + ",26|173,31|3,34|65,33|78,37|35,38|9,39|12,40|12,41|13,42|14,43|39";

    /**
     * ===========六、预设声音模式参数 - 预设F：魔兽音===========
     */
    private String presetParamsF = "0|6,1|6,2|6,3|6,4|65,5|25,9|119,10|102,11|105"
            + ",12|145,13|150,14|140,15|144,16|120,17|120,18|120,19|114,20|108,21|100,22|80"
            + ",23|60,30|48,32|43,35|11,36|7,27|228,28|71,29|0,6|5,7|100,8|98,24|80,25|0"
            + ",26|153,31|3,34|54,33|33,37|35,38|2,39|7,40|12,41|13,42|14,43|9";

    /**
     * =============七、预设声音模式参数 - 预设G：萝莉音===========
     */
    private String presetParamsG = "0|6,1|6,2|6,3|6,4|65,5|25,9|119,10|102,11|105"
            + ",12|145,13|150,14|140,15|144,16|120,17|120,18|120,19|114,20|108,21|100,22|80"
            + ",23|60,30|48,32|43,35|11,36|7,27|228,28|228,29|0,6|6,7|100,8|98,24|80,25|0"
            + ",26|153,31|3,34|54,33|33,37|35,38|2,39|7,40|12,41|13,42|14,43|9";

    /**
     * =============八、预设声音模式参数 - 预设H：老唱片===========
     */
    private String presetParamsH = "0|6,1|6,2|6,3|6,4|65,5|25,9|119,10|85,11|90"
            + ",12|119,13|206,14|199,15|163,16|126,17|140,18|132,19|114,20|108,21|100,22|80"
            + ",23|60,30|48,32|43,35|11,36|7,27|0,28|0,29|0,6|7,7|100,8|98,24|80,25|0"
            + ",26|153,31|3,34|54,33|33,37|35,38|2,39|7,40|12,41|13,42|14,43|9";

    /**
     * =============九、预设声音模式参数 - 预设I：电音===========
     */
    private String presetParamsI = "0|6,1|6,2|6,3|6,4|65,5|25,9|119,10|95,11|105"
            + ",12|140,13|110,14|120,15|144,16|100,17|120,18|120,19|114,20|108,21|100,22|80"
            + ",23|60,30|205,32|100,35|15,36|7,27|0,28|0,29|128,6|8,7|82,8|121,24|80,25|0"
            + ",26|153,31|3,34|55,33|90,37|35,38|9,39|12,40|12,41|13,42|14,43|19";

    /**
     * 预设声音模式参数数组 - 共 9 个预设
     * 每个参数字符串格式："paramId|paramValue,paramId|paramValue,..."
     *
     * 索引对应（按顺序）：
     *  0 - 原声
     *  1 - 唱歌
     *  2 - 迷幻
     *  3 - R&B
     *  4 - 闪避
     *  5 - 魔兽音
     *  6 - 萝莉音
     *  7 - 老唱片
     *  8 - 电音
     */
    private String[] presetParamTable =
            {
                    presetParamsA,
                    presetParamsB,
                    presetParamsC,
                    presetParamsD,
                    presetParamsE,
                    presetParamsF,
                    presetParamsG,
                    presetParamsH,
                    presetParamsI
            };

    /**
     * 根据索引返回一个参数字符串的拆分数组。
     * @param index 0~8
     * @return 按逗号分割的子串数组
     */
    private String[] getParamRow(int index) {
        // Fields are initialised in declaration order, so presetParamTable sees the nine strings
        // only because it is declared after them. An index outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException. The string is split afresh on every call.
        return presetParamTable[index].split(",");
    }

    /**
     * 把指定预设的整串字符串参数解析成 SoundEffectBean 并返回。
     *
     * @param presetIndex 0~8
     *
     */
    public SoundEffectBean createSoundEffect(int presetIndex) {
        // 1. 把字符串拆成键值对数组
        // 每段形如 "数字|数字"，用逗号分割，所以直接 split(",")
        String[] items = getParamRow(presetIndex);
        // i is one cursor shared by all six loops, so each group takes the pairs right after the
        // previous group's. After group 5 it stands at 28.
        int i = 0;
        // 2. 按顺序填进 SoundEffectBean
        SoundEffectBean bean = new SoundEffectBean();
        //GroupListBean group1
        SoundEffectBean.GroupListBean getBean1 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> getBean1Params = new ArrayList<>();
        // In every preset the first six pairs are ids 0 to 5.
        for (int j = 0; j < 6; j++) { // 前 6 个
            // The bar is escaped because split takes a regex. For preset A the first item is
            // "0|6", which gives ParamsModelBean(0, 6).
            String[] kv = items[i++].split("\\|");
            getBean1Params.add(new ParamsModelBean(Integer.parseInt(kv[0].trim()), Integer.parseInt(kv[1].trim())));
        }
        getBean1.setParamList(getBean1Params);
        LogUtils.logInfo("setSoundEffectAndPreinstall================getBean1: : "+getBean1.toString());

        //GroupListBean group2
        SoundEffectBean.GroupListBean getBean2 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> getBean2Params = new ArrayList<>();
        // Ids 9 to 23 in every preset, the same ids DefaultValueFactory4 uses for its timbre
        // presets.
        for (int j = 0; j < 15; j++) { // 接下来 15 个
            String[] kv = items[i++].split("\\|");
            getBean2Params.add(new ParamsModelBean(Integer.parseInt(kv[0].trim()), Integer.parseInt(kv[1].trim())));
        }
        getBean2.setParamList(getBean2Params);
        LogUtils.logInfo("setSoundEffectAndPreinstall================getBean2: : "+getBean2.toString());

        //GroupListBean group3
        SoundEffectBean.GroupListBean getBean3 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> getBean3Params = new ArrayList<>();
        // This loop has no trim, so these four pairs (ids 30, 32, 35, 36) must contain no spaces;
        // the strings shown have none.
        for (int j =0; j<4; j++){
            String[] kv = items[i++].split("\\|");
            getBean3Params.add(new ParamsModelBean(Integer.parseInt(kv[0]),Integer.parseInt(kv[1])));
        }
        getBean3.setParamList(getBean3Params);
        LogUtils.logInfo("setSoundEffectAndPreinstall================getBean3: : "+getBean3.toString());

        //GroupListBean group4
        SoundEffectBean.GroupListBean getBean4 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> getBean4Params = new ArrayList<>();
        // Ids 27 and 28. Only presets F and G (魔兽音, 萝莉音) give them nonzero values.
        for (int j = 0; j<2;j++){
            String[] kv = items[i++].split("\\|");
            getBean4Params.add(new ParamsModelBean(Integer.parseInt(kv[0].trim()),Integer.parseInt(kv[1].trim())));
        }
        getBean4.setParamList(getBean4Params);
        LogUtils.logInfo("setSoundEffectAndPreinstall================getBean4: : "+getBean4.toString());

        //GroupListBean group5
        SoundEffectBean.GroupListBean getBean5 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> getBean5Params = new ArrayList<>();
        // A single pair, id 29. Only preset I (电音) sets it nonzero, to 128.
        for (int j = 0; j<1; j++){
            String[] kv = items[i++].split("\\|");
            getBean5Params.add(new ParamsModelBean(Integer.parseInt(kv[0].trim()),Integer.parseInt(kv[1].trim())));
        }
        getBean5.setParamList(getBean5Params);
        LogUtils.logInfo("setSoundEffectAndPreinstall================getBean5: : "+getBean5.toString());

        //GroupListBean group6
        SoundEffectBean.GroupListBean getBean6 = new SoundEffectBean.GroupListBean();
        // Logs the cursor (28) and the item count (44 for the strings shown) at error level before
        // the last group is read.
        LogUtils.logError("i:  "+i);
        LogUtils.logError("items:length :   "+items.length);
        List<ParamsModelBean> getBean6Params = new ArrayList<>();
        // The last 16 pairs are ids 6, 7, 8, 24, 25, 26, 31, 34, 33, 37 and 38 to 43, in that
        // string order. Id 6 equals the preset index in each string, from 0 in A up to 8 in I. A
        // string with fewer than 44 pairs throws here.
        for (int j = 0; j<16; j++){
            String[] kv = items[i++].split("\\|");
            getBean6Params.add(new ParamsModelBean(Integer.parseInt(kv[0].trim()),Integer.parseInt(kv[1].trim())));
        }
        getBean6.setParamList(getBean6Params);
        LogUtils.logInfo("setSoundEffectAndPreinstall================getBean6: : "+getBean6.toString());

        // Groups are added in parse order, so group n holds the nth slice of the string.
        List<SoundEffectBean.GroupListBean> groupListBeans = new ArrayList<>();
        groupListBeans.add(getBean1);
        groupListBeans.add(getBean2);
        groupListBeans.add(getBean3);
        groupListBeans.add(getBean4);
        groupListBeans.add(getBean5);
        groupListBeans.add(getBean6);
        bean.setGroupList(groupListBeans);
        // The name comes from soundNames at the same index; index 3, for example, gives "R&B".
        bean.setSoundName(soundNames[presetIndex]);
        return bean;
    }
}
