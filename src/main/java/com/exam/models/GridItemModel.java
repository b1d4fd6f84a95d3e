/*
 * Adds nothing to HomeMenu but its own type, so a grid tile can be passed wherever a home tile is
 * accepted.
 */
package com.exam.models;

/**
 * A subject grid tile: the same fields as a home tile, its id picking the subject's category.
 */
public class GridItemModel extends HomeMenu {

    public GridItemModel(int menuId, String menuTitle, int menuImageId, int menuItemCount) {
        super(menuId, menuTitle, menuImageId, menuItemCount);
    }
}
