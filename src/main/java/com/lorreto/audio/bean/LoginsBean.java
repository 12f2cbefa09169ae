package com.lorreto.audio.bean;

/**
 * Social-login and phone-binding result: token, or null with a string status code ("5000001"...).
 */
public class LoginsBean {

    private String token;
    private String status;

    public String getToken() {
        return token;
    }

    /**
     * A string code, unlike the int status of BaseBean.
     */
    public String getStatus() {
        return status;
    }
}
