package com.braredor.kmm.feature.trust.user

import app.dialog7.DialogAction
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

/**
 * Each buttonList entry pairs a badge button with the road it opens.
 */
data class TrustDialog(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val buttonList: List<Pair<ButtonState.NormalButtonState, DialogAction>>,
    val closeButton: ButtonState.NormalButtonState,
) {
    /**
     * Overrides the data-class default so output is labelled "Dialog", not the class name.
     */
    override fun toString(): String =
        "Dialog(icon=$icon, titleText=$titleText, subtitleText=$subtitleText, buttonList=$buttonList, closeButton=$closeButton)"
}
