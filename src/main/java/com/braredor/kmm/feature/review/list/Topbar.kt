package com.braredor.kmm.feature.review.list

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(
    val titleText: String,
    val titleIconDisplay: Display,
    val icon: Icon,
) : PageDescriptor() {
    /**
     * Exposes titleText and icon through PageDescriptor, whose state type is Icon.
     */
    override val title: String
        get() = titleText

    override val state: Icon
        get() = icon
}

/** The name the review list topbar composable and rating mapper use. */
typealias ReviewListTopbar = Topbar
