/*
 * Shows at most ten replies under one comment as a padded card. getItemCount caps the bound rows
 * at 10, and the padding rules give the first and last bound rows the card's top and bottom edges.
 * A "look more" link on the tenth row opens SoundCommentActivity. The comment id from the
 * constructor is passed to that activity as the "commentId" extra.
 */
package com.lorreto.audio.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.SoundCommentActivity;
import com.lorreto.audio.bean.CommentReplyBean;
import com.lorreto.audio.utils.DensityUtils;

import java.util.List;

public class Comment_ReplyAdapter extends BaseQuickAdapter<CommentReplyBean, BaseViewHolder> {

    /**
     * Set once in the constructor and used only as the extra passed to SoundCommentActivity.
     */
    private int commentId;

    public Comment_ReplyAdapter(int layoutResId, @Nullable List<CommentReplyBean> data, int commentId) {
        super(layoutResId, data);
        this.commentId = commentId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentReplyBean item) {
        ConstraintLayout itemRepy = helper.getView(R.id.item_reply);
        TextView textView = helper.getView(R.id.tvContent);
        TextView lookMore = helper.getView(R.id.lookMore);
        // Position 9 is the tenth and last row that getItemCount allows, so this branch is reached
        // only when there are at least ten replies.
        if (helper.getLayoutPosition() == 9) {
            lookMore.setVisibility(View.VISIBLE);
        }
        lookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SoundCommentActivity.class);
                intent.putExtra("commentId", commentId);
                mContext.startActivity(intent);
            }
        });

        // Side padding is always 11dp; 11dp of vertical padding goes only on the card's outer
        // edges. With 3 replies, row 0 gets top padding, row 1 gets none and row 2 gets bottom
        // padding. A single reply gets 11dp on all four sides. With 15 replies only rows 0 to 9
        // are bound, so row 9 takes the bottom padding rather than row size minus 1.
        if (getData().size() == 1) {
            itemRepy.setPadding(DensityUtils.dp2px(11), DensityUtils.dp2px(11), DensityUtils.dp2px(11), DensityUtils.dp2px(11));
        } else if (getData().size() <= 10) {
            if (helper.getLayoutPosition() == 0) {
                itemRepy.setPadding(DensityUtils.dp2px(11), DensityUtils.dp2px(11), DensityUtils.dp2px(11), 0);
            } else if (helper.getLayoutPosition() < getData().size() - 1) {
                itemRepy.setPadding(DensityUtils.dp2px(11), 0, DensityUtils.dp2px(11), 0);
            } else if (helper.getLayoutPosition() == getData().size() - 1) {
                itemRepy.setPadding(DensityUtils.dp2px(11), 0, DensityUtils.dp2px(11), DensityUtils.dp2px(11));
            }
        } else {
            if (helper.getLayoutPosition() == 0) {
                itemRepy.setPadding(DensityUtils.dp2px(11), DensityUtils.dp2px(11), DensityUtils.dp2px(11), 0);
            } else if (helper.getLayoutPosition() < 9) {
                itemRepy.setPadding(DensityUtils.dp2px(11), 0, DensityUtils.dp2px(11), 0);
            } else if (helper.getLayoutPosition() == 9) {
                itemRepy.setPadding(DensityUtils.dp2px(11), 0, DensityUtils.dp2px(11), DensityUtils.dp2px(11));
            }
        }

        // Same two formats as the detail list, except that the no-reply form still leads with the
        // amber nickname and a colon before the content.
        if (item.getReplyName() != null && !item.getReplyName().isEmpty()) {
            textView.setText(Html.fromHtml("<font color=\"#FFB60F\">" + htmlText(item.getNickname()) + "</font><font color=\"#666666\">回复</font><font color=\"#FFB60F\">" + htmlText(item.getReplyName()) + ": </font><font color=\"#666666\">" + htmlText(item.getContent()) + "</font>"));
        } else {
            textView.setText(Html.fromHtml("<font color=\"#FFB60F\">" + htmlText(item.getNickname()) + ": </font><font color=\"#666666\">" + htmlText(item.getContent()) + "</font>"));
        }

    }

    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Caps the bound rows at ten. For example, 25 replies bind only rows 0 to 9, and the rest are
     * reached through the lookMore link on row 9.
     */
    @Override
    public int getItemCount() {
        if (getData().size() <= 10) {
            return getData().size();
        } else {
            return 10;
        }
    }
}
