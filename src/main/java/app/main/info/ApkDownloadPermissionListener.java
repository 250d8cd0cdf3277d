/*
 * Handles the result of a multiple-permission request by binding the download-progress view into
 * the main layout and starting the update APK download. The URL comes from the activity's static
 * info model and the file goes to a SibBet folder in the external cache. Progress and completion
 * are routed to listeners in this package, and InstallCompletionListener gets the same folder so
 * it can find the file.
 */
package app.main.info;

import com.downloader.PRDownloader;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;


import ml.seebapppp.sibbet.utils.ViewUtils;
import ml.seebapppp.sibbet.models.InfoModelResponse;
import ml.seebapppp.sibbet.presentation.MainActivity;

public final class ApkDownloadPermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;

    public ApkDownloadPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        ViewUtils.bind(activity.downloadUpdateViewHelper, activity.getLayoutBody());

        File externalCacheDir = activity.getExternalCacheDir();
        // The folder is the external cache path plus /SibBet, and this exact string is handed on
        // to the completion listener.
        String downloadDirectory = String.valueOf(externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null)
                + "/SibBet";
        InfoModelResponse infoModel = MainActivity.infoModel;
        String url = infoModel.getUpdateUrl();

        // The name sibbet-app.apk must stay in step with the one InstallCompletionListener appends
        // to the folder.
        PRDownloader.download(url, downloadDirectory, "sibbet-app.apk")
                .build()
                .setOnStartOrResumeListener(StartListener.INSTANCE)
                .setOnPauseListener(PauseListener.INSTANCE)
                .setOnProgressListener(new DownloadProgressListener(activity))
                .start(new InstallCompletionListener(activity, downloadDirectory));
    }
}
