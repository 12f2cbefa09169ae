/*
 * Binds one LinerTestSeekBar per parameter, giving it the parameter's name, range and number. Each
 * committed move is written back into the item's default value and then passed to the listener.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.GroupListItem;
import com.lorreto.audio.view.LinerTestSeekBar;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class TestListAdapter extends HelperRecyclerViewAdapter<GroupListItem.ParamListBean> {
    private OnValueChangeListener listener;

    public TestListAdapter(List<GroupListItem.ParamListBean> list, Context c,
                           int... viewLayoutOrId) {
        super(list, c, viewLayoutOrId);
    }

    /**
     * Marked as needing API 26, so lint flags callers that can bind on older API levels.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, GroupListItem.ParamListBean item) {
        LinerTestSeekBar view = (LinerTestSeekBar)helper.getView(R.id.ll_sk);
        view.setItemData(item.getParamName(),item.getMinValue(),item.getMaxValue(),item.getParamNo());
        // A bind shows the item's default value, which a committed move also sets, so a recycled
        // row keeps the value the user moved it to.
        view.setPropresss(item.getDefaultValue());
        // A fresh listener on every bind ties the recycled seek bar to the item it now shows, so
        // commits never write into a previously bound item.
        view.setListener(new LinerTestSeekBar.OnProgressListener() {
            @Override
            public void onProgressCommitted(int pos, int value) {
                item.setDefaultValue(value);
                if(listener != null){
                    // The position and value are passed on exactly as the seek bar reports them.
                    listener.onValueChange(pos,value);
                }
            }
        });
    }

    /**
     * May be null; commits then only update the item.
     */
    public void setListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public interface OnValueChangeListener{
        void onValueChange(int position,int value);
    }
}
