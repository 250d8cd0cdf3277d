package ml.seebapppp.sibbet.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.b.c.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l.c;
import l.k_2;
import l.o.b.q_2;
import kotlin.jvm.internal.util.g_2;

import app.notification.data.InfoRepositoryImpl;
import app.notification.data.NotificationDataSource;
import app.main.info.DeleteClickListener;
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
public final class NotificationsViewActivity extends h_2 {
    public static final int DEFAULT_MODE = 0;
    /**
     * Each lookup calls findViewById, which finds these views only after setContentView has run.
     * Do not call getValue before onCreate sets the layout.
     */
    public final c arr = h.g.a.c.a.G(new NotificationsViewActivity$ImageLookup(0, this));
    public final c layoutBody;
    public final c recyclerView;
    public final c textView;
    public final c textView2;
    public final NotificationDataSource repository;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before every getValue below, since the lookups search this layout.
        setContentView(R.layout.activity_notifications_view);
        ((ImageView) arr.getValue()).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });

        ArrayList list = repository.getNotifications();

        // An empty list shows the empty text and image and hides the recycler; otherwise the
        // reverse. 8 is View.GONE and 0 is View.VISIBLE.
        if (list.isEmpty()) {
            getRecyclerView().setVisibility(8);
            ((TextView) textView.getValue()).setVisibility(0);
            ((ImageView) textView2.getValue()).setVisibility(0);
        } else {
            ((TextView) textView.getValue()).setVisibility(8);
            ((ImageView) textView2.getValue()).setVisibility(8);
            getRecyclerView().setVisibility(0);
        }
        getRecyclerView().setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(1, false));
        RecyclerView recycler = getRecyclerView();

        // Binds a notification's title and body to an item view and wires its delete button
        final class NotificationBinder extends l.o.c.h_2 implements q_2<View, MyNotification, Integer, k_2> {

            NotificationBinder() {
                super(3);
            }

            @Override
            public k_2 b(View view, MyNotification model, Integer num) {
                // The position is unused; only the view and the model are bound.
                num.intValue();
                g_2.e(view, "view");
                g_2.e(model, "model");
                TextView title = (TextView) view.findViewById(R.id.txt_title);
                TextView number = (TextView) view.findViewById(R.id.txt_body);
                ImageView delete = (ImageView) view.findViewById(R.id.btn_delete);

                g_2.d(title, "title");
                title.setText(model.getTitle());
                g_2.d(number, "number");
                number.setText(model.getBody());
                // The delete handler receives this binder and the model of this row.
                delete.setOnClickListener(new DeleteClickListener(this, model));
                return k_2.a;
            }

        }
        NotificationBinder binder = new NotificationBinder();

        g_2.e(list, "$this$reversed");
        List reversedList;
        // Items are shown in reverse stored order, so stored [a, b, c] is listed c, b, a. Lists of
        // zero or one item need no reversing.
        if (list.size() <= 1) {
            reversedList = l.l.b.f(list);
        } else {
            reversedList = l.l.b.h(list);
            g_2.e(reversedList, "$this$reverse");
            Collections.reverse(reversedList);
        }

        recycler.setAdapter(new SimpleItemAdapter<>(reversedList, (int) R.layout.item_notification, (q_2) binder));
    }

    /**
     * Wires the view lookups and the repository. Nothing here touches the layout; each lookup only
     * searches it when invoked.
     */
    public NotificationsViewActivity() {
        final class LayoutBodyLookup extends l.o.c.h_2 implements l.o.b.a<ConstraintLayout> {
            LayoutBodyLookup() {
                super(0);
            }

            @Override
            public ConstraintLayout invoke() {
                return (ConstraintLayout) NotificationsViewActivity.this.findViewById(R.id.layout_body);
            }
        }
        layoutBody = h.g.a.c.a.G(new LayoutBodyLookup());
        final class RecyclerLookup extends l.o.c.h_2 implements l.o.b.a<RecyclerView> {
            RecyclerLookup() {
                super(0);
            }

            @Override
            public RecyclerView invoke() {
                return (RecyclerView) NotificationsViewActivity.this.findViewById(R.id.notification_recycler);
            }
        }
        recyclerView = h.g.a.c.a.G(new RecyclerLookup());
        final class EmptyTextLookup extends l.o.c.h_2 implements l.o.b.a<TextView> {
            EmptyTextLookup() {
                super(0);
            }

            @Override
            public TextView invoke() {
                return (TextView) NotificationsViewActivity.this.findViewById(R.id.txt_empty);
            }
        }
        textView = h.g.a.c.a.G(new EmptyTextLookup());
        // Mode 1 selects the empty-state image; mode 0, used for arr, selects the back button.
        textView2 = h.g.a.c.a.G(new NotificationsViewActivity$ImageLookup(1, this));
        repository = new InfoRepositoryImpl();
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerView.getValue();
    }
}
