package com.lorreto.audio.bean;

/**
 * One entry of the device list: the product id and the genre it belongs to.
 */
public class DeviceListBean {

    private String productId;
    /**
     * Primitive int, so it is 0 until a value is assigned.
     */
    private int genreId;

    public String getProductId() {
        return productId;
    }

    public int getGenreId() {
        return genreId;
    }
}
