/*
 * Extensions on any object: one joins its full class name and hash code with an at sign, the other
 * wraps its runtime class in a Koin type qualifier.
 */
package util.reflect

import org.koin.core.qualifier.TypeQualifier
import org.koin.ext.getFullName

fun Any.identityString(): String {
    val myClassName: String = this::class.getFullName()
    return "$myClassName@${hashCode()}"
}

fun Any.kClassOf(): TypeQualifier {
    return TypeQualifier(
        this::class
    )
}
