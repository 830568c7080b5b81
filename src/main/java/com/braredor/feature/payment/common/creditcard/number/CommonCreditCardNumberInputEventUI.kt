/*
 * Bundles seven untyped Flow<Any> streams, named for the number, expiry and CVC fields' input and
 * focus events, into one value.
 */
package com.braredor.feature.payment.common.creditcard.number

import kotlinx.coroutines.flow.Flow

data class CommonCreditCardNumberInputEventUI(
    val numberInputEventUI: Flow<Any>,
    val numberHasFocusEventUI: Flow<Any>,
    val monthExpInputEventUI: Flow<Any>,
    val yearExpInputEventUI: Flow<Any>,
    val expHasFocusEventUI: Flow<Any>,
    val cvcInputEventUI: Flow<Any>,
    val cvcHasFocusEventUI: Flow<Any>,
)
