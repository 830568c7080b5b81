/*
 * Defines page content whose label getter returns its stored text unchanged.
 */
package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.ui.PageLabel

sealed class HomePaContent : PageLabel() {
    data class SuccessContent(val contentText: String) : HomePaContent() {
        override val label: String get() = contentText
    }
}
