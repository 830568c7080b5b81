/*
 * Bundles the two click-event flows that the save/modify button area hands to its consumer: saved
 * config values and modify-dialog actions.
 */
package com.braredor.feature.payment.creditcard.generation.savemodify

import com.braredor.kmm.data.config.CardConfig
import app.dialog7.DialogAction
import kotlinx.coroutines.flow.Flow

data class CreditCardGenerationSaveModifyButtonEventUI(
    val saveButtonEventUI: Flow<CardConfig.ConfigValue>,
    val modifyButtonEventUI: Flow<DialogAction.CreditCardModifyDialog>
)
