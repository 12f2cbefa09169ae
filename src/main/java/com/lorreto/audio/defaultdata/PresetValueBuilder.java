package com.lorreto.audio.defaultdata;

import com.lorreto.audio.bean.PresuppositionValueBean;
import com.lorreto.audio.bean.SoundParameterListBean;

import java.util.ArrayList;
import java.util.List;

public class PresetValueBuilder {

    /**
     * Parse sound parameters from a string and set them on the given preset.
     * Each parameter is expected to be in the format "paramId|paramValue, ...".
     */
    private void parseSoundParams(String params, PresuppositionValueBean.DataBean.AppSoundDtoListBean soundParameterListBean) {
        soundParameterListBean.setCheck(false);
        // Spaces after commas are allowed because both halves are trimmed. An item without "|"
        // throws ArrayIndexOutOfBoundsException on paramPair[1], and a non-numeric half throws
        // NumberFormatException.
        String[] paramPairs = params.split(",");
        List<SoundParameterListBean> soundParameterList = new ArrayList<>();

        for (int i = 0; i < paramPairs.length; i++) {
            String[] paramPair = paramPairs[i].split("\\|");
            int paramId = Integer.parseInt(paramPair[0].trim());
            int paramValue = Integer.parseInt(paramPair[1].trim());
            soundParameterList.add(new SoundParameterListBean(paramId, paramValue));
        }

        // Any list already on the bean is replaced, not appended to.
        soundParameterListBean.setSoundParameterList(soundParameterList);
    }

    /**
     * Fill presets for the general category.
     */
    private void fillGeneralPresets(PresuppositionValueBean.DataBean generalData) {
        // "明亮" (Bright)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean brightValue = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        brightValue.setSoundName("明亮");
        // Ids 25 to 34 are the same ten ids used by every general preset. Only the values differ
        // between presets.
        String brightParams = "25|11, 26|12, 27|13, 28|14, 29|15, 30|19, 31|18, 32|14, 33|14, 34|11";
        parseSoundParams(brightParams, brightValue);

        // "温暖" (Warm)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean warmValue = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        warmValue.setSoundName("温暖");
        String warmParams = "25|12, 26|14, 27|15, 28|15, 29|15, 30|13, 31|12, 32|10, 33|9, 34|10";
        parseSoundParams(warmParams, warmValue);

        // "磁性" (Magnetic)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean magneticValue = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        magneticValue.setSoundName("磁性");
        String magneticParams = "25|12, 26|13, 27|18, 28|17, 29|15, 30|14, 31|14, 32|15, 33|16, 34|17";
        parseSoundParams(magneticParams, magneticValue);

        // "大众" (Public)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean publicValue = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        publicValue.setSoundName("大众");
        String publicParams = "25|7, 26|11, 27|13, 28|14, 29|14, 30|16, 31|15, 32|13, 33|11, 34|8";
        parseSoundParams(publicParams, publicValue);

        // Add all general sound parameters to the data list
        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> generalSounds = new ArrayList<>();
        generalSounds.add(brightValue);
        generalSounds.add(warmValue);
        generalSounds.add(magneticValue);
        generalSounds.add(publicValue);
        generalData.setAppSoundDtoList(generalSounds);
    }

    /**
     * Fill presets for the singer category.
     */
    private void fillSingerPresets(PresuppositionValueBean.DataBean singerData) {
        // "专业歌手" (Professional Singer)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean proSinger = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        proSinger.setSoundName("专业歌手");
        // Every singer preset sets the same ids (12, 20, 22 and 23), with 12 always set to 1.
        String proSingerParams = "12|1, 20|13, 22|100, 23|40";
        parseSoundParams(proSingerParams, proSinger);

        // "业余歌手" (Amateur Singer)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean amateurSinger = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        amateurSinger.setSoundName("业余歌手");
        String amateurSingerParams = "12|1, 20|22, 22|85, 23|60";
        parseSoundParams(amateurSingerParams, amateurSinger);

        // "现场表演" (Live Performance)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean liveSinger = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        liveSinger.setSoundName("现场表演");
        String liveSingerParams = "12|1, 20|21, 22|90, 23|76";
        parseSoundParams(liveSingerParams, liveSinger);

        // "说唱表演" (Rap Performance)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean rapSinger = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        rapSinger.setSoundName("说唱表演");
        String rapSingerParams = "12|1, 20|18, 22|95, 23|61";
        parseSoundParams(rapSingerParams, rapSinger);

        // Add all singer presets to the data list
        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> singerSounds = new ArrayList<>();
        singerSounds.add(proSinger);
        singerSounds.add(amateurSinger);
        singerSounds.add(liveSinger);
        singerSounds.add(rapSinger);
        singerData.setAppSoundDtoList(singerSounds);
    }

    /**
     * Fill presets for the voice changer category.
     */
    private void fillVoiceChangerPresets(PresuppositionValueBean.DataBean voiceChangerData) {
        // "娃娃音" (Baby Voice)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean babyVoice = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        babyVoice.setSoundName("娃娃音");
        // Every voice changer preset sets ids 15 and 16 to 1 and 100. Only id 17 differs between
        // them.
        String babyVoiceParams = "15|1, 16|100, 17|22";
        parseSoundParams(babyVoiceParams, babyVoice);

        // "魔兽音" (Monster Voice)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean monsterVoice = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        monsterVoice.setSoundName("魔兽音");
        String monsterVoiceParams = "15|1, 16|100, 17|3";
        parseSoundParams(monsterVoiceParams, monsterVoice);

        // "男变女" (Male to Female)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean maleToFemale = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        maleToFemale.setSoundName("男变女");
        String maleToFemaleParams = "15|1, 16|100, 17|18";
        parseSoundParams(maleToFemaleParams, maleToFemale);

        // "女变男" (Female to Male)
        PresuppositionValueBean.DataBean.AppSoundDtoListBean femaleToMale = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
        femaleToMale.setSoundName("女变男");
        String femaleToMaleParams = "15|1, 16|100, 17|6";
        parseSoundParams(femaleToMaleParams, femaleToMale);

        // Add all voice changer presets to the data list
        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> singerSounds = new ArrayList<>();
        singerSounds.add(babyVoice);
        singerSounds.add(monsterVoice);
        singerSounds.add(maleToFemale);
        singerSounds.add(femaleToMale);
        voiceChangerData.setAppSoundDtoList(singerSounds);
    }

    /**
     * Build and return the complete PresuppositionValueBean.
     */
    public PresuppositionValueBean buildPresuppositionValue() {
        PresuppositionValueBean presuppositionValue = new PresuppositionValueBean();
        // Only the message and the data list are set on the result.
        presuppositionValue.setMessage("Modi");

        // Create an empty DataBean for the first category
        PresuppositionValueBean.DataBean customData = new PresuppositionValueBean.DataBean();

        // Create and fill the DataBean for "General" category
        PresuppositionValueBean.DataBean generalData = new PresuppositionValueBean.DataBean();
        fillGeneralPresets(generalData);

        // Create and fill the DataBean for "Singer" category
        PresuppositionValueBean.DataBean singerData = new PresuppositionValueBean.DataBean();
        fillSingerPresets(singerData);

        // Create and fill the DataBean for "Voice Changer" category
        PresuppositionValueBean.DataBean voiceChangerData = new PresuppositionValueBean.DataBean();
        fillVoiceChangerPresets(voiceChangerData);

        // Create an empty category DataBean
        PresuppositionValueBean.DataBean playlistData = new PresuppositionValueBean.DataBean();

        // Add all categories to the main presuppositionValue object
        List<PresuppositionValueBean.DataBean> dataList = new ArrayList<>();
        // Position in this list is the category order: 0 custom, 1 general, 2 singer, 3 voice
        // changer, 4 playlist. Positions 0 and 4 hold no presets.
        dataList.add(customData);
        dataList.add(generalData);
        dataList.add(singerData);
        dataList.add(voiceChangerData);
        dataList.add(playlistData);
        presuppositionValue.setData(dataList);

        return presuppositionValue;
    }
}
