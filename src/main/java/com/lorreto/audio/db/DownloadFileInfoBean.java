package com.lorreto.audio.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class DownloadFileInfoBean {

    @Id(autoincrement = true)
    private Long id;

    // 文件长度
    private long contentLength;

    // 已下载的长度
    private long downLength;

    // 文件下载路径
    @Unique
    @Index
    private String url;

    // 文件名称
    private String name;

    // 是否完成下载
    private boolean downloadComplete;

    /**
     * 文件开始下载的点（断点续传时更改这个变量，重新下载）
     * 跟contentLength字段搭配使用
     * 如startPoint为0，contentLength为100，代表从0~100为文件总大小，从0开始下载
     * 如startPoint为100，contentLength为200，代表从100~200为文件总大小，从100开始下载
     */
    private long startPoint;

    @Generated(hash = 1256006886)
    public DownloadFileInfoBean(Long id, long contentLength, long downLength,
            String url, String name, boolean downloadComplete, long startPoint) {
        this.id = id;
        this.contentLength = contentLength;
        this.downLength = downLength;
        this.url = url;
        this.name = name;
        this.downloadComplete = downloadComplete;
        this.startPoint = startPoint;
    }

    @Generated(hash = 139385286)
    public DownloadFileInfoBean() {
    }

    public DownloadFileInfoBean(Long id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }

    public long getContentLength() {
        return this.contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getDownLength() {
        return this.downLength;
    }

    public void setDownLength(long downLength) {
        this.downLength = downLength;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getDownloadComplete() {
        return this.downloadComplete;
    }

    public void setDownloadComplete(boolean downloadComplete) {
        this.downloadComplete = downloadComplete;
    }

    public long getStartPoint() {
        return this.startPoint;
    }

    public void setStartPoint(long startPoint) {
        this.startPoint = startPoint;
    }
}
