package app.fetch

interface ItemIdentified {
    /**
     * The item's id as a string; its nullness is not declared.
     */
    val itemId: String?
}
