/*
 * Matches every pair of Identifiable values; both arguments are ignored and true returned.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import entity.Identifiable

object AlwaysTrueMatcher : Function2<Identifiable, Identifiable, Boolean> {

    override fun invoke(p1: Identifiable, p2: Identifiable): Boolean = true
}
