package com.lorreto.audio.download;

import com.lorreto.audio.AppConfig;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.DownloadFileInfoBean;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.view.Group_PlayerDownloadView;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

/**
 * Resumable download of one file into the download folder as "<name>.mp3", with progress shown on
 * the player view.
 */
public class ProgressDownloader implements ProgressResponseBody.ProgressBodyListener {
    public static final String TAG = "ProgressDownloader";

    private OkHttpClient client;
    private Call call;
    private DownloadFileInfoBean fileInfo;
    private long startOffset;
    private Group_PlayerDownloadView playerView;
    private File file;
    private long downloadedBytes;
    private DownloadFileInfoBean savedInfo;

    public ProgressDownloader(DownloadFileInfoBean fileInfo, Group_PlayerDownloadView playerView) {
        this.fileInfo = fileInfo;
        this.playerView = playerView;
        // The file is created up front, so the exists check in resume() is always true unless
        // creation failed.
        file = new File(AppConfig.DOWNLOAD_PATH + File.separator + fileInfo.getName() + ".mp3");
        if (!file.exists()) {
            try {
                file.createNewFile();
                LogUtils.logError("文件创建");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        client = buildClient();
    }

    /**
     * 创建支持断点续传的网络请求Call对象
     *
     * @param startPoint 起始点
     * @return 请求call
     */
    private Call createCall(long startPoint) {
        //支持断点续传
        //  断点续传请求的关键，在Header里添加一个键值对(Range:bytes=3500-)
        Request request = new Request.Builder()
                .url(fileInfo.getUrl())
                .header("RANGE", "bytes=" + startPoint + "-")
                .build();
        // Every call goes through the client built in buildClient(), so its body reports progress
        // back to this object.
        return client.newCall(request);
    }

    /**
     * @param response   请求的响应结果
     * @param startPoint 写入的起始点
     */
    private void writeResponse(Response response, long startPoint) {
        ResponseBody body = response.body();
        InputStream is = body.byteStream();

        FileChannel channelOut = null;
        RandomAccessFile randomAccessFile = null;
        try {
            // Mode "rwd" writes file content synchronously to the device on each update.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            channelOut = randomAccessFile.getChannel();
            //内存共享
            MappedByteBuffer mappedBuffer = body.contentLength() < 0 ? null : channelOut.map(FileChannel.MapMode.READ_WRITE, startPoint, body.contentLength());
            randomAccessFile.seek(startPoint);
            int len;
            byte[] bytes = new byte[1024];
            while ((len = is.read(bytes)) != -1) {
                if (mappedBuffer != null) {
                    mappedBuffer.put(bytes, 0, len);
                } else {
                    randomAccessFile.write(bytes, 0, len);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            playerView.resetToDownload();
        } finally {
            try {
                is.close();
                if (channelOut != null) {
                    channelOut.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void startDownload() {
        LogUtils.logError("开始下载：" + "startpoints ---" + startOffset);
        call = createCall(startOffset);
        // The call runs asynchronously; the file is written on OkHttp's worker thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logError("下载失败：" + e.getMessage());
                playerView.resetToDownload();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                writeResponse(response, startOffset);
            }
        });
    }

    @Override
    public void onProgress(long progress, boolean done) {
        // progress counts only this response, so the resume offset is added to get the overall
        // position.
        downloadedBytes = startOffset + progress;
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            // Rounded to two decimals, e.g. 3456 of 10000 bytes gives 0.35, shown as 35. A zero
            // content length gives NaN or Infinity.
            float curPercent = Float.valueOf(df.format((float) downloadedBytes / fileInfo.getContentLength()));
            LogUtils.logError("curPercent: " + curPercent);
            playerView.getTvDownload().setProgress((int) (curPercent * 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (done) {
            LogUtils.logError("下载完成");
            //下载完成了，删除数据库中的数据
            if (savedInfo != null) {
                // The database row is deleted only when resume() found a saved one.
                DatabaseManager.getInstance().deleteDownloadBean(fileInfo);
            }
            playerView.resetToPlayer();
        }
    }

    @Override
    public void onContentLength(long total) {
        //Real totalLength
        if (fileInfo.getContentLength() == 0L) {
            LogUtils.logError("==========contentLength:" + total);
            fileInfo.setContentLength(total);
        }
    }

    public void onFinished() {
    }

    /**
     * 继续下载任务
     */
    public void resume() {
        //先去找数据库，如果下载完成了，就不需要去请求了，如果没有下载完，就去走继续请求，从数据库里拿起始点
        savedInfo = DatabaseManager.getInstance().queryDownloadBean(fileInfo);
        boolean downloadComplete = false;
        if (savedInfo != null) {
            downloadComplete = savedInfo.getDownloadComplete();
        }
        if (file.exists()) {
            //存在
            LogUtils.logError("文件存在");
            if (!downloadComplete) {
                if (savedInfo == null) {
                    startOffset = 0;
                } else {
                    //存过，但没下载完
                    LogUtils.logError("没下载完");
                    startOffset = DatabaseManager.getInstance().queryDownloadBean(fileInfo).getStartPoint();
                }
                startDownload();
            }
        } else {
            LogUtils.logError("文件不存在");
            //不存在,走下载网络请求
            startOffset = 0;
            startDownload();
        }
    }

    /**
     * 创建带进度的OKHttpClient
     */
    public OkHttpClient buildClient() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originResponse = chain.proceed(chain.request());
                return originResponse.newBuilder().body(new ProgressResponseBody(originResponse.body(), ProgressDownloader.this)).build();
            }
        };
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(interceptor);
        return builder.build();
    }

    /**
     * 暂停当前下载任务
     */
    public void pause() {
        if (call != null) {
            call.cancel();
            //更新当前任务的进度，并保存到数据库
            if (fileInfo.getContentLength() <= 0 || downloadedBytes < fileInfo.getContentLength()) {
                fileInfo.setStartPoint(downloadedBytes);
                fileInfo.setDownloadComplete(false);
            } else {
                fileInfo.setDownloadComplete(true);
            }
            DatabaseManager.getInstance().updateDownloadBean(fileInfo);
        }
    }
}
