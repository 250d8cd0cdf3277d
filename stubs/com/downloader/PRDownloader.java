// Stand-in for PRDownloader: a small working replacement that downloads over HTTP with
// HttpURLConnection on a background thread and reports back on the main thread.
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private static volatile Context appContext;

    private PRDownloader() {
    }

    /** Remembers the application context; downloads work without it too. */
    public static void initialize(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
