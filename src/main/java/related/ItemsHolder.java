package related;

/**
 * Holds one value; the related feed hands its item list to listeners in it.
 */
public final class ItemsHolder {
    public final Object items;

    public ItemsHolder(Object items) {
        this.items = items;
    }
}
