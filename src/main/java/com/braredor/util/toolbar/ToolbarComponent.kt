package com.braredor.util.toolbar

// The activity and fragment toolbar helper under the name its callers import; it is ToolbarHost2.
typealias ToolbarComponent = ToolbarHost2
