package com.braredor.kmm.feature.review.post

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(
    val titleText: String,
    val icon: Icon,
) : PageDescriptor() {
    override val title: String
        get() = titleText

    /**
     * The descriptor's state is the icon as given, and the title is titleText unchanged.
     */
    override val state: Icon
        get() = icon
}

/** The name the review post topbar composable and prompt use. */
typealias ReviewTopbar = Topbar

/** The top bar under the name the review post screen reads it by. */
typealias ReviewPostTopbarState = Topbar
