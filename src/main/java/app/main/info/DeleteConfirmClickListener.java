/*
 * Carries out a confirmed delete: removes the notification through the activity's repository,
 * closes the dialog, then restarts the activity with its own intent so the list is rebuilt.
 */
package app.main.info;

import android.app.Dialog;
import android.view.View;

import ml.seebapppp.sibbet.models.MyNotification;
import ml.seebapppp.sibbet.presentation.NotificationsViewActivity;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final NotificationsViewActivity activity;
    public final MyNotification notification;
    public final Dialog dialog;

    public DeleteConfirmClickListener(NotificationsViewActivity activity, MyNotification notification, Dialog dialog) {
        this.activity = activity;
        this.notification = notification;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.repository.delete(notification);
        // Dismissed before finishing so the dialog's window is not left attached to a finishing
        // activity.
        dialog.dismiss();
        this.activity.finish();
        this.activity.startActivity(activity.getIntent());
    }
}
