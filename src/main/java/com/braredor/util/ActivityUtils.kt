package com.braredor.util

// The activity helpers under the name the legacy sybebex actions dialog imports.
typealias ActivityUtils = com.braredor.ui.util.ActivityUtils
