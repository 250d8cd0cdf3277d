/*
 * Turns download byte counts into a percentage and shows it on the main activity's progress bar,
 * both as the bar's value and as its text label.
 */
package app.main.info;

import android.util.Log;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import ml.seebapppp.sibbet.presentation.MainActivity;

public final class DownloadProgressListener implements OnProgressListener {
    public final MainActivity activity;

    public DownloadProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(Progress progress) {
        Log.d("sibbet", "OnProgress");
        // A server that sends no length gives no total to count against.
        if (progress.totalBytes <= 0) return;
        // Integer percent: 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25,
        // shown as "%25".
        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
        ((TextRoundCornerProgressBar) activity.downloadProgress.getValue()).setProgress(progressPercent);
        ((TextRoundCornerProgressBar) activity.downloadProgress.getValue())
                .setProgressText("%" + String.valueOf((int) progressPercent));
    }
}
