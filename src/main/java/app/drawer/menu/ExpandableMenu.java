/*
 * A menu row that stacks a vertical container of child rows under its own content row and animates
 * that container open or closed. addItem fills the container and routes each child's clicks
 * through ExpandableMenuClickListener with this menu. subMenuHeight is the target height that
 * expand and collapse hand to MenuAnimator. measureContent and onLayout count the container only
 * while it is not GONE, so a collapsed menu takes one row's height.
 */
package app.drawer.menu;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ml.seebapppp.sibbet.presentation.treemenu.DrawerMenuLayout;

/**
 * A menu row with child rows below it, shown on expand and hidden on collapse.
 */
public class ExpandableMenu extends BaseMenuItem {

    public final List<BaseMenuItem> childItems = new ArrayList<>();
    public final LinearLayout subMenuContent;
    public DrawerMenuLayout clickListener;
    public int subMenuHeight = 0;
    private boolean expanded = false;

    public ExpandableMenu(Context context) {
        super(context, null, 0);
        initViews();
        subMenuContent = new LinearLayout(context);
        subMenuContent.setOrientation(LinearLayout.VERTICAL);
        // Starts GONE, so a new menu measures as a single row until it is expanded.
        subMenuContent.setVisibility(GONE);
        addView(subMenuContent, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a child row; count is the number of rows this menu gets, which sets the height it
     * opens to.
     */
    public void addItem(int count, BaseMenuItem item) {
        childItems.add(item);
        subMenuContent.addView(item);
        item.getMenuContent().setOnClickListener(new ExpandableMenuClickListener(this, item));
        // Uses the caller's count, not childItems.size(), so count should be the final number of
        // children. For example, count 3 with menuHeight 48 gives 144 even after the first add.
        subMenuHeight = count * menuHeight;
    }

    public void setOnSubMenuClickListener(DrawerMenuLayout listener) {
        clickListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(MenuAnimator animator) {
        // The flag flips before the animation starts, so isExpanded reports the new state while
        // the animation is still running.
        expanded = true;
        animator.rotateIcon(getRightIcon(), 1);
        animator.animateVisibility(subMenuContent, subMenuHeight, 1);
    }

    public void collapse(MenuAnimator animator) {
        expanded = false;
        animator.rotateIcon(getRightIcon(), 0);
        animator.animateVisibility(subMenuContent, subMenuHeight, 0);
    }

    /**
     * Brings the open height in line with the child rows' current heights.
     */
    public void refreshMenu() {
        // Recomputed from the real child count, so 2 children at a menuHeight of 60 give 120.
        // requestLayout then remeasures with the new height.
        subMenuHeight = childItems.size() * menuHeight;
        requestLayout();
    }

    @Override
    public void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The content row is forced to exactly menuHeight, whatever its own layout params ask for.
        measureChild(getMenuContent(), widthSpec, MeasureSpec.makeMeasureSpec(menuHeight, MeasureSpec.EXACTLY));
        int height = getMenuContent().getMeasuredHeight();
        if (subMenuContent.getVisibility() != GONE) {
            // With an UNSPECIFIED parent spec, measureChild gives the container its layout-params
            // height when that is a fixed value, and lets it wrap its rows otherwise. This is how
            // the animator's height changes show up.
            measureChild(subMenuContent, widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += subMenuContent.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int contentHeight = getMenuContent().getMeasuredHeight();
        // The content row sits at the top at full width, and the container goes directly below it.
        getMenuContent().layout(0, 0, right - left, contentHeight);
        if (subMenuContent.getVisibility() != GONE) {
            subMenuContent.layout(0, contentHeight, right - left,
                    contentHeight + subMenuContent.getMeasuredHeight());
        }
    }
}
