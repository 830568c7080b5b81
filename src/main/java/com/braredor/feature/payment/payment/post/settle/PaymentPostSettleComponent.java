/*
 * Final subclass that adds no members to PaymentPostSettleUIFactory; all of its behaviour is
 * inherited.
 */
package com.braredor.feature.payment.payment.post.settle;

public final class PaymentPostSettleComponent extends PaymentPostSettleUIFactory {
}
