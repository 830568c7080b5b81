package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import kotlinx.collections.immutable.ImmutableList

/**
 * The items a dialog header draws, in order (see DialogHeaderDefaults).
 */
@Stable
interface BBSChipStyle {
    @Composable
    fun items(): ImmutableList<HeaderContent>
}
