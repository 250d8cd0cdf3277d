package app.model;

import android.graphics.drawable.Drawable;

/**
 * <h1>AppEntry</h1>
 * Entry with a package name, a label and an icon.
 * @see AppCategory
 * @see AppGroup
 */
public class AppEntry {
    public String packageName;
    public String label;
    public Drawable icon;

    public String description;
    public int sortIndex;

    /**
     * Fields are stored as given; description and sortIndex keep their defaults, null and zero.
     */
    public AppEntry(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    public AppEntry(){}
}
