/*
 * Plain, non-expandable menu row that builds its views as soon as it is constructed and measures
 * its content at menuHeight.
 */
package app.drawer.menu;

import android.content.Context;

public class SimpleMenuItem extends BaseMenuItem {

    public SimpleMenuItem(Context context) {
        super(context, null, 0);
        initViews();
    }

    @Override
    public void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used whatever its mode. With width 1080 and menuHeight 144, the content
        // is measured at 1080 by 144, and the item reports 1080 by the content's measured height.
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentSpecW = MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.EXACTLY);
        int parentSpecH = MeasureSpec.makeMeasureSpec(menuHeight, MeasureSpec.EXACTLY);
        measureChild(getMenuContent(), parentSpecW, parentSpecH);
        setMeasuredDimension(selfWidth, getMenuContent().getMeasuredHeight());
    }

}
