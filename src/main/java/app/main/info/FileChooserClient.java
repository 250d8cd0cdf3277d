/*
 * Answers a WebView file input by opening a system chooser that offers content of any type, plus a
 * camera capture written to a new image file when that file can be made. The page's callback is
 * parked on the activity, whose result handler for fileChooserRequestCode is left to deliver the
 * chosen URIs. The camera file's path is also stored on the activity so it can be read back after
 * capture.
 */
package app.main.info;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import ml.seebapppp.sibbet.presentation.MainActivity;

public final class FileChooserClient extends WebChromeClient {
    public final MainActivity activity;

    public FileChooserClient(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // Double check that we don't have any existing callbacks
        ValueCallback existingCallback = activity.filePathCallback;
        if (existingCallback != null) {
            // Answering the older callback with null releases the earlier request before it is
            // replaced.
            existingCallback.onReceiveValue(null);
        }

        activity.filePathCallback = filePathCallback;

        Intent cameraIntent = null;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            // Create the File where the photo should go
            try {
                photoFile = activity.createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e("Webview", "Image file creation failed", ex);
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Saved with a file: prefix, and the PhotoPath extra below carries the same
                // string.
                activity.setCameraImagePath("file:" + photoFile.getAbsolutePath());
                takePictureIntent.putExtra("PhotoPath", activity.getCameraImagePath());
                // The camera app writes through a content URI whose authority is the package name
                // plus .provider, the same form InstallCompletionListener uses.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".provider", photoFile));
                cameraIntent = takePictureIntent;
            }
        } else {
            cameraIntent = takePictureIntent;
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("*/*");

        // An empty array leaves the chooser with only the content picker.
        Intent[] intentArray = cameraIntent != null ? new Intent[]{cameraIntent} : new Intent[0];

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        activity.startActivityForResult(chooserIntent, activity.fileChooserRequestCode);

        // Returning true tells the WebView this client will answer filePathCallback.
        return true;
    }
}
