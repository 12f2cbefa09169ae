/*
 * Binds message items into RecyclerView rows: time, title, HTML content and an icon chosen by the
 * item's icon number. Links in the content are rebuilt so a tap reports the URL and its visible
 * text to linkListener instead of using the default URL handling. The "more" button reports the
 * view and item to moreListener. Both listeners are read when a tap happens, so they can be set
 * before or after rows are bound.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.CommentMessageListBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class MyMessageListAdapter extends HelperRecyclerViewAdapter<CommentMessageListBean.MsgListBean> {
    private OnMessageMoreClickListener moreListener;
    private OnLinkClickListener linkListener;
    /**
     * Indexed by item.getIcon() - 1, so icon values 1 to 5 map to these five entries; values above
     * 5 have no entry.
     */
    private static final int[] iconResIds = {R.mipmap.notice_registered_icon, R.mipmap.notice_invite_icon,
            R.mipmap.notice_gifts_icon, R.mipmap.notice_ship_icon, R.mipmap.notice_review_icon};

    public MyMessageListAdapter(List<CommentMessageListBean.MsgListBean> list, Context c,
                                int... viewLayoutOrId) {
        super(list, c, viewLayoutOrId);
    }

    private CharSequence makeLinksClickable(Spanned html) {
        // A null Spanned gives empty text instead of throwing in the builder below.
        if (html == null) return "";
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(html);
        // The spans are collected before the loop, because each pass removes a URLSpan and adds a
        // ClickableSpan in its place.
        URLSpan[] urls = strBuilder.getSpans(0, html.length(), URLSpan.class);

        for (URLSpan urlSpan : urls) {
            // The builder starts as a copy of the same text, so offsets read from the builder also
            // index into this plain string.
            applyClickableSpan(strBuilder, urlSpan, html.toString());
        }
        return strBuilder;
    }

    private void applyClickableSpan(SpannableStringBuilder strBuilder, final URLSpan urlSpan, final String text) {
        // Start, end and flags are read before the URLSpan is removed, so the replacement span
        // covers exactly the same range with the same flags.
        int start = strBuilder.getSpanStart(urlSpan);
        int end = strBuilder.getSpanEnd(urlSpan);
        int flags = strBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String link = urlSpan.getURL();
                if (linkListener != null) {
                    // Example: for content with a link whose visible text is "here", the span
                    // covers those four characters, and onLinkClick receives the href and "here".
                    CharSequence subSequence = text.subSequence(start, end);
                    linkListener.onLinkClick(link, (String) subSequence);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去除下划线
            }
        };
        strBuilder.setSpan(clickableSpan, start, end, flags);
        // Removing the URLSpan keeps its own click handling from running as well as the listener.
        strBuilder.removeSpan(urlSpan);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, CommentMessageListBean.MsgListBean item) {
        ((TextView) helper.getView(R.id.time)).setText(item.getCreateTimeString());
        ((TextView) helper.getView(R.id.title)).setText(item.getTitle());
        TextView tvContent = (TextView) helper.getView(R.id.content);
        tvContent.setText(makeLinksClickable(Html.fromHtml(item.getContent())));
        // ClickableSpan only gets taps when the TextView has a LinkMovementMethod; the transparent
        // highlight then stops a colored box from flashing over the pressed link.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
        AppCompatImageView more = helper.getView(R.id.iv_more_del);
        // A new listener is set on every bind, so a recycled row always reports the item it
        // currently shows.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onMoreClick(v, item);
                }
            }
        });
        ImageView iv = (ImageView) helper.getView(R.id.icon);
        // Icon values outside 1..5 hide both the icon and the view_zw view; for example icon 3
        // shows the third image.
        if (item.getIcon() - 1 >= 0 && item.getIcon() - 1 < iconResIds.length) {
            iv.setVisibility(View.VISIBLE);
            helper.getView(R.id.view_zw).setVisibility(View.VISIBLE);
            iv.setImageResource(iconResIds[item.getIcon() - 1]);
        } else {
            iv.setVisibility(View.GONE);
            helper.getView(R.id.view_zw).setVisibility(View.GONE);
        }

    }

    /**
     * May be null; taps are then ignored.
     */
    public void setMoreListener(OnMessageMoreClickListener listener) {
        moreListener = listener;
    }

    /**
     * May be null; link taps then do nothing.
     */
    public void setLinkListener(OnLinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    public interface OnMessageMoreClickListener {
        void onMoreClick(View view, CommentMessageListBean.MsgListBean item);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String link, String text);
    }

}
