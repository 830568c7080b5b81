package app.fetch;

public interface ItemIdentified {
    /**
     * Returns the item's id as a string; its nullness is not declared.
     */
    String getItemId();
}
