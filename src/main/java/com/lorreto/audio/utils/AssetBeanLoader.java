package com.lorreto.audio.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.BaseBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the app's assets: text files holding a BaseBean response.
 */
public class AssetBeanLoader {

    /**
     * Parses assetPath as BaseBean<clazz>; null when the asset is missing, empty or not such JSON.
     */
    public static <T> BaseBean<T> loadBean(String assetPath, Class<T> clazz) {
        // A missing or unreadable asset reaches Gson as "", which gives null instead of an
        // exception.
        try {
            return new Gson().fromJson(readAssetText(assetPath),
                    TypeToken.getParameterized(BaseBean.class, clazz).getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The asset as UTF-8 text, or "" when it cannot be read.
     */
    public static String readAssetText(String assetPath) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                LorretoApplication.getInstance().getAssets().open(assetPath), "UTF-8"))) {
            String line;
            // readLine drops line ends and each line gets '\n' back, so the text always ends with
            // a newline, even when the file did not.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
