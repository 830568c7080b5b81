/*
 * Enumerates four sybebex categories as parcelable singletons and maps them to and from the
 * integer codes 1 to 4.
 */
package app.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SybebexType : Parcelable {

    object Punctual : SybebexType() {
        override fun toString(): String = "SybebexType.Punctual"
    }

    object Recurrent : SybebexType() {
        override fun toString(): String = "SybebexType.Recurrent"
    }

    object Holiday : SybebexType() {
        override fun toString(): String = "SybebexType.Holiday"
    }

    object Tutoring : SybebexType() {
        override fun toString(): String = "SybebexType.Tutoring"
    }

    companion object {
        // The name the contact item factory reads a code's type by; same as fromCode.
        fun toCode(integer: Int?): SybebexType? = fromCode(integer)

        /**
         * Lets callers write SybebexType[code]; it gives the same result as fromCode.
         */
        operator fun get(integer: Int?): SybebexType? = fromCode(integer)

        /**
         * Any other code, including null or 0, yields null, which Period turns into a ShortPeriod
         * just like Punctual.
         */
        fun fromCode(integer: Int?): SybebexType? = when (integer) {
            1 -> Punctual
            2 -> Recurrent
            3 -> Holiday
            4 -> Tutoring
            else -> null
        }
    }

    /**
     * This is the inverse of fromCode. The when is exhaustive over the sealed subclasses, so a new
     * category will not compile until it gets a code here.
     */
    fun toCode(): Int = when (this) {
        Punctual -> 1
        Recurrent -> 2
        Holiday -> 3
        Tutoring -> 4
    }
}
