package com.lorreto.audio.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.BackgroundMisicBean;
import com.lorreto.audio.db.DownloadFileInfoBean;
import com.lorreto.audio.download.ProgressDownloader;
import com.lorreto.audio.event.DownloadFinishedEvent;
import com.lorreto.audio.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class Group_PlayerDownloadView extends FrameLayout {

    private TextView playerText;
    private DownloadTextView downloadText;
    private BackgroundMisicBean bean;
    private OnPlayListener listener;

    /**
     * Neither this constructor nor the three-argument one calls initView, so the text views stay
     * null for instances made that way.
     */
    public Group_PlayerDownloadView(@NonNull Context context) {
        super(context, null);
    }


    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_group_playerdownload, this, true);
        playerText = v.findViewById(R.id.player);
        downloadText = v.findViewById(R.id.download);
    }

    public void setPlayerVisible(boolean isDownloaded) {
        if (isDownloaded) {
            playerText.setVisibility(VISIBLE);
            downloadText.setVisibility(GONE);
        } else {
            playerText.setVisibility(GONE);
            downloadText.setVisibility(VISIBLE);
        }
    }

    public void resetToPlayer() {
        // Posted to the view's thread, so it can be called from a download callback off the UI
        // thread.
        Group_PlayerDownloadView.this.post(new Runnable() {
            @Override
            public void run() {
                playerText.setVisibility(VISIBLE);
                downloadText.setVisibility(GONE);

                // Reports completion only after the play label is shown again.
                EventBus.getDefault().post(new DownloadFinishedEvent());
            }
        });
    }

    boolean downloading = false;

    /**
     * The download has failed: a later tap on the download label starts it again.
     */
    public void resetToDownload() {
        downloading = false;
    }

    /**
     * Uses play-label visibility as the downloaded state: visible means play, otherwise download.
     * Bean and listener must be set first or this throws.
     */
    public void startDownload() {
        if (playerText.getVisibility() == VISIBLE) {
            listener.onPlay(bean);

        } else {
            // The flag blocks a second download from this view until the running one fails.
            if (!downloading) {
                downloading = true;
                LogUtils.logError("开始下载:name-" + bean.getName());
                // The bean id must parse as a long, or this throws NumberFormatException.
                DownloadFileInfoBean downLoadFileInfoBean = new DownloadFileInfoBean(Long.valueOf(bean.getId()), bean.getUrl(), bean.getName());
                ProgressDownloader downloader = new ProgressDownloader(downLoadFileInfoBean, this);
                downloader.resume();
            }
        }
    }


    public DownloadTextView getTvDownload() {
        return downloadText;
    }

    public TextView getTvPlayer() {
        return playerText;
    }

    public void setBean(BackgroundMisicBean bean) {
        this.bean = bean;

    }

    public void setListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public Group_PlayerDownloadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public Group_PlayerDownloadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnPlayListener {
        void onPlay(BackgroundMisicBean bean);
    }
}
