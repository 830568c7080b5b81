/*
 * Wraps a list of arbitrary values and looks them up by their runtime class.
 */
package app.defaults

import kotlin.reflect.KClass

open class DefaultSettings(
    _values: List<Any?> = arrayListOf(),
) {

    val values: List<Any?> = _values

    open fun <T: Any> findValue(clazz: KClass<*>) : T? {
        // Duplicates resolve to the earliest matching entry, and null entries never match.
        val find = values.find { clazz.isInstance(it) && it!= null }
        @Suppress("UNCHECKED_CAST")
        return find as? T
    }

    override fun toString(): String {
        return "DefinitionParameters${values.toList()}"
    }

    companion object
}
