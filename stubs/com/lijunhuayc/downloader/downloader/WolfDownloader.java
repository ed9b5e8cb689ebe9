// Stand-in for the lijunhuayc downloader's downloader (what DownloaderConfig.buildWolf returns): not
// the real library. Downloads the URL over HTTP in one thread into the save dir, named after the
// URL's last path segment, reporting progress to the listener.
package com.lijunhuayc.downloader.downloader;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WolfDownloader {
    private final DownloaderConfig config;

    WolfDownloader(DownloaderConfig config) {
        this.config = config;
    }

    public void startDownload() {
        new Thread(this::download, "wolf-downloader").start();
    }

    private void download() {
        DownloadProgressListener listener = config.downloadListener;
        HttpURLConnection connection = null;
        try {
            String name = Uri.parse(config.downloadUrl).getLastPathSegment();
            if (name == null || name.isEmpty()) name = "download.apk";
            config.saveDir.mkdirs();
            File target = new File(config.saveDir, name);
            connection = (HttpURLConnection) new URL(config.downloadUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + connection.getResponseCode());
            int total = connection.getContentLength();
            if (listener != null) listener.onDownloadTotalSize(total);
            long start = System.currentTimeMillis();
            int size = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    size += n;
                    if (listener != null) {
                        float seconds = Math.max(1, System.currentTimeMillis() - start) / 1000f;
                        float percent = total > 0 ? size * 100f / total : 0f;
                        listener.updateDownloadProgress(size, percent, size / 1024f / seconds);
                    }
                }
            }
            if (total > 0 && size != total) throw new java.io.IOException("short download " + size + "/" + total);
            if (listener != null) listener.onDownloadSuccess(target.getAbsolutePath());
        } catch (Exception e) {
            if (listener != null) listener.onDownloadFailed();
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
