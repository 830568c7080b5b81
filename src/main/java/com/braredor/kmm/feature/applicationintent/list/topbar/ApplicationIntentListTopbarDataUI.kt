package com.braredor.kmm.feature.applicationintent.list.topbar

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

/**
 * Data class equality compares only titleText and icon.
 */
data class ApplicationIntentListTopbarDataUI(
    override val titleText: String,
    override val icon: Icon
) : PageDescriptor()
