/*
 * Stateless shared listener for the update download that only logs when it starts or resumes.
 */
package app.main.info;

import android.util.Log;

import com.downloader.OnStartOrResumeListener;

public final class StartListener implements OnStartOrResumeListener {
    public static final StartListener INSTANCE = new StartListener();

    @Override
    public final void onStartOrResume() {
        Log.d("sibbet", "StartOrResume");
    }
}
