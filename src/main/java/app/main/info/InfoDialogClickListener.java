/*
 * On click, shows the activity's exit dialog with an action that triggers a back press, and closes
 * the right-side drawer if it is open.
 */
package app.main.info;

import android.view.Gravity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ml.seebapppp.sibbet.presentation.MainActivity;

public final class InfoDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public InfoDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The action is only built here; the dialog decides when to run it.
        Function0<Unit> infoAction = () -> {
            activity.getOnBackPressedDispatcher().onBackPressed();
            return Unit.INSTANCE;
        };
        activity.createExitDialog(infoAction).show();
        if (activity.getDrawer().isDrawerOpen(Gravity.RIGHT))
            activity.getDrawer().closeDrawers();
    }
}
