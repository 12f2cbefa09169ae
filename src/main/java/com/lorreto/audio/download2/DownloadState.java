package com.lorreto.audio.download2;

/**
 * State of a download task, held by DownInfoBean.
 */
public enum DownloadState {
}
