/*
 * An immutable tile: the constructor sets all four fields once, and only getters expose them. The
 * id picks the screen, and the title, icon and count are shown as given.
 */
package com.exam.models;

/**
 * A home screen tile: the id that picks its screen, its title, icon and count.
 */
public class HomeMenu {
    private int menuId;
    private String menuTitle;
    private int menuImageId;
    private int menuItemCount;

    public HomeMenu(int menuId, String menuTitle, int menuImageId, int menuItemCount) {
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
