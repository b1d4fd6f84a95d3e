package com.exam.models;

/**
 * A subject grid tile: the id that picks its category, its title, icon and count.
 */
public class GridItemModel {
    private int menuId;
    private String menuTitle;
    private int menuImageId;
    private int menuItemCount;

    public GridItemModel(int menuId, String menuTitle, int menuImageId, int menuItemCount) {
        this.menuId = menuId;
        this.menuTitle = menuTitle;
        this.menuImageId = menuImageId;
        this.menuItemCount = menuItemCount;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public int getMenuImageId() {
        return menuImageId;
    }

    public int getMenuItemCount() {
        return menuItemCount;
    }
}
