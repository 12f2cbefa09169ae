/*
 * Shows cloud sound effects whose details are stored as JSON, and lets the user apply one. Each
 * bind parses the JSON for comment and use counts. The "use" button is hidden on the row whose id
 * equals currentSoundId. Tapping it applies the parsed effect when Bluetooth is connected;
 * otherwise it posts a StringHolder carrying eventSource on EventBus. The "Boba II" product gets a
 * missing parameter 11 appended before the effect is applied.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.bean.SoundEffectJsonBean;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.utils.CountFormatter;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MySoundEffectAdapter2 extends HelperRecyclerViewAdapter<SoundEffectJsonBean> {



    private OnSoundMoreClickListener listener;
    private String eventSource;
    /**
     * A snapshot taken at construction; it does not follow later effect changes until
     * refreshCurrentId is called.
     */
    private int currentSoundId;

    public MySoundEffectAdapter2(List<SoundEffectJsonBean> list, String eventSource, Context c,
                                int... viewLayoutOrId) {
        super(list, c, viewLayoutOrId);
        this.eventSource = eventSource;
        currentSoundId = LorretoApplication.getInstance().getCurrentSoundEffect().getId();
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, SoundEffectJsonBean item) {
        SoundEffectJsonBean effectJsonBean = getData(position);
        SoundEffectBean effectBean;
        try {
            // Parsed on every bind, so the counts and the effect applied on tap come from this
            // fresh copy.
            effectBean = new Gson().fromJson(effectJsonBean.getJson(), SoundEffectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // On bad JSON the bind stops here, so a recycled row keeps whatever text and listeners
            // it last showed.
            return;
        }


        ((TextView)helper.getView(R.id.name)).setText(item.getSoundName());

        ((TextView)helper.getView(R.id.author)).setText(item.getNickName());

        ((TextView)helper.getView(R.id.commentNumber)).setText(CountFormatter.getInstance().formatCount(effectBean.getCommentNum())+"人评论");

        TextView numberUse = (TextView)helper.getView(R.id.useNumber);
        // Counts go through CountFormatter and then get a fixed suffix.
        numberUse.setText(CountFormatter.getInstance().formatCount(effectBean.getUsedNum())+"人用过");

        LinearLayout more = helper.getView(R.id.iv_more);
        more.setVisibility(View.VISIBLE);
        // The item, position and the view itself are passed on, so the listener can anchor a popup
        // to the tapped view.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onMoreClick(item,position,more);
                }
            }
        });
        TextView tv = helper.getView(R.id.download);
        // Every visual property is reset in the else branch, because a recycled row may last have
        // been hidden or styled differently.
        if(currentSoundId == item.getId()){
            tv.setVisibility(View.GONE);
        }else{
            tv.setVisibility(View.VISIBLE);
            tv.setText("使用");
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            tv.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.downloadbg3));
            tv.setAlpha(1);
        }
        // The click handler re-reads the bean at this position and compares it with currentSoundId
        // as it is at tap time, not as it was at bind time.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffectJsonBean bean = getData(position);
                if(currentSoundId == bean.getId()){
                    ToastHelper.showLongToast(mContext,"音效使用中无法再次使用");
                }else{
                    MobclickAgent.onEvent(mContext,"useCloudEffect");
                    // Applies the effectBean parsed during this bind, including any parameter
                    // added for the product below.
                    useSoundEffect(effectBean);
                }
            }
        });

    }

    /**
     * Does nothing when the effect is null. When no device is connected, nothing is applied and
     * only the event is posted.
     */
    private void useSoundEffect(SoundEffectBean effect) {
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            if (effect != null) {
                switch (LorretoApplication.getInstance().getProductName()){
                    case "Boba II":
                        //云音效需要最后一个11参数，缺少时这里添加进去
                        try {
                            boolean add = false;
                            // Looks at the sixth group (index 5) and appends ParamsModelBean(11,
                            // 4) only if no parameter numbered 11 is present, so applying the
                            // effect twice does not add it twice.
                            for(ParamsModelBean model: effect.getGroupList().get(5).getParamList()){
                                if(model.getParamNo() == 11){
                                    add = true;
                                }
                            }
                            if(!add){
                                effect.getGroupList().get(5).getParamList().add(new ParamsModelBean(11,4));
                            }
                        }catch (Exception e){
                            LogUtils.logError("播吧2云音效添加最后一个11参数错误");
                            e.printStackTrace();
                        }
                        break;

                }
                LorretoApplication.getInstance().applySoundEffect(effect);
                // Records a use of this effect id in the database after it is applied.
                DatabaseManager.getInstance().insterOrUpdatePlayTime(effect.getId(), 1);
            }
        } else {
            EventBus.getDefault().post(new StringHolder(eventSource));
        }
    }

    /**
     * Re-reads the current effect id and rebinds every row, so the old current row shows its
     * button again and the new one hides it.
     */
    public void refreshCurrentId(){
        currentSoundId = LorretoApplication.getInstance().getCurrentSoundEffect().getId();
        notifyDataSetChanged();
    }

    public void setListener(OnSoundMoreClickListener listener) {
        this.listener = listener;
    }

    public interface OnSoundMoreClickListener{
        void onMoreClick(SoundEffectJsonBean item,int position,View view);
    }


}
