package com.lorreto.audio.fragment;

/**
 *  云音效列表（最新）: HotCloundFragment showing its newest list.
 */
public class NewCloundFragment extends HotCloundFragment {

    public NewCloundFragment() {
        // The only thing this subclass changes from HotCloundFragment is setting otherPageNum to 1
        // when it is constructed.
        otherPageNum = 1;
    }
}
