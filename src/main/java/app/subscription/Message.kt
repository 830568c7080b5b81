/*
 * Defines error and success messages whose label is just their content text; a success also
 * carries a plan interval count.
 */
package app.subscription

import com.braredor.kmm.ui.PageLabel

sealed class Message : PageLabel() {
    data class Error(
        val contentText: String,
    ) : Message() {
        override val label: String = contentText
    }

    data class Success(
        val planIntervalCount: Int,
        val contentText: String,
    ) : Message() {
        override val label: String = contentText
    }
}
