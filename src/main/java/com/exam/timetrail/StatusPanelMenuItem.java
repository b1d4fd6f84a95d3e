/*
 * An immutable pair of a drawable resource id and a label, both fixed at construction; the getters
 * only read them back.
 */
package com.exam.timetrail;

/**
 * One cell of the status panel: the icon of the question's status and its label.
 */
public class StatusPanelMenuItem {
    private final int itemImageResource;
    private final String itemText;

    public StatusPanelMenuItem(int imageResource, String text) {
        itemImageResource = imageResource;
        itemText = text;
    }

    public int getItemImageResource() {
        return itemImageResource;
    }

    public String getItemText() {
        return itemText;
    }
}
