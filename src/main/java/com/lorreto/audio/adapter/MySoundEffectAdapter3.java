/*
 * Lists sound effects saved locally; each row shows the effect's name and a fixed local author
 * label. The "use" button is hidden on the row whose sound id equals currentSoundId. Use and
 * "more" taps are passed to the listener by position, and this adapter applies nothing itself.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.db.SavaLocalSoundEffectDb;
import com.lorreto.audio.utils.ToastHelper;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class MySoundEffectAdapter3 extends HelperRecyclerViewAdapter<SavaLocalSoundEffectDb> {


    /**
     * A snapshot taken at construction; call refreshCurrentId after the current effect changes.
     */
    private int currentSoundId;

    private OnSoundEffectActionListener listener;

    public MySoundEffectAdapter3(List<SavaLocalSoundEffectDb> list, Context c,
                                int... viewLayoutOrId) {
        super(list, c, viewLayoutOrId);

        currentSoundId = LorretoApplication.getInstance().getCurrentSoundEffect().getId();
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, SavaLocalSoundEffectDb item) {

        ((TextView)helper.getView(R.id.name)).setText(item.getSoundName());

        LinearLayout more = helper.getView(R.id.iv_more);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onMoreClick(position,more);
                }
            }
        });

        ((TextView)helper.getView(R.id.author)).setText("本地");

        TextView tv = helper.getView(R.id.download);

        // Rows are compared by getSoundId; the else branch resets every style because the row may
        // be recycled from the hidden state.
        if(currentSoundId == item.getSoundId()){
            tv.setVisibility(View.GONE);
        }else{
            tv.setVisibility(View.VISIBLE);
            tv.setText("使用");
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            tv.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.downloadbg3));
            tv.setAlpha(1);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks the item at tap time, so a stale bind cannot reuse the effect that is
                // already in use.
                SavaLocalSoundEffectDb bean = getData(position);
                if(bean.getSoundId() == currentSoundId){
                    ToastHelper.showLongToast(mContext,"音效使用中无法再次使用");
                }else{
                    // With no listener set, a tap on "use" does nothing.
                    if(listener!=null){
                        listener.onUseClick(position);
                    }
                }
            }
        });

    }

    /**
     * Re-reads the current id and rebinds all rows so the hidden button moves to the new current
     * effect.
     */
    public void refreshCurrentId(){
        currentSoundId = LorretoApplication.getInstance().getCurrentSoundEffect().getId();
        notifyDataSetChanged();
    }

    public void setListener(OnSoundEffectActionListener listener) {
        this.listener = listener;
    }

    public interface OnSoundEffectActionListener{
        public void onUseClick(int pos);
        public void onMoreClick(int pos,View view);
    }

}
