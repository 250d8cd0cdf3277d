/*
 * Runs when the update download finishes and hands the APK to the system installer. It then
 * finishes the activity and those below it with the same affinity.
 */
package app.main.info;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

import ml.seebapppp.sibbet.presentation.MainActivity;

public final class InstallCompletionListener implements OnDownloadListener {
    public final MainActivity activity;
    public final String apkDir;

    public InstallCompletionListener(MainActivity activity, String apkDir) {
        this.activity = activity;
        this.apkDir = apkDir;
    }

    @Override
    public void onError(Error error) {
        Log.e("sibbet", "onError");
    }

    @Override
    public void onDownloadComplete() {
        Context context = activity;
        // Must match the folder and file name passed to PRDownloader in
        // ApkDownloadPermissionListener.
        File apkFile = new File(apkDir + "/sibbet-app.apk");
        Intent intent;
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".provider", apkFile);
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(uri);
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        } else {
            Uri uri = Uri.fromFile(apkFile);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.setFlags(flags);
        ContextCompat.startActivity(context, intent, null);
        activity.finishAffinity();
    }
}
