/*
 * Wraps list error text as a PageLabel whose label returns that text unchanged.
 */
package com.braredor.kmm.feature.picture.list

import com.braredor.kmm.ui.PageLabel

sealed class ListMessage : PageLabel() {

    data class ErrorMessage(
        val contentText: String
    ) : ListMessage() {
        override val label: String
            get() = contentText
    }
}
