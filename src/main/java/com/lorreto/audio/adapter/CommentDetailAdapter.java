/*
 * Binds the rows of a comment reply detail list. Each row shows an avatar, a time, a nickname and
 * a colored HTML line, and hides the like and reply-count controls. A comment button on each row
 * posts a CommentEvent on the EventBus default bus. All user-supplied text passes through htmlText
 * before it is embedded in the markup given to Html.fromHtml, so names and content show as literal
 * text.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.CommentReplyBean;
import com.lorreto.audio.event.CommentEvent;
import com.lorreto.audio.utils.ImageLoader;
import com.lorreto.audio.view.CircleImageView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentDetailAdapter extends HelperRecyclerViewAdapter<CommentReplyBean> {
    public CommentDetailAdapter(List<CommentReplyBean> mData, Context mContext, int... layouts) {
        super(mData, mContext, layouts);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, CommentReplyBean item) {
        CircleImageView view = viewHolder.getView(R.id.headImg);
        ImageLoader.loadAvatar(mContext, item.getHeadImg(), view);
        viewHolder.setText(R.id.tvDate, item.getCommentTime());
        viewHolder.setText(R.id.userName, item.getNickname());
        viewHolder.getView(R.id.tvLikes).setVisibility(View.INVISIBLE);
        viewHolder.getView(R.id.tvReplys).setVisibility(View.INVISIBLE);
        viewHolder.getView(R.id.btLike).setVisibility(View.INVISIBLE);
        TextView textView = viewHolder.getView(R.id.tvContent);
        // A non-empty reply name gives the form nickname, 回复, reply name and a colon, then the
        // content. A null or empty reply name shows only the content in grey, with no nickname.
        if (item.getReplyName() != null && !item.getReplyName().isEmpty()) {
            textView.setText(Html.fromHtml("<font color=\"#ffb60f\">" + htmlText(item.getNickname()) + "</font><font color=\"#666666\">回复</font><font color=\"#ffb60f\">" + htmlText(item.getReplyName()) + ": </font><font color=\"#666666\">" + htmlText(item.getContent()) + "</font>"));
        } else {
            textView.setText(Html.fromHtml("<font color=\"#666666\">" + htmlText(item.getContent()) + "</font>"));
        }

        // The click compares the logged-in user's id with the row author's id. When they are
        // equal, nothing happens. Otherwise a CommentEvent is built from 3, 0 and the author id,
        // given a hint of 评论 plus the author's nickname, and posted on the default EventBus.
        viewHolder.getView(R.id.btComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不能评论自己
                if (LorretoApplication.getInstance().getUserInfo().getId() != item.getUserId()) {
                    //评论
                    CommentEvent commentEvent = new CommentEvent(3, 0, item.getUserId());
                    commentEvent.setHint("评论 " + item.getNickname());
                    EventBus.getDefault().post(commentEvent);
                }
            }
        });

        if (viewHolder.getAdapterPosition() == getList().size()) {
            viewHolder.getView(R.id.divide).setVisibility(View.INVISIBLE);
        } else {
            viewHolder.getView(R.id.divide).setVisibility(View.VISIBLE);
        }

    }

    /**
     * String.valueOf turns null into the text "null" rather than throwing. htmlEncode then escapes
     * characters such as <, > and &, so user text cannot add tags to the markup.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

}
