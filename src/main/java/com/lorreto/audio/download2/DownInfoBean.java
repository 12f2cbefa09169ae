/*
 * Mutable holder for one download task: its URL, save path, base URL, total length, bytes already
 * read, and the objects DownloadManager attaches to run it. DownloadManager keys its maps by the
 * URL, DownloadSubscriber updates contentLength and readLength as bytes arrive, and startTask
 * turns readLength into the range of the next request.
 */
package com.lorreto.audio.download2;

/**
 * 存放一些下载所需要的构造参数，方便传递
 */
public class DownInfoBean {
    private String savePath;
    private String url;
    private String baseUrl;
    private long contentLength;
    /**
     * Bytes already on disk. The next request asks for everything from this offset, so 400 gives
     * "bytes=400-".
     */
    private long readLength = 0;
    private DownloadState api;
    private com.lorreto.audio.network.ApiService service;
    /**
     * Callback that receives progress and state changes. DownloadSubscriber holds it only weakly,
     * and cancelTask and pauseTask call it directly.
     */
    private DownloadCallback call;
    //区分不同的task
    private Long taskId;

    public String getBaseUrl() {
        return baseUrl;
    }

    public long getContentLength() {
        return contentLength;
    }

    public Long getTaskId() {
        return taskId;
    }

    public DownloadCallback getCall() {
        return call;
    }

    public long getReadLength() {
        return readLength;
    }

    public String getSavePath() {
        return savePath;
    }

    public com.lorreto.audio.network.ApiService getService() {
        return service;
    }

    public DownloadState getApi() {
        return api;
    }

    public String getUrl() {
        return url;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setCall(DownloadCallback call) {
        this.call = call;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setService(com.lorreto.audio.network.ApiService service) {
        this.service = service;
    }

    public void setApi(DownloadState api) {
        this.api = api;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @param url      url
     * @param readLength 起始点，已经下载好的
     */
    public DownInfoBean(String url,  long readLength) {
        this.url = url;
        this.readLength = readLength;
    }

    public DownInfoBean(){

    }

    /**
     * Service, api and callback are not set here and stay null until their setters are called.
     */
    public DownInfoBean(Long taskId, String savePath, String url, String baseUrl,long contentLength, long readLength) {
        this.taskId = taskId;
        this.savePath = savePath;
        this.url = url;
        this.baseUrl = baseUrl;
        this.contentLength = contentLength;
        this.readLength = readLength;
    }

    /**
     * The text leaves out taskId and the callback, and labels the api field as state.
     */
    @Override
    public String toString() {
        return "DownInfoBean{" +
                "savePath='" + savePath + '\'' +
                ", url='" + url + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", contentLength=" + contentLength +
                ", readLength=" + readLength +
                ", service=" + service +
                ", state=" + api +
                '}';
    }
}
