/*
 * Binds comments with avatar, date, name, text, like and reply counts, a like toggle and a nested
 * list of replies. A logged-in like tap flips the button and the count locally at once, then sends
 * the matching like or cancel request; logged-out users are sent to the login screen. Comment and
 * reply taps post CommentEvent objects on the event bus. The count labels open the likers screen
 * or the full thread, but only when the count is above zero.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.cloudSound.LikePeopleListActivity;
import com.lorreto.audio.activity.mine.SoundCommentActivity;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.CommentListBean;
import com.lorreto.audio.bean.CommentReplyBean;
import com.lorreto.audio.event.CommentEvent;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.ImageLoader;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.view.CircleImageView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class CommentAdapter extends HelperRecyclerViewAdapter<CommentListBean> {

    public CommentAdapter(List<CommentListBean> mData, Context mContext, int... res) {
        super(mData, mContext, res);

    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final CommentListBean item) {

        CircleImageView headImg = holder.getView(R.id.headImg);
        ImageLoader.loadAvatar(mContext,item.getHeadImg(),headImg);
        holder.setText(R.id.tvDate,item.getCommentTimeString());
        holder.setText(R.id.userName,item.getNickname());
        holder.setText(R.id.tvContent,item.getContent());
        holder.setText(R.id.tvLikes,item.getSupportNum()+" 赞");
        holder.setText(R.id.tvReplys,item.getReplyNum()+" 评论");
        final  AppCompatImageButton likeButton = holder.getView(R.id.btLike);
        // isSupport 1 shows the comment as liked and 2 as not liked; any other value leaves the
        // button's selected state as it was.
        if (item.getIsSupport()==1){
            likeButton.setSelected(true);
        }else if (item.getIsSupport()==2){
            likeButton.setSelected(false);
        }
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LorretoApplication.getInstance().isLogin()){
                    int likeNumber = item.getSupportNum();
                    // The button's selected state, not getIsSupport, decides the direction. The
                    // count moves by one either way, e.g. 5 becomes 6 on like and 5 again on
                    // cancel. The new count is written to the bean so that rebinding shows it.
                    if (likeButton.isSelected()){
                        // 取消点赞
                        likeButton.setSelected(false);
                        item.setSupportNum(likeNumber-1);
                        cancelLike(item.getId());
                    }else {
                        // 点赞
                        likeButton.setSelected(true);
                        item.setSupportNum(likeNumber+1);
                        likeComment(item.getId());
                    }
                    holder.setText(R.id.tvLikes,item.getSupportNum()+" 赞");
                }else{
                    // Starting an activity from the application context rather than an activity
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    Intent intent =new Intent(LorretoApplication.getInstance().getApplicationContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LorretoApplication.getInstance().getApplicationContext().startActivity(intent);
                }

            }
        });
        holder.getView(R.id.btComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Posts code 2 with this comment's id, with a hint naming the comment's author.
                CommentEvent event = new CommentEvent(2,item.getId());
                event.setHint("评论 "+item.getNickname());
                EventBus.getDefault().post(event);
            }
        });
        //点击事件
        holder.getView(R.id.tvLikes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero likes the label does nothing; otherwise the likers screen receives the
                // comment id.
                if (item.getSupportNum()>0){
                    Intent intent = new Intent(mContext, LikePeopleListActivity.class);
                    intent.putExtra("commentId",item.getId());
                    mContext.startActivity(intent);
                }
            }
        });
        holder.getView(R.id.tvReplys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only comments with at least one reply open the thread screen, which receives
                // both the sound id and the comment id.
                if (item.getReplyNum()>0){
                    Intent intent = new Intent(mContext, SoundCommentActivity.class);
                    intent.putExtra("soundId",item.getSoundId());
                    intent.putExtra("commentId",item.getId());
                    mContext.startActivity(intent);
                }
            }
        });
        RecyclerView SonCommnetRecyclerView = holder.getView(R.id.SonCommnetRecyclerView);
        // A new layout manager and a new Comment_ReplyAdapter are built on every bind, so the
        // nested list follows the bean's current reply list and comment id.
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        SonCommnetRecyclerView.setLayoutManager(mLayoutManager);
        BaseQuickAdapter<CommentReplyBean,BaseViewHolder> adapter = new Comment_ReplyAdapter(R.layout.item_reply,item.getReplyList(),item.getId());
        SonCommnetRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentReplyBean replyBean = (CommentReplyBean) adapter.getItem(position);
                LogUtils.logError("回复回复回复: CommentReplyBean"+replyBean.toString());
                // Tapping a reply written by the logged-in user does nothing; otherwise code 3
                // carries the parent comment's id and the reply author's user id.
                if (LorretoApplication.getInstance().getUserInfo().getId() != replyBean.getUserId()){
                    CommentEvent event = new CommentEvent(3,item.getId(),replyBean.getUserId());
                    event.setHint("回复 "+replyBean.getNickname());
                    EventBus.getDefault().post(event);
                }

            }
        });


    }

    /**
     * Linear search that returns the first index with a matching id, or 0 when no comment has that
     * id.
     */
    public int findPositionById(int id) {
        for (int i=0; i<getList().size();i++){
            CommentListBean bean = getData(i);
            if (bean.getId() == id){
                return  i ;
            }
        }
        return 0;
    }

    /**
     * Sends the like request on the io scheduler with a 2-second timeout; onSuccess is empty, so
     * the button and count set before the call stay as they are whatever the server replies.
     */
    private void likeComment(int commentId) {
        ApiClient.getInstance().getApiService().supportComment(LorretoApplication.getInstance().getToken(),commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .timeout(2L, TimeUnit.SECONDS)
                .subscribe(new ProgressSubscriber<BaseBean>(mContext,false) {
                    @Override
                    public void onSuccess(BaseBean stringBaseBean) {

                    }

                });
    }

    /**
     * Same pattern as likeComment, but calls the cancel endpoint to undo a like.
     */
    private void cancelLike(int commentId) {
        ApiClient.getInstance().getApiService().cancelSupportComment(LorretoApplication.getInstance().getToken(),commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .timeout(2L, TimeUnit.SECONDS)
                .subscribe(new ProgressSubscriber<BaseBean>(mContext,false) {
                    @Override
                    public void onSuccess(BaseBean stringBaseBean) {

                    }
                });
    }
}
