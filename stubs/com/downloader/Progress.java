// Stand-in for PRDownloader's Progress: bytes written so far and the total (-1 when the server
// sent no Content-Length).
package com.downloader;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
