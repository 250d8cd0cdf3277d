/*
 * Shows the notifications returned by a NotificationDataSource in a vertical RecyclerView, or an
 * empty-state text and image when there are none. View fields are Lazy wrappers that call
 * findViewById on first use, so they can only be read after setContentView in onCreate. onCreate
 * wires the back button to finish, picks which views are visible and reverses a copy of the list.
 * It gives that copy to SimpleItemAdapter with a binder that fills each row's title and body and
 * attaches a delete listener.
 */
package ml.seebapppp.sibbet.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.notification.data.InfoRepositoryImpl;
import app.notification.data.NotificationDataSource;
import app.main.info.DeleteClickListener;
import app.main.info.DeleteOwner;
import app.main.info.SimpleItemAdapter;

import ml.seebapppp.sibbet.R;
import ml.seebapppp.sibbet.models.MyNotification;

/**
 * <h1>NotificationsViewActivity</h1>
 * Recycles notification messages and shows it for user.
 * @see NotificationDataSource
 * @see SimpleItemAdapter
 * @see DeleteClickListener
 * @see RecyclerView
 * @see MyNotification
 */
public final class NotificationsViewActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * This field initialiser runs before the constructor body that creates the other lazies; mode
     * 0 selects the back button.
     */
    public final Lazy backButton = LazyKt.lazy(new ImageLookup(0, this));
    public final Lazy layoutBody;
    public final Lazy recyclerView;
    public final Lazy textView;
    public final Lazy emptyImage;
    public final NotificationDataSource repository;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notifications_view);
        ((ImageView) backButton.getValue()).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });

        // The list is read once per onCreate; the adapter gets a reversed copy, so later changes
        // to this list do not reach the screen.
        ArrayList list = repository.getNotifications();

        if (list.isEmpty()) {
            // 8 is View.GONE and 0 is View.VISIBLE; exactly one of the list or the empty-state
            // pair of text and image is shown.
            getRecyclerView().setVisibility(8);
            ((TextView) textView.getValue()).setVisibility(0);
            ((ImageView) emptyImage.getValue()).setVisibility(0);
        } else {
            ((TextView) textView.getValue()).setVisibility(8);
            ((ImageView) emptyImage.getValue()).setVisibility(8);
            getRecyclerView().setVisibility(0);
        }
        // The layout manager is set in both branches, so the recycler is ready even while hidden;
        // false means not reversed, so index 0 of the adapter's list sits at the top.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView recycler = getRecyclerView();

        // Binds a notification's title and body to an item view and wires its delete button
        final class NotificationBinder extends DeleteOwner implements Function3<View, MyNotification, Integer, Unit> {

            NotificationBinder() {
                super(3, NotificationsViewActivity.this);
            }

            @Override
            public Unit invoke(View view, MyNotification model, Integer num) {
                num.intValue();
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(model, "model");
                // The row's views are found again on every bind, because a recycled row view may
                // be bound to a different notification.
                TextView title = (TextView) view.findViewById(R.id.txt_title);
                TextView number = (TextView) view.findViewById(R.id.txt_body);
                ImageView delete = (ImageView) view.findViewById(R.id.btn_delete);

                Intrinsics.checkNotNullExpressionValue(title, "title");
                title.setText(model.getTitle());
                Intrinsics.checkNotNullExpressionValue(number, "number");
                number.setText(model.getBody());
                // Each bind installs a new DeleteClickListener holding this binder and the model
                // just bound, replacing the listener left from the row's previous notification.
                delete.setOnClickListener(new DeleteClickListener(this, model));
                return Unit.INSTANCE;
            }

        }
        NotificationBinder binder = new NotificationBinder();

        Intrinsics.checkParameterIsNotNull(list, "$this$reversed");
        List reversedList;
        // Lists of 0 or 1 items are only copied, while longer ones are copied and then reversed in
        // place, so [a, b, c] becomes [c, b, a] and the repository's list stays unchanged.
        if (list.size() <= 1) {
            reversedList = CollectionsKt.toList(list);
        } else {
            reversedList = CollectionsKt.toMutableList(list);
            Intrinsics.checkParameterIsNotNull(reversedList, "$this$reverse");
            Collections.reverse(reversedList);
        }

        // The adapter receives the reversed list, the item_notification row layout and the binder
        // that fills each row.
        recycler.setAdapter(new SimpleItemAdapter<>(reversedList, R.layout.item_notification, binder));
    }

    public NotificationsViewActivity() {
        final class LayoutBodyLookup extends Lambda<ConstraintLayout> implements Function0<ConstraintLayout> {
            LayoutBodyLookup() {
                super(0);
            }

            @Override
            public ConstraintLayout invoke() {
                return (ConstraintLayout) NotificationsViewActivity.this.findViewById(R.id.layout_body);
            }
        }
        layoutBody = LazyKt.lazy(new LayoutBodyLookup());
        final class RecyclerLookup extends Lambda<RecyclerView> implements Function0<RecyclerView> {
            RecyclerLookup() {
                super(0);
            }

            @Override
            public RecyclerView invoke() {
                return (RecyclerView) NotificationsViewActivity.this.findViewById(R.id.notification_recycler);
            }
        }
        recyclerView = LazyKt.lazy(new RecyclerLookup());
        final class EmptyTextLookup extends Lambda<TextView> implements Function0<TextView> {
            EmptyTextLookup() {
                super(0);
            }

            @Override
            public TextView invoke() {
                return (TextView) NotificationsViewActivity.this.findViewById(R.id.txt_empty);
            }
        }
        textView = LazyKt.lazy(new EmptyTextLookup());
        // Mode 1 selects the empty-state image; mode 0 (backButton) the back button.
        emptyImage = LazyKt.lazy(new ImageLookup(1, this));
        // Each activity instance creates its own InfoRepositoryImpl when constructed, before
        // onCreate reads from it.
        repository = new InfoRepositoryImpl();
    }

    /**
     * The first call runs findViewById and caches the result; later calls return the same
     * RecyclerView.
     */
    public final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerView.getValue();
    }
}
