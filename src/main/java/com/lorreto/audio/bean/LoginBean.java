package com.lorreto.audio.bean;

/**
 * Login result. status is a string code ("5000001", "5000002", ...) and token is null when the
 * login did not go through; date is the login time as "yyyy-MM-dd HH:mm:ss".
 */
public class LoginBean {

    private String token;
    private String status;
    /**
     * Kept as text in the "yyyy-MM-dd HH:mm:ss" form; it is not parsed into a date here.
     */
    private String date;

    public String getToken() {
        return token;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
