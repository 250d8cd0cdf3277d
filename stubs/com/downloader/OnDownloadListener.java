// Stand-in for PRDownloader's completion listener: exactly one of its methods is called, on the
// main thread, when a download ends.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
