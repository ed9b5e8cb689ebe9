// Stand-in for the lijunhuayc downloader (com.lijunhuayc.downloader.downloader.DownloaderConfig):
// not the real library.
package com.lijunhuayc.downloader.downloader;

import android.content.Context;

import java.io.File;

public class DownloaderConfig {
    String downloadUrl;
    File saveDir;
    int threadNum = 1;
    DownloadProgressListener downloadListener;

    public DownloaderConfig setThreadNum(int threadNum) {
        this.threadNum = threadNum;
        return this;
    }

    public DownloaderConfig setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public DownloaderConfig setSaveDir(File saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public DownloaderConfig setDownloadListener(DownloadProgressListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public WolfDownloader buildWolf(Context context) {
        return new WolfDownloader(this);
    }
}
