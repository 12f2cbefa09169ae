/*
 * Fills each row of a helper recycler adapter with one liker's avatar and nickname. The layouts
 * varargs are one or more row layout ids, passed unchanged to the base adapter.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.LikeListBean;
import com.lorreto.audio.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

/**
 * People who liked a comment: avatar and nickname.
 */
public class LikePeopleAdapter extends HelperRecyclerViewAdapter<LikeListBean> {
    public LikePeopleAdapter(List<LikeListBean> mData, Context mContext, int... layouts) {
        super(mData, mContext, layouts);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, LikeListBean item) {
        ImageView view = viewHolder.getView(R.id.ivHeadImg);
        // ImageLoader.loadAvatar puts the item's headImg into the row's avatar view.
        ImageLoader.loadAvatar(mContext, item.getHeadImg(), view);
        viewHolder.setText(R.id.tvNikename, item.getNickname());
    }
}
