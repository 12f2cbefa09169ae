/*
 * EditText that rejects inserted text with characters outside a set of allowed ranges, which
 * catches emoji because they arrive as UTF-16 surrogate pairs. Before each change it saves the
 * current text. When an insertion of two or more chars holds a rejected char, it shows a toast,
 * puts the saved text back and moves the cursor to the end. The isRestoring flag spans the one
 * nested setText callback this causes.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.lorreto.audio.utils.ToastCompat;

public class NoEmojiEditText extends android.support.v7.widget.AppCompatEditText  {
    private Context context;
    private String previousText;
    private int cursorPosition;
    private boolean isRestoring = false;
    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initTextWatcher();
    }


    public NoEmojiEditText(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initTextWatcher();
    }

    public NoEmojiEditText(Context context) {
        super(context);
        this.context=context;
        initTextWatcher();
    }

    /**
     * Surrogate halves (0xD800–0xDFFF), 0xFFFE, 0xFFFF and control characters other than NUL, tab,
     * LF and CR fall outside these ranges and are rejected.
     */
    private static boolean isValidChar(char c) {
        return c == 0x0000 || (c == 0x0009 || c == 0x000A || c == 0x000D) || (c >= 0x0020 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF);
    }

    /**
     * Returns true at the first rejected char; a surrogate-pair emoji already fails on its first
     * char.
     */
    public static boolean containsEmoji(String source) {
        int length = source.length();
        for (int i = 0; i < length; i++) {
            char c = source.charAt(i);
            if (!isValidChar(c)) {
                return true;
            }
        }
        return false;
    }
    private void initTextWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped while restoring, so the snapshot stays the text from before the rejected
                // insertion.
                if (!isRestoring) {
                cursorPosition = getSelectionEnd();
                previousText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isRestoring) {
                    // Single-char insertions are not checked; a surrogate-pair emoji always counts
                    // as 2 chars, so it still reaches the check.
                    if (count >= 2) {
                        // The insertion is read starting at start, where the new chars begin,
                        // whatever the selection was before the change.
                        CharSequence input = s.subSequence(start, start + count);
                        if (containsEmoji(input.toString())) {
                            isRestoring = true;
                            CharSequence restore = previousText;
                            ToastCompat.showMessageToast("暂不支持输入表情符号");
                            // setText re-enters this watcher; the flag makes that nested
                            // onTextChanged take the else branch and clear itself.
                            setText(restore);
                            Editable text = getText();
                            if (text instanceof Spannable) {
                                Selection.setSelection(text, text.length());
                            }
                        }

                    }
                } else {
                    isRestoring = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



}
