/*
 * Stateless shared listener for the update download that only logs when it is paused.
 */
package app.main.info;

import android.util.Log;

import com.downloader.OnPauseListener;

public final class PauseListener implements OnPauseListener {
    public static final PauseListener INSTANCE = new PauseListener();

    @Override
    public final void onPause() {
        Log.d("sibbet", "Pause");
    }
}
