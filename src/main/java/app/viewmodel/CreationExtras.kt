package app.viewmodel

abstract class CreationExtras internal constructor() {
    /**
     * Shared with subclasses; MutableCreationExtras copies this map to start from other extras.
     */
    internal val map: MutableMap<CreationExtrasKey<*>, Any?> = mutableMapOf()

    /**
     * Use to get a value from the extras by [key]. This method might return null if no value is
     * stored with the give [key].
     */
    public abstract operator fun <T> get(key: CreationExtrasKey<T>): T?

    /**
     * Key for the elements of [CreationExtras]. [CreationExtras] are a map with keys of the type
     * [CreationExtrasKey] and values of type [Any].
     */
    public interface CreationExtrasKey<T>

    /**
     * Object implementation of [CreationExtras] that does not contain any element.
     */
    public object Empty : CreationExtras() {
        // Holds nothing, so every lookup returns null.
        override fun <T> get(key: CreationExtrasKey<T>): T? = null
    }
}
