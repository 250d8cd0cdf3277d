/*
 * Handles a click on an item inside an expandable menu. It updates the drawer layout's selection,
 * toggles the expandable menu that holds the clicked view, and then refreshes and relays out the
 * parent menu. When the opened menu's childItems contains the item, only the selected child
 * changes. Otherwise the item becomes the opened top-level menu: the previous one is deselected
 * and collapsed, and any selected child is cleared.
 */
package app.drawer.menu;

import android.view.View;

import ml.seebapppp.sibbet.presentation.treemenu.DrawerMenuLayout;

public class ExpandableMenuClickListener implements View.OnClickListener {

    public final ExpandableMenu parentMenu;
    public final BaseMenuItem menuItem;

    public ExpandableMenuClickListener(ExpandableMenu parentMenu, BaseMenuItem menuItem) {
        this.parentMenu = parentMenu;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        if (parentMenu.clickListener != null) {
            // The click listener is the drawer layout; update its selection directly
            BaseMenuItem item = menuItem;
            // Assumes the parent's clickListener is a DrawerMenuLayout; any other type throws
            // ClassCastException.
            DrawerMenuLayout layout = (DrawerMenuLayout) parentMenu.clickListener;
            // Only simple items are reported to the selection listener; expandable ones are not.
            if (item instanceof SimpleMenuItem) {
                if (layout.itemSelectedListener != null) {
                    layout.itemSelectedListener.onItemSelected(item);
                }
            }
            BaseMenuItem openedMenu = layout.openedMenu;
            if (openedMenu != null && openedMenu instanceof ExpandableMenu
                    && ((ExpandableMenu) openedMenu).childItems.contains(item)) {
                BaseMenuItem openedChild = layout.openedChildItem;
                // Clicking the child that is already selected changes nothing here.
                if (openedChild == null || openedChild != item) {
                    if (openedChild != null) {
                        openedChild.setMenuSelected(false);
                    }
                    layout.openedChildItem = item;
                    item.setMenuSelected(true);
                }
            } else {
                BaseMenuItem previousMenu = layout.openedMenu;
                if (previousMenu == null || previousMenu != item) {
                    if (previousMenu != null) {
                        previousMenu.setMenuSelected(false);
                        if (layout.openedMenu instanceof ExpandableMenu) {
                            ((ExpandableMenu) layout.openedMenu).collapse(BaseMenuItem.defaultAnimator);
                        }
                    }
                    layout.openedMenu = item;
                    item.setMenuSelected(true);
                    if (layout.openedChildItem != null) {
                        layout.openedChildItem.setMenuSelected(false);
                        layout.openedChildItem = null;
                    }
                }
            }
        }
        // The toggle runs on every click whose view sits directly inside an ExpandableMenu,
        // whether or not the selection changed.
        if (v.getParent() instanceof ExpandableMenu) {
            ExpandableMenu menu = (ExpandableMenu) v.getParent();
            if (menu.isExpanded()) {
                menu.collapse(BaseMenuItem.defaultAnimator);
            } else {
                menu.expand(BaseMenuItem.defaultAnimator);
            }
        }
        parentMenu.refreshMenu();
        parentMenu.requestLayout();
    }
}
