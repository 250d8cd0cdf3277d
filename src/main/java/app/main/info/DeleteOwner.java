package app.main.info;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ml.seebapppp.sibbet.presentation.NotificationsViewActivity;

/**
 * The row binder of a notifications list: it holds the activity that a row's delete dialog acts on.
 */
public abstract class DeleteOwner extends Lambda<Unit> {
    public final NotificationsViewActivity activity;

    /**
     * arity is passed to Lambda as the number of parameters a subclass's invoke takes.
     */
    public DeleteOwner(int arity, NotificationsViewActivity activity) {
        super(arity);
        this.activity = activity;
    }
}
