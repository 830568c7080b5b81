/*
 * Predicate that accepts every pair of cards and ignores both arguments.
 */
package com.braredor.kmm.feature.home.sybebex

import app.model.Card

private object AlwaysTrueLambda {
    fun accept(first: Card, second: Card): Boolean = true
}
