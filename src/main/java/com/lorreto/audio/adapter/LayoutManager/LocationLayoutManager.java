package com.lorreto.audio.adapter.LayoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list layout of the comment-detail screen.
 */
public class LocationLayoutManager extends LinearLayoutManager {

    /**
     * Keeps LinearLayoutManager's defaults: vertical and not reversed.
     */
    public LocationLayoutManager(Context context) {
        super(context);
    }
}
