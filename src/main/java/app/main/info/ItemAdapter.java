/*
 * Generic RecyclerView adapter that inflates one layout per row and delegates all binding to a
 * caller-supplied function. That function takes the row view, the item and its position.
 * SimpleItemAdapter only passes these three values through.
 */
package app.main.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ItemAdapter<E> extends RecyclerView.Adapter<ItemAdapter<E>.ItemViewHolder> {
    public final List<E> items;
    public final int layoutRes;
    public final Function3<View, E, Integer, Unit> bindAction;

    @SuppressWarnings("unchecked")
    public ItemAdapter(List<? extends E> items, int layoutRes,
            Function3<? super View, ? super E, ? super Integer, Unit> bindAction) {
        super();
        // The unchecked casts keep the caller's list and function objects as they are, narrowing
        // only their static types.
        this.items = (List<E>) items;
        this.layoutRes = layoutRes;
        this.bindAction = (Function3<View, E, Integer, Unit>) bindAction;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        E item = items.get(position);
        // The position passed is the holder's adapter position at bind time.
        bindAction.invoke(holder.itemView, item, holder.getAdapterPosition());
        // Holders marked non-recyclable are not returned to the pool, so each row keeps the views
        // its bind function set up.
        holder.setIsRecyclable(false);
    }

    /**
     * Set from the parent each time a holder is created, and null until the first
     * onCreateViewHolder.
     */
    public Context context;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);

        return new ItemViewHolder(view);
    }
}
