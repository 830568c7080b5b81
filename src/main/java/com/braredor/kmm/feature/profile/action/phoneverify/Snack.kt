package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.ui.PageLabel

data class Snack(
    val contentText: String
) : PageLabel() {
    /**
     * The snack text is passed through unchanged as the label.
     */
    override val label: String
        get() = contentText
}

/** The snack under the name the phone verify screen reads it by. */
typealias SnackMessage = Snack
