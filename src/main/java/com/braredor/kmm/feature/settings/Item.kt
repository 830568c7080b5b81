package com.braredor.kmm.feature.settings

import com.braredor.kmm.ui.Display

/**
 * The list of sub-items has an unchecked element type, so any values are accepted.
 */
data class Item(val itemDisplay: Display, val subItems: List<*>)
