/*
 * Callback for one item selected by position, or a reset.
 */
package com.lorreto.audio.viewauto.listener;

public interface ItemSelectListener {
    //选中一个
    void onItemSelected(int position);
    //刷新数据
    void onReset();
}
