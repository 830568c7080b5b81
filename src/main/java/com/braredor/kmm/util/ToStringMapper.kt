/*
 * A function object that returns toString of any value; null gives "null".
 */
package com.braredor.kmm.util

object ToStringMapper : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence {
        return value.toString()
    }
}
