/*
 * Marks no result with Unit, or wraps any value, null included.
 */
package app.util.result

sealed interface Result2 {
    val value: Any?

    object Empty : Result2 {
        override val value: Unit = Unit
    }

    data class Value(override val value: Any?) : Result2
}
