package wideitems;

import adapters.ListItem;

/**
 * A list entry that spans the full row; it gets double side spacing.
 */
public class WideItem implements ListItem {
}
