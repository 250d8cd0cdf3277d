/*
 * Timer task that refreshes the notification badge. Each run posts to the activity's mainHandler,
 * which in turn posts a FunctionRunnable to the main looper. That runnable shows the badge when
 * NewNotification reports new items and sets it to GONE otherwise.
 */
package app.main.info;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ml.seebapppp.sibbet.models.NewNotification;
import ml.seebapppp.sibbet.presentation.MainActivity;

public final class NewNotificationTask extends TimerTask {
    public final MainActivity activity;

    public NewNotificationTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mainHandler.post(() -> {
            Function0<Unit> changeBadgeVisibility = () -> {
                ImageView badge = (ImageView) activity.badge.getValue();
                badge.setVisibility(!NewNotification.INSTANCE.getHasNew() ? View.GONE : View.VISIBLE);
                return Unit.INSTANCE;
            };
            // Views are touched only inside this main-looper post, not on the timer thread.
            new Handler(Looper.getMainLooper()).post(new FunctionRunnable(changeBadgeVisibility));
        });
    }
}
