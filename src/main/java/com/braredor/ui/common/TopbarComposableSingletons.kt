package com.braredor.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds one shared empty lambda for top bars that need no row content.
 */
object TopbarComposableSingletons {
    // Empty row content for the top bar
    val topbarContent: @Composable RowScope.() -> Unit = {}
}
