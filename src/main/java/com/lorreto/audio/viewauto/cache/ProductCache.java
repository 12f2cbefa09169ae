/*
 * Caches product data in SpUtils under fixed string keys, using the application context from
 * LorretoApplication. The app list is stored as Gson JSON of a ProductListBean. getGenreId reads
 * that list back to map a device name to a genre id. The device update time is stored as a plain
 * string, and the collected special effect list as a JSON array. Each getter returns null when the
 * stored string is empty, and the JSON getters also return null when parsing throws.
 */
package com.lorreto.audio.viewauto.cache;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.bean.SpecialEffectLiveListBean;
import com.lorreto.audio.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ProductCache {
    /**
     * Reads the stored JSON with an empty-string default. Returns null both when nothing has been
     * saved and when Gson throws while parsing, so every caller must check for null.
     */
    public static ProductListBean getAppList(){
            String values =(String) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),"product_app_list","");
        if(values.isEmpty()){
            return null;
        }
        try {
            return new Gson().fromJson(values, ProductListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * A null argument is ignored, so whatever list was saved before stays in place.
     */
    public static void saveAppList(ProductListBean appList) {
        if (appList != null) {
            SpUtils.put(LorretoApplication.getInstance().getApplicationContext(),
                    "product_app_list", new Gson().toJson(appList));
        }
    }
    /**
     * An empty stored string comes back as null. saveUpdateTime rejects only null, so an empty
     * string saved earlier also reads back as null.
     */
    public static String getUpdateTime(){
        String values =(String) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),"product_device_update_time","");
        if(!values.isEmpty()){
            return values;
        }
        return null;
    }
    public static void saveUpdateTime(String updateTime){
        if(updateTime!=null){
            SpUtils.put(LorretoApplication.getInstance().getApplicationContext(),
                    "product_device_update_time", updateTime);
        }
    }
    /**
     * Walks the cached device list in order and returns the genre id of the first entry whose name
     * equals name. It returns -10 when no list is cached, when nothing matches, or when an
     * exception is caught, for example a null device list or a null entry name.
     */
    public static int getGenreId(String name){
        ProductListBean productListBean = getAppList();
        if(productListBean!=null){
            try {
                for (ProductListBean.AppDeviceListBean deviceListBean : productListBean.getAppDeviceList()
                        ) {
                    if(deviceListBean.getName().equals(name)){
                        return deviceListBean.getGenreId();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return -10;
    }
    /**
     * Null is written as an empty string, which getCollectedSpecialList then reports as null; an
     * empty list is written as "[]" and reads back as an empty list.
     */
    public static void saveCollectedSpecialList(ArrayList<SpecialEffectLiveListBean> specialEffectLiveListBeans) {
        if(specialEffectLiveListBeans!=null){
            SpUtils.put(LorretoApplication.getInstance().getApplicationContext(),
                    "collecta_special_list", new Gson().toJson(specialEffectLiveListBeans));
        }else {
            SpUtils.put(LorretoApplication.getInstance().getApplicationContext(),
                    "collecta_special_list", "");
        }

    }
    public static ArrayList<SpecialEffectLiveListBean> getCollectedSpecialList() {
        String collectedSpecialList = (String) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(), "collecta_special_list", "");
        if (collectedSpecialList.isEmpty()) {
            return null;
        }
        try {
            // The TypeToken passes the generic element type to Gson, so the items are built as
            // SpecialEffectLiveListBean objects rather than generic maps.
            ArrayList<SpecialEffectLiveListBean> collectedSpecialEffectLiveListBeans = new Gson().fromJson(collectedSpecialList, new TypeToken<ArrayList<SpecialEffectLiveListBean>>() {
            }.getType());
            return collectedSpecialEffectLiveListBeans;
        } catch (Exception e) {
             e.printStackTrace();
        }
        return null;
    }
}
