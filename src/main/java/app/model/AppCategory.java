package app.model;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * <h1>AppCategory</h1>
 * Entry that holds a list of groups.
 * @see AppGroup
 * @see AppEntry
 */
public class AppCategory extends AppEntry{

    /**
     * Null unless set by the four-argument constructor or assigned later; callers must check
     * before iterating.
     */
    public List<AppGroup> groups = null;

    public AppCategory(String packageName, String label, Drawable icon)  {
        super(packageName, label, icon);
    }

    public AppCategory() {
    }

    public AppCategory(String packageName, String label, Drawable icon, List<AppGroup> list) {
        super(packageName, label, icon);
        this.groups = list;
    }
}
