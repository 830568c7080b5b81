/*
 * Wraps plain text as a page label whose label getter returns contentText unchanged.
 */
package com.braredor.kmm.feature.settings

import com.braredor.kmm.ui.PageLabel

data class Snack(val contentText: String) : PageLabel() {
    override val label: String
        get() = contentText
}
