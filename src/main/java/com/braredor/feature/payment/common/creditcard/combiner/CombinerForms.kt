package com.braredor.feature.payment.common.creditcard.combiner

import app.payment.creditcard.CombinerInput
import app.payment.creditcard3.CreditCardInputMapper
import app.payment.creditcard3.CreditCardInputUI
import app.payment.creditcard4.CreditCardInputDataFactory
import app.payment.creditcard5.CreditCardNameInputData
import app.payment.creditcard5.CreditCardNameInputFactory
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardFormData
import com.braredor.kmm.ui.GateKeeped
import com.braredor.manager.StripePaymentManager
import creditcard.CommonCreditCardNumberInputDataUI
import creditcard.CreditCardUiFactory
import kotlinx.coroutines.flow.Flow

// The credit-card combiners' parts under the names CreditCardPaymentCombiner and the combiners call them by.

/** The card number field's data, as CreditCardCombiner3 builds it. */
typealias CreditCardUi = CommonCreditCardNumberInputDataUI

/** Builds the card number field from the number, expiry and cvc texts. */
typealias CreditCardNumberCombiner = CreditCardCombiner3

/** Builds the holder name field. */
fun CreditCardNameCombiner(mapper: CreditCardNameInputFactory, paymentClient: StripePaymentManager) =
    CreditCardCombiner2(mapper, paymentClient)

/** The card form's state as the current-card combiner reads it. */
val CombinerInput.stateProxy: Flow<CreditCardFormData> get() = formData

/** A text field's change passes when the user made it. */
val <T> GateKeeped<T>.isEnabled: Boolean get() = isOpen

/** The card form's modify mode: on with each confirm tap, off once the card is validated. */
fun CreditCardCombiner.mergeFlows(state: Flow<CreditCardFormData>, confirm: Flow<Unit>): Flow<Boolean> =
    combineModifyConfirm(state, confirm)

/** What is wrong with the card form's params, shown under the name field. */
fun StripePaymentManager.getLabel(card: CardConfig.ConfigValue?): String? = getDescription(card)

fun CreditCardUiFactory.createCreditCardUiFromState(
    number: String?,
    month: String?,
    year: String?,
    cvc: String?,
    formData: CreditCardFormData?,
    alreadyExists: Boolean
) = createCreditCardUiFromForm(number, month, year, cvc, formData, alreadyExists)

/** The current card's field: the modify flag edits it; the wallet start locks it. */
fun CreditCardInputMapper.mapFromInput(formData: CreditCardFormData?, buttonUI: Boolean, startWallet: Boolean) =
    mapFromInput(formData, isEditing = buttonUI, isLocked = startWallet)

fun CreditCardInputDataFactory.createInputDataWithDefaultAdd(
    nameIn: CreditCardNameInputData,
    number: CommonCreditCardNumberInputDataUI,
    current: CreditCardInputUI
) = createInputDataWithDefaultAdd(nameDataUI = nameIn, numberDataUI = number, currentDataUI = current)
