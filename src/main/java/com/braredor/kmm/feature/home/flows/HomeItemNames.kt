package com.braredor.kmm.feature.home.flows

// The parent home's snack (a label to show) and a sybebex item's id, under the names
// HomeViewModel reads.
typealias HomeSnack = HomePaContent

val HomePaItem2.BelviNex.id: Int get() = sybebexId
