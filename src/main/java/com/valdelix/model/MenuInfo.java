/*
 * Holds the data for one settings row. The shorter constructor delegates to the full one with a
 * right icon of 0. Only the right icon, the description and the checkbox flags can change after
 * construction. The setters only store values; nothing here redraws a row.
 */
package com.valdelix.model;

/**
 * One settings row: a header, or an item with optional left and right icons (0 = none), a
 * description, and a checkbox in place of the right icon.
 */
public class MenuInfo {

    private int iconLeft;
    private int iconRight;
    private String title;
    private String description;
    private boolean isHeader;
    private boolean disabled;
    private boolean isCheckbox;
    private boolean checked;

    public MenuInfo(int iconLeft, int iconRight, String title, String description, boolean isHeader, boolean disabled, boolean isCheckbox, boolean checked) {
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.title = title;
        this.description = description;
        this.isHeader = isHeader;
        this.disabled = disabled;
        this.isCheckbox = isCheckbox;
        this.checked = checked;
    }

    public MenuInfo(int iconLeft, String title, String description, boolean isHeader, boolean disabled, boolean isCheckbox, boolean checked) {
        // Right icon 0 means the row has no right icon.
        this(iconLeft, 0, title, description, isHeader, disabled, isCheckbox, checked);
    }

    public int getIconLeft() {
        return iconLeft;
    }

    public int getIconRight() {
        return iconRight;
    }

    /**
     * Lets a row swap or clear its right icon later, with 0 meaning none.
     */
    public void setIconRight(int iconRight) {
        this.iconRight = iconRight;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isCheckbox() {
        return isCheckbox;
    }

    /**
     * Lets a row switch between a checkbox and its right icon after it is built.
     */
    public void setIsCheckbox(boolean isCheckbox) {
        this.isCheckbox = isCheckbox;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only the stored flag changes; a list showing this row has to be refreshed separately.
     */
    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }
}
