/*
 * Event posted on the EventBus with a numeric code, a success flag, a payload, Bundle extras and
 * busy and notifying flags. setCode stores the code and, for the codes in its table, sets busy and
 * notifying together. Flags set before setCode are overwritten for listed codes and kept for the
 * rest. ReceivedDataHandler posts these with DEVICE_BOUND, CODE_29 and CODE_30.
 */
package com.lorreto.audio.bluetooth;

import android.os.Bundle;

public class MessageEvent {
    public Object payload;
    private int code;
    /**
     * Default false; set by setCode's table or directly through setBusy.
     */
    private boolean busy;
    private boolean notifying;
    private Bundle extras;


    /**
     * Codes are plain numbers with gaps such as 8, 20 and 27, and only some of them appear in
     * setCode's table.
     */
    public final static int CODE_1 = 1;
    public final static int CODE_2 = 2;
    public final static int CODE_3 = 3;
    public final static int CODE_4 = 4;
    public final static int CODE_5 = 5;
    public final static int CODE_6 = 6;
    public final static int CODE_7 = 7;
    public final static int CODE_9 = 9;
    public final static int CODE_10 = 10;
    public final static int CODE_11 = 11;
    public final static int CODE_12 = 12;
    public final static int CODE_13 = 13;
    public final static int CODE_14 = 14;
    public final static int CODE_15 = 15;
    public final static int CODE_16 = 16;
    public final static int CODE_17 = 17;
    public final static int CODE_18 = 18;
    public final static int CODE_19 = 19;
    public final static int CODE_21 = 21;
    public final static int CODE_22 = 22;
    public final static int CODE_23 = 23;
    public final static int CODE_24 = 24;
    public final static int CODE_25 = 25;
    public final static int CODE_26 = 26;
    public final static int CODE_28 = 28;
    public final static int CODE_29 = 29;
    public final static int CODE_30 = 30;

    public final static int CODE_111=111;
    public final static int CODE_112 = 112;
    public final static int CODE_115 = 115;
    public final static int CODE_501 = 501;
    public final static int CODE_502 = 502;

    public final static int CODE_101 = 101;
    /**
     * Posted by handleDeviceInfo, with success telling whether productId is non-empty; setCode
     * leaves busy and notifying unchanged for it.
     */
    public final static int DEVICE_BOUND = 1011;
    public final static int CODE_1012 = 1012;
    public final static int CODE_1013 = 1013;
    public final static int CODE_102 = 102;
    public final static int CODE_103 = 103;
    public final static int CODE_104 = 104;
    public final static int CODE_1041 = 1041;
    public final static int CODE_105 = 105;
    public final static int CODE_106 = 106;
    public final static int CODE_107 = 107;
    public final static int CODE_108 = 108;
    public final static int CODE_109 = 109;
    public static final int CODE_110 = 110;
    public static final int CODE_1101 = 1101;

    /**
     * Default false and never touched by setCode, so it can be set before or after the code.
     */
    public boolean success = false;


    public Bundle getExtras() {
        return extras;
    }

    public int getCode() {
        return this.code;
    }

    public boolean isNotifying() {
        return notifying;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setNotifying(boolean notifying) {
        this.notifying = notifying;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * The table overrides earlier setBusy or setNotifying calls for listed codes: setCode(CODE_9)
     * leaves busy true and notifying false whatever they were, while setCode(CODE_26) keeps both
     * as set.
     */
    public void setCode(int code) {
        this.code = code;
        // Codes 1-4, 29 and 30 clear both flags. Codes 9, 11, 13, 15, 18, 23 and 24 set only busy.
        // Codes 10, 12, 14, 19, 25 and 115 set only notifying. Codes 5-7, 16, 17, 21, 22, 28,
        // 101-104 and 501 set both.
        switch (code) {
            case MessageEvent.CODE_1:
            case MessageEvent.CODE_2:
            case MessageEvent.CODE_3:
            case MessageEvent.CODE_4:
                busy = false;
                notifying = false;
                break;
            case MessageEvent.CODE_5:
            case MessageEvent.CODE_6:
            case MessageEvent.CODE_7:
                busy = true;
                notifying = true;
                break;
            case MessageEvent.CODE_9:
            case MessageEvent.CODE_11:
            case MessageEvent.CODE_13:
            case MessageEvent.CODE_15:
            case MessageEvent.CODE_18:
                busy = true;
                notifying = false;
                break;
            case MessageEvent.CODE_10:
            case MessageEvent.CODE_12:
            case MessageEvent.CODE_14:
            case MessageEvent.CODE_19:
                busy = false;
                notifying = true;
                break;
            case MessageEvent.CODE_16:
            case MessageEvent.CODE_17:
                busy = true;
                notifying = true;
                break;
            case MessageEvent.CODE_21:
            case MessageEvent.CODE_22:
                busy = true;
                notifying = true;
                break;
            case MessageEvent.CODE_23:
            case MessageEvent.CODE_24:
                busy = true;
                notifying = false;
                break;
            case MessageEvent.CODE_25:
                busy = false;
                notifying = true;
                break;
            case MessageEvent.CODE_28:
                busy = true;
                notifying = true;
                break;
            case MessageEvent.CODE_29:
            case MessageEvent.CODE_30:
                busy = false;
                notifying = false;
                break;
            case MessageEvent.CODE_115:
                busy = false;
                notifying = true;
                break;
            case MessageEvent.CODE_101:
                busy = true;
                notifying = true;
                break;
            case MessageEvent.CODE_102:
            case MessageEvent.CODE_103:
            case MessageEvent.CODE_104:
            case MessageEvent.CODE_501:
                busy = true;
                notifying = true;
                break;

            // Any other code, such as CODE_26, CODE_111, CODE_112 or DEVICE_BOUND, leaves busy and
            // notifying as they were.
            default:
                break;
        }

    }


}
