/*
 * Immutable snapshot of the abuse report dialog; the view model never edits it, it swaps in new
 * instances produced by the mapper.
 */
package com.braredor.kmm.feature.report.abuse

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

data class ReportDialogState(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val inputHintText: String,
    val inputText: String,
    val inputErrorText: String?,
    val isInputEnabled: Boolean,
    val saveButton: ButtonState,
    val isSaveButtonEnabled: Boolean,
    val closeButton: ButtonState.NormalButtonState,
)
