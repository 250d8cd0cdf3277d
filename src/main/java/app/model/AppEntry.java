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
    public String icon;

    public Drawable description;
    public int sortIndex;
    public String url;

    /**
     * Fields are stored as given: icon is the image url, description the drawable shown on the
     * right. sortIndex and url keep their defaults, zero and null.
     */
    public AppEntry(String label, String icon, Drawable description) {
        this.label = label;
        this.icon = icon;
        this.description = description;
    }

    public AppEntry(){}
}
