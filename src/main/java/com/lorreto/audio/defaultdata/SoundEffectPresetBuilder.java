/*
 * Builds a SoundEffectBean for one of eight named effects from a fixed string of id|value pairs.
 * buildSoundEffect takes an effect's position and asks splitParamStrings for that effect's
 * comma-separated tokens. It then walks them with one running cursor, cutting them into six groups
 * of 7, 10, 4, 3, 3 and 11 pairs in that order. soundEffectNames and allParamStrings are parallel
 * arrays, so the same position picks both the name and the parameters.
 */
package com.lorreto.audio.defaultdata;

import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;

import java.util.ArrayList;
import java.util.List;

public class SoundEffectPresetBuilder {

    // Define sound effect names
    public static final String[] soundEffectNames = {"聊天", "专业", "流行", " 歌手", " 怀旧", "闪避", " 娃娃音", "电音"};

    // Define parameter strings for each sound effect
    private String chatParams = "0|12,1|10,2|12,3|10,9|73,10|1,11|0,25|9,26|12,27|13,28|14,29|15,30|16,31|18,32|15,33|12,34|9,12|0,20|13,22|100,23|75,15|0,16|0,17|12,14|0,18|0,19|3,4|0,35|109,36|154,37|6,38|7,39|100,40|65,41|90,42|180,45|139,46|120";
    private String professionalParams = "0|10,1|10,2|12,3|12,9|73,10|1,11|0,25|11,26|12,27|13,28|14,29|16,30|19,31|18,32|14,33|14,34|11,12|1,20|23,22|100,23|40,15|0,16|0,17|12,14|0,18|0,19|3,4|1,35|119,36|134,37|6,38|7,39|100,40|65,41|90,42|180,43|130,44|120";
    private String popParams = "0|10,1|10,2|12,3|12,9|73,10|1,11|0,25|11,26|12,27|13,28|14,29|16,30|19,31|18,32|14,33|14,34|11,12|1,20|21,22|90,23|76,15|0,16|0,17|12,14|0,18|0,19|3,4|2,35|101,36|134,37|12,38|5,39|100,40|65,41|90,42|180,43|130,44|120";
    private String singerParams = "0|10,1|10,2|12,3|12,9|73,10|1,11|0,25|11,26|12,27|13,28|14,29|16,30|19,31|18,32|14,33|14,34|11,12|1,20|22,22|85,23|60,15|0,16|0,17|12,14|0,18|0,19|3,4|3,35|109,36|134,37|6,38|7,39|100,40|65,41|90,42|180,43|141,44|120";
    private String nostalgicParams = "0|10,1|10,2|12,3|12,9|73,10|1,11|0,25|9,26|12,27|12,28|14,29|15,30|16,31|17,32|15,33|12,34|9,12|1,20|22,22|100,23|80,15|0,16|0,17|12,14|0,18|0,19|3,4|4,35|111,36|129,37|7,38|6,39|16,40|65,41|90,42|180,43|130,44|120";
    private String dodgeParams = "0|10,1|10,2|12,3|12,9|73,10|1,11|0,25|9,26|12,27|12,28|14,29|15,30|16,31|17,32|15,33|12,34|9,12|1,20|11,22|100,23|50,15|0,16|0,17|12,14|0,18|0,19|3,4|5,35|100,36|131,37|6,38|5,39|100,40|65,41|90,42|180,43|141,44|120";
    private String babyVoiceParams = "0|10,1|10,2|12,3|12,9|80,10|1,11|0,25|6,26|8,27|12,28|13,29|14,30|14,31|12,32|11,33|7,34|5,12|1,20|9,22|99,23|6,15|1,16|100,17|22,14|0,18|0,19|3,4|6,35|91,36|151,37|7,38|7,39|100,40|65,41|90,42|180,43|120,44|120";
    private String electronicParams = "0|10,1|10,2|12,3|12,9|80,10|1,11|0,25|7,26|19,27|20,28|21,29|24,30|0,31|7,32|6,33|9,34|21,12|1,20|41,22|57,23|67,15|0,16|57,17|16,14|1,18|0,19|3,4|7,35|100,36|100,37|7,38|7,39|100,40|65,41|90,42|180,43|120,44|120";

    /**
     * Build and return a SoundEffectBean based on the provided index.
     */
    public SoundEffectBean buildSoundEffect(int index) {
        // An index outside 0 to 7 throws ArrayIndexOutOfBoundsException here, before any bean is
        // created.
        String[] params = splitParamStrings(index);
        // One cursor is shared by all six loops, and each loop starts where the previous one
        // stopped. Group sizes must therefore add up to the 38 pairs in the string, and resizing
        // or reordering a loop shifts every later group.
        int paramIndex = 0;
        SoundEffectBean bobaSoundEffect = new SoundEffectBean();

        // Group 1
        SoundEffectBean.GroupListBean group1 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramList1 = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // The pipe is escaped because split takes a regex; for chatParams the first seven
            // tokens give (0,12), (1,10), (2,12), (3,10), (9,73), (10,1), (11,0).
            String[] param = params[paramIndex++].split("\\|");
            paramList1.add(new ParamsModelBean(Integer.parseInt(param[0].trim()), Integer.parseInt(param[1].trim())));
        }
        group1.setParamList(paramList1);

        // Group 2
        SoundEffectBean.GroupListBean group2 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramList2 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            String[] param = params[paramIndex++].split("\\|");
            paramList2.add(new ParamsModelBean(Integer.parseInt(param[0].trim()), Integer.parseInt(param[1].trim())));
        }
        group2.setParamList(paramList2);

        // Group 3
        SoundEffectBean.GroupListBean group3 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramList3 = new ArrayList<>();
        // In every string these four pairs carry ids 12, 20, 22 and 23.
        for (int i = 0; i < 4; i++) {
            String[] param = params[paramIndex++].split("\\|");
            paramList3.add(new ParamsModelBean(Integer.parseInt(param[0]), Integer.parseInt(param[1])));
        }
        group3.setParamList(paramList3);

        // Group 4
        SoundEffectBean.GroupListBean group4 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramList4 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String[] param = params[paramIndex++].split("\\|");
            paramList4.add(new ParamsModelBean(Integer.parseInt(param[0].trim()), Integer.parseInt(param[1].trim())));
        }
        group4.setParamList(paramList4);

        // Group 5
        SoundEffectBean.GroupListBean group5 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramList5 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String[] param = params[paramIndex++].split("\\|");
            paramList5.add(new ParamsModelBean(Integer.parseInt(param[0].trim()), Integer.parseInt(param[1].trim())));
        }
        group5.setParamList(paramList5);

        // Group 6
        SoundEffectBean.GroupListBean group6 = new SoundEffectBean.GroupListBean();
        List<ParamsModelBean> paramList6 = new ArrayList<>();
        // Reads tokens 27 through 37 and leaves the cursor at 38, the string's full length.
        for (int i = 0; i < 11; i++) {
            String[] param = params[paramIndex++].split("\\|");
            paramList6.add(new ParamsModelBean(Integer.parseInt(param[0].trim()), Integer.parseInt(param[1].trim())));
        }
        group6.setParamList(paramList6);

        // Add all groups to BobaSoundEffect
        List<SoundEffectBean.GroupListBean> groups = new ArrayList<>();
        // List order matches the order in which the tokens were consumed, so group 1 always comes
        // first.
        groups.add(group1);
        groups.add(group2);
        groups.add(group3);
        groups.add(group4);
        groups.add(group5);
        groups.add(group6);
        bobaSoundEffect.setGroupList(groups);
        bobaSoundEffect.setSoundName(soundEffectNames[index]);

        return bobaSoundEffect;
    }

    // Array of all parameter strings corresponding to each sound effect
    public String[] allParamStrings = {chatParams, professionalParams, popParams, singerParams, nostalgicParams, dodgeParams, babyVoiceParams, electronicParams};

    /**
     * Split the corresponding parameter string by commas and return an array.
     */
    public String[] splitParamStrings(int index) {
        // Returns the raw "id|value" tokens, 38 of them for every string here; splitting into id
        // and value happens in buildSoundEffect.
        String paramString = allParamStrings[index];
        return paramString.split(",");
    }
}
