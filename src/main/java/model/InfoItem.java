package model;

import adapters.ListItem;

/**
 * One fact of the battery details grid: the value shown large, with its label under it.
 */
public final class InfoItem implements ListItem {
    public final String value;
    public final String label;

    public InfoItem(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
