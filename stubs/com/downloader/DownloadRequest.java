// Stand-in for PRDownloader's DownloadRequest: start() fetches url into dirPath/fileName with
// HttpURLConnection on a new background thread; every listener call is posted to the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    /**
     * Ids here come from a running counter. PRDownloader instead derives the id from url, dirPath
     * and fileName, so the same request gets the same id.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener startListener;
    /**
     * This listener is stored but never called, since this stub has no pause. PRDownloader calls
     * it when a download is paused.
     */
    private OnPauseListener pauseListener;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.startListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.pauseListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /** Starts the download on a background thread and returns its id. */
    public int start(final OnDownloadListener listener) {
        final int id = NEXT_ID.getAndIncrement();
        final Handler main = new Handler(Looper.getMainLooper());
        final OnStartOrResumeListener onStart = startListener;
        final OnProgressListener onProgress = progressListener;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                if (onStart != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onStart.onStartOrResume();
                        }
                    });
                }
                String failure;
                try {
                    failure = fetch(main, onProgress);
                } catch (Throwable t) {
                    failure = t.toString();
                }
                final String message = failure;
                if (listener == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            listener.onDownloadComplete();
                        } else {
                            listener.onError(new Error(message));
                        }
                    }
                });
            }
        }, "PRDownloader-" + id);
        worker.setDaemon(true);
        worker.start();
        return id;
    }

    /** Downloads the file; returns null on success or a description of the HTTP failure. */
    private String fetch(Handler main, final OnProgressListener onProgress) throws IOException {
        HttpURLConnection connection = open();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return "HTTP " + code + " " + connection.getResponseMessage() + " for " + connection.getURL();
            }
            final long total = connection.getContentLengthLong();
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
                throw new IOException("cannot create directory " + dir);
            }
            File file = new File(dir, fileName);
            InputStream in = connection.getInputStream();
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        if (onProgress != null) {
                            final Progress progress = new Progress(current, total);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    onProgress.onProgress(progress);
                                }
                            });
                        }
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return null;
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        return connection;
    }
}
