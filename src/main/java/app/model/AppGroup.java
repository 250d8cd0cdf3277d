package app.model;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * <h1>AppGroup</h1>
 * Entry that holds a list of entries.
 * @see AppCategory
 * @see AppEntry
 */
public class AppGroup extends AppEntry{
    /**
     * Stays null until a caller assigns a list, so readers must handle null as well as empty.
     */
    public List<AppEntry> entries = null;

    public AppGroup(String packageName, String label, Drawable icon)  {
        super(packageName, label, icon);
    }

    public AppGroup() {
    }

}
