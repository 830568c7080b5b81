/*
 * Subclasses CreditCardUiFactory as a final class without adding any members.
 */
package com.braredor.feature.payment.common.creditcard.number;

import creditcard.CreditCardUiFactory;

public final class CardNumberField extends CreditCardUiFactory {
}
