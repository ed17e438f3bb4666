/*
 * Holds immutable row data: all three fields are final, set once in the constructor and exposed
 * only through getters.
 */
package com.valdelix.model;

/**
 * A row with an icon, a title and a description.
 */
public class SimpleMenuInfo {

    private final int icon;
    private final String title;
    private final String description;

    public SimpleMenuInfo(int icon, String title, String description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
