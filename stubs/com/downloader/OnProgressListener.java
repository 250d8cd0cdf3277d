// Stand-in for PRDownloader's progress listener: called on the main thread after each chunk is written.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
