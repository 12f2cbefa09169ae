/*
 * Computes screen coordinates for a popup next to an anchor view. The popup is measured without
 * constraints, its right edge is aligned with the screen's right edge, and it goes below the
 * anchor when the space under the anchor fits its height, otherwise above it.
 */
package com.lorreto.audio.utils;

import android.view.View;

/**
 * 动态处理弹窗的位置
 */
public class PopupLocationUtils {

    /**
     * 动态计算弹窗的位置
     *
     * @param anchor 锚点View
     * @param popup  弹窗布局
     */
    public static int[] calculatePopupLocation(View anchor, View popup) {
        // 计算弹窗的位置
        final int[] location = new int[2];

        // 获取 anchor 的屏幕位置信息
        int[] anchorLoc = new int[2];
        // Fills anchorLoc with the anchor's top-left corner in screen pixels.
        anchor.getLocationOnScreen(anchorLoc);

        // 获取 anchor 的高度
        int anchorHeight = anchor.getHeight();

        // 获取屏幕的高度和宽度
        int screenHeight = DensityUtils.getScreenHeight(anchor.getContext());
        int screenWidth = DensityUtils.getScreenWidth(anchor.getContext());

        // 测量弹窗的高度
        popup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Passing UNSPECIFIED as the whole spec lets a popup that has not been laid out yet report
        // its natural size.
        int popupHeight = popup.getMeasuredHeight();
        int popupWidth = popup.getMeasuredWidth();

        // 计算下方剩余空间是否足够显示弹窗的高度
        boolean isEnoughSpaceBelow = (screenHeight - anchorLoc[1] - anchorHeight) >= popupHeight;

        // 判断是否在下方空间不足，若不足则将弹窗显示在上方
        if (isEnoughSpaceBelow) {
            // 在anchor 下方显示弹窗
            location[0] = screenWidth - popupWidth;
            // With a 2000 px screen and an anchor at y 1500 and 100 px tall, 400 px remain below,
            // so a 300 px popup gets y 1600.
            location[1] = anchorLoc[1] + anchorHeight;
        } else {
            // 在anchor 上方显示弹窗
            location[0] = screenWidth - popupWidth;
            // In the same case, a 500 px popup gets y 1000; the result goes negative if the popup
            // is also taller than the space above.
            location[1] = anchorLoc[1] - popupHeight;
        }
        return location;
    }

}
