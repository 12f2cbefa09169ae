/*
 * Builds a SoundEffectBean for one of nine named voice effects from fixed tables of integers. Each
 * effect is a row of 47 values whose position doubles as the parameter id. paramGroupIndices
 * regroups those positions into seven groups, so buildSoundEffect only picks a row and copies
 * values out group by group. The private parser turns a comma-separated string into such an int
 * row.
 */
package com.lorreto.audio.voicepreset;

import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.utils.LogUtils;

import java.util.ArrayList;

public class SoundEffectPresets {
    /**
     * Parallel to paramValuesByEffect: position i in this array names row i.
     */
    public static final String[] soundNames = {"原声", "KTV", "直播", "会议", "娃娃音", "自定义", "电音", "男变女", "女变男"};

    /**
     * Position 4 of each row holds that effect's own position in soundNames, from 0 in this row up
     * to 8 in the last one.
     */
    private static final int[] originalParamValues = {6, 6, 6, 6, 0, 0, 60, 1, 0, 1, 0, 0, 0, 12, 0, 0, 129, 134, 60, 0, 0, 14, 14, 15, 18, 18, 17, 16, 15, 13, 12, 55, 47, 0, 42, 100, 11, 4, 0, 0, 126, 20, 25, 45, 55, 40, 100};
    private static final int[] ktvParamValues = {6, 6, 6, 6, 1, 0, 60, 1, 0, 1, 0, 0, 0, 12, 0, 0, 119, 145, 10, 0, 0, 6, 9, 12, 17, 18, 17, 16, 15, 12, 9, 55, 83, 0, 90, 100, 5, 18, 90, 65, 145, 10, 40, 10, 0, 70, 90};
    private static final int[] liveParamValues = {6, 6, 6, 6, 2, 0, 60, 1, 0, 1, 0, 0, 0, 12, 0, 0, 129, 124, 30, 0, 0, 6, 9, 12, 15, 16, 17, 16, 14, 13, 12, 55, 100, 0, 77, 100, 5, 17, 80, 65, 150, 20, 10, 10, 30, 20, 100};
    private static final int[] meetingParamValues = {6, 6, 6, 6, 3, 0, 60, 1, 0, 1, 0, 0, 0, 12, 0, 0, 129, 124, 30, 0, 0, 6, 9, 12, 15, 16, 18, 16, 15, 14, 12, 55, 100, 0, 62, 100, 7, 13, 90, 60, 160, 20, 10, 10, 10, 10, 100};
    private static final int[] babyParamValues = {6, 6, 6, 6, 4, 0, 60, 1, 0, 1, 0, 1, 100, 23, 0, 0, 100, 100, 60, 0, 0, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 55, 47, 3, 0, 43, 1, 8, 40, 60, 125, 10, 10, 15, 15, 25, 20};
    private static final int[] customParamValues = {6, 6, 6, 6, 5, 0, 60, 1, 0, 1, 0, 0, 0, 12, 0, 0, 105, 115, 100, 0, 0, 12, 9, 10, 12, 14, 12, 12, 12, 12, 12, 55, 70, 0, 83, 100, 7, 19, 90, 60, 152, 20, 0, 40, 50, 70, 80};
    private static final int[] electricParamValues = {6, 6, 6, 6, 6, 0, 60, 1, 0, 1, 1, 0, 0, 12, 0, 0, 100, 125, 60, 0, 0, 12, 12, 12, 12, 10, 13, 12, 12, 12, 12, 55, 70, 0, 100, 75, 22, 18, 80, 60, 155, 10, 10, 10, 10, 10, 75};
    private static final int[] maleToFemaleParamValues = {6, 6, 6, 6, 7, 0, 50, 1, 0, 1, 0, 1, 100, 20, 0, 0, 100, 100, 60, 0, 0, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 55, 47, 3, 0, 43, 0, 8, 30, 60, 125, 10, 10, 10, 10, 20, 10};
    private static final int[] femaleToMaleParamValues = {6, 6, 6, 6, 8, 0, 50, 1, 0, 1, 0, 1, 100, 4, 0, 0, 100, 100, 60, 0, 0, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 55, 47, 3, 0, 43, 0, 8, 30, 60, 125, 10, 10, 10, 10, 20, 10};

    // Parameter values of each sound effect, in the order of soundNames.
    private static int[][] paramValuesByEffect = {originalParamValues, ktvParamValues, liveParamValues, meetingParamValues, babyParamValues, customParamValues, electricParamValues, maleToFemaleParamValues, femaleToMaleParamValues};
    /**
     * Lists each position 0 to 46 exactly once, so every value of a row lands in exactly one
     * group; each row must hold at least 47 values or reading it throws.
     */
    private static int[][] paramGroupIndices = {
            {0, 1, 2, 3, 6, 7, 8, 19, 20}, // Group 1
            {21, 22, 23, 24, 25, 26, 27, 28, 29, 30}, // Group 2
            {9, 34, 35, 36, 37}, // Group 3
            {11, 12, 13}, // Group 4
            {10, 14, 15}, // Group 5
            {16, 17, 18, 31, 32, 33, 38, 39, 40, 41, 42, 43, 44, 45, 46}, // Group 6
            {4, 5} // Group 7
    };

    /**
     * Get the List data for sound effects at the index assigned in the list.
     */
    public static SoundEffectBean buildSoundEffect(int index) {
        SoundEffectBean voiceSound = new SoundEffectBean();
        voiceSound.setSoundName(soundNames[index]);
        voiceSound.setGroupList(new ArrayList<>());

        // An out-of-range index has already thrown on the name lookup above.
        int[] paramValues = paramValuesByEffect[index];

        // param groups
        for (int groupIndex = 0; groupIndex < paramGroupIndices.length; groupIndex++) {
            SoundEffectBean.GroupListBean group = new SoundEffectBean.GroupListBean();
            group.setParamList(new ArrayList<>());

            for (int j = 0; j < paramGroupIndices[groupIndex].length; j++) {
                // The row position is passed as the parameter id; for 娃娃音 (index 4), group 4
                // yields (11,1), (12,100), (13,23).
                int paramIndex = paramGroupIndices[groupIndex][j];
                group.getParamList().add(new ParamsModelBean(paramIndex, paramValues[paramIndex]));
            }
            voiceSound.getGroupList().add(group);
        }

        // Logs the whole bean at trace level on every build.
        LogUtils.logTrace("BobaMiniUtils : " + voiceSound.toString());
        return voiceSound;
    }

    /**
     * Converting and parsing parameter values from string to integer.
     *
     * @return an int array containing parsed parameter values.
     */
    private static int[] parseParamValues(String paramsString) {
        // Splits on commas and trims each token, so "1, 2" gives {1, 2}; an empty or non-numeric
        // token makes parseInt throw NumberFormatException. The count and each parsed value are
        // logged at debug level.
        String[] params = paramsString.split(",");
        int[] paramValues = new int[params.length];
        LogUtils.logDebugWithTag("BobaMiniUtils : ", params.length + "");
        for (int i = 0; i < params.length; i++) {
            paramValues[i] = Integer.parseInt(params[i].trim());
            LogUtils.logDebugWithTag("BobaMiniUtils : ", i + "_____________ " + Integer.parseInt(params[i].trim()));
        }

        return paramValues;
    }
}
