/*
 * Gives every item the same margin on all four sides, converting the dp value to pixels once, in
 * the constructor.
 */
package com.lorreto.audio.adapter.itemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves space (given in dp) around each item of a grid or list.
 */
public class GridItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridItemSpaceDecoration(Context context, int space) {
        // applyDimension scales by the display density; 8 dp at density 2.0 gives 16 px, and the
        // cast drops any fraction.
        this.space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item adds its own margin, so two neighbours end up 2 * space apart.
        outRect.set(space, space, space, space);
    }
}
