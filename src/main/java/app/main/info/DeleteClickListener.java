/*
 * Opens a confirmation dialog for deleting one notification. Cancel only dismisses it, while
 * delete passes the notification and the dialog to DeleteConfirmClickListener, which removes it
 * and reloads the screen.
 */
package app.main.info;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ml.seebapppp.sibbet.R;
import ml.seebapppp.sibbet.models.MyNotification;
import ml.seebapppp.sibbet.presentation.NotificationsViewActivity;

public final class DeleteClickListener implements View.OnClickListener {
    public final DeleteOwner owner;
    public final MyNotification myNotification;

    public DeleteClickListener(DeleteOwner owner, MyNotification myNotification) {
        this.owner = owner;
        this.myNotification = myNotification;
    }

    @Override
    public final void onClick(View view) {
        NotificationsViewActivity activity = owner.activity;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_notification);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView deleteButton = (TextView) dialog.findViewById(R.id.btn_delete);
        // Both buttons get the same dialog instance so either one can dismiss it. The delete
        // listener also receives the activity taken from the owner.
        cancelButton.setOnClickListener(new DismissClickListener(dialog));
        deleteButton.setOnClickListener(new DeleteConfirmClickListener(activity, myNotification, dialog));
        dialog.show();
    }
}
