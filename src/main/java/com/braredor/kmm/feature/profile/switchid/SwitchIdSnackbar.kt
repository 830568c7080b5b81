/*
 * Carries one text as a PageLabel, whose label getter returns that text unchanged.
 */
package com.braredor.kmm.feature.profile.switchid

import com.braredor.kmm.ui.PageLabel

data class SwitchIdSnackbar(
    val contentText: String
) : PageLabel() {
    override val label: String get() = contentText

    override fun toString(): String = "Snack(contentText=$contentText)"
}
