/*
 * Handles a click on a top-level drawer item. A newly clicked item replaces the layout's
 * selectedMenuItem; the old one is deselected and collapsed, and openedMenu and openedChildItem
 * are cleared. The click then either reports the item to the selection listener or toggles the
 * expandable menu that holds the clicked view.
 */
package app.drawer.menu;

import android.util.Log;
import android.view.View;

import ml.seebapppp.sibbet.presentation.treemenu.DrawerMenuLayout;

public class MenuItemClickListener implements View.OnClickListener {

    public final BaseMenuItem menuItem;
    public final DrawerMenuLayout menuLayout;

    public MenuItemClickListener(DrawerMenuLayout menuLayout, BaseMenuItem menuItem) {
        this.menuLayout = menuLayout;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        // Clicking the already selected item skips the reselection but still runs the notify or
        // toggle below.
        if (menuLayout.selectedMenuItem == null || menuLayout.selectedMenuItem != menuItem) {
            if (menuLayout.selectedMenuItem != null) {
                menuLayout.selectedMenuItem.setMenuSelected(false);
                if (menuLayout.selectedMenuItem instanceof ExpandableMenu) {
                    ExpandableMenu menu = (ExpandableMenu) menuLayout.selectedMenuItem;
                    menu.collapse(BaseMenuItem.defaultAnimator);
                }
            }
            menuLayout.selectedMenuItem = menuItem;
            menuLayout.selectedMenuItem.setMenuSelected(true);

            if (menuLayout.openedMenu != null) {
                menuLayout.openedMenu.setMenuSelected(false);
                menuLayout.openedMenu = null;
            }

            if (menuLayout.openedChildItem != null) {
                menuLayout.openedChildItem.setMenuSelected(false);
                menuLayout.openedChildItem = null;
            }
        }

        if (v.getParent() instanceof SimpleMenuItem) {
            if (menuLayout.itemSelectedListener != null)
                menuLayout.itemSelectedListener.onItemSelected(menuItem);
        } else {
            // Any parent that is not a SimpleMenuItem is assumed to be an ExpandableMenu; another
            // parent type throws ClassCastException here.
            ExpandableMenu menu = (ExpandableMenu) v.getParent();
            if (menu.isExpanded()) {
                Log.e("drawer_menu","expandableMenu collpase");
                menu.collapse(menu.getDefaultAnimExecutor());
            } else {
                menu.expand(menu.getDefaultAnimExecutor());
            }
        }
    }
}
