/*
 * Shows cloud sound effects with name, optional audit badge, comment and use counts, author, and a
 * button that either downloads or applies the effect. The adapter caches the ids of locally stored
 * effects, the id of the effect in use and the login token when it is built. refreshData reloads
 * all three, and a successful download adds its id and re-reads the token. Downloading fetches the
 * full effect from the server, may append one parameter for a certain product, stores the JSON and
 * redraws. Using reads that JSON back and applies it while Bluetooth is connected; otherwise it
 * posts this list's key on the event bus.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.AppConfig;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.CloudSoundEffectBean;
import com.lorreto.audio.bean.CommentItemBean;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.SoundEffectJsonDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.bean.SoundEffectJsonBean;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.utils.CountFormatter;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class CloudSoundEffectAdapter extends HelperRecyclerViewAdapter<CloudSoundEffectBean> {
    /**
     * Ids of effects already in the local JSON table; a row whose id is here gets the use button,
     * and any other row gets the download button.
     */
    private ArrayList<Integer> downloadedIds;
    private int currentEffectId;
    /**
     * Posted on the event bus when an effect is tapped for use while no Bluetooth connection
     * exists.
     */
    private String listKey;
    /**
     * Login token cached from the application; an empty string is treated as logged out when the
     * button is styled.
     */
    private String userId ;
    private boolean showAuditStatus;


    public CloudSoundEffectAdapter(List<CloudSoundEffectBean> mData,String listkey, Context mContext,boolean showAuditStatus,int...res) {
        super(mData, mContext, res);
        this.listKey = listkey;
        downloadedIds = new ArrayList<>();
        downloadedIds.addAll(SoundEffectJsonDao.getInstance().getAllIds());

        this.showAuditStatus = showAuditStatus;
        currentEffectId =  LorretoApplication.getInstance().getCurrentSoundEffect().getId();
        userId = LorretoApplication.getInstance().getToken();
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, CloudSoundEffectBean item) {
        ((TextView) holder.getView(R.id.name)).setText(item.getSoundName());

        // Only the three audit strings below choose a background; any other value leaves the label
        // visible with whatever background it already had.
        if (showAuditStatus){
            TextView tv_auditStatus = holder.getView(R.id.tv_auditStatus);
            tv_auditStatus.setVisibility(View.VISIBLE);
            if (item.getAuditStatus().equals("审核通过")){
                tv_auditStatus.setBackgroundResource(R.mipmap.shenhe1);
            }else if (item.getAuditStatus().equals("审核中")){
                tv_auditStatus.setBackgroundResource(R.mipmap.shenhe2);
            }else if (item.getAuditStatus().equals("未通过审核")){
                tv_auditStatus.setBackgroundResource(R.mipmap.shenhe3);
            }
        }


        TextView commentNumber = holder.getView(R.id.commentNumber);
        // Both branches produce the same text: the formatted comment count followed by the comment
        // suffix.
        if (item.getId()== CommentItemBean.id){
            //最新版修改为都是评论的样式
            commentNumber.setText(CountFormatter.getInstance().formatCount(item.getCommentNum())+"人评论");
        }else {
            commentNumber.setText(CountFormatter.getInstance().formatCount(item.getCommentNum())+"人评论");
        }
        ((TextView) holder.getView(R.id.useNumber)).setText(CountFormatter.getInstance().formatCount(item.getUsedNum())+"人用过");
        ((TextView) holder.getView(R.id.author)).setText(item.getNickname());
        TextView btn = (TextView) holder.getView(R.id.download);

        //未登录用户显示下载
        if (!userId.isEmpty()) {
            if (currentEffectId != item.getId() || AppConfig.bleState != 0) {
                if(downloadedIds != null && downloadedIds.contains(item.getId())) {
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("使用");
                    btn.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    btn.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.downloadbg3));
                    btn.setAlpha(1f);
                } else {
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("下载");
                    btn.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    btn.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.downloadbg));
                    btn.setAlpha(1f);
                }
            }
        } else {//未登录
            // When logged out, every row shows the download style and its bean's usedStatus is set
            // to 2.
            btn.setText("下载");
            btn.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            btn.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.downloadbg));
            getData(position).setUsedStatus(2);
            btn.setAlpha(1f);
        }

        //下载/使用
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is fetched again by the position captured at bind time, rather than
                // taken from the bound item.
                CloudSoundEffectBean bean = getData(position);

                // checkLoggedIn gates every action: the effect in use gets a toast, a locally
                // stored id leads to useEffect, and anything else leads to downloadEffect.
                if (DialogHelper.checkLoggedIn(mContext)) {
                    if (currentEffectId == bean.getId()) {
                        ToastHelper.showShortToast(mContext, "音效使用中无法再次使用");
                    } else if (downloadedIds.contains(item.getId())) {
                        MobclickAgent.onEvent(mContext,"useCloudEffect");
                        useEffect(bean, position);
                    } else {
                        MobclickAgent.onEvent(mContext,"downloadCloudEffect");
                        downloadEffect(bean, position);
                    }
                }
            }
        });

    }

    private void downloadEffect(final CloudSoundEffectBean bean, final int position) {
        LogUtils.logError("取服务器");
        ApiClient.getInstance().getApiService().getSoundEffect(LorretoApplication.getInstance().getToken(),bean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<SoundEffectBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseBean<SoundEffectBean> soundEffectBeanBaseBean) {
                        Gson gson = new Gson();

                        String soundEffectStr = gson.toJson(soundEffectBeanBaseBean.getData());
                        List<SoundEffectBean.GroupListBean> groupListBeans = soundEffectBeanBaseBean.getData().getGroupList();

                        // An effect whose first group holds no parameters gets a data-error toast
                        // and nothing is stored.
                        if (groupListBeans.get(0).getParamList().size()!=0) {
                            String deviceName = LorretoApplication.getInstance().getProductName();

                            // For the product named "Boba II", parameter 11 with value 4 is
                            // appended to the sixth group (index 5), unless that group already has
                            // a parameter numbered 11. The JSON is then serialised again so the
                            // stored string includes it.
                            if (deviceName.equals("Boba II")) {
                                //在灯光的末尾添加11的参数，参数值为4
                                try {
                                    boolean alreadyAdd = false;
                                    // This loop variable shadows the bean parameter only inside
                                    // the loop; the insert below still reads nickname and sound
                                    // name from the tapped list row.
                                    for (ParamsModelBean bean : soundEffectBeanBaseBean.getData().getGroupList().get(5).getParamList()) {
                                        if (bean.getParamNo()==11){
                                            alreadyAdd = true;
                                        }
                                    }
                                    if (!alreadyAdd){
                                        soundEffectBeanBaseBean.getData().getGroupList().get(5).getParamList()
                                                .add(new ParamsModelBean(11,4));
                                        soundEffectStr = gson.toJson(soundEffectBeanBaseBean.getData());
                                    }
                                } catch (Exception e) {
                                    LogUtils.logError("播放2云音效添加最后一个11参数错误");
                                    e.printStackTrace();
                                }
                            }

                            // The record keys the JSON by the server's effect id together with the
                            // application's current genre id; insert reports success as a boolean.
                            if ( SoundEffectJsonDao.getInstance().insert(new SoundEffectJsonBean(null, soundEffectBeanBaseBean.getData().getId()
                                    , LorretoApplication.getInstance().getGenreId(), soundEffectStr, bean.getNickname(), bean.getSoundName()))) {
                                // Adding the id makes this row switch to the use button on the
                                // redraw that follows.
                                downloadedIds.add(soundEffectBeanBaseBean.getData().getId());

                                userId = LorretoApplication.getInstance().getToken();
                                notifyDataSetChanged();

                                ToastHelper.showShortToast(mContext, "下载成功");
                            }else {
                                ToastHelper.showShortToast(mContext, "下载失败");
                            }
                        }else {
                            ToastHelper.showShortToast(mContext, "音效数据有误");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastHelper.showShortToast(mContext, "下载失败");
                    }
                });
    }

    private void useEffect(final CloudSoundEffectBean bean, final int position) {

        // Without a connection nothing is applied; the list key is posted instead, to be handled
        // by whatever subscribes to StringHolder.
        if (BluetoothConnectionManager.getInstance().isConnected()){
            // The stored JSON is parsed back into a SoundEffectBean and applied; if no record
            // exists for the id, nothing happens.
            SoundEffectJsonBean seb = SoundEffectJsonDao.getInstance().findByNumber(bean.getId());
            if (seb != null) {
                SoundEffectBean soundEffectBean = new Gson().fromJson(seb.getJson(), SoundEffectBean.class);
                LorretoApplication.getInstance().applySoundEffect(soundEffectBean);
                // Calls insterOrUpdatePlayTime with the effect id and 1 before the list is
                // redrawn.
                DatabaseManager.getInstance().insterOrUpdatePlayTime(bean.getId(), 1);
                //更新列表使用状态
                notifyDataSetChanged();
            }
        }else {
            EventBus.getDefault().post(new StringHolder(listKey));
        }

    }

    /**
     * Re-reads the stored ids, the current effect id and the token, then redraws; call it whenever
     * any of these change outside this adapter.
     */
    public void refreshData() {
        downloadedIds.clear();
        downloadedIds.addAll(SoundEffectJsonDao.getInstance().getAllIds());

        currentEffectId =  LorretoApplication.getInstance().getCurrentSoundEffect().getId();
        userId = LorretoApplication.getInstance().getToken();

        notifyDataSetChanged();
    }
}
