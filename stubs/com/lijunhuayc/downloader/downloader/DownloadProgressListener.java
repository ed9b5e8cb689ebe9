// Stand-in for the lijunhuayc downloader (com.lijunhuayc.downloader.downloader.DownloadProgressListener):
// not the real library. Called on the download thread.
package com.lijunhuayc.downloader.downloader;

public interface DownloadProgressListener {
    void onDownloadTotalSize(int totalSize);

    void updateDownloadProgress(int size, float percent, float speed);

    void onDownloadSuccess(String apkPath);

    void onDownloadFailed();

    void onPauseDownload();

    void onStopDownload();
}
