/*
 * Holds the drawer's menu rows in a vertical LinearLayout, together with the selection state
 * shared with the rows' click handling: the selected item, the open menu and the open child row.
 * setMenuHeigth pushes a new row height down to every top-level item and to each ExpandableMenu's
 * children. setOnMenuClickListener adapts a Listener into the OnItemSelectedListener that item
 * selection calls.
 */
package ml.seebapppp.sibbet.presentation.treemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.Set;

import app.drawer.menu.BaseMenuItem;
import app.drawer.menu.ExpandableMenu;
import ml.seebapppp.sibbet.R;

/**
 * The drawer's menu: a vertical list of menu rows with dividers between them. It keeps the
 * selection that the click listeners write and reports chosen items to its {@link Listener}.
 */
public class DrawerMenuLayout extends LinearLayout {

    public interface Listener {
        void onMenuItemClick(BaseMenuItem item);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BaseMenuItem item);
    }

    public final Context menuContext;
    public Set<BaseMenuItem> menuItems;
    /**
     * Weak references let a divider view be collected once nothing else holds it. setHasDivider
     * skips entries whose view is gone.
     */
    public final SparseArray<WeakReference<View>> dividers = new SparseArray<>();
    public int dividerCount = 0;
    public int dividerColor;
    public boolean hasDivider = true;
    public int leftMargin = 0;
    public int menuHeight;

    public BaseMenuItem selectedMenuItem;
    public BaseMenuItem openedMenu;
    public BaseMenuItem openedChildItem;
    public OnItemSelectedListener itemSelectedListener;

    public DrawerMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menuContext = context;
        dividerColor = getResources().getColor(R.color.grayLight);
        // getDimension returns pixels as a float and the cast truncates, so 52.5 px becomes 52.
        menuHeight = (int) getResources().getDimension(R.dimen.menu_height);
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
        for (int i = 0; i < dividers.size(); i++) {
            View divider = dividers.valueAt(i).get();
            if (divider != null) {
                divider.setVisibility(hasDivider ? VISIBLE : GONE);
            }
        }
    }

    public void setMenuHeigth(int height) {
        menuHeight = height;
        // Before menuItems is set, only the field changes and no row is touched.
        if (menuItems == null) {
            return;
        }
        for (BaseMenuItem item : menuItems) {
            item.setMenuHeight(height);
            if (item instanceof ExpandableMenu) {
                for (BaseMenuItem child : ((ExpandableMenu) item).childItems) {
                    child.setMenuHeight(height);
                }
                ((ExpandableMenu) item).refreshMenu();
            }
        }
    }

    public void setOnMenuClickListener(final Listener listener) {
        // Replaces any earlier selection listener. The given Listener is captured as-is and is
        // called on every selection, so it must not be null.
        itemSelectedListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(BaseMenuItem item) {
                listener.onMenuItemClick(item);
            }
        };
    }
}
