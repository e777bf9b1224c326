package adapters;

/**
 * An entry of a list shown by a RecyclerView adapter (info rows, picker items).
 */
public interface ListItem {
}
