/*
 * Returns true for any pair of Identifiable values, never inspecting either argument.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import entity.Identifiable

object AlwaysTrueComparator : Function2<Identifiable, Identifiable, Boolean> {

    override fun invoke(p1: Identifiable, p2: Identifiable): Boolean = true
}
