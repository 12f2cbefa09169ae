/*
 * Stand-in for the Umeng share SDK's UMShareConfig (com.umeng.socialize), which is not rebuilt: a plain holder
 * of the one setting the app gives.
 */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
