// Stand-in for PRDownloader's pause listener: settable, but never fired, since this replacement
// has no pausing.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
