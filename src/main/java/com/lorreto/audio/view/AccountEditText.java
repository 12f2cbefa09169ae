package com.lorreto.audio.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Account field of the register, forget-password and bind-email screens: a phone number or an
 * e-mail address, and on the next step the verification code.
 */
public class AccountEditText extends AppCompatEditText {

    /**
     * Eleven digits in all: a listed three-digit prefix plus eight more. 13812345678 matches;
     * 12012345678 does not.
     */
    private static final String PHONE_REGEX = "^(((13[0-9])|(14[579])|(15[0-3,5-9])|(16[6])|(17[0-8])|(18[0-9])|(19[89])))\\d{8}$";
    private static final String EMAIL_REGEX = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    public AccountEditText(Context context) {
        super(context);
    }

    public AccountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean checkEmail() {
        // Spaces around the address are trimmed, so they do not fail the check.
        return getText().toString().trim().matches(EMAIL_REGEX);
    }

    /**
     * 1 = phone number, 2 = e-mail address, 0 = neither.
     */
    public int checkInputType() {
        String account = getText().toString().trim();
        // Phone is checked first. No input can match both patterns, since only the e-mail pattern
        // allows '@'.
        if (account.matches(PHONE_REGEX)) {
            return 1;
        }
        if (account.matches(EMAIL_REGEX)) {
            return 2;
        }
        return 0;
    }

    /**
     * The codes the server sends are six characters long.
     */
    public boolean checkVerifyCode() {
        // Only the length counts, so letters pass too; " 12345 " trims to five characters and
        // fails.
        return getText().toString().trim().length() == 6;
    }
}
