package app.key

object Keys {
    fun byName(name: String): NameKey {
        return NameKey(name)
    }

    /**
     * Yields the same NameKey as byName for the same string.
     */
    fun byAlias(name: String): NameKey {
        return NameKey(name)
    }
}
