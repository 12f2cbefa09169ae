/*
 * Holder for three Strings (content, createTimeString and title), each null until set, with the
 * time kept as preformatted text. Its fields match NofiyInfo in MessageAllInfo, minus the id.
 */
package com.lorreto.audio.bean;

/**
 * 通知消息详情
 */
public class MessageDetailBean {

    private String content;
    private String createTimeString;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
