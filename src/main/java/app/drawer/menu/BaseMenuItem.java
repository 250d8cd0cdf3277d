/*
 * Base frame for one drawer menu row. A subclass's construction calls initViews to inflate the row
 * layout (left icon, title, right icon) into menuContent, and the setters then fill those views.
 * The icon, title and url setters ignore null input. Row height comes from menuHeight, which is
 * first read from the menu_height dimension and later changed by setMenuHeight. Measuring is
 * handed wholly to the subclass's measureContent. A static animator provides the 200 ms icon
 * rotation and the height expand/collapse that the click listeners run.
 */
package app.drawer.menu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ml.seebapppp.sibbet.R;

public abstract class BaseMenuItem extends FrameLayout {

    /**
     * Static and not final, so one instance serves every item, and replacing it changes the
     * animation for all of them.
     */
    public static MenuAnimator defaultAnimator = new MenuAnimator() {
        @Override
        public void rotateIcon(View iconView, int visibility) {
            // A visibility of 0 turns the icon from 90 to 0 degrees; any other value turns it from
            // 0 to 90.
            ObjectAnimator objectAnimator =
                    ObjectAnimator.ofFloat(iconView, "rotation",
                            visibility == 0 ? 90 : 0,
                            visibility == 0 ? 0 : 90);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.setDuration(200);
            objectAnimator.start();
        }

        // visibility: 1 shows the view, 0 hides it
        @Override
        public void animateVisibility(final View view, final int height,
                                             final int visibility) {

            // Only exact 1 and 0 are checked here: asking for the state the view is already in
            // returns without animating. Other values pass through and are treated as hide below.
            if (visibility == 1 && view.getVisibility() == VISIBLE) {
                return;
            }

            if (visibility == 0 && view.getVisibility() == GONE) {
                return;
            }

            // These endpoints only set the animator's value range. The height applied on each
            // frame is computed from the animated fraction in the update listener.
            float fromHeight = visibility == 1 ? 0 : height;
            float toHeight = visibility == 0 ? height : 0;
            // Captured once and mutated on every frame, then reassigned below so the view picks up
            // the change.
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofFloat(fromHeight, toHeight);

            animator.setDuration(200);
            // Made visible first so a showing view is seen while it grows and a hiding view stays
            // drawn while it shrinks; the end listener sets the final state.
            view.setVisibility(View.VISIBLE);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restores the full height after the animation so a later show starts from it;
                    // a hidden view is GONE, so the kept height takes no space.
                    view.setVisibility(visibility == 1 ? VISIBLE : GONE );
                    view.getLayoutParams().height = height;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Example with height 120 at fraction 0.25: showing gives 30, and hiding gives
                    // 120 - 30 = 90.
                    float value = animation.getAnimatedFraction() * height;
                    // Hiding runs the other way, from the full height down to zero.
                    if (visibility != 1) value = height - value;
                    layoutParams.height = (int) value;
                    view.setLayoutParams(layoutParams);
                    view.requestLayout();
                }

            });
            animator.start();
        }
    };
    public ImageView leftIconView;
    public ImageView rightIconView;
    public TextView titleView;

    public String url;

    public LinearLayout menuContent;
    public boolean hidden = false;
    public int menuHeight;



    public BaseMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // menuHeight is still 0 here unless it was set during super construction, so it takes the
        // menu_height dimension. COMPLEX_UNIT_PX returns the pixel value as is, so a 144px
        // dimension stays 144.
        menuHeight = menuHeight == 0 ?
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.menu_height),
                getResources().getDisplayMetrics()) : menuHeight;
        getResources().getColor(R.color.title_color);
        getResources().getColor(R.color.top_menu_selected_bg);
    }

    /**
     * Must run before setMenuSelected, setMenuHeight or measuring, which use menuContent without a
     * null check. Inflating with a null root drops the layout root's own params, so the params are
     * set explicitly here: MATCH_PARENT width and menuHeight height.
     */
    public void initViews(){
        menuContent = (LinearLayout) LayoutInflater
                .from(getContext())
                .inflate(R.layout.menu_layout, null);
        leftIconView = menuContent.findViewById(R.id.leftImageView);
        rightIconView = menuContent.findViewById(R.id.rightImageView);
        titleView = menuContent.findViewById(R.id.titleTextView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                menuHeight);
        menuContent.setLayoutParams(params);
        this.addView(menuContent);
    }

    /**
     * The selected state is set on the inflated content, not on this frame.
     */
    public void setMenuSelected(boolean selected){
        menuContent.setSelected(selected);
        this.invalidate();
    }

    /**
     * Updates both the content's params and the field, so the next measureContent also uses the
     * new height.
     */
    public void setMenuHeight(int height) {
        ViewGroup.LayoutParams params = menuContent.getLayoutParams();
        params.height = height;
        menuContent.setLayoutParams(params);
        this.menuHeight = height;
        this.requestLayout();
    }

    /**
     * Called as the whole body of onMeasure, so an implementation must call setMeasuredDimension
     * itself, as Android requires of onMeasure.
     */
    public  abstract void measureContent(int widthMeasureSpec, int heightMeasureSpec);

    public MenuAnimator getDefaultAnimExecutor() {
        return defaultAnimator;
    }

    public LinearLayout getMenuContent() {
        return menuContent;
    }

    public View getRightIcon() {
        return rightIconView;
    }

    public String getTitle() {
        // Returns an empty string until initViews has found the title view.
        return titleView == null ? "" : titleView.getText().toString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureContent(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRightIcon(Drawable icon) {
        // A null icon is ignored, so the icon cannot be cleared through this method.
        if (icon == null){
            return;
        }
        if (rightIconView != null) {
            rightIconView.setImageDrawable(icon);
        }
        this.invalidate();
    }

    public void setTitle(String title) {
        // A null or empty title is ignored and the previous text stays.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        this.invalidate();
    }

    public void setUrl(String url) {
        if (url == null) {
            return;
        }

        // Only stores the string; nothing in this class loads it.
        this.url = url;
        this.invalidate();
    }

    public void setLeftIcon(String url){
        if (url == null) {
            return;
        }
        if (leftIconView != null){
            // Glide ties the request to this view. Before initViews the left icon view is null and
            // nothing is loaded.
            Glide.with(this)
                    .load(url)
                    .into(leftIconView);

        }
        this.invalidate();
    }

    /**
     * Animation contract; the default implementation takes visibility 1 to show and 0 to hide.
     */
    public interface MenuAnimator {
        void  rotateIcon(final View iconView, final int visibility);
        void  animateVisibility(final View view, final int height, final int visibility);
    }



}
