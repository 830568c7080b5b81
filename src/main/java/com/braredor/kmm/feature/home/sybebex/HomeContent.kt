package com.braredor.kmm.feature.home.sybebex

// The babysitter home's content (empty, error, list or loading) under the name its combiner
// returns.
typealias HomeContent = HomeBottomSheetState
