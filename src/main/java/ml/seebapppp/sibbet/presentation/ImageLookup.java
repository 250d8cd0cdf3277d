/*
 * Zero-argument function given to LazyKt.lazy, so that an ImageView of NotificationsViewActivity
 * is looked up by id on the first getValue rather than at construction. The activity is kept as
 * Object and cast only when invoked.
 */
package ml.seebapppp.sibbet.presentation;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ml.seebapppp.sibbet.R;

/**
 * Looks up the back button (mode 0) or the empty-state image (mode 1)
 * of a {@link NotificationsViewActivity}.
 */
public final class ImageLookup extends Lambda<ImageView> implements Function0<ImageView> {
    public final int mode;
    public final Object activity;

    public ImageLookup(int mode, Object activity) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final ImageView invoke() {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                // Any mode other than 0 or 1 ends in throw null, which raises a
                // NullPointerException.
                throw null;
            }
            // The cast throws ClassCastException if activity is not a NotificationsViewActivity.
            return (ImageView) ((NotificationsViewActivity) this.activity).findViewById(R.id.img_empty);
        }
        return (ImageView) ((NotificationsViewActivity) this.activity).findViewById(R.id.btn_back);
    }
}
