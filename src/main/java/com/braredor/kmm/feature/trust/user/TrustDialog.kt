package com.braredor.kmm.feature.trust.user

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

/**
 * Entries in buttonList may be null.
 */
internal data class TrustDialog(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val buttonList: List<ButtonState.NormalButtonState?>,
    val closeButton: ButtonState.NormalButtonState,
) {
    /**
     * Overrides the data-class default so output is labelled "Dialog", not the class name.
     */
    override fun toString(): String =
        "Dialog(icon=$icon, titleText=$titleText, subtitleText=$subtitleText, buttonList=$buttonList, closeButton=$closeButton)"
}
