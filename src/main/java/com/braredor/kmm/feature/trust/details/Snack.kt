/*
 * Page label that returns the wrapped content text unchanged as its label.
 */
package com.braredor.kmm.feature.trust.details

import com.braredor.kmm.ui.PageLabel

data class Snack(private val contentText: String): PageLabel() {
    override val label: String
        get() = contentText
}
