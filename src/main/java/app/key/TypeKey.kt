/*
 * Wraps a KClass as a Koin Qualifier keyed by the class's full name; equality and hashing compare
 * only that name string.
 */
package app.key

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.reflect.KClass

/** A qualifier based on a type. */
internal class TypeKey(private val type: KClass<*>) : Qualifier {
    override val value = type.getFullName()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact runtime class check keeps subclasses from ever comparing equal.
        if (other == null || javaClass != other.javaClass) return false

        other as TypeKey

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "q:'$value'"
    }
}
