/*
 * Turns an HTML string into styled text in which each link is overlaid with a click span drawn in
 * a fixed color and without an underline.
 */
package com.lorreto.audio.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public class LinkTextHelper {
    private CharSequence htmlToClickable(String htmlText) {
        // 使用Html.fromHtml解析HTML文本
        Spanned spanned = Html.fromHtml(htmlText);
        // 构建SpannableStringBuilder以便于修改spanned
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        // 获取所有的URLSpan
        URLSpan[] urlSpans = ssb.getSpans(0, spanned.length(), URLSpan.class);
        // 遍历每个URLSpan，应用ClickableSpan
        for (URLSpan urlSpan : urlSpans) {
            applyClickableSpan(ssb, urlSpan);
        }
        // The URLSpans stay in place, and the click spans are added alongside them.
        return ssb;
    }

    private void applyClickableSpan(SpannableStringBuilder ssb, URLSpan urlSpan) {
        // The new span reuses the link's range and flags, so it covers exactly the same characters
        // and behaves the same when text is inserted at its edges.
        final int start = ssb.getSpanStart(urlSpan);
        final int end = ssb.getSpanEnd(urlSpan);
        final int flags = ssb.getSpanFlags(urlSpan);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                urlSpan.getURL();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super first applies the default link styling, which the two lines below
                // then override.
                super.updateDrawState(ds);
                // 设置链接文本的颜色和下划线
                ds.setColor(Color.parseColor("#FF9800")); // 设置颜色
                ds.setUnderlineText(false); // 设置无下划线
            }
        }, start, end, flags);
    }

}
