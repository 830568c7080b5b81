package com.braredor.kmm.feature.review.post

import com.braredor.kmm.ui.PageLabel

data class Snack(
    val contentText: String
) : PageLabel() {
    /**
     * The label is the shown text itself, so two snacks with the same text have equal labels.
     */
    override val label: String
        get() = contentText
}

/** The snack under the name the review post screen reads it by. */
typealias SnackPage = Snack
