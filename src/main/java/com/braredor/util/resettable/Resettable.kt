/*
 * Contract for anything a ResettableManager can reset.
 */
package com.braredor.util.resettable

interface Resettable {
    fun reset()
}
