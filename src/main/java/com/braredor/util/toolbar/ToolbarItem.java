/*
 * An abstract base that requires subclasses to supply a title string and an int icon resource id.
 */
package com.braredor.util.toolbar;

public abstract class ToolbarItem {
    public abstract String getTitle();

    public abstract int getIconResId();

    private final String label = "";


}
