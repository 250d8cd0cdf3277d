/*
 * Concrete ItemAdapter that adds nothing, so a data list, a layout resource and a bind function
 * can be used without subclassing.
 */
package app.main.info;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SimpleItemAdapter<T> extends ItemAdapter<T> {
    public SimpleItemAdapter(List<? extends T> data, int resource,
            Function3<? super View, ? super T, ? super Integer, Unit> fn) {
        super(data, resource, fn);
    }
}
