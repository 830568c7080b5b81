/*
 * Wraps one text as a PageLabel whose label is always that text.
 */
package com.braredor.kmm.feature.kyc.post

import com.braredor.kmm.ui.PageLabel

data class SnackItem(
    val contentText: String,
) : PageLabel() {

    override val label get() = contentText
}
