/*
 * A small replacement for the HelperRecyclerViewAdapter of the com.zhouyou.recyclerview library, written for
 * this build from the app's callers: only the members the app calls.
 */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Binds one row per item of the caller's own list (kept, not copied) from the first layout given.
 * Positions are data indices.
 */
public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {
    protected Context mContext;
    private final List<T> mList;
    private final int[] mLayoutIds;

    public HelperRecyclerViewAdapter(List<T> data, Context context, int... layoutIds) {
        mList = data;
        mContext = context;
        mLayoutIds = layoutIds;
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item);

    @NonNull
    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutIds[0], parent, false);
        final HelperRecyclerViewHolder holder = new HelperRecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, getData(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HelperRecyclerViewHolder holder, int position) {
        HelperBindData(holder, position, getData(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getData(int position) {
        return mList.get(position);
    }

    public List<T> getList() {
        return mList;
    }
}
