/*
 * Pairwise predicate that accepts any two Identifiable values, ignoring both arguments.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import entity.Identifiable

object AlwaysTrueBiPredicate : Function2<Identifiable, Identifiable, Boolean> {

    override fun invoke(p1: Identifiable, p2: Identifiable): Boolean = true
}
