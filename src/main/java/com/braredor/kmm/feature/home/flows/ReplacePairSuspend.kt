package com.braredor.kmm.feature.home.flows

// Drops every pair carrying the same id as the given one, then appends it.
suspend infix fun <A> List<Pair<A,Int>>.ReplacePairSuspend(pair: Pair<A,Int>) =
    filter { (_, id) -> id != pair.second }
    .let { it + pair }
