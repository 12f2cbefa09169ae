/*
 * Binds rows of the user's comment and like activity list. Each row shows an avatar with a
 * placeholder, the target name, the creation time, a one-line HTML summary chosen by the item's
 * type, and the sound name in 《》 brackets.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.Mine_CommentListBean;
import com.lorreto.audio.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class CommentListAdapter extends HelperRecyclerViewAdapter<Mine_CommentListBean> {
    public CommentListAdapter(List<Mine_CommentListBean> mData, Context mContext, int... layouts) {
        super(mData, mContext, layouts);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, Mine_CommentListBean item) {
        ImageView view = viewHolder.getView(R.id.ivHeadImg);
        ImageLoader.loadImageWithPlaceholder(mContext, item.getHeadImg(), view);
        viewHolder.setText(R.id.tvNikename, item.getTargetName());
        viewHolder.setText(R.id.tvDate, item.getCreateTimeString());
        String content="";
        switch (item.getType()){
            case 3:
                content="<font color= \"#FFB60F\">赞了"+htmlText(item.getNickname())+" :</font><font  color=\"#ffffff\">"+htmlText(item.getContent())+"</font>";
                break;
            case 4:
                content="<font color= \"#FFB60F\">评论 《"+ htmlText(item.getSoundName()) +"》 :</font><font  color=\"#ffffff\">"+htmlText(item.getContent())+"</font>";
                break;
            case 5:
                content="<font color= \"#FFB60F\">评论"+htmlText(item.getNickname())+" :</font><font  color=\"#ffffff\">"+htmlText(item.getContent())+"</font>";
                break;
            case 6:
                content="<font color= \"#FFB60F\">回复"+htmlText(item.getNickname())+" :</font><font  color=\"#ffffff\">"+htmlText(item.getContent())+"</font>";
                break;
        }
        TextView textView = viewHolder.getView(R.id.tvContent);
        textView.setText(Html.fromHtml(content));
        // The sound name here goes through setText rather than Html.fromHtml, so it is not
        // escaped. A null name concatenates as "null", giving 《null》.
        viewHolder.setText(R.id.tvType,"《"+item.getSoundName()+"》");
    }

    /**
     * Escaping keeps nicknames, sound names and content from adding tags to the summary markup; a
     * null value becomes the text "null".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
