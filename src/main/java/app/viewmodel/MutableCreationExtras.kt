/*
 * Editable creation extras that start with a copy of another instance's entries, then accept
 * further values through index assignment.
 */
package app.viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: CreationExtrasKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    operator fun <T> set(key: CreationExtrasKey<T>, t: T?) {
        map[key] = t
    }
}
