/*
 * Gives touch feedback by fading a view to half opacity while pressed and back on release or
 * cancel, over 100 ms each way.
 */
package app.main.info;

import android.view.MotionEvent;
import android.view.View;

public class TouchFadeListener implements View.OnTouchListener {

    public float initialAlpha = 1.0f;

    public TouchFadeListener(View v) {
        // Captured once: a view built at 0.8 dims to 0.5 and returns to 0.8, even if its alpha
        // changes later.
        initialAlpha = v.getAlpha();
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                v.animate().setDuration(100).alpha(0.5f);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                v.animate().setDuration(100).alpha(initialAlpha);
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
